/*
 * Shows and edits nine goal rows (calorie balance, steps, distance, weight, sleep, water,
 * pressure, pulse and glucose), and leaves loading, saving and syncing to a GoalsPresenter. The
 * presenter is attached in onViewCreated, asked to load goals in onStart and asked to sync in
 * onStop. Goals arrive through showGoals, which fills the goalModels map, builds one
 * GoalsDataVisual per row and writes them into the row views. A row tap opens a picker dialog with
 * this fragment as its callback, or opens a help, glucose or calories screen. The picked value
 * comes back through doButtonClick1, which updates the model, the row text and its cached visual,
 * then saves through the presenter.
 */
package com.quadaza.presentationLayer.goals;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.onboarding.saveliy_view.OnboardingSaveliyView;
import com.example.onboarding.saveliy_view.OnboardingSaveliyViewOwner;
import com.example.onboarding.saveliy_view.SaveliyOwnerType;
import com.example.onboarding.saveliy_view.SaveliyViewForFragment;
import com.quadaza.ControlAccessHelper;
import com.quadaza.archClean.presentation.bloodPressure.dialogs.BloodPressureInputDialog;
import com.quadaza.domainLayer.goals.models.GoalModel;
import com.quadaza.domainLayer.goals.models.GoalTypes;
import com.quadaza.presentationLayer.goals.viewModels.GoalsDataVisual;
import com.quadaza.ui.dialog.FloatNumDistancePickerFragment;
import com.quadaza.ui.dialog.IntNumPickerFragment;
import com.quadaza.ui.dialog.TimePickerFragment;
import com.quadaza.ui.view.TextView.CustomTextView;
import com.valsarex.mainfeatures.glucose.GlucoseActivity;
import com.obletix.dialog.BaseDialogFragment;
import com.obletix.dialog.IDialogFragment;
import com.talsanor.onetracklife.BuildConfig;
import com.talsanor.onetracklife.R;
import com.test.i_larin.onetrakcore.data.remoteconfig.RemoteConfig;
import com.test.i_larin.onetrakutils.valsarex_analytics.EventAnalytics;
import com.test.i_larin.onetrakutils.valsarex_analytics.ValsarexAnalytics;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Acts as its own click listener for every row, as the dialog callback (IDialogFragment) and as
 * the view that the presenter drives (IGoalsView).
 */
public class GoalsFrg extends Fragment implements View.OnClickListener, IDialogFragment, IGoalsView, OnboardingSaveliyViewOwner {
    public static final String FRAGMENT_TAG = "GoalsFrg";
    private GoalsPresenter presenter;

    /**
     * Must equal the length of includes, because goalsViews and dataModelVisual are sized by it
     * and filled by index over includes.
     */
    private static final int GOALS_NUMB = 9;
    private static final int PULSE_CONST = 72;
    private static final int SYSTOLIC_CONST = 120;
    private static final int DIASTOLIC_CONST = 70;

    private static final String TITLE = "Цели и Нормы";

    /**
     * "#.##" prints at most two decimals and drops trailing zeros, so 5.50 becomes "5.5" and 5.0
     * becomes "5".
     */
    DecimalFormat myFormatter = new DecimalFormat("#.##");
    /**
     * Non-null while a dialog opened by askDesiredInfo has not reported back. onClick ignores taps
     * in that state, and each of the three dialog callbacks sets it back to null.
     */
    private BaseDialogFragment dialog;
    /**
     * Chooses which branch doButtonClick1 runs. askDesiredInfo sets it just before showing a
     * dialog.
     */
    private GoalTypes curGoal = GoalTypes.DISTANCE;
    private GoalsDataVisual[] dataModelVisual = new GoalsDataVisual[GOALS_NUMB];
    /**
     * Goal models keyed by type. showGoals fills it and calGoalModelFromMap adds defaults;
     * doButtonClick1 reads entries from it without checking that they are present.
     */
    private Map<GoalTypes, GoalModel> goalModels = new HashMap<>();
    private ViewGroup[] goalsViews = new ViewGroup[GOALS_NUMB];
    /**
     * Index i here is the tag that onClick switches on and the slot used in goalsViews and
     * dataModelVisual, so reordering this array changes what each row shows and what each tap
     * does.
     */
    private final int[] includes = {R.id.goals_row, R.id.steps_row, R.id.distance_row, R.id.weight_row, R.id.sleep_row, R.id.water_row, R.id.pressure_row, R.id.pulse_row, R.id.glucose_row};
    private OnboardingSaveliyView mOnboardingSaveliyView;

    public GoalsFrg() {
        // The WeakReference lets the onboarding view refer to this fragment without keeping it
        // reachable.
        mOnboardingSaveliyView = new SaveliyViewForFragment(new WeakReference<Fragment>(this),
                SaveliyOwnerType.GOALS);
    }

    @NotNull
    @Override
    public OnboardingSaveliyView getOnboardingSaveliyView() {
        return mOnboardingSaveliyView;
    }

    /**
     * Attaches an empty arguments Bundle; nothing in this class reads arguments back.
     */
    public static GoalsFrg newInstance() {
        GoalsFrg fragment = new GoalsFrg();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ValsarexAnalytics.Companion.logContentView("Goals and Norms List Scene");
        View v = inflater.inflate(R.layout.fragment_goals, container, false);
        initViews(v);
        // Runs after initViews and before the flavor check, so in the tonometer build
        // HideAllExceptPreassure overrides whatever these restrictions made visible.
        goalVisibilityByRestrictions(v);

        // Needed so that onCreateOptionsMenu and onOptionsItemSelected are called for this
        // fragment.
        setHasOptionsMenu(true);
        // The tonometer build only shows the pressure goals
        if (BuildConfig.FLAVOR.equals("tonometer")) {
            HideAllExceptPreassure(v);
        }
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The presenter field outlives the view, so a recreated view reuses the same presenter and
        // only attaches it again. onDestroyView detaches it.
        if(presenter== null){
            presenter = new GoalsPresenter();
        }
        presenter.attachView(this);
        setActionBarTitle();
        mOnboardingSaveliyView.show();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so coming back to the screen asks the presenter to load the goals
        // again.
        presenter.loadGoals();
    }

    @Override
    public void onResume() {
        super.onResume();
        setActionBarTitle();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Sync runs on every stop, after any goals that doButtonClick1 saved while the screen was
        // visible.
        presenter.sync();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView();
    }

    /**
     * Picks the target for gType by roundNumb: 10 uses getTargetDataRoundedByTen, 100 uses
     * getTargetDataRounded, and any other value uses the raw target. With no map entry, a
     * GoalModel holding the GoalsUtils default and start time 0 is stored first, and that default
     * is returned unrounded. Later calls and doButtonClick1 then find an entry.
     */
    public float calGoalModelFromMap(GoalTypes gType, int roundNumb) {
        float targetData;
        if (goalModels.containsKey(gType)) {
            if (roundNumb == 10)
                targetData = goalModels.get(gType).getTargetDataRoundedByTen();
            else if (roundNumb == 100) {
                targetData = goalModels.get(gType).getTargetDataRounded();
            } else
                targetData = goalModels.get(gType).getTargetData();

        } else {
            goalModels.put(gType, new GoalModel(GoalsUtils.getInstance().getDefaultDBFormat(gType), gType, 0L));
            targetData = GoalsUtils.getInstance().getDefaultDBFormat(gType);
        }
        return targetData;
    }

    @Override
    public void doButtonClick1(Object data) {
        // Stamps the chosen goal before the branch runs. The steps and distance branches also
        // stamp the paired goal they recompute.
        goalModels.get(curGoal).setTimeStart(System.currentTimeMillis());
        switch (curGoal) {
            case STEPS:
                // Steps and distance stay linked: a new steps target also recomputes and saves the
                // distance target.
                goalModels.get(GoalTypes.STEPS).setTargetData((Integer) data);
                goalModels.get(GoalTypes.STEPS).setTimeStart(System.currentTimeMillis());

                CustomTextView numberStep = goalsViews[1].findViewById(R.id.number);
                // The formatted step count goes both into the cached visual and into the row text,
                // so a later setGoalsContent shows the same value.
                dataModelVisual[1].unitNumData = presenter.formatSteps((int)data);
                numberStep.setText(presenter.formatSteps((int)data));
                int steps = (int)data;

                // Dividing by 10, rounding and multiplying back gives a multiple of ten. For
                // example, 7624 becomes 762 and then 7620, which is shown as 7.62.
                int distanceInMeters = Math.round (presenter.getDistanceFromSteps(steps)/10);
                distanceInMeters *= 10;

                goalModels.get(GoalTypes.DISTANCE).setTargetData(distanceInMeters);
                goalModels.get(GoalTypes.DISTANCE).setTimeStart(System.currentTimeMillis());

                CustomTextView number = goalsViews[2].findViewById(R.id.number);
                // String.format uses the default locale, so the decimal separator may be a comma.
                number.setText(String.format("%.2f", (float) distanceInMeters / 1000));
                dataModelVisual[2].unitNumData = String.format("%.2f", (float) distanceInMeters / 1000);
                presenter.saveGoal(goalModels.get(GoalTypes.STEPS));
                presenter.saveGoal(goalModels.get(GoalTypes.DISTANCE));

                break;

            case DISTANCE:
                // The picker returns kilometers; for example, "5.5" becomes 5500.0 and is stored
                // as 5500.
                float distance = Float.parseFloat(data.toString()) * 1000;
                goalModels.get(GoalTypes.DISTANCE).setTargetData((int) distance);
                goalModels.get(GoalTypes.DISTANCE).setTimeStart(System.currentTimeMillis());

                CustomTextView number2 = goalsViews[2].findViewById(R.id.number);
                dataModelVisual[2].unitNumData = myFormatter.format(distance / 1000);
                number2.setText(myFormatter.format(distance / 1000));

                // The cast applies to distance before the division, so integer division passes
                // whole hundreds: both 5500 and 5550 give 55. The result is then scaled by 100 and
                // rounded to a step count.
                float stepsFromDistance = presenter.getStepsFromDistance((int) distance / 100);
                int stepCount = Math.round(stepsFromDistance * 100);

                goalModels.get(GoalTypes.STEPS).setTargetData(stepCount);
                goalModels.get(GoalTypes.STEPS).setTimeStart(System.currentTimeMillis());

                ((CustomTextView) goalsViews[1].findViewById(R.id.number)).setText(presenter.formatSteps(stepCount));
                dataModelVisual[1].unitNumData = presenter.formatSteps(stepCount);

                presenter.saveGoal(goalModels.get(GoalTypes.DISTANCE));
                presenter.saveGoal(goalModels.get(GoalTypes.STEPS));

                break;

            case SLEEP:
                // The same Integer is stored as the target and passed to formatMinutesToString for
                // display.
                goalModels.get(GoalTypes.SLEEP).setTargetData((Integer) data);
                CustomTextView sleep = goalsViews[4].findViewById(R.id.number);
                dataModelVisual[4].unitNumData = presenter.formatMinutesToString((Integer) data);
                sleep.setText(presenter.formatMinutesToString((Integer) data));

                presenter.saveGoal(goalModels.get(GoalTypes.SLEEP));
                break;

            case WATER:
                float liters = Float.parseFloat(data.toString());

                // The cast truncates, so "1.5" becomes 1500 and any fraction of a milliliter is
                // dropped.
                int milliliters = (int)(liters * 1000);
                goalModels.get(GoalTypes.WATER).setTargetData(milliliters);
                CustomTextView water = goalsViews[5].findViewById(R.id.number);
                dataModelVisual[5].unitNumData = presenter.getFormattedLitersFromMilliliters(milliliters);
                water.setText(presenter.getFormattedLitersFromMilliliters(milliliters));

                presenter.saveGoal(goalModels.get(GoalTypes.WATER));
                break;

            case PRESSURE_SYSTOLIC:
                CustomTextView pressure = goalsViews[6].findViewById(R.id.number);
                // The Bundle carries "systolic" and "diastolic" as strings. If either is not a
                // whole number, Integer.parseInt throws after the row text is set but before the
                // models are written or saved.
                Bundle bundle = (Bundle) data;

                String systolic = bundle.getString("systolic");
                String diastolic = bundle.getString("diastolic");

                pressure.setText(systolic + "/" + diastolic);
                dataModelVisual[6].unitNumData = systolic + "/" + diastolic;

                goalModels.get(GoalTypes.PRESSURE_SYSTOLIC).setTargetData(Integer.parseInt(systolic));
                goalModels.get(GoalTypes.PRESSURE_DIASTOLIC).setTargetData(Integer.parseInt(diastolic));

                presenter.saveGoal(goalModels.get(GoalTypes.PRESSURE_SYSTOLIC));
                presenter.saveGoal(goalModels.get(GoalTypes.PRESSURE_DIASTOLIC));
                break;


            // The row shows the picked value with up to two decimals, but the stored target is
            // truncated, so "72.6" displays as 72.6 and is saved as 72.
            case WEIGHT:
                ((CustomTextView) goalsViews[3].findViewById(R.id.number))
                        .setText(myFormatter.format(Float.parseFloat(data.toString())));
                dataModelVisual[3].unitNumData = myFormatter.format(Float.parseFloat(data.toString()));
                goalModels.get(GoalTypes.WEIGHT).setTargetData((int) Float.parseFloat(data.toString()));
                presenter.saveGoal(goalModels.get(GoalTypes.WEIGHT));
        }
        // Clearing dialog lets onClick accept row taps again.
        dialog = null;
    }

    @Override
    public void doButtonClick2() {
        dialog = null;
    }

    @Override
    public void doByDismissed() {
        dialog = null;
    }

    /**
     * Paints the unit, description and number texts of row i in gray2. It needs an attached
     * activity, because it reads resources through getActivity().
     */
    public void grayRow(int i) {
        ((CustomTextView) goalsViews[i].findViewById(R.id.unit)).setTextColor(getActivity().getResources().getColor(R.color.gray2));
        ((CustomTextView) goalsViews[i].findViewById(R.id.unit_desk)).setTextColor(getActivity().getResources().getColor(R.color.gray2));
        ((CustomTextView) goalsViews[i].findViewById(R.id.number)).setTextColor(getActivity().getResources().getColor(R.color.gray2));
    }

    @Override
    public void onClick(View view) {
        // While a dialog from this fragment is open, taps are ignored, so askDesiredInfo cannot
        // replace curGoal and dialog under the pending callback.
        if (dialog == null) {
            // The tag is the Integer index set in initViews, unboxed here.
            int id = (int) view.getTag();

            switch (id) {
                case 0:
                    ((GoalsActivity) getActivity()).startGoalsCaloriesFragment();
                    break;
                case 1:
                    ValsarexAnalytics.Companion.send(EventAnalytics.TAP_STEPS_GOALS);
                    askDesiredInfo(GoalTypes.STEPS);
                    break;
                case 2:
                    ValsarexAnalytics.Companion.send(EventAnalytics.TAP_DISTANCE_GOALS);
                    askDesiredInfo(GoalTypes.DISTANCE);
                    break;
                case 3:
                    ValsarexAnalytics.Companion.send(EventAnalytics.TAP_WEIGHT_GOALS);
                    askDesiredInfo(GoalTypes.WEIGHT);
                    break;
                case 4:
                    ValsarexAnalytics.Companion.send(EventAnalytics.TAP_SLEEP_GOALS);
                    askDesiredInfo(GoalTypes.SLEEP);
                    break;
                case 5:
                    ValsarexAnalytics.Companion.send(EventAnalytics.TAP_WATER_GOALS);
                    askDesiredInfo(GoalTypes.WATER);
                    break;
                case 6:
                    ValsarexAnalytics.Companion.send(EventAnalytics.TAP_PRESSURE_GOALS);
                    // The pressure and pulse rows open help screens instead of a picker.
                    showInfoOnClick(GoalTypes.PRESSURE_SYSTOLIC);
                    break;
                case 7:
                    ValsarexAnalytics.Companion.send(EventAnalytics.TAP_PULSE_GOALS);
                    showInfoOnClick(GoalTypes.PULSE);
                    break;
                case 8:
                    ValsarexAnalytics.Companion.send(EventAnalytics.GOALS_GLUCOSE_TAP);
                    // The glucose row opens GlucoseActivity with the flag set to true.
                    GlucoseActivity.Companion.activityStart(getActivity(), true);
                    break;
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.goals_frg_menu, menu);
        // Makes the first item of the inflated menu visible.
        menu.getItem(0).setVisible(true);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().onBackPressed();
                break;
            case R.id.return_to_default:
                // Resets through the presenter; this method itself does not refresh any row.
                presenter.resetDefaultGoals();
                break;
        }
        // Returns true for every item, so the fragment consumes any menu selection, matched or
        // not.
        return true;
    }

    @Override
    public void showGoals(GoalModel[] goalsModels) {
        // A later model with the same type overwrites an earlier one in the map.
        for (GoalModel model : goalsModels) {
            goalModels.put(model.getType(), model);
        }

        // initTable must run before setGoalsContent, because setGoalsContent reads every
        // dataModelVisual slot and those slots start out null.
        initTable(goalsModels);
        setGoalsContent();
    }


    /**
     * Sets the listed sections to GONE. Any section not listed keeps the visibility that
     * goalVisibilityByRestrictions gave it.
     */
    private void HideAllExceptPreassure(View view) {
        view.findViewById(R.id.goals_calories_balance).setVisibility(View.GONE);
        view.findViewById(R.id.goals_steps).setVisibility(View.GONE);
        view.findViewById(R.id.goals_weight).setVisibility(View.GONE);
        view.findViewById(R.id.goals_sleep).setVisibility(View.GONE);
        view.findViewById(R.id.goals_water).setVisibility(View.GONE);
        view.findViewById(R.id.goals_glucose).setVisibility(View.GONE);
    }

    /**
     * Records type in curGoal, builds a dialog with its range and current-value arguments,
     * registers this fragment as the callback and shows it under the tag "dialog". The current
     * value is the unrounded target from calGoalModelFromMap, which also makes sure the map entry
     * that doButtonClick1 will read exists.
     */
    private void askDesiredInfo(GoalTypes type) {
        curGoal = type;
        Bundle args = new Bundle();

        switch (type) {
            case STEPS:
                dialog = new IntNumPickerFragment();
                args.putInt("com.talsanor.onetracklife.EXTRA_MIN_VALUE", 1000);
                args.putInt("com.talsanor.onetracklife.EXTRA_MAX_VALUE", 50000);
                args.putInt("com.talsanor.onetracklife.EXTRA_ONE_POINT_VALUE", 100);
                args.putInt("com.talsanor.onetracklife.EXTRA_CURRENT_VALUE",
                        (int) calGoalModelFromMap(GoalTypes.STEPS, 0));
                break;

            case DISTANCE:
                dialog = new FloatNumDistancePickerFragment();
                args.putInt("com.talsanor.onetracklife.EXTRA_MIN_VALUE", 0);
                args.putInt("com.talsanor.onetracklife.EXTRA_MAX_VALUE", 50);
                args.putInt("com.talsanor.onetracklife.EXTRA_CURRENT_VALUE",
                        (int) calGoalModelFromMap(GoalTypes.DISTANCE, 0));
                break;

            case WATER:
                dialog = new FloatNumDistancePickerFragment();
                args.putInt("com.talsanor.onetracklife.EXTRA_MIN_VALUE", 1);
                args.putInt("com.talsanor.onetracklife.EXTRA_MAX_VALUE", 5);
                args.putInt("com.talsanor.onetracklife.EXTRA_CURRENT_VALUE",
                        (int) calGoalModelFromMap(GoalTypes.WATER, 0));
                break;

            case SLEEP:
                dialog = new TimePickerFragment();
                args.putInt("com.talsanor.onetracklife.EXTRA_MIN_VALUE", 1);
                args.putInt("com.talsanor.onetracklife.EXTRA_MAX_VALUE", 12);
                args.putInt("com.talsanor.onetracklife.EXTRA_ONE_POINT_VALUE", 15);
                args.putInt("com.talsanor.onetracklife.EXTRA_CURRENT_VALUE",
                        (int) calGoalModelFromMap(GoalTypes.SLEEP, 0));
                break;
            case WEIGHT:
                dialog = new IntNumPickerFragment();
                args.putInt("com.talsanor.onetracklife.EXTRA_CURRENT_VALUE",
                        (int) calGoalModelFromMap(GoalTypes.WEIGHT, 0));
                args.putInt("com.talsanor.onetracklife.EXTRA_MIN_VALUE", 5);
                args.putInt("com.talsanor.onetracklife.EXTRA_MAX_VALUE", 200);
                args.putInt("com.talsanor.onetracklife.EXTRA_ONE_POINT_VALUE", 1);
                break;

            case PRESSURE_SYSTOLIC:
                dialog = BloodPressureInputDialog.newInstance();
                // The pressure dialog is also given this fragment as its target, with request code
                // 300, besides the callback set below.
                dialog.setTargetFragment(this, 300);
                // Reading the diastolic value here also creates its map entry if it is absent;
                // doButtonClick1 writes both pressure models.
                args.putInt("systolic", (int) calGoalModelFromMap(GoalTypes.PRESSURE_SYSTOLIC, 0));
                args.putInt("diastolic", (int) calGoalModelFromMap(GoalTypes.PRESSURE_DIASTOLIC, 0));
                break;
        }
        dialog.setArguments(args);
        dialog.setCallback(this);
        dialog.show(getActivity().getSupportFragmentManager(), "dialog");
    }

    /**
     * Maps the calories goal value to a label: 0 is maintain weight, 1 is lose weight and 2 is
     * gain weight. Any other value throws ArrayIndexOutOfBoundsException.
     */
    private String getGoalsCalories(@GoalsCaloriesFrg.ItemTypeGoals int type) {
        String[] values = new String[]{getResources().getString(R.string.goals_selection_maintain_weight), getResources()
                .getString(R.string.goals_selection_lose_weight), getResources().getString(R.string.goals_selection_gain_weight)};
        return values[type];
    }

    private void goalVisibilityByRestrictions(View v) {
        // Each section is shown or hidden by a named component check in ControlAccessHelper. The
        // glucose section instead follows a remote config flag.
        if (!ControlAccessHelper.checkIfComponentEnabled("GOALS_CALORIES")) {
            v.findViewById(R.id.goals_calories_balance).setVisibility(View.GONE);
        } else {
            v.findViewById(R.id.goals_calories_balance).setVisibility(View.VISIBLE);
        }

        if (!ControlAccessHelper.checkIfComponentEnabled("STEPS")) {
            v.findViewById(R.id.goals_steps).setVisibility(View.GONE);
        } else {
            v.findViewById(R.id.goals_steps).setVisibility(View.VISIBLE);
        }
        if (!ControlAccessHelper.checkIfComponentEnabled("WEIGHT")) {
            v.findViewById(R.id.goals_weight).setVisibility(View.GONE);
        } else {
            v.findViewById(R.id.goals_weight).setVisibility(View.VISIBLE);
        }
        if (!ControlAccessHelper.checkIfComponentEnabled("SLEEP")) {
            v.findViewById(R.id.goals_sleep).setVisibility(View.GONE);
        } else {
            v.findViewById(R.id.goals_sleep).setVisibility(View.VISIBLE);
        }
        if (!ControlAccessHelper.checkIfComponentEnabled("WATER")) {
            v.findViewById(R.id.goals_water).setVisibility(View.GONE);
        } else {
            v.findViewById(R.id.goals_water).setVisibility(View.VISIBLE);
        }
        if (!ControlAccessHelper.checkIfComponentEnabled("BLOOD_PRESSURE")) {
            v.findViewById(R.id.goals_preassure).setVisibility(View.GONE);
        } else {
            v.findViewById(R.id.goals_preassure).setVisibility(View.VISIBLE);
        }

        if (RemoteConfig.MODULE_GLUCOSE_ENABLE.getBoolean()){
            v.findViewById(R.id.goals_glucose).setVisibility(View.VISIBLE);
        } else {
            v.findViewById(R.id.goals_glucose).setVisibility(View.GONE);
        }
    }

    private void initViews(View v) {
        // Each row gets its index as tag, which onClick uses to tell the rows apart.
        for (int i = 0; i < includes.length; i++) {
            goalsViews[i] = v.findViewById(includes[i]);
            goalsViews[i].setTag(i);
            goalsViews[i].setOnClickListener(this);
        }
    }

    /**
     * Guards against a detached fragment and a missing action bar; the cast assumes an
     * AppCompatActivity host. It is called in both onViewCreated and onResume, so the title is set
     * again when the screen returns.
     */
    private void setActionBarTitle() {
        FragmentActivity activity = getActivity();
        if(activity != null){
            ActionBar ab = ((AppCompatActivity) activity).getSupportActionBar();
            if(ab != null)
                ab.setTitle(TITLE);

        }
    }

    /**
     * Copies the icon, name, description and number from each visual into its row's views.
     */
    private void setGoalsContent() {
        for (int i = 0; i < includes.length; i++) {
            ((ImageView) goalsViews[i].findViewById(R.id.img_id)).setImageResource(dataModelVisual[i].ImgRes);
            ((CustomTextView) goalsViews[i].findViewById(R.id.unit)).setText(dataModelVisual[i].unitName);
            ((CustomTextView) goalsViews[i].findViewById(R.id.unit_desk)).setText(dataModelVisual[i].unitDescription);
            ((CustomTextView) goalsViews[i].findViewById(R.id.number)).setText(dataModelVisual[i].unitNumData);
        }
    }

    private void initTable(GoalModel[] goalsModels) {
        // The calories row uses the PROGRESS_CALORIES target as the index for getGoalsCalories and
        // has an empty description.
        dataModelVisual[0] = new GoalsDataVisual(
                R.drawable.ic_balance,
                getActivity().getResources().getString(R.string.graph_goals_item),
                "",
                "" + getGoalsCalories((int) calGoalModelFromMap(GoalTypes.PROGRESS_CALORIES, 0)));

        // The steps row shows the target read with the 100 rounding mode, formatted by the
        // presenter.
        dataModelVisual[1] = new GoalsDataVisual(
                R.drawable.ic_steps,
                getActivity().getResources().getString(R.string.graph_steps_item),
                getActivity().getResources().getString(R.string.amount),
                presenter.formatSteps((int) calGoalModelFromMap(GoalTypes.STEPS, 100)));

        // Distance is read rounded by ten and divided by 1000 to show kilometers; for example,
        // 7620 shows as 7.62.
        dataModelVisual[2] = new GoalsDataVisual(
                R.drawable.ic_distance,
                getActivity().getResources().getString(R.string.graph_distance_item),
                (getActivity().getResources().getString(R.string.km)),
                myFormatter.format((double) calGoalModelFromMap(GoalTypes.DISTANCE, 10) / 1000));

        dataModelVisual[3] = new GoalsDataVisual(
                R.drawable.ic_weight,
                getActivity().getResources().getString(R.string.goals_weight_description1),
                getActivity().getResources().getString(R.string.goals_weight_description2),
                myFormatter.format(calGoalModelFromMap(GoalTypes.WEIGHT, 0)));

        dataModelVisual[4] = new GoalsDataVisual(
                R.drawable.ic_sleep,
                getActivity().getResources().getString(R.string.graph_sleep_item),
                getActivity().getResources().getString(R.string.hh_mm),
                presenter.formatMinutesToString((int) calGoalModelFromMap(GoalTypes.SLEEP, 0)));

        dataModelVisual[5] = new GoalsDataVisual(
                R.drawable.ic_water,
                getActivity().getResources().getString(R.string.goals_water_description1),
                getActivity().getResources().getString(R.string.goals_water_description2),
                "" + presenter.getFormattedLitersFromMilliliters(calGoalModelFromMap(GoalTypes.WATER, 0)));

        // The pressure row shows the fixed text "120/70", not the stored targets. A value picked
        // in doButtonClick1 replaces it only until initTable runs again.
        dataModelVisual[6] = new GoalsDataVisual(
                R.drawable.ic_bp,
                getActivity().getResources().getString(R.string.goals_pressure),
                getActivity().getResources().getString(R.string.goals_pressure_description), "120/70");

        dataModelVisual[7] = new GoalsDataVisual(
                R.drawable.ic_pulse,
                getActivity().getResources().getString(R.string.goals_pulse),
                getActivity().getResources().getString(R.string.goals_pulse_description), "" + (int) calGoalModelFromMap(GoalTypes.PULSE, 0));

        // The glucose row uses fixed text and is not backed by a goal model.
        dataModelVisual[8] = new GoalsDataVisual(R.drawable.ic_glucose, "Глюкоза", "(ммоль/л)", "3,5 – 7,8");
    }

    /**
     * Types other than PULSE and PRESSURE_SYSTOLIC fall through the switch and do nothing.
     */
    private void showInfoOnClick(GoalTypes type) {
        switch (type) {
            case PULSE: {
                startActivity(new Intent(getContext(), PulseHelp.class));
            }
            break;

            case PRESSURE_SYSTOLIC: {
                startActivity(new Intent(getContext(), BloodPressureHelpMore.class));
            }
            break;
        }
    }
}
