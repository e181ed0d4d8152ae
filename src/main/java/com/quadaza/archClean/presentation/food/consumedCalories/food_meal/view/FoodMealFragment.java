/*
 * Shows one meal for a given date and meal type: totals, time, composition list, nutrient pie
 * chart and bread units. The date and meal type come from a bundle nested in the arguments, and
 * the presenter receives them through loadData. The presenter answers through showData, or
 * dataNullUseBackPress when there is no data. showData fills every view, rebuilds both list
 * adapters, reattaches the composition click listener and builds the model the share menu sends.
 * The nested bundle is also passed on to the catalog and item screens that this fragment opens.
 */
package com.quadaza.archClean.presentation.food.consumedCalories.food_meal.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.quadaza.archClean.business.globalInteractor.behavior.BehaviorState;
import com.quadaza.archClean.business.globalInteractor.mapperPercent.MapperPercent;
import com.quadaza.archClean.di.DI;
import com.quadaza.archClean.di.food.FoodModule;
import com.quadaza.archClean.presentation.food.consumedCalories.food_meal.model.FoodMealViewModel;
import com.quadaza.archClean.presentation.food.consumedCalories.food_meal.presenter.IFoodMealPresenter;
import com.quadaza.archClean.presentation.food.consumedCalories.food_meal.view.adapters.RecyclerViewExpandableAdapter;
import com.quadaza.archClean.presentation.food.consumedCalories.food_meal.view.custom_collapsing.CustomCollapsingView;
import com.quadaza.archClean.presentation.food.foodCatalog.foodCatalog.FoodCatalogActivity;
import com.quadaza.archClean.presentation.food.food_info_product.model.FoodCatalogItemViewModel;
import com.quadaza.archClean.presentation.food.food_info_product.view.FoodCatalogItemActivity;
import com.quadaza.archClean.presentation.food.universalClasses.adapters.RecyclerViewTwoViewTypeAdapter;
import com.quadaza.archClean.presentation.food.universalClasses.listeners.RecyclerItemClickListener;
import com.quadaza.archClean.presentation.food.utils.formatters.FoodMapper;
import com.quadaza.models.User;
import com.quadaza.valsarex.onetrakshare.ShareActivity;
import com.quadaza.valsarex.onetrakshare.customViews.food.FoodMealCVModel;
import com.quadaza.ui.view.TextView.CustomTextView;
import com.talsanor.onetracklife.R;
import com.test.i_larin.onetrakcore.food_contract.FatsecretFoodConstants.MealType;
import com.test.i_larin.onetrakutils.TextFormatUtilsKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

/**
 * Acts as the view for IFoodMealPresenter, as the click target of the add button and as an app bar
 * offset listener.
 */
public class FoodMealFragment extends Fragment implements IFoodFragmentView, AppBarLayout.OnOffsetChangedListener, View.OnClickListener {

    /**
     * Set by the Dagger component in onCreate, so it is null before onCreate runs.
     */
    @Inject
    IFoodMealPresenter presenter;
    /**
     * Tag built from the simple class name, for hosts that look the fragment up.
     */
    public static final String FRAGMENT_TAG = FoodMealFragment.class.getSimpleName();
    /**
     * Key inside the nested bundle for the Serializable MealType; the data is loaded only when
     * this entry is present.
     */
    public static final String MEAL_TYPE_TAG_KEY = "title";
    /**
     * Key inside the nested bundle for the meal date as a long; Bundle.getLong gives 0 when the
     * entry is absent.
     */
    public static final String DATE_IN_LONG_KEY = "date";
    /**
     * Grams of carbohydrate per bread unit, for example 36 g of carbohydrate / 12 = 3 units.
     */
    public static final int BREAD_COUNT_COEFISIENT = 12;
    /**
     * Key under which newInstance stores the caller's bundle; every later read and every forward
     * to another activity uses this one entry.
     */
    private static String BUNDLE_KEY = "bundle";
    /**
     * Latest model passed to showData; the composition click listener reads food IDs from this
     * field when a row is tapped.
     */
    private FoodMealViewModel foodMealModel;

    /**
     * Built at the end of each showData and handed to ShareActivity by the share menu item.
     */
    private FoodMealCVModel mFoodMealCVModel;

//Views
    private Toolbar toolbar;
    private CustomTextView customTextViewFoodMealEatingTheNutritionalValueLabel;
    private CustomTextView customTextViewMealTimeOfEating;
    private RelativeLayout frameLayoutBreadContainer;
    private LinearLayout linearLayoutDiagrammPlusPercentage;
    private CustomTextView breadCountText;
    private CustomTextView customTextViewProteinsPercentage;
    private CustomTextView customTextViewFatsPercentage;
    private CustomTextView customTextViewCarbohydratesPercentage;
    private CardView mCardViewNutrients;
    private FloatingActionButton floatingActionButtonAdd;

    private RecyclerView ExpandableRecyclerViewFoodComposition;
    private RecyclerView foodMealRecyclerview;
    private PieChart mChartNutrientsBalance;
    private CustomCollapsingView mCustomCollapsingView;
    private View lineUnderDiagram;

    /**
     * Filled only by onOffsetChanged when the app bar offset is not zero.
     */
    float maxForAlpha;
    float maxForText;
    float alpha;

    /**
     * Filled by calculateAndSetNutrientsPercentage; createFoodMealCVModel reads these three fields
     * afterwards.
     */
    private float carbohydratesPercentage;
    private float proteinsPercentage;
    private float fatsPercentage;

    /**
     * Count of composition rows shown before the expand toggle row; it also sets the toggle row's
     * position and the index shift of the rows after it.
     */
    private int noExpandItemCount = 3;

    private RecyclerViewExpandableAdapter recyclerViewExpandableAdapter;

    /**
     * Held so that the next showData can remove it before adding a new one; otherwise one tap
     * would run every listener added so far.
     */
    private RecyclerItemClickListener compositionClickListener;

    /**
     * Wraps the caller's bundle under BUNDLE_KEY instead of using it as the arguments, so the same
     * bundle can be passed on whole to the activities this fragment starts.
     */
    public static FoodMealFragment newInstance(Bundle bundle) {
        Bundle args = new Bundle();
        args.putBundle(BUNDLE_KEY, bundle);
        FoodMealFragment fragment = new FoodMealFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Injects the presenter through a FoodModule subcomponent, then attaches this view straight
     * away.
     */
    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DI.getInstance().componentManager().appComponent().plus(new FoodModule()).inject(this);
        presenter.attachView(this);
    }

    /**
     * Inflates the layout, binds the views, sets up the toolbar and asks for data if the arguments
     * carry a meal type.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.food_meal_fragment, container, false);

        initRecyclerViews(view);
        // initChart must run before initViews, because initViews looks up the percentage labels
        // inside linearLayoutDiagrammPlusPercentage, which initChart sets.
        initChart(view);
        initViews(view);

        // Needs mCustomCollapsingView, which initViews has just bound.
        setToolbar();
        setHasOptionsMenu(true);

        presenter.attachView(this);
        // Loads only when the arguments, the nested bundle and its meal type entry all exist; if
        // any of them is missing, the views keep their layout defaults.
        if (getArguments() != null
                && getArguments().getBundle(BUNDLE_KEY) != null
                && getArguments().getBundle(BUNDLE_KEY).getSerializable(MEAL_TYPE_TAG_KEY) != null) {
                presenter.loadData(getArguments().getBundle(BUNDLE_KEY).getLong(DATE_IN_LONG_KEY),
                        (MealType) getArguments().getBundle(BUNDLE_KEY).getSerializable(MEAL_TYPE_TAG_KEY));
        }

        return view;
    }

    /**
     * Attaches again and reloads each time the fragment resumes, so the screen matches the
     * presenter's data after returning from the catalog or item screens.
     */
    @Override
    public void onResume() {
        super.onResume();
        presenter.attachView(this);
        if (getArguments() != null
                && getArguments().getBundle(BUNDLE_KEY) != null
                && getArguments().getBundle(BUNDLE_KEY).getSerializable(MEAL_TYPE_TAG_KEY) != null) {
            presenter.loadData(getArguments().getBundle(BUNDLE_KEY).getLong(DATE_IN_LONG_KEY), (MealType) getArguments().getBundle(BUNDLE_KEY).getSerializable(MEAL_TYPE_TAG_KEY));
        }
    }


    /**
     * Detaching on pause means presenter results that arrive while the fragment is in the
     * background are not pushed to it.
     */
    @Override
    public void onPause() {
        super.onPause();
        presenter.detachView();
    }

    /**
     * Detaches before the superclass tears down the view, so the presenter can't reach views that
     * are being destroyed.
     */
    @Override
    public void onDestroyView() {
        presenter.detachView();
        super.onDestroyView();
    }

    /**
     * Called when the presenter has no data; it closes the whole host activity, not only this
     * fragment.
     */
    @Override
    public void dataNullUseBackPress() {
        getActivity().finish();
    }

    /**
     * Only the add button uses this listener; it is set in initViews.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.food_meal_floating_button:
                openFoodCatalog();
                break;
        }
    }

    /**
     * The menu appears on the toolbar that setToolbar installs as the support action bar.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.food_share_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.food_share:
                ShareActivity.Companion.activityStart(getActivity(), mFoodMealCVModel);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Example: app bar 600 px high and toolbar 100 px give maxForAlpha 500 and maxForText 400; an
     * offset of -250 gives alpha 1 - 250/500 = 0.5.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // At offset 0 the fields keep their last values, which avoids the division when the bar is
        // fully expanded.
        if (verticalOffset != 0) {
            maxForAlpha = appBarLayout.getHeight() - toolbar.getHeight();
            maxForText = appBarLayout.getHeight() - (toolbar.getHeight()*2.0f);
            alpha =1.0f - Math.abs(verticalOffset)/maxForAlpha;
        }
    }

    /**
     * Stores the model, then fills every view from it. The final step, createFoodMealCVModel, must
     * come after the percentages are computed, because it reads them.
     */
    @Override
    public void showData(final FoodMealViewModel foodMealModel) {
        this.foodMealModel = foodMealModel;

        BehaviorState stateNutrientBalance = foodMealModel.getStateNutrientBalance();
        String mealName;
        int mealResId = 0;
        boolean hasFreeSpace;
        // When nutrient balance is DISABLED, the nutrient card and its label are hidden;
        // hasFreeSpace records this for the share model.
        if (stateNutrientBalance == BehaviorState.DISABLED) {
            mCardViewNutrients.setVisibility(View.GONE);
            customTextViewFoodMealEatingTheNutritionalValueLabel.setVisibility(View.GONE);
            hasFreeSpace = false;
        } else {
            mCardViewNutrients.setVisibility(View.VISIBLE);
            customTextViewFoodMealEatingTheNutritionalValueLabel.setVisibility(View.VISIBLE);
            hasFreeSpace = true;
        }

        // Lowercases the eating name and changes its ending for the nutritional value label: when
        // the name equals the compared literal, one letter is replaced; otherwise a letter is
        // appended.
        String eatingNamePlusA = foodMealModel.getEatingName().equals("Перекусы") ? foodMealModel.getEatingName().toLowerCase().replace("ы", "a") : foodMealModel.getEatingName().toLowerCase() + "a";

        mealName = "";
        // Picks an icon and a share label by comparing the name with each MealType title; if no
        // title matches, mealResId stays 0 and mealName stays empty.
        if (foodMealModel.getEatingName().equals(MealType.BREAKFAST.title())) {
            mealResId = com.example.onboarding.R.drawable.ic_food_breakfast;
            mealName = "Завтрак";
        } else if (foodMealModel.getEatingName().equals(MealType.LUNCH.title())) {
            mealResId = com.example.onboarding.R.drawable.ic_food_dinner;
            mealName = "Обед";
        } else if (foodMealModel.getEatingName().equals(MealType.DINNER.title())) {
            mealResId = com.example.onboarding.R.drawable.ic_food_supper;
            mealName = "Ужин";
        } else if (foodMealModel.getEatingName().equals(MealType.SNACK.title())) {
            mealResId = com.example.onboarding.R.drawable.ic_food_brunch;
            mealName = "Перекус";
        }

        // Calories are rounded to a whole number and the date is formatted as
        // day.month.two-digit-year; the text colour depends on whether the recommendation text
        // contains the compared word.
        mCustomCollapsingView
                .setTextTitle(foodMealModel.getEatingName())
                .setTextSubtitle(String.valueOf(DateFormat.format("dd.MM." + "yy", foodMealModel.getDateOfEating())))
                .setTextValue(String.valueOf(Math.round(foodMealModel.getCaloryCount())))
                .setTextUnit("ккал")
                .setTextExtraDescription(foodMealModel.getRecommendCalories())
                .setImageID(mealResId)
                .setTextColor(foodMealModel.getRecommendCalories().contains("Больше"))
                .applyChanges();

        // Bread units are carbohydrates divided by the coefficient, formatted by formatFloat2.
        breadCountText.setText("" + TextFormatUtilsKt.formatFloat2(foodMealModel.getCarbohydrates() / BREAD_COUNT_COEFISIENT));
        customTextViewFoodMealEatingTheNutritionalValueLabel.setText("Пищевая ценность " + eatingNamePlusA);
        customTextViewMealTimeOfEating.setText(foodMealModel.getTimeOfEatingInMinutes());

        foodMealModel.getNormaCalories();

        // Both adapters are created again on every showData, so each call replaces the lists in
        // full.
        foodMealRecyclerview.setAdapter(new RecyclerViewTwoViewTypeAdapter(foodMealModel.getTwoViewTypeModels()));

        recyclerViewExpandableAdapter = new RecyclerViewExpandableAdapter(foodMealModel.getEatingCompositionModels(), noExpandItemCount);
        ExpandableRecyclerViewFoodComposition.setAdapter(recyclerViewExpandableAdapter);

        // The row at noExpandItemCount toggles expansion; rows after it are shifted by one
        if (compositionClickListener != null) {
            ExpandableRecyclerViewFoodComposition.removeOnItemTouchListener(compositionClickListener);
        }
        // Example with noExpandItemCount 3: positions 0 to 2 open items 0 to 2, position 3 toggles
        // expansion, and position 5 opens item 4.
        compositionClickListener =
                new RecyclerItemClickListener(getContext(), (view, position) -> {
                    if (position == noExpandItemCount) {
                        if (recyclerViewExpandableAdapter != null) {
                            if (recyclerViewExpandableAdapter.isExpandFlag()) {
                                recyclerViewExpandableAdapter.setExpandFlag(false);
                            } else {
                                recyclerViewExpandableAdapter.setExpandFlag(true);
                            }
                        }
                    } else if (position > noExpandItemCount) {
                        Intent intentFood = new Intent(getActivity(), FoodCatalogItemActivity.class);
                        // The item screen is opened in EditMode with the food ID, the food type
                        // and, when present, the forwarded bundle.
                        intentFood.putExtra("FoodCatalogItemActivityFood_ID_KEY", this.foodMealModel.getEatingCompositionModels().get(position - 1).getFoodID());
                        intentFood.putExtra("FoodCatalogItemActivityFood_TYPE_KEY", this.foodMealModel.getEatingCompositionModels().get(position - 1).getFoodType());
                        intentFood.putExtra("FoodCatalogItemActivityFood_VIEW_MODE_KEY", FoodCatalogItemViewModel.ViewMode.EditMode);
                        if (getArguments().getBundle(BUNDLE_KEY) != null) {
                            intentFood.putExtra(BUNDLE_KEY, getArguments().getBundle(BUNDLE_KEY));
                        }
                        startActivity(intentFood);
                    } else if (position < noExpandItemCount) {
                        Intent intentFood = new Intent(getActivity(), FoodCatalogItemActivity.class);
                        intentFood.putExtra("FoodCatalogItemActivityFood_ID_KEY", this.foodMealModel.getEatingCompositionModels().get(position).getFoodID());
                        intentFood.putExtra("FoodCatalogItemActivityFood_TYPE_KEY", this.foodMealModel.getEatingCompositionModels().get(position).getFoodType());
                        intentFood.putExtra("FoodCatalogItemActivityFood_VIEW_MODE_KEY", FoodCatalogItemViewModel.ViewMode.EditMode);
                        if (getArguments().getBundle(BUNDLE_KEY) != null) {
                            intentFood.putExtra(BUNDLE_KEY, getArguments().getBundle(BUNDLE_KEY));
                        }
                        startActivity(intentFood);
                    }
                });
        ExpandableRecyclerViewFoodComposition.addOnItemTouchListener(compositionClickListener);
        // Passed in the order fats, proteins, carbohydrates, which the method reads back by index.
        calculateAndSetNutrientsPercentage(foodMealModel.getFats(), foodMealModel.getProteins(), foodMealModel.getCarbohydrates());

        createFoodMealCVModel(foodMealModel, mealName, mealResId, hasFreeSpace);
    }

    /**
     * Weights each nutrient by an energy factor, then lets MapperPercent turn the three weights
     * into percentages; with 10 g of fat, the fat weight is 93. The results are read back by index
     * in the order fats, proteins, carbohydrates. They are stored in fields, drawn in the chart
     * and written to the three labels.
     */
    private void calculateAndSetNutrientsPercentage(float fats, float proteins, float carbohydrates) {
        MapperPercent mapperPercent = new MapperPercent();
        List<Float> percentList = mapperPercent.calculatePercent(2,
                Arrays.asList(fats * 9.3f, proteins * 3.8f, carbohydrates * 4.1f));

        fatsPercentage = percentList.get(0);
        proteinsPercentage = percentList.get(1);
        carbohydratesPercentage = percentList.get(2);

        // The argument order here is proteins, fats, carbohydrates, which is not the order of the
        // list.
        setDataInChart(proteinsPercentage, fatsPercentage, carbohydratesPercentage);

        customTextViewFatsPercentage.setText(FoodMapper.getFormattedPercentage(fatsPercentage));
        customTextViewProteinsPercentage.setText(FoodMapper.getFormattedPercentage(proteinsPercentage));
        customTextViewCarbohydratesPercentage.setText(FoodMapper.getFormattedPercentage(carbohydratesPercentage));

    }

    /**
     * Takes the date as epoch milliseconds and the calories as rounded text with a unit. It also
     * takes the three percentage fields, so it must run after calculateAndSetNutrientsPercentage.
     */
    private void createFoodMealCVModel(FoodMealViewModel foodMealViewModel, String mealName, int mealResId, boolean hasFreeSpace) {
        mFoodMealCVModel = new FoodMealCVModel(
                foodMealViewModel.getDateOfEating().getTime(),
                mealName,
                foodMealViewModel.getTimeOfEatingInMinutes(),
                String.valueOf(Math.round(foodMealViewModel.getCaloryCount())) + " ккал",
                mealResId,
                proteinsPercentage,
                fatsPercentage,
                carbohydratesPercentage,
                hasFreeSpace
        );
    }

    /**
     * Sets up a plain pie with no hole, centre text or slice labels. It starts at 270 degrees,
     * ignores taps and rotation, has no legend and plays a 1400 ms Y animation.
     */
    private void initChart(View view) {
        linearLayoutDiagrammPlusPercentage = (LinearLayout) view.findViewById(R.id.food_meal_diagramm_plus_percentage);
        mChartNutrientsBalance = (PieChart) linearLayoutDiagrammPlusPercentage.findViewById(R.id.food_catalog_item_chart);
        mChartNutrientsBalance.setUsePercentValues(false);
        mChartNutrientsBalance.setDescription("");
        mChartNutrientsBalance.setDragDecelerationFrictionCoef(0.95f);
        mChartNutrientsBalance.setDrawHoleEnabled(false);
        mChartNutrientsBalance.setHoleColor(Color.WHITE);
        mChartNutrientsBalance.setTransparentCircleColor(Color.WHITE);
        mChartNutrientsBalance.setTransparentCircleAlpha(110);
        mChartNutrientsBalance.setHoleRadius(58f);
        mChartNutrientsBalance.setTransparentCircleRadius(61f);
        mChartNutrientsBalance.setDrawCenterText(false);
        mChartNutrientsBalance.setDrawSliceText(false);
        mChartNutrientsBalance.setRotationAngle(270);
        mChartNutrientsBalance.setHighlightPerTapEnabled(false);
        mChartNutrientsBalance.animateY(1400, Easing.EasingOption.EaseInOutQuad);

        Legend legend = mChartNutrientsBalance.getLegend();
        legend.setEnabled(false);
        mChartNutrientsBalance.setRotationEnabled(false);
    }

    /**
     * Both lists get the same vertical setup from setRecyclerViewParam.
     */
    private void initRecyclerViews(View view) {

        ExpandableRecyclerViewFoodComposition = (RecyclerView) view.findViewById(R.id.food_meal_expandable_recycler_view_composition);
        setRecyclerViewParam(ExpandableRecyclerViewFoodComposition);

        foodMealRecyclerview = (RecyclerView) view.findViewById(R.id.food_meal_recyclerview);
        setRecyclerViewParam(foodMealRecyclerview);
    }

    /**
     * Binds the remaining views. The bread container is visible only for users flagged as diabetic
     * in User, and the percentage labels are looked up inside the chart container.
     */
    private void initViews(final View view) {
        mCardViewNutrients = (CardView) view.findViewById(R.id.food_meal_fragment_cardview_nutrients);
        mCustomCollapsingView = (CustomCollapsingView) view.findViewById(R.id.collapsing_view_custom);
        customTextViewMealTimeOfEating = (CustomTextView) view.findViewById(R.id.food_meal_time_of_eating);
        frameLayoutBreadContainer = (RelativeLayout) view.findViewById(R.id.food_meal_frame_bread_container);
        if (User.getInstance().isDiabet()) {
            frameLayoutBreadContainer.setVisibility(View.VISIBLE);
        } else {
            frameLayoutBreadContainer.setVisibility(View.GONE);
        }
        breadCountText = (CustomTextView) frameLayoutBreadContainer.findViewById(R.id.food_bread_count);
        customTextViewProteinsPercentage = (CustomTextView) linearLayoutDiagrammPlusPercentage.findViewById(R.id.food_catalog_item_textView_proteins_percentage);
        customTextViewFatsPercentage = (CustomTextView) linearLayoutDiagrammPlusPercentage.findViewById(R.id.food_catalog_item_textView_fats_percentage);
        customTextViewCarbohydratesPercentage = (CustomTextView) linearLayoutDiagrammPlusPercentage.findViewById(R.id.food_catalog_item_textView_carbohydrates_percentage);
        customTextViewFoodMealEatingTheNutritionalValueLabel = (CustomTextView) view.findViewById(R.id.food_meal_eating_the_nutritional_value_label);
        floatingActionButtonAdd = (FloatingActionButton) view.findViewById(R.id.food_meal_floating_button);
        floatingActionButtonAdd.setOnClickListener(FoodMealFragment.this);

        lineUnderDiagram = linearLayoutDiagrammPlusPercentage.findViewById(R.id.food_nutrients_diagram_plus_percentage_line_up);
    }

    /**
     * Opens the food catalog and forwards the nested bundle when it exists, so the catalog gets
     * the same arguments as this screen.
     */
    private void openFoodCatalog() {
        Intent intentFood = new Intent(getActivity(), FoodCatalogActivity.class);
        if (getArguments().getBundle(BUNDLE_KEY) != null) {
            intentFood.putExtra(BUNDLE_KEY, getArguments().getBundle(BUNDLE_KEY));
        }
        startActivity(intentFood);
    }

    /**
     * Adds a slice only for a value above 0 and draws any value below 2 as 2, so small shares stay
     * visible. A colour is added next to each slice, which keeps the two lists the same length.
     * For example, proteins 0.5, fats 0 and carbohydrates 40 give two slices, sized 2 and 40.
     */
    private void setDataInChart(float proteins, float fats, float carbohydrates) {
        ArrayList<PieEntry> yVals = new ArrayList<PieEntry>();
        ArrayList<Integer> colors = new ArrayList<>();

        if (proteins > 0) {
            yVals.add(new PieEntry(proteins < 2 ? 2 : proteins, 0));
            colors.add(ContextCompat.getColor(getContext(), com.example.onboarding.R.color.food1));
        }

        if (fats > 0) {
            yVals.add(new PieEntry(fats < 2 ? 2 : fats, 1));
            colors.add(ContextCompat.getColor(getContext(), com.example.onboarding.R.color.pulse));
        }
        if (carbohydrates > 0) {
            yVals.add(new PieEntry(carbohydrates < 2 ? 2 : carbohydrates, 2));
            colors.add(ContextCompat.getColor(getContext(), com.example.onboarding.R.color.food));
        }

        PieDataSet dataSet = new PieDataSet(yVals, "");
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);
        dataSet.setDrawValues(false);

        dataSet.setColors(colors);
        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
        mChartNutrientsBalance.setData(data);

        // Clears any highlight, then invalidates the chart so it redraws with the new data.
        mChartNutrientsBalance.highlightValues(null);
        mChartNutrientsBalance.invalidate();
    }

    /**
     * Nested scrolling is turned off, so the list moves with the outer scrolling layout and does
     * not scroll on its own.
     */
    private void setRecyclerViewParam(RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Installs the toolbar of the collapsing view as the support action bar, so the options menu
     * appears there. It hides the title and adds a back arrow that calls the activity's
     * onBackPressed.
     */
    private void setToolbar() {
        toolbar = mCustomCollapsingView.getToolbar();
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        if (((AppCompatActivity) getActivity()).getSupportActionBar() != null) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        toolbar.setNavigationIcon(com.example.onboarding.R.drawable.ic_arrow_back_black);
        toolbar.setNavigationOnClickListener(v -> getActivity().onBackPressed());
        toolbar.setTitle("");
    }
}
