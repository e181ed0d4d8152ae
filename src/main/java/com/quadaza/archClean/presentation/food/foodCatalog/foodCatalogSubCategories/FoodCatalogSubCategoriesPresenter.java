/*
 * Turns a category string into a catalog load. Each of five known strings picks a FoodRX source
 * and a list type. The query is subscribed on the io scheduler, switched to the Android main
 * thread, mapped into a view model and handed to the attached view. Any other string matches no
 * case, and nothing loads.
 */
package com.quadaza.archClean.presentation.food.foodCatalog.foodCatalogSubCategories;

import com.quadaza.dataLayer.storage.usage.food.mappers.FoodCategoriesAndSubCategoriesMapper;
import com.quadaza.domainLayer.food.FoodRX;
import com.quadaza.presentationLayer.AbstractPresenter;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FoodCatalogSubCategoriesPresenter
        extends AbstractPresenter<FoodCatalogSubCategoriesContract.IFoodCatalogSubCategoriesView>
        implements FoodCatalogSubCategoriesContract.IFoodCatalogSubCategoriesPresenter {

    @Override
    public void loadDataByChangedSubCategories(String subCategories) {
        // "Популярные марки" and "Школы" become text lists and the other three become card grids;
        // the fragment's click handlers depend on this split when they choose the next screen.
        switch (subCategories) {
            case "Супермаркеты":
                // Because map comes after observeOn, the mapper runs on the main thread; only the
                // FoodRX query runs on io.
                FoodRX.getAllMarkets()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(list -> FoodCategoriesAndSubCategoriesMapper.
                                mapToSubCategoriesViewModel(
                                        list, FoodCatalogSubCategoriesViewModel.ListType.CARD_LIST))
                        .subscribe(model -> showData(model));
                break;

            case "Рестораны и кафе":
                FoodRX.getAllRestaurants()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(list -> FoodCategoriesAndSubCategoriesMapper.
                                mapToSubCategoriesViewModel(
                                        list, FoodCatalogSubCategoriesViewModel.ListType.CARD_LIST))
                        .subscribe(model -> showData(model));
                break;

            case "Популярные марки":
                FoodRX.getAllBrands()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(list -> FoodCategoriesAndSubCategoriesMapper.
                                mapToSubCategoriesViewModel(
                                        list, FoodCatalogSubCategoriesViewModel.ListType.STRING_LIST))
                        .subscribe(model -> showData(model));
                break;

            case "Отели и курорты":
                FoodRX.getAllHotels()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(list -> FoodCategoriesAndSubCategoriesMapper
                                .mapToSubCategoriesViewModel(
                                list, FoodCatalogSubCategoriesViewModel.ListType.CARD_LIST))
                        .subscribe(model -> showData(model));
                break;

            case "Школы":
                // This source feeds the "Школы" case, whose text items the fragment opens with
                // SearchType SCHOOLS.
                FoodRX.getAllShools()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(list -> FoodCategoriesAndSubCategoriesMapper.
                                mapToSubCategoriesViewModel(
                                        list, FoodCatalogSubCategoriesViewModel.ListType.STRING_LIST))
                        .subscribe(model -> showData(model));
                break;
        }
    }


    /**
     * The view is looked up when the result arrives, which can be well after the load started, and
     * the result is passed on only if getView() is non-null at that moment.
     */
    private void showData(FoodCatalogSubCategoriesViewModel viewModel) {
        if(getView() != null)
            getView().showData(viewModel);
    }


}
