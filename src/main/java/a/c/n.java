package a.c;

/** A vector of three floats. */
public class n {
    public float a, b, c;

    public n(float a, float b, float c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
