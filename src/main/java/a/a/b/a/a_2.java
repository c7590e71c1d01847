/*
 * Loads a design's surfaces on first use: e() reads the base .g file under /Primitives/LOD0, then
 * .g1, .g2 and so on while each exists, decoding each into a mesh held as a surface in c; later
 * calls reuse c.
 */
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
    private final e folder;
    private final String designID;

    public a_2(e folder, String designID) {
        this.folder = folder;
        this.designID = designID;
    }

    public String a() {
        return designID;
    }

    public String b() {
        return "/Primitives/LOD0/" + designID + ".g";
    }

    public synchronized a_2 e() {
        if (c.isEmpty()) {
            try {
                File g = folder.a(b());
                // The base file is read even when it is absent, so a missing design fails here
                // with an error naming its .g path.
                for (int i = 1; c.isEmpty() || g.exists(); g = folder.a(b() + i++)) {
                    c.add(new h(new d(folder.a(g))));
                }
            } catch (IOException x) {
                throw new UncheckedIOException(x);
            }
        }
        return this;
    }
}
