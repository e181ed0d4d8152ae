// Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this project from its callers.
package com.github.mikephil.charting.utils;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;

/** Small drawing and unit helpers used by the charts and the project's renderers. */
public abstract class Utils {

    private static final Rect sTextBounds = new Rect();

    private static float density() {
        // Density always comes from the system resources. The library uses display metrics set by
        // Utils.init and returns the input unconverted when init has not run.
        return Resources.getSystem().getDisplayMetrics().density;
    }

    public static float convertDpToPixel(float dp) {
        return dp * density();
    }

    public static float convertPixelsToDp(float px) {
        return px / density();
    }

    /** For whole-pixel sizes (Kotlin callers pass an Int). */
    public static float convertPixelsToDp(int px) {
        return convertPixelsToDp((float) px);
    }

    public static int calcTextWidth(Paint paint, String text) {
        // Null is measured as an empty string here; the library passes it straight to
        // Paint.measureText, which rejects null.
        return (int) paint.measureText(text == null ? "" : text);
    }

    public static int calcTextHeight(Paint paint, String text) {
        String s = text == null ? "" : text;
        synchronized (sTextBounds) {
            sTextBounds.set(0, 0, 0, 0);
            paint.getTextBounds(s, 0, s.length(), sTextBounds);
            return sTextBounds.height();
        }
    }

    public static int getSDKInt() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * Draws text so that the anchor point (fractions of the text's width and line height) lands on
     * (x, y), rotated by angleDegrees about that point.
     */
    public static void drawXAxisValue(Canvas c, String text, float x, float y, Paint paint,
                                      MPPointF anchor, float angleDegrees) {
        if (text == null) {
            return;
        }
        Paint.Align savedAlign = paint.getTextAlign();
        paint.setTextAlign(Paint.Align.LEFT);
        float width = paint.measureText(text);
        Paint.FontMetrics fm = paint.getFontMetrics();
        float lineHeight = fm.descent - fm.ascent;
        float ax = anchor == null ? 0.5f : anchor.x;
        float ay = anchor == null ? 0f : anchor.y;
        float drawX = -width * ax;
        float drawY = -lineHeight * ay - fm.ascent;
        if (angleDegrees != 0f) {
            c.save();
            c.translate(x, y);
            c.rotate(angleDegrees);
            c.drawText(text, drawX, drawY, paint);
            c.restore();
        } else {
            c.drawText(text, x + drawX, y + drawY, paint);
        }
        paint.setTextAlign(savedAlign);
    }
}
