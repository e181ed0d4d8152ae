/*
 * Receives the view and its new goal-reached flag from Circle.checkMax.
 */
package com.quadaza.ui.view;

import android.view.View;

public interface CircleCallback {
    public void changePurposeGetting(View view, boolean is);

}
