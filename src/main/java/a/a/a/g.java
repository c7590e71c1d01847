package a.a.a;

/** A part placed in a model. */
public interface g {
    float j();
}
