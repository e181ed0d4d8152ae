/*
 * Builds one matrix for the whole chain from child up to group, then maps the rect through it and
 * writes the rounded result back into the same rect.
 */
package com.obletix.fabspeed;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * Maps a rect from a descendant's coordinates into an ancestor's, taking each view's scroll,
 * position and transformation (scale, rotation, translation) into account.
 */
class ViewGroupUtilsHoneycomb {

    static void offsetDescendantRect(ViewGroup group, View child, Rect rect) {
        Matrix m = new Matrix();
        offsetDescendantMatrix(group, child, m);
        RectF rectF = new RectF(rect);
        m.mapRect(rectF);
        // Adds 0.5 before truncating to round non-negative edges to the nearest pixel: 10.6
        // becomes 11.
        rect.set((int) (rectF.left + 0.5f), (int) (rectF.top + 0.5f),
                (int) (rectF.right + 0.5f), (int) (rectF.bottom + 0.5f));
    }

    private static void offsetDescendantMatrix(ViewParent target, View view, Matrix m) {
        ViewParent parent = view.getParent();
        // Recursing first builds the ancestors' part and stops below target, so target's own
        // scroll and position are left out.
        if (parent instanceof View && parent != target) {
            View vp = (View) parent;
            offsetDescendantMatrix(target, vp, m);
            m.preTranslate(-vp.getScrollX(), -vp.getScrollY());
        }
        m.preTranslate(view.getLeft(), view.getTop());
        if (!view.getMatrix().isIdentity()) {
            // Pre-concatenated so the view's scale or rotation acts in its own space, before its
            // left and top offset.
            m.preConcat(view.getMatrix());
        }
    }
}
