/*
 * Adds the food action bar menu to a fragment and routes its items: search opens a
 * SearchFoodDialog, the barcode item logs an analytics event and starts the Scanner activity for a
 * result, and any other item goes to the BaseActionBarEvents listener if one is set. A query
 * picked in the dialog flows into openSearchFragment. That method switches the activity to the
 * food list fragment and, if such a fragment is then on top of the stack, attaches a new
 * FoodSearchController and starts the search.
 */
package com.quadaza.food.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.quadaza.food.controllers.FoodCategoryScreenLogic;
import com.quadaza.food.controllers.FoodSearchController;
import com.quadaza.food.ui.FoodActivity;
import com.quadaza.food.ui.activities.Scanner;
import com.quadaza.ui.base.AbstractFragment;
import com.quadaza.ui.base.FragmentEnum;
import com.quadaza.ui.base.FragmentTransactionAnimationEnum;
import com.obletix.dialog.IDialogFragment;
import com.talsanor.onetracklife.R;
import com.test.i_larin.onetrakutils.valsarex_analytics.EventAnalytics;
import com.test.i_larin.onetrakutils.valsarex_analytics.ValsarexAnalytics;

/**
 * Фрагмент с базовым меню actionBar
 */
public class BaseFoodActionBarFragment extends BaseFoodFragment {

    public interface BaseActionBarEvents {
        void searchButtonClicked();

        void barCodeButtonClicked();

        void someButtonClicked(int menuItemId);
    }

    private BaseActionBarEvents baseActionBarEvents = null;

    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.food_base_action_bar_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.search_action:
                openSearchDialog();
                break;
            case R.id.bar_code_action:
                ValsarexAnalytics.Companion.send(EventAnalytics.TAP_CODE_CAL_CONS);
                // The activity starts the scanner, so the result comes back to the activity under
                // Scanner.SCAN_REQUEST.
                getMyActivity().startActivityForResult(new Intent(getMyActivity(), Scanner.class), Scanner.SCAN_REQUEST);
                break;
            default:
                //NOTIFY
                if (baseActionBarEvents != null) {
                    baseActionBarEvents.someButtonClicked(item.getItemId());
                }
                break;
        }

        // Returns true for every item, so each selection counts as handled here.
        return true;
    }

    /**
     * Non-null only while a dialog is showing; it is cleared on selection or dismissal so the next
     * search tap can open a fresh one.
     */
    private SearchFoodDialog searchFoodDialog = null;

    public void openSearchDialog(){
        // Repeated taps while the dialog is up do nothing.
        if(searchFoodDialog == null){
            searchFoodDialog = new SearchFoodDialog();
            searchFoodDialog.setCallback(new IDialogFragment() {
                @Override
                public void doButtonClick1(Object obj) {
                    // Dismisses and drops the reference before searching; the payload is cast to
                    // the query String.
                    searchFoodDialog.dismiss(); searchFoodDialog = null;
                    String query = (String) obj;
                    openSearchFragment(query);
                }

                @Override
                public void doButtonClick2() {
                }

                @Override
                public void doByDismissed() {
                    searchFoodDialog = null;
                }
            });

            Bundle args = new Bundle();
            args.putBoolean("IS_ANIMATION_NEED", true);
            searchFoodDialog.setArguments(args);
            searchFoodDialog.show(getActivity().getSupportFragmentManager(), "dialog");
        }
    }

    public void openSearchFragment(String query){
        FoodActivity activity = (FoodActivity) getActivity();

        if(activity != null){
            //Добавляем тип еды в args fragment' a
            Bundle bundle;
            // Starts from a bundle carrying the current meal type, then adds the query as the
            // fragment title.
            bundle = FoodCategoryScreenLogic.getBundleWithMealType(activity);
            //Добавляем имя fragment'

            bundle.putString(ARGUMENTS_EXTRA_FRAGMENT_TITLE, query);

            Bundle args = FoodListFragment.buildBundle(bundle, true, "название продукта");

            //Обновляем контент
            activity.changeFragment(FragmentEnum.FATSECRET_FOOD_LIST, FragmentTransactionAnimationEnum.TO_LEFT, args);

            // Only a fragment whose class is exactly FoodListFragment gets a controller, since the
            // check uses class equality, so subclasses are skipped; the search starts with 0 as
            // its second argument.
            if(!activity.stack.isEmpty()) {
                AbstractFragment currentFragment = activity.stack.peek();
                //Передаем событие
                if (FoodListFragment.class.equals(currentFragment.getClass())) {
                    FoodListFragment currentFoodListFragment = ((FoodListFragment) currentFragment);
                    FoodSearchController foodSearchController = new FoodSearchController(activity, currentFoodListFragment);
                    currentFoodListFragment.setFoodListFragmentEvents(foodSearchController);
                    //Делаем search request
                    foodSearchController.searchRequestHasChanged(query, 0);
                }
            }
        }
    }
}
