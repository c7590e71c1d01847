package a.a.b.a;

import b.a.c.e;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

/** A part's geometry: one surface for each of its .g, .g1, .g2, ... files in the database. */
public class a_2 {
    public boolean f;
    public List c = new ArrayList();
    private final e a;
    private final String b;

    public a_2(e folder, String designID) {
        a = folder;
        b = designID;
    }

    public String a() {
        return b;
    }

    public String b() {
        return "/Primitives/LOD0/" + b + ".g";
    }

    public synchronized a_2 e() {
        if (c.isEmpty()) {
            try {
                File g = a.a(b());
                for (int i = 1; c.isEmpty() || g.exists(); g = a.a(b() + i++)) {
                    c.add(new h(new d(a.a(g))));
                }
            } catch (IOException x) {
                throw new UncheckedIOException(x);
            }
        }
        return this;
    }
}
