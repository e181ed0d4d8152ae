/*
 * Edits one smart alarm: its wake window on a circle widget, a repeat interval of 1 to 10 minutes,
 * weekdays, vibration cycles and indicator color. onCreateView binds the views and listeners,
 * onViewCreated attaches a presenter that is kept across view recreation, and onStart asks it for
 * the alarms and the behavior ID, which come back through showData and showBehaviorID. Every user
 * edit writes straight into the shared alarmsModelV2 field and then redraws through
 * invalidateView. The model is saved in onStop and also right after a vibration or color choice,
 * and the interval is held in seconds but shown and edited in minutes.
 */
package com.quadaza.presentationLayer.newAlarm.smartAlarmEdit;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.quadaza.ControlAccessHelper;
import com.quadaza.alarmNotificator.AlarmUtil;
import com.quadaza.dataLayer.bleDevice.sender.braclet.SendToBraclet;
import com.quadaza.food.models.DialogModel;
import com.quadaza.food.models.DialogRowModel;
import com.quadaza.food.ui.fragments.ChooseItemDialogV2;
import com.quadaza.food.ui.fragments.StringPickerDialogFragment;
import com.quadaza.presentationLayer.newAlarm.AlarmModelV2;
import com.quadaza.presentationLayer.newAlarm.AlarmsModelV2;
import com.quadaza.presentationLayer.newAlarm.alarmSettingSmartAlarm.SmartAlarmSettingFrg;
import com.quadaza.presentationLayer.newAlarm.dialogs.SmartAlarmTutorialDialog;
import com.quadaza.presentationLayer.newAlarm.widgets.WidgetsAlarmCircle;
import com.quadaza.presentationLayer.utils.UtilsUI;
import com.quadaza.presentationLayer.water.views.discrete_seekbar.WaterDiscretSeekBar;
import com.quadaza.ui.view.TextView.CustomTextView;
import com.obletix.dialog.BaseDialogFragment;
import com.obletix.dialog.IDialogFragment;
import com.talsanor.onetracklife.R;
import com.test.i_larin.onetrakutils.valsarex_analytics.ValsarexAnalytics;

import java.util.ArrayList;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class SmartAlarmEditFrg extends Fragment implements ISmartAlarmEditView, View.OnClickListener {
    private static final String TAG = "SmartAlarmEditFrg";
    public static final String FRAGMENT_TAG = "SmartAlarmEditFrg";

    /**
     * Working copy of the smart alarm; showData replaces it wholesale, and every listener reads
     * and writes this same instance.
     */
    private AlarmModelV2 alarmsModelV2 = new AlarmModelV2();

    /**
     * Index i is drawn from flag position i in invalidateView and toggles position i when clicked,
     * from Monday at 0 to Sunday at 6.
     */
    private CustomTextView[] repeatDays;
    private CustomTextView ctvSmartAlarmInterval;
    private CustomTextView ctvSmartAlarmIntervalDescription;
    private CustomTextView vibroValue;
    private CustomTextView colorValue;
    private CustomTextView timeStart;
    private CustomTextView timeEnd;

    private LinearLayout flCollorIndicatorItem;
    private LinearLayout flVibroSettingItem;

    private WaterDiscretSeekBar discreteSeekBarInterval;
    private WidgetsAlarmCircle widgersAlarmCircle;
    private ScrollView svSmartAlarmEdit;

    /**
     * The one open chooser dialog; while it is non-null, new color or vibration dialogs are
     * refused, and it is reset to null when that dialog is dismissed.
     */
    private BaseDialogFragment dialogFragment;
    /**
     * Created once and kept in this field, attached in onViewCreated and detached in
     * onDestroyView.
     */
    private SmartAlarmEditPresenter presenter;

    public static SmartAlarmEditFrg newInstance() {
        return new SmartAlarmEditFrg();
    }

    /**
     * Read once when the fragment instance is built; together with the next flag it decides in
     * changeSettingsVisibility whether the color and vibration rows show.
     */
    private boolean isHasColorIndicator = SendToBraclet.isHasColorIndicator();
    private final boolean isHasVibrationIndicator = ControlAccessHelper.checkIfComponentEnabled("ALARM_VIBRATION_SETTINGS");


    /********************************************************************
     **                                                                **
     **                           Life Cycle                           **
     **                                                                **
     ********************************************************************/

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ValsarexAnalytics.Companion.logContentView("Smart Alarm Edit Scene");

        View rootView = inflater.inflate(R.layout.fragment_smart_edit_smart_alarm, container, false);
        // initView must run first, because initDiscreteSeekBar and the circle's touch listener use
        // the fields it assigns.
        initView(rootView);
        initDiscreteSeekBar();
        initWidgetAlarmCircle(rootView);
        initDaysButton(rootView);
        // Needed for onCreateOptionsMenu to add the support item.
        setHasOptionsMenu(true);
        setActionBarTitle(getString(R.string.SmartAlarmName));
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter outlives the view in this field, so a recreated view reattaches the same
        // instance.
        if (presenter == null) {
            presenter = new SmartAlarmEditPresenter();
        }
        presenter.attachView(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Data is reloaded on every start, and results come back through showData and
        // showBehaviorID.
        presenter.getAllAlarms();
        presenter.getBehaviorTypeID();
    }

    @Override
    public void onStop() {
        if (presenter != null) {
            // Persists the in-memory model whenever the fragment stops, so edits from the circle,
            // seek bar and day toggles, which are not saved on their own, are stored here.
            presenter.saveAlarm(alarmsModelV2);
        }
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView();
    }

    /********************************************************************
     **                                                                **
     **                              Update UI                         **
     **                                                                **
     ********************************************************************/

    /**
     * Обновить все поля после получения результата
     */
    public void invalidateView() {
        //виджет круг
        widgersAlarmCircle.setTimeInMinutes(alarmsModelV2.getTime(), alarmsModelV2.getEndTime());
        //Интервал
        int interval = alarmsModelV2.getInterval() / 60;//в минутах
        // The interval is stored in seconds, so 300 becomes 5, which selects the wake_every
        // description with the R.string.minute word and moves the seek bar to 5.
        changeDeclension(interval);
        discreteSeekBarInterval.setProgress(interval);

        //дни недели
        boolean[] days = UtilsUI.parseRepeatFlags(alarmsModelV2.getRepeatFlags());
        // Each parsed flag position i drives repeatDays[i]: onDayItem highlights it and offDayItem
        // clears it.
        for (int i = 0; i < days.length; i++) {
            if (days[i]) {
                onDayItem(repeatDays[i]);
            } else {
                offDayItem(repeatDays[i]);
            }
        }
        //Вибросигнал
        String vibro = getResources().getQuantityString(R.plurals.alarm_vibro_cucle_item, alarmsModelV2.getVibrationCycles(), alarmsModelV2.getVibrationCycles());
        vibroValue.setText(vibro);
        //Цвет индикатора
        String collor = AlarmUtil.getUiColorsStringsForBracletApi(alarmsModelV2.getColorIndicator());
        colorValue.setText(collor);
        //Обновление видимости элементов списка
        changeSettingsVisibility();

    }

    @Override
    public void onClick(View v) {
        // Routes taps from the two setting rows registered in initView.
        switch (v.getId()) {
            case R.id.flCollorIndicatorItem: {
                showCollorChooserDialog(alarmsModelV2.getColorIndicator());
                break;
            }
            case R.id.flVibroSettingItem: {
                showVibroCycleDialog(alarmsModelV2.getVibrationCycles());
                break;
            }
        }
    }


    /********************************************************************
     **                                                                **
     **                              Option Menu                       **
     **                                                                **
     ********************************************************************/

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.alarm_edit_smart_alarm_frg_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the support item opens a dialog, but true is returned for every item, so each menu
        // selection is consumed here.
        if (item.getItemId() == R.id.item_support) {
            showSupportDialog();
        }
        return true;
    }


    /********************************************************************
     **                                                                **
     **                    Implements MVPPresenter                     **
     **                                                                **
     ********************************************************************/
    @Override
    public void showBehaviorID(int behaviorID) {
        // Only behavior IDs 6 and 9 show the color row. invalidateView later resets this row from
        // isHasColorIndicator, so whichever of the two runs last decides.
        if (behaviorID == 6 || behaviorID == 9) {
            flCollorIndicatorItem.setVisibility(View.VISIBLE);
        } else {
            flCollorIndicatorItem.setVisibility(View.GONE);
        }
    }

    @Override
    public void showData(AlarmsModelV2 alarmsModel) {
        alarmsModelV2 = alarmsModel.getSmartAlarm();
        // Intervals below 60 seconds are raised to 60, the seek bar's 1-minute minimum; for
        // example, 0 becomes 60 and shows as 1 minute.
        if (alarmsModelV2.getInterval() < 60) {
            alarmsModelV2.setInterval(60);
        }
        invalidateView();
    }

    /********************************************************************
     **                                                                **
     **                             Logic                              **
     **                                                                **
     ********************************************************************/

    public void showSettingFragment() {
        // Replaces this screen in fragment_container with sliding animations. addToBackStack lets
        // Back return here, and the replacement stops this fragment, which triggers onStop and its
        // save.
        SmartAlarmSettingFrg frg = SmartAlarmSettingFrg.newInstance();
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.setCustomAnimations(
                com.example.onboarding.R.anim.slide_in_l, com.example.onboarding.R.anim.slide_out_l,//анимация при открытии
                com.example.onboarding.R.anim.slide_in_r, com.example.onboarding.R.anim.slide_out_r//анимация закрытия
        );
        ft.replace(R.id.fragment_container, frg, SmartAlarmSettingFrg.class.getSimpleName())
                .addToBackStack(null)
                .commit();
    }

    public void showSupportDialog() {
        SmartAlarmTutorialDialog dlg = new SmartAlarmTutorialDialog();
        dlg.show(getFragmentManager(), "dialogAbout");
    }

    /**
     * Обновление тайма в зависимости от изменений на виджете круга.
     *
     * @param hour1 - время начала
     * @param hour2 - время конца
     */
    public void timeChangeFromCircle(int hour1, int hour2) {
        // Called from the circle widget. Both the model and the two time labels are updated here,
        // while invalidateView pushes the model times only into the circle, not into these labels.
        alarmsModelV2.setTime(hour1);
        alarmsModelV2.setEndTime(hour2);

        timeStart.setText(UtilsUI.timeFormat(hour1));
        timeEnd.setText(UtilsUI.timeFormat(hour2));
    }

    /********************************************************************
     **                                                                **
     **                          Private Method                        **
     **                                                                **
     ********************************************************************/

    protected void setActionBarTitle(String title) {
        // The title is set only when attached to an AppCompatActivity that has an action bar; any
        // other activity type raises a ClassCastException, which is printed, and the title is left
        // unchanged.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            try {
                ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
                if (actionBar != null)
                    actionBar.setTitle(title);
            } catch (ClassCastException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Unselected style; the checked state is kept in step with the look so both reflect the flag.
     */
    void offDayItem(CustomTextView view) {
        view.setBackground(null);
        view.setChecked(false);
        view.setTextColor(getResources().getColor(com.example.onboarding.R.color.gray5));
    }

    void onDayItem(CustomTextView view) {
        view.setBackground(getResources().getDrawable(R.drawable.alarm_days_circle));
        view.setChecked(true);
        view.setTextColor(getResources().getColor(com.example.onboarding.R.color.white));
    }

    /**
     * Chooses the description and the minute word by range: 0 and 5 to 10 use R.string.minute, 1
     * uses minute_if_one with wake_every_single, and 2 to 4 use R.string.minutes. Values below 0
     * or above 10 leave both texts unchanged. For example, 3 gives wake_every and "3 " followed by
     * R.string.minutes.
     */
    private void changeDeclension(int interval) {
        String intervalDeclension1 = getResources().getString(com.example.onboarding.R.string.wake_every_single);
        String intervalDeclension2 = getResources().getString(com.example.onboarding.R.string.wake_every);
        String minuteDeclension1 = getResources().getString(com.example.onboarding.R.string.minute);
        String minuteDeclension2 = getResources().getString(com.example.onboarding.R.string.minutes);
        String minuteDeclension3 = getResources().getString(com.example.onboarding.R.string.minute_if_one);

        if (interval == 0) {
            ctvSmartAlarmIntervalDescription.setText(intervalDeclension2);
            ctvSmartAlarmInterval.setText(interval + " " + minuteDeclension1);
        }
        if (interval == 1) {
            ctvSmartAlarmIntervalDescription.setText(intervalDeclension1);
            ctvSmartAlarmInterval.setText(interval + " " + minuteDeclension3);
        }
        if (interval > 1 && interval < 5) {
            ctvSmartAlarmIntervalDescription.setText(intervalDeclension2);
            ctvSmartAlarmInterval.setText(interval + " " + minuteDeclension2);
        }
        if (interval > 4 && interval < 11) {
            ctvSmartAlarmIntervalDescription.setText(intervalDeclension2);
            ctvSmartAlarmInterval.setText(interval + " " + minuteDeclension1);
        }
    }

    /**
     * Runs on every invalidateView, so it overrides whatever showBehaviorID last set for the color
     * row.
     */
    private void changeSettingsVisibility() {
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
     * Applies one color resource to the thumb in both of its states, the ripple and the scrubber.
     */
    private void changingColorDiscreteSeekBar(DiscreteSeekBar discreteSeekBar, int colorId) {
        discreteSeekBar.setThumbColor(getResources().getColor(colorId), getResources().getColor(colorId));
        discreteSeekBar.setRippleColor(getResources().getColor(colorId));
        discreteSeekBar.setScrubberColor(getResources().getColor(colorId));
    }

    /********************************************************************
     **                                                                **
     **                           Setting View                         **
     **                                                                **
     ********************************************************************/


    private void initDaysButton(View view) {
        // The array order sets the flag position of each day for both drawing and toggling.
        repeatDays = new CustomTextView[7];
        repeatDays[0] = (CustomTextView) view.findViewById(R.id.mon);
        repeatDays[1] = (CustomTextView) view.findViewById(R.id.tue);
        repeatDays[2] = (CustomTextView) view.findViewById(R.id.wed);
        repeatDays[3] = (CustomTextView) view.findViewById(R.id.thu);
        repeatDays[4] = (CustomTextView) view.findViewById(R.id.fri);
        repeatDays[5] = (CustomTextView) view.findViewById(R.id.sut);
        repeatDays[6] = (CustomTextView) view.findViewById(R.id.sun);
        View.OnClickListener clickListener = new View.OnClickListener() {

            public void onClick(View view) {

                // dayId is the flag position of the tapped view.
                int dayId = -1;

                switch (view.getId()) {

                    case R.id.mon:
                        dayId = 0;
                        break;
                    case R.id.tue:
                        dayId = 1;
                        break;
                    case R.id.wed:
                        dayId = 2;
                        break;
                    case R.id.thu:
                        dayId = 3;
                        break;
                    case R.id.fri:
                        dayId = 4;
                        break;
                    case R.id.sut:
                        dayId = 5;
                        break;
                    case R.id.sun:
                        dayId = 6;
                        break;
                }
                // If the parsed flags have only position 0 set and the Wednesday view is tapped,
                // position 2 flips to true, the flags are rebuilt into an int, and invalidateView
                // redraws both days as highlighted.
                boolean[] change = UtilsUI.parseRepeatFlags(alarmsModelV2.getRepeatFlags());
                change[dayId] = !change[dayId];

                alarmsModelV2.setRepeatFlags(UtilsUI.createIntFromFlags(change));
                //обновление вью
                invalidateView();

            }
        };
        // One shared listener tells the days apart by view ID.
        for (CustomTextView day : repeatDays) {
            day.setOnClickListener(clickListener);
        }
    }

    private void initDiscreteSeekBar() {
        discreteSeekBarInterval.setmTrackHeight(4);
        discreteSeekBarInterval.setmScrubberHeight(2);
        // The 1 to 10 minute range matches the 60-second clamp in showData and the ranges handled
        // in changeDeclension.
        discreteSeekBarInterval.setMin(1);
        discreteSeekBarInterval.setMax(10);
        changingColorDiscreteSeekBar(discreteSeekBarInterval, com.example.onboarding.R.color.smart_alarm);
        discreteSeekBarInterval.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                // Minutes become seconds in the model, so 7 is stored as 420, and invalidateView
                // converts it back to 7 for the label and the seek bar.
                alarmsModelV2.setInterval(value * 60);
                invalidateView();
            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {

            }
        });
    }

    private void initView(View view) {
        // Every field used by the later init steps and by invalidateView is assigned here.
        discreteSeekBarInterval = (WaterDiscretSeekBar) view.findViewById(R.id.discreteSeekBarInterval);
        timeStart = (CustomTextView) view.findViewById(R.id.ctvSAStimeStart);
        timeEnd = (CustomTextView) view.findViewById(R.id.ctvSAStimeEnd);
        svSmartAlarmEdit = (ScrollView) view.findViewById(R.id.svSmartAlarmEdit);
        ctvSmartAlarmInterval = (CustomTextView) view.findViewById(R.id.ctvSmartAlarmInterval);
        ctvSmartAlarmIntervalDescription = (CustomTextView) view.findViewById(R.id.ctvSmartAlarmIntervalDescription);
        vibroValue = (CustomTextView) view.findViewById(R.id.vibro_value);
        colorValue = (CustomTextView) view.findViewById(R.id.color_value);

        flCollorIndicatorItem = (LinearLayout) view.findViewById(R.id.flCollorIndicatorItem);
        flCollorIndicatorItem.setOnClickListener(this);
        flVibroSettingItem = (LinearLayout) view.findViewById(R.id.flVibroSettingItem);
        flVibroSettingItem.setOnClickListener(this);
    }

    private void initWidgetAlarmCircle(View view) {
        widgersAlarmCircle = (WidgetsAlarmCircle) view.findViewById(R.id.widgetsAlarmCircle);
        widgersAlarmCircle.setTimeListener(new WidgetsAlarmCircle.TimeListener() {
            @Override
            public void timeChange(int time1, int time2) {
                // Times from the circle go to timeChangeFromCircle, which writes the model and the
                // labels.
                timeChangeFromCircle(time1, time2);
            }

            @Override
            public void touchEvent() {
                // Stops the ScrollView from intercepting the gesture, so a drag on the circle is
                // not taken over as a scroll.
                svSmartAlarmEdit.requestDisallowInterceptTouchEvent(true);
            }
        });
        // Forces a redraw of the circle after the listener is attached.
        widgersAlarmCircle.invalidate();
    }

    private void showCollorChooserDialog(int colorFromPrefs) {
        // The model holds the bracelet API value, which is converted to the design index used as
        // the row position.
        colorFromPrefs = AlarmUtil.mapColorBracletApiToDesign(colorFromPrefs);
        // Only one chooser may be open at a time.
        if (dialogFragment != null) return;
        dialogFragment = new ChooseItemDialogV2();
        Bundle args = new Bundle();
        ArrayList<DialogRowModel> rowModels = new ArrayList<>();
        for (int i = 0; i < AlarmUtil.getUiColorsStrings().length; i++) {
            DialogRowModel rowModel = new DialogRowModel(AlarmUtil.getUiColorsStrings()[i]);
            // Only the row matching the current color starts checked.
            if (i == colorFromPrefs) rowModel.setCheckBoxChecked(true);
            rowModels.add(rowModel);
        }
        DialogModel dialogModel = new DialogModel("Цвет индикатора", rowModels, 3);
        args.putParcelable("data", dialogModel);
        args.putString("namebtnOK", "ПРИМЕНИТЬ");
        dialogFragment.setArguments(args);
        dialogFragment.setCallback(new IDialogFragment() {
            @Override
            public void doButtonClick1(Object data) {
                // Closes the dialog and resets the guard before reading the result.
                if (dialogFragment != null) dialogFragment.dismiss();
                dialogFragment = null;

                DialogModel dialogModel = (DialogModel) data;
                // Falls back to index 3 when no row is checked, and the last checked row wins if
                // several are. The index is then converted back to the bracelet API value, redrawn
                // and saved at once.
                int colorIndex = 3;
                for (int i = 0; i < dialogModel.getRowsData().size(); i++) {
                    if (dialogModel.getRowsData().get(i).isCheckBoxChecked())
                        colorIndex = i;
                }
                alarmsModelV2.setColorIndicator(AlarmUtil.mapColorDesignToBracletApi(colorIndex));
                invalidateView();
                presenter.saveAlarm(alarmsModelV2);
            }

            public void doButtonClick2() {

            }

            @Override
            public void doByDismissed() {
                // Resetting the guard on dismissal lets the next tap open a dialog again.
                dialogFragment = null;
            }
        });
        dialogFragment.show(getActivity().getSupportFragmentManager(), "CollorChooserPereodic");
    }

    private void showVibroCycleDialog(int currentVal) {
        if (dialogFragment != null) return;
        // Counts outside 1 to 20 fall back to 3 before the picker opens.
        if (currentVal <= 0 || currentVal >= 21) {
            currentVal = 3;
        }
        dialogFragment = new StringPickerDialogFragment();
        // Twenty labels for 1 to 20 cycles use the same plural resource as invalidateView, so
        // label index i means i + 1 cycles.
        String[] dialogValues = new String[20];
        for (int i = 0; i < dialogValues.length; i++) {
            int value = i + 1;
            String quantityString = getResources().getQuantityString(R.plurals.alarm_vibro_cucle_item, value, value);
            dialogValues[i] = quantityString;
        }
        Bundle args = new Bundle();
        args.putStringArray("valueArray", dialogValues);
        // The picker index is zero-based, so 5 cycles preselects index 4.
        args.putInt("curVal", currentVal - 1);
        dialogFragment.setArguments(args);
        dialogFragment.setCallback(new IDialogFragment() {
            @Override
            public void doButtonClick1(Object data) {
                // The chosen text is mapped back by equality, so the label at index 4 gives 5
                // cycles; text that matches no label keeps the default of 3. The result is saved
                // immediately.
                String choose = data.toString();
                int value = 3;
                for (int i = 0; i < dialogValues.length; i++) {
                    if (dialogValues[i].equals(choose)) {
                        value = i + 1;
                    }
                }

                alarmsModelV2.setVibrationCycles(value);
                invalidateView();
                presenter.saveAlarm(alarmsModelV2);
            }

            @Override
            public void doButtonClick2() {
            }

            @Override
            public void doByDismissed() {
                // The guard is reset only here, when the picker is dismissed.
                dialogFragment = null;
            }
        });
        dialogFragment.show(getActivity().getSupportFragmentManager(), "StringPickerPereodic");
    }


}
