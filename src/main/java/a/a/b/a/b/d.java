package a.a.b.a.b;

import a.c.f;

/** A model's camera. */
public class d {
    public final f a;

    public d(f a) {
        this.a = a;
    }
}
