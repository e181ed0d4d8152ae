/*
 * Shows one day's calorie balance and hands its data fetching to an injected presenter. In
 * onCreate the fragment injects its router, date-offset repository and presenter, then attaches
 * itself as the presenter's view; onCreateView binds the widgets and requests data for the stored
 * date. The presenter answers through the view callbacks, which fill the balance, nutrient and
 * burned-calorie sections and toggle the refresh spinner. The selected day lives in the
 * DateChanger and is also written to the offset repository, so reloads, detail screens and a
 * rebuilt view all use the same day. Each showBalance call also rebuilds the model that the share
 * menu action sends.
 */
package com.quadaza.archClean.presentation.caloriesBalance.views;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quadaza.ControlAccessHelper;
import com.quadaza.archClean.di.DI;
import com.quadaza.archClean.di.calories_balance.CaloriesBalanceModule;
import com.quadaza.archClean.presentation.announcements.router.ModuleTag;
import com.quadaza.archClean.presentation.calories.models_view.BalanceCaloriesModel;
import com.quadaza.archClean.presentation.calories.views.CaloriesActivity;
import com.quadaza.archClean.presentation.caloriesBalance.models_views.NutrientsBalanceModel;
import com.quadaza.archClean.presentation.caloriesBalance.presenter.ICaloriesBalancePresenter;
import com.quadaza.archClean.presentation.food.consumedCalories.consumedCalories.FoodConsumedCaloriesActivity;
import com.quadaza.archClean.presentation.scalesMockScreens.router.MockDialogCreator;
import com.quadaza.valsarex.onetrakshare.ShareActivity;
import com.quadaza.valsarex.onetrakshare.customViews.calories.CaloriesBalanceCVModel;
import com.quadaza.ui.view.TextView.CustomTextView;
import com.obletix.dateChanger.DateChanger;
import com.obletix.pulse.widgets.ProgressHorizontalWidget;
import com.evvirel.irepository.offset_date.IOfssetRepository;
import com.talsanor.onetracklife.R;
import com.test.i_larin.onetrakrouter.DetailedStatisticModule;
import com.test.i_larin.onetrakrouter.IRouter;
import com.test.i_larin.onetrakrouter.StatisticCategoryTag;
import com.test.i_larin.onetrakutils.DateUtils;
import com.test.i_larin.onetrakutils.valsarex_analytics.EventAnalytics;
import com.test.i_larin.onetrakutils.valsarex_analytics.EventKeys;
import com.test.i_larin.onetrakutils.valsarex_analytics.ValsarexAnalytics;

import java.util.Calendar;

import javax.inject.Inject;

public class CaloriesBalanceFragment extends Fragment implements ICaloriesBalanceFragmentView, View.OnClickListener {
    private static final String TAG = "CaloriesBalanceFragment";
    public static final String FRAGMENT_TAG = "CaloriesBalanceFrg";
    /**
     * Bound once in initView from the inflated layout; every view callback writes to these, so the
     * presenter must only call back after onCreateView has run.
     */
    private CustomTextView customTextViewFatsPercentage, customTextViewBurningCalories, customTextViewProteinsCalories,
            customTextViewConsumedCalories, customTextViewCarbohydratesCalories, customTextViewFatsCalories, customTextViewCaloriesBalance,
            customTextViewCaloriesBalanceName, customTextViewCaloriesBalanceDescription, customTextViewCaloriesBalanceGoal,
            customTextViewCaloriesBalanceFact, customTextViewPercentCompletedGoals, customTextViewProteinsPercentage,
            customTextViewCarbohydratesPercentage;
    /**
     * Each value has an Enable and a Disable TextView, one inside each burned-calories container;
     * showActiveAndPassive writes both so whichever container is visible shows current numbers.
     */
    private TextView customTextViewBurningCaloriesActiveDisable, customTextViewBurningCaloriesPassiveDisabled, customTextViewBurningCaloriesExercisesDisable,
            customTextViewBurningCaloriesActiveEnable, customTextViewBurningCaloriesPassiveEnabled, customTextViewBurningCaloriesExercisesEnable;
    private ProgressHorizontalWidget progressHorizontalWidgetBalance;
    private DateChanger dateChanger;
    private RelativeLayout mRelativeLayoutNutrientsContainer;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private View mRelativeLayoutNutrientsContainerDisabled;
    private View caloriesBalanceBurnedContainerActiveEnable;
    private View caloriesBalanceBurnedContainerActiveDisabled;

    private ImageView ivStar;
    /**
     * Stays null until the first showBalance call and is replaced on every later one; the share
     * action passes it on as it is, null included.
     */
    @Nullable
    private CaloriesBalanceCVModel caloriesBalanceCVModel;
    /**
     * These injected fields are package-private so the members injector in this package can assign
     * them directly.
     */
    @Inject
    IRouter mRouter;
    @Inject
    IOfssetRepository offsetRepository;
    @Inject
    ICaloriesBalancePresenter presenter;

    public static CaloriesBalanceFragment newInstance() {
        return new CaloriesBalanceFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to finish before attachView and before onCreateView reads
        // offsetRepository; each onCreate builds a new subcomponent with a fresh
        // CaloriesBalanceModule.
        DI.getInstance().componentManager()
                .appComponent()
                .plus(new CaloriesBalanceModule())
                .inject(this);
        presenter.attachView(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view  = inflater.inflate(R.layout.calories_balance_fragment, container, false);
        initView(view);
        initDateChanger(view);
        // Without this call onCreateOptionsMenu is never invoked for this fragment.
        setHasOptionsMenu(true);
        // The first load uses the repository's stored date, which is the same instant
        // initDateChanger just put into the DateChanger.
        long timeInMillis = offsetRepository.getCalendarByOffset().getTimeInMillis();
        presenter.getCaloriesBalanceByDate(timeInMillis);
        return view;
    }

    @Override
    public void onResume() {
        // Reloads for the day the DateChanger currently shows, so returning from the consumed or
        // burned detail screens refreshes the numbers.
        presenter.getCaloriesBalanceByDate(dateChanger.getCalendarClone().getTimeInMillis());
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Pairs with attachView in onCreate: a view rebuilt after the back stack has no onCreate
        // of its own, so the presenter stays attached while only the view is destroyed.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void hideNutrients() {
        mRelativeLayoutNutrientsContainer.setVisibility(View.GONE);
    }

    @Override
    public void hideProgress() {
        // The isRefreshing checks skip calls that would not change the spinner state; since the
        // swipe gesture is disabled, only these two methods drive it.
        if (mSwipeRefreshLayout.isRefreshing())
            mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onClick(View v) {
        // The two disabled-container ids only reach here once showActiveAndPassive has made that
        // container visible with this fragment as its listener.
        switch (v.getId()) {
            case R.id.go_to_consumed_calories: {
                openConsumedCalories();
                break;
            }
            case R.id.calories_balance_fragment_nutrients_container_disabled: {
                openMockDialogNutrientsComputation();
                break;
            }
            case R.id.go_to_burned_calories: {
                openBurnedCalories();
                break;
            }
            case R.id.calories_burned_disabled: {
                openMockDialogBurnedActive();
                break;
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first keeps items already in the menu from being listed twice when this
        // fragment inflates its own menu.
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.calories_balance_menu, menu);
        MenuItem item = menu.findItem(R.id.calories_balance_menu_go_to_statistic);
        // The statistics shortcut is visible only when the DETAILED_STATS component is enabled.
        item.setVisible(ControlAccessHelper.checkIfComponentEnabled("DETAILED_STATS"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.refresh_action: {
                // Manual refresh uses the DateChanger's date, the same source as onResume.
                presenter.getCaloriesBalanceByDate(dateChanger.getCalendarClone().getTimeInMillis());
                return true;
            }
            case R.id.share_action: {
                // caloriesBalanceCVModel is null here if no balance has been shown yet.
                ShareActivity.Companion.activityStart(getActivity(), caloriesBalanceCVModel);
                return true;
            }
            case R.id.calories_balance_menu_go_to_statistic:{
                mRouter.handle(getActivity(), new DetailedStatisticModule(StatisticCategoryTag.CALORIES));
                return true;
            }
            default: {
                return super.onOptionsItemSelected(item);
            }
        }
    }

    @Override
    public void openBurnedCalories() {
        // The detail screen receives the day currently shown in the DateChanger under the extra
        // key DateInMillsDailyBurn.
        Intent caloriesIntent = new Intent(getActivity(), CaloriesActivity.class);
        long timeInMills = dateChanger.getCalendarClone().getTimeInMillis();
        caloriesIntent.putExtra("DateInMillsDailyBurn", timeInMills);
        startActivity(caloriesIntent);
    }

    @Override
    public void openConsumedCalories() {
        // Same pattern as openBurnedCalories, with the extra key
        // DateInMillsConsumedCaloriesActivity.
        Intent intent = new Intent(getActivity(), FoodConsumedCaloriesActivity.class);
        intent.putExtra("DateInMillsConsumedCaloriesActivity", dateChanger.getCalendarClone().getTimeInMillis());
        startActivity(intent);
    }

    @Override
    public void showActiveAndPassive(int activeCalories, int passiveCalories, int exercisesCalories) {
        // The first branch runs when neither the scale nor the tonometer flag is enabled, or when
        // the bracelet flag is; for example, scale and bracelet both enabled still takes it. It
        // shows both enabled containers and sets no listeners. With only the scale flag and
        // activeCalories 0, both disabled containers are shown, and tapping them opens mock
        // dialogs. With only the scale flag and activeCalories 120, the nutrients section is
        // disabled and clickable while the burned section shows its enabled form.
        if (!(ControlAccessHelper.checkIfComponentEnabled("IS_SCALE_DEVICE") || ControlAccessHelper.checkIfComponentEnabled("IS_TONOMETR_DEVICE"))
                || ControlAccessHelper.checkIfComponentEnabled("IS_BRASLET_DEVICE")) {
            invertVisibilityAndSetListener(mRelativeLayoutNutrientsContainer, mRelativeLayoutNutrientsContainerDisabled, null);
            invertVisibilityAndSetListener(caloriesBalanceBurnedContainerActiveEnable, caloriesBalanceBurnedContainerActiveDisabled, null);
        } else if (activeCalories == 0) {
            invertVisibilityAndSetListener(mRelativeLayoutNutrientsContainerDisabled, mRelativeLayoutNutrientsContainer, this);
            invertVisibilityAndSetListener(caloriesBalanceBurnedContainerActiveDisabled, caloriesBalanceBurnedContainerActiveEnable, this);
        } else {
            invertVisibilityAndSetListener(mRelativeLayoutNutrientsContainerDisabled, mRelativeLayoutNutrientsContainer, this);
            invertVisibilityAndSetListener(caloriesBalanceBurnedContainerActiveEnable, caloriesBalanceBurnedContainerActiveDisabled, null);
        }
        // All six texts are set whichever container is visible, so switching visibility later
        // never shows stale values.
        customTextViewBurningCaloriesActiveEnable.setText(String.valueOf(activeCalories));
        customTextViewBurningCaloriesActiveDisable.setText(String.valueOf(activeCalories));
        customTextViewBurningCaloriesPassiveEnabled.setText(String.valueOf(passiveCalories));
        customTextViewBurningCaloriesPassiveDisabled.setText(String.valueOf(passiveCalories));
        customTextViewBurningCaloriesExercisesEnable.setText(String.valueOf(exercisesCalories));
        customTextViewBurningCaloriesExercisesDisable.setText(String.valueOf(exercisesCalories));

    }

    @Override
    public void showBalance(BalanceCaloriesModel model) {
        String balance = model.getFormattedBalance();
        String description;
        customTextViewCaloriesBalance.setText(balance);
        // The sign is tested after rounding: a value of -0.4 rounds to 0 and is shown as remaining
        // in gray, while -0.6 rounds to -1 and takes the over-consumed branch with the food color.
        if (Math.round(model.getBurningWithGoalMinusConsumed()) >= 0) {
            // The colors come from the onboarding module's resource class, not this app's R.
            customTextViewCaloriesBalanceName.setTextColor(ContextCompat.getColor(getContext(), com.example.onboarding.R.color.gray5));
            customTextViewCaloriesBalance.setTextColor(ContextCompat.getColor(getContext(), com.example.onboarding.R.color.gray5));
            customTextViewCaloriesBalanceDescription.setTextColor(ContextCompat.getColor(getContext(), com.example.onboarding.R.color.gray3));
            customTextViewPercentCompletedGoals.setTextColor(ContextCompat.getColor(getContext(), com.example.onboarding.R.color.gray5));
            description = "осталось";
            customTextViewCaloriesBalanceDescription.setText(description);
        } else {
            customTextViewCaloriesBalanceName.setTextColor(ContextCompat.getColor(getContext(), com.example.onboarding.R.color.food));
            customTextViewCaloriesBalance.setTextColor(ContextCompat.getColor(getContext(), com.example.onboarding.R.color.food));
            customTextViewCaloriesBalanceDescription.setTextColor(ContextCompat.getColor(getContext(), com.example.onboarding.R.color.food));
            description = "Потреблено больше!";
            customTextViewCaloriesBalanceDescription.setText(description);
        }

        // The star and the gray fact color appear only when the balance goal is completed;
        // otherwise the fact text uses the food color.
        if (model.isGoalsCaloriesBalanceCompleted()) {
            ivStar.setVisibility(View.VISIBLE);
            customTextViewCaloriesBalanceFact.setTextColor(ContextCompat.getColor(getContext(), com.example.onboarding.R.color.gray5));
        } else {
            customTextViewCaloriesBalanceFact.setTextColor(ContextCompat.getColor(getContext(), com.example.onboarding.R.color.food));
            ivStar.setVisibility(View.GONE);
        }
        // Consumed and burned counts are rounded to whole numbers, and the same strings go into
        // the share model, so the shared values match the screen.
        String consumedCalories = String.valueOf(Math.round(model.getConsumedCaloriesCount()));
        customTextViewConsumedCalories.setText(consumedCalories);
        String burnCalories = String.valueOf(Math.round(model.getBurningCaloriesCount()));
        customTextViewBurningCalories.setText(burnCalories);
        customTextViewCaloriesBalanceGoal.setText(model.getFormattedGoal());
        String fromattedFactBalance = model.getFromattedFactBalance();
        customTextViewCaloriesBalanceFact.setText(fromattedFactBalance);
        customTextViewPercentCompletedGoals.setText(model.getFromattedBalanceInValue());
        progressHorizontalWidgetBalance.setPercent(model.getBalanceInValue());
        // The share model takes the DateChanger's date at the moment of display, together with the
        // description chosen above.
        caloriesBalanceCVModel = new CaloriesBalanceCVModel(dateChanger.getCalendarClone().getTimeInMillis(),
                balance, description, fromattedFactBalance, burnCalories, consumedCalories);
    }

    @Override
    public void showInternetConnectionError() {
        // A connection failure only produces a long toast; the values already on screen are left
        // as they are.
        Toast.makeText(getContext(), R.string.burning_calories_server_error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showNutrients(NutrientsBalanceModel nutrientsBalanceModel) {
        // Debug logging only; the visibility log shows whether the nutrient values being set are
        // currently on screen.
        Log.d(TAG, "showNutrients: nutrientsBalanceModel = " + nutrientsBalanceModel.getFormattedFatsPercentage());
        Log.d(TAG, "showNutrients: visibility mRelativeLayoutNutrientsContainer= " + (mRelativeLayoutNutrientsContainer.getVisibility() == View.VISIBLE));
        customTextViewCarbohydratesCalories.setText(nutrientsBalanceModel.getFormattedCarbohydratesCalories());
        customTextViewProteinsCalories.setText(nutrientsBalanceModel.getFormattedProteinsCalories());
        customTextViewFatsCalories.setText(nutrientsBalanceModel.getFormattedFatsCalories());
        customTextViewCarbohydratesPercentage.setText(nutrientsBalanceModel.getFormattedCarbohydratesPercentage());
        customTextViewProteinsPercentage.setText(nutrientsBalanceModel.getFormattedProteinsPercentage());
        customTextViewFatsPercentage.setText(nutrientsBalanceModel.getFormattedFatsPercentage());
    }

    @Override
    public void showProgress() {
        if (!mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(true);
        }
    }

    /**
     * Gives the DateChanger a new Calendar carrying the repository's instant rather than the
     * repository's own Calendar object.
     */
    private void initDateChanger(View view) {
        dateChanger = view.findViewById(R.id.date_changer);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(offsetRepository.getCalendarByOffset().getTimeInMillis());
        dateChanger.changeDate(calendar);

        // When a day is picked, it is first saved to the repository, so a rebuilt view reopens on
        // it. The data is loaded next, then an analytics event is sent with the day's offset from
        // today as a string.
        dateChanger.setOnTouchListener(selectedDate -> {
            offsetRepository.setOffsetByTimeStump(selectedDate.getTimeInMillis());
            presenter.getCaloriesBalanceByDate(selectedDate.getTimeInMillis());
            int offsetFromCurrentInDays = DateUtils.getOffsetFromCurrentInDays28(selectedDate.getTimeInMillis());
            ValsarexAnalytics.Companion.send(EventAnalytics.CHANGE_DATE_CAL_BALLANCE, EventKeys.VALUE, offsetFromCurrentInDays + "");
        });


    }

    private void initView(View rootView) {
        //GoTo listeners
        CustomTextView gotoConsumedCaloriesTextview = rootView.findViewById(R.id.go_to_consumed_calories);
        gotoConsumedCaloriesTextview.setOnClickListener(this);
        CustomTextView gotoBurnedCaloriesTextview = rootView.findViewById(R.id.go_to_burned_calories);
        gotoBurnedCaloriesTextview.setOnClickListener(this);
        progressHorizontalWidgetBalance = rootView.findViewById(R.id.calories_balance_fragment_progress_horizontal_widget_balance);
        customTextViewCaloriesBalance = rootView.findViewById(R.id.calories_balance_fragment_ctv_balance);
        customTextViewCaloriesBalanceName = rootView.findViewById(R.id.calories_balance_fragment_ctv_balance_name);
        customTextViewCaloriesBalanceDescription = rootView.findViewById(R.id.calories_balance_fragment_ctv_balance_description);
        customTextViewCaloriesBalanceGoal = rootView.findViewById(R.id.calories_balance_fragment_goal_balance);
        customTextViewCaloriesBalanceFact = rootView.findViewById(R.id.calories_balance_fragment_this_balance);
        customTextViewPercentCompletedGoals = rootView.findViewById(R.id.calories_balance_fragment_percent_goals_completed);
        customTextViewConsumedCalories = rootView.findViewById(R.id.calories_balance_fragment_consumed_calories_count);
        customTextViewFatsPercentage = rootView.findViewById(R.id.calories_balance_fragment_fats_percentage);
        customTextViewCarbohydratesPercentage = rootView.findViewById(R.id.calories_balance_fragment_carbohydrates_percentage);
        customTextViewProteinsPercentage = rootView.findViewById(R.id.calories_balance_fragment_proteins_percentage);
        customTextViewFatsCalories = rootView.findViewById(R.id.calories_balance_fragment_fats_calories_count);
        customTextViewCarbohydratesCalories = rootView.findViewById(R.id.calories_balance_fragment_carbohydrates_calories_count);
        customTextViewProteinsCalories = rootView.findViewById(R.id.calories_balance_fragment_proteins_calories_count);
        customTextViewBurningCalories = rootView.findViewById(R.id.calories_balance_fragment_burning_calories_count);
        caloriesBalanceBurnedContainerActiveDisabled = rootView.findViewById(R.id.calories_burned_disabled);
        caloriesBalanceBurnedContainerActiveEnable = rootView.findViewById(R.id.calories_burned_enabled);

        // These are looked up inside their own containers, so each enabled and disabled pair
        // resolves to separate views even where the layouts are similar.
        customTextViewBurningCaloriesActiveEnable = caloriesBalanceBurnedContainerActiveEnable.findViewById(R.id.active_burnt_enable);
        customTextViewBurningCaloriesActiveDisable = caloriesBalanceBurnedContainerActiveDisabled.findViewById(R.id.active_burnt_disable);
        customTextViewBurningCaloriesExercisesEnable = caloriesBalanceBurnedContainerActiveEnable.findViewById(R.id.exercise_bunt_enable);
        customTextViewBurningCaloriesExercisesDisable = caloriesBalanceBurnedContainerActiveDisabled.findViewById(R.id.exercise_bunt_disable);
        customTextViewBurningCaloriesPassiveEnabled = caloriesBalanceBurnedContainerActiveEnable.findViewById(R.id.passive_burnt_enable);
        customTextViewBurningCaloriesPassiveDisabled = caloriesBalanceBurnedContainerActiveDisabled.findViewById(R.id.passive_burnt_disable);


        ivStar = rootView.findViewById(R.id.view_my_track_frame_for_card_image_ic_star);
        mSwipeRefreshLayout = rootView.findViewById(R.id.calories_balance_swipe_to_refresh);
        // The pull gesture is turned off; the layout serves only as a progress indicator for
        // showProgress and hideProgress.
        mSwipeRefreshLayout.setEnabled(false);
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        mRelativeLayoutNutrientsContainer = rootView.findViewById(R.id.calories_balance_fragment_nutrients_container);
        mRelativeLayoutNutrientsContainerDisabled =
                rootView.findViewById(R.id.calories_balance_fragment_nutrients_container_disabled);
    }

    /**
     * Shows the first view, removes the second from layout with GONE, and adds the listener only
     * when one is given; passing null keeps any listener set earlier.
     */
    private void invertVisibilityAndSetListener(View viewVisible, View viewInvisible, @Nullable View.OnClickListener clickListener) {
        viewVisible.setVisibility(View.VISIBLE);
        viewInvisible.setVisibility(View.GONE);
        if (clickListener != null)
            viewVisible.setOnClickListener(clickListener);
    }

    /**
     * Opened when the disabled burned-calories container is tapped.
     */
    private void openMockDialogBurnedActive() {
        new MockDialogCreator(getActivity()).showDialog(ModuleTag.CALORIES_DAYLY_BURN);
    }

    /**
     * Opened when the disabled nutrients container is tapped.
     */
    private void openMockDialogNutrientsComputation() {
        new MockDialogCreator(getActivity()).showDialog(ModuleTag.FOOD_CONSUMED_CALORIES);
    }

}
