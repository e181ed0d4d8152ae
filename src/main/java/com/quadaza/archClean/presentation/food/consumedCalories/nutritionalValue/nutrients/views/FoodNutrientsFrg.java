/*
 * Shows one day's macronutrient breakdown as a pie chart, three progress bars with total and goal
 * texts, and a nutritional-value list, and builds a model that the share menu item hands to
 * ShareActivity. onCreateView injects the presenter, binds the views, attaches itself as the
 * presenter's view and asks it to load data for the date read from the host activity, which must
 * be FoodTheNutritionalValueActivity. The presenter answers through the two IFoodNutrientsView
 * callbacks. showDataFromChangedDate fills the chart, texts, list and share model. showNoSportData
 * switches everything to a grey placeholder state. Proteins, fats and carbohydrates keep that
 * order and the same three colors in both the chart slices and the over-goal texts.
 */
package com.quadaza.archClean.presentation.food.consumedCalories.nutritionalValue.nutrients.views;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.quadaza.archClean.di.DI;
import com.quadaza.archClean.di.food_nutrients.FoodNutrientsModule;
import com.quadaza.archClean.presentation.food.consumedCalories.nutritionalValue.FoodTheNutritionalValueActivity;
import com.quadaza.archClean.presentation.food.consumedCalories.nutritionalValue.nutrients.DialogDisableNutrients;
import com.quadaza.archClean.presentation.food.consumedCalories.nutritionalValue.nutrients.FoodNutrientsViewModel;
import com.quadaza.archClean.presentation.food.consumedCalories.nutritionalValue.nutrients.presenter.IFoodNutrientsPresenter;
import com.quadaza.archClean.presentation.food.universalClasses.adapters.RecyclerViewTwoViewTypeAdapter;
import com.quadaza.archClean.presentation.food.universalClasses.models.TwoViewTypeModel;
import com.quadaza.archClean.presentation.food.utils.formatters.FoodMapper;
import com.quadaza.valsarex.onetrakshare.ShareActivity;
import com.quadaza.valsarex.onetrakshare.customViews.food.FoodNutrientsCVModel;
import com.quadaza.ui.view.CustomButton;
import com.quadaza.ui.view.TextView.CustomTextView;
import com.obletix.customviewforfood.CustomTextViewWithCircle;
import com.obletix.pulse.widgets.ProgressHorizontalWidget;
import com.talsanor.onetracklife.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

/**
 * Keeps widget references that are bound once in initViews, initChart and initRecyclerView; both
 * callbacks write to them without null checks, so neither may run before onCreateView has bound
 * them.
 */
public class FoodNutrientsFrg extends Fragment implements IFoodNutrientsView
{
    public static final String FRAGMENT_TAG = "FoodNutrientsFrg";

    private PieChart pieChartNutrients;

    /**
     * Bars for proteins, fats and carbohydrates; setPercentage sets each to a weight-to-goal
     * ratio, and the no-data state sets each to 1.
     */
    private ProgressHorizontalWidget progressHorizontalWidgetProteins;
    private ProgressHorizontalWidget progressHorizontalWidgetFats;
    private ProgressHorizontalWidget progressHorizontalWidgetCarbohydrates;

    private CustomTextViewWithCircle customTextViewWithCircleProteinsLabel;
    private CustomTextViewWithCircle customTextViewWithCircleCarbohydratesLabel;
    private CustomTextViewWithCircle customTextViewWithCircleFatsLabel;

    private CustomTextView customTextViewProteinsPercentageTotal;
    private CustomTextView customTextViewFatsPercentageTotal;
    private CustomTextView customTextViewCarbohydratesPercentageTotal;

    private CustomTextView customTextViewProteinsPercentageGoal;
    private CustomTextView customTextViewFatsPercentageGoal;
    private CustomTextView customTextViewCarbohydratesPercentageGoal;

    private CustomTextView customTextViewProteinsTotal;
    private CustomTextView customTextViewFatsTotal;
    private CustomTextView customTextViewCarbohydratesTotal;

    private CustomTextView customTextViewProteinsGoal;
    private CustomTextView customTextViewFatsGoal;
    private CustomTextView customTextViewCarbohydratesGoal;

    private static String carbohydratesPercent = "56%";
    private static String fatPercent = "30%";
    private static String proteinPercent = "14%";

    private RecyclerView recyclerViewNutritionalValue;

    private DialogDisableNutrients mDialogDisableNutrients;

    /**
     * Stays null until showDataFromChangedDate first runs, and showNoSportData leaves it as it
     * was; the share item checks it, so sharing does nothing before real data has been shown.
     */
    private FoodNutrientsCVModel mFoodNutrientsCVModel;

    private CustomButton customButtonUpgrade;

    /**
     * Package-private rather than private so FoodNutrientsFrg_MembersInjector can assign it
     * directly; it is filled by the inject call in onCreateView.
     */
    @Inject
    IFoodNutrientsPresenter foodNutrientsPresenter;

    /**
     * Passes no arguments bundle; the date to show is read from the host activity in onCreateView
     * instead.
     */
    public static FoodNutrientsFrg newInstance() {
        return new FoodNutrientsFrg();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.food_nutrients_fragment, container, false);
        // Injection must come before attachView below, otherwise foodNutrientsPresenter would
        // still be null; each call plus-es a fresh FoodNutrientsModule onto the app component.
        DI.getInstance().componentManager().appComponent().plus(new FoodNutrientsModule()).inject(this);
        setHasOptionsMenu(true);
        // Views, chart and list are bound before the presenter is attached and asked to load,
        // because both view callbacks write straight into these fields.
        initViews(view);
        initChart(view);
        initRecyclerView(view);
        foodNutrientsPresenter.attachView(this);

        // getChangedDate gives epoch milliseconds. The cast requires the host to be
        // FoodTheNutritionalValueActivity and throws ClassCastException under any other activity.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(((FoodTheNutritionalValueActivity)getActivity()).getChangedDate());
        foodNutrientsPresenter.checkIsSportAndLoadDataFromDateChanged(calendar.getTime());
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with attachView in onCreateView, but the detach happens when the fragment itself
        // is destroyed rather than when its view is torn down.
        foodNutrientsPresenter.detachView();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Adds the share item; this callback only runs because setHasOptionsMenu(true) was called
        // in onCreateView.
        inflater.inflate(R.menu.food_share_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId())
        {

            // Returns true whether or not a model exists, so the click is consumed even when
            // nothing is shared.
            case R.id.food_share:
                if (mFoodNutrientsCVModel != null)
                    ShareActivity.Companion.activityStart(getActivity(), mFoodNutrientsCVModel);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void showDataFromChangedDate(FoodNutrientsViewModel foodNutrientsViewModel) {
        // A new adapter is built on each call instead of updating the old one, so the list shows
        // exactly this view model's rows.
        List<TwoViewTypeModel> twoViewTypeModelList = foodNutrientsViewModel.getTwoViewTypeModels();
        RecyclerViewTwoViewTypeAdapter adapter = new RecyclerViewTwoViewTypeAdapter(twoViewTypeModelList);
        adapter.setFirstLineDisabled(true);
        recyclerViewNutritionalValue.setAdapter(adapter);

        // isEnable true selects the three nutrient colors; if all three percentages are zero, the
        // chart is hidden instead.
        setDataInChart(
                foodNutrientsViewModel.getProteinsPercentage(),
                foodNutrientsViewModel.getFatsPercentage(),
                foodNutrientsViewModel.getCarbohydratesPercentage(),
                true);

        setPercentage(
                foodNutrientsViewModel.getProteinsPercentage(),
                foodNutrientsViewModel.getFatsPercentage(),
                foodNutrientsViewModel.getCarbohydratesPercentage(),
                foodNutrientsViewModel.getProteinsPercentageGoals(),
                foodNutrientsViewModel.getFatsPercentageGoals(),
                foodNutrientsViewModel.getCarbohydratesPercentageGoals(),
                foodNutrientsViewModel.getProteinsTotalWeight(),
                foodNutrientsViewModel.getFatsTotalWeight(),
                foodNutrientsViewModel.getCarbohydratesTotalWeight(),
                foodNutrientsViewModel.getProteinsTotalWeightGoal(),
                foodNutrientsViewModel.getFatsTotalWeightGoal(),
                foodNutrientsViewModel.getCarbohydratesTotalWeightGoal()
        );

        // Built last and from the same view model, so the shared content matches what is on
        // screen.
        createNutrientsCVModel(foodNutrientsViewModel);
    }

    @Override
    public void showNoSportData(boolean hasError) {

        // hasError false means there is no data but no error, and control passes to the host
        // activity's startDisableNutrients; true shows a short server-error toast. Both paths then
        // reach the same grey placeholder state below.
        if (!hasError)
        {
            ((FoodTheNutritionalValueActivity)getActivity()).startDisableNutrients();
        }
        else
        {
            Toast.makeText(getContext(), getString(R.string.burning_calories_server_error), Toast.LENGTH_SHORT).show();
        }

        // Placeholder values 1, 2 and 3 are non-zero, so setDataInChart keeps the chart visible;
        // as pie slices they fill 1/6, 2/6 and 3/6 of the circle, all grey because isEnable is
        // false.
        setDataInChart(1.0f, 2.0f, 3.0f, false);
        pieChartNutrients.setEnabled(false);

        customTextViewWithCircleCarbohydratesLabel.setUnderCircleColor(Color.GRAY);
        customTextViewWithCircleFatsLabel.setUnderCircleColor(Color.GRAY);
        customTextViewWithCircleProteinsLabel.setUnderCircleColor(Color.GRAY);

        // Full grey bars show that no real ratio is displayed.
        progressHorizontalWidgetProteins.setPercent(1.0f);
        progressHorizontalWidgetFats.setPercent(1.0f);
        progressHorizontalWidgetCarbohydrates.setPercent(1.0f);

        progressHorizontalWidgetProteins.setColorStart(Color.GRAY, Color.GRAY);
        progressHorizontalWidgetFats.setColorStart(Color.GRAY, Color.GRAY);
        progressHorizontalWidgetCarbohydrates.setColorStart(Color.GRAY, Color.GRAY);

        // Question marks with the unit suffix replace the numbers; the percentage-goal and
        // goal-weight texts are not touched here and keep their earlier values.
        customTextViewProteinsTotal.setText("? \u0433.");
        customTextViewFatsTotal.setText("? \u0433.");
        customTextViewCarbohydratesTotal.setText("? \u0433.");

        customTextViewProteinsPercentageTotal.setText("?" + " %");
        customTextViewFatsPercentageTotal.setText("?" + " %");
        customTextViewCarbohydratesPercentageTotal.setText("?" + " %");

        // Three category rows with zero values and the same unit suffix; the adapter is then
        // switched into its question-instead-of-value mode.
        List<TwoViewTypeModel> twoViewTypeModelList = new ArrayList<>();
        twoViewTypeModelList.add(new TwoViewTypeModel("\u0411\u0435\u043b\u043a\u0438", 0.0f, TwoViewTypeModel.Type.CATEGORY, "\u0433"));
        twoViewTypeModelList.add(new TwoViewTypeModel("\u0416\u0438\u0440\u044b", 0.0f, TwoViewTypeModel.Type.CATEGORY, "\u0433"));
        twoViewTypeModelList.add(new TwoViewTypeModel("\u0423\u0433\u043b\u0435\u0432\u043e\u0434\u044b", 0.0f, TwoViewTypeModel.Type.CATEGORY, "\u0433"));
        RecyclerViewTwoViewTypeAdapter adapter = new RecyclerViewTwoViewTypeAdapter(twoViewTypeModelList);
        adapter.setFirstLineDisabled(true);
        adapter.setQuestionInsteadValueEnabled(true);
        recyclerViewNutritionalValue.setAdapter(adapter);
    }

    /**
     * Builds the share model from the view model: a rounded total of the three calorie values, the
     * three percentages as they are, and rounded weights and calories as text with unit suffixes.
     */
    private void createNutrientsCVModel(FoodNutrientsViewModel foodNutrientsViewModel)
    {
        // Rounds the sum rather than adding the rounded parts, so the total can differ from the
        // parts: calories 0.4, 0.4 and 0.4 give a total of 1 (from 1.2), while each part shows 0.
        String totalCaloriesText = Math.round(foodNutrientsViewModel.getProteinsCalories() +  foodNutrientsViewModel.getFatsCalories() +  foodNutrientsViewModel.getCarbohydratesCalories()) + " \u043a\u043a\u0430\u043b";
        // The same date the data was loaded for in onCreateView, read again from the host
        // activity.
        long date = ((FoodTheNutritionalValueActivity)getActivity()).getChangedDate();

        mFoodNutrientsCVModel = new FoodNutrientsCVModel(
                date,
                totalCaloriesText,
                foodNutrientsViewModel.getProteinsPercentage(),
                foodNutrientsViewModel.getFatsPercentage(),
                foodNutrientsViewModel.getCarbohydratesPercentage(),
                Math.round(foodNutrientsViewModel.getProteinsTotalWeight()) + " \u0433",
                Math.round(foodNutrientsViewModel.getFatsTotalWeight()) + " \u0433",
                Math.round(foodNutrientsViewModel.getCarbohydratesTotalWeight()) + " \u0433",
                Math.round(foodNutrientsViewModel.getProteinsCalories()) + " \u043a\u043a\u0430\u043b",
                Math.round(foodNutrientsViewModel.getFatsCalories()) + " \u043a\u043a\u0430\u043b",
                Math.round(foodNutrientsViewModel.getCarbohydratesCalories()) + " \u043a\u043a\u0430\u043b"
                );
    }

    /**
     * Configures the chart once. It has no description, legend, slice labels or center text, and
     * taps neither rotate it nor highlight a slice. Slices start at 270 degrees, the top of the
     * circle. animateY starts a 1400 ms Y-axis animation here, at setup time.
     */
    private void initChart(View view) {

        pieChartNutrients = (PieChart) view.findViewById(R.id.food_nutrients_piechart);
        pieChartNutrients.setUsePercentValues(false);
        pieChartNutrients.setDescription("");
        // An empty no-data text keeps the chart blank until data arrives, instead of showing the
        // library's default message.
        pieChartNutrients.setNoDataText("");

        pieChartNutrients.setDragDecelerationFrictionCoef(0.95f);

        pieChartNutrients.setDrawHoleEnabled(false);
        pieChartNutrients.setHoleColor(Color.WHITE);
        pieChartNutrients.setTransparentCircleColor(Color.WHITE);
        pieChartNutrients.setTransparentCircleAlpha(110);

        pieChartNutrients.setHoleRadius(58f);
        pieChartNutrients.setTransparentCircleRadius(61f);

        pieChartNutrients.setDrawCenterText(false);
        pieChartNutrients.setDrawSliceText(false);

        pieChartNutrients.setRotationAngle(270);
        pieChartNutrients.setHighlightPerTapEnabled(false);

        pieChartNutrients.animateY(1400, Easing.EasingOption.EaseInOutQuad);

        Legend l = pieChartNutrients.getLegend();
        l.setEnabled(false);

        pieChartNutrients.setRotationEnabled(false);// запрет вращения чарта
    }

    /**
     * Sets up a vertical linear list. Fixed size means content changes from the adapter do not
     * make the RecyclerView re-measure itself.
     */
    private void initRecyclerView(View view) {
        recyclerViewNutritionalValue = (RecyclerView) view.findViewById(R.id.food_nutrients_nutritional_value_recyclerview);
        recyclerViewNutritionalValue.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerViewNutritionalValue.setHasFixedSize(true);
        recyclerViewNutritionalValue.setNestedScrollingEnabled(false);// прокрутка

    }

    /**
     * Binds every widget the two view callbacks write to. If an id is missing from
     * food_nutrients_fragment, findViewById returns null and the later setter calls throw
     * NullPointerException.
     */
    private void initViews(View view) {
        progressHorizontalWidgetProteins = (ProgressHorizontalWidget) view.findViewById(R.id.food_nutrients_progress_horizontal_widget_proteins);
        progressHorizontalWidgetFats = (ProgressHorizontalWidget) view.findViewById(R.id.food_nutrients_progress_horizontal_widget_fats);
        progressHorizontalWidgetCarbohydrates = (ProgressHorizontalWidget) view.findViewById(R.id.food_nutrients_progress_horizontal_widget_carbohydrates);

        customTextViewProteinsPercentageTotal = (CustomTextView) view.findViewById(R.id.food_nutrients_textView_proteins_percentage_total);
        customTextViewFatsPercentageTotal = (CustomTextView) view.findViewById(R.id.food_nutrients_textView_fats_percentage_total);
        customTextViewCarbohydratesPercentageTotal = (CustomTextView) view.findViewById(R.id.food_nutrients_textView_carbohydrates_percentage_total);

        customTextViewProteinsPercentageGoal = (CustomTextView) view.findViewById(R.id.food_nutrients_textView_proteins_percentage_goals);
        customTextViewFatsPercentageGoal = (CustomTextView) view.findViewById(R.id.food_nutrients_textView_fats_percentage_goals);
        customTextViewCarbohydratesPercentageGoal = (CustomTextView) view.findViewById(R.id.food_nutrients_textView_carbohydrates_percentage_goals);

        customTextViewProteinsTotal = (CustomTextView) view.findViewById(R.id.food_nutrients_textView_proteins_total);
        customTextViewFatsTotal = (CustomTextView) view.findViewById(R.id.food_nutrients_textView_fats_total);
        customTextViewCarbohydratesTotal = (CustomTextView) view.findViewById(R.id.food_nutrients_textView_carbohydrates_total);

        customTextViewProteinsGoal = (CustomTextView) view.findViewById(R.id.food_nutrients_textView_proteins_goals);
        customTextViewFatsGoal = (CustomTextView) view.findViewById(R.id.food_nutrients_textView_fats_goals);
        customTextViewCarbohydratesGoal = (CustomTextView) view.findViewById(R.id.food_nutrients_textView_carbohydrates_goals);

        customTextViewWithCircleProteinsLabel = (CustomTextViewWithCircle) view.findViewById(R.id.food_nutrients_proteins_label);
        customTextViewWithCircleCarbohydratesLabel = (CustomTextViewWithCircle) view.findViewById(R.id.food_nutrients_carbohydrates_label);
        customTextViewWithCircleFatsLabel = (CustomTextViewWithCircle) view.findViewById(R.id.food_nutrients_fats_label);
    }

    /**
     * Draws three slices in the order proteins, fats, carbohydrates. Each slice is sized by its
     * share of the sum, so 14, 30 and 56 fill 14%, 30% and 56% of the circle.
     */
    private void setDataInChart(float protein, float fats, float carbohydrates, boolean isEnable) {

        // nothing to draw: hide the chart
        if (protein == 0 && fats == 0 && carbohydrates == 0) {
            pieChartNutrients.setVisibility(View.GONE);
            return;
        }
        // Visibility has to be restored here because an earlier all-zero call may have hidden the
        // chart.
        pieChartNutrients.setVisibility(View.VISIBLE);

        ArrayList<PieEntry> yVals1 = new ArrayList<PieEntry>();

        // The second PieEntry argument is stored as the entry's data object; slice order comes
        // only from the list order.
        yVals1.add(new PieEntry(protein, 0));

        yVals1.add(new PieEntry(fats, 1));

        yVals1.add(new PieEntry(carbohydrates, 2));


        PieDataSet dataSet = new PieDataSet(yVals1, "");// label "" <= без лаблов
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);

        dataSet.setDrawValues(false);// убрать данные

        // Colors are applied by index, so their order must match the entry order: food1 for
        // proteins, pulse for fats and food for carbohydrates. setPercentage uses the same colors
        // for over-goal texts.
        ArrayList<Integer> colors = new ArrayList<Integer>();

        if (isEnable) {
            colors.add(ContextCompat.getColor(getContext(), com.example.onboarding.R.color.food1));
            colors.add(ContextCompat.getColor(getContext(), com.example.onboarding.R.color.pulse));
            colors.add(ContextCompat.getColor(getContext(), com.example.onboarding.R.color.food));
        }
        else {

            // Grey for all three slices in the placeholder state set by showNoSportData.
            colors.add(Color.GRAY);
            colors.add(Color.GRAY);
            colors.add(Color.GRAY);

        }

        dataSet.setColors(colors);

        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
        pieChartNutrients.setData(data);

        // undo all highlights
        pieChartNutrients.highlightValues(null);

        // Forces a redraw so the new data appears immediately.
        pieChartNutrients.invalidate();
    }

    /**
     * Three-value variant. The texts come from FoodMapper's rounding formatter. Each bar is full
     * for any positive value, or set to a thin non-zero 0.01 for zero or negative values. It sets
     * no goals, colors or weights.
     */
    private void setPercentage(double protein, double fats, double carbohydrates)
    {
        customTextViewProteinsPercentageTotal.setText(FoodMapper.getFormattedRoundPercentage(protein));
        customTextViewFatsPercentageTotal.setText(FoodMapper.getFormattedRoundPercentage(fats));
        customTextViewCarbohydratesPercentageTotal.setText(FoodMapper.getFormattedRoundPercentage(carbohydrates));

        if (protein > 0)
            progressHorizontalWidgetProteins.setPercent(1f);
        else progressHorizontalWidgetProteins.setPercent(0.01f);

        if (fats > 0)
            progressHorizontalWidgetFats.setPercent(1f);
        else progressHorizontalWidgetFats.setPercent(0.01f);

        if (carbohydrates > 0)
            progressHorizontalWidgetCarbohydrates.setPercent(1f);
        else progressHorizontalWidgetCarbohydrates.setPercent(0.01f);
    }

    /**
     * Writes the percentages, goals and weights for each nutrient, colors the texts that are over
     * their goal, and sets each bar to weight divided by goal.
     */
    private void setPercentage(float proteinsPercentage,
                               float fatsPercentage,
                               float carbohydratesPercentage,
                               float proteinsPercentageGoals,
                               float fatsPercentageGoals,
                               float carbohydratesPercentageGoals,
                               float proteinsTotalWeight,
                               float fatsTotalWeight,
                               float carbohydratesTotalWeight,
                               float proteinsTotalWeightGoal,
                               float fatsTotalWeightGoal,
                               float carbohydratesTotalWeightGoal)
    {
        // Math.round on a float rounds half up to an int, so 14.5 shows as 15 and 14.49 as 14.
        customTextViewProteinsPercentageTotal.setText(Math.round(proteinsPercentage) + "%");
        customTextViewFatsPercentageTotal.setText(Math.round(fatsPercentage) + "%");
        customTextViewCarbohydratesPercentageTotal.setText(Math.round(carbohydratesPercentage) + "%");

        customTextViewProteinsPercentageGoal.setText(Math.round(proteinsPercentageGoals) + "%");
        customTextViewFatsPercentageGoal.setText(Math.round(fatsPercentageGoals) + "%");
        customTextViewCarbohydratesPercentageGoal.setText(Math.round(carbohydratesPercentageGoals) + "%");

        // Colors change only when the eaten share is above the goal. Otherwise the texts keep
        // whatever color they already had, including one set by an earlier call.
        if (proteinsPercentage > proteinsPercentageGoals)
        {
            customTextViewProteinsPercentageTotal.setTextColor(ContextCompat.getColor(getContext(), com.example.onboarding.R.color.food1));
            customTextViewProteinsTotal.setTextColor(ContextCompat.getColor(getContext(), com.example.onboarding.R.color.food1));
        }
        if (fatsPercentage > fatsPercentageGoals)
        {
            customTextViewFatsPercentageTotal.setTextColor(ContextCompat.getColor(getContext(), com.example.onboarding.R.color.pulse));
            customTextViewFatsTotal.setTextColor(ContextCompat.getColor(getContext(), com.example.onboarding.R.color.pulse));
        }
        if (carbohydratesPercentage > carbohydratesPercentageGoals)
        {
            customTextViewCarbohydratesPercentageTotal.setTextColor(ContextCompat.getColor(getContext(), com.example.onboarding.R.color.food));
            customTextViewCarbohydratesTotal.setTextColor(ContextCompat.getColor(getContext(), com.example.onboarding.R.color.food));
        }

        // Totals carry the unit suffix, and the goals below start with a slash, so each pair of
        // texts reads as total / goal.
        customTextViewProteinsTotal.setText(Math.round(proteinsTotalWeight) + " г");
        customTextViewFatsTotal.setText(Math.round(fatsTotalWeight) + " г");
        customTextViewCarbohydratesTotal.setText(Math.round(carbohydratesTotalWeight) + " г");

        customTextViewProteinsGoal.setText(" / " + Math.round(proteinsTotalWeightGoal) + " г");
        customTextViewFatsGoal.setText(" / " + Math.round(fatsTotalWeightGoal) + " г");
        customTextViewCarbohydratesGoal.setText(" / " + Math.round(carbohydratesTotalWeightGoal) + " г");

        // The ratio of eaten weight to goal weight, not clamped: 80 g of a 100 g goal gives 0.8
        // and 150 g gives 1.5. Under float division a zero goal gives Infinity, or NaN if the
        // total is also zero.
        progressHorizontalWidgetProteins.setPercent(proteinsTotalWeight / proteinsTotalWeightGoal);
        progressHorizontalWidgetFats.setPercent(fatsTotalWeight / fatsTotalWeightGoal);
        progressHorizontalWidgetCarbohydrates.setPercent(carbohydratesTotalWeight / carbohydratesTotalWeightGoal);
    }
}
