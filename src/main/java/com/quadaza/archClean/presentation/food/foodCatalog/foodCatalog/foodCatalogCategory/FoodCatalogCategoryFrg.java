/*
 * Shows the food catalog's top-level categories as a vertical list and opens the next screen when
 * one is tapped. onCreateView inflates the layout once, sets up the list, attaches a presenter and
 * asks it to load. The presenter calls back into showData with the items. A tap first sends an
 * analytics event chosen by the item's text, then starts either the products screen or the
 * subcategory screen. The bundle passed to newInstance is kept in the arguments and forwarded as
 * the "bundle" extra to whichever activity is started.
 */
package com.quadaza.archClean.presentation.food.foodCatalog.foodCatalog.foodCatalogCategory;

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
import com.quadaza.archClean.presentation.food.foodCatalog.foodCatalogProductsAndSubProducts.FoodCatalogProductsAndSubProductsActivity;
import com.quadaza.archClean.presentation.food.foodCatalog.foodCatalogSubCategories.FoodCatalogSubCategoriesActivity;
import com.quadaza.archClean.presentation.food.universalClasses.listeners.RecyclerItemClickListener;
import com.quadaza.food.models.CategoryImgTxt;
import com.talsanor.onetracklife.R;
import com.test.i_larin.onetrakutils.valsarex_analytics.EventAnalytics;
import com.test.i_larin.onetrakutils.valsarex_analytics.EventKeys;
import com.test.i_larin.onetrakutils.valsarex_analytics.ValsarexAnalytics;

import java.util.ArrayList;

public class FoodCatalogCategoryFrg extends Fragment implements
        FoodCatalogCategoryContract.IFoodCatalogCategoryView {

    public static final String FRAGMENT_TAG = "FoodCatalogCategoryFrg";

    /**
     * Kept across view recreation, so the layout is inflated only once per fragment instance and
     * later onCreateView calls return the same view.
     */
    View rootView = null;
    private RecyclerView recyclerViewCategory;

    private FoodCatalogCategoryPresenter foodCatalogCategoryPresenter;

    /**
     * Wraps the caller's bundle under the key "bundle" rather than using it as the arguments
     * directly. The tap handlers read it back under that key and pass it on unchanged. A null
     * bundle is stored as null and then skipped when forwarding.
     */
    public static FoodCatalogCategoryFrg newInstance (Bundle bundle) {
        Bundle mbundle = new Bundle();
        mbundle.putBundle("bundle", bundle);

        FoodCatalogCategoryFrg fragment = new FoodCatalogCategoryFrg();
        fragment.setArguments(mbundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        if (rootView == null)
            rootView = inflater.inflate(R.layout.food_catalog_category_fragment, container, false);

        initViews(rootView);

        // The presenter lives as long as the fragment, so a recreated view reattaches the same
        // presenter and triggers a fresh load, rebuilding the list each time.
        if (foodCatalogCategoryPresenter == null)
            foodCatalogCategoryPresenter = new FoodCatalogCategoryPresenter();

        foodCatalogCategoryPresenter.attachView(this);
        foodCatalogCategoryPresenter.loadData();

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the attachView call in onCreateView, releasing this fragment from the
        // presenter when the fragment is destroyed.
        foodCatalogCategoryPresenter.detachView();
    }

    /**
     * Must run before showData, because showData sets the adapter on the field assigned here.
     * onCreateView keeps that order by calling this before loadData.
     */
    public void initViews (View rootView) {
        recyclerViewCategory = rootView.findViewById(R.id.food_catalog_category_fragment_recycler_view);
        recyclerViewCategory.setHasFixedSize(true);
        recyclerViewCategory.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public void showData(final ArrayList<CategoryImgTxt> resourceImgs) {
        // resourceImgs is final and captured by the click handler, so a tapped position is
        // resolved against the same list the adapter displays.
        FoodCatalogCategoryRecyclerViewAdapter adapter = new FoodCatalogCategoryRecyclerViewAdapter(resourceImgs, FoodCatalogCategoryRecyclerViewAdapter.Option.OPTION_CATEGORY);
        recyclerViewCategory.setAdapter(adapter);

        /** Click on an item of the recycler view */
        recyclerViewCategory.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override public void onItemClick(View view, int position) {
                // Only these four exact texts send an event. Any other item text, such as the
                // hotels category the presenter may add, falls through with no analytics.
                switch (resourceImgs.get(position).getText()){
                    case "Продукты":
                        ValsarexAnalytics.Companion.send(EventAnalytics.TAP_CATALOG_CAL_CONS, EventKeys.TYPE, "foodstuff");
                        break;
                    case "Рестораны и Сети":
                        ValsarexAnalytics.Companion.send(EventAnalytics.TAP_CATALOG_CAL_CONS, EventKeys.TYPE, "restaurant");
                        break;
                    case "Супермаркеты":
                        ValsarexAnalytics.Companion.send(EventAnalytics.TAP_CATALOG_CAL_CONS, EventKeys.TYPE, "supermarket");
                        break;
                    case "Популярные марки":
                        ValsarexAnalytics.Companion.send(EventAnalytics.TAP_CATALOG_CAL_CONS, EventKeys.TYPE, "popular_brands");
                        break;
                }

                // Navigation is decided separately from analytics. The text "Продукты" opens the
                // products screen, and every other text, including ones without an analytics case,
                // opens the subcategory screen.
                switch (resourceImgs.get(position).getText()){
                    case "Продукты":

                        Intent j = new Intent (getActivity(), FoodCatalogProductsAndSubProductsActivity.class);

                        // The forwarded bundle is optional. The extra is left out when the
                        // fragment has no arguments or no nested bundle under "bundle".
                        if (getArguments() != null && getArguments().getBundle("bundle") != null)
                            j.putExtra("bundle", getArguments().getBundle("bundle"));

                        startActivity(j);
                        break;
                    default:
                        openSubCategoryByText(resourceImgs.get(position).getText());
                }
            }
        }));
    }

    /**
     * The tapped item's display text, sent under "Subcategory", is the only value in this intent
     * that identifies the chosen category, besides the optional forwarded bundle.
     */
    private void openSubCategoryByText (String text) {
        Intent i = new Intent(getActivity(), FoodCatalogSubCategoriesActivity.class);
        i.putExtra("Subcategory", text);

        if (getArguments() != null && getArguments().getBundle("bundle") != null)
            i.putExtra("bundle", getArguments().getBundle("bundle"));

        startActivity(i);
    }

}
