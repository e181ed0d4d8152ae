/*
 * Settings screen with two discrete seek bars, one for the minimum aerobic step speed and one for
 * the minimum running step speed. The presenter is attached in onCreate. Each onStart asks it to
 * load the stored SpeedStepsModel, which comes back through showData. Bar progress is the speed
 * divided by relation, so moving a bar writes progress times relation into the shared model and
 * refreshes the labels. Releasing a bar saves the whole model through the presenter. Until a model
 * has arrived, moving a bar changes nothing.
 */
package com.quadaza.presentationLayer.newpreferences.speedStepsSetting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.quadaza.application.ValsaRexLifeUtils;
import com.quadaza.domainLayer.brasletSpeedSteps.SpeedStepsModel;
import com.quadaza.presentationLayer.water.views.discrete_seekbar.WaterDiscretSeekBar;
import com.quadaza.ui.view.TextView.CustomTextView;
import com.talsanor.onetracklife.R;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class SettingSpeedActivity extends AppCompatActivity implements ISettingSpeedView {

    private CustomTextView ctvAerobicSpeed;
    private WaterDiscretSeekBar dSBAerobicSpeed;
    private CustomTextView ctvRunSpeed;
    private WaterDiscretSeekBar dSBRunSpeed;

    private SpeedStepsPresenter presenter;
    private SpeedStepsModel speedStepsModel;

    // шаг шкалы: прогресс = скорость / relation
    private int relation = 5;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ValsaRexLifeUtils.adjustFontScale(SettingSpeedActivity.this);
        setContentView(R.layout.set_speed_interval);

        // Fills the label fields that invalidate writes to, so it must run before any model can be
        // shown.
        initView();

        initSeekBarAerobic();
        initSeekBarRun();


        initActionBar("Настройки");

        // A new activity instance always starts with a null presenter field, so a presenter is
        // created on every onCreate.
        if (presenter == null)
            presenter = new SpeedStepsPresenter();
        presenter.attachView(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads on every start, so returning to the screen replaces the in-memory model with the
        // stored one.
        presenter.getSpeedSteps();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After detaching, the presenter's attachment check drops any load result that arrives
        // later.
        presenter.detachView();
    }

    /**
     * Labels always show the model's speeds in steps per minute. forAdapter is true only from
     * showData, where the bars must be moved to the loaded values. The progress listeners pass
     * false, because the bar being dragged already holds that value.
     */
    public void invalidate(boolean forAdapter) {
        if (speedStepsModel != null) {
            ctvAerobicSpeed.setText(speedStepsModel.getMinAerobicStepsSpeed() + " шагов/мин");
            ctvRunSpeed.setText(speedStepsModel.getMinRunningStepsSpeed() + " шагов/мин");

            if (forAdapter) {
                // Integer division. A stored speed of 72 gives progress 14, and once the bar is
                // moved or the model is saved after a drag, the value becomes a multiple of 5.
                dSBAerobicSpeed.setProgress(speedStepsModel.getMinAerobicStepsSpeed() / relation);
                dSBRunSpeed.setProgress(speedStepsModel.getMinRunningStepsSpeed() / relation);
            }

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        // The toolbar's up arrow behaves like the back button.
        if (id == android.R.id.home) {
            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void showData(SpeedStepsModel model) {
        speedStepsModel = model;
        invalidate(true);
    }

    private void changingColorDiscreteSeekBar(DiscreteSeekBar discreteSeekBar, int color) {
        // The thumb, ripple and scrubber all take the same color resource.
        discreteSeekBar.setThumbColor(getResources().getColor(color), getResources().getColor(color));
        discreteSeekBar.setRippleColor(getResources().getColor(color));
        discreteSeekBar.setScrubberColor(getResources().getColor(color));
    }

    private void initActionBar(String titleToolbar) {
        // The toolbar id comes from the onboarding module's R class. The layout must contain a
        // view with this id, because getSupportActionBar is dereferenced below without a null
        // check.
        setSupportActionBar((Toolbar) findViewById(com.example.onboarding.R.id.toolbar));
        getSupportActionBar().setTitle(titleToolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    private void initSeekBarAerobic() {
        dSBAerobicSpeed = (WaterDiscretSeekBar) findViewById(R.id.dSBAerobicSpeed);
        dSBAerobicSpeed.setmScrubberHeight(2);
        dSBAerobicSpeed.setmTrackHeight(4);
        // With relation 5, the range 10..23 covers 50..115 steps per minute.
        dSBAerobicSpeed.setMin(10);
        dSBAerobicSpeed.setMax(23);
        // The bubble shows speed instead of raw progress.
        dSBAerobicSpeed.setNumericTransformer(new StepsNumericTransformer());

        dSBAerobicSpeed.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int progress, boolean fromUser) {
                // The model is null until the first showData, so dragging a bar before that is
                // ignored.
                if (speedStepsModel != null) {
                    // For example, progress 14 stores 70 steps per minute.
                    speedStepsModel.setMinAerobicStepsSpeed(progress * relation);
                    invalidate(false);
                }
            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
                // Saves only when the finger lifts, so a drag produces one write. The saved model
                // also carries the running speed.
                if (speedStepsModel != null)
                    presenter.saveSpeedModel(speedStepsModel);
            }
        });

        changingColorDiscreteSeekBar(dSBAerobicSpeed, com.example.onboarding.R.color.gold3);
    }

    private void initSeekBarRun() {
        dSBRunSpeed = (WaterDiscretSeekBar) findViewById(R.id.dSBRunSpeed);
        dSBRunSpeed.setmScrubberHeight(2);
        dSBRunSpeed.setmTrackHeight(4);
        // With relation 5, the range 24..40 covers 120..200 steps per minute, starting just above
        // the aerobic maximum of 115.
        dSBRunSpeed.setMin(24);
        dSBRunSpeed.setMax(40);
        dSBRunSpeed.setNumericTransformer(new StepsNumericTransformer());


        dSBRunSpeed.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int progress, boolean fromUser) {
                if (speedStepsModel != null) {
                    // For example, progress 30 stores 150 steps per minute.
                    speedStepsModel.setMinRunningStepsSpeed(progress * relation);
                    invalidate(false);
                }
            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
                if (speedStepsModel != null)
                    presenter.saveSpeedModel(speedStepsModel);
            }
        });
        changingColorDiscreteSeekBar(dSBRunSpeed, com.example.onboarding.R.color.gold3);
    }

    private void initView() {
        ctvAerobicSpeed = (CustomTextView) findViewById(R.id.ctvAerobicSpeed);
        ctvRunSpeed = (CustomTextView) findViewById(R.id.ctvRunSpeed);
    }
    /**
     * Returning true from useStringTransform makes the bar display transformToString. For example,
     * progress 12 is shown as "60". transform returns the progress unchanged.
     */
    private class StepsNumericTransformer extends DiscreteSeekBar.NumericTransformer {

        @Override
        public String transformToString(int value) {
            // relation is read from the enclosing activity on each call.
            return value * relation + "";
        }


        @Override
        public boolean useStringTransform() {
            return true;
        }

        @Override
        public int transform(int value) {
            return value;
        }
    }
}
