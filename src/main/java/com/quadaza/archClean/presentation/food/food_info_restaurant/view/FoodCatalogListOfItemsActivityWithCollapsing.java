/*
 * Lists catalog items matching a search text beneath a collapsing toolbar. onCreate scales the
 * font, inflates the collapsing layout and installs the toolbar as the support action bar with up
 * navigation. When the intent carries a search text, it adds FoodCatalogListOfItemsFrg with the
 * text, the SearchType and the nested "bundle" extra, and shows the text as the collapsing title.
 * The search menu item opens SearchDialog, which gets suggestions from the keys of
 * ValsaRexLifeApplication.searchRequestMap. setupActionBar assigns the toolbar and actionBar
 * fields that onCreate and onCreateOptionsMenu later read, so it has to run first.
 */
package com.quadaza.archClean.presentation.food.food_info_restaurant.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.quadaza.application.ValsaRexLifeApplication;
import com.quadaza.application.ValsaRexLifeUtils;
import com.quadaza.archClean.presentation.food.foodCatalog.FoodCatalogBaseActivity;
import com.quadaza.archClean.presentation.food.foodCatalog.foodCatalogListOfItems.FoodCatalogListOfItemsFrg;
import com.quadaza.archClean.presentation.food.foodCatalog.foodCatalogListOfItems.models.FoodCatalogListOfItemsViewModel;
import com.quadaza.archClean.presentation.food.foodCatalog.foodCatalogSearch.SearchDataModel;
import com.quadaza.archClean.presentation.food.foodCatalog.foodCatalogSearch.SearchDialog;
import com.quadaza.archClean.presentation.food.food_info_restaurant.view.collapsing_with_animation.CollapsingToolbarLayout;
import com.talsanor.onetracklife.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Activity for displaying the food catalog list of items with a collapsing toolbar
 */
public class FoodCatalogListOfItemsActivityWithCollapsing extends FoodCatalogBaseActivity {
    /**
     * The presence of SEARCH_TEXT_KEY gates fragment creation, and its value becomes the title;
     * SEARCH_FOOD_TYPE_KEY is read as a serialized SearchType.
     */
    public static final String SEARCH_TEXT_KEY = "SearchedText";
    public static final String SEARCH_FOOD_TYPE_KEY = "SearchType";

    /**
     * Both fields stay null until setupActionBar runs.
     */
    private Toolbar toolbar;
    private ActionBar actionBar;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Font scaling is applied before the layout is inflated.
        ValsaRexLifeUtils.adjustFontScale(this);
        setContentView(R.layout.activity_toolbar_pattern_v2_with_collapsing);

        // The extras block below reads actionBar, so the action bar has to be set up here first.
        setupActionBar();

        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().getString(SEARCH_TEXT_KEY) != null) {
                startFragment(
                        getIntent().getExtras().getString(SEARCH_TEXT_KEY),
                        (FoodCatalogListOfItemsViewModel.SearchType) getIntent().getExtras().getSerializable(SEARCH_FOOD_TYPE_KEY),
                        getIntent().getExtras().getBundle("bundle")
                );
                // Clearing the action bar title leaves the search text visible only on the
                // collapsing toolbar.
                actionBar.setTitle("");
                CollapsingToolbarLayout collapsingToolbar =
                        (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
                collapsingToolbar.setTitle(getIntent().getExtras().getString(SEARCH_TEXT_KEY));
            }
        }


    }

    /**
     * inflate menu in toolbar
     *
     * @param menu
     * @return boolean
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.food_list_fragment_menu_favorite_search, menu);
        // The menu is inflated into the toolbar that serves as the action bar; the favorite item
        // is hidden and has no behavior when selected.
        toolbar.getMenu().findItem(R.id.favorite_action).setVisible(false);
        return true;
    }

    /**
     * click and selection callback for toolbar
     *
     * @param item
     * @return boolean
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item != null) {
            switch (item.getItemId()) {
                // The home/up arrow simply triggers back navigation.
                case android.R.id.home:
                    onBackPressed();
                    break;
                case R.id.favorite_action:
                    break;
                case R.id.search_action:
                    // The dialog gets the intent's nested "bundle" extra, and its list callback is
                    // attached after show is called.
                    final SearchDialog searchDialog = SearchDialog.newInstance(getIntent().getExtras().getBundle("bundle"));
                    searchDialog.show(getFragmentManager(), "SearchDialog");
                    searchDialog.registerCallBack(new SearchDialog.onGenerateList() {
                        @Override
                        public List<SearchDataModel> generateList(CharSequence charSequence) {
                            List<SearchDataModel> list = new ArrayList<>();
                            // A key is suggested when its uppercase form contains the uppercase
                            // input. For example, "rice" matches "Fried Rice" but not "Ric". Empty
                            // input returns all keys, in map iteration order, and the Long values
                            // are not used.
                            for (Map.Entry<String, Long> entry : ValsaRexLifeApplication.searchRequestMap.entrySet()) {
                                if (entry.getKey().toUpperCase().contains(charSequence.toString().toUpperCase())) {
                                    list.add(new SearchDataModel(entry.getKey()));
                                }
                            }
                            return list;
                        }
                    });
                    break;
            }
        }
        // The superclass result is returned for every item, handled or not.
        return super.onOptionsItemSelected(item);
    }

    /**
     * find and set up toolbar
     */
    private void setupActionBar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }
    }

    /**
     * start fragment
     *
     * @param searchedItemIdString
     * @param type
     */
    private void startFragment(String searchedItemIdString, FoodCatalogListOfItemsViewModel.SearchType type, Bundle bundle) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment calculatorFragment = fragmentManager.findFragmentById(R.id.fragment_container);
        // A fragment restored by the manager after recreation is left in place, so only the first
        // create adds one.
        if (calculatorFragment == null) {
            calculatorFragment = FoodCatalogListOfItemsFrg.newInstance(searchedItemIdString, type, bundle);
            fragmentManager.beginTransaction()
                    .add(R.id.fragment_container, calculatorFragment, "FoodCatalogListOfItemsFrg")
                    .commit();
        }
    }
}
