/*
 * Loads the subcategories of one category from FoodRX on an IO thread and shows them on the main
 * thread. Tapping one starts FoodCatalogListOfItemsActivity with the subcategory's text as a
 * SUBCATEGORIES search and passes on the caller's nested bundle. The subscription is made per view
 * and cancelled in onDestroyView, so no result is delivered after the view is gone.
 */
package com.quadaza.archClean.presentation.food.foodCatalog.foodCatalogProductsAndSubProducts.foodCatalogSubProducts;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quadaza.archClean.presentation.food.foodCatalog.foodCatalog.foodCatalogCategory.adapters.FoodCatalogCategoryRecyclerViewAdapter;
import com.quadaza.archClean.presentation.food.foodCatalog.foodCatalogListOfItems.FoodCatalogListOfItemsActivity;
import com.quadaza.archClean.presentation.food.foodCatalog.foodCatalogListOfItems.models.FoodCatalogListOfItemsViewModel;
import com.quadaza.archClean.presentation.food.universalClasses.listeners.RecyclerItemClickListener;
import com.quadaza.domainLayer.food.FoodRX;
import com.quadaza.food.models.CategoryImgTxt;
import com.talsanor.onetracklife.R;

import java.util.ArrayList;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Subcategories of one food category; choosing one lists its foods.
 */
public class FoodCatalogSubProductsFrg extends Fragment {
    /**
     * Argument key written by newInstance and read when the view is created.
     */
    private static final String CATEGORY_ID_KEY = "categoryId";

    private RecyclerView recyclerView;
    private Subscription subscription;

    /**
     * The caller's bundle is nested under "bundle" and passed on to the list of foods.
     */
    public static FoodCatalogSubProductsFrg newInstance(String categoryId, Bundle bundle) {
        Bundle args = new Bundle();
        args.putString(CATEGORY_ID_KEY, categoryId);
        args.putBundle("bundle", bundle);
        FoodCatalogSubProductsFrg fragment = new FoodCatalogSubProductsFrg();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.food_catalog_category_fragment, container, false);
        recyclerView = view.findViewById(R.id.food_catalog_category_fragment_recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // A new query starts on every view creation. Errors are only printed, and the list then
        // stays empty.
        subscription = FoodRX.getAllFoodSubCategoriesByCategoryID(getArguments().getString(CATEGORY_ID_KEY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showSubCategories, Throwable::printStackTrace);
        return view;
    }

    @Override
    public void onDestroyView() {
        if (subscription != null) {
            // Unsubscribing keeps showSubCategories from running against a destroyed view.
            subscription.unsubscribe();
        }
        super.onDestroyView();
    }

    /**
     * A new adapter is made for each result. subCategories is captured, so a tapped position maps
     * into the same list the adapter shows.
     */
    private void showSubCategories(final ArrayList<CategoryImgTxt> subCategories) {
        recyclerView.setAdapter(new FoodCatalogCategoryRecyclerViewAdapter(subCategories,
                FoodCatalogCategoryRecyclerViewAdapter.Option.OPTION_SUB_PRODUCTS));
        // RecyclerItemClickListener reports the tapped position, which indexes subCategories.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), (view, position) -> {
            Intent intent = new Intent(getActivity(), FoodCatalogListOfItemsActivity.class);
            intent.putExtra(FoodCatalogListOfItemsActivity.SEARCH_TEXT_KEY, subCategories.get(position).getText());
            intent.putExtra(FoodCatalogListOfItemsActivity.SEARCH_FOOD_TYPE_KEY, FoodCatalogListOfItemsViewModel.SearchType.SUBCATEGORIES);
            // The nested bundle is passed on only when the caller supplied one, under the same
            // "bundle" key.
            if (getArguments().getBundle("bundle") != null) {
                intent.putExtra("bundle", getArguments().getBundle("bundle"));
            }
            startActivity(intent);
        }));
    }
}
