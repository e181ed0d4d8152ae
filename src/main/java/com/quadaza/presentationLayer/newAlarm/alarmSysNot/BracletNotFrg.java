/*
 * Shows a screen of per-app bracelet notification settings. A checkbox turns each app type on or
 * off, and tapping a row opens the detailed settings for that type. On every start the presenter
 * loads a map of models and returns it through showData. showData keeps any toggles the user
 * already changed, stores the map and writes each model into its checkbox and vibration label.
 * Checkbox changes write straight into that shared map, and the save menu item passes the same map
 * to the presenter before going back. On each resume the screen checks notification-listener
 * access and either asks for it or shows an info dialog until the user opts out.
 */
package com.quadaza.presentationLayer.newAlarm.alarmSysNot;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import com.quadaza.alarmNotificator.AlarmUtil;
import com.quadaza.application.ValsaRexLifeApplication;
import com.quadaza.archClean.business.formuls.weight.BusinessFormul;
import com.quadaza.dataLayer.bleDevice.sender.braclet.SendToBraclet;
import com.quadaza.domainLayer.bracletNotification.BracletNotModel;
import com.quadaza.presentationLayer.newAlarm.alarmSetSysNot.SlarmSetSysNotFrg;
import com.quadaza.presentationLayer.newAlarm.alarmSettingSmartAlarm.SmartAlarmSettingFrg;
import com.quadaza.ui.view.TextView.CustomTextView;
import com.talsanor.onetracklife.R;
import com.test.i_larin.onetrakcore.data.prefs.Prefs;
import com.test.i_larin.onetrakutils.valsarex_analytics.EventAnalytics;
import com.test.i_larin.onetrakutils.valsarex_analytics.EventKeys;
import com.test.i_larin.onetrakutils.valsarex_analytics.ValsarexAnalytics;

import java.util.HashMap;
import java.util.Map;


/**
 * Acts as the click listener for every row, the checked-change listener for every checkbox, and
 * the view the presenter calls back into.
 */
public class BracletNotFrg extends Fragment implements View.OnClickListener, IBracletNot, CompoundButton.OnCheckedChangeListener {
    private static final String TAG = "BracletNot";
    public static final String FRAGMENT_TAG = BracletNotFrg.class.getSimpleName();

    /**
     * Created once per instance in onCreate, attached there and detached in onDestroy.
     */
    private BracletNotPresenter presenter;
    /**
     * Stays false until the first showData has finished. While it is false, checkbox changes send
     * no analytics, so the setChecked calls made by the first invalidateView are not reported as
     * user taps.
     */
    boolean onResume = false;

    ///////////////////////////////////////////////////////////////////////////////////////////
    // -------------- variable ------------------
    private Map<BracletNotModel.AppType, BracletNotModel> bracletNotModels = new HashMap<>();
    ///////////////////////////////////////////////////////////////////////////////////////////

    // -------------- view ------------------
    private CheckBox bracletNotFrg_cb_vk, bracletNotFrg_cb_whatsapp, bracletNotFrg_cb_facebook,
            bracletNotFrg_cb_email, bracletNotFrg_cb_sms, bracletNotFrg_cb_call, bracletNotFrg_cb_telegram, bracletNotFrg_cb_skype;

    private FrameLayout bracletNotFLCal, bracletNotFLWhatsapp, bracletNotFLSms,
            bracletNotFLEmail, bracletNotFLFacebook, bracletNotFLVk, bracletNotFLTelegram, bracletNotFLSkype;

    private CustomTextView bracletNotCTVCal, bracletNotCTVWatsapp, bracletNotCTVSms,
            bracletNotCTVEmail, bracletNotCTVFacebook, bracletNotCTVVk, bracletNotCTVTelegram, bracletNotCTVSkype;
    // -------------- /view ------------------
    // -------------- extra ------------------

    boolean isTelegramSkypeEnabled;
    /**
     * Read once in the constructor, so whether labels start with a color name is fixed for the
     * life of this instance.
     */
    private boolean isHasColorIndicator;
    // -------------- /extra ------------------


    ///////////////////////////////////////////////////////////////////////////////////////////
    // -------------- event  ------------------
    ///////////////////////////////////////////////////////////////////////////////////////////
    public BracletNotFrg() {
        isHasColorIndicator = SendToBraclet.isHasColorIndicator();
    }

    ///////////////////////////////////////////////////////////////////////////////////////////
    // -------------- create and destroy ------------------
    ///////////////////////////////////////////////////////////////////////////////////////////

    public static BracletNotFrg newInstance() {
        return new BracletNotFrg();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Log.d(TAG, "onCreate: ");
        super.onCreate(savedInstanceState);
        // The null check keeps the existing presenter if onCreate runs again on the same instance,
        // while attachView still runs every time.
        if (presenter == null) {
            presenter = new BracletNotPresenter();
        }
        presenter.attachView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_smart_alarm_sys_not, container, false);
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are never invoked, and
        // the save item would not appear.
        setHasOptionsMenu(true);

        // Binds every view field before returning. onViewCreated and all later callbacks
        // dereference these fields without null checks.
        initView(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setActionBarTitle("Звонки и сообщения");

        new BusinessFormul();
        // The Telegram and Skype support flag is queried only after the sender has been
        // invalidated.
        SendToBraclet.invalidateSender();
        isTelegramSkypeEnabled = SendToBraclet.isSupportTelegramSkype();
        // Only the rows are hidden. The TELEGRAM and SKYPE checkboxes still exist, and setCheckBox
        // still fills them if the map holds those types.
        if (isTelegramSkypeEnabled) {
            bracletNotFLTelegram.setVisibility(View.VISIBLE);
            bracletNotFLSkype.setVisibility(View.VISIBLE);
        } else {
            bracletNotFLTelegram.setVisibility(View.GONE);
            bracletNotFLSkype.setVisibility(View.GONE);
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, including the return from a settings fragment through the back
        // stack. The merge in showData keeps this reload from undoing unsaved toggles.
        presenter.getData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because this runs on every resume, coming back from the system settings checks access
        // again and prompts again if it is still off.
        havsNotificationListenerPermission();
        // showAlert needs the permission, so a single resume never shows both the permission
        // dialog and the info dialog.
        showAlert();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void onDestroy() {
        // Once the view is detached, the presenter's isViewAttached check drops any result that
        // arrives late. Clearing the map afterwards leaves nothing for a later save.
        presenter.detachView();
        bracletNotModels.clear();
        super.onDestroy();
    }


    ///////////////////////////////////////////////////////////////////////////////////////////
    // ---------------  логика  -----------------------
    ///////////////////////////////////////////////////////////////////////////////////////////
    public void havsNotificationListenerPermission() {
        Log.d(TAG, "havsNotificationListenerPermission: ");
        // Without listener access the dialog offers two choices: leave this screen, or open the
        // system listener settings.
        if (!weHaveNotificationListenerPermission()) {
            BracletNotFrg me = this;
            new AlertDialog.Builder(getContext())
                    .setTitle("Важное сообщение!")
                    .setMessage("Для работы с системными уведомлениями требуется включить доступ к уведомлениям")
                    .setNegativeButton("Отмена", (d, i) -> {
                        d.dismiss();
                        // Cancelling dismisses the dialog and pops the back stack, which leaves
                        // this screen.
                        me.getActivity().getSupportFragmentManager().popBackStack();
                    })
                    .setPositiveButton("Перейти в настройки", (d, i) -> {
                        // Opens the listener settings. The check in onResume runs again when the
                        // user returns.
                        me.onClickNotificationSettings();
                    })
                    .create().show();
        }
    }


    public void invalidateView() {
        // Only types present in the map are pushed to the views. Rows whose type is missing keep
        // their layout defaults.
        for (Map.Entry<BracletNotModel.AppType, BracletNotModel> elem : bracletNotModels.entrySet()) {
            setCheckBox(elem.getValue());
        }
    }


    ///////////////////////////////////////////////////////////////////////////////////////////
    // --------------- обработка нажатий ---------------------
    ///////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.bracletNotFrg_cb_vk:
                // The analytics event goes out only after the first load, and the value sent is
                // "on" or "off" depending on the new state.
                if (onResume)
                    ValsarexAnalytics.Companion.send(EventAnalytics.TAP_VK_CALLS_MESSAGES_ALARMS, EventKeys.VALUE, "" + (isChecked ? "on" : "off"));
                // Before data loads the map is empty, so a toggle changes only the checkbox. After
                // that it mutates the same model objects that save later sends.
                if (bracletNotModels.containsKey(BracletNotModel.AppType.VK))
                    bracletNotModels.get(BracletNotModel.AppType.VK).setActive(isChecked);
                break;

            case R.id.bracletNotFrg_cb_whatsapp:
                if (onResume)
                    ValsarexAnalytics.Companion.send(EventAnalytics.TAP_WHATSAPP_CALLS_MESSAGES_ALARMS, EventKeys.VALUE, "" + (isChecked ? "on" : "off"));
                if (bracletNotModels.containsKey(BracletNotModel.AppType.WHATSAPP))
                    bracletNotModels.get(BracletNotModel.AppType.WHATSAPP).setActive(isChecked);
                break;

            case R.id.bracletNotFrg_cb_facebook:
                if (onResume)
                    ValsarexAnalytics.Companion.send(EventAnalytics.TAP_FB_CALLS_MESSAGES_ALARMS, EventKeys.VALUE, "" + (isChecked ? "on" : "off"));
                if (bracletNotModels.containsKey(BracletNotModel.AppType.FACEBOOK))
                    bracletNotModels.get(BracletNotModel.AppType.FACEBOOK).setActive(isChecked);
                break;

            case R.id.bracletNotFrg_cb_email:
                if (onResume)
                    ValsarexAnalytics.Companion.send(EventAnalytics.TAP_EMAIL_CALLS_MESSAGES_ALARMS, EventKeys.VALUE, "" + (isChecked ? "on" : "off"));
                if (bracletNotModels.containsKey(BracletNotModel.AppType.EMAIL))
                    bracletNotModels.get(BracletNotModel.AppType.EMAIL).setActive(isChecked);
                break;

            case R.id.bracletNotFrg_cb_sms:
                if (onResume)
                    ValsarexAnalytics.Companion.send(EventAnalytics.TAP_SMS_CALLS_MESSAGES_ALARMS, EventKeys.VALUE, "" + (isChecked ? "on" : "off"));
                if (bracletNotModels.containsKey(BracletNotModel.AppType.SMS))
                    bracletNotModels.get(BracletNotModel.AppType.SMS).setActive(isChecked);
                break;

            // SKYPE and TELEGRAM update their models but send no analytics event, unlike every
            // other case in this switch.
            case R.id.bracletNotFrg_cb_skype:
                if (bracletNotModels.containsKey(BracletNotModel.AppType.SKYPE))
                    bracletNotModels.get(BracletNotModel.AppType.SKYPE).setActive(isChecked);
                break;

            case R.id.bracletNotFrg_cb_telegram:
                if (bracletNotModels.containsKey(BracletNotModel.AppType.TELEGRAM))
                    bracletNotModels.get(BracletNotModel.AppType.TELEGRAM).setActive(isChecked);
                break;

            case R.id.bracletNotFrg_cb_call:
                if (onResume)
                    ValsarexAnalytics.Companion.send(EventAnalytics.TAP_CALL_CALLS_MESSAGES_ALARMS, EventKeys.VALUE, "" + (isChecked ? "on" : "off"));
                if (bracletNotModels.containsKey(BracletNotModel.AppType.CALL))
                    bracletNotModels.get(BracletNotModel.AppType.CALL).setActive(isChecked);
                break;
        }
    }

    /**
     * клик по FramеLayout и по кнопке  - переправим в элемент
     */
    @Override
    public void onClick(View v) {
        // Each row opens the settings screen for its own type. Only the CALL row also sends an
        // analytics event.
        switch (v.getId()) {
            case R.id.bracletNotFLVk:
                showSettingFragment(BracletNotModel.AppType.VK);
                break;

            case R.id.bracletNotFLWhatsapp:
                showSettingFragment(BracletNotModel.AppType.WHATSAPP);
                break;

            case R.id.bracletNotFLFacebook:
                showSettingFragment(BracletNotModel.AppType.FACEBOOK);
                break;

            case R.id.bracletNotFLEmail:
                showSettingFragment(BracletNotModel.AppType.EMAIL);
                break;

            case R.id.bracletNotFLSms:
                showSettingFragment(BracletNotModel.AppType.SMS);
                break;

            case R.id.bracletNotFLCal:
                showSettingFragment(BracletNotModel.AppType.CALL);
                ValsarexAnalytics.Companion.send(EventAnalytics.TAP_CALLS_MESSAGES_ALARMS);
                break;


            case R.id.bracletNotFLSkype:
                showSettingFragment(BracletNotModel.AppType.SKYPE);
                break;

            case R.id.bracletNotFLTelegram:
                showSettingFragment(BracletNotModel.AppType.TELEGRAM);
                break;
        }
    }

    public void onClickNotificationSettings() {
        if (this.getActivity() != null) {
            // The intent is started only while the fragment is attached, because startActivity
            // needs a host activity.
            Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
            startActivity(intent);
        }
    }


    ///////////////////////////////////////////////////////////////////////////////////////////
    // --------------- прочее  ---------------------
    ///////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.smart_alarm_new_alarm_frg_menu, menu);
        // Requires the menu resource to hold at least two items. It makes the second item visible.
        menu.getItem(1).setVisible(true);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case R.id.save:
                if (presenter != null) {
                    // Saves whatever the map holds right now, including toggles made since the
                    // last load.
                    presenter.saveData(bracletNotModels);
                }
                // Goes back right after subscribing the save. The presenter ignores the save's
                // result, so a failure is only logged.
                getActivity().onBackPressed();
                break;
        }
        // Returns false for every item, including save.
        return false;

    }

    public void setCheckBox(BracletNotModel bracletNotModel) {
        // Builds the label as an optional color prefix, then the vibration text, then the plural
        // form for the cycle count. For example, with no color indicator and 2 cycles, the label
        // is the vibration text plus the plural string chosen for 2, with 2 substituted. With a
        // color indicator, the color string and "; " come first.
        int cycle = bracletNotModel.getVibrationCycles();
        String colorIndicator = isHasColorIndicator ? AlarmUtil.getUiColorsStringsForBracletApi(bracletNotModel.getColorIndicator()) + "; " : "";
        String vibroText = colorIndicator + "Вибрация " + getResources().getQuantityString(R.plurals.alarm_vibro_cucle_item, cycle, cycle);
        switch (bracletNotModel.getAppType()) {
            case VK:
                bracletNotFrg_cb_vk.setChecked(bracletNotModel.isActive());
                bracletNotCTVVk.setText(vibroText);
                break;
            case WHATSAPP:
                bracletNotFrg_cb_whatsapp.setChecked(bracletNotModel.isActive());
                bracletNotCTVWatsapp.setText(vibroText);
                break;
            case FACEBOOK:
                bracletNotFrg_cb_facebook.setChecked(bracletNotModel.isActive());
                bracletNotCTVFacebook.setText(vibroText);
                break;
            case EMAIL:
                bracletNotFrg_cb_email.setChecked(bracletNotModel.isActive());
                bracletNotCTVEmail.setText(vibroText);
                break;
            case SMS:
                bracletNotFrg_cb_sms.setChecked(bracletNotModel.isActive());
                bracletNotCTVSms.setText(vibroText);
                break;
            case CALL:
                // For CALL only, 0 cycles means the vibroAlways string instead of a counted
                // plural. The color prefix is still kept.
                if (bracletNotModel.getVibrationCycles() == 0) {
                    bracletNotCTVCal.setText(colorIndicator + getString(R.string.vibroAlways));
                } else {
                    bracletNotCTVCal.setText(vibroText);
                }
                bracletNotFrg_cb_call.setChecked(bracletNotModel.isActive());
                break;
            case TELEGRAM:
                bracletNotFrg_cb_telegram.setChecked(bracletNotModel.isActive());
                bracletNotCTVTelegram.setText(vibroText);
                break;
            case SKYPE:
                bracletNotFrg_cb_skype.setChecked(bracletNotModel.isActive());
                bracletNotCTVSkype.setText(vibroText);
                break;
        }
    }

    /*
    ==============================================================================================
    === работа с базой ===========================================================================
    ==============================================================================================
     */

    @Override
    public void showData(Map<BracletNotModel.AppType, BracletNotModel> bracletNotModels) {
        Log.d(TAG, "showData: " + bracletNotModels.size());
        //чтобы invalidateView не сбрасывал то, что уже переключили галкой
        if (!this.bracletNotModels.isEmpty()) {
            for (Map.Entry<BracletNotModel.AppType, BracletNotModel> model : bracletNotModels.entrySet()) {
                if (this.bracletNotModels.containsKey(model.getKey())) {
                    BracletNotModel currentModel = this.bracletNotModels.get(model.getKey());
                    model.getValue().setActive(currentModel.isActive());
                }
            }
        }
        // Replaces the map reference, so later checkbox changes and the next save work on the
        // freshly loaded model objects.
        this.bracletNotModels = bracletNotModels;
        invalidateView();
        // Set after invalidateView, so the onCheckedChanged calls that its setChecked fires still
        // send no analytics.
        onResume = true;
    }


    /*
    ==============================================================================================
    === служебные методы =========================================================================
    ==============================================================================================
     */
    /**
     * показывем фрагмент настроек для элемента
     */
    public void showSettingFragment(BracletNotModel.AppType eventBraclet) {
        SlarmSetSysNotFrg fragment = SlarmSetSysNotFrg.newInstance(eventBraclet);

        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(com.example.onboarding.R.anim.slide_in_l, com.example.onboarding.R.anim.slide_out_l, com.example.onboarding.R.anim.slide_in_r, com.example.onboarding.R.anim.slide_out_r);
        // Replaces the content of fragment_container and adds the change to the back stack, so
        // Back returns here and onStart reloads the data. The tag used is SmartAlarmSettingFrg's
        // simple name.
        transaction.replace(R.id.fragment_container, fragment, SmartAlarmSettingFrg.class.getSimpleName()).addToBackStack(null).commit();

    }

    /**
     * установить заголовок ActionBar
     */
    protected void setActionBarTitle(String title) {
        // Does nothing when detached, when the host has no support action bar, or when the host is
        // not an AppCompatActivity (that ClassCastException is caught and printed).
        FragmentActivity activity = getActivity();
        if (activity != null) {
            try {
                AppCompatActivity compatActivity = (AppCompatActivity) activity;
                ActionBar actionBar = compatActivity.getSupportActionBar();
                if (actionBar != null) {
                    actionBar.setTitle(title);
                }
            } catch (ClassCastException e) {
                e.printStackTrace();
            }
        }
    }

    /*
    ==============================================================================================
    === работа с view ============================================================================
    ==============================================================================================
     */

    private void initView(View view) {

        // Must run before onViewCreated, which reads the Telegram and Skype frames.
        bracletNotFrg_cb_vk = (CheckBox) view.findViewById(R.id.bracletNotFrg_cb_vk);
        bracletNotFrg_cb_whatsapp = (CheckBox) view.findViewById(R.id.bracletNotFrg_cb_whatsapp);
        bracletNotFrg_cb_facebook = (CheckBox) view.findViewById(R.id.bracletNotFrg_cb_facebook);
        bracletNotFrg_cb_email = (CheckBox) view.findViewById(R.id.bracletNotFrg_cb_email);
        bracletNotFrg_cb_sms = (CheckBox) view.findViewById(R.id.bracletNotFrg_cb_sms);
        bracletNotFrg_cb_call = (CheckBox) view.findViewById(R.id.bracletNotFrg_cb_call);
        bracletNotFrg_cb_telegram = (CheckBox) view.findViewById(R.id.bracletNotFrg_cb_telegram);
        bracletNotFrg_cb_skype = (CheckBox) view.findViewById(R.id.bracletNotFrg_cb_skype);

        bracletNotFLCal = (FrameLayout) view.findViewById(R.id.bracletNotFLCal);
        bracletNotFLWhatsapp = (FrameLayout) view.findViewById(R.id.bracletNotFLWhatsapp);
        bracletNotFLSms = (FrameLayout) view.findViewById(R.id.bracletNotFLSms);
        bracletNotFLEmail = (FrameLayout) view.findViewById(R.id.bracletNotFLEmail);
        bracletNotFLFacebook = (FrameLayout) view.findViewById(R.id.bracletNotFLFacebook);
        bracletNotFLVk = (FrameLayout) view.findViewById(R.id.bracletNotFLVk);
        bracletNotFLTelegram = (FrameLayout) view.findViewById(R.id.bracletNotFLTelegram);
        bracletNotFLSkype = (FrameLayout) view.findViewById(R.id.bracletNotFLSkype);

        bracletNotCTVCal = (CustomTextView) view.findViewById(R.id.bracletNotCTVCal);
        bracletNotCTVWatsapp = (CustomTextView) view.findViewById(R.id.bracletNotCTVWatsapp);
        bracletNotCTVSms = (CustomTextView) view.findViewById(R.id.bracletNotCTVSms);
        bracletNotCTVEmail = (CustomTextView) view.findViewById(R.id.bracletNotCTVEmail);
        bracletNotCTVFacebook = (CustomTextView) view.findViewById(R.id.bracletNotCTVFacebook);
        bracletNotCTVVk = (CustomTextView) view.findViewById(R.id.bracletNotCTVVk);
        bracletNotCTVTelegram = (CustomTextView) view.findViewById(R.id.bracletNotCTVTelegram);
        bracletNotCTVSkype = (CustomTextView) view.findViewById(R.id.bracletNotCTVSkype);

        /// listener and manipulator
        bracletNotFLCal.setOnClickListener(this);
        // Every row frame routes its clicks to onClick, which picks the type by view id.
        bracletNotFLWhatsapp.setOnClickListener(this);
        bracletNotFLSms.setOnClickListener(this);
        bracletNotFLEmail.setOnClickListener(this);
        bracletNotFLFacebook.setOnClickListener(this);
        bracletNotFLVk.setOnClickListener(this);
        bracletNotFLTelegram.setOnClickListener(this);
        bracletNotFLSkype.setOnClickListener(this);

        // Listeners are attached before any data arrives, so the setChecked calls in
        // invalidateView also run onCheckedChanged.
        bracletNotFrg_cb_vk.setOnCheckedChangeListener(this);
        bracletNotFrg_cb_whatsapp.setOnCheckedChangeListener(this);
        bracletNotFrg_cb_facebook.setOnCheckedChangeListener(this);
        bracletNotFrg_cb_email.setOnCheckedChangeListener(this);
        bracletNotFrg_cb_sms.setOnCheckedChangeListener(this);
        bracletNotFrg_cb_call.setOnCheckedChangeListener(this);
        bracletNotFrg_cb_telegram.setOnCheckedChangeListener(this);
        bracletNotFrg_cb_skype.setOnCheckedChangeListener(this);

    }

    /**
     * вывод диалога с галкой, пока пользователь не отключит его показ
     */
    private void showAlert() {
        // Shows the dialog only when listener access is granted and the stored preference still
        // allows it.
        if (weHaveNotificationListenerPermission() && Prefs.SHOULD_SHOW_ALERT_ABOUT_SYSTEM_NOTIFICATIONS.getBool()) {
            DialogWithCheckBox.newInstance(isChecked -> {
                // Stores the inverse of the dialog's checkbox, so ticking it stops the dialog from
                // appearing on later resumes.
                Prefs.SHOULD_SHOW_ALERT_ABOUT_SYSTEM_NOTIFICATIONS.set(!isChecked);
            }).show(getActivity().getSupportFragmentManager(), "DialogWithCheckBox");
        }
    }

    /**
     * Есть ли у нас разрешение на уведомления
     *
     * @return true если есть
     */
    private boolean weHaveNotificationListenerPermission() {
        boolean weHavePermission = false;
        // Reads the enabled listener packages through the application context, not the fragment's.
        // An empty list leaves the result false.
        for (String service : NotificationManagerCompat.getEnabledListenerPackages(ValsaRexLifeApplication.getContext())) {
            Log.d(TAG, "havsNotificationListenerPermission: service=" + service);
            // A substring match rather than equality, so any entry that contains the package name
            // counts as a match.
            if (service.contains(getPackageName())) {
                //found
                weHavePermission = true;
            }
        }
        return weHavePermission;
    }

    private String getPackageName() {
        return "com.talsanor.onetracklife";
    }


}
