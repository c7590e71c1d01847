/*
 * A Sunflow display that copies each updated block into an RGB image sized at imageBegin; a(file)
 * then writes that image as a PNG.
 */
package brilelin;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.sunflow.core.Display;
import org.sunflow.image.Color;

/** Keeps the image Sunflow renders and writes it as a PNG. */
public class a_2 implements Display {
    private BufferedImage image;

    @Override
    public void imageBegin(int w, int h, int bucketSize) {
        image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
    }

    @Override
    public void imageUpdate(int x, int y, int w, int h, Color[] data, float[] alpha) {
        for (int i = 0; i < w * h; i++) {
            // Pixel i of a block lies at column i % w, row i / w; e.g. with w = 4, i = 5 goes to
            // (x+1, y+1).
            image.setRGB(x + i % w, y + i / w, data[i].toRGB());
        }
    }

    @Override
    public void imageEnd() {
    }

    public void a(String file) throws IOException {
        ImageIO.write(image, "png", new File(file));
    }
}
