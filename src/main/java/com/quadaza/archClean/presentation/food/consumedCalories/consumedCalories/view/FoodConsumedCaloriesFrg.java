/*
 * Shows one day's calorie picture: the calorie balance with a progress bar, burned and consumed
 * totals, per-nutrient balances with circle widgets, and a list of meals. From here the user can
 * change the date, refresh, share, and open the meal, food catalog, burned-calorie and
 * nutritional-value screens. onCreateView injects dependencies, binds every view, attaches itself
 * to the presenter, moves the date changer to the repository's calendar and asks the presenter to
 * load that same date. Data comes back through the IFoodConsumedCaloriesView methods, and
 * showDataFromDateChanged keeps the last model in a field that click handlers read later. Each
 * launched screen and the share model take their date from the date changer's current calendar.
 */
package com.quadaza.archClean.presentation.food.consumedCalories.consumedCalories.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.quadaza.ControlAccessHelper;
import com.quadaza.archClean.business.globalInteractor.behavior.BehaviorState;
import com.quadaza.archClean.di.DI;
import com.quadaza.archClean.di.consumed_calories.ConsumedCaloriesModule;
import com.quadaza.archClean.presentation.announcements.router.ModuleTag;
import com.quadaza.archClean.presentation.calories.views.CaloriesActivity;
import com.quadaza.archClean.presentation.food.consumedCalories.consumedCalories.DialogFoodConsumedCalories;
import com.quadaza.archClean.presentation.food.consumedCalories.consumedCalories.adapters.RecyclerViewIngestionAdapter;
import com.quadaza.archClean.presentation.food.consumedCalories.consumedCalories.models.FoodConsumedCaloriesViewModel;
import com.quadaza.archClean.presentation.food.consumedCalories.consumedCalories.models.FoodIngestionModel2;
import com.quadaza.archClean.presentation.food.consumedCalories.consumedCalories.presenter.IFoodConsumedCaloriesPresenter;
import com.quadaza.archClean.presentation.food.consumedCalories.food_meal.view.FoodMealActivity;
import com.quadaza.archClean.presentation.food.consumedCalories.nutritionalValue.FoodTheNutritionalValueActivity;
import com.quadaza.archClean.presentation.food.foodCatalog.foodCatalog.FoodCatalogActivity;
import com.quadaza.archClean.presentation.food.utils.FoodFabDial;
import com.quadaza.archClean.presentation.food.utils.formatters.FoodMapper;
import com.quadaza.archClean.presentation.scalesMockScreens.router.MockDialogCreator;
import com.quadaza.valsarex.onetrakshare.ShareActivity;
import com.quadaza.valsarex.onetrakshare.customViews.food.FoodConsumedCaloriesCVModel;
import com.quadaza.ui.view.TextView.CustomTextView;
import com.obletix.circleCustomView.MyTrackCircleWidget;
import com.obletix.dateChanger.DateChanger;
import com.obletix.fabspeed.SimpleMenuListenerAdapter;
import com.obletix.pulse.widgets.ProgressHorizontalWidget;
import com.evvirel.irepository.offset_date.IOfssetRepository;
import com.talsanor.onetracklife.R;
import com.test.i_larin.onetrakcore.food_contract.FatsecretFoodConstants;
import com.test.i_larin.onetrakutils.DateUtils;
import com.test.i_larin.onetrakutils.valsarex_analytics.EventAnalytics;
import com.test.i_larin.onetrakutils.valsarex_analytics.EventKeys;
import com.test.i_larin.onetrakutils.valsarex_analytics.ValsarexAnalytics;

import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

/**
 * Фрагмент с информацией по сьеденным калориям
 */
public class FoodConsumedCaloriesFrg extends Fragment implements View.OnClickListener
        , IFoodConsumedCaloriesView, DateChanger.OnDateChangeListener {


    public static final String FRAGMENT_TAG = "FoodConsumedCaloriesFrg";

    /**
     * Filled by the DI call at the top of onCreateView and null before it, so nothing may touch
     * the presenter earlier in the lifecycle.
     */
    @Inject
    IFoodConsumedCaloriesPresenter foodConsumedCaloriesPresenter;

    private ProgressHorizontalWidget progressHorizontalWidgetCalories;
    private CustomTextView customTextViewBurnedCaloriesCount;
    private CustomTextView customTextViewCaloriesCount;
    private CustomTextView customTextViewCaloriesCountLabel;
    private CustomTextView customTextViewMoreOrLeft;
    private CustomTextView customTextViewConsumedCalories;
    private CustomTextView ctvCarbohydrates;
    private CustomTextView ctvFat;
    private CustomTextView ctvProtein;
    private CustomTextView ctvCarbohydratesWeight;
    private CustomTextView ctvFatWeight;
    private CustomTextView ctvProteinWeight;
    private CustomTextView ctvCarbohydratesTitle;
    private CustomTextView ctvFatTitle;
    private CustomTextView ctvProteinTitle;
    /**
     * Used only as a busy indicator: setupSwipeRefreshLayout turns off its pull gesture, and its
     * refreshing state blocks taps on the consumed-calories container while a load runs.
     */
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView recyclerViewFoodMeals;
    private RelativeLayout relativeLayoutBurnCaloriesContainer;
    private LinearLayout linearLayoutConsumedCaloriesContainer;
    /**
     * Holds the day currently on screen; getCalendarClone() supplies the date passed to every
     * launched activity, the refresh action and the share model.
     */
    private DateChanger dateChanger;
    private FoodFabDial floatingActionButtonAdd;
    private MyTrackCircleWidget circleWidgetCarbohydrates;
    private MyTrackCircleWidget circleWidgetFat;
    private MyTrackCircleWidget circleWidgetProtein;
    private LinearLayout circlesLayout;
    /**
     * Non-null only while a dialog is on screen; the dismiss listener clears it, so a later
     * showDialogFoodConsumedCalories call can show a new one.
     */
    private DialogFoodConsumedCalories mDialogFoodConsumedCalories;
    public static final String DATE_TIME_IN_MILLS = "DateInMillsConsumedCaloriesFrg";
    /**
     * Last model delivered by the presenter, or null before the first delivery; onClick treats
     * null the same as zero consumed calories.
     */
    private FoodConsumedCaloriesViewModel foodConsumedCaloriesViewModel;
    /**
     * Rebuilt on each showDataFromDateChanged and handed to ShareActivity by the share menu item;
     * it stays null until the first model arrives.
     */
    private FoodConsumedCaloriesCVModel mFoodConsumedCaloriesCVModel;
    /**
     * Provides the starting calendar through getCalendarByOffset and receives each newly chosen
     * date through setOffsetByTimeStump in onDateChosen.
     */
    @Inject
    IOfssetRepository iOfssetRepository;
    /**
     * Millis of the last date picked in the date changer, or null if none was picked yet; onResume
     * prefers it over the repository calendar.
     */
    private Long oldDate;
    private static final String TAG = "FoodConsumedCaloriesFrg";

    /**
     * The order of steps matters: injection first, because the presenter and repository are used
     * at the end; view binding before initViews and initRecyclerView, which use those fields;
     * attachView before loadData, so the presenter has a view to deliver results to.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Builds a subcomponent with ConsumedCaloriesModule and injects the two @Inject fields;
        // this runs again every time the view is recreated.
        DI.getInstance().componentManager().appComponent().plus(new ConsumedCaloriesModule()).inject(this);
        // Without this call onOptionsItemSelected would never receive the refresh and share items.
        setHasOptionsMenu(true);
        View root = inflater.inflate(R.layout.food_consumed_calories_fragment, container, false);
        mSwipeRefreshLayout = root.findViewById(R.id.swipe_detailed_statistics);
        ctvCarbohydrates = root.findViewById(R.id.food_consumed_calories_ctv_carbohydrates);
        ctvFat = root.findViewById(R.id.food_consumed_calories_ctv_fat);
        ctvProtein = root.findViewById(R.id.food_consumed_calories_ctv_protein);
        ctvCarbohydratesWeight = root.findViewById(R.id.food_consumed_calories_ctv_carbohydrates_weight);
        ctvFatWeight = root.findViewById(R.id.food_consumed_calories_ctv_fat_weight);
        ctvProteinWeight = root.findViewById(R.id.food_consumed_calories_ctv_protein_weight);
        floatingActionButtonAdd = root.findViewById(R.id.food_consumed_calories_floating_action_button_add);
        recyclerViewFoodMeals = root.findViewById(R.id.food_consumed_calories_recycler_view);
        linearLayoutConsumedCaloriesContainer = root.findViewById(R.id.food_consumed_calories_consumed_calories_container);
        relativeLayoutBurnCaloriesContainer = root.findViewById(R.id.food_consumed_calories_burn_calories_container);
        circleWidgetCarbohydrates = root.findViewById(R.id.myTrackCircleWidgetCarbohydrates);
        circleWidgetFat = root.findViewById(R.id.myTrackCircleWidgetFat);
        circleWidgetProtein = root.findViewById(R.id.myTrackCircleWidgetProtein);
        progressHorizontalWidgetCalories = root.findViewById(R.id.food_consumed_calories_progress_widget_calories);
        circlesLayout = root.findViewById(R.id.circlesLL);
        ctvCarbohydratesTitle = root.findViewById(R.id.food_consumed_calories_ctv_carbohydrates_ttl);
        ctvFatTitle = root.findViewById(R.id.food_consumed_calories_ctv_fat_ttl);
        ctvProteinTitle = root.findViewById(R.id.food_consumed_calories_ctv_protein_ttl);
        customTextViewConsumedCalories = root.findViewById(R.id.food_consumed_calories_consumed_calory_count);
        customTextViewBurnedCaloriesCount = root.findViewById(R.id.food_consumed_calories_ctv_burned__calory_count);
        customTextViewMoreOrLeft = root.findViewById(R.id.food_consumed_calories_more_or_left);
        customTextViewCaloriesCountLabel = root.findViewById(R.id.food_consumed_calories_calories_count_label);
        customTextViewCaloriesCount = root.findViewById(R.id.food_consumed_calories_calories_count);
        dateChanger = root.findViewById(R.id.sleep_fragment_date_changer);
        initViews();
        initRecyclerView();
        foodConsumedCaloriesPresenter.attachView(this);
        // One calendar instance feeds both the date changer and loadData, so the shown date and
        // the loaded date are the same.
        Calendar calendarByOffset=iOfssetRepository.getCalendarByOffset();
        dateChanger.changeDate(calendarByOffset);
        foodConsumedCaloriesPresenter.loadData(calendarByOffset.getTime());
        return root;
    }

    /**
     * Reloads each time the fragment comes back to the foreground, using the user's last chosen
     * day if there is one, otherwise the repository calendar. On first show this runs right after
     * onCreateView, so loadData is called a second time.
     */
    @Override
    public void onResume() {
        long time = oldDate != null ? oldDate : iOfssetRepository.getCalendarByOffset().getTimeInMillis();
        foodConsumedCaloriesPresenter.loadData(new Date(time));
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Pairs with attachView in onCreateView.
     */
    @Override
    public void onDestroy() {
        foodConsumedCaloriesPresenter.detachView();
        super.onDestroy();
    }


    /**
     * Handles the two containers registered in initViews and again in showDataFromDateChanged. The
     * burned container opens CaloriesActivity with the current date under a literal key. The
     * consumed container does nothing while refreshing. With no model, or exactly 0.0 consumed
     * calories, it asks the presenter for the no-food dialog; otherwise it opens the
     * nutritional-value screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.food_consumed_calories_burn_calories_container:
                Intent i = new Intent(getActivity(), CaloriesActivity.class);
                i.putExtra("DateInMillsDailyBurn", dateChanger.getCalendarClone().getTimeInMillis());
                startActivity(i);
                break;
            case R.id.food_consumed_calories_consumed_calories_container:
                if (!mSwipeRefreshLayout.isRefreshing()) {
                    // The null check covers a tap made before the presenter has delivered any
                    // model.
                    if (foodConsumedCaloriesViewModel == null || foodConsumedCaloriesViewModel.getConsumedCalories() == 0.0) {
                        foodConsumedCaloriesPresenter.createDialogFoodConsumedCalories();
                    } else {
                        // i was declared in the previous case; Java scopes it to the whole switch
                        // block, so it is only reassigned here.
                        i = new Intent(getActivity(), FoodTheNutritionalValueActivity.class);
                        i.putExtra(FoodTheNutritionalValueActivity.DATE_IN_MILLS, dateChanger.getCalendarClone().getTimeInMillis());
                        // The cast truncates toward zero, e.g. 2150.7 burned calories is sent as
                        // 2150.
                        i.putExtra(FoodTheNutritionalValueActivity.GOAL_ALL, (int) foodConsumedCaloriesViewModel.getBurnedCalories());
                        ValsarexAnalytics.Companion.send(EventAnalytics.TAP_CONSUMED_CAL_CONS);
                        startActivity(i);
                    }

                }
                break;
        }
    }

    /**
     * Loads the chosen day, remembers it for onResume, records it in the repository so later
     * getCalendarByOffset calls start from it, and reports the day offset from DateUtils as a
     * string analytics value.
     */
    @Override
    public void onDateChosen(Calendar date) {
        foodConsumedCaloriesPresenter.loadData(date.getTime());
        oldDate = date.getTimeInMillis();
        iOfssetRepository.setOffsetByTimeStump(date.getTimeInMillis());
        String dayOffset = String.valueOf(DateUtils.getOffsetFromCurrentInDays28(date.getTimeInMillis()));
        ValsarexAnalytics.Companion.send(EventAnalytics.CHANGE_DATE_CAL_CONS, EventKeys.VALUE, dayOffset);
    }

    /**
     * Refresh reloads the date now shown in the date changer. Share passes the model built from
     * the last delivered data. Other items go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.refresh_action:
                foodConsumedCaloriesPresenter.loadData(dateChanger.getCalendarClone().getTime());
                return true;

            case R.id.food_share:
                ShareActivity.Companion.activityStart(getActivity(), mFoodConsumedCaloriesCVModel);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    /**
     * Renders a model from the presenter and stores it for later clicks. The balance is shown as
     * its absolute value truncated to int and formatted with grouping for the default locale.
     * Example: a balance of -312.8 gives abs 312.8, cast to 312, shown as "312". Because the
     * balance is negative, the "consumed more" text and the food color are used. A balance of
     * exactly 0 counts as remaining.
     */
    @Override
    public void showDataFromDateChanged(FoodConsumedCaloriesViewModel foodConsumedCaloriesViewModel) {
        this.foodConsumedCaloriesViewModel = foodConsumedCaloriesViewModel;
        createFoodConsumedCaloriesCVModel(foodConsumedCaloriesViewModel);
        customTextViewCaloriesCount.setText(NumberFormat.getInstance().format((int) Math.abs(foodConsumedCaloriesViewModel.getCalorieBalance())));
        if (foodConsumedCaloriesViewModel.getCalorieBalance() >= 0) {
            customTextViewMoreOrLeft.setText("осталось");
            customTextViewMoreOrLeft.setTextColor(ContextCompat.getColor(getContext(), com.example.onboarding.R.color.gray3));
            customTextViewCaloriesCount.setTextColor(ContextCompat.getColor(getContext(), com.example.onboarding.R.color.gray5));
            customTextViewCaloriesCountLabel.setTextColor(ContextCompat.getColor(getContext(), com.example.onboarding.R.color.gray5));

        } else {
            customTextViewMoreOrLeft.setText("Потреблено больше!");
            customTextViewMoreOrLeft.setTextColor(ContextCompat.getColor(getContext(), com.example.onboarding.R.color.food));
            customTextViewCaloriesCount.setTextColor(ContextCompat.getColor(getContext(), com.example.onboarding.R.color.food));
            customTextViewCaloriesCountLabel.setTextColor(ContextCompat.getColor(getContext(), com.example.onboarding.R.color.food));
        }

        // The percentage is rounded to the nearest whole number before reaching the widget, e.g.
        // 67.5 becomes 68.
        progressHorizontalWidgetCalories.setPercent(Math.round(foodConsumedCaloriesViewModel.getBalancePercentage()));
        // Burned and consumed values are rounded rather than truncated, unlike the balance above,
        // e.g. 1499.5 shows as 1500 plus the unit.
        customTextViewBurnedCaloriesCount.setText(NumberFormat.getInstance().format((int) Math.round(foodConsumedCaloriesViewModel.getBurnedCalories())) + " " + "ккал");
        customTextViewConsumedCalories.setText(NumberFormat.getInstance().format((int) Math.round(foodConsumedCaloriesViewModel.getConsumedCalories())) + " " + "ккал");
        // Chooses the nutrient panel by device flags. Scale or tonometer without a bracelet gives
        // the grey placeholder panel. Any bracelet shows real balances, unless the model's
        // nutrient state is DISABLED, which hides the panel. With none of these flags neither
        // branch runs, and the panel keeps whatever state it had before.
        if ((ControlAccessHelper.checkIfComponentEnabled("IS_SCALE_DEVICE") || ControlAccessHelper.checkIfComponentEnabled("IS_TONOMETR_DEVICE"))
                && !ControlAccessHelper.checkIfComponentEnabled("IS_BRASLET_DEVICE")) {
            disableCirclesLayout();
            // This comes after disableCirclesLayout, so it replaces the mock-dialog lambda that
            // method installs on the same container.
            linearLayoutConsumedCaloriesContainer.setOnClickListener(this);
        } else if (ControlAccessHelper.checkIfComponentEnabled("IS_BRASLET_DEVICE")) {

            if (foodConsumedCaloriesViewModel.getStateNutrientBalance() == BehaviorState.DISABLED) {
                circlesLayout.setVisibility(LinearLayout.GONE);
                linearLayoutConsumedCaloriesContainer.setOnClickListener(this);
            } else {
                circlesLayout.setVisibility(LinearLayout.VISIBLE);
                openCalories(foodConsumedCaloriesViewModel);
            }


        }

        // A fresh adapter is built on every delivery. The listener captures the method parameter,
        // which shadows the field, so each adapter's clicks read the model it was built from.
        // Positions are compared with MealType ordinals, so the adapter list must hold the meal
        // with ordinal i at position i. A position matching no ordinal does nothing.
        RecyclerViewIngestionAdapter adapter = new RecyclerViewIngestionAdapter(foodConsumedCaloriesViewModel.getFoodIngestionModels());
        adapter.setOnClickListener(new onClickButtonInRecyclerView() {
            @Override
            public void onClick(View view, int position) {
                switch (view.getId()) {
                    // Tapping a meal card opens that meal's screen with its recommended-norms
                    // string.
                    case R.id.food_consumed_calories_recycler_view_card_view:
                        if (position == FatsecretFoodConstants.MealType.BREAKFAST.ordinal()) {
                            ValsarexAnalytics.Companion.send(EventAnalytics.TAP_BREAKFAST_CAL_CONS);
                            openMealByType(FatsecretFoodConstants.MealType.BREAKFAST, findRecomendedNorms(foodConsumedCaloriesViewModel.getFoodIngestionModels(), FatsecretFoodConstants.MealType.BREAKFAST));
                        } else if (position == FatsecretFoodConstants.MealType.LUNCH.ordinal()) {
                            ValsarexAnalytics.Companion.send(EventAnalytics.TAP_LUNCH_CAL_CONS);
                            openMealByType(FatsecretFoodConstants.MealType.LUNCH, findRecomendedNorms(foodConsumedCaloriesViewModel.getFoodIngestionModels(), FatsecretFoodConstants.MealType.LUNCH));
                        } else if (position == FatsecretFoodConstants.MealType.DINNER.ordinal()) {
                            ValsarexAnalytics.Companion.send(EventAnalytics.TAP_DINNER_CAL_CONS);
                            openMealByType(FatsecretFoodConstants.MealType.DINNER, findRecomendedNorms(foodConsumedCaloriesViewModel.getFoodIngestionModels(), FatsecretFoodConstants.MealType.DINNER));
                        } else if (position == FatsecretFoodConstants.MealType.SNACK.ordinal()) {
                            ValsarexAnalytics.Companion.send(EventAnalytics.TAP_SNACK_CAL_CONS);
                            openMealByType(FatsecretFoodConstants.MealType.SNACK, findRecomendedNorms(foodConsumedCaloriesViewModel.getFoodIngestionModels(), FatsecretFoodConstants.MealType.SNACK));
                        }
                        break;
                    // The add button on a row opens the catalog for that meal type, like the
                    // matching floating-button menu item.
                    case R.id.food_consumed_calories_recycler_view_item_add:
                        if (position == FatsecretFoodConstants.MealType.BREAKFAST.ordinal()) {
                            ValsarexAnalytics.Companion.send(EventAnalytics.TAP_INTAKE_CAL_CONS, EventKeys.TYPE, "breakfast");
                            openCatalogByMealType(FatsecretFoodConstants.MealType.BREAKFAST);
                        } else if (position == FatsecretFoodConstants.MealType.LUNCH.ordinal()) {
                            ValsarexAnalytics.Companion.send(EventAnalytics.TAP_INTAKE_CAL_CONS, EventKeys.TYPE, "lunch");
                            openCatalogByMealType(FatsecretFoodConstants.MealType.LUNCH);
                        } else if (position == FatsecretFoodConstants.MealType.DINNER.ordinal()) {
                            ValsarexAnalytics.Companion.send(EventAnalytics.TAP_INTAKE_CAL_CONS, EventKeys.TYPE, "dinner");
                            openCatalogByMealType(FatsecretFoodConstants.MealType.DINNER);
                        } else if (position == FatsecretFoodConstants.MealType.SNACK.ordinal()) {
                            ValsarexAnalytics.Companion.send(EventAnalytics.TAP_INTAKE_CAL_CONS, EventKeys.TYPE, "snack");
                            openCatalogByMealType(FatsecretFoodConstants.MealType.SNACK);
                        }
                        break;
                }
            }
        });
        recyclerViewFoodMeals.setAdapter(adapter);
    }

    /**
     * For each nutrient, the rounded balance's sign picks the label and color, and the weight
     * shows the rounded absolute value in grams. Rounding comes before the sign test, so a balance
     * of -0.4 rounds to 0, counts as remaining, and shows "0 г". A balance of -12.6 rounds to -13,
     * gives "больше на" in the food color, and shows "13 г". Circle values come straight from the
     * model's percentage getters.
     */
    private void openCalories(FoodConsumedCaloriesViewModel foodConsumedCaloriesViewModel) {
        linearLayoutConsumedCaloriesContainer.setOnClickListener(this);
        if (Math.round(foodConsumedCaloriesViewModel.getProteinsBalance()) >= 0)
            setupFields(ctvProtein, ctvProteinWeight, "осталось", com.example.onboarding.R.color.gray5);
        else setupFields(ctvProtein, ctvProteinWeight, "больше на", com.example.onboarding.R.color.food);
        ctvProteinWeight.setText(Math.round(Math.abs(foodConsumedCaloriesViewModel.getProteinsBalance())) + " г");

        if (Math.round(foodConsumedCaloriesViewModel.getFatsBalance()) >= 0)
            setupFields(ctvFat, ctvFatWeight, "осталось", com.example.onboarding.R.color.gray5);
        else setupFields(ctvFat, ctvFatWeight, "больше на", com.example.onboarding.R.color.food);
        ctvFatWeight.setText(Math.round(Math.abs(foodConsumedCaloriesViewModel.getFatsBalance())) + " г");

        if (Math.round(foodConsumedCaloriesViewModel.getCaborhydratesBalance()) >= 0)
            setupFields(ctvCarbohydrates, ctvCarbohydratesWeight, "осталось", com.example.onboarding.R.color.gray5);
        else setupFields(ctvCarbohydrates, ctvCarbohydratesWeight, "больше на", com.example.onboarding.R.color.food);
        ctvCarbohydratesWeight.setText(Math.round(Math.abs(foodConsumedCaloriesViewModel.getCaborhydratesBalance())) + " г");
        circleWidgetFat.setValue(foodConsumedCaloriesViewModel.getFatsPercentage());
        circleWidgetProtein.setValue(foodConsumedCaloriesViewModel.getProteinsPercentage());
        circleWidgetCarbohydrates.setValue(foodConsumedCaloriesViewModel.getCaborhydratesPercentage());
    }

    /**
     * Callback from RecyclerViewIngestionAdapter carrying the clicked child view and the adapter
     * position of its row.
     */
    public interface onClickButtonInRecyclerView {
        void onClick(View v, int position);
    }

    /**
     * The null guard allows only one dialog at a time. It is shown through the host activity's
     * fragment manager under the tag "dialogNoEat".
     */
    @Override
    public void showDialogFoodConsumedCalories() {
        if (mDialogFoodConsumedCalories == null) {
            mDialogFoodConsumedCalories = new DialogFoodConsumedCalories();
            mDialogFoodConsumedCalories.setOnDismissListener(() -> mDialogFoodConsumedCalories = null);
            mDialogFoodConsumedCalories.show(getActivity().getSupportFragmentManager(), "dialogNoEat");
        }
    }

    @Override
    public void showErrorMsg() {
        // Short toast using the server-error string resource; the refresh indicator is not changed
        // here.
        Toast.makeText(getContext(), getResources().getString(R.string.burning_calories_server_error), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void startRefresh() {
        // The guard skips setting a state the layout already has; stopRefresh mirrors it.
        if (!mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void stopRefresh() {
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Snapshot for sharing: the date changer's millis, consumed calories rounded and turned into a
     * string, then per-meal calories passed in the order breakfast, snack, lunch, dinner.
     */
    private void createFoodConsumedCaloriesCVModel(FoodConsumedCaloriesViewModel foodConsumedCaloriesViewModel) {
        mFoodConsumedCaloriesCVModel = new FoodConsumedCaloriesCVModel(dateChanger.getCalendarClone().getTimeInMillis(),
                "" + (Math.round(foodConsumedCaloriesViewModel.getConsumedCalories())),
                getCaloriesByMealType(FatsecretFoodConstants.MealType.BREAKFAST, foodConsumedCaloriesViewModel.getFoodIngestionModels()),
                getCaloriesByMealType(FatsecretFoodConstants.MealType.SNACK, foodConsumedCaloriesViewModel.getFoodIngestionModels()),
                getCaloriesByMealType(FatsecretFoodConstants.MealType.LUNCH, foodConsumedCaloriesViewModel.getFoodIngestionModels()),
                getCaloriesByMealType(FatsecretFoodConstants.MealType.DINNER, foodConsumedCaloriesViewModel.getFoodIngestionModels()));
    }

    /**
     * Placeholder panel for scale or tonometer setups without a bracelet. It makes the circles
     * visible, sets every weight to "0 г.", uses the gray2 color for labels, titles and circles,
     * fills each circle with value 1.0f, and points the container tap at the mock dialog for
     * FOOD_CONSUMED_CALORIES.
     */
    private void disableCirclesLayout() {
        circlesLayout.setVisibility(LinearLayout.VISIBLE);
        ctvProteinWeight.setText("0 г.");
        ctvFatWeight.setText("0 г.");
        ctvCarbohydratesWeight.setText("0 г.");
        setupFields(ctvProtein, ctvProteinWeight, "осталось", com.example.onboarding.R.color.gray2);
        setupFields(ctvFat, ctvFatWeight, "осталось", com.example.onboarding.R.color.gray2);
        setupFields(ctvCarbohydrates, ctvCarbohydratesWeight, "осталось", com.example.onboarding.R.color.gray2);
        ctvCarbohydratesTitle.setTextColor(ContextCompat.getColor(getContext(), com.example.onboarding.R.color.gray2));
        ctvFatTitle.setTextColor(ContextCompat.getColor(getContext(), com.example.onboarding.R.color.gray2));
        ctvProteinTitle.setTextColor(ContextCompat.getColor(getContext(), com.example.onboarding.R.color.gray2));
        circleWidgetFat.setValue(1.0f);
        circleWidgetFat.setColorStart(ContextCompat.getColor(getContext(), com.example.onboarding.R.color.gray2));
        circleWidgetFat.setColorBackground(ContextCompat.getColor(getContext(), com.example.onboarding.R.color.gray2));
        circleWidgetProtein.setValue(1.0f);
        circleWidgetProtein.setColorStart(ContextCompat.getColor(getContext(), com.example.onboarding.R.color.gray2));
        circleWidgetProtein.setColorBackground(ContextCompat.getColor(getContext(), com.example.onboarding.R.color.gray2));
        circleWidgetCarbohydrates.setValue(1.0f);
        circleWidgetCarbohydrates.setColorStart(ContextCompat.getColor(getContext(), com.example.onboarding.R.color.gray2));
        circleWidgetCarbohydrates.setColorBackground(ContextCompat.getColor(getContext(), com.example.onboarding.R.color.gray2));
        linearLayoutConsumedCaloriesContainer.setOnClickListener(v -> new MockDialogCreator(getActivity()).showDialog(ModuleTag.FOOD_CONSUMED_CALORIES));
    }

    /**
     * Returns the recommended-norms string of the first ingestion with the given meal type. It
     * returns an empty string when the list has no such entry or is empty.
     */
    private String findRecomendedNorms(List<FoodIngestionModel2> foodIngestionModels, FatsecretFoodConstants.MealType mealType) {

        String result = "";

        for (FoodIngestionModel2 foodIngestionModel2 : foodIngestionModels) {
            if (foodIngestionModel2.getMealType() == mealType) {
                result = foodIngestionModel2.getRecomendedNorms();
                break;
            }
        }

        return result;
    }

    /**
     * Unlike findRecomendedNorms there is no break, so if several entries share the meal type, the
     * last one wins. It returns 0 when none match. The sum is rounded to the nearest int, e.g.
     * 349.5 becomes 350.
     */
    private int getCaloriesByMealType(FatsecretFoodConstants.MealType mealType, List<FoodIngestionModel2> foodIngestionModels) {

        int result = 0;

        for (FoodIngestionModel2 foodIngestionModel2 : foodIngestionModels) {
            if (foodIngestionModel2.getMealType() == mealType)
                result = Math.round(foodIngestionModel2.getSumCalories());
        }

        return result;
    }

    /**
     * Vertical list with fixed size, and nested scrolling disabled so the list does not run its
     * own nested scroll.
     */
    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerViewFoodMeals.setLayoutManager(layoutManager);
        recyclerViewFoodMeals.setHasFixedSize(true);
        recyclerViewFoodMeals.setNestedScrollingEnabled(false);
    }

    /**
     * Registers the fragment as click listener for both containers, prepares the refresh layout,
     * and passes the fragment to the date changer as its listener, through the
     * DateChanger.OnDateChangeListener it implements.
     */
    private void initViews() {
        linearLayoutConsumedCaloriesContainer.setOnClickListener(this);
        relativeLayoutBurnCaloriesContainer.setOnClickListener(this);
        setupSwipeRefreshLayout();
        dateChanger.setOnTouchListener(this);
        // hide the drawable on the add button
        floatingActionButtonAdd.showDrawable(false);

        // Each menu item logs its meal type and opens the catalog for it, the same path the row
        // add buttons take.
        floatingActionButtonAdd.setMenuListener(new SimpleMenuListenerAdapter() {
            @Override
            public boolean onMenuItemSelected(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.food_breakfast:
                        ValsarexAnalytics.Companion.send(EventAnalytics.TAP_INTAKE_CAL_CONS, EventKeys.TYPE, "breakfast");
                        openCatalogByMealType(FatsecretFoodConstants.MealType.BREAKFAST);
                        break;

                    case R.id.food_lunch:
                        ValsarexAnalytics.Companion.send(EventAnalytics.TAP_INTAKE_CAL_CONS, EventKeys.TYPE, "lunch");
                        openCatalogByMealType(FatsecretFoodConstants.MealType.LUNCH);
                        break;

                    case R.id.food_dinner:
                        ValsarexAnalytics.Companion.send(EventAnalytics.TAP_INTAKE_CAL_CONS, EventKeys.TYPE, "dinner");
                        openCatalogByMealType(FatsecretFoodConstants.MealType.DINNER);
                        break;

                    case R.id.food_snack:
                        ValsarexAnalytics.Companion.send(EventAnalytics.TAP_INTAKE_CAL_CONS, EventKeys.TYPE, "snack");
                        openCatalogByMealType(FatsecretFoodConstants.MealType.SNACK);
                        break;
                }
                return false;
            }
        });
    }

    /**
     * The catalog reads a Bundle stored under the extra "bundle". It holds the MealType enum as a
     * Serializable under "title" and the current date millis under "date", so the receiving
     * activity must use these keys.
     */
    private void openCatalogByMealType(FatsecretFoodConstants.MealType mealType) {
        Intent i = new Intent(getActivity(), FoodCatalogActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("title", mealType);
        bundle.putLong("date", dateChanger.getCalendarClone().getTimeInMillis());
        i.putExtra("bundle", bundle);
        startActivity(i);
    }

    /**
     * Same layout as openCatalogByMealType, but the bundle goes under "bundleFoodMealActivity" and
     * also carries the recommended-norms string. That string may be empty when no ingestion
     * matched.
     */
    private void openMealByType(FatsecretFoodConstants.MealType mealType, String recomendedNorms) {
        Intent i = new Intent(getActivity(), FoodMealActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("title", mealType);
        bundle.putLong("date", dateChanger.getCalendarClone().getTimeInMillis());
        bundle.putString("RECOMEND_CALORY_STRING", recomendedNorms);
        i.putExtra("bundleFoodMealActivity", bundle);
        startActivity(i);
    }

    /**
     * Gives the label and the weight the same text color. The color is resolved through the label
     * view's own context.
     */
    private void setupFields(CustomTextView customTextViewText,
                             CustomTextView customTextViewWeight,
                             String textDescription, @ColorRes int color) {
        customTextViewText.setText(textDescription);
        customTextViewText.setTextColor(ContextCompat.getColor(customTextViewText.getContext(), color));
        customTextViewWeight.setTextColor(ContextCompat.getColor(customTextViewText.getContext(), color));
    }

    /**
     * The pull gesture is disabled, so the spinner appears only through startRefresh. The four
     * colors are the ones the spinner cycles through.
     */
    private void setupSwipeRefreshLayout() {
        mSwipeRefreshLayout.setEnabled(false);
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    /**
     * When current is at or below recommended, including equal, it shows the remaining grams in
     * gray5; otherwise it shows the excess in the food color. Example: current 40 and recommended
     * 55 give "еще " plus 15 formatted by FoodMapper, followed by " г".
     */
    private void showMoreOrLeftText(CustomTextView customTextView,
                                    double current,
                                    double recomended) {
        if (current <= recomended) {
            customTextView.setText("еще " + FoodMapper.getFormattedDeciamal(Math.abs(current - recomended)) + " г");
            customTextView.setTextColor(ContextCompat.getColor(getContext(), com.example.onboarding.R.color.gray5));
        } else {
            customTextView.setText("> на " + FoodMapper.getFormattedDeciamal(Math.abs(current - recomended)) + " г");
            customTextView.setTextColor(ContextCompat.getColor(getContext(), com.example.onboarding.R.color.food));
        }
    }
}
