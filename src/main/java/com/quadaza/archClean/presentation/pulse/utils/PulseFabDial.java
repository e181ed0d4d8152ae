/*
 * Speed-dial floating action button that differs from its FabSpeedDial parent only in the layout
 * resource it supplies for each menu item, fab_menu_item_end_pulse.
 */
package com.quadaza.archClean.presentation.pulse.utils;

import android.content.Context;
import android.util.AttributeSet;

import com.obletix.fabspeed.FabSpeedDial;
import com.talsanor.onetracklife.R;

public class PulseFabDial extends FabSpeedDial {


    public PulseFabDial(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public PulseFabDial(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }


    @Override
    protected int getLayoutMenuItemID() {
        return R.layout.fab_menu_item_end_pulse;
    }
}
