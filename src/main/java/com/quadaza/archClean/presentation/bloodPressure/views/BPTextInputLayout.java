/*
 * Lets a TextInputLayout work with an EditText that is wrapped in a FrameLayout. When such a frame
 * is added, the first EditText among its direct children is handed to the superclass through
 * reflection on its private setEditText and updateInputLayoutMargins methods. The frame is then
 * added at index 0. Frames without an EditText, and any other child, go through the normal
 * addView. Reflection exceptions are printed and swallowed rather than thrown to the inflater.
 */
package com.quadaza.archClean.presentation.bloodPressure.views;

import android.content.Context;
import android.support.design.widget.TextInputLayout;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class BPTextInputLayout extends TextInputLayout {

    private static final String TAG = "BPTextInputLayout";

    public BPTextInputLayout(Context context) {
        super(context);
    }

    public BPTextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BPTextInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (child instanceof FrameLayout) {
            Log.d(TAG, "addView: FrameLayout");
            FrameLayout frameLayout = (FrameLayout) child;
            EditText editText = null;
            // Only the frame's direct children are searched, and the first EditText found wins; an
            // EditText nested deeper is not found.
            for (int i = 0; i < frameLayout.getChildCount(); i++) {
                if (frameLayout.getChildAt(i) instanceof EditText) {
                    editText = (EditText) frameLayout.getChildAt(i);
                    break;
                }
            }

            if (editText == null) {
                super.addView(child, index, params);
            }else {
                // TextInputLayout only accepts a direct EditText child, so the wrapped
                // EditText is registered through the superclass's private methods
                Method setEditText = null;
                Method updateInputLayoutMargins = null;
                try {
                    // getClass().getSuperclass() reaches TextInputLayout only while the runtime
                    // class is BPTextInputLayout itself; a further subclass would look these
                    // methods up on BPTextInputLayout instead.
                    setEditText = getClass().getSuperclass().getDeclaredMethod("setEditText", EditText.class);
                    updateInputLayoutMargins = getClass().getSuperclass().getDeclaredMethod("updateInputLayoutMargins");
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                }
                if (setEditText != null) {
                    // Both methods are private in the superclass, so access must be forced before
                    // invoke.
                    setEditText.setAccessible(true);
                    try {
                        setEditText.invoke(this, editText);
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }

                if (updateInputLayoutMargins != null) {
                    updateInputLayoutMargins.setAccessible(true);
                    try {
                        // The frame is added at index 0 whatever index was requested, and before
                        // the margin update runs; this branch adds it only when
                        // updateInputLayoutMargins was found.
                        super.addView(child, 0, params);
                        updateInputLayoutMargins.invoke(this);
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
            }
        }else {
            Log.d(TAG, "addView: not FrameLayout");
            super.addView(child, index, params);
        }
    }
}
