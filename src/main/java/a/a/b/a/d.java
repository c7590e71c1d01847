package a.a.b.a;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;

/** A triangle mesh read from an LDD .g file. */
public class d {
    /** Positions, normals (3 floats a vertex) and texture coordinates (2 a vertex, or null). */
    public final float[] b, c, e;
    /** Triangle indices. */
    public final int[] f;

    public d(byte[] data) {
        ByteBuffer in = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN).position(4);
        int vertices = in.getInt();
        f = new int[in.getInt()];
        boolean uvs = (in.getInt() & 1) != 0;
        b = floats(in, vertices * 3);
        c = floats(in, vertices * 3);
        e = uvs ? floats(in, vertices * 2) : null;
        in.asIntBuffer().get(f);
    }

    private static float[] floats(ByteBuffer in, int count) {
        float[] r = new float[count];
        in.asFloatBuffer().get(r);
        in.position(in.position() + count * 4);
        return r;
    }

    /** Adds the mesh's Sunflow lines to the list. */
    public void a(List lines) {
        lines.add(" points " + b.length / 3);
        add(lines, b, 3);
        lines.add(" triangles " + f.length / 3);
        for (int i = 0; i < f.length; i += 3) {
            lines.add("  " + f[i] + " " + f[i + 1] + " " + f[i + 2]);
        }
        lines.add(" normals vertex");
        add(lines, c, 3);
        lines.add(e == null ? " uvs none" : " uvs vertex");
        if (e != null) {
            add(lines, e, 2);
        }
    }

    private static void add(List lines, float[] v, int n) {
        for (int i = 0; i < v.length; i += n) {
            StringBuilder s = new StringBuilder(" ");
            for (int k = i; k < i + n; k++) {
                s.append(' ').append(v[k]);
            }
            lines.add(s.toString());
        }
    }
}
