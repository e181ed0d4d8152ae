/*
 * Hosts three tabbed food lists (recent, favorites and catalog) in a ViewPager, on top of the
 * shared scan and search menu of FoodCatalogBaseActivity. The add card, the close icon and the
 * trash item send their actions to the fragment on the current page, if that fragment implements
 * IClickListenerFrg. setTitleToolbar, from ITitleToolbar, takes a selection count and switches the
 * toolbar between a selection mode and the normal add mode. The meal type passed in the "bundle"
 * extra under "title" sets both the toolbar title and the add button label.
 */
package com.quadaza.archClean.presentation.food.foodCatalog.foodCatalog;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.onboarding.Onboarding;
import com.example.onboarding.OnboardingSubType;
import com.quadaza.application.ValsaRexLifeApplication;
import com.quadaza.application.ValsaRexLifeUtils;
import com.quadaza.archClean.presentation.food.foodCatalog.FoodCatalogBaseActivity;
import com.quadaza.archClean.presentation.food.foodCatalog.foodCatalog.foodCatalogCategory.FoodCatalogCategoryFrg;
import com.quadaza.archClean.presentation.food.foodCatalog.foodCatalog.foodCatalogFavorite.FoodCatalogFavoriteFrg;
import com.quadaza.archClean.presentation.food.foodCatalog.foodCatalog.foodCatalogRecent.FoodCatalogRecentFrg;
import com.quadaza.presentationLayer.profile.adapters.ViewPagerAdapter;
import com.quadaza.ui.view.TextView.CustomTextView;
import com.talsanor.onetracklife.R;
import com.test.i_larin.onetrakcore.food_contract.FatsecretFoodConstants;
import com.test.i_larin.onetrakutils.valsarex_analytics.EventAnalytics;
import com.test.i_larin.onetrakutils.valsarex_analytics.ValsarexAnalytics;

public class FoodCatalogActivity extends FoodCatalogBaseActivity implements ITitleToolbar{

    /**
     * Declaration order matches the order pages are added in setupViewPager, so ordinal() doubles
     * as the page index.
     */
    public enum TabType { RECENT, FAVORITE, CATALOG}

    private ViewPagerAdapter adapter;

    private ViewPager viewPager;

    private Toolbar toolbar;

    private ActionBar actionBar;

    private TabLayout tabLayout;

    private CardView cardAdd;

    private CustomTextView ctvAdd;

    private ImageView imgClose;

    /**
     * Index of the last non-catalog page selected; its fragment's selection is cleared when the
     * user moves to another non-catalog page.
     */
    private int lastPosition = 0;

    /**
     * Lower-cased meal type title; it stays null when the intent carries no title, and the add
     * label then has no meal suffix.
     */
    private String titleText;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ValsaRexLifeUtils.adjustFontScale(this);
        setContentView(R.layout.activity_food_catalog);
        setupActionBar();
        // Null-checks each level of the extras before casting the "title" value to MealType.
        if(getIntent().getExtras() != null && getIntent().getExtras().getBundle("bundle") != null && getIntent().getExtras().getBundle("bundle").getSerializable("title") != null) {
            titleText =  ((FatsecretFoodConstants.MealType) getIntent().getExtras().getBundle("bundle").getSerializable("title")).title().toLowerCase();
            actionBar.setTitle("Добавить "+ titleText);
        }
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        setupViewPager(viewPager, getIntent().getBundleExtra("bundle"));
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        // Must run after setupWithViewPager, because the tab views whose TextViews it restyles
        // exist only once the tabs are bound to the pager.
        setTypefaceInTab();
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        cardAdd = (CardView) findViewById(R.id.cardAdd);
        ctvAdd = (CustomTextView) findViewById(R.id.ctvAdd);
        ctvAdd.setText("ДОБАВИТЬ В "+(titleText != null ? titleText.toUpperCase() : ""));
        // The add and close controls pass true or false to clickSelect of the fragment the pager
        // is showing, and only if it implements IClickListenerFrg.
        ctvAdd.setOnClickListener(view ->
        {
            if(adapter.getItem(viewPager.getCurrentItem()) instanceof IClickListenerFrg) {
                ((IClickListenerFrg) adapter.getItem(viewPager.getCurrentItem())).clickSelect(true);
            }
        });
        imgClose = (ImageView) findViewById(R.id.imgClose);
        imgClose.setOnClickListener(view ->
        {
            if(adapter.getItem(viewPager.getCurrentItem()) instanceof IClickListenerFrg) {
                ((IClickListenerFrg) adapter.getItem(viewPager.getCurrentItem())).clickSelect(false);
            }
        });
        if (getIntent().getBooleanExtra("IS_FROM_ONBOARDING_INTENT_TAG", false)) {
            Onboarding.show(OnboardingSubType.FOOD_ADD_SUCCESS, getSupportFragmentManager());
        }
    }

    /**
     * Ignores a type whose ordinal is not below the page count; with the three pages added in
     * setupViewPager, every TabType is in range.
     */
    public void changeViewpagerTab(TabType type) {
        if(type.ordinal() < adapter.getCount()) viewPager.setCurrentItem(type.ordinal());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The trash item starts hidden and appears only while setTitleToolbar reports a selection;
        // super then inflates the search and barcode items into the same menu.
        getMenuInflater().inflate(R.menu.food_catalog_item_trash, menu);
        // Hide the menu item
        menu.findItem(R.id.action_trash).setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the trash item is handled here, by calling deleteSelectItem on the current page's
        // fragment. Every item, trash included, then goes to the base class for home, scan and
        // search handling.
        if(item.getItemId() == R.id.action_trash) {
            if(adapter.getItem(viewPager.getCurrentItem()) instanceof IClickListenerFrg) {
                ((IClickListenerFrg) adapter.getItem(viewPager.getCurrentItem())).deleteSelectItem();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setTitleToolbar(int count) {
        // A positive count enters selection mode: a count of 3 gives the title "Выбрано: 3", shows
        // the add card and the trash item, and hides search and scanning. Zero or less restores
        // the meal title and those items. The items are looked up on the toolbar's menu, which
        // holds the options menu because the toolbar is the support action bar, so this depends on
        // onCreateOptionsMenu having run.
        if(count > 0) {
            actionBar.setTitle("Выбрано: " + count);
            cardAdd.setVisibility(View.VISIBLE);
            toolbar.getMenu().findItem(R.id.action_trash).setVisible(true);
            toolbar.getMenu().findItem(R.id.search_action).setVisible(false);
            toolbar.getMenu().findItem(R.id.bar_code_action).setVisible(false);
        } else {
            actionBar.setTitle("Добавить " + titleText);
            cardAdd.setVisibility(View.INVISIBLE);
            toolbar.getMenu().findItem(R.id.action_trash).setVisible(false);
            toolbar.getMenu().findItem(R.id.search_action).setVisible(true);
            toolbar.getMenu().findItem(R.id.bar_code_action).setVisible(true);
        }
    }

    /**
     * Метод для настройки используемых шрифтов на tabLayout
     */
    private void setTypefaceInTab() {
        tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(this, com.example.onboarding.R.color.food));
        Typeface typeface = ValsaRexLifeApplication.getTypefaceByIndex(3);
        // The first child of TabLayout is the strip that holds one view group per tab, and each
        // tab's TextView children get the typeface.
        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        int tabsCount = vg.getChildCount();

        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildsCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild).setTypeface(typeface);
                }
            }
        }
    }

    /**
     * Метод для настройки toolbar
     */
    private void setupActionBar() {
        toolbar = (Toolbar) findViewById(com.example.onboarding.R.id.toolbar);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }


    }

    /**
     * Метод для настройки PagerAdapter
     * @param viewPager эллемент viewPager
     */
    private void setupViewPager(ViewPager viewPager, Bundle params) {
        // Pages are added in TabType order, and each fragment receives the same "bundle"
        // parameters.
        adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(FoodCatalogRecentFrg.newInstance(params), "НЕДАВНИЕ");
        adapter.addFragment(FoodCatalogFavoriteFrg.newInstance(params), "ИЗБРАННОЕ");
        adapter.addFragment(FoodCatalogCategoryFrg.newInstance(params), "КАТАЛОГ");
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(listener);
        // A limit of 3 keeps the fragments of all three pages in place while any page is shown.
        viewPager.setOffscreenPageLimit(3);
    }

    /**
     * Initialised as a field, so it already exists when onCreate calls setupViewPager and attaches
     * it.
     */
    final ViewPager.OnPageChangeListener listener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            // positions follow the TabType order: RECENT, FAVORITE, CATALOG
            switch (position) {
                // Only the recent and favorites pages send an analytics event; the catalog page
                // sends none here.
                case 0:
                    ValsarexAnalytics.Companion.send(EventAnalytics.TAP_RESCENT_CAL_CONS);
                    break;
                case 1:
                    ValsarexAnalytics.Companion.send(EventAnalytics.TAP_FAVORITES_CAL_CONS);
                    break;
            }
            // The catalog page (2) neither clears a selection nor becomes lastPosition. For
            // example, moving from recent to favorites clears the recent fragment's selection and
            // sets lastPosition to 1; visiting the catalog and then returning to recent clears the
            // favorites fragment's selection.
            if(position != 2) {
                ((IClickListenerFrg) adapter.getItem(lastPosition)).clickSelect(false);
                lastPosition = position;

            }

        }
    };

}
