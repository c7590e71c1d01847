package a.c;

/** A 4x4 matrix for column vectors, entries row by row; the identity when new. */
public class f {
    public final float[] a = {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};

    public f() {
    }

    /** From an LDD transformation: the x, y and z axes, then the translation. */
    public f(String transformation) {
        String[] t = transformation.split(",");
        for (int i = 0; i < 12; i++) {
            a[i % 3 * 4 + i / 3] = Float.parseFloat(t[i]);
        }
    }

    public f c(n v) {
        for (int r = 0; r < 3; r++) {
            a[r * 4] *= v.a;
            a[r * 4 + 1] *= v.b;
            a[r * 4 + 2] *= v.c;
        }
        return this;
    }

    public static f c(f x, f y, f r) {
        float[] m = new float[16];
        for (int i = 0; i < 16; i++) {
            for (int k = 0; k < 4; k++) {
                m[i] += x.a[i / 4 * 4 + k] * y.a[k * 4 + i % 4];
            }
        }
        System.arraycopy(m, 0, r.a, 0, 16);
        return r;
    }

    public String g() {
        StringBuilder s = new StringBuilder();
        for (float v : a) {
            s.append(s.length() == 0 ? "" : " ").append(v);
        }
        return s.toString();
    }
}
