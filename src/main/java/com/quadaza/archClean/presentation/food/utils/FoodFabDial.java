package com.quadaza.archClean.presentation.food.utils;

import android.content.Context;
import android.util.AttributeSet;

import com.obletix.fabspeed.FabSpeedDial;
import com.talsanor.onetracklife.R;

/**
 * A speed-dial button that differs from its base only in the layout used for each menu item.
 */
public class FoodFabDial extends FabSpeedDial {

  public FoodFabDial(Context context, AttributeSet attr) {
    super(context, attr);
  }

  public FoodFabDial(Context context, AttributeSet attr, int defStyle) {
    super(context, attr, defStyle);
  }

  @Override
  protected int getLayoutMenuItemID() {
    // Layout the base class inflates for every menu item.
    return R.layout.fab_menu_item_end_food;
  }

}
