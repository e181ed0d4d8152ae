/*
 * Shows a day's calorie intake: total, goal and percentage labels, two pie charts and three lists
 * filled from the presenter. onCreateView injects the presenter, builds the charts and lists,
 * attaches itself and asks for the date held by the host activity; results come back through
 * showDataFromChangedDate or showError. Each load also rebuilds a share model, which the share
 * menu item passes to the share screen. The presenter is detached in onDestroy.
 */
package com.quadaza.archClean.presentation.food.consumedCalories.nutritionalValue.calories.views;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.quadaza.archClean.di.DI;
import com.quadaza.archClean.di.food_calories.FoodCaloriesModule;
import com.quadaza.archClean.presentation.food.consumedCalories.nutritionalValue.FoodTheNutritionalValueActivity;
import com.quadaza.archClean.presentation.food.consumedCalories.nutritionalValue.calories.FoodCaloriesViewModel;
import com.quadaza.archClean.presentation.food.consumedCalories.nutritionalValue.calories.adapters.RecyclerViewCaloryEatingAdapter;
import com.quadaza.archClean.presentation.food.consumedCalories.nutritionalValue.calories.adapters.RecyclerViewCaloryGoalsAdapter;
import com.quadaza.archClean.presentation.food.consumedCalories.nutritionalValue.calories.adapters.RecyclerViewMostCaloryAdapter;
import com.quadaza.archClean.presentation.food.consumedCalories.nutritionalValue.calories.models.FoodCaloryEatingModel;
import com.quadaza.archClean.presentation.food.consumedCalories.nutritionalValue.calories.presenter.IFoodCaloriesPresenter;
import com.quadaza.food.ui.fragments.ProgressDialogFragment;
import com.quadaza.valsarex.onetrakshare.ShareActivity;
import com.quadaza.valsarex.onetrakshare.customViews.food.FoodCaloriesCVModel;
import com.quadaza.ui.view.TextView.CustomTextView;
import com.talsanor.onetracklife.R;
import com.test.i_larin.onetrakcore.food_contract.FatsecretFoodConstants;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

public class FoodCaloriesFrg extends Fragment implements IFoodCaloriesView{

    public final static String FRAGMENT_TAG = "FoodCaloriesFrg";

    @Inject
    IFoodCaloriesPresenter foodCaloriesPresenter;

    private PieChart pieChartTotal,pieChartGoals;
    private CustomTextView customTextViewTotalCalories, customTextViewTotalCaloriesPercentage, customTextViewGoals, customTextViewMostCaloryLabel;
    private RecyclerView recyclerViewTotal,recyclerViewGoals,recyclerViewMostCalory;
    private FrameLayout piechartTolalContainer;
    private ProgressDialogFragment progressDialog = null;

    /**
     * Stays null until the first data arrives, which keeps the share action inert before then.
     */
    private FoodCaloriesCVModel mFoodCaloriesCVModel;

    /**
     * Day being shown; its millis also stamp the share model, so it must be set before any result
     * is delivered.
     */
    private Calendar calendar;


    public static FoodCaloriesFrg newInstance() {
        return new FoodCaloriesFrg();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.food_calory_fragment, container, false);
        // Injection has to run before attachView below, since the presenter field is null until
        // then.
        DI.getInstance()
                .componentManager()
                .appComponent()
                .plus(new FoodCaloriesModule())
                .inject(this);
        setHasOptionsMenu(true);
        // Views are looked up before the presenter is attached and asked to load, because
        // showDataFromChangedDate writes straight into these fields.
        initCharts(view);
        initRecyclerViews(view);
        initViews(view);

        foodCaloriesPresenter.attachView(this);
        calendar = Calendar.getInstance();
        // The cast requires the host to be FoodTheNutritionalValueActivity; any other host throws
        // ClassCastException here.
        calendar.setTimeInMillis(((FoodTheNutritionalValueActivity)getActivity()).getChangedDate());
        foodCaloriesPresenter.loadDataFromDateChanged(calendar.getTime());

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with attachView in onCreateView, so the presenter no longer holds this fragment as
        // its view.
        foodCaloriesPresenter.detachView();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.food_calories_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.food_calories_share:
                // Does nothing until a load has built the share model, yet the item is still
                // reported as handled.
                if (mFoodCaloriesCVModel != null)
                    ShareActivity.Companion.activityStart(getActivity(),mFoodCaloriesCVModel);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Builds one slice per model with a non-zero calorie count, keeps slice colours aligned with
     * their entries, and shows or hides the shared container depending on whether any slice
     * exists.
     */
    public void setDataInChart(List<FoodCaloryEatingModel> foodCaloryEatingModelList, PieChart pieChart){

        ArrayList<PieEntry> yVals1 = new ArrayList<>();
        ArrayList<Integer> colors = new ArrayList<Integer>();

        for (int i = 0; i< foodCaloryEatingModelList.size(); i++){
            double item = foodCaloryEatingModelList.get(i).getCaloryCount();
           // Zero counts get no slice at all; counts of 1 or less, negatives included, are raised
           // to 2 so a tiny meal still draws a visible slice, e.g. 0.4 becomes 2 while 350 stays
           // 350.
           if (item != 0){
               if (!(item > 1))
               item = 2;
               // The list index is stored as the entry's data, so slice order follows the model
               // list.
               yVals1.add(new PieEntry((float)item, i));
               colors.add(foodCaloryEatingModelList.get(i).getColor());
           }
        }

        PieDataSet dataSet = new PieDataSet(yVals1, "");

        // Both charts toggle the same container, so whichever call runs last decides its
        // visibility; showDataFromChangedDate calls the total chart last.
        if (yVals1.size() == 0){
            piechartTolalContainer.setVisibility(View.GONE);
        } else {
            piechartTolalContainer.setVisibility(View.VISIBLE);
        }

        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);
        dataSet.setDrawValues(false);
        dataSet.setColors(colors);
        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
        pieChart.setData(data);
        // Clears any earlier highlight before redrawing with the new data.
        pieChart.highlightValues(null);
        pieChart.invalidate();

    }

    @Override
    public void showDataFromChangedDate(FoodCaloriesViewModel food_caloriesViewModel) {

        // Adapters are recreated on every load rather than updated, so each date change replaces
        // the list contents outright.
        RecyclerViewCaloryEatingAdapter recyclerViewCaloryEatingAdapterTotal = new RecyclerViewCaloryEatingAdapter(food_caloriesViewModel.getFoodCaloryEatingModelsToltal());
        recyclerViewTotal.setAdapter(recyclerViewCaloryEatingAdapterTotal);
        // Math.round gives the nearest whole number, e.g. 1234.5 shows as 1235.
        customTextViewTotalCalories.setText(""+ Math.round(food_caloriesViewModel.getConsumedCalories()));
        customTextViewGoals.setText(""+ Math.round(food_caloriesViewModel.getGoalCalories()));
        // The percentage label uses the same rounding, e.g. 67.4 shows as 67.
        customTextViewTotalCaloriesPercentage.setText("("+ Math.round(food_caloriesViewModel.getConsumedPercentFromGoal()) +"% от цели)");
        // Rebuilt on each load so the share action always carries the figures of the day currently
        // shown.
        createCaloriesCVModel(food_caloriesViewModel);
        RecyclerViewCaloryGoalsAdapter recyclerViewCaloryGoalsAdapter = new RecyclerViewCaloryGoalsAdapter(food_caloriesViewModel.getFoodCaloryEatingModelsGoals());
        recyclerViewGoals.setAdapter(recyclerViewCaloryGoalsAdapter);
        // The goals chart is always made visible, while the total chart's visibility is handled
        // through its container in setDataInChart.
        pieChartGoals.setVisibility(View.VISIBLE);
        setDataInChart(food_caloriesViewModel.getFoodCaloryEatingModelsGoals(), pieChartGoals);
        setDataInChart(food_caloriesViewModel.getFoodCaloryEatingModelsToltal(), pieChartTotal);

        // A null or empty list only hides the label; the most-caloric list itself is neither
        // hidden nor given a new adapter.
        if (food_caloriesViewModel.getFoodMostCaloriesModels() != null && food_caloriesViewModel.getFoodMostCaloriesModels().size() !=0){
            customTextViewMostCaloryLabel.setVisibility(View.VISIBLE);
            RecyclerViewMostCaloryAdapter recyclerViewMostCaloryAdapter = new RecyclerViewMostCaloryAdapter(food_caloriesViewModel.getFoodMostCaloriesModels());
            recyclerViewMostCalory.setAdapter(recyclerViewMostCaloryAdapter);

        } else {
            customTextViewMostCaloryLabel.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError() {
        // Shown as a short toast; the presenter calls this after any non-success data has already
        // been displayed.
        Toast.makeText(getContext(), getString(R.string.burning_calories_server_error), Toast.LENGTH_SHORT).show();

    }

    /**
     * Snapshot of the day for sharing: the calendar's millis, the consumed total rounded with a
     * kcal unit appended, and the four meal totals taken from the total list.
     */
    private void createCaloriesCVModel(FoodCaloriesViewModel foodCaloriesViewModel){
        mFoodCaloriesCVModel = new FoodCaloriesCVModel(
          calendar.getTimeInMillis(),
          Math.round(foodCaloriesViewModel.getConsumedCalories()) + " ккал",
          getCaloriesByMealType(FatsecretFoodConstants.MealType.BREAKFAST, foodCaloriesViewModel.getFoodCaloryEatingModelsToltal()),
          getCaloriesByMealType(FatsecretFoodConstants.MealType.SNACK, foodCaloriesViewModel.getFoodCaloryEatingModelsToltal()),
          getCaloriesByMealType(FatsecretFoodConstants.MealType.LUNCH, foodCaloriesViewModel.getFoodCaloryEatingModelsToltal()),
          getCaloriesByMealType(FatsecretFoodConstants.MealType.DINNER, foodCaloriesViewModel.getFoodCaloryEatingModelsToltal())
        );
    }

    /**
     * Returns the calorie count of the last entry with the given meal type, truncated to int, or 0
     * if none matches; e.g. a lunch of 512.9 gives 512.
     */
    private int getCaloriesByMealType(FatsecretFoodConstants.MealType mealType, List<FoodCaloryEatingModel> foodCaloryEatingModelList){
        int i = 0;
        for (FoodCaloryEatingModel foodCaloryEatingModel : foodCaloryEatingModelList){
            if (foodCaloryEatingModel.getMealType() == mealType){
                i =  (int)foodCaloryEatingModel.getCaloryCount();
            }
        }
        return i;
    }

    /**
     * Both charts get identical styling.
     */
    private void initCharts (View view){
        pieChartTotal = (PieChart) view.findViewById(R.id.food_calory_piechart_tolal);
        pieChartGoals = (PieChart) view.findViewById(R.id.food_calory_piechart_tolal_goals);
        setDiagramParam(pieChartTotal);
        setDiagramParam(pieChartGoals);
    }

    private void initRecyclerViews(View view){
        recyclerViewTotal = (RecyclerView) view.findViewById(R.id.food_calory_recycler_view_total);
        recyclerViewGoals = (RecyclerView) view.findViewById(R.id.food_calory_recycler_view_goals);
        recyclerViewMostCalory = (RecyclerView) view.findViewById(R.id.food_calory_recycler_view_most_calory);
        setRecyclerViewsParam(recyclerViewTotal);
        setRecyclerViewsParam(recyclerViewGoals);
        setRecyclerViewsParam(recyclerViewMostCalory);
    }

    private void initViews(View view){
        customTextViewTotalCalories = (CustomTextView) view.findViewById(R.id.food_calory_textview_tolal_calories);
        customTextViewTotalCaloriesPercentage = (CustomTextView) view.findViewById(R.id.food_calory_textview_tolal_calories_percentage);
        customTextViewGoals = (CustomTextView) view.findViewById(R.id.food_calory_textview_tolal_calories_goals);
        customTextViewMostCaloryLabel = (CustomTextView) view.findViewById(R.id.food_calory_most_calory_label);
        piechartTolalContainer = (FrameLayout) view.findViewById(R.id.food_calory_piechart_tolal_container);
    }

    private void setDiagramParam(PieChart pieChartParam){
        pieChartParam.setUsePercentValues(false);
        pieChartParam.setDescription("");
        pieChartParam.setNoDataText("");
        pieChartParam.setDragDecelerationFrictionCoef(0.95f);
        pieChartParam.setDrawHoleEnabled(false);
        pieChartParam.setHoleColor(Color.WHITE);
        pieChartParam.setTransparentCircleColor(Color.WHITE);
        pieChartParam.setTransparentCircleAlpha(110);
        pieChartParam.setHoleRadius(58f);
        pieChartParam.setTransparentCircleRadius(91f);
        pieChartParam.setDrawCenterText(false);
        pieChartParam.setDrawSliceText(false);
        // A 270-degree start angle places the first slice's edge at the top of the circle.
        pieChartParam.setRotationAngle(270);
        // Tap highlighting and rotation are both off, so the charts are display-only.
        pieChartParam.setHighlightPerTapEnabled(false);
        pieChartParam.animateY(1400, Easing.EasingOption.EaseInOutQuad);
        pieChartParam.getLegend().setEnabled(false);
        pieChartParam.setRotationEnabled(false);
    }

    private void setRecyclerViewsParam(RecyclerView recyclerViewParam){
        // Each list gets its own vertical layout manager, since one manager cannot be shared
        // between RecyclerViews.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerViewParam.setLayoutManager(mLayoutManager);
        recyclerViewParam.setHasFixedSize(true);
        // Nested scrolling is off so the lists do not scroll separately from their surrounding
        // layout.
        recyclerViewParam.setNestedScrollingEnabled(false);
    }
}
