/*
 * Shows nutrition values for one meal at a time. A sliding tab strip and a ViewPager pick the meal
 * type, but the pager pages are empty placeholders: the real content is built into a separate
 * LinearLayout inside a ScrollView. onCreateView runs initViews to set up the tabs, circle
 * diagram, pager and listeners, then shows tab 0. setDataModel later supplies a meal-type map and
 * redraws the current tab. changeView builds or reuses a column of item rows for the selected meal
 * and then refreshes the diagram's calorie text and its fat, protein and carbohydrate sectors.
 */
package com.quadaza.food.ui.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.example.onboarding.R;
import com.quadaza.food.models.FoodCircleDiagramDataModel;
import com.quadaza.food.models.FoodComponentGroupModel;
import com.quadaza.food.models.FoodProductSportListModel;
import com.quadaza.food.models.NutritionValueFragmentModel;
import com.quadaza.food.ui.adapters.FoodCircleAdapter;
import com.quadaza.food.ui.adapters.FoolListFragmentAdapter;
import com.quadaza.food.ui.views.SlidingTabLayout;
import com.obletix.circlediagramlibrary.FoodCircleComponent;
import com.obletix.circlediagramlibrary.Sector;
import com.test.i_larin.onetrakcore.food_contract.FatsecretFoodConstants.MealType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;

public class NutritionValueFragment extends BaseFoodFragment {

    /**
     * Holds one list model per meal type and stays null until setDataModel is called; a tab whose
     * meal type has no entry shows an empty content area and leaves the diagram unchanged.
     */
    private HashMap<MealType, FoodProductSportListModel> dataMap;

    /**
     * Text sizes become base × (1 + delta): a 40px base with delta 0.3 gives 52px. A base of 0
     * means no size has been read yet, so the first component title view inflated supplies it.
     */
    double componentFontDelta = 0.3;
    double componentFontSize = 0;

    /**
     * The same scaling applies to group titles and weight sums; the base is read once from the
     * first group title and kept for the fragment's lifetime.
     */
    double mainComponentFontDelta = 0.3;
    double mainComponentFontSize = 0;

    @Override
    protected String getFragmentTitle() {
        return "Пищевая ценность";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(com.talsanor.onetracklife.R.layout.nutrition_value_fragment_tabs_layout, container, false);
        // The inflater is stored before initViews and changeView run, because getView inflates
        // every row through this field.
        vi = inflater;
        initViews(rootView);
        // Shows the first tab at once; before any data arrives this only empties the content area.
        changeView(0);
        return rootView;
    }

    /**
     * Returns the stored map itself, not a copy.
     */
    public HashMap<MealType, FoodProductSportListModel> getDataMap() {
        return dataMap;
    }

    /**
     * Redraws only after the views exist, and shows the currently selected tab.
     */
    private void setDataMap(HashMap<MealType, FoodProductSportListModel> dataMap) {
        this.dataMap = dataMap;
        // Cached per-meal views were built from the old data, so the cache must be dropped or
        // changeView would keep showing stale rows.
        weakHashMap.clear();
        // content is null until onCreateView has run; in that case the data is only stored and is
        // drawn when the view is created.
        if (content != null) {
            changeView(mViewPager.getCurrentItem());
        }
    }

    /**
     * Set in onCreateView; getView cannot inflate rows before that.
     */
    private LayoutInflater vi = null;

    @Override
    public Bundle getSavedData() {
        return null;
    }


    /**
     * Builds one group row for item index: the title is capitalised, the weight sum is rounded to
     * two decimals and followed by its unit, and one child row is added for each component.
     * Returns null when the model has no item at that index.
     */
    public View getView(FoodProductSportListModel foodProductSportListModel, int index) {
        FoodComponentGroupModel foodComponentGroupModel = foodProductSportListModel.getDataItemForView(index);
        if (foodComponentGroupModel == null)
            return null;
        View v = vi.inflate(com.talsanor.onetracklife.R.layout.food_product_sport_list_item, null);
        v.setBackground(null);
        TextView title = (TextView) v.findViewById(com.vk.api.sdk.R.id.title);
        TextView weight = (TextView) v.findViewById(com.talsanor.onetracklife.R.id.weight_sum);

        if (title != null)
            if (foodComponentGroupModel.getTitle() != null) {
                String titleString = foodComponentGroupModel.getTitle();
                title.setText(titleString.toUpperCase().charAt(0) + titleString.substring(1));
                // Captures the base size only once, so every later title uses the same enlarged
                // size instead of growing by 30% on each call.
                if (mainComponentFontSize == 0)
                    mainComponentFontSize = title.getTextSize();
                title.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mainComponentFontSize + mainComponentFontDelta * mainComponentFontSize));
            }

        if (weight != null) {
            // The weight text reuses the group-title size, so both texts in a header line match.
            weight.setText((FoolListFragmentAdapter.roundDecimal(foodComponentGroupModel.getSumOfWeight(), 2)) + " " + foodComponentGroupModel.getUnitOfMeasure());
            weight.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mainComponentFontSize + mainComponentFontDelta * mainComponentFontSize));
        }

        LinearLayout container = (LinearLayout) v.findViewById(com.talsanor.onetracklife.R.id.food_product_sport_add_container);
        // Components fill the inner container in list order; a group without components gets its
        // child container hidden instead.
        if (foodComponentGroupModel.getFoodComponentModelList() != null && foodComponentGroupModel.getFoodComponentModelList().size() > 0) {
            for (int i = 0; i < foodComponentGroupModel.getFoodComponentModelList().size(); i++) {
                View addView = vi.inflate(com.talsanor.onetracklife.R.layout.food_product_sport_add_item, null);
                TextView foodProductSportAddItemTitle = (TextView) addView.findViewById(com.vk.api.sdk.R.id.title);
                TextView foodProductSportAddItemValue = (TextView) addView.findViewById(com.talsanor.onetracklife.R.id.weight_value);


                // The component base size is read from the first component title inflated and is
                // shared by all later rows on every tab.
                if (componentFontSize == 0)
                    componentFontSize = foodProductSportAddItemTitle.getTextSize();

                foodProductSportAddItemTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (componentFontSize + componentFontDelta * componentFontSize));
                foodProductSportAddItemValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (componentFontSize + componentFontDelta * componentFontSize));

                String titleString = foodComponentGroupModel.getFoodComponentModelList().get(i).getComponentName();
                foodProductSportAddItemTitle.setText(titleString.toUpperCase().charAt(0) + titleString.substring(1));
                foodProductSportAddItemValue.setText(FoolListFragmentAdapter.roundDecimal(foodComponentGroupModel.getFoodComponentModelList().get(i).getWeight(), 2) + " " + foodComponentGroupModel.getFoodComponentModelList().get(i).getUnitOfMeasure());
                container.addView(addView);
            }
        } else {
            // GONE also removes the container's space, so a group with no components is shown as a
            // single header line.
            v.findViewById(com.talsanor.onetracklife.R.id.food_product_sport_chaild_container).setVisibility(View.GONE);
        }
        return v;
    }

    /**
     * Receives the column of rows for the selected tab; changeView empties it on every switch.
     */
    private LinearLayout content = null;
    private FoodCircleComponent foodCircleComponent = null;
    /**
     * A one-element array shared with the FoodCircleAdapter; changing element 0 changes the
     * diagram's centre text.
     */
    private FoodCircleDiagramDataModel[] foodDataModel = null;
    private SlidingTabLayout mSlidingTabLayout = null;
    /**
     * List order is the page order, so a pager position used as an index here gives that page's
     * meal type.
     */
    private List<SamplePagerItem> mTabs = new ArrayList<>();
    private ViewPager mViewPager = null;

    /**
     * Colour for unselected tab titles; the selected title uses gray5.
     */
    private static final int TAB_TEXT_COLOR = R.color.gray3;

    private TextView nutrition_value_carbohydrates = null;
    private TextView nutrition_value_fat = null;
    private TextView nutrition_value_protein = null;

    /**
     * Supplies only the page count and titles from mTabs; each page is an empty SimpleFragment
     * because the meal content sits outside the pager.
     */
    class SampleFragmentPagerAdapter extends FragmentPagerAdapter {

        SampleFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mTabs.size();
        }

        @Override
        public Fragment getItem(int i) {
            return new SimpleFragment();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTabs.get(position).getTitle();
        }

    }

    /**
     * Defines five tabs in page order: whole day, breakfast, lunch, dinner, snack. Clearing first
     * keeps the list at five entries when the view is created again.
     */
    public void initTabs() {
        mTabs.clear();
        // The third argument is stored as the divider colour that the tab colorizer returns for
        // this position.
        mTabs.add(new SamplePagerItem(
                MealType.ALL_DAY,
                getActivity().getResources().getColor(R.color.food),
                0));
        mTabs.add(new SamplePagerItem(
                MealType.BREAKFAST,
                getActivity().getResources().getColor(R.color.food),
                1));
        mTabs.add(new SamplePagerItem(
                MealType.LUNCH,
                getActivity().getResources().getColor(R.color.food),
                2));
        mTabs.add(new SamplePagerItem(
                MealType.DINNER,
                getActivity().getResources().getColor(R.color.food),
                2));
        mTabs.add(new SamplePagerItem(
                MealType.SNACK,
                getActivity().getResources().getColor(R.color.food),
                2));
    }

    public void setDataModel(NutritionValueFragmentModel nutritionValueFragmentModel) {
        // Only the meal-type map is taken from the model; setDataMap handles caching and the
        // redraw.
        setDataMap(nutritionValueFragmentModel.getDataMap());
    }

    /**
     * Expects dataMap to hold an entry for the current tab, which changeView checks before
     * calling.
     */
    private void changeCircleDiagramData() {
        FoodProductSportListModel nutritionValueResultModel = dataMap.get(mTabs.get(mViewPager.getCurrentItem()).getMealType());
        // Adding 0.5 before truncating to int rounds to the nearest whole kcal: 123.6 becomes
        // 124.1, then 124.
        foodDataModel[0].setFirstLine("" + (int) (dataMap.get(mTabs.get(mViewPager.getCurrentItem()).getMealType()).getCalories() + 0.5));
        foodDataModel[0].setSecondLine("ккал");

        // A zero sum of percentages means there is nothing to split, so the else branch draws one
        // zero sector and shows 0% everywhere.
        if (nutritionValueResultModel.getFatInPercent() + nutritionValueResultModel.getProteinInPercent() + nutritionValueResultModel.getCarbohydratesInPercent() > 0) {
            ArrayList<Sector> sector = createSectors(nutritionValueResultModel);
            // createSectors returns carbohydrates, protein and fat in that order, hence indices 2,
            // 1, 0 here. Each fraction is scaled by 100 and truncated: 0.333 shows as 33%.
            nutrition_value_fat.setText((int) (sector.get(2).getPercent() * 100) + "%");
            nutrition_value_protein.setText((int) (sector.get(1).getPercent() * 100) + "%");
            nutrition_value_carbohydrates.setText((int) (sector.get(0).getPercent() * 100) + "%");
            System.out.println("changeCircleDiagramData:" + sector);
            foodCircleComponent.setSectors(sector);
            foodCircleComponent.notifyDataHasChanged();
        } else {
            ArrayList<Sector> sector = new ArrayList<Sector>();
            Sector s = new Sector();
            s.setColor(getResources().getColor(com.talsanor.onetracklife.R.color.foodFatColor));
            s.setPercent(0);
            sector.add(s);
            nutrition_value_fat.setText("0%");
            nutrition_value_protein.setText("0%");
            nutrition_value_carbohydrates.setText("0%");
            System.out.println("changeCircleDiagramData:" + sector);
            foodCircleComponent.setSectors(sector);
            foodCircleComponent.notifyDataHasChanged();
        }
    }

    /**
     * Keys are meal types; values are the built columns that the existing comment in changeView
     * describes.
     */
    private WeakHashMap<MealType, View> weakHashMap = new WeakHashMap<>();

    private void changeView(int index) {
        // Emptying first makes sure at most one meal column is shown, even when the new tab has no
        // data.
        content.removeAllViews();
        System.out.println("changeView:" + index);
        // The pager position is turned into a meal type through mTabs, so positions must follow
        // the order set in initTabs.
        MealType key = mTabs.get(index).getMealType();
        if (dataMap != null && dataMap.get(key) != null) {
            System.out.println("changeView:dataMap != null && dataMap.get(key) != null");
            final FoodProductSportListModel values = dataMap.get(key);
            // Views are cached per meal type and built only on first use. Enum keys stay strongly
            // reachable, so cached entries persist while this map exists. setDataMap clears the
            // cache when it supplies new data.
            if (weakHashMap != null) {
                View view = weakHashMap.get(key);
                if (view == null) {
                    view = new LinearLayout(getActivity());
                    ((LinearLayout) view).setOrientation(LinearLayout.VERTICAL);
                    ((LinearLayout) view).setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    // One group row is built for each item the model reports, using getView for
                    // index 0 to size − 1.
                    final int size = values.getItemsCount();
                    for (int i = 0; i < size; i++) {
                        ((LinearLayout) view).addView(getView(values, i));
                    }
                    weakHashMap.put(key, view);
                }
                try {
                    // Removing before adding avoids adding a view that is already a child. Any
                    // exception from adding is printed and the diagram update still runs.
                    content.removeView(view);
                    content.addView(view);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            changeCircleDiagramData();
        }
    }

    /**
     * Builds fat, protein and carbohydrate sectors as fractions of 1, then adds the missing share
     * to the largest one so the circle closes. With 30, 20 and 45 percent the sum is 0.95, so
     * carbohydrates become 0.50. With a tie the first maximum wins. The list is reversed before it
     * is returned.
     */
    private ArrayList<Sector> createSectors(FoodProductSportListModel nutritionValueResultModel) {
        ArrayList<Sector> sector = new ArrayList<Sector>();
        Sector s = new Sector();
        s.setColor(getResources().getColor(com.talsanor.onetracklife.R.color.foodFatColor));
        s.setPercent(nutritionValueResultModel.getFatInPercent() / 100f);
        sector.add(s);

        s = new Sector();
        s.setColor(getResources().getColor(com.talsanor.onetracklife.R.color.foodProteinColor));
        s.setPercent(nutritionValueResultModel.getProteinInPercent() / 100f);
        sector.add(s);

        s = new Sector();
        s.setColor(getResources().getColor(com.talsanor.onetracklife.R.color.foodCarbohydrateColor));
        s.setPercent(nutritionValueResultModel.getCarbohydratesInPercent() / 100f);
        sector.add(s);

        /*Делаем так, чтобы круг  всегда был полным  */
        int maxIndex = -1;
        float maxValue = -1;
        float sumValue = 0;
        for (int i = 0; i < sector.size(); i++) {
            sumValue += sector.get(i).getPercent();
            if (maxValue < sector.get(i).getPercent()) {
                maxValue = sector.get(i).getPercent();
                maxIndex = i;
            }
        }
        // maxIndex stays −1 only when no sector exceeds −1, so in practice the largest sector
        // always receives the correction.
        if (maxIndex != -1) {
            sector.get(maxIndex).setPercent(sector.get(maxIndex).getPercent() + Math.abs(sumValue - 1));
        }
        // After reversing, the order is carbohydrates, protein, fat, which is the order
        // changeCircleDiagramData relies on.
        Collections.reverse(sector);
        return sector;
    }

    /**
     * Binds the adapter to a centre-text model with empty strings and starts with an empty sector
     * list; changeCircleDiagramData fills both later.
     */
    private void initCircleDiagramAdapter() {
        foodDataModel = new FoodCircleDiagramDataModel[1];
        foodDataModel[0] = new FoodCircleDiagramDataModel("", "");
        FoodCircleAdapter foodCircleAdapter = new FoodCircleAdapter(getActivity(), foodDataModel);
        foodCircleComponent.setBaseAdapter(foodCircleAdapter);
        ArrayList<Sector> sector = new ArrayList<Sector>();

        Sector s = new Sector();
        s.setColor(getResources().getColor(com.talsanor.onetracklife.R.color.foodFatColor));
        s.setPercent(0);

        foodCircleComponent.setSectors(sector);
        foodCircleComponent.notifyDataHasChanged();
    }

    private void initViews(View view) {
        // Tabs must exist before the pager adapter is set, because getCount and getPageTitle read
        // mTabs.
        initTabs();

        nutrition_value_fat = (TextView) view.findViewById(com.talsanor.onetracklife.R.id.nutrition_value_fat);
        nutrition_value_protein = (TextView) view.findViewById(com.talsanor.onetracklife.R.id.nutrition_value_protein);
        nutrition_value_carbohydrates = (TextView) view.findViewById(com.talsanor.onetracklife.R.id.nutrition_value_carbohydrates);

        foodCircleComponent = (FoodCircleComponent) view.findViewById(com.talsanor.onetracklife.R.id.foodCircleComponent);
        // The diagram is bound here, before changeView can call changeCircleDiagramData and write
        // into foodDataModel.
        initCircleDiagramAdapter();

        content = (LinearLayout) view.findViewById(com.quadaza.rxble.R.id.content);
        scrollView = (ScrollView) view.findViewById(com.quadaza.rxble.R.id.scrollView);

        mViewPager = (ViewPager) view.findViewById(com.talsanor.onetracklife.R.id.viewpager);
        pagerAdapter = new SampleFragmentPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        mSlidingTabLayout = (SlidingTabLayout) view.findViewById(com.talsanor.onetracklife.R.id.sliding_tabs);
        // The tab strip is built from the pager, so the adapter must already be set.
        mSlidingTabLayout.setViewPager(mViewPager);
        mSlidingTabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

                /*Подсвечиваем заголовок выбранной вкладки, остальные делаем серыми*/
                for (int i = 0; i < mSlidingTabLayout.getTabStrip().getChildCount(); i++) {
                    TextView tabTextView = (TextView) mSlidingTabLayout.getTabStrip().getChildAt(i);
                    // Each title is reset to gray first and then the selected one is set to gray5,
                    // so exactly one tab stays highlighted.
                    tabTextView.setTextColor(getMyActivity().getResources().getColor(TAB_TEXT_COLOR));
                    if (i == position) {
                        tabTextView.setTextColor(getMyActivity().getResources().getColor(R.color.gray5));
                    }
                }
                // A swipe or a tab tap switches the shown meal through changeView.
                changeView(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The first tab is highlighted by hand to match the page that opens first, since the
        // listener only reacts to later selections.
        TextView tabTextView = (TextView) mSlidingTabLayout.getTabStrip().getChildAt(0);
        tabTextView.setTextColor(getMyActivity().getResources().getColor(R.color.gray5));

        mSlidingTabLayout.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
            @Override
            public int getIndicatorColor(int position) {
                // Colours come from the SamplePagerItem at the same position.
                return mTabs.get(position).getIndicatorColor();
            }

            @Override
            public int getDividerColor(int position) {
                return mTabs.get(position).getDividerColor();
            }
        });

        mViewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touches on the pager are also passed to the ScrollView so the content can scroll
                // vertically; returning false still lets the pager handle horizontal swipes.
                scrollView.onTouchEvent(event);
                return false;
            }
        });
    }

    /**
     * Pairs a meal type with its tab colours; the tab title comes from the meal type's title().
     */
    class SamplePagerItem {

        private final MealType mealType;
        private final int mIndicatorColor;
        private final int mDividerColor;

        SamplePagerItem(MealType mealType, int indicatorColor, int dividerColor) {
            this.mealType = mealType;
            mIndicatorColor = indicatorColor;
            mDividerColor = dividerColor;
        }

        public MealType getMealType() {
            return mealType;
        }

        int getDividerColor() {
            return mDividerColor;
        }

        int getIndicatorColor() {
            return mIndicatorColor;
        }

        CharSequence getTitle() {
            return mealType.title();
        }

    }

    /**
     * Kept so the adapter set on the pager is held by the fragment.
     */
    private SampleFragmentPagerAdapter pagerAdapter = null;

    /**
     * Receives the pager's forwarded touch events.
     */
    private ScrollView scrollView = null;

    /**
     * A blank, full-width page used only so the pager has something to swipe. It is public and
     * static so the fragment manager can create it again through its default constructor.
     */
    @SuppressLint("ValidFragment")
    public static class SimpleFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            LinearLayout view = new LinearLayout(getActivity());
            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            return view;
        }
    }

}
