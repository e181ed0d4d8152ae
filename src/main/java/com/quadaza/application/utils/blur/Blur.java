/*
 * Produces a blurred copy of a bitmap. apply copies the pixels into an int array and runs boxBlur
 * twice in each direction, alternating between that array and a second buffer. It then writes the
 * final pixels into a new ARGB_8888 bitmap. boxBlur averages each channel independently over a
 * window of up to 2 × RADIUS + 1 pixels along a row or a column.
 */
package com.quadaza.application.utils.blur;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Blurs a bitmap (the profile avatar background) with a box blur run twice over rows and columns.
 */
public final class Blur {

    /**
     * The window reaches 12 pixels to each side, so it covers at most 25 pixels.
     */
    private static final int RADIUS = 12;

    private Blur() {
    }

    /**
     * Returns a new blurred bitmap of the same size; the source is left as it is.
     */
    public static Bitmap apply(Context context, Bitmap source) {
        final int width = source.getWidth();
        final int height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] buffer = new int[pixels.length];

        // The horizontal pass writes into buffer and the vertical pass reads it back into pixels.
        // After each loop iteration the current image is therefore in pixels again, and that is
        // the array copied out below.
        for (int pass = 0; pass < 2; pass++) {
            boxBlur(pixels, buffer, width, height, RADIUS, true);
            boxBlur(buffer, pixels, width, height, RADIUS, false);
        }

        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /**
     * Averages each pixel with its neighbours within radius along one direction, per channel.
     */
    private static void boxBlur(int[] in, int[] out, int width, int height, int radius, boolean horizontal) {
        final int lines = horizontal ? height : width;
        final int length = horizontal ? width : height;
        for (int line = 0; line < lines; line++) {
            for (int pos = 0; pos < length; pos++) {
                int a = 0, r = 0, g = 0, b = 0, count = 0;
                // At an edge the window is clipped rather than padded. At pos 0 it spans 0 to 12,
                // so count is 13 and the average uses only real pixels.
                final int from = Math.max(0, pos - radius);
                final int to = Math.min(length - 1, pos + radius);
                for (int k = from; k <= to; k++) {
                    final int pixel = in[horizontal ? line * width + k : k * width + line];
                    // Alpha uses the unsigned shift so a pixel with the top bit set does not give
                    // a negative value. Each channel sum is at most 25 × 255, so it cannot
                    // overflow.
                    a += (pixel >>> 24) & 0xFF;
                    r += (pixel >> 16) & 0xFF;
                    g += (pixel >> 8) & 0xFF;
                    b += pixel & 0xFF;
                    count++;
                }
                // Integer division truncates, so each pass can lower a channel by up to one step.
                // An alpha of 255 shifted left by 24 forms the sign bit, which is the correct ARGB
                // layout.
                out[horizontal ? line * width + pos : pos * width + line] =
                        ((a / count) << 24) | ((r / count) << 16) | ((g / count) << 8) | (b / count);
            }
        }
    }
}
