/* Stand-in for the Sunflow renderer. */
package org.sunflow.core;

import org.sunflow.image.Color;

/**
 * This stub declares three callbacks; Sunflow's Display also has imagePrepare and imageFill.
 */
public interface Display {
    void imageBegin(int w, int h, int bucketSize);

    void imageUpdate(int x, int y, int w, int h, Color[] data, float[] alpha);

    void imageEnd();
}
