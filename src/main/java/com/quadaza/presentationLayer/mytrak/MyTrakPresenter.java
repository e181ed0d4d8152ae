/*
 * Presenter for the main tracking screen. It builds the feature tiles for the sliding-up panel
 * from device type and enabled components, and routes taps on those tiles to screens, help dialogs
 * or popups. It also runs checks that end in dialogs: bracelet replacement, firmware update,
 * questionnaire, privacy agreement and upgrade, plus a daily log cleanup. Most state lives in
 * Prefs flags and timestamps, and day limits compare whole-day numbers since the epoch. Rx chains
 * work on the io scheduler and deliver on the Android main thread, and each view call is skipped
 * when getView returns null.
 */
package com.quadaza.presentationLayer.mytrak;

import android.util.Log;
import android.util.Pair;

import com.quadaza.ControlAccessHelper;
import com.quadaza.application.ValsaRexLifeApplication;
import com.quadaza.application.ValsaRexLifeConsts;
import com.quadaza.application.ValsaRexLifeUtils;
import com.quadaza.archClean.business.formuls.weight.BusinessFormul;
import com.quadaza.archClean.business.globalInteractor.device.BraceletType;
import com.quadaza.archClean.data.storage.otaServerVersion.OtaServerVersionPersistence;
import com.quadaza.archClean.presentation.announcements.router.ModuleTag;
import com.quadaza.controllers.GlobalOperationsCtrl;
import com.quadaza.dataLayer.bleDevice.sender.braclet.SendToBraclet;
import com.quadaza.domainLayer.mytrak.MyTrakRX;
import com.quadaza.domainLayer.questionare.QuestionnaireRX;
import com.quadaza.presentationLayer.AbstractPresenter;
import com.quadaza.presentationLayer.mytrak.models.MyTrakCardWidgetModel;
import com.quadaza.presentationLayer.mytrak.utils.InternetUtils;
import com.quadaza.presentationLayer.questionnaire.announcement_dialog.AnnouncementDialog;
import com.quadaza.ui.fragment.utils.LogWriter;
import com.quadaza.ui.view.sliding_up_panel.models.MyTrakSlidingUpPanelWidgetModel;
import com.test.i_larin.onetrakcore.data.prefs.Prefs;
import com.test.i_larin.onetrakcore.data.remoteconfig.RemoteConfig;
import com.test.i_larin.onetrakutils.valsarex_analytics.EventAnalytics;
import com.test.i_larin.onetrakutils.valsarex_analytics.ValsarexAnalytics;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

class MyTrakPresenter extends AbstractPresenter<MyTrakContract.IMyTrakView> implements MyTrakContract.IMyTrakPresenter {
    /**
     * 24 h × 3600 s × 1000 ms. Dividing an epoch-millis value by this gives a UTC day number, so
     * 86399999 and 0 share day 0 while 86400000 is day 1.
     */
    private static final long DAY_IN_MILLISECONDS = 86400000L;

    private MyTrakTickReceiver mReceiver = new MyTrakTickReceiver();
    /**
     * Emptied by unsubscribeAllLoading without being disposed, so it can still be reused after
     * that call.
     */
    private CompositeSubscription subscription = new CompositeSubscription();
    /**
     * Set through setAnnouncementDialog and read without a null check in
     * showAnnouncementQuestionnaireDialog, so it must be set before that runs.
     */
    private AnnouncementDialog mAnnouncementDialog;


    @Override
    public void changeUsersAgreementConfirmation(final boolean isAgreed) {
        // The call's result is ignored. The empty error handler keeps RxJava 1 from throwing
        // OnErrorNotImplementedException, and doOnError still prints the trace.
        MyTrakRX.changeUsersAgreementConfirmed(isAgreed)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(Throwable::printStackTrace)
                .subscribe(result -> {}, e -> {});
    }

    @Override
    public void checkAccessAndGetCategoryBySlidingUpItem(MyTrakSlidingUpPanelWidgetModel.Type mType) {
        // These flags are read again at tap time with the same sources as getActualWidgetList, so
        // a greyed tile never opens its feature.
        boolean hasSmartAlarmsAvailable = SendToBraclet.isSmartAlarmsAvailable();
        boolean hasWeightAvailable = ControlAccessHelper.checkIfComponentEnabled("WEIGHT");
        boolean hasBloodPressureAvailable = ControlAccessHelper.checkIfComponentEnabled("BLOOD_PRESSURE");
        boolean hasDistanceAvailable = SendToBraclet.isHaveBracelet();
        boolean hasPulseAvailable = getIsPulseEnabled();
        boolean isNotDeviceLife01 = GlobalOperationsCtrl.getBraceletBehaviorId() != BusinessFormul.DeviceBehaviorTypes.LIFE01.getBehaviorId();

        switch (mType) {
            case SMART_ALARM: {
                if (hasSmartAlarmsAvailable) {
                    ValsarexAnalytics.Companion.send(EventAnalytics.TAP_SMART_ALARM_MYTRAK);
                    collapseSlidePanel();
                    openSmartAlarm();
                }
                break;
            }

            case WEIGHT: {
                if (hasWeightAvailable) {
                    collapseSlidePanel();
                    ValsarexAnalytics.Companion.send(EventAnalytics.TAP_WEIGHT_MYTRAK);
                    activityStartForRouter(ModuleTag.WEIGHT);

                }
                break;
            }

            case BLOOD_PRESSURE: {
                if (hasBloodPressureAvailable) {
                    ValsarexAnalytics.Companion.send(EventAnalytics.TAP_PRESSURE_MYTRAK);
                    collapseSlidePanel();
                    openBloodPressure();
                }
                break;
            }

            // Unlike the other gated items, only the analytics event depends on availability here.
            // The panel still collapses and distance handling still runs when no bracelet is
            // present.
            case DISTANCE: {
                if (hasDistanceAvailable) {
                    ValsarexAnalytics.Companion.send(EventAnalytics.TAP_DISTANCE_MYTRAK);

                }
                // On LIFE01 bracelets this shows a popup instead of the distance screen.
                collapseSlidePanelAndOpenDistance(isNotDeviceLife01);
                break;
            }

            case PULSE: {
                if (hasPulseAvailable) {
                    ValsarexAnalytics.Companion.send(EventAnalytics.TAP_PULSE_MYTRAK);
                    collapseSlidePanel();
                    openPulse();
                }
                break;
            }

            // The four scale items are shown only for scale or tonometer devices and always open a
            // help dialog for the matching module, with no access check.
            case SMART_ALARM_FOR_SCALE: {
                openDialogHelp(ModuleTag.SMART_ALARM);
                break;
            }

            case SLEEP_FOR_SCALE: {
                openDialogHelp(ModuleTag.SLEEP);
                break;
            }

            case STEPS_FOR_SCALE: {
                openDialogHelp(ModuleTag.STEPS);
                break;
            }

            case PULSE_ALARM_FOR_SCALE: {
                openDialogHelp(ModuleTag.PULSE);
                break;
            }

            // Glucose has no access check here. Its tile exists only when the remote-config flag
            // is on, and it is always built enabled.
            case GLUCOSE: {
                ValsarexAnalytics.Companion.send(EventAnalytics.MYTRAK_GLUCOSE_TAP);
                collapseSlidePanel();
                activityStartForRouter(ModuleTag.GLUCOSE);
                break;
            }
        }
    }

    @Override
    public void checkAccessAndGetDataForSlidingUpPanel() {
        // Builds the list first and then hands it to the view once for the initial fill.
        // updateSlidingUpPanelWidgets uses the refresh path instead.
        List<MyTrakSlidingUpPanelWidgetModel> actualWidgetList = getActualWidgetList();
        showDataToSlidingUpPanelFromGettingAccess(actualWidgetList);
    }

    @Override
    public void updateSlidingUpPanelWidgets() {
        if (getView() != null) {
            getView().updateWidgets(getActualWidgetList());
        }
    }

    private boolean getIsPulseEnabled() {
        // Always true, so the pulse tile is always enabled and the PULSE tap always opens the
        // pulse screen.
        return true;
    }

    /**
     * Bracelet devices take precedence. They get five tiles in a fixed order, plus glucose when
     * RemoteConfig enables it. Scale or tonometer devices get four greyed help tiles. Any other
     * device yields an empty list.
     */
    private List<MyTrakSlidingUpPanelWidgetModel> getActualWidgetList() {
        var hasSmartAlarmsAvailable = SendToBraclet.isSmartAlarmsAvailable();
        var hasWeightAvailable = ControlAccessHelper.checkIfComponentEnabled("WEIGHT");
        var hasBloodPressureAvailable = ControlAccessHelper.checkIfComponentEnabled("BLOOD_PRESSURE");
        var hasDistanceAvailable = SendToBraclet.isHaveBracelet();
        var hasPulseAvailable = getIsPulseEnabled();

        ArrayList<MyTrakSlidingUpPanelWidgetModel> mLists = new ArrayList<>();
        if (ControlAccessHelper.checkIfComponentEnabled("IS_BRASLET_DEVICE")) {
            mLists.add(new MyTrakSlidingUpPanelWidgetModel(getIconResId("ic_big_smartalarm.png", hasSmartAlarmsAvailable), "Умный будильник", MyTrakSlidingUpPanelWidgetModel.Type.SMART_ALARM));
            mLists.add(new MyTrakSlidingUpPanelWidgetModel(getIconResId("ic_big_weight.png", hasWeightAvailable), "Вес", MyTrakSlidingUpPanelWidgetModel.Type.WEIGHT));
            mLists.add(new MyTrakSlidingUpPanelWidgetModel(getIconResId("ic_big_bp.png", hasBloodPressureAvailable), "Давление", MyTrakSlidingUpPanelWidgetModel.Type.BLOOD_PRESSURE));
            mLists.add(new MyTrakSlidingUpPanelWidgetModel(getIconResId("ic_big_distance.png", hasDistanceAvailable), "Дистанция", MyTrakSlidingUpPanelWidgetModel.Type.DISTANCE));
            mLists.add(new MyTrakSlidingUpPanelWidgetModel(getIconResId("ic_big_pulse.png", hasPulseAvailable), "Пульс", MyTrakSlidingUpPanelWidgetModel.Type.PULSE));

            var hasModuleWithGlucose = RemoteConfig.MODULE_GLUCOSE_ENABLE.getBoolean();
            if (hasModuleWithGlucose) {
                var hasGlucoseAvailable = true;
                mLists.add(new MyTrakSlidingUpPanelWidgetModel(getIconResId("ic_big_glucose_52.png", hasGlucoseAvailable), "Глюкоза", MyTrakSlidingUpPanelWidgetModel.Type.GLUCOSE));
            }

        } else if (ControlAccessHelper.checkIfComponentEnabled("IS_SCALE_DEVICE") ||
                ControlAccessHelper.checkIfComponentEnabled("IS_TONOMETR_DEVICE")) {
            mLists.add(new MyTrakSlidingUpPanelWidgetModel(getIconResId("ic_big_steps.png", false), "Шаги", MyTrakSlidingUpPanelWidgetModel.Type.STEPS_FOR_SCALE));
            mLists.add(new MyTrakSlidingUpPanelWidgetModel(getIconResId("ic_big_sleep.png", false), "Сон", MyTrakSlidingUpPanelWidgetModel.Type.SLEEP_FOR_SCALE));
            mLists.add(new MyTrakSlidingUpPanelWidgetModel(getIconResId("ic_big_smartalarm.png", false), "Умный будильник", MyTrakSlidingUpPanelWidgetModel.Type.SMART_ALARM_FOR_SCALE));
            mLists.add(new MyTrakSlidingUpPanelWidgetModel(getIconResId("ic_big_pulse.png", false), "Пульс", MyTrakSlidingUpPanelWidgetModel.Type.PULSE_ALARM_FOR_SCALE));
        }
        return mLists;
    }

    @Override
    public void checkBraceletIsUpgrade() {
        // The flag is cleared before the dialog is shown, so each upgrade shows the dialog only
        // once.
        final boolean hasUpgradeStatus = Prefs.UPGRATE_STATUS.getBool();
        if (hasUpgradeStatus) {
            Prefs.UPGRATE_STATUS.set(false);
            showUpgradeDialog();
        }
    }

    @Override
    public void checkBraceletStatus() {
        final var braceletStatus = Prefs.BRACER_STATE.getInt();
        final var arePrefsBracerNotifyWasShownToday = Prefs.BRACER_NOTIFY_WAS_SHOWN_TODAY.getBool();

        // Status values 0 and 3 never trigger the dialog, and neither does a dialog already shown
        // since the flag was last reset.
        final boolean emptyStatus = braceletStatus == 0;
        final boolean withinTwoDaysStatus = braceletStatus == 3;

        final var conditionForDisplay = (!emptyStatus) && (!withinTwoDaysStatus) && (!arePrefsBracerNotifyWasShownToday);

        if (conditionForDisplay) {
            // Stores the show time so setBracerNotificationCondition can reset the shown-today
            // flag on a later UTC day.
            Prefs.LAST_NOTIFY_CHANGE_BRACER.set(System.currentTimeMillis());
            Prefs.BRACER_NOTIFY_WAS_SHOWN_TODAY.set(true);
            showDevChangeDialog();
        }

    }

    @Override
    public void checkFirstProfile() {
        final boolean firstProfileSet = Prefs.FIRST_PROFILE_SET.getBool();
        if (firstProfileSet) {
            showAlertDialog();
        }
    }

    @Override
    public void checkIfTimeToQuestionnaire() {
        if (InternetUtils.checkInternetConnection()) {
            // The absolute difference also treats a stored time in the future as due once it is
            // more than the interval away. Nothing here updates TIME_OF_CHECKING_FOR_QUESTION.
            if (Math.abs(Prefs.TIME_OF_CHECKING_FOR_QUESTION.getLong() - Calendar.getInstance().getTimeInMillis()) > ValsaRexLifeConsts.TIME_INTERVAL_FOR_CHECKING_QUESTION) {
                Log.e("qwer", "MyTrakRX.getUsersAgreementConfirmed()");
                // If the agreement is not confirmed, the filter drops the value, so the
                // questionnaire server check never runs and nothing is shown.
                MyTrakRX.getUsersAgreementConfirmed()
                        .filter(isAgreed -> isAgreed)//Показ анкеты возможен только если пользователь согласился с пользовательским соглашением
                        .flatMap((Boolean isAgreed) -> QuestionnaireRX.checkIsHaveQuestion())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(isHaveQuestion -> {
                                    Log.e("qwer", "MyTrakRX.getUsersAgreementConfirmed() isHaveQuestion" + String.valueOf(isHaveQuestion));
                                    if (isHaveQuestion) {
                                        // This is a second gate on the last show time. A question
                                        // that exists is still skipped while the last showing is
                                        // within TIME_INTERVAL_FOR_SHOWING_QUESTION.
                                        if (Math.abs(Prefs.TIME_OF_SHOWING_QUESTION.getLong() - Calendar.getInstance().getTimeInMillis()) > ValsaRexLifeConsts.TIME_INTERVAL_FOR_SHOWING_QUESTION) {
                                            showQuestionnaireDialog();
                                        }
                                    }
                                }, Throwable::printStackTrace);
            }
        }
    }

    @Override
    public void checkOtaUpdate() {
        SendToBraclet.invalidateSender();
        // True when the last notice fell on a different UTC day. The timestamp is written only
        // when a dialog is shown, so days with no update keep rechecking on every call.
        boolean needCheckDate = Prefs.LAST_NOTIFY_UPDATE_OTA.getLong() / DAY_IN_MILLISECONDS != System.currentTimeMillis() / DAY_IN_MILLISECONDS;
        if (needCheckDate) {
            int braceletID = SendToBraclet.braceletsID;
            String mMac = SendToBraclet.getMac();
            Pair<Boolean, Integer> booleanIntegerPair = isHaveFrimware(braceletID, mMac);
            if (booleanIntegerPair.first) {
                Prefs.LAST_NOTIFY_UPDATE_OTA.set(System.currentTimeMillis());
                showOtaUpdateDialog(braceletID, booleanIntegerPair.second);
            }
        }
    }

    /**
     * Returns (true, server version) only when the installed version is nonzero and lower than the
     * server's, for example installed 100 and server 105 gives (true, 105). An installed version
     * that converts to 0 gives (false, server version). Equal, higher or unknown-device cases give
     * (false, null), so callers must check first before using second.
     */
    public Pair<Boolean, Integer> isHaveFrimware(final int deviceId, final String mac) {
        HashMap<Integer, String> actualServerVersionOtas = new OtaServerVersionPersistence().getActualServerVersionOtas();
        /* проверяем v1 or v2 */
        int deviceForSearch = deviceId;
        // SPORT and LIFE05 hardware of type V2 is looked up under the negated id, so id 7 would
        // search key -7. Every other device uses its id as is.
        if (deviceId == BusinessFormul.DeviceBehaviorTypes.SPORT.getBehaviorId() || deviceId == BusinessFormul.DeviceBehaviorTypes.LIFE05.getBehaviorId()) {
            if (new BusinessFormul().getTypeDeviceById(deviceId, mac) == BraceletType.TYPE_V2) {
                deviceForSearch = -deviceId;
            }
        }
        /* проверяем v1 or v2 end */

        if (actualServerVersionOtas.containsKey(deviceForSearch)) {
            String frimwareVersion = SendToBraclet.getFrimwareVersion();
            String actualServerVersionValue = actualServerVersionOtas.get(deviceForSearch);
            BusinessFormul businessFormul = new BusinessFormul();
            int addedFrimware = businessFormul.covertVersionToInt(frimwareVersion);
            int serverFrimware = businessFormul.covertVersionToInt(actualServerVersionValue);
            // A zero installed version is never offered an update, although the server version is
            // still returned.
            if (addedFrimware == 0) {
                return new Pair<>(false, serverFrimware);
            } else if (serverFrimware > addedFrimware) {
                return new Pair<>(true, serverFrimware);
            }
        }
        return new Pair<>(false, null);
    }

    @Override
    public void clearLogs() {
        boolean needCheckDate = false;
        try {
            // Runs at most once per UTC day. The timestamp is written only after clearing
            // succeeds, so a thrown exception leaves it unchanged and the next call tries again.
            needCheckDate = Prefs.LAST_LOG_CLEAR.getLong() / DAY_IN_MILLISECONDS != System.currentTimeMillis() / DAY_IN_MILLISECONDS;
            if (needCheckDate) {
                LogWriter.getInstance().clearLoggerPath(ValsaRexLifeApplication.getContext());
                Prefs.LAST_LOG_CLEAR.set(System.currentTimeMillis());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getUsersAgreementConfirmation() {
        MyTrakRX.getUsersAgreementConfirmed()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                        // Explicit unsubscribe on both terminal events releases this subscriber,
                        // since it is not added to the presenter's subscription.
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        unsubscribe();
                    }

                    @Override
                    public void onNext(Boolean isAgreed) {
                        // Only a false value opens the policy dialog. True values do nothing.
                        if (!isAgreed) {
                            showPrivacyPolicyDialog();
                        }
                    }
                });
    }

    @Override
    public void sendConnectToBracelet() {
        // The busy flag is reset before connect, presumably so a leftover busy state does not
        // block the new connection.
        SendToBraclet.bluetootsBusy = false;
        SendToBraclet.connect();
        //FOR_OTA_INCREMENT_COUNT_AND_SET_TIME
        Integer countConnect = Prefs.BLE_DEVICE_ATER_UPDATE_OTA_COUNT_CONNECTED_DEVICE.getInt();
        Long lastConnectTime = Prefs.BLE_DEVICE_UPDATE_OTA_LAST_TIME.getLong();
        Long absoluteTime = System.currentTimeMillis() - lastConnectTime;
        //FOR_OTA_DEL_CACHE_PREFS
        final int countConnected5 = 5;
        // After at least 5 counted connections and at least one day since the last OTA update
        // time, the GATT cache pref is turned off and the counter stops changing. Otherwise the
        // counter goes up by one and cache cleaning stays on. For example, a count of 4 becomes 5
        // with cleaning on; the next call, 25 h after the update, clears the pref.
        if (countConnect >= countConnected5 && absoluteTime >= DAY_IN_MILLISECONDS) {
            Prefs.BLE_DEVICE_UPDATE_BLE_GATT_CACHE_V3.set(false);
        } else {
            Prefs.BLE_DEVICE_ATER_UPDATE_OTA_COUNT_CONNECTED_DEVICE.set(countConnect + 1);
            SendToBraclet.setCacheCleanService(true);
        }
        //FOR_OTA_DEL_CACHE_PREFS_END
        //FOR_OTA_INCREMENT_COUNT_AND_SET_TIME_END
    }

    public void setAnnouncementDialog(AnnouncementDialog announcementDialog) {
        mAnnouncementDialog = announcementDialog;
    }

    @Override
    public void setBracerNotificationCondition() {
        // Despite the name, this checks for a different UTC day number, not 24 elapsed hours. A
        // notice at 23:59 UTC is reset after 00:00 UTC. It must run before checkBraceletStatus for
        // the once-per-day limit to roll over.
        final boolean reachedOneDay = Prefs.LAST_NOTIFY_CHANGE_BRACER.getLong() / DAY_IN_MILLISECONDS != System.currentTimeMillis() / DAY_IN_MILLISECONDS;
        if (reachedOneDay) {
            Prefs.BRACER_NOTIFY_WAS_SHOWN_TODAY.set(false);
        }

    }

    @Override
    public void setPrefUpdateMyTrakFalse() {
        Prefs.MY_TRAK_UI_UPDATE.set(false);
    }

    @Override
    public void setShouldSyncAndFinishActivity() {
        Prefs.SHOULD_SYNC.set(true);
        finishActivityAfterAlertCancel();
    }

    @Override
    public void setShouldSyncAndRebootStartActivityAfter100Millisecond() {
        Prefs.SHOULD_SYNC.set(true);
        rebootStartActivityAfter100Millisecond();
    }

    @Override
    public void unsubscribeAllLoading() {
        subscription.clear();
    }

    @Override
    public void unsubscribeBle() {
        MyTrakBleManager.unsubscribeAll();
    }

    void showGratefulDialog() {
        if (getView() != null) {
            getView().showGratefulDialog();
        }
    }

    private void rebootStartActivityAfter100Millisecond() {
        if (getView() != null) {
            getView().rebootStartActivityAfter100Millisecond();
        }
    }

    private void activityStartForRouter(ModuleTag moduleTag) {
        if (getView() != null) {
            getView().activityStartForRouter(moduleTag);
        }
    }

    private void collapseSlidePanel() {
        if (getView() != null) {
            getView().collapseSlidePanel();
        }
    }

    /**
     * Collapses the panel in both branches, then picks the distance screen or the popup by device
     * behaviour.
     */
    private void collapseSlidePanelAndOpenDistance(boolean isNotDeviceLife01) {
        collapseSlidePanel();
        if (isNotDeviceLife01) {
            openDistance();
        } else {
            showDistancePopup();
        }
    }

    private void finishActivityAfterAlertCancel() {
        if (getView() != null) {
            getView().finishActivityAfterAlertCancel();
        }
    }

    private int getIconResId(String iconName, boolean isEnabled) {
        // Disabled icons swap the extension for the grey variant, so "ic_big_weight.png" becomes
        // "ic_big_weight_grey.png". The name must contain a dot, because lastIndexOf returns -1
        // otherwise and substring then throws.
        String fixedIconName = isEnabled ? iconName : iconName.substring(0, iconName.lastIndexOf(".")) + "_grey.png";
        return ValsaRexLifeUtils.getImage(ValsaRexLifeApplication.getContext(), fixedIconName);
    }

    private void openBloodPressure() {
        activityStartForRouter(ModuleTag.BLOOD_PRESSURE);
    }

    private void openCaloriesBalance() {
        activityStartForRouter(ModuleTag.CALORIES_BALANCE);
    }

    private void openDailyBurn() {
        activityStartForRouter(ModuleTag.CALORIES_DAYLY_BURN);
    }

    private void openDialogHelp(ModuleTag moduleTag) {
        if (getView() != null) {
            getView().openDialogHelp(moduleTag);
        }
    }

    private void openDistance() {
        MyTrakContract.IMyTrakView view = getView();
        if (view != null) {
            view.openDistance();
        }
    }

    private void openFood() {
        activityStartForRouter(ModuleTag.FOOD_CONSUMED_CALORIES);
    }

    private void openFoodActivity() {
        activityStartForRouter(ModuleTag.FOOD_CONSUMED_CALORIES);
    }

    private void openPulse() {
        activityStartForRouter(ModuleTag.PULSE);
    }

    private void openSleep() {
        activityStartForRouter(ModuleTag.SLEEP);
    }

    private void openSmartAlarm() {
        if (getView() != null) {
            getView().openSmartAlarm();
        }
    }

    private void openSteps() {
        activityStartForRouter(ModuleTag.STEPS);
    }

    private void openWater() {
        activityStartForRouter(ModuleTag.WATER);
    }

    private void openWidgetScreenByType(MyTrakCardWidgetModel.Type mType) {
        switch (mType) {
            case DAILY_BURN: {
                // LIFE01 bracelets take the popup path for daily burn, and all other devices open
                // the daily-burn screen.
                final boolean hasBehaviorIdLife01 = GlobalOperationsCtrl.getBraceletBehaviorId() == BusinessFormul.DeviceBehaviorTypes.LIFE01.getBehaviorId();
                if (hasBehaviorIdLife01) {
                    showBurnCaloriesPopup();
                } else {
                    openDailyBurn();
                }
                break;
            }
            case CALORIC_BALANCE: {
                openCaloriesBalance();
                break;
            }
            case FOOD: {
                openFood();
                break;
            }
            case WATER: {
                openWater();
                break;
            }
            case SLEEP: {
                openSleep();
                break;
            }
            case STEPS: {
                openSteps();
                break;
            }
        }
    }

    private void showAlertDialog() {
        if (getView() != null) {
            getView().showAlertDialog();
        }
    }

    private void showAnnouncementQuestionnaireDialog() {
        if (getView() != null) {
            getView().showAnnouncementQuestionnaireDialog();
            // Registers the questionnaire dialog as the follow-up action of the announcement
            // dialog. This runs only when a view is attached, and needs mAnnouncementDialog to be
            // set already.
            mAnnouncementDialog.setShowingDialog(this::showQuestionnaireDialog);
        }
    }

    private void showBurnCaloriesPopup() {
    }

    private void showDataToSlidingUpPanelFromGettingAccess(List<MyTrakSlidingUpPanelWidgetModel> mLists) {
        if (getView() != null) {
            getView().addDataToRecyclerViewInSlidingUpPanelFromGettingAccess(mLists);
        }
    }

    private void showDevChangeDialog() {
        if (getView() != null) {
            getView().showDevChangeDialog();
        }
    }

    private void showDistancePopup() {
        if (getView() != null) {
            getView().showDistancePopup();
        }
    }

    private void showFunctionUnavailableDialog() {
        if (getView() != null) {
            getView().showFunctionUnavailableDialog();
        }
    }

    private void showOtaUpdateDialog(int braceletID, Integer actualServerSoftVersion) {
        if (getView() != null) {
            getView().showOtaUpdateDialog(braceletID, actualServerSoftVersion);
        }
    }

    private void showPrivacyPolicyDialog() {
        if (getView() != null) {
            getView().showPrivacyPolicyDialog();
        }
    }

    private void showQuestionnaireDialog() {
        if (getView() != null) {
            getView().showQuestionnaireDialog();
        }
    }

    private void showUpgradeDialog() {
        if (getView() != null) {
            getView().showUpgradeDialog();
        }
    }

    private void showWrongBraceletPopup() {
        if (getView() != null) {
            getView().showWrongBraceletPopup();
        }
    }

}
