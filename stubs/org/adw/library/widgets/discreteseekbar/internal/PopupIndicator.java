// Stand-in for discrete-seekbar (internal.PopupIndicator): shows the Marker (of getMarkerClass()) in a
// popup above the thumb.
package org.adw.library.widgets.discreteseekbar.internal;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import java.lang.reflect.InvocationTargetException;

public class PopupIndicator {
    private final Marker marker;
    private final PopupWindow popup;
    private final int[] location = new int[2];

    public PopupIndicator(Context context, AttributeSet attrs, int defStyleAttr, String formatter, int markerStyle, int textPadding) {
        marker = createMarker(context, attrs, defStyleAttr, formatter, markerStyle, textPadding);
        // The marker is shown in a PopupWindow with no animation, unlike the library, which adds
        // its own floating view to the WindowManager and animates the marker open and closed.
        popup = new PopupWindow(marker, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setClippingEnabled(false);
    }

    /** The Marker subclass to show; it needs the constructor Marker has. */
    protected Class getMarkerClass() {
        return Marker.class;
    }

    private Marker createMarker(Context context, AttributeSet attrs, int defStyleAttr, String formatter, int markerStyle, int textPadding) {
        Class markerClass = getMarkerClass();
        try {
            return (Marker) markerClass
                    .getConstructor(Context.class, AttributeSet.class, int.class, String.class, int.class, int.class)
                    .newInstance(context, attrs, defStyleAttr, formatter, markerStyle, textPadding);
        } catch (InvocationTargetException e) {
            throw new IllegalStateException("Cannot create marker " + markerClass.getName(), e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create marker " + markerClass.getName(), e);
        }
    }

    public void setValue(CharSequence value) {
        marker.setValue(value);
    }

    public void setColor(int color) {
        marker.setColor(color);
    }

    public boolean isShowing() {
        return popup.isShowing();
    }

    /** Shows the marker centred above thumbBounds (in parent's coordinates), or moves it there. */
    public void showIndicator(View parent, Rect thumbBounds) {
        if (parent.getWindowToken() == null) return;
        marker.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        parent.getLocationOnScreen(location);
        int x = location[0] + thumbBounds.centerX() - marker.getMeasuredWidth() / 2;
        int y = location[1] + thumbBounds.top - marker.getMeasuredHeight();
        if (popup.isShowing()) {
            popup.update(x, y, -1, -1);
        } else {
            popup.showAtLocation(parent, Gravity.NO_GRAVITY, x, y);
        }
    }

    public void dismiss() {
        if (popup.isShowing()) popup.dismiss();
    }
}
