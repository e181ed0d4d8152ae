/*
 * Builds the category list for the catalog screen and hands it to the attached view. Four
 * categories are always added in fixed order. A hotels category follows when the hotels query
 * returns rows, and a school category follows when the schools query returns rows and the bracelet
 * behavior id equals the child behavior id. Each item's image string is the adapter's image URI
 * prefix joined with a code looked up by that category's title. The list is delivered only if a
 * view is present once loading finishes.
 */
package com.quadaza.archClean.presentation.food.foodCatalog.foodCatalog.foodCatalogCategory;

import android.database.Cursor;

import com.quadaza.application.ValsaRexLifeApplication;
import com.quadaza.application.ValsaRexLifeUtils;
import com.quadaza.archClean.business.formuls.weight.BusinessFormul;
import com.quadaza.archClean.presentation.food.foodCatalog.foodCatalog.foodCatalogCategory.adapters.FoodCatalogCategoryRecyclerViewAdapter;
import com.quadaza.controllers.GlobalOperationsCtrl;
import com.quadaza.dataLayer.bleDevice.oldValsarexBraceletImpl.ManagerLoader;
import com.quadaza.dataLayer.storage.api.sqLite.contract.food.HotelsContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.food.SchoolFoodBrandsContract;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.loader.Loader;
import com.quadaza.food.models.CategoryImgTxt;
import com.quadaza.food.ui.fragments.ContentFragment;
import com.quadaza.presentationLayer.AbstractPresenter;

import java.util.ArrayList;

public class FoodCatalogCategoryPresenter extends AbstractPresenter<FoodCatalogCategoryContract.IFoodCatalogCategoryView> implements FoodCatalogCategoryContract.IFoodCatalogCategoryPrestenter {

    @Override
    public void loadData() {
        // The order of the additions below is the display order. The fragment handles taps by item
        // text rather than position, so reordering changes only the layout.
        ArrayList<CategoryImgTxt> arrayImgs = new ArrayList<>();

        // Each title literal serves both as the display text and as the key for
        // getImageCodeByName. Changing it in one place but not the other changes which image code
        // is appended to the prefix.
        arrayImgs.add(new CategoryImgTxt("Продукты", FoodCatalogCategoryRecyclerViewAdapter.imageUriPrefixFromHost_media_FoodCategories + ValsaRexLifeUtils.getImageCodeByName("Продукты")));
        arrayImgs.add(new CategoryImgTxt("Рестораны и кафе", FoodCatalogCategoryRecyclerViewAdapter.imageUriPrefixFromHost_media_FoodCategories + ValsaRexLifeUtils.getImageCodeByName("Рестораны и кафе")));
        arrayImgs.add(new CategoryImgTxt("Супермаркеты", FoodCatalogCategoryRecyclerViewAdapter.imageUriPrefixFromHost_media_FoodCategories + ValsaRexLifeUtils.getImageCodeByName("Супермаркеты")));
        arrayImgs.add(new CategoryImgTxt("Популярные марки", FoodCatalogCategoryRecyclerViewAdapter.imageUriPrefixFromHost_media_FoodCategories + ValsaRexLifeUtils.getImageCodeByName("Популярные марки")));

        Cursor hotelsCursor = ManagerLoader.submitProviderRequest(
                new Loader(ValsaRexLifeApplication.getContext(), HotelsContract.getAllHotels()));

        // A null cursor or a cursor with zero rows leaves the hotels category out. Otherwise it is
        // appended after the four fixed items.
        if (hotelsCursor != null && hotelsCursor.getCount() > 0) {
            arrayImgs.add(new CategoryImgTxt("Отели и курорты", FoodCatalogCategoryRecyclerViewAdapter.imageUriPrefixFromHost_media_FoodCategories + ValsaRexLifeUtils.getImageCodeByName("Отели и курорты")));
        }

        Cursor schoolsCursor = ManagerLoader.submitProviderRequest(
                new Loader(ValsaRexLifeApplication.getContext(), SchoolFoodBrandsContract.getAllSchools()));

        // The school category is shown only for a bracelet in child mode
        if (schoolsCursor != null && schoolsCursor.getCount() > 0
                && GlobalOperationsCtrl.getBraceletBehaviorId() == BusinessFormul.DeviceBehaviorTypes.CHILD.getBehaviorId()) {
            // The school title comes from the content fragment's category enum instead of a
            // literal. That same title is used for its image lookup and is what the fragment
            // receives on tap.
            arrayImgs.add(new CategoryImgTxt(ContentFragment.FoodCategories.SCHOOL.getTitle(),
                    FoodCatalogCategoryRecyclerViewAdapter.imageUriPrefixFromHost_media_FoodCategories +
                            ValsaRexLifeUtils.getImageCodeByName(ContentFragment.FoodCategories.SCHOOL.getTitle())));
        }

        showData (arrayImgs);
    }

    /**
     * If getView returns null, the built list is discarded and nothing is shown.
     */
    private void showData(ArrayList<CategoryImgTxt> listValues) {
        if (getView() != null)
            getView().showData(listValues);
    }

}
