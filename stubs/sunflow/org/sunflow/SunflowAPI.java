/* Stand-in for the Sunflow renderer. */
package org.sunflow;

import java.io.IOException;
import java.io.Reader;
import java.io.StreamTokenizer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.sunflow.core.Display;
import org.sunflow.core.Shader;
import org.sunflow.core.TextureCache;
import org.sunflow.image.Color;
import org.sunflow.system.UI;

public class SunflowAPI {
    public static final String DEFAULT_OPTIONS = "::options";

    private int width = 640, height = 480, objects, instances;
    private Color background = new Color(0, 0, 0);
    private final List<String> textures = new ArrayList<>();
    private final Map<String, Shader> shaders = new HashMap<>();
    private String override;

    /**
     * This stub only checks brace nesting and reads image resolution, background colour and
     * instance textures, skipping all else, whereas Sunflow parses the whole scene into geometry,
     * lights and shaders.
     */
    public static SunflowAPI create(Reader scene, int frame) {
        SunflowAPI api = new SunflowAPI();
        List<String> t = new ArrayList<>();
        StreamTokenizer st = new StreamTokenizer(scene);
        st.resetSyntax();
        st.wordChars(33, 255);
        st.whitespaceChars(0, 32);
        st.quoteChar('"');
        st.commentChar('#');
        int i = 0, depth = 0;
        String block = "";
        try {
            while (st.nextToken() != StreamTokenizer.TT_EOF) {
                t.add(st.sval);
            }
            for (; i < t.size(); i++) {
                String w = t.get(i);
                if (w.equals("}")) {
                    if (--depth < 0) {
                        return fail("Unbalanced '}' at token " + i);
                    }
                } else if (w.equals("{")) {
                    depth++;
                } else if (depth == 0) {
                    if (i + 1 == t.size() || !t.get(i + 1).equals("{")) {
                        return fail("Expected '{' after '" + w + "' at token " + i);
                    }
                    block = w;
                    api.objects += w.equals("object") ? 1 : 0;
                    api.instances += w.equals("instance") ? 1 : 0;
                } else if (depth > 1) {
                    continue;
                } else if ((block + w).equals("imageresolution")) {
                    api.width = Integer.parseInt(t.get(i + 1));
                    api.height = Integer.parseInt(t.get(i + 2));
                } else if ((block + w).equals("backgroundcolor")) {
                    api.background = new Color(Float.parseFloat(t.get(i + 1)), Float.parseFloat(t.get(i + 2)),
                            Float.parseFloat(t.get(i + 3)));
                } else if ((block + w).equals("instancetexture")) {
                    api.textures.add(t.get(i + 1));
                }
            }
        } catch (IOException | RuntimeException e) {
            return fail("Bad value after '" + t.get(i) + "' at token " + i + ": " + e.getMessage());
        }
        return depth == 0 ? api : fail("Missing '}' at the end of the scene");
    }

    private static SunflowAPI fail(String message) {
        UI.printError(UI.Module.API, message);
        return null;
    }

    public void shader(String name, Shader shader) {
        shaders.put(name, shader);
    }

    /**
     * photonOverride is ignored in this stub; Sunflow uses it to decide whether the override also
     * applies to photon shading.
     */
    public void shaderOverride(String name, boolean photonOverride) {
        override = name;
    }

    public void render(String options, Display display) {
        UI.taskStart("Rendering", 0, height);
        int loaded = 0;
        for (String name : textures) {
            try {
                TextureCache.getTexture(name);
                loaded++;
            } catch (Exception e) {
                UI.printError(UI.Module.TEX, "Unable to load texture " + name + ": " + e);
            }
        }
        display.imageBegin(width, height, 32);
        Color[] row = new Color[width];
        Arrays.fill(row, background);
        float[] alpha = new float[width];
        Arrays.fill(alpha, 1);
        // This stub paints every row in the background colour and draws no geometry, unlike
        // Sunflow, which ray-traces the scene.
        for (int y = 0; y < height && !UI.taskCanceled(); y++) {
            display.imageUpdate(0, y, width, 1, row, alpha);
            UI.taskUpdate(y + 1);
        }
        display.imageEnd();
        UI.taskStop();
        System.out.println("Rendered " + width + "x" + height + ", " + objects + " objects, " + instances
                + " instances, " + loaded + " of " + textures.size() + " textures loaded"
                + (override == null ? "" : ", shader override " + override + " (" + shaders.get(override).getClass().getSimpleName() + ")"));
    }
}
