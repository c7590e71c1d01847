/*
 * Binds a shared geometry to one placement in a model: its reference, its bone transformation and
 * one paint per surface, chosen from the comma-split materials and decorations; j() gives the
 * lowest world height.
 */
package a.a.b.a.b;

import a.a.a.g;
import a.a.b.a.h;
import a.c.f;

/** One LXFML Part placed in a model. */
public class a_2 implements g {
    public final a.a.b.a.a_2 a;
    private final String refID;
    private final f transform;
    private final a.a.a.a.b_2[] paints;

    public a_2(a.a.b.a.a_2 part, String refID, f transformation, String[] materials, String[] decorations) {
        a = part;
        this.refID = refID;
        transform = transformation;
        paints = new a.a.a.a.b_2[part.e().c.size()];
        int first = Integer.parseInt(materials[0]);
        for (int k = 0; k < paints.length; k++) {
            // Surface k takes decoration k-1 and surface 0 takes none; e.g. decorations "0,4150"
            // leave surface 1 painted by material (0 or absent falls back to the first) and give
            // surface 2 decoration 4150.
            String decor = k > 0 && k <= decorations.length ? decorations[k - 1] : "0";
            int m = k < materials.length ? Integer.parseInt(materials[k]) : 0;
            paints[k] = decor.isEmpty() || decor.equals("0") ? new b_2(m == 0 ? first : m) : new e(decor);
        }
    }

    public String a() {
        return "ref" + refID;
    }

    public String d() {
        return "design " + a.a() + " ref " + refID;
    }

    public f f() {
        return transform;
    }

    public a.a.b.a.a_2 m() {
        return a.e();
    }

    public a.a.a.a.b_2[] i() {
        return paints;
    }

    @Override
    public float j() {
        float low = Float.MAX_VALUE;
        for (Object s : a.c) {
            float[] p = ((h) s).a.points;
            for (int i = 0; i < p.length; i += 3) {
                // Row 1 of the matrix yields world y, so low is the smallest y over all points;
                // with no points it stays Float.MAX_VALUE.
                low = Math.min(low, transform.m[4] * p[i] + transform.m[5] * p[i + 1] + transform.m[6] * p[i + 2] + transform.m[7]);
            }
        }
        return low;
    }
}
