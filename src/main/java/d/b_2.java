package d;

import java.util.prefs.Preferences;

/** The program's settings, kept across runs under a Preferences node named by a(String). */
public class b_2 {
    private static Preferences node;

    public static void a(String name) {
        node = Preferences.userRoot().node(name);
    }

    public static String a(String key, String defaultValue) {
        return node.get(key, defaultValue);
    }

    public static void b(String key, String value) {
        node.put(key, value);
    }
}
