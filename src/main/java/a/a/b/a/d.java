/*
 * Decodes a little-endian .g mesh: after 4 skipped bytes come the vertex count, the index count
 * and a flag word whose bit 0 marks UVs, then points and normals, UVs if flagged, and triangle
 * indices; a(List) prints them as text lines.
 */
package a.a.b.a;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.List;

/** A triangle mesh read from an LDD .g file. */
public class d {
    public final float[] points, normals, uvs;
    public final int[] triangles;

    public d(byte[] data) {
        ByteBuffer in = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN).position(4);
        int vertices = in.getInt();
        triangles = new int[in.getInt()];
        boolean hasUvs = (in.getInt() & 1) != 0;
        points = floats(in, vertices * 3);
        normals = floats(in, vertices * 3);
        uvs = hasUvs ? floats(in, vertices * 2) : null;
        in.asIntBuffer().get(triangles);
    }

    private static float[] floats(ByteBuffer in, int count) {
        float[] r = new float[count];
        in.asFloatBuffer().get(r);
        // The float view does not move in's own position, so it is advanced by hand; e.g. 12
        // floats skip 48 bytes.
        in.position(in.position() + count * Float.BYTES);
        return r;
    }

    public void a(List lines) {
        lines.add(" points " + points.length / 3 + numbers(Arrays.toString(points)));
        lines.add(" triangles " + triangles.length / 3 + numbers(Arrays.toString(triangles)));
        lines.add(" normals vertex" + numbers(Arrays.toString(normals)));
        lines.add(uvs == null ? " uvs none" : " uvs vertex" + numbers(Arrays.toString(uvs)));
    }

    /** "[1.0, 2.0]" as " 1.0 2.0". */
    private static String numbers(String array) {
        return " " + array.replaceAll("[\\[\\],]", "");
    }
}
