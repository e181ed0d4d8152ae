/*
 * Draws a divider drawable on top of the RecyclerView's children after they are drawn, with one
 * strip below each visible child except the first. The drawable and its pixel height are loaded
 * once from resources in the constructor.
 */
package com.quadaza.presentationLayer.newpreferences.devices.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talsanor.onetracklife.R;

public class MyDevicesRVDecorator extends RecyclerView.ItemDecoration {

    private Drawable divider;

    private int dividerHeight;

 public MyDevicesRVDecorator(Context context) {
     divider = ContextCompat.getDrawable(context, R.drawable.line_divider);
     dividerHeight = context.getResources().getDimensionPixelSize(com.example.onboarding.R.dimen.divider_height);
 }

 @Override
 public void onDrawOver(Canvas c,  RecyclerView parent, RecyclerView.State state) {
     super.onDrawOver(c, parent, state);

         int itemCount = parent.getChildCount();
         final int left = parent.getLeft();
         final int right = parent.getWidth() - left;

         // Starting at 1 leaves the first visible child without a line. Each strip runs from the
         // child's bottom down by dividerHeight. Horizontally it spans from parent.getLeft() to
         // the width minus that value, for example 0 to 1080 for a parent at left 0 that is 1080
         // wide.
         for (int i = 1; i < itemCount; i++) {
             final View child = parent.getChildAt(i);
             final int bottom = child.getBottom();
             final int top = bottom + dividerHeight;

             divider.setBounds(left, bottom, right, top);
             divider.draw(c);

         }
     }
}
