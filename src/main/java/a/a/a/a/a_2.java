package a.a.a.a;

/** A material. */
public abstract class a_2 extends b_2 {
    public abstract int a();
}
