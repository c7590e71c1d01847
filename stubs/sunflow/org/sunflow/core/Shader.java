/* Stand-in for the Sunflow renderer. */
package org.sunflow.core;

public interface Shader {
}
