/*
 * Computes where a descendant view's rectangle sits in an ancestor ViewGroup's coordinates. The
 * static initializer picks one implementation by SDK level, and every static call then goes
 * through it.
 */
package com.quadaza.archClean.presentation.food.food_info_restaurant.view.collapsing_with_animation;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

class ViewGroupUtils {
    private static ViewGroupUtilsImpl IMPL;

    static {
        // Runs once when the class loads, so IMPL is set before any static method can use it.
        int version = Build.VERSION.SDK_INT;
        if (version >= Build.VERSION_CODES.HONEYCOMB) {
            IMPL = new ViewGroupUtilsImplHoneycomb();
        } else {
            IMPL = new ViewGroupUtilsImplBase();
        }
    }

    private interface ViewGroupUtilsImpl{
        void offsetDescendantRect(ViewGroup parent, View child, Rect rect);
    }

    private static class ViewGroupUtilsImplHoneycomb implements ViewGroupUtilsImpl {

        @Override
        public void offsetDescendantRect(ViewGroup parent, View child, Rect rect) {
            // Delegates to ViewGroupUtilsHoneycomb on Honeycomb and newer.
            ViewGroupUtilsHoneycomb.offsetDescendantRect(parent, child, rect);
        }
    }

    private static class ViewGroupUtilsImplBase implements ViewGroupUtilsImpl {

        @Override
        public void offsetDescendantRect(ViewGroup parent, View child, Rect rect) {
            parent.offsetDescendantRectToMyCoords(child, rect);
            // offsetDescendantRectToMyCoords takes the child's scroll into account while mapping,
            // and adding getScrollX and getScrollY back keeps the child's own scroll out of the
            // result.
            rect.offset(child.getScrollX(), child.getScrollY());
        }
    }

    static void getDescendantRect(ViewGroup parent, View descendant, Rect out) {
        // Starts from the descendant's own bounds at its local origin, so a 100x40 view at left
        // 20, top 50 of an unscrolled parent ends as (20, 50, 120, 90).
        out.set(0, 0, descendant.getWidth(), descendant.getHeight());
        offsetDescendantRect(parent, descendant, out);
    }

    static void offsetDescendantRect(ViewGroup parent, View child, Rect rect) {
        IMPL.offsetDescendantRect(parent, child, rect);
    }
}
