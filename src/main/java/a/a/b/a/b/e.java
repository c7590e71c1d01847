package a.a.b.a.b;

/** An LDD decoration, an image in the database's /Decorations folder. */
public class e extends a.a.a.a.b_2 {
    private final String name;

    public e(String name) {
        this.name = name;
    }

    public String a() {
        return name;
    }
}
