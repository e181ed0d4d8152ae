/*
 * Contract for a calories screen: the presenter toggles progress, shows a BurningCaloriesModel or
 * reports a connection error.
 */
package com.quadaza.archClean.presentation.calories.views;

import com.quadaza.archClean.presentation.calories.models_view.BurningCaloriesModel;

public interface ICaloriesFragmentView
{
  public void hideProgress();
    public void showProgress();
  public void showData(BurningCaloriesModel model);
  public void showInternetConnectionError();
}
