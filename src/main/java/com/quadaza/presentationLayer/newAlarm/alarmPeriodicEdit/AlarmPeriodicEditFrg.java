/*
 * Edits one periodic reminder (water, inactivity or food), chosen by a TypeAlarm kept in the
 * fragment arguments. onCreateView reads the type, sets the seek bar step and range, the title and
 * the view bindings. onViewCreated attaches the presenter, and onStart asks it for all alarms.
 * showData picks the matching alarm and invalidateView copies its fields into the labels and seek
 * bar. Row clicks open dialogs whose callbacks write back into alarmModel and redraw; the shared
 * dialogFragment slot lets only one dialog open at a time, and the save menu item passes the
 * edited model to the presenter and leaves the screen.
 */
package com.quadaza.presentationLayer.newAlarm.alarmPeriodicEdit;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.quadaza.ControlAccessHelper;
import com.quadaza.alarmNotificator.AlarmUtil;
import com.quadaza.dataLayer.bleDevice.sender.braclet.SendToBraclet;
import com.quadaza.food.models.DialogModel;
import com.quadaza.food.models.DialogRowModel;
import com.quadaza.food.ui.fragments.ChooseItemDialog;
import com.quadaza.food.ui.fragments.ChooseItemDialogV2;
import com.quadaza.food.ui.fragments.StringPickerDialogFragment;
import com.quadaza.presentationLayer.newAlarm.AlarmModelV2;
import com.quadaza.presentationLayer.newAlarm.AlarmsModelV2;
import com.quadaza.presentationLayer.utils.UtilsUI;
import com.quadaza.presentationLayer.water.views.discrete_seekbar.WaterDiscretSeekBar;
import com.quadaza.ui.view.TextView.CustomTextView;
import com.obletix.dialog.BaseDialogFragment;
import com.obletix.dialog.IDialogFragment;
import com.obletix.dialog.TimePickerDialogFragment;
import com.talsanor.onetracklife.R;
import com.test.i_larin.onetrakutils.valsarex_analytics.ValsarexAnalytics;

import java.util.ArrayList;
import java.util.Calendar;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;
import org.jetbrains.annotations.NotNull;

/**
 * Acts as the presenter's view: the presenter delivers the loaded alarms through showData, and the
 * fragment hands edits back only through saveAlarm.
 */
public class AlarmPeriodicEditFrg extends Fragment implements IAlarmPeriodicEditView, View.OnClickListener {
    private static final String TAG = "AlarmNotificationsEditF";
    public static final String FRAGMENT_TAG = "AlarmPeriodicEditFrg";
    /**
     * Bundle key written by setTypeAlarm and read in onCreateView, so the type survives the
     * framework recreating the fragment, which restores arguments but not the typeAlarm field.
     */
    private static final String ARG_TYPE_ALARM = "typeAlarm";


    /**
     * Created lazily in onViewCreated and kept across view recreation; it is attached to each new
     * view and detached in onDestroyView.
     */
    private AlarmPeriodicEditPresenter presenter;
    /** Set once showData has filled the current view, so a later start keeps the edits. */
    private boolean isDataLoaded = false;
    /**
     * Stays null until showData finds a matching alarm. onClick returns early while it is null, so
     * the dialog callbacks, which reach only through onClick, use it without checks.
     */
    @Nullable
    private AlarmModelV2 alarmModel;

    /**
     * With NULL, no title is set, the seek bar keeps its default step and range, and showData
     * leaves alarmModel unchanged.
     */
    @NotNull
    TypeAlarm typeAlarm = TypeAlarm.NULL;
    /**
     * Single dialog slot: non-null means a dialog is open. The show methods check it before
     * opening, and the callbacks and dismiss handlers clear it.
     */
    private BaseDialogFragment dialogFragment;
    /**
     * Minutes per seek bar step; the stored interval is progress times this value, e.g. water
     * progress 4 gives 4 * 30 = 120 minutes.
     */
    private int intervalForSeekBar = 30;
    /**
     * Both capability flags are read once when the fragment is constructed and decide which
     * settings rows changeSettingsVisibility shows.
     */
    private final boolean isHasColorIndicator = SendToBraclet.isHasColorIndicator();
    private final boolean isHasVibrationIndicator = ControlAccessHelper.
            checkIfComponentEnabled("ALARM_VIBRATION_SETTINGS");
    /**
     * Default range matches the water settings in initSeekBarValue, which overwrites it for each
     * known type.
     */
    private int maxForSeekBar = 8;
    private int minForSeekBar = 1;

    private WaterDiscretSeekBar discreteSeekBarWaterInterval;
    private CustomTextView ctvAlarmNotInterval;
    private CustomTextView ctvAlarmNotStartTime;
    private CustomTextView ctvAlarmNotTimeEnd;
    private CustomTextView ctvDescription;
    private FrameLayout flAlarmNotStartTime;
    private FrameLayout flAlarmNotTimeEnd;
    private CustomTextView ctvDayRepeatNewSmart;
    private FrameLayout flDayRepeatNewSmart;
    private FrameLayout flCollorIndicatorItem;
    private CustomTextView ctvCollorIndicatorItem;
    private FrameLayout flVibroSettingItem;
    private CustomTextView ctvVibroSettingItem;
    private View settingsCollorAndIndicator;
    private MenuItem deletedMenuItem;

    public static AlarmPeriodicEditFrg newInstance(TypeAlarm anInt) {
        AlarmPeriodicEditFrg alarmNotificationsEditFragment = new AlarmPeriodicEditFrg();
        alarmNotificationsEditFragment.setTypeAlarm(anInt);
        return alarmNotificationsEditFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_smart_alarm_notifications_edit,
                container, false);

        // The instanceof test also fails on a missing key, so typeAlarm keeps its current value
        // when the arguments lack a type.
        Bundle args = getArguments();
        if (args != null && args.getSerializable(ARG_TYPE_ALARM) instanceof TypeAlarm) {
            typeAlarm = (TypeAlarm) args.getSerializable(ARG_TYPE_ALARM);
        }

        // Must run before initSeekBar, which reads minForSeekBar and maxForSeekBar, and before any
        // label uses intervalForSeekBar.
        initSeekBarValue();
        initSeekBar(view);
        switch (typeAlarm) {
            case WATTER:
                ValsarexAnalytics.Companion.logContentView("Custom Reminder #6 Edit Scene");
                setActionBarTitle("Пора выпить воды");
                break;
            case INACTIVE:
                ValsarexAnalytics.Companion.logContentView("Custom Reminder #8 Edit Scene");
                setActionBarTitle("Пора размяться");
                break;
            case FOOD:
                ValsarexAnalytics.Companion.logContentView("Custom Reminder #7 Edit Scene");
                setActionBarTitle("Пора поесть");
                break;
            case NULL:

                break;
        }

        // Needed so onCreateOptionsMenu and onOptionsItemSelected are called for this fragment.
        setHasOptionsMenu(true);
        // Binds the remaining views and wires their clicks; invalidateView depends on these
        // fields, so data must not arrive before this runs.
        initView(view);
        return view;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (presenter == null) {
            presenter = new AlarmPeriodicEditPresenter();
        }
        // Attached on every new view so showData never targets a destroyed view; onDestroyView
        // detaches it again.
        presenter.attachView(this);

    }


    @Override
    public void onStart() {
        super.onStart();
        // Loads only until data has arrived for the current view. showData then replaces
        // alarmModel with the loaded copy.
        if (!isDataLoaded) {
            presenter.getAllAlarms();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView();
        // Cleared so that, for a recreated view, the next onStart loads fresh data into the new
        // widgets.
        isDataLoaded = false;
    }

    @Override
    public void onClick(View v) {
        // Taps before data has loaded are ignored, since every dialog reads or writes alarmModel.
        if (alarmModel == null) return;
        switch (v.getId()) {
            case R.id.flCollorIndicatorItem:
                showColorChooserDialog(alarmModel.getColorIndicator());
                break;
            case R.id.flDayRepeatNewSmart:
                // parseRepeatFlags turns the packed int into one boolean per day, which the days
                // dialog reads as d[0] through d[6].
                showDaysChooserDialog(UtilsUI.parseRepeatFlags(alarmModel.getRepeatFlags()));

                break;
            case R.id.flAlarmNotStartTime:
                showTimeDialogFragment();
                break;
            case R.id.flAlarmNotTimeEnd:
                showDialogTimeEnd();
                break;
            case R.id.flVibroSettingItem:
                showVibroCycleDialog(alarmModel.getVibrationCycles());
                break;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.smart_alarm_new_alarm_frg_menu, menu);
        // Shows the second item of the inflated menu; the index depends on the item order in the
        // menu resource.
        menu.getItem(1).setVisible(true);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.save) {
            if (presenter != null && alarmModel != null) {
                Log.d(TAG, "onStop: saveAlarm");
                // Saving always marks the alarm active. Without a presenter or loaded data nothing
                // is saved, but the screen still closes.
                alarmModel.setActive(true);
                presenter.saveAlarm(alarmModel);
            }



            // Runs whether or not the save happened, so pressing save always leaves the screen.
            getActivity().onBackPressed();

        }


        // Returns false for every item, including save, so the item is never reported as handled
        // here.
        return false;
    }


    /**
     * Writes the type both to the field and to the arguments bundle, creating the bundle when none
     * exists.
     */
    public void setTypeAlarm(TypeAlarm anInt) {
        this.typeAlarm = anInt;
        if (getArguments() == null) {
            setArguments(new Bundle());
        }
        getArguments().putSerializable(ARG_TYPE_ALARM, anInt);
    }

    @Override
    public void showData(AlarmsModelV2 alarmsModel) {
        // The model picked is the object from the presenter's bundle, so later edits change that
        // instance in place; a NULL type leaves alarmModel as it was.
        switch (typeAlarm) {

            case WATTER:
                this.alarmModel = alarmsModel.getWaterAlarm();
                break;
            case INACTIVE:
                this.alarmModel = alarmsModel.getInActivityAlarm();
                break;
            case FOOD:
                this.alarmModel = alarmsModel.getFoodAlarm();
                break;


        }

        // If the bundle had no alarm of this type, the flag stays false and the next onStart asks
        // the presenter again.
        isDataLoaded = alarmModel != null;
        if (alarmModel != null)

            invalidateView();
    }

    /**
     * A host that is not an AppCompatActivity causes a ClassCastException that is only printed,
     * leaving the title unchanged.
     */
    protected void setActionBarTitle(String title) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            try {
                ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
                if (actionBar != null) actionBar.setTitle(title);
            } catch (ClassCastException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The settings container is hidden only when both capabilities are absent; each row inside is
     * then shown or hidden by its own flag.
     */
    private void changeSettingsVisibility() {
        if (!isHasColorIndicator && !isHasVibrationIndicator) {

            settingsCollorAndIndicator.setVisibility(View.GONE);
        } else {
            settingsCollorAndIndicator.setVisibility(View.VISIBLE);
        }
        if (isHasColorIndicator) {
            flCollorIndicatorItem.setVisibility(View.VISIBLE);
        } else {
            flCollorIndicatorItem.setVisibility(View.GONE);
        }
        if (isHasVibrationIndicator) {
            flVibroSettingItem.setVisibility(View.VISIBLE);
        } else {
            flVibroSettingItem.setVisibility(View.GONE);

        }
    }

    /**
     * Uses one color for the thumb in both states, the ripple and the scrubber.
     */
    private void changingColorDiscreteSeekBar(DiscreteSeekBar discreteSeekBarPeriudic, int p) {
        discreteSeekBarPeriudic.setThumbColor(getResources().getColor(p),
                getResources().getColor(p));
        discreteSeekBarPeriudic.setRippleColor(getResources().getColor(p));
        discreteSeekBarPeriudic.setScrubberColor(getResources().getColor(p));
    }

    private void initSeekBar(View view) {
        discreteSeekBarWaterInterval = view.findViewById(R.id.discreteSeekBarWaterInterval);
        discreteSeekBarWaterInterval.setmScrubberHeight(2);
        discreteSeekBarWaterInterval.setmTrackHeight(4);
        discreteSeekBarWaterInterval.setMin(minForSeekBar);
        discreteSeekBarWaterInterval.setMax(maxForSeekBar);

        // Controls the value bubble text; see WaterNumericTransformer.
        discreteSeekBarWaterInterval.setNumericTransformer(new WaterNumericTransformer());

        discreteSeekBarWaterInterval
                .setOnProgressChangeListener(
                        new DiscreteSeekBar.OnProgressChangeListener() {
                            @Override
                            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean
                                    fromUser) {
                                // Converts the step to minutes, e.g. an inactivity step of 3
                                // stores 3 * 15 = 45, then redraws so the interval label follows
                                // the bar.
                                if (alarmModel != null) {
                                    alarmModel.setInterval(value * intervalForSeekBar);
                                }
                                invalidateView();
                            }

                            @Override
                            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

                            }

                            @Override
                            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {

                            }


                        });
        // The color resource comes from the onboarding module's R class, not this app's.
        changingColorDiscreteSeekBar(discreteSeekBarWaterInterval, com.example.onboarding.R.color.gold3);

    }

    /**
     * Ranges by type: water uses 30-minute steps from 1 to 8 (30 minutes to 4 hours), inactivity
     * 15-minute steps from 1 to 12 (15 minutes to 3 hours), and food 30-minute steps from 2 to 10
     * (1 to 5 hours).
     */
    private void initSeekBarValue() {
        switch (typeAlarm) {
            case WATTER:
                intervalForSeekBar = 30;
                minForSeekBar = 1;
                maxForSeekBar = 8;
                break;
            case INACTIVE:
                intervalForSeekBar = 15;
                minForSeekBar = 1;
                maxForSeekBar = 12;
                break;
            case FOOD:
                intervalForSeekBar = 30;
                minForSeekBar = 2;
                maxForSeekBar = 10;
                break;

        }
    }

    private void initView(View view) {

        flCollorIndicatorItem = view.findViewById(R.id.flCollorIndicatorItem);
        ctvCollorIndicatorItem = view.findViewById(R.id.ctvCollorIndicatorItem);
        flVibroSettingItem = view.findViewById(R.id.flVibroSettingItem);
        ctvVibroSettingItem = view.findViewById(R.id.ctvVibroSettingItem);
        ctvDayRepeatNewSmart = view.findViewById(R.id.ctvDayRepeatNewSmart);
        flDayRepeatNewSmart = view.findViewById(R.id.flDayRepeatNewSmart);
        // All clickable rows share this fragment as listener; onClick dispatches on the view id.
        flDayRepeatNewSmart.setOnClickListener(this);
        ctvAlarmNotInterval = view.findViewById(R.id.ctvAlarmNotInterval);
        ctvAlarmNotStartTime = view.findViewById(R.id.ctvAlarmNotStartTime);
        ctvAlarmNotTimeEnd = view.findViewById(R.id.ctvAlarmNotTimeEnd);
        ctvDescription = view.findViewById(R.id.ctvDescription);
        flAlarmNotStartTime = view.findViewById(R.id.flAlarmNotStartTime);
        flAlarmNotTimeEnd = view.findViewById(R.id.flAlarmNotTimeEnd);
        flAlarmNotTimeEnd.setOnClickListener(this);
        flAlarmNotStartTime.setOnClickListener(this);
        settingsCollorAndIndicator = view.findViewById(R.id.settingsCollorAndIndicator);
        changeSettingsVisibility();
        flCollorIndicatorItem.setOnClickListener(this);
        flVibroSettingItem.setOnClickListener(this);

    }

    /**
     * The description depends only on the type and is set even without data; the value fields are
     * filled only once alarmModel exists.
     */
    private void invalidateView() {
        switch (typeAlarm) {
            case WATTER:
                ctvDescription.setText("Между приемами воды рекомендуется соблюдать интервалы в 1 час.");
                break;
            case INACTIVE:
                ctvDescription.setText("После 40–45 минут сидячего труда нужно сделать пятиминутный перерыв," +
                        " раз в три часа перерыв должен длиться 12–15 минут.");
                break;
            case FOOD:
                ctvDescription.setText("Между приемами пищи рекомендуется соблюдать интервалы в 3 часа.");
                break;

        }

        if (alarmModel != null) {
            int vibrationCycles = alarmModel.getVibrationCycles();

            ctvVibroSettingItem
                    .setText(getResources().getQuantityString(R.plurals.alarm_vibro_cucle_item, vibrationCycles, vibrationCycles));
            ctvCollorIndicatorItem
                    .setText(AlarmUtil.getUiColorsStringsForBracletApi(alarmModel.getColorIndicator()));
            ctvDayRepeatNewSmart.setText(UtilsUI.getRepeatDaysForString(alarmModel.getRepeatFlags()));
            ctvAlarmNotInterval.setText(UtilsUI.timeFormatHoursMinutes(alarmModel.getInterval()));

            ctvAlarmNotStartTime.setText(UtilsUI.timeFormat(alarmModel.getTime()));
            ctvAlarmNotTimeEnd.setText(UtilsUI.timeFormat(alarmModel.getEndTime()));
            // Integer division maps minutes back to a step, rounding down: with 30-minute steps, a
            // stored 100 minutes puts the bar at 3.
            discreteSeekBarWaterInterval.setProgress(alarmModel.getInterval() / intervalForSeekBar);
        }

    }

    /**
     * The stored color is in the bracelet API encoding; it is mapped to a design index to
     * pre-check the matching row, and the chosen row is mapped back on apply.
     */
    private void showColorChooserDialog(int colorInt) {
        int checkedColorIndex = AlarmUtil.mapColorBracletApiToDesign(colorInt);
        if (dialogFragment == null) {
            dialogFragment = new ChooseItemDialogV2();
            Bundle bundle = new Bundle();
            ArrayList colorRows = new ArrayList();
            for (int i = 0; i < AlarmUtil.getUiColorsStrings().length; i++) {
                DialogRowModel dialogModelColor = new DialogRowModel(AlarmUtil.getUiColorsStrings()[i]);
                if (i == checkedColorIndex) {
                    dialogModelColor.setCheckBoxChecked(true);
                }
                colorRows.add(dialogModelColor);
            }

            // 3 = radio button dialog type
            bundle.putParcelable("data",
                    new DialogModel("Цвет индикатора", colorRows, 3));
            bundle.putString("namebtnOK", ("ПРИМЕНИТЬ"));
            dialogFragment.setArguments(bundle);
            dialogFragment.setCallback(
                    new IDialogFragment() {
                        @Override
                        public void doButtonClick1(Object object) {
                            if (dialogFragment != null) {
                                dialogFragment.dismiss();
                            }
                            dialogFragment = null;
                            // If no row comes back checked the index falls back to 3; if several
                            // are checked the last one wins.
                            int colorIndficator = 3;
                            DialogModel dialogModel = ((DialogModel) object);

                            for (int i = 0; i < dialogModel.getRowsData().size(); i++) {
                                if (dialogModel.getRowsData().get(i).isCheckBoxChecked()) {
                                    colorIndficator = i;
                                }
                            }

                            alarmModel.setColorIndicator(
                                    AlarmUtil.mapColorDesignToBracletApi(colorIndficator));
                            invalidateView();
                        }

                        @Override
                        public void doButtonClick2() {

                        }

                        @Override
                        public void doByDismissed() {
                            dialogFragment = null;

                        }
                    });

            dialogFragment.show(
                    getActivity().getSupportFragmentManager(), "CollorChooserPereodic");
        }
    }

    /**
     * d must hold at least seven entries, one per day starting from Monday, in the order of the
     * names below.
     */
    private void showDaysChooserDialog(boolean[] d) {
        if (dialogFragment == null) {
            dialogFragment = new ChooseItemDialog();
            Bundle bundle = new Bundle();
            String[] repeatDaysStrings = new String[]{"Понедельник", "Вторник", "Среда", "Четверг",
                    "Пятница", "Суббота", "Воскресенье"};
            ArrayList dayRows = new ArrayList();
            int i;
            for (i = 0; i < repeatDaysStrings.length; i++) {
                dayRows.add(new DialogRowModel(repeatDaysStrings[i], d[i]));
            }
            // 2 = checkbox dialog type
            bundle.putParcelable("data",
                    new DialogModel("Повторять", dayRows, 2));
            dialogFragment.setArguments(bundle);
            dialogFragment.setCallback(
                    new IDialogFragment() {
                        @Override
                        public void doButtonClick1(Object object) {
                            if (dialogFragment != null) {
                                dialogFragment.dismiss();
                            }
                            dialogFragment = null;

                            DialogModel dialogModel = ((DialogModel) object);
                            // One flag per returned row, seven for this dialog; createIntFromFlags
                            // packs them into the int that parseRepeatFlags reads.
                            boolean[] b = new boolean[dialogModel.getRowsData().size()];
                            for (int i = 0; i < b.length; i++) {
                                b[i] = dialogModel.getRowsData().get(i).isCheckBoxChecked();
                                Log.d(TAG, "doButtonClick1: " + b[i]);
                            }
                            alarmModel.setRepeatFlags(UtilsUI.createIntFromFlags(b));
                            invalidateView();
                        }

                        @Override
                        public void doButtonClick2() {

                        }

                        @Override
                        public void doByDismissed() {
                            dialogFragment = null;

                        }
                    });

            dialogFragment.show(
                    getActivity().getSupportFragmentManager(), "dialog");
        }
    }

    /**
     * Times are minutes since midnight; the picker is seeded with hour t / 60 and minute t % 60,
     * e.g. 1290 opens at 21:30.
     */
    private void showDialogTimeEnd() {
        if (dialogFragment != null) {
            return;
        }
        dialogFragment = TimePickerDialogFragment.newInstance(
                alarmModel.getEndTime() / 60,
                alarmModel.getEndTime() % 60);
        dialogFragment.setCallback(new IDialogFragment() {
            public void doButtonClick2() {
            }

            public void doButtonClick1(Object obj) {
                Calendar calendar = (Calendar) obj;
                // An end before the start is replaced by the start time with a warning; an end
                // equal to the start is accepted.
                int time = (calendar.get(Calendar.HOUR_OF_DAY) * 60) + calendar.get(Calendar.MINUTE);
                if (time < alarmModel.getTime()) {
                    time = alarmModel.getTime();
                    showWarningToast();
                }
                alarmModel.setEndTime(time);
                invalidateView();
                dialogFragment = null;
            }


            public void doByDismissed() {
                dialogFragment = null;
            }
        });
        // Always true here because the slot was just assigned.
        if (dialogFragment != null) {
            dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
        }
    }

    /**
     * Mirror of showDialogTimeEnd for the start time, with the clamp reversed.
     */
    private void showTimeDialogFragment() {
        if (dialogFragment != null) {
            return;
        }
        dialogFragment = TimePickerDialogFragment.newInstance(
                alarmModel.getTime() / 60,
                alarmModel.getTime() % 60);
        dialogFragment.setCallback(new IDialogFragment() {
            public void doButtonClick2() {

            }

            public void doButtonClick1(Object obj) {
                Calendar calendar = (Calendar) obj;
                int time = (calendar.get(Calendar.HOUR_OF_DAY) * 60) + calendar.get(Calendar.MINUTE);
                // A start after the end is replaced by the end time with a warning, keeping start
                // no later than end.
                if (time > alarmModel.getEndTime()) {
                    time = alarmModel.getEndTime();
                    showWarningToast();
                }
                alarmModel.setTime(time);
                invalidateView();
                dialogFragment = null;
            }

            public void doByDismissed() {
                dialogFragment = null;
            }
        });
        if (dialogFragment != null) {
            dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
        }
    }

    /**
     * Offers vibration counts 1 to 20; a stored value outside that range preselects 3 instead.
     */
    private void showVibroCycleDialog(int vibroCycleValue) {
        if (dialogFragment != null) {
            return;
        }
        if (vibroCycleValue <= 0 || vibroCycleValue >= 21) {
            vibroCycleValue = 3;
        }
        dialogFragment = new StringPickerDialogFragment();
        String[] dialogValues = new String[20];
        for (int i = 0; i < dialogValues.length; i++) {
            int v = i + 1;
            dialogValues[i] = getResources().getQuantityString(R.plurals.alarm_vibro_cucle_item, v, v);
        }
        final String[] dialogValuesFinal = dialogValues;
        Bundle bundle = new Bundle();
        bundle.putStringArray("valueArray", dialogValues);
        // The picker position is zero-based, so a count of n selects index n - 1.
        bundle.putInt("curVal", vibroCycleValue - 1);
        dialogFragment.setArguments(bundle);
        dialogFragment.setCallback(new IDialogFragment() {
            public void doButtonClick2() {
            }

            // The picked label is matched back to its position to recover the count; a label that
            // matches nothing leaves 3.
            public void doButtonClick1(final Object obj) {
                String value = obj.toString();
                int vibrationCycles = 3;
                for (int i = 0; i < dialogValuesFinal.length; i++) {
                    if (dialogValuesFinal[i].equals(value)) {
                        vibrationCycles = i + 1;
                    }
                }
                alarmModel.setVibrationCycles(vibrationCycles);
                invalidateView();
            }

            public void doByDismissed() {
                dialogFragment = null;
            }

        });
        // Unlike the other dialogs, this one is shown without checking a result from the setup,
        // since the slot was just filled.
        dialogFragment.show(getActivity().getSupportFragmentManager(), "StringPickerPereodic");

    }

    /**
     * Shared by both time dialogs, which call it whenever they clamp a picked time.
     */
    private void showWarningToast() {
        Toast.makeText(getContext(), "Время начала не может быть больше времени окончания", Toast.LENGTH_LONG).show();
    }

    /**
     * NULL means no reminder type was given; onCreateView, initSeekBarValue, showData and
     * invalidateView all skip their type-specific steps for it.
     */
    public enum TypeAlarm {
        WATTER, INACTIVE, FOOD, NULL
    }

    /**
     * Labels the seek bar bubble with the interval in hours and minutes, using the current
     * intervalForSeekBar.
     */
    private class WaterNumericTransformer extends DiscreteSeekBar.NumericTransformer {
        public int transform(int value) {
            // Halves the raw value, e.g. 7 gives 3.
            return value / 2;
        }

        public boolean useStringTransform() {
            // Returning true makes the bar display transformToString instead of the numeric
            // transform.
            return true;
        }

        /**
         * Whole hours are shown as a padded hour count, others as H:MM, e.g. with 15-minute steps
         * value 4 gives 60 minutes and a padded 1, while value 3 gives 45 minutes and 0:45.
         */
        public String transformToString(int value) {
            int totalMinutes = value * intervalForSeekBar;
            int minutes = totalMinutes % 60;
            if (minutes == 0) {
                return "  " + (totalMinutes / 60) + "  ";
            }
            return (totalMinutes / 60) + ":" + (minutes > 9 ? "" : "0") + minutes;
        }

    }
}
