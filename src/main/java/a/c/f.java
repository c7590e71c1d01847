package a.c;

/** A 4x4 matrix for column vectors, entries row by row; the identity when new. */
public class f {
    public final float[] m = {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};

    public f() {
    }

    /** From an LDD transformation: the x, y and z axes, then the translation. */
    public f(String transformation) {
        String[] t = transformation.split(",");
        for (int i = 0; i < 12; i++) {
            m[i % 3 * 4 + i / 3] = Float.parseFloat(t[i]);
        }
    }

    public f c(n v) {
        for (int r = 0; r < 3; r++) {
            m[r * 4] *= v.x;
            m[r * 4 + 1] *= v.y;
            m[r * 4 + 2] *= v.z;
        }
        return this;
    }

    public static f c(f x, f y, f r) {
        float[] p = new float[16];
        for (int i = 0; i < 16; i++) {
            for (int k = 0; k < 4; k++) {
                p[i] += x.m[i / 4 * 4 + k] * y.m[k * 4 + i % 4];
            }
        }
        System.arraycopy(p, 0, r.m, 0, 16);
        return r;
    }

    public String g() {
        StringBuilder s = new StringBuilder();
        for (float v : m) {
            s.append(s.length() == 0 ? "" : " ").append(v);
        }
        return s.toString();
    }
}
