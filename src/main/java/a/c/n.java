package a.c;

/** A vector of three floats. */
public class n {
    public float x, y, z;

    public n(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
