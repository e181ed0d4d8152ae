/*
 * Supplies a do-nothing default callback. FabSpeedDial calls it once per tapped item and ignores
 * the boolean it returns.
 */
package com.obletix.fabspeed;

import android.view.MenuItem;

/**
 * Listener for FabSpeedDial menu taps; override onMenuItemSelected for the items to handle.
 */
public class SimpleMenuListenerAdapter {

    /**
     * Called when a menu item is tapped, after the menu has closed.
     */
    public boolean onMenuItemSelected(MenuItem menuItem) {
        return false;
    }
}
