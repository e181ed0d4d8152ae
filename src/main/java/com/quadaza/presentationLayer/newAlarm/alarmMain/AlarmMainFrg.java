/*
 * Runs the alarms screen: a list of ordinary alarms plus fixed rows for the smart, water,
 * inactivity and food alarms and for call and message notifications. A presenter is attached in
 * onViewCreated and asked for the sync status. In onStart it is asked for the alarms and the
 * notification data, and it answers through showData, showDataNotification, showProgressBar and
 * the warning methods. smartAlarmsModel is the state these share: switches, dialog actions and
 * list callbacks change it, then hand the changed alarm to presenter.saveAlarm. Each feature row
 * is enabled or hidden by flags fixed when the fragment is created.
 */
package com.quadaza.presentationLayer.newAlarm.alarmMain;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.onboarding.saveliy_view.OnboardingSaveliyView;
import com.example.onboarding.saveliy_view.OnboardingSaveliyViewOwner;
import com.example.onboarding.saveliy_view.SaveliyOwnerType;
import com.example.onboarding.saveliy_view.SaveliyViewForFragment;
import com.quadaza.ControlAccessHelper;
import com.quadaza.dataLayer.bleDevice.sender.braclet.SendToBraclet;
import com.quadaza.presentationLayer.newAlarm.AlarmModelV2;
import com.quadaza.presentationLayer.newAlarm.AlarmsModelV2;
import com.quadaza.presentationLayer.newAlarm.alarmNewAlarm.AlarmNewAlarmFrg;
import com.quadaza.presentationLayer.newAlarm.alarmPeriodicEdit.AlarmPeriodicEditFrg;
import com.quadaza.presentationLayer.newAlarm.alarmSysNot.BracletNotFrg;
import com.quadaza.presentationLayer.newAlarm.dialogs.SmartAlarmTutorialDialog;
import com.quadaza.presentationLayer.newAlarm.smartAlarmEdit.SmartAlarmEditFrg;
import com.quadaza.presentationLayer.newpreferences.additionalOptions.InfoAboutAlarmActivity;
import com.quadaza.ui.view.TextView.CustomTextView;
import com.obletix.dialog.IDialogFragment;
import com.talsanor.onetracklife.R;
import com.test.i_larin.onetrakcore.data.prefs.Prefs;
import com.test.i_larin.onetrakutils.valsarex_analytics.EventAnalytics;
import com.test.i_larin.onetrakutils.valsarex_analytics.EventKeys;
import com.test.i_larin.onetrakutils.valsarex_analytics.ValsarexAnalytics;

import java.lang.ref.WeakReference;

import org.jetbrains.annotations.NotNull;

/**
 * Acts as the view the presenter calls, as the one click and checked-change handler for its rows,
 * and as the owner of the onboarding overlay shown in onViewCreated.
 */
public class AlarmMainFrg extends Fragment implements IAlarmMainView, View.OnClickListener, CompoundButton.OnCheckedChangeListener, OnboardingSaveliyViewOwner {

    /**
     * Built from the simple class name, so it stays the same for every instance and can be used to
     * look this fragment up in a FragmentManager.
     */
    public static final String FRAGMENT_TAG = AlarmMainFrg.class.getSimpleName();

    private static final String TAG = "AlarmMainFrg";
    private FloatingActionButton fabAddOrdinarySmart;
    private AlarmMainAdapter smartAlarmMainAdapter;
    private View viewForRV;
    private RecyclerView rv;
    private SwipeRefreshLayout mSwipeContainer;
    private FrameLayout flForFABMargin;

    //FOOD INFO
    private FrameLayout flFoodAlarmTime;
    private CheckBox cbFoodAlarmIsAvtive;

    //INACTIVE INFO
    private FrameLayout flInActiveAlarmTime;
    private CheckBox cbInActiveAlarmIsAvtive;
    private CustomTextView ctvInActiveAlarmName;
    private LinearLayout lLAppNotification;

    //All Notification
    private ConstraintLayout frameAppNotification;

    //SmartAlarmInfo
    private FrameLayout flSmartAlarmTime;
    private CustomTextView ctvSmartAlarmTime;
    private CustomTextView ctvSmartAlarmLabel;
    private CustomTextView cbSmartAlarmRepeatDays;
    private FrameLayout flSmartAlarmWarning;
    private CheckBox cbSmartAlarmIsAvtive;

    private AlarmMainPresenter presenter;

    //Water
    private FrameLayout flWaterAlarmTime;
    private CheckBox cbWaterAlarmIsAvtive;

    //ComNotification
    private CheckBox checkBoxIsNotificationBraclet;
    private CustomTextView textViewTypeNotification;

    /**
     * Starts as an empty model, so methods that read it before the first showData see its
     * defaults; showData replaces it with the presenter's copy.
     */
    private AlarmsModelV2 smartAlarmsModel = new AlarmsModelV2();

    /**
     * Non-null only while the long-press dialog is open; showSelectDialog returns early in that
     * case, and doByDismissed clears it.
     */
    private AlarmMainDialog dialog;

    /**
     * Counts quick taps on the hidden button in initViews; timeLastPressLafXak holds the time of
     * the previous tap in milliseconds.
     */
    int countPressLafXak = 0;

    /**
     * Worked out once, by field initializers, when the fragment object is built, so they do not
     * change while it lives. Each flag needs both the component check and the matching
     * SendToBraclet check to pass.
     */
    final boolean
            isFoodAlarmEnabled = ControlAccessHelper.checkIfComponentEnabled("FOOD_REMINDER") && SendToBraclet.isFoodAlarmsAvailable(),
            isInActivityAlarmEnabled = ControlAccessHelper.checkIfComponentEnabled("MOVE_REMINDER") && SendToBraclet.isInActiveAlarmsAvailable(),
            isNotificationApp = ControlAccessHelper.checkIfComponentEnabled("NOTIFICATIONS") && SendToBraclet.isNotificationApp(),
            isSmartAlarmEnabled = ControlAccessHelper.checkIfComponentEnabled("SMART_ALARM") && SendToBraclet.isSmartAlarmsAvailable(),
            isWaterAlarmEnabled = ControlAccessHelper.checkIfComponentEnabled("WATER") && SendToBraclet.isWaterAlarmsAvailable();

    long timeLastPressLafXak = 0;
    /**
     * Set by invalidateView as the smart alarm's end time minus its start time; onClick attaches
     * it to the tap event only when it is above zero.
     */
    int timePeriodForAnalytyce = 0;

    /**
     * Given only a weak reference to this fragment, so the overlay does not keep the fragment
     * alive after it is released.
     */
    private OnboardingSaveliyView mOnboardingSaveliyView =  new SaveliyViewForFragment(new WeakReference<>(this), SaveliyOwnerType.ALARMS);

    @NotNull
    @Override
    public OnboardingSaveliyView getOnboardingSaveliyView() {
        return mOnboardingSaveliyView;
    }

    public static AlarmMainFrg newInstance() {
        return new AlarmMainFrg();
    }

    public AlarmMainFrg() {
        // Required empty public constructor
    }

    /**
     * Binds views and click handlers through initViews before initRV builds the list adapter. The
     * swipe listener set there uses the presenter, which is created later in onViewCreated; that
     * is fine because the listener only runs on a later gesture.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ValsarexAnalytics.Companion.logContentView("Notifications List Scene");

        View rootView = inflater.inflate(R.layout.fragment_smart_alarm_main, container, false);

        initViews(rootView);
        initRV(rootView);
        Log.d(TAG, "onCreateView: ");
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The presenter outlives the view, for example while the fragment sits on the back stack,
        // and is reattached to each new view; onDestroyView detaches it.
        if (presenter == null)
            presenter = new AlarmMainPresenter();
        presenter.attachView(this);
        // Posting defers the sync-status request until the view has been attached and laid out.
        view.post(() -> {
            presenter.loadStatusSynchronizedBle();
        });
        mOnboardingSaveliyView.show();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs each time the screen becomes visible, including on return from an editor opened
        // with openFrg, so the list shows what the editor saved.
        presenter.getAllAlarms();
        presenter.getNotificationData();
    }

    @Override
    public void onResume() {
        super.onResume();
        setActionBarTitle(getString(R.string.AlarmMainFrgName));

        // Shows the tutorial once: the flag is cleared right after the dialog is shown, so later
        // resumes skip it.
        if(Prefs.SHOW_START_DIALOG_IN_ALATMS_MAIN_FRG.getBool())
        {
            showSupportDialog();

            Prefs.SHOW_START_DIALOG_IN_ALATMS_MAIN_FRG.set(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView();
    }

    /**
     * Matched in onRequestPermissionsResult; PHONE_PERMISSIONS is the set requested when the
     * notification checkbox is tapped.
     */
    public static final int PERMISSION_REQUEST_CODE = 1993;
    public static final String[] PHONE_PERMISSIONS = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_CALL_LOG,
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.RECEIVE_SMS
    };

    /**
     * Checks only READ_CONTACTS, one of the four phone permissions, and returns true when it is
     * granted.
     */
    public boolean askPermission() {

        Log.d(TAG, "askPermission: ");

        int result = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_CONTACTS);

        return (result == PackageManager.PERMISSION_GRANTED);
    }

    @Override
    public void hideProgressBar() {
        mSwipeContainer.setRefreshing(false);
    }

    @Override
    public void hideWarning() {
        flSmartAlarmWarning.setVisibility(View.GONE);
    }

    /**
     * Shades the smart alarm texts from its active flag: gray5 when active, gray2 when not. The
     * colour is applied only when the smart alarm feature is enabled.
     */
    public void invalidateColor() {

        int color;

        if (smartAlarmsModel.getSmartAlarm().isActive()) {

            //TODO Определиться с цветом
            color = ContextCompat.getColor(getContext(), com.example.onboarding.R.color.gray5);
        } else
            color = ContextCompat.getColor(getContext(), com.example.onboarding.R.color.gray2);
        if(isSmartAlarmEnabled) {
            cbSmartAlarmRepeatDays.setTextColor(color);
            ctvSmartAlarmTime.setTextColor(color);
            ctvSmartAlarmLabel.setTextColor(color);
        }
    }

    /**
     * Each case does nothing when its feature flag is off. Otherwise it logs "on" or "off",
     * changes the flag on the local model and saves that alarm. These listeners are attached in a
     * post from initViews, so later programmatic setChecked calls that change a box, such as those
     * in invalidateView, also arrive here.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.cbFoodAlarmIsAvtive: {
                if (isFoodAlarmEnabled) {
                    ValsarexAnalytics.Companion.send(EventAnalytics.SWITCH_EAT_ALARMS, EventKeys.VALUE, "" + (isChecked ? "on" : "off"));

                    smartAlarmsModel.getFoodAlarm().setActive(isChecked);
                    presenter.saveAlarm(smartAlarmsModel.getFoodAlarm());
                }
                break;
            }
            case R.id.cbInActiveAlarmIsAvtive: {
                if (isInActivityAlarmEnabled) {
                    ValsarexAnalytics.Companion.send(EventAnalytics.SWITCH_WARM_UP_ALARMS, EventKeys.VALUE, "" + (isChecked ? "on" : "off"));

                    Log.d(TAG, "onCheckedChanged: " + isChecked);
                    smartAlarmsModel.getInActivityAlarm().setActive(isChecked);
                    presenter.saveAlarm(smartAlarmsModel.getInActivityAlarm());
                }
                break;
            }
            // Colours are refreshed here because the smart alarm texts depend on its active flag.
            case R.id.cbSmartAlarmIsAvtive: {
                if (isSmartAlarmEnabled) {
                    ValsarexAnalytics.Companion.send(EventAnalytics.SWITCH_SMART_ALARM_ALARMS, EventKeys.VALUE, "" + (isChecked ? "on" : "off"));

                    smartAlarmsModel.getSmartAlarm().setActive(isChecked);
                    presenter.saveAlarm(smartAlarmsModel.getSmartAlarm());
                    invalidateColor();
                }
                break;
            }
            case R.id.cbWaterAlarmIsAvtive: {
                if (isWaterAlarmEnabled) {
                    ValsarexAnalytics.Companion.send(EventAnalytics.SWITCH_WATER_ALARMS, EventKeys.VALUE, "" + (isChecked ? "on" : "off"));

                    smartAlarmsModel.getWaterAlarm().setActive(isChecked);
                    presenter.saveAlarm(smartAlarmsModel.getWaterAlarm());
                }
                break;
            }

        }
    }


    /**
     * Rows whose feature flag is off ignore taps. The notification row has no flag check of its
     * own; its container is hidden in initViews when notifications are off.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.fabAddOrdinarySmart:
                // Opens the editor with the id returned by getDeletedOrdinaryAlarmModelV2, so the
                // new alarm takes that slot.
                openNewOrEditAlarmFrg(smartAlarmsModel.getDeletedOrdinaryAlarmModelV2());
                break;
            case R.id.flFoodAlarmTime: {
                if (isFoodAlarmEnabled) {
                    ValsarexAnalytics.Companion.send(EventAnalytics.TAP_EAT_ALARMS);


                    // The tag gets a type suffix so that the food, inactivity and water editors
                    // each have a distinct tag.
                    openFrg(AlarmPeriodicEditFrg.newInstance(AlarmPeriodicEditFrg.TypeAlarm.FOOD),
                            AlarmPeriodicEditFrg.FRAGMENT_TAG + "FOOD");
                }
                break;
            }
            case R.id.flInActiveAlarmTime: {
                if (isInActivityAlarmEnabled) {
                    ValsarexAnalytics.Companion.send(EventAnalytics.TAP_WARM_UP_ALARMS);

                    openFrg(AlarmPeriodicEditFrg
                                    .newInstance(AlarmPeriodicEditFrg.TypeAlarm.INACTIVE),
                            AlarmPeriodicEditFrg.FRAGMENT_TAG + "INACTIVE");
                }
                break;
            }

            case R.id.flSmartAlarmTime: {

                if (isSmartAlarmEnabled) {
                    if (timePeriodForAnalytyce > 0) {
                        ValsarexAnalytics.Companion.send(EventAnalytics.TAP_SMART_ALARM_ALARMS, EventKeys.PERIOD, timePeriodForAnalytyce + "");
                    } else {
                        ValsarexAnalytics.Companion.send(EventAnalytics.TAP_SMART_ALARM_ALARMS);
                    }

                    openFrg(SmartAlarmEditFrg.newInstance(),
                            SmartAlarmEditFrg.FRAGMENT_TAG);
                }
                break;
            }

            case R.id.flWaterAlarmTime: {
                if (isWaterAlarmEnabled) {
                    ValsarexAnalytics.Companion.send(EventAnalytics.TAP_WATER_ALARMS);

                    openFrg(AlarmPeriodicEditFrg
                                    .newInstance(AlarmPeriodicEditFrg.TypeAlarm.WATTER),
                            AlarmPeriodicEditFrg.FRAGMENT_TAG + "WATTER");
                }
                break;
            }
            case R.id.frameAppNotification:
                ValsarexAnalytics.Companion.send(EventAnalytics.TAP_CALLS_MESSAGES_ALARMS);

                openFrg(BracletNotFrg.newInstance(),
                        BracletNotFrg.FRAGMENT_TAG);
                break;
        }
    }

    /**
     * Reached only through the hidden tap counter in initViews.
     */
    public void openLifeXak() {
        Intent intent = new Intent(getContext(), InfoAboutAlarmActivity.class);
        startActivity(intent);
    }

    /**
     * Updates the local model before saving, so the screen and the saved data agree even before
     * the presenter calls back.
     */
    public void saveModel(AlarmModelV2 model) {

        smartAlarmsModel.updateAlarmModelV2(model);
        presenter.saveAlarm(model);
    }

    /**
     * The model is replaced before the views are refreshed, because both invalidateView and
     * invalidateColor read the field.
     */
    @Override
    public void showData(AlarmsModelV2 model) {

        smartAlarmsModel = model;
        invalidateView();
        invalidateColor();
    }

    @Override
    public void showDataNotification(String type) {
        textViewTypeNotification.setText(type);
    }

    @Override
    public void showProgressBar() {
        mSwipeContainer.setRefreshing(true);
    }

    /**
     * The id is captured before the dialog opens. Delete overwrites that slot, locally and in
     * storage, with a new AlarmModelV2 built from the id alone. On/off flips the passed model in
     * place before saving it.
     */
    public void showSelectDialog(AlarmModelV2 model) {
        int id = model.getId();
        if (dialog != null)
            return;
        dialog = new AlarmMainDialog();
        dialog.setActive(model.isActive());

        dialog.setCallback(new IDialogFragment() {
            @Override
            public void doButtonClick1(Object picked) {

                int clickedViewId = (Integer) picked;

                switch (clickedViewId) {
                    case R.id.dialogSmartAlatmMainDelete:

                        smartAlarmsModel.updateAlarmModelV2(new AlarmModelV2(id));
                        saveModel(new AlarmModelV2(id));
                        invalidateView();
                        break;

                    case R.id.dialogSmartAlatmMainEdit:
                        openNewOrEditAlarmFrg(model.getId());
                        break;
                    case R.id.dialogSmartAlatmMainOffOn:
                        model.setActive(!model.isActive());
                        smartAlarmsModel.updateAlarmModelV2(model);
                        saveModel(model);
                        invalidateView();
                        break;
                }

            }

            @Override
            public void doButtonClick2() {

            }

            @Override
            public void doByDismissed() {
                dialog = null;
            }
        });
        // The same tag, "dialogAbout", is also used by showSupportDialog.
        dialog.show(getFragmentManager(), "dialogAbout");
    }

    /**
     * Открывает диалоговое окно с тем, что такое умный будильник
     */
    public void showSupportDialog() {
        SmartAlarmTutorialDialog dialogFragment = new SmartAlarmTutorialDialog();
        dialogFragment.show(getFragmentManager(), "dialogAbout");
    }

    @Override
    public void showWarning() {
        flSmartAlarmWarning.setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing when the fragment is detached and getActivity is null. If the host is not an
     * AppCompatActivity, the cast throws, the trace is printed and the title is left unchanged.
     */
    protected void setActionBarTitle(String title) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            try {
                ActionBar toolbar = ((AppCompatActivity) activity).getSupportActionBar();
                if (toolbar != null) {
                    toolbar.setTitle(title);
                }
            } catch (ClassCastException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A tap logs the alarm time and opens the editor for that id, and a long press opens the
     * action dialog. An update with repeat flags of 0 has no days chosen, so it is not saved: a
     * toast asks for the days and the editor opens instead.
     */
    private void initRV(View view) {
        rv = view.findViewById(R.id.rvForAlarm);
        rv.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager;
        mLayoutManager = new LinearLayoutManager(getContext());
        rv.setLayoutManager(mLayoutManager);
        smartAlarmMainAdapter = new AlarmMainAdapter();
        rv.setAdapter(smartAlarmMainAdapter);
        smartAlarmMainAdapter.setClickListenerRV(new AlarmMainAdapter.ClickListenerRV() {
            @Override
            public void itemClickListener(AlarmModelV2 model) {

                ValsarexAnalytics.Companion.send(EventAnalytics.TAP_ALARM_ALARMS, EventKeys.TIME, "" + model.getTime());
                openNewOrEditAlarmFrg(model.getId());
            }

            @Override
            public void itemLongClickListener(AlarmModelV2 model) {

                showSelectDialog(model);
            }

            @Override
            public void updateAlarm(AlarmModelV2 alarmModelV2) {
                if (alarmModelV2.getRepeatFlags() == 0) {

                    Toast.makeText(getContext(), "Необходимо заполнить дни", Toast.LENGTH_SHORT).show();
                    openNewOrEditAlarmFrg(alarmModelV2.getId());
                } else {

                    saveModel(alarmModelV2);
                }
            }
        });
    }

    /**
     * Finds the views and wires the row clicks, then applies the feature flags. The smart alarm
     * switch is unchecked and made unclickable. The water row is also greyed and made unclickable.
     * The inactivity and food rows and the notification block are hidden outright.
     */
    private void initViews(View view) {

        fabAddOrdinarySmart = view.findViewById(R.id.fabAddOrdinarySmart);
        fabAddOrdinarySmart.setOnClickListener(this);

        //FOOD
        flFoodAlarmTime = view.findViewById(R.id.flFoodAlarmTime);
        cbFoodAlarmIsAvtive = view.findViewById(R.id.cbFoodAlarmIsAvtive);

        //In Active
        flInActiveAlarmTime = view.findViewById(R.id.flInActiveAlarmTime);
        cbInActiveAlarmIsAvtive = view.findViewById(R.id.cbInActiveAlarmIsAvtive);
        ctvInActiveAlarmName = view.findViewById(R.id.ctvInActiveAlarmName);

        lLAppNotification = view.findViewById(R.id.lLAppNotification);
        frameAppNotification = view.findViewById(R.id.frameAppNotification);

        viewForRV = view.findViewById(R.id.viewForRV);

        flForFABMargin = view.findViewById(R.id.flForFABMargin);

        mSwipeContainer = view.findViewById(R.id.mSwipeContainer);

        //Smart Alarm
        flSmartAlarmTime = view.findViewById(R.id.flSmartAlarmTime);
        flSmartAlarmWarning = view.findViewById(R.id.flSmartAlarmWarning);


        //Water
        flWaterAlarmTime = view.findViewById(R.id.flWaterAlarmTime);

        ctvSmartAlarmTime = view.findViewById(R.id.ctvSmartAlarmTime);
        ctvSmartAlarmLabel = view.findViewById(R.id.ctvSmartAlarmLabel);

        cbSmartAlarmRepeatDays = view.findViewById(R.id.cbSmartAlarmRepeatDays);

        cbSmartAlarmIsAvtive = view.findViewById(R.id.cbSmartAlarmIsAvtive);
        // Pull to refresh sets the stored last-sync time to 0 before asking the presenter for the
        // sync status again.
        mSwipeContainer.setOnRefreshListener(() -> {
            Prefs.TIME_LAST_SYNC_BLE_ALARM.set(0L);
            presenter.loadStatusSynchronizedBle();

        });

        cbWaterAlarmIsAvtive = view.findViewById(R.id.cbWaterAlarmIsAvtive);

        checkBoxIsNotificationBraclet = view.findViewById(R.id.checkBoxIsNotificationBraclet);

        //Notification
        textViewTypeNotification = view.findViewById(R.id.textViewTypeNotification);

        CustomTextView buttonLikeXak = view.findViewById(R.id.fragment_smart_alarm_main_button_like_xak);

        // Ten quick taps in a row open the alarm info screen
        buttonLikeXak.setOnClickListener(view1 -> {
            if (System.currentTimeMillis() - timeLastPressLafXak < 1000) {
                countPressLafXak++;
            } else {
                countPressLafXak = 0;
            }
            timeLastPressLafXak = System.currentTimeMillis();

            if (countPressLafXak == 10)
                openLifeXak();
        });

        //Water
        cbWaterAlarmIsAvtive = view.findViewById(R.id.cbWaterAlarmIsAvtive);

        // CLICKABLE
        flSmartAlarmTime.setOnClickListener(this);
        flWaterAlarmTime.setOnClickListener(this);
        flInActiveAlarmTime.setOnClickListener(this);
        flFoodAlarmTime.setOnClickListener(this);
        frameAppNotification.setOnClickListener(this);

        Log.d(TAG, "initViews: isSmartAlarmEnabled" + isSmartAlarmEnabled);
        if(!isSmartAlarmEnabled) {
            cbSmartAlarmIsAvtive.setChecked(false);
        }
        if(!isSmartAlarmEnabled){
            cbSmartAlarmIsAvtive.setClickable(false);
        }

        if(!isWaterAlarmEnabled) {
            cbWaterAlarmIsAvtive.setChecked(false);
            cbWaterAlarmIsAvtive.setClickable(false);
            ((TextView) view.findViewById(R.id.ctvWaterAlarmName)).setTextColor(ContextCompat.getColor(getContext(), com.example.onboarding.R.color.gray2));
            flWaterAlarmTime.setClickable(false);
        }

        if (isInActivityAlarmEnabled) {
            flInActiveAlarmTime.setVisibility(View.VISIBLE);
        } else {
            flInActiveAlarmTime.setVisibility(View.GONE);
        }

        if (isFoodAlarmEnabled) {
            flFoodAlarmTime.setVisibility(View.VISIBLE);
        } else {
            flFoodAlarmTime.setVisibility(View.GONE);
        }

        if (isNotificationApp) {
            lLAppNotification.setVisibility(View.VISIBLE);
        } else {
            lLAppNotification.setVisibility(View.GONE);
        }

        // Sets the box from the stored preference before any listener is attached, so this first
        // setChecked writes nothing back.
        checkBoxIsNotificationBraclet.setChecked(Prefs.BRACLET_NOT_APPS.getBool());
        // Listener registration is posted so that checked states set up to this point do not reach
        // onCheckedChanged or the preference.
        view.post(() -> {
            cbInActiveAlarmIsAvtive.setOnCheckedChangeListener(this);
            cbFoodAlarmIsAvtive.setOnCheckedChangeListener(this);
            cbSmartAlarmIsAvtive.setOnCheckedChangeListener(this);
            cbWaterAlarmIsAvtive.setOnCheckedChangeListener(this);
            // CheckBox toggles itself before this click listener runs, so the extra toggle undoes
            // the tap until the permission result decides. For example, unchecked, then a tap
            // toggles to checked and back to unchecked, then the request is made; each toggle
            // passes through the listener below and writes the preference.
            checkBoxIsNotificationBraclet.setOnClickListener(view1 -> {
                checkBoxIsNotificationBraclet.toggle();
                requestPermissions(PHONE_PERMISSIONS, PERMISSION_REQUEST_CODE);
            });
            checkBoxIsNotificationBraclet.setOnCheckedChangeListener((buttonView, isChecked) -> {
                Prefs.BRACLET_NOT_APPS.set(isChecked);
            });
            checkBoxIsNotificationBraclet.setChecked(Prefs.BRACLET_NOT_APPS.getBool());
        });
    }

    /**
     * Every requested permission must be granted. For example, results of granted, granted,
     * denied, granted give false, and the box is unchecked. All granted toggles the box and,
     * through its listener, stores the new state. Empty results, as when the request is cancelled,
     * leave the box unchanged.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        boolean out = true;
        if (requestCode == PERMISSION_REQUEST_CODE && grantResults.length > 0) {
            for (int result : grantResults) {
                out &= (result == PackageManager.PERMISSION_GRANTED);
            }
            if (out) {
                checkBoxIsNotificationBraclet.toggle();
            } else {
                checkBoxIsNotificationBraclet.setChecked(false);
            }
        }
    }

    /**
     * Shows the add button only when isAddedOrdinaryAlarm is true, and hides the list container
     * when there are no ordinary alarms. Fixed rows are updated only for enabled features. For
     * example, an end time of 450 and a start time of 420 store 30 for the tap analytics.
     */
    @SuppressLint("RestrictedApi")
    private void invalidateView() {
        if (!smartAlarmsModel.isAddedOrdinaryAlarm())
            fabAddOrdinarySmart.setVisibility(View.GONE);
        else
            fabAddOrdinarySmart.setVisibility(View.VISIBLE);

        if (smartAlarmsModel.getOrdinaryAlarms().size() == 0) viewForRV.setVisibility(View.GONE);
        else viewForRV.setVisibility(View.VISIBLE);
        smartAlarmMainAdapter.setDataset(smartAlarmsModel.getOrdinaryAlarms());

        if(isSmartAlarmEnabled) {
            timePeriodForAnalytyce = smartAlarmsModel.getSmartAlarm().getEndTime() - smartAlarmsModel.getSmartAlarm().getTime();
            ctvSmartAlarmTime.setText(smartAlarmsModel.getSmartAlarm().getTimePeriodForString());
            cbSmartAlarmRepeatDays.setText(smartAlarmsModel.getSmartAlarm().getRepeatDaysForString());
            cbSmartAlarmIsAvtive.setChecked(smartAlarmsModel.getSmartAlarm().isActive());
        }
        if(isWaterAlarmEnabled){
            cbWaterAlarmIsAvtive.setChecked(smartAlarmsModel.getWaterAlarm().isActive());
        }
        if(isInActivityAlarmEnabled){
            cbInActiveAlarmIsAvtive.setChecked(smartAlarmsModel.getInActivityAlarm().isActive());
        }
        if(isFoodAlarmEnabled) {
            cbFoodAlarmIsAvtive.setChecked(smartAlarmsModel.getFoodAlarm().isActive());
        }
    }


    /**
     * Replaces the content of the host's fragment_container and adds the step to the back stack,
     * so Back returns here. This view is destroyed meanwhile, detaching the presenter; on return,
     * onViewCreated and onStart reattach it and reload. getActivity must not be null when this
     * runs.
     */
    private void openFrg(Fragment fragment, String tag) {

        FragmentManager manager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();

        transaction.setCustomAnimations(com.example.onboarding.R.anim.slide_in_l, com.example.onboarding.R.anim.slide_out_l,
                com.example.onboarding.R.anim.slide_in_r, com.example.onboarding.R.anim.slide_out_r);

        transaction.replace(R.id.fragment_container, fragment, tag)
                .addToBackStack(null)
                .commit();
    }

    /**
     * The editor reads the alarm to open from the "SmartAlarmModelID" argument, whether it is an
     * existing alarm's id or the slot chosen by the add button.
     */
    private void openNewOrEditAlarmFrg(int modelID) {

        Fragment fragment = AlarmNewAlarmFrg.newInstance();
        Bundle bundle = new Bundle();

        bundle.putInt("SmartAlarmModelID", modelID);

        fragment.setArguments(bundle);

        openFrg(fragment, AlarmNewAlarmFrg.FRAGMENT_TAG);
    }
}
