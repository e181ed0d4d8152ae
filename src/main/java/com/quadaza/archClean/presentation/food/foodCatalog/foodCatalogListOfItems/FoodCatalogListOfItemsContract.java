/*
 * Declares both sides of the searched-item list screen. The view methods cover first load,
 * appended pages, two kinds of progress indicator and errors. The presenter methods are the calls
 * the fragment makes, plus a stream of events the fragment subscribes to while resumed.
 */
package com.quadaza.archClean.presentation.food.foodCatalog.foodCatalogListOfItems;

import com.quadaza.archClean.presentation.food.foodCatalog.foodCatalogListOfItems.models.FoodCatalogListOfItemsViewModel;
import com.quadaza.food.models.FoodListViewItemDataModel;

import java.util.ArrayList;

import rx.Observable;

public interface FoodCatalogListOfItemsContract {

    interface IFoodCatalogListOfItemsView {
        void showListOfItems(FoodCatalogListOfItemsViewModel foodCatalogListOfItemsViewModel);

        void showMoreItem(ArrayList<FoodListViewItemDataModel> moreFoodItem);

        void showMoreItemsProgress();

        void hideMoreItemsProgress();

        void showProgress();

        void hideProgress();

        void showError();

        void showErrorAndDestroyView();
    }

    interface IFoodCatalogListOfItemsPresenter {
        void loadListOfItemBySearchText(String searchText, FoodCatalogListOfItemsViewModel.SearchType searchType);

        /**
         * currentPage holds one page index per source. The fragment passes -1 for a source that
         * should be skipped.
         */
        void loadMoreItemBySearchTextAndPage(String searchText, int[] currentPage, FoodCatalogListOfItemsViewModel.SearchType searchType);

        Observable<FoodCatalogListOfItemsPresenter.PresenterEvents> getReplaySubject();
    }
}
