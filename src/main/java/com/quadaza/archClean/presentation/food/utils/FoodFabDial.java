package com.quadaza.archClean.presentation.food.utils;

import android.content.Context;
import android.support.design.widget.FloatingActionButton;
import android.util.AttributeSet;

import com.obletix.fabspeed.FabSpeedDial;
import com.talsanor.onetracklife.R;

/**
 * A speed-dial button with its own layout for each menu item, whose main icon can be hidden.
 */
public class FoodFabDial extends FabSpeedDial {

  public FoodFabDial(Context context, AttributeSet attr) {
    super(context, attr);
  }

  public FoodFabDial(Context context, AttributeSet attr, int defStyle) {
    super(context, attr, defStyle);
  }

  /**
   * Shows or hides the icon of the main button; the button itself stays.
   */
  public void showDrawable(boolean show) {
    for (int i = 0; i < getChildCount(); i++) {
      if (getChildAt(i) instanceof FloatingActionButton) {
        ((FloatingActionButton) getChildAt(i)).setImageAlpha(show ? 255 : 0);
      }
    }
  }

  @Override
  protected int getLayoutMenuItemID() {
    // Layout the base class inflates for every menu item.
    return R.layout.fab_menu_item_end_food;
  }

}
