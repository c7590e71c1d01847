/*
 * A material given by its number, which a() hands back as stored.
 */
package a.a.b.a.b;

/** An LDD material. */
public class b_2 extends a.a.a.a.a_2 {
    public final int a;

    public b_2(int a) {
        this.a = a;
    }

    @Override
    public int a() {
        return a;
    }
}
