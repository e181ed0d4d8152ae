/*
 * Subclass of the support FragmentTabHost that adds no behaviour; its two constructors only pass
 * the context and attributes to the parent.
 */
package com.quadaza.ui.view;

import android.content.Context;
import android.support.v4.app.FragmentTabHost;
import android.util.AttributeSet;

/**
 * The support FragmentTabHost, under a name the app's layouts use for the statistics tabs.
 */
public class MyFragmentTabHost extends FragmentTabHost {

    public MyFragmentTabHost(Context context) {
        super(context);
    }

    public MyFragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
