/*
 * Fragment listing recently used food, fed by FoodCatalogRecentPresenter through showData. A tap
 * on a row opens the product screen in add mode. A long press swaps the tap listener for a
 * selection toggle that tracks picks in flagClickItem, indexed by adapter position. Position 0 is
 * a header, so flag i maps to foodDataModels item i-1. The host activity calls clickSelect or
 * deleteSelectItem to add or delete the picks, and both then reset the selection. The meal bundle
 * given to newInstance(Bundle) is passed on to both flows.
 */
package com.quadaza.archClean.presentation.food.foodCatalog.foodCatalog.foodCatalogRecent;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.example.onboarding.R;
import com.quadaza.archClean.presentation.food.foodCatalog.foodCatalog.FoodCatalogActivity;
import com.quadaza.archClean.presentation.food.foodCatalog.foodCatalog.IClickListenerFrg;
import com.quadaza.archClean.presentation.food.foodCatalog.foodCatalog.ITitleToolbar;
import com.quadaza.archClean.presentation.food.foodCatalog.foodCatalog.foodCatalogRecent.adapters.FoodCatalogRecentRecyclerViewAdapter;
import com.quadaza.archClean.presentation.food.food_info_product.model.FoodCatalogItemViewModel;
import com.quadaza.archClean.presentation.food.food_info_product.view.FoodCatalogItemActivity;
import com.quadaza.food.models.FoodListViewDataModel;
import com.quadaza.food.models.FoodListViewItemDataModel;
import com.quadaza.presentationLayer.utils.recyclerview.ItemClickSupport;
import com.test.i_larin.onetrakutils.valsarex_analytics.EventAnalytics;
import com.test.i_larin.onetrakutils.valsarex_analytics.ValsarexAnalytics;

import java.util.ArrayList;
import java.util.List;

public class FoodCatalogRecentFrg extends Fragment implements FoodCatalogRecentContract.IFoodCatalogRecentView,
                                                                    IClickListenerFrg {
    public static final String FRAGMENT_TAG = "FoodCatalogRecentFrg";

    private RecyclerView recyclerViewRecentFood;
    private FoodCatalogRecentRecyclerViewAdapter foodCatalogRecentRecyclerViewAdapter;

    /**
     * Kept across onCreateView calls so the inflated layout is reused rather than rebuilt.
     */
    View rootView = null;

    private LinearLayout linearLayoutNoItem;
    private Button buttonGoToCatalogIfNoItem;

    /**
     * Sized list length plus one for the header slot; index 0 is never set because both listeners
     * skip position 0.
     */
    private boolean[] flagClickItem;
    /**
     * Number of selected rows, shown in the toolbar title.
     */
    private int countClickItem = 0;

    private FoodCatalogRecentPresenter foodCatalogRecentPresenter;
    private List<FoodListViewItemDataModel> foodDataModels;
    /**
     * Default tap handler, active whenever nothing is selected.
     */
    private ItemClickSupport.OnItemClickListener itemClickListener = (recyclerView, position, v) -> {
        if (position != 0) {            //if not header
            // Converts adapter position to list index past the header, e.g. position 3 becomes
            // item 2.
            position--;
            ValsarexAnalytics.Companion.send(EventAnalytics.TAP_SELECT_RESCENT_CAL_CONS);
            Intent intent = new Intent(getActivity(), FoodCatalogItemActivity.class);
            intent.putExtra("FoodCatalogItemActivityFood_ID_KEY", foodDataModels.get(position).getId());
            intent.putExtra("FoodCatalogItemActivityFood_TYPE_KEY", foodDataModels.get(position).getFoodType());
            intent.putExtra("FoodCatalogItemActivityFood_VIEW_MODE_KEY", FoodCatalogItemViewModel.ViewMode.AddMode);
            if(getArguments() != null && getArguments().getBundle("bundle") != null)
                intent.putExtra("bundle", getArguments().getBundle("bundle"));  //it is bundle with date & title
            startActivity(intent);
        }
    };

    /**
     * Selection-mode tap handler that toggles a row's flag and background colour.
     */
    private ItemClickSupport.OnItemClickListener itemLongClickListener = (recyclerView, position, v) -> {
        if (position != 0) {        //if not header
            if (flagClickItem[position]) {
                v.setBackgroundColor(getResources().getColor(R.color.bg));
                countClickItem--;
                flagClickItem[position] = false;
            } else {
                v.setBackgroundColor(getResources().getColor(R.color.gray0));
                countClickItem++;
                flagClickItem[position] = true;
            }
            // When the last pick is cleared, normal tap behaviour is restored and selection mode
            // ends.
            if (countClickItem == 0) {
                ItemClickSupport.addTo(recyclerViewRecentFood)
                        .setOnItemClickListener(itemClickListener);
                ((ITitleToolbar) getActivity()).setTitleToolbar(countClickItem);
            } else {
               ((ITitleToolbar) getActivity()).setTitleToolbar(countClickItem);
            }
        }
    };

    public FoodCatalogRecentFrg() {
    }

    public static FoodCatalogRecentFrg newInstance() {

        return new FoodCatalogRecentFrg();
    }

    /**
     * Wraps the meal bundle under "bundle", the key both the tap and add paths read.
     */
    public static FoodCatalogRecentFrg newInstance(Bundle bundle) {
        Bundle args = new Bundle();
        args.putBundle("bundle", bundle);
        FoodCatalogRecentFrg fragment = new FoodCatalogRecentFrg();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are re-looked-up each time even when the root is reused, so the fields match the
        // current root.
        if (rootView == null) {
            rootView = inflater.inflate(com.talsanor.onetracklife.R.layout.food_catalog_recent_fragment, container, false);
        }

        initViews(rootView);
        initRecyclerView(rootView);

        // The presenter survives view recreation; it is reattached and reloaded on every
        // onCreateView.
        if (foodCatalogRecentPresenter == null) {
            foodCatalogRecentPresenter = new FoodCatalogRecentPresenter();
        }
        foodCatalogRecentPresenter.attachView(this);
        foodCatalogRecentPresenter.loadData();

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        foodCatalogRecentPresenter.detachView();
    }

    @Override
    public void clickSelect(boolean flagAddSelectedItem) {
        if (foodCatalogRecentPresenter != null &&
                foodDataModels != null &&
                foodCatalogRecentRecyclerViewAdapter != null &&
                recyclerViewRecentFood != null) {
            // Without the meal bundle (date and meal type) there is no meal to add to.
            if (flagAddSelectedItem && getArguments() != null && getArguments().getBundle("bundle") != null) {
                // Flag i pairs with item i-1; flag 0 stays false, so i-1 is never -1.
                for (int i = 0; i < flagClickItem.length; i++) {
                    if (flagClickItem[i]) {
                        foodCatalogRecentPresenter.loadDataByFoodIdAndFoodType(getArguments().getBundle("bundle"),
                                foodDataModels.get(i - 1).getId(),
                                foodDataModels.get(i - 1).getFoodType());
                    }
                }
            }
            if (foodDataModels != null) {
                foodCatalogRecentRecyclerViewAdapter.notifyDataSetChanged();
                ItemClickSupport.addTo(recyclerViewRecentFood)
                        .setOnItemClickListener(itemClickListener);
                // A fresh array clears every selection flag for the current list length.
                flagClickItem = new boolean[foodDataModels.size() + 1];
            }
            countClickItem = 0;
            ((ITitleToolbar) getActivity()).setTitleToolbar(countClickItem);
        }
    }

    @Override
    public void deleteSelectItem() {
        if (flagClickItem != null && foodDataModels != null && foodCatalogRecentPresenter != null) {
            List<String> selectItem = new ArrayList<>();
            for (int i = 1; i < flagClickItem.length; i++) {
                if (flagClickItem[i]) {
                    selectItem.add(foodDataModels.get(i - 1).getId());
                }
            }
            // The presenter answers with the remaining items through showData.
            foodCatalogRecentPresenter.deleteData(selectItem);
            clickSelect(false);
        }
    }

    @Override
    public void showData(FoodListViewDataModel foodListViewDataModel) {
        // When the list is empty, foodDataModels and flagClickItem keep their previous values.
        if (foodListViewDataModel.getList() == null || foodListViewDataModel.getList().size() == 0){
            recyclerViewRecentFood.setVisibility(View.GONE);
            linearLayoutNoItem.setVisibility(View.VISIBLE);
        } else {
            foodDataModels = foodListViewDataModel.getList();
            // One extra slot because the adapter puts a header at position 0.
            flagClickItem = new boolean[foodDataModels.size() + 1];

            linearLayoutNoItem.setVisibility(View.GONE);
            recyclerViewRecentFood.setVisibility(View.VISIBLE);
            // A new adapter is built for each delivered list rather than updating the old one.
            foodCatalogRecentRecyclerViewAdapter = new FoodCatalogRecentRecyclerViewAdapter(getContext(),
                                                                                             foodListViewDataModel.getList());
            recyclerViewRecentFood.setAdapter(foodCatalogRecentRecyclerViewAdapter);
            ItemClickSupport.addTo(recyclerViewRecentFood)
                    .setOnItemClickListener(itemClickListener)
                    .setOnItemLongClickListener((recyclerView, position, v) -> {
                        ItemClickSupport.addTo(recyclerViewRecentFood)
                                .setOnItemClickListener(itemLongClickListener);
                        return false;
                    });
        }
    }

    private void initRecyclerView(View view) {
        recyclerViewRecentFood = (RecyclerView) view.findViewById(com.talsanor.onetracklife.R.id.food_catalog_recent_fragment_recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerViewRecentFood.setLayoutManager(linearLayoutManager);
        recyclerViewRecentFood.setHasFixedSize(true);
        // Caps the recycled-view pool for view type 1 at 6 views.
        recyclerViewRecentFood.getRecycledViewPool().setMaxRecycledViews(1, 6);
    }

    private void initViews(View view) {
        linearLayoutNoItem = (LinearLayout) view.findViewById(com.talsanor.onetracklife.R.id.food_catalog_recent_fragment_no_recent_no_item_container);
        buttonGoToCatalogIfNoItem = (Button) view.
                findViewById(com.talsanor.onetracklife.R.id.food_catalog_recent_fragment_no_recent_button_go_to_catalog);

        // Switches the host's tab to the catalog; the host must be a FoodCatalogActivity for this
        // cast.
        buttonGoToCatalogIfNoItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((FoodCatalogActivity) getActivity()).changeViewpagerTab(FoodCatalogActivity.TabType.CATALOG);
            }
        });
    }
}
