package a.a.a.a;

/** What a surface is painted with. */
public abstract class b_2 {
}
