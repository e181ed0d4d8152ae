/*
 * Shows the user's favourite foods in a RecyclerView, with the work split between this fragment
 * and FoodCatalogFavoritePresenter. The fragment attaches itself to the presenter and asks for the
 * favourites. The presenter answers through showFavoriteFood, which shows either the list or an
 * empty state. Tapping a row opens FoodCatalogItemActivity in add mode. A long press swaps in a
 * selection listener that tracks chosen rows in flagClickItem and countClickItem and shows the
 * count in the activity toolbar. The activity ends selection through clickSelect or
 * deleteSelectItem, and rows map to data with an offset of one: adapter position p is
 * foodDataModels.get(p - 1), and position 0 is never treated as an item.
 */
package com.quadaza.archClean.presentation.food.foodCatalog.foodCatalog.foodCatalogFavorite;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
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
import com.quadaza.archClean.presentation.food.food_new_product.DialogNewProduct;
import com.quadaza.food.models.FoodListViewDataModel;
import com.quadaza.food.models.FoodListViewItemDataModel;
import com.quadaza.presentationLayer.utils.recyclerview.ItemClickSupport;
import com.quadaza.ui.view.TextView.CustomTextView;

import java.util.ArrayList;
import java.util.List;

public class FoodCatalogFavoriteFrg extends Fragment implements FoodCatalogFavoriteContract.IFoodCatalogFavoriteView
        , IClickListenerFrg, View.OnClickListener {
    public static final String FRAGMENT_TAG = "FoodCatalogFavoriteFrg";
    private FoodCatalogRecentRecyclerViewAdapter foodCatalogRecentRecyclerViewAdapter;
    private RecyclerView recyclerViewFavoriteFood;
    private LinearLayout linearLayoutFavorite, linearLayoutNoItem, linearLayoutAddProduct, linearLayoutNoItemCatalog;
    private View viewNoItem, anchorForPopup;
    private Button buttonGoToCatalogIfNoItem, buttonGoToAddProduct;
    @Nullable
    private ArrayList<FoodListViewItemDataModel> foodDataModels;
    /**
     * Sized to the list length plus one so that an index equals an adapter position; index 0 stays
     * false. For example, three favourites give a four-slot array, and tapping position 2 toggles
     * the flag for foodDataModels.get(1).
     */
    private boolean[] flagClickItem;
    /**
     * Number of true entries in flagClickItem. Every toggle changes both together, and every reset
     * sets it to 0 before the flag array is rebuilt.
     */
    private int countClickItem = 0;
    private FoodCatalogFavoritePresenter foodCatalogFavoritePresenter;
    private CardView cardViewSpinner;
    private CustomTextView ctvType;
    private DialogNewProduct dialogNewProduct;
    /**
     * Kept across view re-creation, so the layout is inflated only once per fragment instance
     * while the views are looked up again on each onCreateView.
     */
    View rootView = null;
    private FoodListViewDataModel foodListViewDataModel;

    /**
     * The caller's bundle is nested under the key "bundle". It is later forwarded unchanged to the
     * item activity and to the presenter when selected items are loaded.
     */
    public static FoodCatalogFavoriteFrg newInstance(Bundle viewpagerBundle) {
        Bundle bundle = new Bundle();
        bundle.putBundle("bundle", viewpagerBundle);

        FoodCatalogFavoriteFrg foodCatalogFavoriteFrg = new FoodCatalogFavoriteFrg();
        foodCatalogFavoriteFrg.setArguments(bundle);
        return foodCatalogFavoriteFrg;
    }


    /**
     * Position 0 is ignored, and any other position p reads item p - 1. The extras carry that
     * item's id and food type plus the add view mode, and the nested bundle is forwarded only when
     * one was supplied.
     */
    private ItemClickSupport.OnItemClickListener itemClickListener = (recyclerView, position, v) -> {
        if (position != 0) {

            Intent intent = new Intent(getActivity(), FoodCatalogItemActivity.class);
            intent.putExtra("FoodCatalogItemActivityFood_ID_KEY", foodDataModels.get(position - 1).getId());
            intent.putExtra("FoodCatalogItemActivityFood_TYPE_KEY", foodDataModels.get(position - 1).getFoodType());
            intent.putExtra("FoodCatalogItemActivityFood_VIEW_MODE_KEY", FoodCatalogItemViewModel.ViewMode.AddMode);
            if (getArguments().getBundle("bundle") != null)
                intent.putExtra("bundle", getArguments().getBundle("bundle"));
            startActivity(intent);
        }
    };
    /**
     * Toggles the tapped row's highlight and flag. When the count drops back to 0, the normal tap
     * listener is restored, so deselecting the last row leaves selection mode. The toolbar gets
     * the new count in both cases.
     */
    private ItemClickSupport.OnItemClickListener selectionClickListener = (recyclerView, position, v) -> {
        if (position != 0) {
            if (flagClickItem[position]) {
                v.setBackgroundColor(getResources().getColor(R.color.bg));
                countClickItem--;
                flagClickItem[position] = false;
            } else {
                v.setBackgroundColor(getResources().getColor(R.color.gray0));
                countClickItem++;
                flagClickItem[position] = true;
            }
            if (countClickItem == 0) {
                ItemClickSupport.addTo(recyclerViewFavoriteFood).setOnItemClickListener(itemClickListener);
                ((ITitleToolbar) getActivity()).setTitleToolbar(countClickItem);
            } else {
                ((ITitleToolbar) getActivity()).setTitleToolbar(countClickItem);
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(com.talsanor.onetracklife.R.layout.food_catalog_favorite_fragment, container, false);
        }
        initViews(rootView);

        initRecyclerView(rootView);
        // The presenter is created once and outlives view re-creation. It is attached on every
        // onCreateView and detached only in onDestroy.
        if (foodCatalogFavoritePresenter == null) {
            foodCatalogFavoritePresenter = new FoodCatalogFavoritePresenter();
        }
        foodCatalogFavoritePresenter.attachView(this);
        foodCatalogFavoritePresenter.loadFavoriteFood();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so changes made while the fragment was hidden show up when it
        // returns.
        foodCatalogFavoritePresenter.loadFavoriteFood();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        foodCatalogFavoritePresenter.detachView();
    }

    /**
     * Leaves selection mode. When isClick is true, it first asks the presenter to load every
     * selected item. Returns early while no non-empty list is shown.
     */
    @Override
    public void clickSelect(boolean isClick) {
        if (foodCatalogFavoritePresenter == null) {
            return;
        }
        if (foodDataModels == null) {
            return;
        }
        if (foodCatalogRecentRecyclerViewAdapter == null) {
            return;
        }
        if (recyclerViewFavoriteFood == null) {
            return;
        }
        if (isClick) {
            // The selection listener never sets index 0, so every true entry has its data item at
            // i - 1.
            for (int i = 0; i < flagClickItem.length; i++) {
                if (flagClickItem[i] == true) {
                    foodCatalogFavoritePresenter.loadDataByFoodIdAndFoodType(getArguments().getBundle("bundle"),
                            foodDataModels.get(i - 1).getId(), foodDataModels.get(i - 1).getFoodType());
                }
            }
        }
        // The order matters: the count is cleared and the normal tap listener restored before the
        // toolbar is told 0. The fresh flag array then drops the old selection with the same
        // list-plus-one size.
        countClickItem = 0;
        foodCatalogRecentRecyclerViewAdapter.notifyDataSetChanged();
        ItemClickSupport.addTo(recyclerViewFavoriteFood).setOnItemClickListener(itemClickListener);
        ((ITitleToolbar) getActivity()).setTitleToolbar(countClickItem);
        flagClickItem = new boolean[foodDataModels.size() + 1];
    }

    @Override
    public void deleteSelectItem() {
        if (foodDataModels == null) {
            return;
        }
        if (foodCatalogFavoritePresenter == null) {
            return;
        }
        // Only positions 1 to the end are scanned. After the ids are sent to the presenter,
        // clickSelect(false) leaves selection mode without loading anything.
        if (flagClickItem != null) {
            List<String> foodIds = new ArrayList<>();
            for (int i = 1; i < flagClickItem.length; i++) {
                if (flagClickItem[i] == true) {
                    foodIds.add(foodDataModels.get(i - 1).getId());
                }
            }
            foodCatalogFavoritePresenter.deleteData(foodIds);
            clickSelect(false);
        }
    }

    private void initViews(View v) {
        linearLayoutNoItem = (LinearLayout) v.findViewById(com.talsanor.onetracklife.R.id.food_catalog_favorite_fragment_no_favorite_no_item_container);
        linearLayoutNoItemCatalog = (LinearLayout) v.findViewById(com.talsanor.onetracklife.R.id.food_catalog_favorite_fragment_no_favorite_no_item_catalog);
        linearLayoutAddProduct = (LinearLayout) v.findViewById(com.talsanor.onetracklife.R.id.food_catalog_favorite_fragment_add_product);
        linearLayoutAddProduct.setOnClickListener(this);
        linearLayoutFavorite = (LinearLayout) v.findViewById(com.talsanor.onetracklife.R.id.food_catalog_favorite_fragment);
        viewNoItem = v.findViewById(com.talsanor.onetracklife.R.id.food_catalog_favorite_fragment_view);
        anchorForPopup = v.findViewById(com.talsanor.onetracklife.R.id.anchorForPopup);
        cardViewSpinner = (CardView) v.findViewById(com.talsanor.onetracklife.R.id.cardViewSpinner);

        ctvType = (CustomTextView) v.findViewById(com.talsanor.onetracklife.R.id.food_catalog_item_textView_type);
        ctvType.setOnClickListener(this);


        buttonGoToCatalogIfNoItem = (Button) v.findViewById(com.talsanor.onetracklife.R.id.food_catalog_favorite_fragment_no_favorite_button_go_to_catalog);
        buttonGoToCatalogIfNoItem.setOnClickListener(this);
        buttonGoToAddProduct = (Button) v.findViewById(com.talsanor.onetracklife.R.id.food_catalog_favorite_fragment_add_recipe_button_go_to_catalog);
        buttonGoToAddProduct.setOnClickListener(this);
    }

    private void initRecyclerView(View v) {
        recyclerViewFavoriteFood = (RecyclerView) v.findViewById(com.talsanor.onetracklife.R.id.food_catalog_favorite_fragment_recycler_view);
        recyclerViewFavoriteFood.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerViewFavoriteFood.setHasFixedSize(true);
        // Lets the shared pool hold up to six recycled views of view type 1.
        recyclerViewFavoriteFood.getRecycledViewPool().setMaxRecycledViews(1, 6);
    }

    @Override
    public void onClick(View v) {
        // Both the add-product row and the add button go through the presenter, which is expected
        // to call back showDialogNewProduct. The go-to-catalog button switches the host activity's
        // pager to the catalog tab.
        switch (v.getId()) {
            case com.talsanor.onetracklife.R.id.food_catalog_item_textView_type:
                showPopupMenu();
                break;
            case com.talsanor.onetracklife.R.id.food_catalog_favorite_fragment_add_product:
            case com.talsanor.onetracklife.R.id.food_catalog_favorite_fragment_add_recipe_button_go_to_catalog:
                foodCatalogFavoritePresenter.showDialogNewProduct();
                break;
            case com.talsanor.onetracklife.R.id.food_catalog_favorite_fragment_no_favorite_button_go_to_catalog:
                ((FoodCatalogActivity) getActivity()).changeViewpagerTab(FoodCatalogActivity.TabType.CATALOG);
                break;
        }
    }

    @Override
    public void showDialogNewProduct() {
        // The null check stops a second dialog from stacking on one that is already open. The
        // dismiss callback clears the field so the next request can open a new dialog, and it
        // resets the toolbar count to 0.
        if (dialogNewProduct == null) {
            dialogNewProduct = new DialogNewProduct();
            dialogNewProduct.setDismissListener(new DialogNewProduct.OnDismissListener() {
                @Override
                public void doByDismissed() {
                    dialogNewProduct = null;
                    ((ITitleToolbar) getActivity()).setTitleToolbar(0);
                }

                @Override
                public void modelComplete() {
                }
            });
            dialogNewProduct.show(getActivity().getSupportFragmentManager(), "newProduct");
        }
    }

    @Override
    public void showFavoriteFood(FoodListViewDataModel foodListViewDataModel) {
        this.foodListViewDataModel = foodListViewDataModel;
        // A null or empty list sets foodDataModels and flagClickItem to null, which makes
        // clickSelect and deleteSelectItem return early.
        if (foodListViewDataModel.getList() == null || foodListViewDataModel.getList().size() == 0) {
            foodDataModels = null;
            flagClickItem = null;
            linearLayoutFavorite.setVisibility(View.GONE);
            linearLayoutNoItem.setVisibility(View.VISIBLE);
        } else {
            foodDataModels = foodListViewDataModel.getList();
            flagClickItem = new boolean[foodDataModels.size() + 1];
            // The toolbar is shared with the other tabs, so it is reset only when this tab's own
            // selection is dropped.
            if (countClickItem != 0) {
                countClickItem = 0;
                ((ITitleToolbar) getActivity()).setTitleToolbar(countClickItem);
            }

            linearLayoutNoItem.setVisibility(View.GONE);
            viewNoItem.setVisibility(View.GONE);
            linearLayoutFavorite.setVisibility(View.VISIBLE);
            // A new adapter is built on every load. Listeners are re-registered so the list starts
            // in normal tap mode, with a long press switching to selection.
            foodCatalogRecentRecyclerViewAdapter = new FoodCatalogRecentRecyclerViewAdapter(getContext(), foodListViewDataModel.getList());
            recyclerViewFavoriteFood.setAdapter(foodCatalogRecentRecyclerViewAdapter);

            // Returning false leaves the long press unconsumed, so Android still delivers the
            // click on release. That click now reaches selectionClickListener and marks the
            // pressed row as the first selection.
            ItemClickSupport.addTo(recyclerViewFavoriteFood).setOnItemClickListener(itemClickListener).setOnItemLongClickListener((recyclerView, position, v) -> {
                ItemClickSupport.addTo(recyclerViewFavoriteFood).setOnItemClickListener(selectionClickListener);
                return false;
            });
        }
    }

    /**
     * Every choice relabels the type text. Only the recipes and product entries also toggle the
     * empty-state views and rebuild the adapter and tap listeners from foodDataModels; the
     * remaining entries leave the list as it is.
     */
    public void showPopupMenu() {
        PopupMenu popupMenuType;
        popupMenuType = new PopupMenu(getContext(), anchorForPopup);
        popupMenuType.getMenuInflater().inflate(com.talsanor.onetracklife.R.menu.food_catalog_favorite_item, popupMenuType.getMenu());
        popupMenuType.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case com.talsanor.onetracklife.R.id.popular:
                    ctvType.setText(item.getTitle());
                    break;
                case com.talsanor.onetracklife.R.id.recipes:
                    ctvType.setText(item.getTitle());
                    // foodDataModels is null while no non-empty list is shown.
                    if (foodDataModels != null) {
                        recyclerViewFavoriteFood.setVisibility(View.VISIBLE);
                        linearLayoutNoItem.setVisibility(View.GONE);
                        linearLayoutAddProduct.setVisibility(View.VISIBLE);
                    } else {
                        recyclerViewFavoriteFood.setVisibility(View.GONE);
                        linearLayoutNoItem.setVisibility(View.VISIBLE);
                        linearLayoutNoItemCatalog.setVisibility(View.GONE);
                    }
                    foodCatalogRecentRecyclerViewAdapter = new FoodCatalogRecentRecyclerViewAdapter(getContext(), foodDataModels);
                    recyclerViewFavoriteFood.setAdapter(foodCatalogRecentRecyclerViewAdapter);
                    ItemClickSupport.addTo(recyclerViewFavoriteFood).setOnItemClickListener(itemClickListener).setOnItemLongClickListener((recyclerView, position, v) -> {
                        ItemClickSupport.addTo(recyclerViewFavoriteFood).setOnItemClickListener(selectionClickListener);
                        return false;
                    });
                    break;
                case com.talsanor.onetracklife.R.id.product:
                    ctvType.setText(item.getTitle());
                    // The add-product row is hidden for products, while the recipes branch shows
                    // it whenever a list is present.
                    linearLayoutAddProduct.setVisibility(View.GONE);
                    if (foodDataModels != null) {
                        recyclerViewFavoriteFood.setVisibility(View.VISIBLE);
                        linearLayoutNoItem.setVisibility(View.GONE);
                    } else {
                        linearLayoutFavorite.setVisibility(View.GONE);
                        recyclerViewFavoriteFood.setVisibility(View.GONE);
                        linearLayoutNoItem.setVisibility(View.VISIBLE);
                        linearLayoutNoItemCatalog.setVisibility(View.VISIBLE);
                    }
                    foodCatalogRecentRecyclerViewAdapter = new FoodCatalogRecentRecyclerViewAdapter(getContext(), foodDataModels);
                    recyclerViewFavoriteFood.setAdapter(foodCatalogRecentRecyclerViewAdapter);
                    ItemClickSupport.addTo(recyclerViewFavoriteFood).setOnItemClickListener(itemClickListener).setOnItemLongClickListener((recyclerView, position, v) -> {
                        ItemClickSupport.addTo(recyclerViewFavoriteFood).setOnItemClickListener(selectionClickListener);
                        return false;
                    });
                    break;
                case com.talsanor.onetracklife.R.id.food:
                    ctvType.setText(item.getTitle());
                    break;
                case com.talsanor.onetracklife.R.id.cafe:
                    ctvType.setText(item.getTitle());
                    break;
            }
            // The adapter can still be null if no list has been shown and a label-only entry was
            // picked, so the refresh is guarded.
            if (foodCatalogRecentRecyclerViewAdapter != null) {
                foodCatalogRecentRecyclerViewAdapter.notifyDataSetChanged();
            }
            return false;
        });
        popupMenuType.show();
    }
}
