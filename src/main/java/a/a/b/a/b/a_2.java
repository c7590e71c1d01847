package a.a.b.a.b;

import a.a.a.g;
import a.a.b.a.h;
import a.c.f;

/** One LXFML Part placed in a model. */
public class a_2 implements g {
    public final a.a.b.a.a_2 a;
    private final String b;
    private final f c;
    private final a.a.a.a.b_2[] d;

    public a_2(a.a.b.a.a_2 part, String refID, f transformation, String[] materials, String[] decorations) {
        a = part;
        b = refID;
        c = transformation;
        d = new a.a.a.a.b_2[part.e().c.size()];
        int first = Integer.parseInt(materials[0]);
        for (int k = 0; k < d.length; k++) {
            String decor = k > 0 && k <= decorations.length ? decorations[k - 1] : "0";
            int m = k < materials.length ? Integer.parseInt(materials[k]) : 0;
            d[k] = decor.isEmpty() || decor.equals("0") ? new b_2(m == 0 ? first : m) : new e(decor);
        }
    }

    public String a() {
        return "ref" + b;
    }

    public String d() {
        return "design " + a.a() + " ref " + b;
    }

    public f f() {
        return c;
    }

    public a.a.b.a.a_2 m() {
        return a.e();
    }

    public a.a.a.a.b_2[] i() {
        return d;
    }

    @Override
    public float j() {
        float low = Float.MAX_VALUE;
        for (Object s : a.c) {
            float[] p = ((h) s).a.b;
            for (int i = 0; i < p.length; i += 3) {
                low = Math.min(low, c.a[4] * p[i] + c.a[5] * p[i + 1] + c.a[6] * p[i + 2] + c.a[7]);
            }
        }
        return low;
    }
}
