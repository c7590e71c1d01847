/* Stand-in for the Sunflow renderer. */
package org.sunflow.core.shader;

import org.sunflow.core.Shader;

public class WireframeShader implements Shader {
}
