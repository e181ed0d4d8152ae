/*
 * Contract for a card widget that carries a string tag, switches between showing and hiding its
 * value, and takes a click listener.
 */
package com.quadaza.archClean.presentation.myTrak.customView;

import android.view.View;

public interface IMyTrackCardViewWidgets {
  public String getCatdTag();

  public void setCatdTag(String catdTag);

  public void hideValue();

  public void showValue();

  public void setOnClickListener(View.OnClickListener onClickListener);
}
