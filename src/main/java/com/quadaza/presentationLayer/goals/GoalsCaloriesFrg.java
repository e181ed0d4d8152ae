/*
 * Shows the calorie goal screen: three cards for maintain, lose and gain, where lose and gain each
 * carry a percent seek bar, plus a save item in the options menu. The fragment keeps two models:
 * visualModel, which clicks and seek bars edit, and visualModelActualDB, a clone of what the
 * presenter last loaded. Save is enabled only while the two differ. The presenter is attached in
 * onViewCreated, asked to load in onStart and detached in onDestroyView, and loaded data arrives
 * through showGoalsCalories. Saving hands visualModel to the presenter, which stores it and
 * reloads, resetting the snapshot and turning save off.
 */
package com.quadaza.presentationLayer.goals;

import android.os.Bundle;
import android.support.annotation.IntDef;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.quadaza.models.User;
import com.quadaza.presentationLayer.goals.viewModels.GoalsCaloriesDataVisual;
import com.quadaza.presentationLayer.water.views.discrete_seekbar.WaterDiscretSeekBar;
import com.talsanor.onetracklife.R;
import com.test.i_larin.onetrakutils.valsarex_analytics.EventAnalytics;
import com.test.i_larin.onetrakutils.valsarex_analytics.EventKeys;
import com.test.i_larin.onetrakutils.valsarex_analytics.ValsarexAnalytics;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

import java.lang.annotation.Retention;

import static java.lang.annotation.RetentionPolicy.SOURCE;

public class GoalsCaloriesFrg extends Fragment implements IGoalsCaloriesView, View.OnClickListener {
    public static final String TAG = "GoalsCaloriesFrg";
    /**
     * These values double as row indexes into changingColorView, so 0, 1 and 2 must keep matching
     * the maintain, lose and gain rows built in initViews.
     */
    public final static int ITEM_TYPE_GOALS_CALORIES_MAINTAIN = 0;
    public final static int ITEM_TYPE_GOALS_CALORIES_lOSE = 1;
    public final static int ITEM_TYPE_GOALS_CALORIES_GAIN = 2;
    /**
     * Goal strings that GoalsCaloriesModelJson writes into the stored JSON. Changing them breaks
     * reading of data already saved.
     */
    public final static String SUPPORTWEIGHT = "supportweight";
    public final static String LOSEWEIGHT = "loseweight";
    public final static String GAINWEIGHT = "gainweight";
    private static final String TITLE = "Цель";
    /**
     * Null until onCreateOptionsMenu runs, which can come after data is shown; this is why
     * offSaveBtn and onSaveBtn check for null.
     */
    MenuItem pinMenuItem;
    /**
     * visualModel is replaced by the loaded instance in showGoalsCalories and then edited in
     * place. visualModelActualDB is a clone taken at that moment and is never edited, so it serves
     * as the baseline for calculateBTNState.
     */
    GoalsCaloriesDataVisual visualModel = new GoalsCaloriesDataVisual();
    GoalsCaloriesDataVisual visualModelActualDB = new GoalsCaloriesDataVisual();
    private View rlMaintain;
    private CheckBox cbMaintain;
    private View rlLose;
    private CheckBox cbLose;
    private View rlGain;
    private CheckBox cbGain;
    private WaterDiscretSeekBar discreteSeekBarLose;
    private WaterDiscretSeekBar discreteSeekBarGain;
    private TextView tvSeekBarGain;
    private TextView tvSeekBarLose;
    private TextView lose_description;
    /**
     * One row of views per goal type, indexed by the type constants: the check box first, then the
     * seek bar if the goal has one.
     */
    private View[][] changingColorView;
    private GoalsCaloriesPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_goals_selection, container, false);
        initViews(view);
        setHasOptionsMenu(true);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (presenter == null) {
            presenter = new GoalsCaloriesPresenter();
        }
        presenter.attachView(this);
        setActionBarTitle();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads on every start, so when the load succeeds, unsaved edits are replaced and the
        // save baseline is reset.
        presenter.loadGoalsSelection();
    }

    @Override
    public void onResume() {
        super.onResume();
        setActionBarTitle();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView();
    }

    /**
     * Checks only the card whose index equals type. It colors that card's seek bar gold and
     * enabled, and the other bars gray and disabled. E.g. type 1 checks cbLose and enables the
     * lose bar, while the gain bar turns gray and disabled. Row 0 has no seek bar, which the
     * length check skips.
     */
    public void cardSelection(@ItemTypeGoals int type) {
        for (int i = 0; i < changingColorView.length; i++) {
            boolean isVisible;
            int color;
            if (i == type) {
                isVisible = true;
                color = com.example.onboarding.R.color.gold3;
            } else {
                isVisible = false;
                color = com.example.onboarding.R.color.gray1;
            }

            ((CheckBox) changingColorView[i][0]).setChecked(isVisible);
            if (changingColorView[i].length > 1) {
                DiscreteSeekBar seekBar = (DiscreteSeekBar) changingColorView[i][1];
                changingColorDiscreteSeekBar(seekBar, color);
                seekBar.setEnabled(isVisible);
            }
        }
    }


    public void initViews(View view) {
        rlGain = view.findViewById(R.id.rl_gain);
        rlLose = view.findViewById(R.id.rl_lose);
        rlMaintain = view.findViewById(R.id.rl_maintain);

        rlGain.setOnClickListener(this);
        rlLose.setOnClickListener(this);
        rlMaintain.setOnClickListener(this);
        cbMaintain = view.findViewById(R.id.iv_maintain);
        cbLose = view.findViewById(R.id.iv_lose);
        cbGain = view.findViewById(R.id.iv_gain);

        discreteSeekBarGain = view.findViewById(R.id.discreteSeekBarGain);
        discreteSeekBarLose = view.findViewById(R.id.discreteSeekBarLose);

        discreteSeekBarLose.setmTrackHeight(4);
        discreteSeekBarLose.setmScrubberHeight(2);
        discreteSeekBarLose.setthumbSize(12);

        discreteSeekBarGain.setmTrackHeight(4);
        discreteSeekBarGain.setmScrubberHeight(2);
        discreteSeekBarGain.setthumbSize(12);

        changingColorDiscreteSeekBar(discreteSeekBarGain, com.example.onboarding.R.color.gold3);
        changingColorDiscreteSeekBar(discreteSeekBarLose, com.example.onboarding.R.color.gold3);


        // Lose runs from 10 to 30 percent and gain from 15 to 100. The default model's -20 and 20
        // fall inside both ranges.
        discreteSeekBarLose.setMin(10);
        discreteSeekBarLose.setMax(30);

        discreteSeekBarGain.setMin(15);
        discreteSeekBarGain.setMax(100);
        discreteSeekBarLose.setIndicatorFormatter("-%1$2s");
        tvSeekBarGain = view.findViewById(R.id.tv_seek_bar_gain);
        tvSeekBarLose = view.findViewById(R.id.tv_seek_bar_lose);

        lose_description = view.findViewById(R.id.lose_description);
        // The calorie figure in the description is 1500 for male users and 1200 otherwise, passed
        // as the format argument of the string resource.
        boolean isMale = User.getInstance().isMale();
        int val = 1200;
        if(isMale) val = 1500;
        lose_description.setText(getString(com.example.onboarding.R.string.goals_selection_lose_weight_description2, val));

        discreteSeekBarLose.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                tvSeekBarLose.setText("-" + value + "%");
                visualModel.setGoalsCaloriesCaloriesLoseValue(-value);
                calculateBTNState();
            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {

            }
        });

        // Gain keeps its sign: value 40 shows 40% and stores 40. Each change reruns the save
        // button check, so moving back to the loaded value disables save again.
        discreteSeekBarGain.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                tvSeekBarGain.setText(value + "%");
                visualModel.setGoalsCaloriesCaloriesGainValue(value);
                calculateBTNState();
            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {

            }
        });

        changingColorView = new View[][]
                {
                        {cbMaintain},
                        {cbLose, discreteSeekBarLose},
                        {cbGain, discreteSeekBarGain},
                };
    }

    public void offSaveBtn() {
        if (pinMenuItem != null) {
            pinMenuItem.getIcon().setAlpha(100);
            pinMenuItem.setEnabled(false);
        }
    }

    @Override
    public void onClick(View view) {
        // An id not handled below leaves maintain selected.
        @ItemTypeGoals int selectedType = ITEM_TYPE_GOALS_CALORIES_MAINTAIN;

        switch (view.getId()) {
            case R.id.rl_gain:
                selectedType = ITEM_TYPE_GOALS_CALORIES_GAIN;
                ValsarexAnalytics.Companion.send(EventAnalytics.TAP_ENERGYBALANCE_GOALS, EventKeys.TYPE, "put_on_weight");
                break;
            case R.id.rl_lose:
                selectedType = ITEM_TYPE_GOALS_CALORIES_lOSE;
                ValsarexAnalytics.Companion.send(EventAnalytics.TAP_ENERGYBALANCE_GOALS, EventKeys.TYPE, "lose_weight");
                break;
            case R.id.rl_maintain:
                selectedType = ITEM_TYPE_GOALS_CALORIES_MAINTAIN;
                ValsarexAnalytics.Companion.send(EventAnalytics.TAP_ENERGYBALANCE_GOALS, EventKeys.TYPE, "maintain_weight");
            default:
        }
        // Updates the cards first, then records the type and rechecks save. Clicking the already
        // loaded type leaves save off.
        cardSelection(selectedType);
        visualModel.setGoalsCaloriesType(selectedType);
        calculateBTNState();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.goals_frg_menu, menu);
        // Makes the second menu item visible. The save item is found by id and starts disabled
        // until an edit differs from the loaded data.
        menu.getItem(1).setVisible(true); //TODO нужно красиво переделать

        pinMenuItem = menu.findItem(R.id.save);
        offSaveBtn();

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().onBackPressed();
                break;
            case R.id.save:
                Log.d(TAG, "onOptionsItemSelected: save");
                // Saves visualModel as edited. The save button stays enabled until the presenter's
                // reload calls showGoalsCalories.
                presenter.saveGoalsCalories(visualModel);
                break;
        }
        return false;
    }

    public void onSaveBtn() {
        if (pinMenuItem != null) {
            pinMenuItem.getIcon().setAlpha(255);
            pinMenuItem.setEnabled(true);
        }
    }


    /**
     * The snapshot is cloned before calculateBTNState runs, so save turns off, and cardSelection
     * runs before the seek bars get their progress. Lose is stored negative, so its progress is
     * the negated value: -20 sets the bar to 20 while the label reads -20%.
     */
    @Override
    public void showGoalsCalories(GoalsCaloriesDataVisual visualModel) {
        this.visualModel = visualModel;
        visualModelActualDB = visualModel.clone();
        calculateBTNState();
        cardSelection(visualModel.getGoalsCaloriesType());
        tvSeekBarLose.setText(visualModel.getGoalsCaloriesCaloriesLoseValue() + "%");
        tvSeekBarGain.setText(visualModel.getGoalsCaloriesCaloriesGainValue() + "%");
        discreteSeekBarGain.setProgress(visualModel.getGoalsCaloriesCaloriesGainValue());
        discreteSeekBarLose.setProgress(-visualModel.getGoalsCaloriesCaloriesLoseValue());
    }

    void calculateBTNState() {
        // Relies on GoalsCaloriesDataVisual.equals for the comparison. A change that is then
        // undone makes the models equal and disables save again.
        if (visualModel.equals(visualModelActualDB)) {
            offSaveBtn();
        } else {
            onSaveBtn();
        }
    }

    private void changingColorDiscreteSeekBar(DiscreteSeekBar seekBar, int color) {
        seekBar.setThumbColor(getResources().getColor(color), getResources().getColor(color));
        seekBar.setRippleColor(getResources().getColor(color));
        seekBar.setScrubberColor(getResources().getColor(color));
    }

    /**
     * With SOURCE retention, lint checks the annotated ints, but nothing is checked at runtime.
     */
    @Retention(SOURCE)
    @IntDef(value = {ITEM_TYPE_GOALS_CALORIES_MAINTAIN, ITEM_TYPE_GOALS_CALORIES_lOSE, ITEM_TYPE_GOALS_CALORIES_GAIN})
    public @interface ItemTypeGoals {
    }

    /**
     * Called from onViewCreated and onResume. It does nothing if there is no activity or the
     * activity has no support action bar.
     */
    private void setActionBarTitle() {
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity != null) {
            ActionBar supportActionBar = activity.getSupportActionBar();
            if (supportActionBar != null) {
                supportActionBar.setTitle(TITLE);
            }
        }

    }

}
