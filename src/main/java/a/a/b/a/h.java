package a.a.b.a;

/** One surface of a part. */
public class h {
    public final d a;

    public h(d a) {
        this.a = a;
    }
}
