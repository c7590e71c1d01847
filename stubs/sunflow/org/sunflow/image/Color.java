/* Stand-in for the Sunflow renderer. */
package org.sunflow.image;

public class Color {
    public float r, g, b;

    public Color(float r, float g, float b) {
        this.r = r;
        this.g = g;
        this.b = b;
    }

    public int toRGB() {
        return c(r) << 16 | c(g) << 8 | c(b);
    }

    private static int c(float v) {
        return Math.round(Math.max(0, Math.min(1, v)) * 255);
    }
}
