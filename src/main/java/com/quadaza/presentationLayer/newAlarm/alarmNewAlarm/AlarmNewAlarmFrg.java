/*
 * Edits a single alarm. The screen loads every stored alarm through the presenter and picks the
 * one whose id came in the arguments. The user then changes its time, repeat days, name, indicator
 * color and vibration count through dialogs. All edits go into the one smartAlarmModel field, and
 * invalidateView redraws the rows from it after each change. The color, repeat-day and vibration
 * pickers open only while the shared dialogFragment slot is empty, and their dismissal callbacks
 * clear it again. Save or delete hands the model to the presenter for an asynchronous write and
 * then leaves with a back press.
 */
package com.quadaza.presentationLayer.newAlarm.alarmNewAlarm;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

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
import com.quadaza.presentationLayer.newAlarm.dialogs.DeleteConfirmationDlg;
import com.quadaza.presentationLayer.utils.UtilsUI;
import com.quadaza.ui.view.TextView.CustomEditText;
import com.quadaza.ui.view.TextView.CustomTextView;
import com.obletix.dialog.BaseDialogFragment;
import com.obletix.dialog.IDialogFragment;
import com.obletix.dialog.TimePickerDialogFragment;
import com.talsanor.onetracklife.R;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Implements the view contract so the presenter can push loaded alarms, and acts as the single
 * click listener for the four setting rows.
 */
public class AlarmNewAlarmFrg extends Fragment implements IAlarmNewAlarmView, View.OnClickListener {
    private static final String TAG = "AlarmNewAlarmFrg";
    public static final String FRAGMENT_TAG = "AlarmNewAlarmFrg";
    /**
     * Id of the alarm to edit, read from the "SmartAlarmModelID" argument. It stays 0 when there
     * are no arguments or the key is absent. showData looks the alarm up by this value.
     */
    private int id = 0;
    /**
     * Working copy that every picker and the name field write into. It starts as a new default
     * model so clicks before the load completes still have something to edit; showData then
     * replaces it.
     */
    private AlarmModelV2 smartAlarmModel = new AlarmModelV2();
    /**
     * Shared slot for the picker currently shown. The color, day and vibration openers do nothing
     * while it is non-null.
     */
    private BaseDialogFragment dialogFragment;
    private AlarmNewAlarmPresenter presenter;
    /**
     * Set once showData has filled the current view, so a later start keeps the edited model.
     * Cleared in onDestroyView so a new view loads the alarm again.
     */
    private boolean isDataLoaded = false;
    private View settingsCollorAndIndicator;
    private FrameLayout flCollorIndicatorItem, flVibroSettingItem, flDayRepeatNewSmart, flTimeNewSmart;
    private CustomEditText ceTNewSmartNameAlarm;
    private CustomTextView ctvVibroSettingItem, ctvCollorIndicatorItem, ctvDayRepeatNewSmart, ctvTimeNewSmart;
    private DeleteConfirmationDlg mDeleteConfirmationDlg;
    private MenuItem saveMenuItem;
    private MenuItem deletedMenuItem;
    /**
     * Both capability flags are read once, when the fragment object is built. They only decide
     * which setting rows changeSettingsVisibility shows.
     */
    private final boolean isHasColorIndicator = SendToBraclet.isHasColorIndicator();
    private final boolean isHasVibrationIndicator = ControlAccessHelper.checkIfComponentEnabled("ALARM_VIBRATION_SETTINGS");

    public AlarmNewAlarmFrg() {
    }

    public static AlarmNewAlarmFrg newInstance() {
        return new AlarmNewAlarmFrg();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            id = args.getInt("SmartAlarmModelID", 0);
        }

        View rootView = inflater.inflate(R.layout.fragment_smart_alarm_new_alarm, container, false);

        // initView must run before anything touches the row views, since it also wires the click
        // listeners and sets row visibility.
        initView(rootView);

        // Shows the close icon while this screen is up; onDestroyView switches it back to the
        // arrow.
        changeHomeButton(true);
        // Without this call onCreateOptionsMenu is not invoked, and the save and delete items are
        // never stored.
        setHasOptionsMenu(true);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter outlives the view, so a recreated view reuses it and only attaches again.
        if (presenter == null) {
            presenter = new AlarmNewAlarmPresenter();
        }
        presenter.attachView(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Loads only until data has arrived for the current view. When data arrives, showData
        // replaces smartAlarmModel with the stored alarm.
        if (!isDataLoaded) {
            presenter.getAllAlarms();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hides the soft keyboard from whichever view holds focus, so it does not stay open after
        // the screen stops. With no focused view there is nothing to hide.
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching stops the presenter from calling showData on a view that no longer exists.
        // Resetting the flag makes the next view load the alarm again.
        presenter.detachView();
        isDataLoaded = false;
        changeHomeButton(false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.flCollorIndicatorItem: {
                showCollorChooserDialog(smartAlarmModel.getColorIndicator());
                break;
            }
            case R.id.flDayRepeatNewSmart: {
                // The picker receives the stored bit mask unpacked into per-day booleans; the
                // confirm handler packs them back with createIntFromFlags.
                showDaysChooserDialog(UtilsUI.parseRepeatFlags(smartAlarmModel.getRepeatFlags()));
                break;
            }
            case R.id.flTimeNewSmart: {
                // Time is kept as minutes since midnight, so a stored 450 opens the picker at hour
                // 450 / 60 = 7 and minute 450 % 60 = 30.
                dialogFragment = TimePickerDialogFragment.newInstance(smartAlarmModel.getTime() / 60,
                        smartAlarmModel.getTime() % 60);
                dialogFragment.setCallback(new IDialogFragment() {
                    @Override
                    public void doButtonClick1(Object inItem) {
                        Calendar mCal = (Calendar) inItem;
                        int hourOfDay = mCal.get(Calendar.HOUR_OF_DAY);
                        int minute = mCal.get(Calendar.MINUTE);
                        // Packs the chosen hour and minute back into minutes: 7:30 gives 7 * 60 +
                        // 30 = 450.
                        smartAlarmModel.setTime(hourOfDay * 60 + minute);
                        ctvTimeNewSmart.setText(UtilsUI.timeFormat(smartAlarmModel.getTime()));
                        dialogFragment = null;
                    }

                    @Override
                    public void doButtonClick2() {

                    }

                    @Override
                    public void doByDismissed() {
                        dialogFragment = null;
                    }
                });
                dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                break;
            }
            case R.id.flVibroSettingItem: {
                showVibroCycleDialog(smartAlarmModel.getVibrationCycles());
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.smart_alarm_new_alarm_frg_menu, menu);
        // The item at position 1 of the inflated menu is forced visible; which item that is
        // follows the order in the menu resource.
        menu.getItem(1).setVisible(true);
        // Kept so that invalidateView can hide the delete item for an alarm already marked
        // deleted.
        saveMenuItem = menu.findItem(R.id.save);
        deletedMenuItem = menu.findItem(R.id.delete);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.save:
                String nameAlarm = ceTNewSmartNameAlarm.getText().toString();

                // An empty name falls back to the default string resource. Whitespace-only text is
                // not empty and is kept as typed.
                if (nameAlarm.equals("")){
                    nameAlarm = getString(R.string.AlarmDefaultName);
                }

                smartAlarmModel.setDescription(nameAlarm);
                // An alarm with no repeat days (mask 0) is saved inactive; any set day makes it
                // active.
                if (smartAlarmModel.getRepeatFlags() == 0) {
                    smartAlarmModel.setActive(false);
                } else {
                    smartAlarmModel.setActive(true);
                }
                // Saving clears the deleted mark, so an alarm that showData found marked deleted
                // is stored with the mark cleared.
                smartAlarmModel.setDeleted(false);
                // saveAlarm only starts an asynchronous write. The back press runs at once and
                // does not wait for the write to finish.
                presenter.saveAlarm(smartAlarmModel);
                getActivity().onBackPressed();
                break;
            case R.id.delete:
                // The null check keeps a second tap from opening another confirmation while one is
                // shown. Every callback sets the field back to null.
                if (mDeleteConfirmationDlg == null) {
                    mDeleteConfirmationDlg = new DeleteConfirmationDlg();
                    mDeleteConfirmationDlg.setCallback(new IDialogFragment() {
                        @Override
                        public void doButtonClick1(Object inItem) {
                            mDeleteConfirmationDlg = null;
                            // Deletion is a status change on the same model, written through
                            // saveAlarm, not a separate removal call.
                            smartAlarmModel.deleteStatus();
                            presenter.saveAlarm(smartAlarmModel);
                            getActivity().onBackPressed();
                        }

                        @Override
                        public void doButtonClick2() {
                            mDeleteConfirmationDlg = null;
                        }

                        @Override
                        public void doByDismissed() {
                            mDeleteConfirmationDlg = null;
                        }
                    });
                    mDeleteConfirmationDlg.show(getFragmentManager(), DeleteConfirmationDlg.Companion.getTAG());
                }
        }
        // Returns false for every item, including the two it handled.
        return false;
    }

    @Override
    public void showData(AlarmsModelV2 model) {
        // Replaces the working model with the stored alarm for id, dropping any edits made before
        // the load finished. It then redraws every row from that alarm.
        smartAlarmModel = model.getAlarmModelV2(id);
        isDataLoaded = true;
        invalidateView();
    }

    /**
     * Для кнопки назад с крестика на стрелку
     */
    protected void changeHomeButton(boolean showCloseIcon) {
        // For an activity that is not an AppCompatActivity the cast throws. The exception is
        // printed and the icon stays unchanged.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            try {
                AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
                ActionBar ab = appCompatActivity.getSupportActionBar();
                if (ab != null) {
                    ab.setHomeAsUpIndicator(showCloseIcon ? R.drawable.ic_close : R.drawable.ic_arrow_back_black);
                }
            } catch (ClassCastException ignored) {
                ignored.printStackTrace();
            }
        }
    }

    /**
     * Uses the same cast-and-ignore pattern as changeHomeButton. With no activity or no support
     * action bar the title is left unchanged.
     */
    protected void setActionBarTitle(String title) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            try {
                AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
                ActionBar ab = appCompatActivity.getSupportActionBar();
                if (ab != null) ab.setTitle(title);
            } catch (ClassCastException ignored) {
                ignored.printStackTrace();
            }
        }
    }

    /**
     * Управление настройка индикацией и вибрацией
     */
    private void changeSettingsVisibility() {
        // The group container shows when either capability exists, and each row inside follows
        // only its own flag. A device with color but no vibration shows the group with just the
        // color row.
        if (isHasColorIndicator || isHasVibrationIndicator) {
            settingsCollorAndIndicator.setVisibility(View.VISIBLE);
        } else {
            settingsCollorAndIndicator.setVisibility(View.GONE);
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

    private void initView(View rootView) {
        flCollorIndicatorItem = rootView.findViewById(R.id.flCollorIndicatorItem);
        ctvCollorIndicatorItem = rootView.findViewById(R.id.ctvCollorIndicatorItem);
        flVibroSettingItem = rootView.findViewById(R.id.flVibroSettingItem);
        ctvVibroSettingItem = rootView.findViewById(R.id.ctvVibroSettingItem);

        ceTNewSmartNameAlarm = rootView.findViewById(R.id.ceTNewSmartNameAlarm);
        // Every text change copies the field into the model's description, so the model tracks the
        // field. The setText call in invalidateView triggers this too and writes the same text
        // back.
        ceTNewSmartNameAlarm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                smartAlarmModel.setDescription(String.valueOf(charSequence));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        ctvDayRepeatNewSmart = rootView.findViewById(R.id.ctvDayRepeatNewSmart);
        ctvTimeNewSmart = rootView.findViewById(R.id.ctvTimeNewSmart);

        flDayRepeatNewSmart = rootView.findViewById(R.id.flDayRepeatNewSmart);
        flTimeNewSmart = rootView.findViewById(R.id.flTimeNewSmart);
        settingsCollorAndIndicator = rootView.findViewById(R.id.settingsCollorAndIndicator);

        // Visibility is set once per view from the fixed capability flags.
        changeSettingsVisibility();

        flDayRepeatNewSmart.setOnClickListener(this);
        flTimeNewSmart.setOnClickListener(this);
        flCollorIndicatorItem.setOnClickListener(this);
        flVibroSettingItem.setOnClickListener(this);
    }

    private void invalidateView() {
        // Redraws every row from smartAlarmModel. showData and each picker's confirm handler call
        // this after changing the model.
        ctvTimeNewSmart.setText(UtilsUI.timeFormat(smartAlarmModel.getTime()));
        ctvDayRepeatNewSmart.setText(UtilsUI.getRepeatDaysForString(smartAlarmModel.getRepeatFlags()));
        ceTNewSmartNameAlarm.setText(smartAlarmModel.getDescription());
        int vibrationCycles = smartAlarmModel.getVibrationCycles();
        // The plural resource gets the cycle count twice: once to choose the plural form and once
        // as the format argument. A count of 5 picks the form for 5 and inserts 5.
        ctvVibroSettingItem.setText(getResources().getQuantityString(R.plurals.alarm_vibro_cucle_item, vibrationCycles, vibrationCycles));
        ctvCollorIndicatorItem.setText(AlarmUtil.getUiColorsStringsForBracletApi(smartAlarmModel.getColorIndicator()));
        // A model already marked deleted gets the first title and no delete item; any other model
        // gets the second title and a visible delete item.
        if (smartAlarmModel.isDeleted()) {
            setActionBarTitle(getString(R.string.AlarmNewAlarmName1));
            deletedMenuItem.setVisible(false);
        } else {
            setActionBarTitle(getString(R.string.AlarmNewAlarmName2));
            deletedMenuItem.setVisible(true);
        }
    }

    private void showCollorChooserDialog(int ColorIndicator) {
        // Converts the stored color code to a row position in the dialog list. That row starts
        // checked and all others start unchecked.
        int index = AlarmUtil.mapColorBracletApiToDesign(ColorIndicator);
        if (dialogFragment == null) {
            dialogFragment = new ChooseItemDialogV2();
            Bundle bundle = new Bundle();
            ArrayList<DialogRowModel> d = new ArrayList<>();
            for (int i = 0; i < AlarmUtil.getUiColorsStrings().length; i++) {
                DialogRowModel dialogRowModel = new DialogRowModel(AlarmUtil.getUiColorsStrings()[i]);
                if (i == index){
                    dialogRowModel.setCheckBoxChecked(true);
                }
                d.add(dialogRowModel);
            }
            bundle.putParcelable("data", new DialogModel("Цвет индикатора", d, 3));
            bundle.putString("namebtnOK", "ПРИМЕНИТЬ");
            dialogFragment.setArguments(bundle);

            dialogFragment.setCallback(new IDialogFragment() {
                @Override
                public void doButtonClick1(Object inItem) {
                    if (dialogFragment != null)
                        dialogFragment.dismiss();
                    dialogFragment = null;
                    DialogModel model = (DialogModel) inItem;
                    // Row 3 is used when nothing is checked. If several rows are checked, the last
                    // one wins before it is mapped back to the stored color code.
                    int index = 3;
                    int rowCount = model.getRowsData().size();
                    for (int i = 0; i < rowCount; i++) {
                        boolean checked = model.getRowsData().get(i).isCheckBoxChecked();
                        if (checked) {
                            index = i;
                        }
                    }
                    smartAlarmModel.setColorIndicator(AlarmUtil.mapColorDesignToBracletApi(index));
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
            dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");

        }
    }

    /**
     * repeats is indexed by row, so it must hold at least seven entries; entry i sets the initial
     * check of row i.
     */
    private void showDaysChooserDialog(boolean[] repeats) {
        if (dialogFragment == null) {
            dialogFragment = new ChooseItemDialog();
            Bundle bundle = new Bundle();
            String[] days = new String[]{"Понедельник", "Вторник", "Среда", "Четверг", "Пятница", "Суббота", "Воскресенье"};
            ArrayList<DialogRowModel> d = new ArrayList<>();
            for (int i = 0; i < days.length; i++) {
                DialogRowModel model = new DialogRowModel(days[i], repeats[i]);
                d.add(model);
            }
            bundle.putParcelable("data", new DialogModel("Повторять", d, 2));
            dialogFragment.setArguments(bundle);

            dialogFragment.setCallback(new IDialogFragment() {
                @Override
                public void doButtonClick1(Object inItem) {
                    if (dialogFragment != null)
                        dialogFragment.dismiss();
                    dialogFragment = null;
                    DialogModel model = (DialogModel) inItem;
                    // The array size follows the returned row count, seven for this dialog, and
                    // createIntFromFlags packs it into the stored mask.
                    boolean repeatDays[] = new boolean[model.getRowsData().size()];
                    for (int i = 0; i < repeatDays.length; i++) {
                        boolean checked = model.getRowsData().get(i).isCheckBoxChecked();
                        repeatDays[i] = checked;
                        Log.d(TAG, "doButtonClick1: " + repeatDays[i]);
                    }
                    smartAlarmModel.setRepeatFlags(UtilsUI.createIntFromFlags(repeatDays));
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
            dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
        }
    }

    private void showVibroCycleDialog(int vibroCycles) {
        if (dialogFragment != null){
            return;
        }
        // Counts outside 1 to 20 fall back to 3 so the picker opens on an existing row.
        if (vibroCycles <= 0 || vibroCycles >= 21){
            vibroCycles = 3;
        }
        dialogFragment = new StringPickerDialogFragment();

        // Twenty labels for counts 1 to 20; curVal is the count minus one, so 5 cycles opens the
        // picker at row 4.
        final String[] dialogValues = new String[20];
        for (int i = 0; i < dialogValues.length; i++) {
            dialogValues[i] = getResources().getQuantityString(R.plurals.alarm_vibro_cucle_item, i + 1, i + 1);
        }

        dialogFragment = new StringPickerDialogFragment();
        Bundle bundle = new Bundle();

        bundle.putStringArray("valueArray", dialogValues);
        bundle.putInt("curVal", vibroCycles - 1);

        dialogFragment.setArguments(bundle);
        dialogFragment.setCallback(new IDialogFragment() {
            @Override
            public void doButtonClick1(Object inItem) {
                String pickedValue = inItem.toString();
                //значение массива соответствует числу циклов, равному индексу +1
                int vibrationCycles = 3;
                // The picked label is matched back to its row by string equality. No match keeps
                // 3, and if two labels were equal the last matching row would win.
                for (int i = 0; i < dialogValues.length; i++) {
                    if (dialogValues[i].equals(pickedValue)) {
                        vibrationCycles = i + 1;
                    }
                }
                smartAlarmModel.setVibrationCycles(vibrationCycles);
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
        dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
    }

}
