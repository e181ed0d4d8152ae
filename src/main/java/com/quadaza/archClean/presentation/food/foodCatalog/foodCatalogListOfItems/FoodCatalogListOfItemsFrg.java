/*
 * Shows the food items that match a search and pages more in as the user flings past the bottom.
 * onCreateView builds the list, attaches the presenter and asks it for the first page. The
 * presenter answers through showListOfItems, which sets the adapter and the page limits. Paging
 * takes two steps: the endless scroll listener only records the page number, and the fling
 * listener then requests that page when the list cannot scroll further and no load is running.
 * Progress events from the presenter's stream are handled only between onResume and onPause.
 */
package com.quadaza.archClean.presentation.food.foodCatalog.foodCatalogListOfItems;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.quadaza.archClean.presentation.food.foodCatalog.foodCatalog.foodCatalogRecent.adapters.FoodCatalogRecentRecyclerViewAdapter;
import com.quadaza.archClean.presentation.food.foodCatalog.foodCatalogListOfItems.models.FoodCatalogListOfItemsViewModel;
import com.quadaza.archClean.presentation.food.food_info_product.model.FoodCatalogItemViewModel;
import com.quadaza.archClean.presentation.food.food_info_product.view.FoodCatalogItemActivity;
import com.quadaza.archClean.presentation.food.universalClasses.listeners.EndlessRecyclerOnScrollListener;
import com.quadaza.archClean.presentation.food.universalClasses.listeners.RecyclerItemClickListener;
import com.quadaza.food.models.FoodListViewItemDataModel;
import com.quadaza.food.ui.fragments.ProgressDialogFragment;
import com.quadaza.food.ui.swipe.MySwipeRefreshLayout;
import com.talsanor.onetracklife.R;
import com.test.i_larin.onetrakutils.valsarex_analytics.EventAnalytics;
import com.test.i_larin.onetrakutils.valsarex_analytics.ValsarexAnalytics;

import java.util.ArrayList;

import rx.Subscriber;
import rx.Subscription;

public class FoodCatalogListOfItemsFrg extends Fragment implements FoodCatalogListOfItemsContract.IFoodCatalogListOfItemsView {
    public final static String FRAGMENT_TAG = "FoodCatalogListOfItemsFrg";
    public static final String SEARCH_TEXT = "FoodCatalogListOfItemsFrgSearchText";
    public static final String SEARCH_TYPE = "FoodCatalogListOfItemsFrgSearchType";

    private RecyclerView recyclerViewListOfItems;
    private MySwipeRefreshLayout mSwipeRefreshLayout;
    private String searchText;
    private FoodCatalogListOfItemsViewModel.SearchType searchType;
    private FoodCatalogListOfItemsPresenter foodCatalogListOfItemsPresenter;
    private FoodCatalogRecentRecyclerViewAdapter foodCatalogListOfItemsRecyclerViewAdapter;
    private ProgressDialogFragment progressDialog = null;

    /**
     * Page limit for a search with one source. It is used only while pagesCount is null.
     */
    private int pageCount;
    /**
     * Page number last reported by the endless scroll listener. Requests send it minus one.
     */
    private int currentPage;
    /**
     * Two per-source page limits, set when the view model reports them. When this is non-null it
     * replaces pageCount in the fling logic.
     */
    private int[] pagesCount;
    /**
     * Held so onPause can stop event delivery. A new subscription is made on every onResume.
     */
    private Subscription presenterSubscription;

    public FoodCatalogListOfItemsFrg() {
    }

    /**
     * Search text and type go under this class's own keys. The caller's bundle is nested under
     * "bundle" and later forwarded to the item screen.
     */
    public static FoodCatalogListOfItemsFrg newInstance(String searchText, FoodCatalogListOfItemsViewModel.SearchType searchType, Bundle intent) {
        Bundle args = new Bundle();

        args.putString(SEARCH_TEXT, searchText);
        args.putSerializable(SEARCH_TYPE, searchType);
        args.putBundle("bundle", intent);

        FoodCatalogListOfItemsFrg foodCatalogListOfItemsFrg = new FoodCatalogListOfItemsFrg();
        foodCatalogListOfItemsFrg.setArguments(args);

        return foodCatalogListOfItemsFrg;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.food_catalog_list_of_items_fragment, container, false);

        initViews(rootView);
        initRecyclerView(rootView);

        // The presenter survives view recreation on the same fragment instance, so it is reused
        // and only re-attached to the new view.
        if (foodCatalogListOfItemsPresenter == null) {
            foodCatalogListOfItemsPresenter = new FoodCatalogListOfItemsPresenter();
        }

        foodCatalogListOfItemsPresenter.attachView(this);

        // Without search text no load is started and the list stays empty.
        if (getArguments() != null) {
            if (getArguments().getString(SEARCH_TEXT) != null) {
                searchText = getArguments().getString(SEARCH_TEXT);
                searchType = (FoodCatalogListOfItemsViewModel.SearchType) getArguments().getSerializable(SEARCH_TYPE);
                foodCatalogListOfItemsPresenter.loadListOfItemBySearchText(searchText, searchType);
            }
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        subscribeToPresenter();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Null only if onPause runs before any onResume.
        if (presenterSubscription != null) {
            presenterSubscription.unsubscribe();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        foodCatalogListOfItemsPresenter.detachView();
    }

    @Override
    public void hideMoreItemsProgress() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void hideProgress() {
        // Clearing the field lets the next showProgress create a new dialog. A repeated hide does
        // nothing.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void showError() {
        Toast.makeText(getContext(), "\u041e\u0442\u0441\u0443\u0442\u0441\u0442\u0432\u0443\u0435\u0442 \u043f\u043e\u0434\u043a\u043b\u044e\u0447\u0435\u043d\u0438\u0435 \u043a \u0441\u0435\u0442\u0438 \u0438\u043d\u0442\u0435\u0440\u043d\u0435\u0442!", Toast.LENGTH_LONG).show();
    }

    @Override
    public void showErrorAndDestroyView() {
        Toast.makeText(getContext(), "\u041e\u0442\u0441\u0443\u0442\u0441\u0442\u0432\u0443\u0435\u0442 \u043f\u043e\u0434\u043a\u043b\u044e\u0447\u0435\u043d\u0438\u0435 \u043a \u0441\u0435\u0442\u0438 \u0438\u043d\u0442\u0435\u0440\u043d\u0435\u0442!", Toast.LENGTH_LONG).show();
        // Detaches from the presenter and then closes the hosting activity, which ends the whole
        // search screen and not just this fragment.
        foodCatalogListOfItemsPresenter.detachView();
        getActivity().finish();
    }

    @Override
    public void showListOfItems(final FoodCatalogListOfItemsViewModel foodCatalogListOfItemsViewModel) {
        // The pool is keyed by view type, and these calls use layout ids as the type values. They
        // keep at most 1 spare header view and 20 spare food row views.
        recyclerViewListOfItems.getRecycledViewPool().setMaxRecycledViews(R.layout.food_catalog_nutrients_header, 1);
        recyclerViewListOfItems.getRecycledViewPool().setMaxRecycledViews(R.layout.food_catalog_recent_recycler_view_item_food, 20);
        foodCatalogListOfItemsRecyclerViewAdapter = new FoodCatalogRecentRecyclerViewAdapter(getContext(), foodCatalogListOfItemsViewModel.getList());
        // A view model with two page limits leaves pageCount untouched, and one with a single
        // limit leaves pagesCount untouched. The fling listener picks the mode by checking whether
        // pagesCount is null.
        if (foodCatalogListOfItemsViewModel.getPageCounts() == null) {
            pageCount = foodCatalogListOfItemsViewModel.getPageCount();
        } else pagesCount = foodCatalogListOfItemsViewModel.getPageCounts();
        // The water header is enabled only when the first item is water. The size check avoids
        // calling get(0) on an empty result.
        if (foodCatalogListOfItemsViewModel.getList().size() > 0) {
            if (foodCatalogListOfItemsViewModel.getList().get(0).isWater()) {
                foodCatalogListOfItemsRecyclerViewAdapter.setWaterHeader(true);
            }
        }
        recyclerViewListOfItems.setAdapter(foodCatalogListOfItemsRecyclerViewAdapter);
        recyclerViewListOfItems.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Position 0 is a header row, so it opens nothing. Rows after the food
                        // header are shifted by two headers and rows before it by one. For
                        // example, with the food header at 5, position 3 opens list index 2,
                        // position 7 opens index 5, and position 5 opens nothing. A header
                        // position of 0 or less means there is a single header, so every row maps
                        // to position minus one.
                        if (position != 0) {
                            if (foodCatalogListOfItemsRecyclerViewAdapter.getFoodHeaderPos() > 0) {
                                if (position > foodCatalogListOfItemsRecyclerViewAdapter.getFoodHeaderPos()) {
                                    openItemCatalog(position - 2, foodCatalogListOfItemsViewModel);
                                } else if (position < foodCatalogListOfItemsRecyclerViewAdapter.getFoodHeaderPos()) {
                                    openItemCatalog(position - 1, foodCatalogListOfItemsViewModel);
                                }
                            } else openItemCatalog(position - 1, foodCatalogListOfItemsViewModel);
                        }
                    }
                })
        );
    }

    @Override
    public void showMoreItem(ArrayList<FoodListViewItemDataModel> moreFoodItem) {
        // Requires showListOfItems to have run first, because that method creates the adapter this
        // appends to.
        foodCatalogListOfItemsRecyclerViewAdapter.addMoreItem(moreFoodItem);
    }

    @Override
    public void showMoreItemsProgress() {
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void showProgress() {
        if (progressDialog == null) {
            // The null check stops repeated SHOW_PROGRESS events from stacking dialogs. The dialog
            // is shown on the child fragment manager, so it belongs to this fragment.
            progressDialog = ProgressDialogFragment.newInstance("", true, false);
            progressDialog.show(getChildFragmentManager(), "progressDialog");
        }
    }

    private void initRecyclerView(View view) {
        recyclerViewListOfItems = (RecyclerView) view.findViewById(R.id.food_catalog_recent_fragment_recycler_view);
        recyclerViewListOfItems.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerViewListOfItems.setHasFixedSize(true);
        recyclerViewListOfItems.addOnScrollListener(new EndlessRecyclerOnScrollListener((LinearLayoutManager) recyclerViewListOfItems.getLayoutManager()) {
            @Override
            public void onLoadMore(int current_page) {
                currentPage = current_page;
            }
        });
        recyclerViewListOfItems.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                // A request is made only when the list is at its bottom and the refreshing
                // indicator is off. That indicator, set by showMoreItemsProgress, acts as the
                // in-flight flag, so repeated flings during a load send no duplicates.
                if (!mSwipeRefreshLayout.canChildScrollDown()) {
                    if (!mSwipeRefreshLayout.isRefreshing()) {
                        if (pagesCount == null) {
                            // Single source: pages up to pageCount are requested as index
                            // currentPage - 1.
                            if (currentPage <= pageCount) {
                                foodCatalogListOfItemsPresenter.loadMoreItemBySearchTextAndPage(searchText, new int[]{currentPage - 1}, searchType);
                            }
                        } else {
                            int max;

                            // max is the larger of the two limits, so paging continues until both
                            // sources are exhausted.
                            if (pagesCount[0] < pagesCount[1])
                                max = pagesCount[1];
                            else max = pagesCount[0];

                            if (currentPage <= max) {
                                // Once one source has run out, only the other is requested, with
                                // -1 marking the exhausted side. While both still have pages they
                                // are requested together. With limits {3, 5}: currentPage 2 sends
                                // {1, 1}, currentPage 4 sends {-1, 3}, and currentPage 6 exceeds
                                // max and sends nothing.
                                if (currentPage > pagesCount[1]) {
                                    foodCatalogListOfItemsPresenter.loadMoreItemBySearchTextAndPage(searchText, new int[]{currentPage - 1, -1}, searchType);
                                }
                                if (currentPage > pagesCount[0]) {
                                    foodCatalogListOfItemsPresenter.loadMoreItemBySearchTextAndPage(searchText, new int[]{-1, currentPage - 1}, searchType);
                                }

                                if (currentPage <= pagesCount[0] && currentPage <= pagesCount[1]) {
                                    foodCatalogListOfItemsPresenter.loadMoreItemBySearchTextAndPage(searchText, new int[]{currentPage - 1, currentPage - 1}, searchType);
                                }
                            }
                        }
                    }
                }
                // Returning false leaves the fling to the RecyclerView's default handling, so the
                // list still scrolls.
                return false;
            }
        });
    }

    private void initViews(View rootView) {
        mSwipeRefreshLayout = (MySwipeRefreshLayout) rootView.findViewById(R.id.refresh);
        mSwipeRefreshLayout.setColorScheme(com.example.onboarding.R.color.food, com.example.onboarding.R.color.steps1,
                com.example.onboarding.R.color.steps, com.example.onboarding.R.color.aerobic);
        // Disabled so the pull gesture never starts a refresh. The layout serves only as the
        // paging indicator.
        mSwipeRefreshLayout.setEnabled(false);
    }

    /**
     * position is an index into the view model's list after the header offsets have been removed.
     */
    private void openItemCatalog(final int position, final FoodCatalogListOfItemsViewModel foodCatalogListOfItemsViewModel) {
        ValsarexAnalytics.Companion.send(EventAnalytics.TAP_LIST_ITEM_CAL_CONS);
        Intent myIntent = new Intent(getActivity(), FoodCatalogItemActivity.class);
        myIntent.putExtra("FoodCatalogItemActivityFood_ID_KEY", foodCatalogListOfItemsViewModel.getList().get(position).getId());
        myIntent.putExtra("FoodCatalogItemActivityFood_TYPE_KEY", foodCatalogListOfItemsViewModel.getList().get(position).getFoodType());
        myIntent.putExtra("FoodCatalogItemActivityFood_VIEW_MODE_KEY", FoodCatalogItemViewModel.ViewMode.AddMode);

        // The bundle this screen was launched with is forwarded unchanged to the item screen.
        if (getArguments().getBundle("bundle") != null) {
            myIntent.putExtra("bundle", getArguments().getBundle("bundle"));
        }

        startActivity(myIntent);
    }

    private void subscribeToPresenter() {
        presenterSubscription = foodCatalogListOfItemsPresenter.getReplaySubject()
                .subscribe(new Subscriber<FoodCatalogListOfItemsPresenter.PresenterEvents>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();

                    }

                    @Override
                    public void onNext(FoodCatalogListOfItemsPresenter.PresenterEvents events) {
                        switch (events) {
                            case HIDE_PROGRESS:
                                hideProgress();
                                break;
                            case SHOW_PROGRESS:
                                showProgress();
                        }

                    }
                });
    }
}
