/*
 * A single static helper that turns a rectangle in a child's coordinates into the coordinates of
 * an ancestor group. It does this by building one matrix while walking up the parent chain.
 */
package com.quadaza.archClean.presentation.food.food_info_restaurant.view.collapsing_with_animation;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * Maps a rectangle from a descendant's coordinates into an ancestor's, taking each view's
 * transformation (translation, scale, rotation) and scroll into account.
 */
class ViewGroupUtilsHoneycomb {

    /**
     * Group should be an ancestor of child; if it is not, the walk stops at the first parent that
     * is not a View and the rectangle ends up in that view's coordinates.
     */
    static void offsetDescendantRect(ViewGroup group, View child, Rect rect) {
        Matrix matrix = new Matrix();
        View view = child;
        ViewParent parent = child.getParent();
        while (view != group) {
            // The view's own transform is applied first and its position in its parent second,
            // matching how the parent draws it.
            matrix.postConcat(view.getMatrix());
            matrix.postTranslate(view.getLeft(), view.getTop());
            if (!(parent instanceof View)) {
                break;
            }
            view = (View) parent;
            // A parent scrolled down by 30 px shows its children 30 px higher, so its scroll is
            // subtracted.
            matrix.postTranslate(-view.getScrollX(), -view.getScrollY());
            parent = view.getParent();
        }
        RectF rectF = new RectF(rect);
        matrix.mapRect(rectF);
        // Adding 0.5 before the int cast rounds non-negative edges to the nearest pixel; 10.6
        // becomes 11 and 10.4 becomes 10.
        rect.set((int) (rectF.left + 0.5f), (int) (rectF.top + 0.5f),
                (int) (rectF.right + 0.5f), (int) (rectF.bottom + 0.5f));
    }
}
