/*
 * Saves edited profile data and then pushes it onward. saveUser turns the user into
 * content-provider operations chosen by the three change flags given to the constructor, writes
 * linked accounts and applies the batch. It then promotes a temporary avatar image and makes a
 * blurred copy. After that it marks the user singleton changed, sends user info to a first-version
 * bracelet and queues a full sync request over TCP. The bracelet step runs asynchronously once the
 * user state task completes, and the two nearest-start-time helpers are independent searches over
 * a list.
 */
package com.quadaza.ui.fragment.utils;

import android.content.ContentProviderOperation;
import android.content.Context;
import android.content.OperationApplicationException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.RemoteException;
import android.util.Log;

import bolts.Continuation;
import bolts.Task;

import com.crashlytics.android.Crashlytics;
import com.example.onetraktcp.manager.TCPAsyncManager;
import com.example.onetraktcp.models.RequestModel;
import com.quadaza.application.ValsaRexLifeUtils;
import com.quadaza.application.utils.blur.Blur;
import com.quadaza.archClean.business.globalInteractor.device.BraceletType;
import com.quadaza.archClean.presentation.sleep.sleep_settings.SleepAutoSettingsModel;
import com.quadaza.dataLayer.Data;
import com.quadaza.dataLayer.bleDevice.valsarexBraceletImpl.BraceletAllSync;
import com.quadaza.dataLayer.bleDevice.valsarexBraceletImpl.CmdSetUserInfo;
import com.quadaza.dataLayer.bleDevice.sender.braclet.SendToBraclet;
import com.quadaza.dataLayer.server.api.valsarexApi.operations.AllSyncProcess;
import com.quadaza.dataLayer.storage.api.sqLite.contract.user.HeightValuesContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.user.UserAccounts;
import com.quadaza.dataLayer.storage.api.sqLite.contract.user.UserContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.user.WeightValuesContract;
import com.quadaza.domainLayer.user.models.ActualUserState;
import com.quadaza.models.User;
import com.quadaza.models.UserAccountModel;
import com.test.i_larin.onetrakcore.data.prefs.Prefs;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public class ProfileSaver {
    private final static String TAG = "ProfileSaver";

    /**
     * Supplies the content resolver in saveUser and the context for Blur in saveBlurAvatar.
     */
    Context context;

    long dateOfChange = 1;
    /**
     * Each flag decides whether saveUser adds its operation: a profile update, a weight insert or
     * a height insert.
     */
    private boolean isProfileChange = false;
    private boolean isGrowthChanged = false;
    private boolean isWeightChanged = false;
    private User currentUser = null;

    public ProfileSaver(Context context, boolean isProfileChange, boolean isGrowthChanged, boolean isWeightChanged) {
        this.context = context;
        this.isProfileChange = isProfileChange;
        this.isGrowthChanged = isGrowthChanged;
        this.isWeightChanged = isWeightChanged;
    }

    public void setDateOfChange(long dateOfChange) {
        this.dateOfChange = dateOfChange;
    }

    private boolean isNewUser = false;

    public void saveUser(final User user) {
        // Read from the singleton before anything is saved, so a stored growth of 0 marks the user
        // as new at the moment of this call.
        isNewUser = User.getInstance().getGrowth() == 0;
        try {
            Calendar calendar = Calendar.getInstance();
            ValsaRexLifeUtils.createKey(calendar.get(Calendar.YEAR), (calendar.get(Calendar.MONTH) + 1), calendar.get(Calendar.DAY_OF_MONTH), 0);
            ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();


            if (isProfileChange) {
                Log.d(TAG, "saveUser: ");
                SleepAutoSettingsModel automaticSleepMode = Data.user().getAutomaticSleepMode();
                // The stored sleep window is compared crosswise, sleep end against the user's day
                // start and sleep start against day end. A change to either day boundary therefore
                // clears the updated flag.
                if (automaticSleepMode.getSleepEndMinute() != user.getStatDay() || automaticSleepMode.getSleepStartMinute() != user.getEndDay()) {
                    Prefs.AUTOMATIC_SLEEP_MODE_UPDATED.set(false);
                }


                // Built without a selection, so the provider behind this URI decides which rows
                // change. CHANGED here is the utility's GMT time, unlike the millisecond stamp
                // used for accounts.
                ops.add(ContentProviderOperation
                        .newUpdate(UserContract.getContentURI())
                        .withValue(UserContract.Contract.NAME.name(), user.getName())
                        .withValue(UserContract.Contract.LAST_NAME.name(), user.getSecondName())
                        .withValue(UserContract.Contract.MIDDLE_NAME.name(), user.getFatherName())
                        .withValue(UserContract.Contract.BIRTHDAY.name(), user.getBirthday())
                        .withValue(UserContract.Contract.EMAIL.name(), user.getEmail())
                        .withValue(UserContract.Contract.IS_MALE.name(), user.isMale())
                        .withValue(UserContract.Contract.PHOTO_PATH.name(), user.getPhotoPath())
                        .withValue(UserContract.Contract.BMR_ID.name(), user.getActivityType().getNum())
                        .withValue(UserContract.Contract.ACTIVITY_TYPE.name(), user.getActivityType().name())
                        .withValue(UserContract.Contract.CHANGED.name(), ValsaRexLifeUtils.getCurrentTimeInGmt())
                        .withValue(UserContract.Contract.COUNTRY.name(), user.getCountryDataModel().getTitle())
                        .withValue(UserContract.Contract.COUNTRY_ID.name(), user.getCountryDataModel().getId())
                        .withValue(UserContract.Contract.CITY.name(), user.getCityDataModel().getTitle())
                        .withValue(UserContract.Contract.CITY_ID.name(), user.getCityDataModel().getId())
                        .withValue(UserContract.Contract.TELEPHONE.name(), user.getTelephoneNumber())
                        .withValue(UserContract.Contract.NEWS_SUBSCRIPTION.name(), user.subscribedOnNews())
                        .withValue(UserContract.Contract.DIABETIC.name(), user.isDiabet())
                        .withValue(UserContract.Contract.START_DAY.name(), user.getStatDay())
                        .withValue(UserContract.Contract.END_DAY.name(), user.getEndDay())
                        .withValue(UserContract.Contract.DAY_MODE_CHANGED.name(), user.getDayModeChanged())
                        .withValue(UserContract.Contract.NICK_NAME.name(), user.getNickName())
                        .build());
                Crashlytics.setUserEmail(user.getEmail());
            }
            if (isWeightChanged) {
                // Weight and height are added as new history rows rather than updates, and each
                // row is stamped with the current time as its start.
                ops.add(ContentProviderOperation
                        .newInsert(WeightValuesContract.getContentURI())
                        .withValue(WeightValuesContract.Contract.VALUE.name(), user.weight)
                        .withValue(WeightValuesContract.Contract.TIMESTUMP_START.name(), System.currentTimeMillis())
                        .withValue(WeightValuesContract.Contract.CHANGED.name(), ValsaRexLifeUtils.getCurrentTimeInGmt())
                        .build());
            }

            if (isGrowthChanged) {
                ops.add(ContentProviderOperation
                        .newInsert(HeightValuesContract.getContentURI())
                        .withValue(HeightValuesContract.Contract.VALUE.name(), user.growth)
                        .withValue(HeightValuesContract.Contract.TIMESTUMP_START.name(), System.currentTimeMillis())
                        .withValue(HeightValuesContract.Contract.CHANGED.name(), ValsaRexLifeUtils.getCurrentTimeInGmt())
                        .build());
            }

            // Accounts are read from the singleton, not from the user argument. They are applied
            // in their own batch before the profile batch, so they stay written even if the later
            // batch throws.
            saveAccounts(context, User.getInstance());

            // With no resolver the profile operations are built but never applied, and the avatar,
            // bracelet and sync steps still run.
            if (context.getContentResolver() != null) {
                context.getContentResolver().applyBatch("com.talsanor.onetracklife", ops);
            }
            // The rename must come before blurring because saveBlurAvatar reads userAvatar.png.
            // Without tmp.png, the existing avatar and its blurred copy stay as they are.
            File file = new File(ValsaRexLifeUtils.getFullFilePath("tmp.png"));
            if (file.exists()) {
                File newfile = new File(ValsaRexLifeUtils.getFullFilePath("userAvatar.png"));
                file.renameTo(newfile);
                file.delete();
                saveBlurAvatar();
                User.getInstance().setNewAvatar();
            }
            // Reached only when neither batch threw. A RemoteException or
            // OperationApplicationException skips the avatar, singleton, bracelet and sync steps,
            // and the exception is only printed.
            User.getInstance().changed();
            changeUserInfoInBracelet();
            TCPAsyncManager.INSTANCE.sendRequest(new RequestModel(new AllSyncProcess()));
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }
    }

    /**
     * Waits for the current user state and then builds the bracelet command from its main flag,
     * age, latest height, latest weight and stride lengths.
     */
    private void changeUserInfoInBracelet() {
        BraceletAllSync.getUserStateTask().continueWithTask(new Continuation<ActualUserState, Task<Void>>() {
            @Override
            public Task<Void> then(Task<ActualUserState> task) throws Exception {
                ActualUserState result = task.getResult();

                // Nothing is sent when the bracelet type is unset or is not TYPE_V1. The
                // subscriber ignores responses and errors, and the continuation's task result is
                // null.
                if (SendToBraclet.braceletsType != null) {
                    if (SendToBraclet.braceletsType == BraceletType.TYPE_V1) {
                        SendToBraclet.sendCmd(new CmdSetUserInfo(result.isMain(), result.getAge(), result.getWeightHeightHistory().getHeight().getValue(), result.getWeightHeightHistory().getWeight().getValue(), result.getStrideLengths()))
                                .subscribeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Subscriber<List<byte[]>>() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }

                                    @Override
                                    public void onNext(List<byte[]> bytes) {

                                    }
                                });

                    }
                }
                return null;
            }
        });
    }

    /**
     * Returns the largest start time strictly below s, or Long.MIN_VALUE when there is none.
     * Example: s = 10 with [3, 8, 12] gives 8, and s = 3 with the same list gives Long.MIN_VALUE.
     */
    private long findNearStartTimeLower(long s, ArrayList<Long> startTimes) {
        long d = Long.MIN_VALUE;
        for (int i = 0; i < startTimes.size(); i++) {
            long startTime = startTimes.get(i);
            if (startTime < s) {
                d = Math.max(d, startTime);
            }
        }
        return d;
    }

    /**
     * Returns the smallest start time strictly above s, or Long.MAX_VALUE when there is none.
     * Example: s = 10 with [3, 8, 12] gives 12, and s = 12 gives Long.MAX_VALUE.
     */
    private long findNearStartTimePower(long s, ArrayList<Long> startTimes) {
        long d = Long.MAX_VALUE;
        for (int i = 0; i < startTimes.size(); i++) {
            long startTime = startTimes.get(i);
            if (startTime > s) {
                d = Math.min(d, startTime);
            }
        }
        return d;
    }

    /**
     * Does nothing for a null user or context, or for a null or empty account list. Otherwise
     * every account is issued as an insert marked active with a millisecond timestamp, on every
     * save.
     */
    private void saveAccounts(Context context, User user) throws RemoteException, OperationApplicationException {
        if (user != null && context != null) {
            ArrayList<ContentProviderOperation> ops = new ArrayList<>();
            ArrayList<UserAccountModel> accounts = user.getAccounts();
            if (accounts != null) {
                if (accounts.size() > 0) {
                    for (int i = 0; i < accounts.size(); i++) {
                        UserAccountModel model = accounts.get(i);
                        ops.add(ContentProviderOperation
                                .newInsert(UserAccounts.getContentURI())
                                .withValue(UserAccounts.Contract.EXTRA_DATA.name(), model.getExtraData())
                                .withValue(UserAccounts.Contract.AUTHORIZATION_ID.name(), model.getAuthorization_id())
                                .withValue(UserAccounts.Contract.ACCOUNT_ID.name(), model.getAccount_id())
                                .withValue(UserAccounts.Contract.IS_ACTIVE.name(), 1)
                                .withValue(UserAccounts.Contract.CHANGED.name(), System.currentTimeMillis())
                                .build());
                    }
                    context.getContentResolver().applyBatch("com.talsanor.onetracklife", ops);
                }
            }

        }
    }

    /**
     * Decodes the promoted avatar, blurs it and writes userAvatarBlur.png. PNG is lossless, so the
     * quality value 100 has no effect. A missing avatar file is logged, and the blurred file is
     * then left unchanged.
     */
    private void saveBlurAvatar() {

        try {

            FileInputStream fis = new FileInputStream(ValsaRexLifeUtils.getFullFilePath("userAvatar.png"));
            BufferedInputStream buf = new BufferedInputStream(fis);

            Bitmap srcBitmap = BitmapFactory.decodeStream(buf);
            Bitmap newBitmap = Blur.apply(context, srcBitmap);
            File file = new File(ValsaRexLifeUtils.getFullFilePath("userAvatarBlur.png"));

            FileOutputStream out = new FileOutputStream(file);
            newBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (FileNotFoundException e) {
            Timber.tag(TAG).e(e, "saveBlurAvatar: ");
        }
    }
}
