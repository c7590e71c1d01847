package a.a.b.a;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.List;

/** A triangle mesh read from an LDD .g file. */
public class d {
    public final float[] b, c, e;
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

    public void a(List lines) {
        lines.add(" points " + b.length / 3 + s(Arrays.toString(b)));
        lines.add(" triangles " + f.length / 3 + s(Arrays.toString(f)));
        lines.add(" normals vertex" + s(Arrays.toString(c)));
        lines.add(e == null ? " uvs none" : " uvs vertex" + s(Arrays.toString(e)));
    }

    /** "[1.0, 2.0]" as " 1.0 2.0". */
    private static String s(String array) {
        return " " + array.replaceAll("[\\[\\],]", "");
    }
}
