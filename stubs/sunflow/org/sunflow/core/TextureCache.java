/* Stand-in for the Sunflow renderer. */
package org.sunflow.core;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.function.Function;

import javax.imageio.ImageIO;

public final class TextureCache {
    public static Function<String, InputStream> sl;

    /**
     * Reads the image on every call, unlike Sunflow, which caches textures by name.
     */
    public static BufferedImage getTexture(String name) throws IOException {
        if (name.startsWith("RESOURCE:")) {
            try (InputStream in = sl.apply(name.substring("RESOURCE:".length()))) {
                return ImageIO.read(in);
            }
        }
        return ImageIO.read(new File(name));
    }
}
