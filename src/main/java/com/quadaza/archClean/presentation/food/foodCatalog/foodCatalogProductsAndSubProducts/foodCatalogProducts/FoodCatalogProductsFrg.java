/*
 * Shows the food product categories as a vertical list. newInstance stores the caller's bundle
 * under "bundle" in the arguments. onCreateView inflates the layout, sets up the RecyclerView,
 * creates the presenter once per fragment instance, attaches itself and asks for categories. The
 * presenter answers through showCategories. Tapping a row sends an analytics event with the row's
 * text and asks the host activity to open the sub-products for that row's id, forwarding the
 * stored bundle. The presenter is detached in onDestroy.
 */
package com.quadaza.archClean.presentation.food.foodCatalog.foodCatalogProductsAndSubProducts.foodCatalogProducts;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quadaza.archClean.presentation.food.foodCatalog.foodCatalog.foodCatalogCategory.adapters.FoodCatalogCategoryRecyclerViewAdapter;
import com.quadaza.archClean.presentation.food.foodCatalog.foodCatalogProductsAndSubProducts.FoodCatalogProductsAndSubProductsActivity;
import com.quadaza.archClean.presentation.food.universalClasses.listeners.RecyclerItemClickListener;
import com.quadaza.food.models.CategoryImgTxt;
import com.talsanor.onetracklife.R;
import com.test.i_larin.onetrakutils.valsarex_analytics.EventAnalytics;
import com.test.i_larin.onetrakutils.valsarex_analytics.EventKeys;
import com.test.i_larin.onetrakutils.valsarex_analytics.ValsarexAnalytics;

import java.util.ArrayList;

public class FoodCatalogProductsFrg extends Fragment implements FoodCatalogProductsContract.IFoodCatalogProductsView{
    public static final String FRAGMENT_TAG = "FoodCatalogProductsFrg";

    private RecyclerView recyclerViewCategory;
    private FoodCatalogProductsPresenter foodCatalogProductsPresenter;

    /**
     * The bundle is nested rather than merged, so its keys cannot clash with the fragment's own
     * arguments. The row click reads it back by the same key.
     */
    public static FoodCatalogProductsFrg newInstance(Bundle bundle) {
        Bundle args = new Bundle();
        args.putBundle("bundle", bundle);
        FoodCatalogProductsFrg fragment = new FoodCatalogProductsFrg();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.food_catalog_category_fragment, container, false);
        initViews(view);
        // The presenter lives as long as this fragment instance. A new view for the same instance
        // reuses it and attaches again.
        if(foodCatalogProductsPresenter == null) {
            foodCatalogProductsPresenter = new FoodCatalogProductsPresenter();
        }
        foodCatalogProductsPresenter.attachView(this);
        // Categories are requested each time the view is created, not only the first time.
        foodCatalogProductsPresenter.loadCategories();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        foodCatalogProductsPresenter.detachView();
    }

    public void initViews(View view) {
        recyclerViewCategory = (RecyclerView) view.findViewById(R.id.food_catalog_category_fragment_recycler_view);
        recyclerViewCategory.setHasFixedSize(true);
        recyclerViewCategory.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public void showCategories(final ArrayList<CategoryImgTxt> resourceImgs){
        // The adapter and the click handler share the same list, so a tapped position maps to the
        // item drawn in that row.
        FoodCatalogCategoryRecyclerViewAdapter foodCatalogCategoryRecyclerViewAdapter = new FoodCatalogCategoryRecyclerViewAdapter(resourceImgs,
                FoodCatalogCategoryRecyclerViewAdapter.Option.OPTION_PRODUCTS);
        recyclerViewCategory.setAdapter(foodCatalogCategoryRecyclerViewAdapter);
        recyclerViewCategory.addOnItemTouchListener(new RecyclerItemClickListener(getContext(),
                new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // The host must be FoodCatalogProductsAndSubProductsActivity, or the cast
                        // below throws ClassCastException. getArguments() is expected to have been
                        // set by newInstance.
                        ValsarexAnalytics.Companion.send(EventAnalytics.TAP_FOOD_STUFF_CAL_CONS, EventKeys.TYPE, resourceImgs.get(position).getText());
                        ((FoodCatalogProductsAndSubProductsActivity)getActivity()).changeSubCategoryFragment(resourceImgs.get(position).getItemId(),
                                resourceImgs.get(position).getText(), getArguments().getBundle("bundle"));
                    }
                })
        );
    }
}
