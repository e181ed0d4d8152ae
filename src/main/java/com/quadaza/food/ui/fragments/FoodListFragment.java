/*
 * Shows a searchable list of food items and loads results one page at a time. The static helpers
 * build the arguments bundle that onCreateView reads for the search bar flag, the hint and the
 * search type; onCreateView then wires the views and binds listData, taken from the field or from
 * the list saved in the arguments. Keyboard action, search button and search dialog all go through
 * startSearch, which resets paging and asks the FoodListFragmentEvents callback for page 0.
 * Dragging the list upward past its end calls onRefresh, which asks for the next page while the
 * page counts recorded for that text allow it. Results enter through setListData, which builds a
 * new adapter, or addListData, which appends to the list and stops the refresh indicator.
 */
package com.quadaza.food.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.quadaza.ControlAccessHelper;
import com.quadaza.food.models.FoodListViewItemDataModel;
import com.quadaza.food.ui.FoodActivity;
import com.quadaza.food.ui.adapters.FoolListFragmentAdapter;
import com.quadaza.food.ui.swipe.MySwipeRefreshLayout;
import com.quadaza.food.ui.views.SearchBox;
import com.obletix.dialog.IDialogFragment;
import com.talsanor.onetracklife.R;

import java.util.ArrayList;
import java.util.Hashtable;

public class FoodListFragment extends BaseFoodActionBarFragment implements MySwipeRefreshLayout.OnRefreshListener {
    private MySwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Backing list for the adapter and the item click handler. It is null until data arrives, and
     * before onCreateView it is only stored and is bound later.
     */
    private ArrayList<FoodListViewItemDataModel> listData;
    /**
     * Index of the last page requested for lastSearchRequest. setLastSearchRequest resets it to 0
     * and onRefresh increments it.
     */
    private int currentPage = 0;
    /**
     * Page counts per search text, set from outside through setPageCountForFatsecret. Hashtable
     * rejects null keys and values, so a null search text or count throws NullPointerException.
     */
    private Hashtable<String, Integer> fatsecretPagesForRequest = new Hashtable<>();
    private FoodListFragmentEvents foodListFragmentEvents = null;
    private FoolListFragmentAdapter foolListFragmentAdapter = null;
    private String hint = null;
    private String lastSearchRequest = null;


    /**
     * Passes the tapped row's item to the callback. Position indexes listData directly, which
     * matches the rows because initData builds the adapter over that same list.
     */
    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (foodListFragmentEvents != null) {
                foodListFragmentEvents.onItemClicked(listData.get(position));
            }
        }
    };

    private ListView listView = null;
    private Hashtable<String, Integer> valsarexPagesForRequest = new Hashtable<>();
    private int valsarexSearchType = VALSAREX_TYPE_SEARCH_FOOD_NAME;


    private SearchBox searchBox = null;
    private SearchFoodDialog searchFoodDialog = null;
    private boolean showSearchBar = false;

    public static final String SEARCH_HINT_KEY = "SEARCH_HINT_KEY";
    public static final String SHOW_SEARCH_BAR_KEY = "SHOW_SEARCH_BAR_KEY";

    /**
     * Bundle key under which addValsarexSearchType stores the search type. onCreateView reads it
     * back, falling back to VALSAREX_TYPE_SEARCH_FOOD_NAME when it is absent.
     */
    public static final String VALSAREX_TYPE_SEARCH = "ONETRACK_TYPE_SEARCH";
    public static final int VALSAREX_TYPE_SEARCH_BRAND = 1;
    public static final int VALSAREX_TYPE_SEARCH_FOOD_NAME = 2;

    /**
     * Y coordinate of the last ACTION_DOWN on the list. The touch listener compares later moves
     * against it.
     */
    private float firstTouch;

    /**
     * Creates a bundle when none is given and returns the same bundle, so helpers chain, e.g.
     * addValsarexSearchType(buildBundle(null, true, "hint"), VALSAREX_TYPE_SEARCH_BRAND).
     */
    public static Bundle buildBundle(Bundle contextParameters, boolean showSearchBar) {
        if (contextParameters == null) {
            contextParameters = new Bundle();
        }
        contextParameters.putBoolean(SHOW_SEARCH_BAR_KEY, showSearchBar);
        return contextParameters;
    }

    public static Bundle buildBundle(Bundle contextParameters, boolean showSearchBar, String hint) {
        if (contextParameters == null) {
            contextParameters = new Bundle();
        }
        contextParameters.putBoolean(SHOW_SEARCH_BAR_KEY, showSearchBar);
        contextParameters.putString(SEARCH_HINT_KEY, hint);
        return contextParameters;
    }

    public static Bundle addValsarexSearchType(Bundle contextParameters, int type) {
        if (contextParameters == null) {
            contextParameters = new Bundle();
        }
        contextParameters.putInt(VALSAREX_TYPE_SEARCH, type);
        return contextParameters;
    }

    /**
     * Builds three sample items with fixed values. The first two get a cafe name and the third
     * does not.
     */
    public static ArrayList<FoodListViewItemDataModel> test() {
        ArrayList<FoodListViewItemDataModel> data = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            FoodListViewItemDataModel dataModel = new FoodListViewItemDataModel();
            if (i < 2) dataModel.setCafeName("Кафе");
            dataModel.setFoodDescription("про еду");
            dataModel.setFoodName("Овсяная каша");
            dataModel.setRSK(1);
            dataModel.setCalories(2);
            dataModel.setCarbohydrate(3);
            dataModel.setFat(4);
            dataModel.setProtein(5);
            data.add(dataModel);
        }
        return data;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // getArguments() is dereferenced without a check, so the fragment must be created with an
        // arguments bundle, for example from buildBundle.
        View result = inflater.inflate(R.layout.food_list_fragment_layout, container, false);

        // get extra from arguments
        showSearchBar = getArguments().getBoolean(SHOW_SEARCH_BAR_KEY);
        hint = getArguments().getString(SEARCH_HINT_KEY);
        valsarexSearchType = getArguments().getInt(VALSAREX_TYPE_SEARCH, VALSAREX_TYPE_SEARCH_FOOD_NAME);

        // A missing hint becomes an empty string, so getHint returns non-null after the view is
        // created.
        if (hint == null) {
            hint = "";
        }
        initViews(result);
        if (showSearchBar) {
            // showSearchBar also overwrites lastSearchRequest with the fragment title argument and
            // resets the page to 0.
            showSearchBar(getLastSearchRequest());
        }

        // Data set before the view existed is bound now. Otherwise the list saved by getSavedData
        // is restored from the arguments.
        if (listData != null) {
            initData();     // get data from field
        } else {
            ArrayList<FoodListViewItemDataModel> reopenData = getArguments().getParcelableArrayList("ARGUMENTS_EXTRA_REOPEN_DATA");
            if (reopenData != null) {
                setListData(reopenData);    // get data from extra
            }
        }

        return result;
    }

    /**
     * When no list exists yet, the given list is adopted as is, without copying. Otherwise its
     * items are appended in order. mSwipeRefreshLayout must already exist, so call this only after
     * onCreateView.
     */
    public void addListData(ArrayList<FoodListViewItemDataModel> newData) {
        if (this.listData == null) {
            this.listData = newData;
        } else if (newData != null) {
            for (int i = 0; i < newData.size(); i++) {
                this.listData.add(newData.get(i));
            }
        }

        if (foolListFragmentAdapter != null) {
            foolListFragmentAdapter.notifyDataSetChanged();
        }

        mSwipeRefreshLayout.setRefreshing(false);
    }

    public FoodListFragmentEvents getFoodListFragmentEvents() {
        return foodListFragmentEvents;
    }

    public void setFoodListFragmentEvents(FoodListFragmentEvents foodListFragmentEvents) {
        this.foodListFragmentEvents = foodListFragmentEvents;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
        if (searchBox != null) {
            searchBox.setHint(hint);
        }
    }

    public String getLastSearchRequest() {
        return lastSearchRequest;
    }

    /**
     * Any new request starts paging again from page 0.
     */
    public void setLastSearchRequest(String lastSearchRequest) {
        this.lastSearchRequest = lastSearchRequest;
        currentPage = 0;
    }

    public int getValsarexSearchType() {
        return valsarexSearchType;
    }

    public void setValsarexSearchType(int valsarexSearchType) {
        this.valsarexSearchType = valsarexSearchType;
    }

    public Integer getPageCountForFatsecret(String searchRequest) {
        return fatsecretPagesForRequest.get(searchRequest);
    }

    public Integer getPageCountForValsarex(String searchRequest) {
        return valsarexPagesForRequest.get(searchRequest);
    }

    @Override
    public Bundle getSavedData() {
        // Writes the current list into the arguments bundle itself, so a recreated view finds it
        // under ARGUMENTS_EXTRA_REOPEN_DATA in onCreateView.
        Bundle result = super.getArguments();
        result.putParcelableArrayList("ARGUMENTS_EXTRA_REOPEN_DATA", listData);
        return result;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The base menu is added only while the search bar is hidden, since showing the bar makes
        // the toolbar invisible.
        if (!showSearchBar) {
            inflater.inflate(R.menu.food_base_action_bar_menu, menu);
        }
    }

    @Override
    public void onRefresh() {
        // load if exist other pages
        if (foodListFragmentEvents != null) {
            if (searchBox != null) {
                // The box is reset to the last submitted request first, so paging continues that
                // search and not any unsubmitted text.
                searchBox.setText(lastSearchRequest);
            }
            // Text made only of spaces counts as empty. For example "  " becomes "" after the
            // spaces are removed, so no page is requested.
            if (searchBox != null && searchBox.getText() != null && searchBox.getText().replace(" ", "").length() > 0) {
                String text = searchBox.getText();
                currentPage++;

                // A further page is requested only when a page count recorded for this exact text
                // is above the new page index. For example, with an Valsarex count of 3, pages 1
                // and 2 are requested and page 3 is not.
                if (currentPage == 0
                        || (getPageCountForValsarex(text) != null
                        && getPageCountForValsarex(text) > currentPage)
                        || (getPageCountForFatsecret(text) != null
                        && getPageCountForFatsecret(text) > currentPage)) {
                    // The return value of the callback is ignored here. Only addListData turns the
                    // refresh indicator off again, which also lets the touch listener trigger the
                    // next page.
                    mSwipeRefreshLayout.setRefreshing(true);
                    foodListFragmentEvents.searchRequestHasChanged(text, currentPage);
                }
            }
        }
    }

    @Override
    public void openSearchDialog() {
        // Allows one dialog at a time. Both the confirm and the dismiss callbacks clear the field
        // so the dialog can open again.
        if (searchFoodDialog == null) {
            searchFoodDialog = new SearchFoodDialog();
            searchFoodDialog.setCallback(new IDialogFragment() {

                @Override
                public void doButtonClick1(Object data) {
                    searchFoodDialog.dismiss();
                    searchFoodDialog = null;
                    // The confirm callback expects the entered text as a String. That text is
                    // shown in the box and searched, unless it equals lastSearchRequest.
                    String result = (String) data;
                    searchBox.setText(result);
                    showSearchBar(result);
                    startSearch(result);
                }

                @Override
                public void doButtonClick2() {
                }

                @Override
                public void doByDismissed() {
                    searchFoodDialog = null;
                }
            });
            Bundle bundle = new Bundle();
            bundle.putBoolean("IS_ANIMATION_NEED", false);
            // Pre-fills the dialog with the text currently in the search box.
            bundle.putString("ENTERED_TEXT", searchBox.getText());
            searchFoodDialog.setArguments(bundle);
            searchFoodDialog.show(getActivity().getSupportFragmentManager(), "dialog");
        }
    }

    public void setListData(ArrayList<FoodListViewItemDataModel> listData) {
        this.listData = listData;
        initData();
    }

    public void setPageCountForFatsecret(String searchRequest, int pageCount) {
        fatsecretPagesForRequest.put(searchRequest, pageCount);
    }

    public void setPageCountForValsarex(String searchRequest, int pageCount) {
        valsarexPagesForRequest.put(searchRequest, pageCount);
    }

    /**
     * Does nothing until initViews has found the search box.
     */
    public void showSearchBar(String text) {
        if (searchBox != null) {
            searchBox.setVisibility(View.VISIBLE);
            setLastSearchRequest(getArguments().getString("ARGUMENTS_EXTRA_FRAGMENT_TITLE", ""));
            searchBox.setText(text);
            ((FoodActivity) getActivity()).getToolbar().setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Replaces the adapter on every call rather than updating the old one. Without a list view it
     * does nothing, and onCreateView binds the data later.
     */
    private void initData() {
        if (listView != null) {
            foolListFragmentAdapter = null;
            foolListFragmentAdapter = new FoolListFragmentAdapter(getActivity(), listData, isSportType());
            listView.setAdapter(foolListFragmentAdapter);
            if (foolListFragmentAdapter != null) {
                foolListFragmentAdapter.notifyDataSetChanged();
            }
        }
    }

    private void initViews(View parent) {
        mSwipeRefreshLayout = (MySwipeRefreshLayout) parent.findViewById(R.id.refresh);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Colors of the refresh indicator.
        mSwipeRefreshLayout.setColorScheme(com.example.onboarding.R.color.food,
                com.example.onboarding.R.color.steps1,
                com.example.onboarding.R.color.steps,
                com.example.onboarding.R.color.aerobic);
        // The layout's own pull gesture is disabled. The next page is loaded only by the touch
        // listener below, which calls onRefresh directly.
        mSwipeRefreshLayout.setEnabled(false);

        listView = (ListView) parent.findViewById(R.id.listView);
        listView.setOnItemClickListener(onItemClickListener);
        // pulling the list up past its end loads the next page
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                int action = motionEvent.getActionMasked();
                // Minimum upward drag, in pixels, taken from the dp100 dimension resource.
                int limitForUpdate = (int) (getResources().getDimension(com.example.onboarding.R.dimen.dp100));

                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        firstTouch = motionEvent.getY();
                        break;

                    case MotionEvent.ACTION_MOVE:
                        if (motionEvent.getY() < firstTouch) {
                            // Triggers only when the drag exceeds the limit, the list cannot
                            // scroll further down and no load is running. This keeps a long drag
                            // from requesting several pages at once.
                            if (firstTouch - motionEvent.getY() > limitForUpdate
                                    && !mSwipeRefreshLayout.canChildScrollDown()
                                    && !mSwipeRefreshLayout.isRefreshing()) {
                                onRefresh();
                            }
                        }
                        break;

                }
                // Returning false leaves the event to the ListView, so normal scrolling still
                // works.
                return false;
            }
        });

        parent.findViewById(R.id.my_food_sport_nutrition_block_shadow_top).setVisibility(View.INVISIBLE);

        searchBox = (SearchBox) parent.findViewById(com.quadaza.rxble.R.id.search_bar);
        searchBox.setVisibility(View.GONE);
        searchBox.showBackButton(true);
        searchBox.showClearTextButton(true);
        searchBox.showSearchButton(false);
        // Not focusable, so tapping the box opens the search dialog instead of editing it inline.
        searchBox.setFocusable(false);
        searchBox.setOnEditTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openSearchDialog();
            }
        });

        searchBox.setSearchBoxEvents(new SearchBox.SearchBoxEvents() {
            @Override
            public void onEditorAction(String text) {
                startSearch(text);
            }

            @Override
            public void onTryDissmis() {
            }

            @Override
            public void onVariantItemClicked(String name, int position) {

            }

            @Override
            public void onBackButtonClicked() {
                getActivity().onBackPressed();
            }

            @Override
            public void onSearchButtonClicked() {
                startSearch(searchBox.getText());
            }

        });

        if (showSearchBar) {
            if (hint != null) {
                searchBox.setHint(hint);
            }
            ((FoodActivity) getActivity()).getToolbar().setVisibility(View.INVISIBLE);
        }

        setUpNutritionBlock(parent);
    }

    private boolean isSportType() {
        // The sport-content switch is read anew on each call, both for the adapter and for the
        // nutrition block.
        return ControlAccessHelper.checkIfComponentEnabled(ControlAccessHelper.SPORT_CONTENT);
    }

    private void setUpNutritionBlock(View parent) {
        View nutritionBlock = parent.findViewById(R.id.my_food_sport_nutrition_block);
        // The four per-value views are always hidden. The whole block is shown only when sport
        // content is enabled.
        nutritionBlock.findViewById(R.id.nutrition_value_fat).setVisibility(View.GONE);
        nutritionBlock.findViewById(R.id.nutrition_value_protein).setVisibility(View.GONE);
        nutritionBlock.findViewById(R.id.nutrition_value_carbohydrates).setVisibility(View.GONE);
        nutritionBlock.findViewById(R.id.nutrition_value_rsk).setVisibility(View.GONE);

        if (!isSportType()) {
            nutritionBlock.setVisibility(View.GONE);
        }
    }

    private void startSearch(String text) {
        // Ignores null text, text made only of spaces, and a repeat of the last request. A repeat
        // therefore neither clears the list nor resets paging.
        if (text != null && text.replace(" ", "").length() > 0 && !text.equals(lastSearchRequest)) {
            setLastSearchRequest(text);
            if (foodListFragmentEvents != null) {
                ArrayList<FoodListViewItemDataModel> data = foodListFragmentEvents.searchRequestHasChanged(text, 0);
                // The old results are cleared even when the callback returns null, so the list
                // stays empty until setListData or addListData supplies data.
                if (listData != null) {
                    listData.clear();
                }
                if (data != null) {
                    setListData(data);
                }
                if (foolListFragmentAdapter != null) {
                    foolListFragmentAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    public interface FoodListFragmentEvents {
        public void onItemClicked(FoodListViewItemDataModel clickedItem);

        /**
         * Receives the search text and page index. startSearch shows a non-null returned list at
         * once, while onRefresh ignores the return value.
         */
        public ArrayList<FoodListViewItemDataModel> searchRequestHasChanged(String searchRequest, int page);

        public void onFatsecretRequest(int page);
    }

}
