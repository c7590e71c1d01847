/* Stand-in for the Sunflow renderer: a surface shader. */
package org.sunflow.core;

public interface Shader {
}
