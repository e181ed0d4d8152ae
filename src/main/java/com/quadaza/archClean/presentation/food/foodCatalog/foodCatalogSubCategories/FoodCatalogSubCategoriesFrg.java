/*
 * Shows one food sub-category as a scrollable list and opens the matching item-list screen when an
 * item is tapped. newInstance stores the category and an outer bundle as arguments. onCreateView
 * binds the RecyclerView to the fast scroller, creates and attaches a presenter once, and asks it
 * to load the category. The presenter calls showData back on the main thread. showData picks a
 * linear text list or a three-column card grid from the view model's list type and sets click
 * handlers that build the next intent from the tapped item's title, the category and the outer
 * bundle.
 */
package com.quadaza.archClean.presentation.food.foodCatalog.foodCatalogSubCategories;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quadaza.archClean.presentation.food.consumedCalories.consumedCalories.view.FoodConsumedCaloriesFrg;
import com.quadaza.archClean.presentation.food.foodCatalog.foodCatalogListOfItems.FoodCatalogListOfItemsActivity;
import com.quadaza.archClean.presentation.food.foodCatalog.foodCatalogListOfItems.models.FoodCatalogListOfItemsViewModel;
import com.quadaza.archClean.presentation.food.foodCatalog.foodCatalogSubCategories.adapters.RVAdapterGridCards;
import com.quadaza.archClean.presentation.food.foodCatalog.foodCatalogSubCategories.adapters.RVAdapterListString;
import com.quadaza.archClean.presentation.food.foodCatalog.foodCatalogSubCategories.views.FastScroller;
import com.quadaza.archClean.presentation.food.food_info_restaurant.view.FoodCatalogListOfItemsActivityWithCollapsing;
import com.talsanor.onetracklife.R;

public class FoodCatalogSubCategoriesFrg extends Fragment implements FoodCatalogSubCategoriesContract.IFoodCatalogSubCategoriesView {
    public final static String FRAGMENT_TAG = "FoodCatalogSubCategoriesFrg";

    /**
     * Argument key for the category; it differs from the activity's "Subcategory" extra key, so
     * the two keys are not interchangeable.
     */
    private static final String SUB_CATEGORY_KEY = "TYPE";

    private RecyclerView recyclerView;
    private FoodCatalogSubCategoriesPresenter foodCatalogSubCategoriesPresenter;


    public static FoodCatalogSubCategoriesFrg newInstance(String type, Bundle bundle) {
        Bundle args = new Bundle();
        args.putString(SUB_CATEGORY_KEY, type);
        args.putBundle("bundle", bundle);
        FoodCatalogSubCategoriesFrg fragment = new FoodCatalogSubCategoriesFrg();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.food_catalog_sub_categories_fragment, container, false);
        intiRecyclerView(view);

        // The presenter is built once per fragment instance; if only the view is rebuilt, the same
        // presenter is reused and the load below runs again.
        if(foodCatalogSubCategoriesPresenter == null) {
            foodCatalogSubCategoriesPresenter = new FoodCatalogSubCategoriesPresenter();
            foodCatalogSubCategoriesPresenter.attachView(this);
        }

        // A null category skips the load and leaves the list empty; a switch on a null string in
        // the presenter would throw.
        if(getArguments().getString(SUB_CATEGORY_KEY) != null) {
            foodCatalogSubCategoriesPresenter.loadDataByChangedSubCategories(getArguments().getString(SUB_CATEGORY_KEY));
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        foodCatalogSubCategoriesPresenter.detachView();
    }

    @Override
    public void showData(FoodCatalogSubCategoriesViewModel foodCatalogSubCategoriesViewModel) {
        RecyclerView.Adapter adapter;
        RecyclerView.LayoutManager layoutManager;
        if(foodCatalogSubCategoriesViewModel.getListType() == FoodCatalogSubCategoriesViewModel.ListType.STRING_LIST) {
            adapter = new RVAdapterListString(foodCatalogSubCategoriesViewModel.getListOfItems());
            ((RVAdapterListString) adapter).setOnClickListener(new FoodConsumedCaloriesFrg.onClickButtonInRecyclerView() {
                @Override
                public void onClick(View view, int position) {

                    switch (view.getId()) {
                        case R.id.item_text1:
                            Intent intent;
                            // The presenter gives text lists to "Популярные марки" and "Школы"; of
                            // these, only "Популярные марки" opens the collapsing screen.
                            if (getArguments().getString(SUB_CATEGORY_KEY).equals("Популярные марки")) {
                                intent = new Intent(getActivity(), FoodCatalogListOfItemsActivityWithCollapsing.class);
                            } else
                                intent = new Intent(getActivity(), FoodCatalogListOfItemsActivity.class);

                            intent.putExtra("SearchedText", foodCatalogSubCategoriesViewModel.getListOfItems().get(position).getTitle());
                            // Only "Школы" searches by SCHOOLS; every other text-list category
                            // searches by BRANDS.
                            if (getArguments().getString(SUB_CATEGORY_KEY) != null && getArguments().getString(SUB_CATEGORY_KEY).equals("Школы"))
                                intent.putExtra("SearchType", FoodCatalogListOfItemsViewModel.SearchType.SCHOOLS);
                            else
                                intent.putExtra("SearchType", FoodCatalogListOfItemsViewModel.SearchType.BRANDS);
                            // The outer bundle from the activity's intent is forwarded unchanged,
                            // so whatever the opening screen passed along reaches the item list.
                            if(getArguments().getBundle("bundle") != null)
                                intent.putExtra("bundle", getArguments().getBundle("bundle"));
                            startActivity(intent);
                            break;
                    }
                }
            });
            layoutManager = new LinearLayoutManager(getContext());
        }
        else {
            adapter = new RVAdapterGridCards(foodCatalogSubCategoriesViewModel.getListOfItems());
            ((RVAdapterGridCards) adapter).setOnClickListener(new FoodConsumedCaloriesFrg.onClickButtonInRecyclerView() {
                @Override
                public void onClick(View view, int position) {
                    switch (view.getId()) {
                        case R.id.item_card:
                            Intent intent;
                            // In the grid, "Рестораны и кафе" opens the collapsing screen, while
                            // "Супермаркеты" and "Отели и курорты" open the plain one; all three
                            // search by BRANDS.
                            if (getArguments().getString(SUB_CATEGORY_KEY).equals("Рестораны и кафе")) {
                                intent = new Intent(getActivity(), FoodCatalogListOfItemsActivityWithCollapsing.class);
                            } else
                                intent = new Intent(getActivity(), FoodCatalogListOfItemsActivity.class);
                            intent.putExtra("SearchedText", foodCatalogSubCategoriesViewModel.getListOfItems().get(position).getTitle());
                            intent.putExtra("SearchType", FoodCatalogListOfItemsViewModel.SearchType.BRANDS);
                            if(getArguments().getBundle("bundle") != null)
                                intent.putExtra("bundle", getArguments().getBundle("bundle"));
                            startActivity(intent);
                    }
                }
            });
            // Each grid row has three spans.
            layoutManager = new GridLayoutManager(getContext(), 3);
            // SINGLE_SYM items take the whole row, the others one of three columns
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // For example, view types [SINGLE_SYM, card, card, card, card] give spans
                    // 3,1,1,1,1: the first item fills row one, three cards fill row two and the
                    // fourth card starts row three.
                    int i = adapter.getItemViewType(position);
                    if(i == RVAdapterGridCards.SINGLE_SYM) {
                        return 3;
                    }
                    return 1;
                }
            });
        }

        // A new adapter is built on each showData call, so a repeated load replaces the whole
        // list.
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
    }

    private void intiRecyclerView(View view){
        // recyclerView must be set here before any showData call, because showData writes its
        // adapter and layout manager to this field.
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerWiew);
        FastScroller fastScroller = (FastScroller) view.findViewById(R.id.fastScroller);
        fastScroller.setRecyclerView(recyclerView);
    }
}
