package a.a.a;

/** A part placed in a model. */
public interface g {
    /** The lowest y of its vertices in world space. */
    float j();
}
