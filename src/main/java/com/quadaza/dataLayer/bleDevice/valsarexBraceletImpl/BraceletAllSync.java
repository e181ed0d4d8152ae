/*
 * Coordinates a full bracelet sync. start and getBraceletSyncResponse refresh the sender, then
 * route to the V1 or V2 sync singleton by SendToBraclet.braceletsType, and isRunning reports
 * whether either singleton is active. Helper methods decide which optional commands a sync should
 * send, returning null or -1 when nothing is due: a vibration by the saved mode, user info when
 * the user, height or weight changed after the last user-info sync, and a step target when goals
 * changed after the last target sync. Progress and outcome are shown as notification text. A
 * successful end records times, sends an AllSyncProcess request and notifies the listeners held in
 * the single instance's shared set.
 */
package com.quadaza.dataLayer.bleDevice.valsarexBraceletImpl;

import bolts.Continuation;
import bolts.Task;

import com.example.onboarding.R;
import com.example.onetraktcp.manager.TCPAsyncManager;
import com.example.onetraktcp.models.RequestModel;
import com.quadaza.application.ValsaRexLifeApplication;
import com.quadaza.application.ValsaRexLifePreferences;
import com.quadaza.archClean.business.globalInteractor.device.BraceletType;
import com.quadaza.archClean.business.validate.DefaultData;
import com.quadaza.controllers.GlobalOperationsCtrl;
import com.quadaza.dataLayer.Data;
import com.quadaza.dataLayer.bleDevice.getterCMD.CMDCreater;
import com.quadaza.dataLayer.bleDevice.valsarexBraceletImpl.braceletV1AllSync.BraceletV1AllSync;
import com.quadaza.dataLayer.bleDevice.valsarexBraceletImpl.braceletVersion2AllSync.BraceletV2AllSync;
import com.quadaza.dataLayer.bleDevice.valsarexBraceletImpl.braceletVersion2AllSync.ResponseSync;
import com.quadaza.dataLayer.bleDevice.valsarexNewBraceletImpl.CMDSetPersonalInformation3;
import com.quadaza.dataLayer.bleDevice.sender.braclet.SendToBraclet;
import com.quadaza.dataLayer.server.api.valsarexApi.operations.AllSyncProcess;
import com.quadaza.dataLayer.storage.usage.device.ModelDeviceInfo;
import com.quadaza.domainLayer.goals.models.GoalModel;
import com.quadaza.domainLayer.goals.models.GoalTypes;
import com.quadaza.domainLayer.user.GetLastHeightWeightUC;
import com.quadaza.domainLayer.user.models.ActualUserState;
import com.quadaza.domainLayer.user.models.WeightHeightHistory;
import com.quadaza.models.User;
import com.quadaza.rxble.connection.cmd.braclet.CmdBraceletBaseObject;
import com.quadaza.ui.fragment.utils.BraceletVibro;
import com.quadaza.ui.fragment.utils.Logs;
import com.test.i_larin.onetrakcore.data.prefs.Prefs;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;

import timber.log.Timber;

public class BraceletAllSync {

    private static final String TAG = "BraceletAllSync";
    public final static long MIN_TIME_BETWEEN_SYNC_IN_MIN = 10;
    /**
     * Created eagerly and returned by getInstance; the private constructor prevents other
     * instances.
     */
    private final static BraceletAllSync INSTANCE = new BraceletAllSync();

    /**
     * This is a set view over a ConcurrentHashMap, so listeners are unique by equals and hashCode,
     * and iterating while the set changes does not throw ConcurrentModificationException. Adds,
     * removes and the notify loop still lock on the set itself.
     */
    private final Set<BraceletAllSyncEvents> braceletAllSyncEventsSet = Collections.newSetFromMap(new ConcurrentHashMap<>());

    private BraceletAllSync() {}

    /**
     * Returns the steps goal's target when any current goal changed after
     * LAST_SYNC_BRACER_TARGET_STEPS and a firmware version longer than one character is stored;
     * otherwise it returns -1. lastChanged is the newest change time over all non-null goals, not
     * only the steps goal. With several STEPS goals the last one wins, and with none the result is
     * 0. Example: goals changed at 2000 and 5000, last sync 3000, steps target 8000 gives 8000; a
     * last sync of 6000 gives -1.
     */
    public static int createCmdSetTargetStepsObjectIfNeed() {
        final List<GoalModel> list = Data.goals().getCurrentGoals();
        int targetSteps = 0;
        long lastChanged = 0;
        for (final GoalModel model : list) {
            if (model != null) {
                lastChanged = Math.max(lastChanged, model.getTimeChanged());
                if (model.getType() == GoalTypes.STEPS)
                    targetSteps = model.getTargetData();
            }
        }
        final String firmWareVersion = Prefs.BLE_DEVICE_FW_VERSION.getStr();

        if (lastChanged > Prefs.LAST_SYNC_BRACER_TARGET_STEPS.getLong() && firmWareVersion != null && firmWareVersion.length() > 1) {
            return targetSteps;
        }

        return -1;
    }

    public static BraceletAllSync getInstance() {
        return INSTANCE;
    }

    /**
     * Runs only after GetLastHeightWeightUC succeeds; if that task fails or is cancelled,
     * onSuccessTask skips this step and passes the outcome on. The state is built from Data.user()
     * and the User singleton rather than from the previous task's result, and isMain is filled
     * from isMale.
     */
    public static Task<ActualUserState> getUserStateTask() {
        return GetLastHeightWeightUC
                .getMainTask()
                .onSuccessTask(new Continuation<WeightHeightHistory, Task<ActualUserState>>() {
                    @Override
                    public Task<ActualUserState> then(final Task<WeightHeightHistory> task) {

                        final WeightHeightHistory weightHeightHistory = Data.user().getLastWeightAndHeight();
                        final ActualUserState actualUserState = new ActualUserState();
                        actualUserState.setWeightHeightHistory(weightHeightHistory);
                        actualUserState.setIsMain(User.getInstance().isMale());
                        actualUserState.setAge(User.getInstance().getAge());
                        actualUserState.setStrideLengths(User.getInstance().getStrideLengths());
                        return Task.forResult(actualUserState);
                    }
                });
    }

    /**
     * Stores the version that createCmdSetTargetStepsObjectIfNeed checks, records it in the device
     * info for the current bracelet MAC, and raises the flag saying the server needs the version.
     */
    public static void saveBraceletFirmWareVersionTask(final String currentFirmVersion) {
        Logs.e("Firmware", "ver: " + currentFirmVersion);
        Prefs.BLE_DEVICE_FW_VERSION.set(currentFirmVersion);
        ModelDeviceInfo.setModelDeviceInfo(SendToBraclet.getMac(), currentFirmVersion, 0, 0);
        Prefs.IS_SET_FIRMWARE_VER_TO_SERVER_NEEDED.set(true);
    }

    /**
     * Returns true only for a non-null listener that was not already registered.
     */
    public boolean addBraceletAllSyncEventsListener(final BraceletAllSyncEvents listener) {
        if (listener != null) {
            synchronized (braceletAllSyncEventsSet) {
                return braceletAllSyncEventsSet.add(listener);
            }
        } else {
            return false;
        }
    }

    /**
     * Stores the sync time, shows the done text, stamps the device info with the current time and
     * a null version, then queues the AllSyncProcess request. Listeners are called last while the
     * set lock is held. The lock is reentrant, so a listener that removes itself on the same
     * thread does not block.
     */
    public void callToBraceletAllSyncEndSuccessful() {

        ValsaRexLifePreferences.setLastSyncBracer(System.currentTimeMillis());
        GlobalOperationsCtrl.changeNotificationAlert(ValsaRexLifeApplication.getContext().getResources().getString(R.string.notification_message_done));
        ModelDeviceInfo.setModelDeviceInfo(SendToBraclet.getMac(), null, 0, System.currentTimeMillis());

        final RequestModel space = new RequestModel(new AllSyncProcess());
        TCPAsyncManager.INSTANCE.sendRequest(space);

        synchronized (braceletAllSyncEventsSet) {
            for (final BraceletAllSyncEvents event : braceletAllSyncEventsSet) {
                if (event != null) {
                    event.braceletAllSyncEndSuccessful();
                }
            }
        }
    }

    /**
     * Only swaps the notification to the error text; no listener is called and no sync time is
     * stored.
     */
    public void callToBraceletAllSyncStopWihtError() {
        GlobalOperationsCtrl.changeNotificationAlert(
                ValsaRexLifeApplication.getContext().getResources().getString(R.string.notification_error_data_sync)
        );
    }

    /**
     * Shows the general update-data text; the int overload shows the dated per-day text instead.
     */
    public void callToBraceletAllSyncUpdateData() {
        GlobalOperationsCtrl.changeNotificationAlert(ValsaRexLifeApplication.getContext().getResources().getString(R.string.notification_message_update_data));
    }

    /**
     * Appends to the sync text the date numOfSyncDay days before now, formatted as two-digit day,
     * dot, two-digit month. Calendar.add rolls back across month and year boundaries, and 0 gives
     * today.
     */
    public static String createMetricSyncMessage(int numOfSyncDay) {
        final SimpleDateFormat formatter = new SimpleDateFormat("dd.MM");
        final Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -numOfSyncDay);
        return ValsaRexLifeApplication.getContext().getResources().getString(R.string.notification_message_sync) + " " + formatter.format(calendar.getTime());
    }

    public void callToBraceletAllSyncUpdateData(int numOfSyncDay) {
        GlobalOperationsCtrl.changeNotificationAlert(createMetricSyncMessage(numOfSyncDay));
    }

    public void callToBraceletAllSyncUpdateDataPulse() {
        GlobalOperationsCtrl.changeNotificationAlert(ValsaRexLifeApplication.getContext().getResources().getString(R.string.notification_message_update_data_pulse));
    }

    /**
     * Treats the saved BRACELET_VIBRO_TYPE as a BraceletVibro ordinal. Negative values fall back
     * to ordinal 0, and an ordinal past the last constant throws ArrayIndexOutOfBoundsException.
     * ALWAYS gives a new CmdBraceletVibro, FIRST_CONNECTION gives a vibro command unless one was
     * already tried today, and any other mode gives null.
     */
    public CmdBraceletBaseObject createBraceletVibroIfNeed() {

        int vibroType = Prefs.BRACELET_VIBRO_TYPE.getInt();

        if (vibroType < 0) {
            vibroType = 0;
        }

        switch (BraceletVibro.values()[vibroType]) {
            case ALWAYS:
                Timber.tag(TAG).d("Всегда Вибрировать");
                return new CmdBraceletVibro();
            case FIRST_CONNECTION:
                Timber.tag(TAG).d("Вибрировать один раз в день............................");
                // сравниваем номера суток (86400000 мс в сутках)
                final long lastVibroTimeDay = Prefs.BRACER_VIBRO_LAST_TRY.getLong() / 86400000L;
                // Integer division counts whole days since the epoch in UTC, so the day changes at
                // UTC midnight rather than local midnight; for example, 90000000 ms is day 1.
                // BRACER_VIBRO_LAST_TRY is only read here, so the once-a-day rule holds only if it
                // is updated after each vibration.
                final long currentTimeDay = System.currentTimeMillis() / 86400000L;
                if (lastVibroTimeDay == currentTimeDay) {
                    Timber.tag(TAG).d("Вибрировать один раз в день сегодня вибрировал");
                    return null;
                } else {
                    Timber.tag(TAG).d("Вибрировать один раз в день сегодня невибрировал");
                    return CMDCreater.getCMDVibro();
                }
            default:
                Timber.tag(TAG).d("Не вибрировать");
                return null;
        }
    }

    /**
     * Builds a CmdSetUserInfo from the latest weight and height and the User singleton when a
     * change is newer than LAST_SYNC_BRACER_USER_INFO, and returns null otherwise. It calls
     * getChangeTime and getValue unguarded, so anything they throw reaches the caller, whereas the
     * V2 variant catches such failures and uses defaults.
     */
    public CmdBraceletBaseObject getSetUserInfoCmdIfHaveReason() {
        final WeightHeightHistory weightHeightHistory = Data.user().getLastWeightAndHeight();

        final ActualUserState actualUserState = new ActualUserState();
        actualUserState.setWeightHeightHistory(weightHeightHistory);
        actualUserState.setIsMain(User.getInstance().isMale());
        actualUserState.setAge(User.getInstance().getAge());
        actualUserState.setStrideLengths(User.getInstance().getStrideLengths());

        final WeightHeightHistory currentWeightHeightHistory = actualUserState.getWeightHeightHistory();

        final long lastUserChangeTime = User.getInstance().getChanged();

        final long lastHeightChangeTime = currentWeightHeightHistory.getHeight().getChangeTime();

        final long lastWeightChangeTime = currentWeightHeightHistory.getWeight().getChangeTime();

        final long oldTime = Prefs.LAST_SYNC_BRACER_USER_INFO.getLong();

        // The comparisons are strictly greater, so a change time equal to the stored sync time
        // does not count. Example: sync time 100 with user 50, height 50 and weight 150 gives
        // true.
        boolean reason = lastUserChangeTime > oldTime || lastHeightChangeTime > oldTime || lastWeightChangeTime > oldTime;

        if (reason) {
            return new CmdSetUserInfo(actualUserState.isMain(),
                    actualUserState.getAge(),
                    currentWeightHeightHistory.getHeight().getValue(),
                    currentWeightHeightHistory.getWeight().getValue(),
                    actualUserState.getStrideLengths());
        } else {
            return null;
        }
    }

    /**
     * Applies the same change test as getSetUserInfoCmdIfHaveReason but builds
     * CMDSetPersonalInformation3 and tolerates read failures. A change time that cannot be read
     * stays 0, and a failed age, height or weight read is logged and replaced by the DefaultData
     * value.
     */
    public CmdBraceletBaseObject getSetUserInfoCmdIfHaveReasonFromBracletV2() {

        Timber.tag("BraceletV2AllSync").d("getSetUserInfoCmdIfHaveReasonFromBracletV2: ");
        final WeightHeightHistory weightHeightHistory = Data.user().getLastWeightAndHeight();

        final ActualUserState actualUserState = new ActualUserState();
        actualUserState.setWeightHeightHistory(weightHeightHistory);
        actualUserState.setIsMain(User.getInstance().isMale());
        actualUserState.setAge(User.getInstance().getAge());
        actualUserState.setStrideLengths(User.getInstance().getStrideLengths());

        final WeightHeightHistory currentWeightHeightHistory = actualUserState.getWeightHeightHistory();

        final long lastUserChangeTime = User.getInstance().getChanged();

        // A zero default never triggers an update on its own as long as the stored sync time is
        // not negative.
        long lastHeightChangeTime = 0;
        long lastWeightChangeTime = 0;

        try {

            lastHeightChangeTime = currentWeightHeightHistory.getHeight().getChangeTime();
            lastWeightChangeTime = currentWeightHeightHistory.getWeight().getChangeTime();

        } catch (Exception e) {
            // оставляем уже прочитанные значения
        }

        final long oldTime = Prefs.LAST_SYNC_BRACER_USER_INFO.getLong();

        boolean reason = lastUserChangeTime > oldTime || lastHeightChangeTime > oldTime || lastWeightChangeTime > oldTime;

        if (reason) {

            // Each value is read in its own try block, so one failure falls back to its default
            // without discarding the other values.
            int age = 0;

            try {
                age = actualUserState.getAge();
            } catch (Exception e) {
                Timber.tag("BraceletAllSync").e(e, "weightHeightHistory.getWeight().getValue():  СИНКА С БРАСЛЕТОМ ПОЛУЧЕНИЕ ПЕРСОНАЛЬНЫХ ДАННЫХ");
                age = new DefaultData().getDefaultAge();
            }


            float height = 0.0f;

            try {
                height = currentWeightHeightHistory.getHeight().getValue();
            } catch (Exception e) {
                Timber.tag("BraceletAllSync").e(e, "weightHeightHistory.getHeight().getValue  СИНКА С БРАСЛЕТОМ ПОЛУЧЕНИЕ ПЕРСОНАЛЬНЫХ ДАННЫХ");
                height = new DefaultData().getDefaultHeight();
            }

            float weight = 0.0f;

            try {
                weight = currentWeightHeightHistory.getWeight().getValue();
            } catch (Exception e) {
                Timber.tag("BraceletAllSync").e(e, "weightHeightHistory.getWeight().getValue();  СИНКА С БРАСЛЕТОМ ПОЛУЧЕНИЕ ПЕРСОНАЛЬНЫХ ДАННЫХ");
                weight = new DefaultData().getDefaultWeight();
            }

            int strideLengths = actualUserState.getStrideLengths();
            boolean isMale = actualUserState.isMain();

            Timber.tag("BraceletV2AllSync").d("getSetUserInfo    Age()" + age + "Height" + height + "Weight" + weight);

            return new CMDSetPersonalInformation3(
                    isMale,
                    age,
                    height,
                    weight,
                    strideLengths
            );

        } else {
            return null;
        }
    }

    /**
     * True while either sync singleton reports running, whatever the current bracelet type is.
     */
    public boolean isRunning() {
        return BraceletV1AllSync.getInstance().isRunning() || BraceletV2AllSync.getInstance().isRunning();
    }

    /**
     * Returns false for null or for a listener that was not registered.
     */
    public boolean removeBraceletAllSyncEventsListener(final BraceletAllSyncEvents listener) {
        if (listener != null) {
            synchronized (braceletAllSyncEventsSet) {
                return braceletAllSyncEventsSet.remove(listener);
            }
        } else {
            return false;
        }
    }

    /**
     * braceletsType is checked only after SendToBraclet.invalidateSender() has run. The first
     * branch only logs the type, and the second starts the matching sync. An unknown type yields
     * an Observable that errors with a message-less RuntimeException rather than throwing.
     */
    public Observable<ResponseSync> start(boolean isFirstSync) {
        SendToBraclet.invalidateSender();
        if (SendToBraclet.braceletsType == BraceletType.TYPE_V1) {
            Timber.tag("BraceletAllSync").d("BraceletV1AllSync start: TypeBraclet.V1");

        } else if (SendToBraclet.braceletsType == BraceletType.TYPE_V2) {

            Timber.tag("BraceletAllSync").d("BraceletV2AllSync start: TypeBraclet.V2");

        }

        if (SendToBraclet.braceletsType == BraceletType.TYPE_V1) {
            return BraceletV1AllSync.getInstance().start(isFirstSync);
        } else if (SendToBraclet.braceletsType == BraceletType.TYPE_V2) {
            return BraceletV2AllSync.getInstance().start(isFirstSync);
        } else {
            return Observable.error(new RuntimeException());
        }
    }

    /**
     * Uses the same refresh and dispatch as start but returns the matching sync's response stream
     * without starting a sync.
     */
    public Observable<ResponseSync> getBraceletSyncResponse() {

        SendToBraclet.invalidateSender();
        if (SendToBraclet.braceletsType == BraceletType.TYPE_V1) {

            return BraceletV1AllSync.getInstance().getResponse();

        } else if (SendToBraclet.braceletsType == BraceletType.TYPE_V2) {

            return BraceletV2AllSync.getInstance().getResponse();

        }

        return Observable.error(new RuntimeException());
    }


    /**
     * Called only by callToBraceletAllSyncEndSuccessful; errors and progress are not reported
     * through this interface.
     */
    public interface BraceletAllSyncEvents {
        void braceletAllSyncEndSuccessful();
    }
}
