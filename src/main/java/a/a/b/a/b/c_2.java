package a.a.b.a.b;

import a.a.a.g;

import java.util.ArrayList;
import java.util.List;

/** A model: its camera and its parts in file order. */
public class c_2 {
    public d a_3;
    private final List<g> bricks = new ArrayList<>();

    public List<g> g() {
        return bricks;
    }
}
