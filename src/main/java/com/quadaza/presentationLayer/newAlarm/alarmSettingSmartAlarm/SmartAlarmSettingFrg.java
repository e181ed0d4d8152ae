/*
 * Shows and edits the smart alarm's vibration cycle count and indicator colour. The presenter is
 * attached in onViewCreated and fetches the alarms and the bracelet behavior ID in onStart. It
 * then calls back showData and showBehaviorID, and showData keeps the smart AlarmModelV2 in
 * smartAlarmModel and fills the two rows. Tapping a row opens a dialog whose OK callback writes
 * the choice into that model and refreshes the text. Only the Save menu item hands the model to
 * the presenter before leaving the screen, and both dialogs share one dialogFragment field, so
 * only one can be open at a time.
 */
package com.quadaza.presentationLayer.newAlarm.alarmSettingSmartAlarm;

import android.content.res.Resources;
import android.os.Bundle;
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
import android.widget.FrameLayout;

import com.quadaza.alarmNotificator.AlarmUtil;
import com.quadaza.food.models.DialogModel;
import com.quadaza.food.models.DialogRowModel;
import com.quadaza.food.ui.fragments.ChooseItemDialogV2;
import com.quadaza.food.ui.fragments.StringPickerDialogFragment;
import com.quadaza.presentationLayer.newAlarm.AlarmModelV2;
import com.quadaza.presentationLayer.newAlarm.AlarmsModelV2;
import com.quadaza.ui.view.TextView.CustomTextView;
import com.obletix.dialog.BaseDialogFragment;
import com.obletix.dialog.IDialogFragment;
import com.talsanor.onetracklife.R;
import com.test.i_larin.onetrakcore.data.prefs.Prefs;

import java.util.ArrayList;

public class SmartAlarmSettingFrg extends Fragment implements ISmartAlarmSettingViewFrg, View.OnClickListener {
    private static final String TAG = "SlarmSetSysNotFrg";

    /**
     * Smart alarm from the last showData; null until it arrives, and edited in place by the
     * dialogs so that Save sends the edits.
     */
    AlarmModelV2 smartAlarmModel;

    private SmartAlarmSettingPresenter presenter;
    /** Set once showData has filled the current view, so a later start keeps the dialog edits. */
    private boolean isDataLoaded = false;

    private FrameLayout flCollorIndicatorItem;
    private CustomTextView ctvCollorIndicatorItem;
    private FrameLayout flVibroSettingItem;
    private CustomTextView ctvVibroSettingItem;

    /**
     * Dialog currently shown, or null; it is cleared when the dialog is dismissed, and each show
     * method opens nothing while it is set.
     */
    private BaseDialogFragment dialogFragment;

    public static SmartAlarmSettingFrg newInstance() {
        return new SmartAlarmSettingFrg();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contextView = inflater.inflate(R.layout.fragment_smart_settin_col_ind, container, false);
        setActionBarTitle("Умный будильник");
        setHasOptionsMenu(true);
        // Switches the up indicator to a close icon while this screen is shown; onDestroyView
        // switches it back to the back arrow.
        changeHomeButton(true);
        initView(contextView);

        return contextView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The existing presenter is reused when the view is recreated, so only the attachment is
        // redone.
        if (presenter == null) {
            presenter = new SmartAlarmSettingPresenter();
        }
        presenter.attachView(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Loads only until data has arrived for the current view, so unsaved dialog edits survive
        // a restart.
        if (!isDataLoaded) {
            presenter.getAllAlarms();
        }
        presenter.getBehaviorTypeID();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView();
        // Clearing the flag makes the next view reload from the presenter, since the newly
        // inflated rows hold no data yet.
        isDataLoaded = false;
        changeHomeButton(false);
    }

    /**
     * При нажатии на сами шторки мы связываем их с действиями
     */
    @Override
    public void onClick(View view) {
        // Rows ignore taps until showData has delivered a smart alarm, because both dialogs read
        // from and write to smartAlarmModel.
        if (smartAlarmModel == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.flCollorIndicatorItem:
                showCollorChooserDialog(smartAlarmModel.getColorIndicator());
                break;
            case R.id.flVibroSettingItem:
                showVibroCycleDialog(smartAlarmModel.getVibrationCycles());
                break;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.smart_alarm_new_alarm_frg_menu, menu);
        menu.getItem(1).setVisible(true);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Saves the edited model, resets the stored Prefs TIME_LAST_SYNC_BLE_ALARM value to zero,
        // then closes the screen; the back press happens even when there is no presenter.
        if (item.getItemId() == R.id.save) {
            if (presenter != null) {
                presenter.saveAlarm(smartAlarmModel);
                Prefs.TIME_LAST_SYNC_BLE_ALARM.set(0L);
            }
            getActivity().onBackPressed();
        }
        // Returns false for every item, Save included.
        return false;
    }

    @Override
    public void showBehaviorID(Integer behaviorID) {
        // Only behavior IDs 6 and 9 show the colour row; any other value hides it, while the
        // vibration row stays visible either way.
        if (behaviorID == 6 || behaviorID == 9) {
            flCollorIndicatorItem.setVisibility(View.VISIBLE);
        } else {
            flCollorIndicatorItem.setVisibility(View.GONE);
        }
    }

    @Override
    public void showData(AlarmsModelV2 alarmsModel) {
        smartAlarmModel = alarmsModel.getSmartAlarm();
        // The flag follows whether a smart alarm was found, so onStart asks again next time if it
        // was missing; the rows are refreshed only when one exists.
        isDataLoaded = smartAlarmModel != null;

        if (smartAlarmModel != null) {
            invalidateView();
        }
    }

    /**
     * Меняет иконку HomeButton в ActionBar: крестик или стрелка назад
     *
     * @param homeButtonEnable true - крестик, false - стрелка назад
     */
    protected void changeHomeButton(boolean homeButtonEnable) {
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity != null) {
            try {
                ActionBar actionBar = ((AppCompatActivity) fragmentActivity).getSupportActionBar();
                if (actionBar != null) {
                    int resId = homeButtonEnable ? com.example.onboarding.R.drawable.ic_close : com.example.onboarding.R.drawable.ic_arrow_back_black;
                    actionBar.setHomeAsUpIndicator(resId);
                }
            } catch (ClassCastException cce) {
                cce.printStackTrace();
            }
        }
    }

    /**
     * Sets the support action bar title; does nothing when detached or without an action bar, and
     * only prints the stack trace if the activity is not an AppCompatActivity.
     */
    protected void setActionBarTitle(String title) {
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity != null) {
            try {
                ActionBar actionBar = ((AppCompatActivity) fragmentActivity).getSupportActionBar();
                if (actionBar != null) {
                    actionBar.setTitle(title);
                }
            } catch (ClassCastException cce) {
                cce.printStackTrace();
            }
        }
    }

    /**
     * Caches the row views and makes this fragment their click listener, dispatched by view ID in
     * onClick.
     */
    private void initView(View view) {
        flCollorIndicatorItem = (FrameLayout) view.findViewById(R.id.flCollorIndicatorItem);
        ctvCollorIndicatorItem = (CustomTextView) view.findViewById(R.id.ctvCollorIndicatorItem);
        flVibroSettingItem = (FrameLayout) view.findViewById(R.id.flVibroSettingItem);
        ctvVibroSettingItem = (CustomTextView) view.findViewById(R.id.ctvVibroSettingItem);
        //слушатели
        flCollorIndicatorItem.setOnClickListener(this);
        flVibroSettingItem.setOnClickListener(this);
    }

    private void invalidateView() {
        int vibroCycleAlarm = smartAlarmModel.getVibrationCycles();
        // The cycle count both selects the plural form and fills its placeholder, e.g. 3 cycles
        // gives the plural entry for 3 with 3 substituted.
        ctvVibroSettingItem.setText(getResources()
                .getQuantityString(R.plurals.alarm_vibro_cucle_item,
                        vibroCycleAlarm, vibroCycleAlarm));
        int bracletApiCollor = smartAlarmModel.getColorIndicator();
        // The colour row shows the string AlarmUtil gives for the bracelet colour value held in
        // the model.
        ctvCollorIndicatorItem.setText(AlarmUtil.getUiColorsStringsForBracletApi(bracletApiCollor));
    }


    private void showCollorChooserDialog(int collorIndicator) {
        // The stored value uses the bracelet's colour numbering; it is mapped to the design index
        // so the matching row can be marked as checked.
        int collorChooserIndex = AlarmUtil.mapColorBracletApiToDesign(collorIndicator);
        if (dialogFragment == null) {
            dialogFragment = new ChooseItemDialogV2();
            Bundle sendeddata = new Bundle();

            ArrayList<DialogRowModel> rows = new ArrayList<>();

            DialogRowModel row;

            // One row per UI colour string in order, so a row's position is its design index.
            for (int i = 0; i < AlarmUtil.getUiColorsStrings().length; i++) {
                if (i == collorChooserIndex) {
                    row = new DialogRowModel(AlarmUtil.getUiColorsStrings()[i]);
                    row.setCheckBoxChecked(true);
                } else {
                    row = new DialogRowModel(AlarmUtil.getUiColorsStrings()[i]);
                }
                rows.add(row);
            }

            sendeddata.putParcelable(
                    "data",
                    new DialogModel(
                            "Цвет индикатора",
                            rows, 3));
            sendeddata.putString("namebtnOK", "ПРИМЕНИТЬ");
            dialogFragment.setArguments(sendeddata);
            dialogFragment.setCallback(new IDialogFragment() {
                @Override
                public void doButtonClick2() {
                }

                @Override
                public void doByDismissed() {
                    // Clearing the field on dismissal lets the next tap open a dialog again.
                    dialogFragment = null;
                }

                @Override
                public void doButtonClick1(Object OBJ) {
                    if (dialogFragment != null) {
                        dialogFragment.dismiss();
                    }
                    dialogFragment = null;
                    DialogModel model = (DialogModel) OBJ;
                    // Index 3 is the fallback when no row comes back checked; if several are
                    // checked, the last one wins.
                    int collorIndex = 3;
                    int size = model.getRowsData().size();

                    for (int i = 0; i < size; i++) {

                        DialogRowModel rowTl = model.getRowsData().get(i);
                        if (rowTl.isCheckBoxChecked()) {
                            collorIndex = i;
                        }
                    }
                    // Converts the design index back to the bracelet numbering before storing it,
                    // mirroring the mapping used to preselect the row.
                    smartAlarmModel.setColorIndicator(AlarmUtil.mapColorDesignToBracletApi(collorIndex));
                    invalidateView();
                }
            });
            dialogFragment.show(getActivity().getSupportFragmentManager(), "CollorChooserPereodic");
        }
    }

    private void showVibroCycleDialog(int vibroCycle) {
        if (dialogFragment != null) {
            return;
        }

        // Valid counts are 1 to 20, matching the 20 picker entries; anything else starts the
        // picker at 3, e.g. 0 becomes 3.
        if (vibroCycle <= 0 || vibroCycle >= 21) {
            vibroCycle = 3;
        }

        dialogFragment = new StringPickerDialogFragment();

        final String[] dialogValues;
        dialogValues = new String[20];

        // Entry i is the plural text for i + 1 cycles, so index 0 is 1 cycle and index 19 is 20.
        for (int i = 0; i < dialogValues.length; i++) {
            Resources resources = getResources();
            dialogValues[i] = resources.getQuantityString(R.plurals.alarm_vibro_cucle_item, i + 1, i + 1);
        }

        Bundle arg = new Bundle();

        arg.putStringArray("valueArray", dialogValues);
        // The picker position is zero-based, so a count of 3 selects index 2.
        arg.putInt("curVal", vibroCycle - 1);

        dialogFragment.setArguments(arg);
        dialogFragment.setCallback(new IDialogFragment() {
            @Override
            public void doButtonClick2() {
            }

            @Override
            public void doByDismissed() {
                dialogFragment = null;
            }

            @Override
            public void doButtonClick1(Object OBJ) {
                // The picker returns the chosen text, which is matched back to its entry: the
                // entry at index 4 gives 5 cycles, and an unmatched value leaves the default 3.
                String value = OBJ.toString();
                int res = 3;
                for (int i = 0; i < dialogValues.length; i++) {
                    if (dialogValues[i].equals(value)) {
                        res = i + 1;
                    }
                }
                // The change stays in the model only; it reaches storage when Save is chosen.
                smartAlarmModel.setVibrationCycles(res);
                invalidateView();
            }
        });
        dialogFragment.show(getActivity().getSupportFragmentManager(), "StringPickerPereodic");
    }

}
