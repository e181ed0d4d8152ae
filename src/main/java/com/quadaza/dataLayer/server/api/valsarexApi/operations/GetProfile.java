/*
 * Requests the user's profile from the server, decodes the reply, and copies it into local storage
 * and Prefs. processResponse does the work in order: it rewrites the linked login accounts, then
 * replaces the user row and empties the devices table in one batch. It inserts weight and height
 * entries changed since the last server sync in a second batch. It then saves the avatar and a
 * blurred copy, and picks which bracelet and which behavior-id-5 device to record in Prefs. The
 * steps share Prefs and the content provider, so their order matters: for example,
 * ACCOUNT_CREATING_DATE is written before the weight and height loops read it.
 */
package com.quadaza.dataLayer.server.api.valsarexApi.operations;

import android.content.ContentProviderOperation;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.example.onetraktcp.ProgressOfProcessingResponse;
import com.example.onetraktcp.api.Auth.OAuth2Protocol_v1;
import com.example.onetraktcp.api.Datetime.DateTimeStruct_v1;
import com.example.onetraktcp.api.IRequestObject;
import com.example.onetraktcp.api.Packet.PacketProtocol;
import com.example.onetraktcp.api.Profile;
import com.example.onetraktcp.api.Profile.CompetitionPrivacySettingsStruct_v1;
import com.example.onetraktcp.api.Profile.DeviceTypeStruct_v1;
import com.example.onetraktcp.api.Profile.HeartRateSettingsStruct_v1;
import com.example.onetraktcp.api.Profile.HeightStruct_v2;
import com.example.onetraktcp.api.Profile.ProfileProtocol_v10;
import com.example.onetraktcp.api.Profile.SleepModeStruct_v1;
import com.example.onetraktcp.api.Profile.UserAccountsStruct_v1;
import com.example.onetraktcp.api.Profile.UserDeviceStruct_v2;
import com.example.onetraktcp.api.Profile.WeightStruct_v2;
import com.example.onetraktcp.models.EmptyPackage;
import com.example.onetraktcp.models.ResponseObject;
import com.quadaza.application.ValsaRexLifeApplication;
import com.quadaza.application.ValsaRexLifePreferences;
import com.quadaza.application.ValsaRexLifeUtils;
import com.quadaza.application.utils.ProtoPackageUtil;
import com.quadaza.application.utils.blur.Blur;
import com.quadaza.archClean.business.formuls.weight.BusinessFormul;
import com.quadaza.archClean.presentation.sleep.sleep_settings.SleepAutoSettingsModel;
import com.quadaza.controllers.GlobalOperationsCtrl;
import com.quadaza.dataLayer.Data;
import com.quadaza.dataLayer.bleDevice.oldValsarexBraceletImpl.ManagerLoader;
import com.quadaza.dataLayer.storage.api.sqLite.contract.AlarmsContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.DevicesContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.pulse.AutoPulseContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.user.HeightValuesContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.user.UserAccounts;
import com.quadaza.dataLayer.storage.api.sqLite.contract.user.UserContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.user.UserContract.ActivityType;
import com.quadaza.dataLayer.storage.api.sqLite.contract.user.WeightValuesContract;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.loader.Loader;
import com.quadaza.domainLayer.behavior.models.BehaviorModel;
import com.quadaza.models.User;
import com.test.i_larin.onetrakcore.data.prefs.Prefs;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

/**
 * Request object that getRequest turns into an outgoing packet and parse turns back into a
 * ResponseObject; the static processResponse then consumes that object.
 */
public class GetProfile implements IRequestObject, Serializable {

    private static final String TAG = "GetProfile";
    public int value;

    @Override
    public PacketProtocol getRequest() {
        Log.i(TAG,"getRequest() call");

        // The packet carries only the PROFILE_GET_v10 id and the current session, with a null
        // body, because this request takes no parameters.
        return ProtoPackageUtil.buildPackage(PacketProtocol.EnumID.PROFILE_GET_v10, ValsaRexLifePreferences.getSession(), null);
    }


    @Override
    public ResponseObject parse(final PacketProtocol pack) throws Exception {
        // Only a PROFILE_GET_v10 reply is decoded; any other packet id gives a ResponseObject with
        // null data, which processResponse treats as no profile and reports through its callback.
        switch (pack.getId()) {
            case PROFILE_GET_v10: {
                // parseFrom throws if the body does not decode, and the exception leaves parse
                // through its throws clause.
                ProfileProtocol_v10 profile = ProfileProtocol_v10.parseFrom(pack
                        .getBody());
                return new ResponseObject(profile);
            }

            default:
                return new ResponseObject(null);
        }

    }

    /**
     * Runs entirely on the calling thread and writes to the provider, Prefs and files. The
     * callback is used only when there is no profile; on success it is never called.
     * RemoteException and OperationApplicationException from any applyBatch propagate to the
     * caller, and whatever was applied before the throw stays applied.
     */
    public static void processResponse(final ResponseObject respObject,
                                       ProgressOfProcessingResponse callback) throws RemoteException, OperationApplicationException {
        // The import runs only for non-null data on a response object whose exact class is not
        // EmptyPackage; every other case goes to the callback branch at the end.
        if(respObject!=null && respObject.getData()!=null
                && !respObject.getClass().equals(EmptyPackage.class)) {

            // Read before anything is written, so the weight and height filters below compare
            // against the sync time as it stood when this response arrived.
            long lastTimeSyncWithServer = ValsaRexLifePreferences
                    .getLastSyncServer();

            final ProfileProtocol_v10 profile = ((ProfileProtocol_v10) respObject
                    .getData());
            UserAccountsStruct_v1 userAccounts = profile.getAccounts();

            // processAccounts applies its own batch immediately, so account rows are already
            // updated if a later step throws.
            processAccounts(userAccounts);

            // Must be stored before the weight and height loops, which clamp each entry's start
            // time to no earlier than this value.
            Prefs.ACCOUNT_CREATING_DATE.set(ValsaRexLifeUtils.parseDateTimeStructInMs(profile.getCreateDate()));

            final ArrayList<ContentProviderOperation> oList = new ArrayList<ContentProviderOperation>();

            // The deletes sit in the same batch as the user insert and come before it, so once the
            // batch is applied the user table holds only the row built here and the devices table
            // is empty.
            oList.add(ContentProviderOperation.newDelete(UserContract.getContentURI()).build());
            oList.add(ContentProviderOperation.newDelete(DevicesContract.getContentURI()).build());

            ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(UserContract.getContentURI());
            // Null name fields are stored as empty strings, so these four columns never receive
            // null from this code.
            builder.withValue(UserContract.Contract.NAME.name(), profile.getFirstName()!= null ? profile.getFirstName() : "");
            builder.withValue(UserContract.Contract.LAST_NAME.name(), profile.getLastName() != null ? profile.getLastName() : "");
            builder.withValue(UserContract.Contract.MIDDLE_NAME.name(), profile.getMiddleName() != null ? profile.getMiddleName() : "");
            builder.withValue(UserContract.Contract.NICK_NAME.name(), profile.getNickname() != null ? profile.getNickname() : "");
            builder.withValue(UserContract.Contract.DIABETIC.name(), profile.getIsDiabetic());
            Log.d(TAG, "processResponse: ");
            // Prefs are touched only when the server flag differs from the local one. Turning
            // auto-sleep on also raises AUTOMATIC_SLEEP_MODE_UPDATED; turning it off leaves that
            // flag unchanged.
            if (profile.hasAutosleepMode() && Prefs.AUTOMATIC_SLEEP_MODE.getBool() != profile.getAutosleepMode()) {
                Prefs.AUTOMATIC_SLEEP_MODE.set(profile.getAutosleepMode());
                if (profile.getAutosleepMode())
                    Prefs.AUTOMATIC_SLEEP_MODE_UPDATED.set(true);
            }
            // When the server omits the field, 0 is written explicitly, so the new row always has
            // an agreement value.
            if (profile.hasAgreementConfirmed()) {
                Log.d(TAG, "processResponse: profile.getAgreementConfirmed()=" + profile.getAgreementConfirmed());
                builder.withValue(UserContract.Contract.AGREEMENT_CONFIRMED.name(), profile.getAgreementConfirmed());
            } else {
                Log.d(TAG, "processResponse: profile.getAgreementConfirmed()=0=0");
                builder.withValue(UserContract.Contract.AGREEMENT_CONFIRMED.name(), 0);
            }
            // The heart-rate settings row is written only when the server's change time is
            // strictly newer than the one stored locally.
            if (profile.hasHeartRateSettings()) {
                ContentProviderOperation.Builder pulseBuilder = ContentProviderOperation.newInsert(AutoPulseContract.getContentURI());
                HeartRateSettingsStruct_v1 heartRateSettings = profile.getHeartRateSettings();
                long changed = ValsaRexLifeUtils.parseDateTimeStructInMs(heartRateSettings.getChanged());
                // When the cursor is null or empty, changedDb stays 0, so any server change time
                // above 0 counts as newer.
                Cursor dbCursor = ManagerLoader.submitProviderRequest(new Loader(ValsaRexLifeApplication.getContext(), AutoPulseContract.getPulseChangeAfterSynk()));
                long changedDb = 0;
                if (dbCursor != null && dbCursor.getCount() > 0) {
                    dbCursor.moveToNext();
                    changedDb = dbCursor.getLong(dbCursor.getColumnIndexOrThrow(AutoPulseContract.Contract.CHANGED.name()));
                    dbCursor.close();
                }
                if (changedDb < changed) {
                    DateTimeStruct_v1 startDateTimeStruct = heartRateSettings.getStartTime();
                    DateTimeStruct_v1 endDateTimeStruct = heartRateSettings.getEndTime();
                    // Times become minutes since midnight, e.g. 22:30 gives 22 * 60 + 30 = 1350.
                    int startTimeMinute = startDateTimeStruct.getHour() * 60 + startDateTimeStruct.getMin();
                    int endTimeMinute = endDateTimeStruct.getHour() * 60 + endDateTimeStruct.getMin();
                    // ID is fixed at 1, so the insert always targets a single settings row.
                    pulseBuilder.withValue(AutoPulseContract.Contract.ID.name(), 1);
                    pulseBuilder.withValue(AutoPulseContract.Contract.CHANGED.name(), changed);
                    pulseBuilder.withValue(AutoPulseContract.Contract.TIME_START_IN_MIN.name(), startTimeMinute);
                    pulseBuilder.withValue(AutoPulseContract.Contract.TIME_END_IN_MIN.name(), endTimeMinute);
                    pulseBuilder.withValue(AutoPulseContract.Contract.IS_ACTIVE.name(), heartRateSettings.getIsActive());
                    // Days go in Monday-to-Sunday order and are packed with the same helper the
                    // alarms use, so REPEAT_FLAGS shares the alarms' encoding.
                    boolean[] daysOfWeekInBool = new boolean[]{heartRateSettings.getMon(), heartRateSettings.getTue(), heartRateSettings.getWed(), heartRateSettings.getThu(), heartRateSettings.getFri(), heartRateSettings.getSat(), heartRateSettings.getSun()};
                    pulseBuilder.withValue(AutoPulseContract.Contract.REPEAT_FLAGS.name(), AlarmsContract.createIntFromFlags(daysOfWeekInBool));
                    // Only queued here; it is applied with the user batch, between the deletes and
                    // the user insert.
                    oList.add(pulseBuilder.build());
                }
            }

            // Privacy goes straight to Prefs, only when the server change time is strictly newer
            // than COMPETITION_SETTING_CHANGE. Storing changedPrivacy afterwards makes a repeat of
            // the same response do nothing.
            if (profile.hasPrivacy()){
                CompetitionPrivacySettingsStruct_v1 privacy = profile.getPrivacy();
                Long changedPrivacy = ValsaRexLifeUtils.parseDateTimeStructInMs(privacy.getChanged());
                if (Prefs.COMPETITION_SETTING_CHANGE.getLong() < changedPrivacy) {
                    Prefs.COMPETITION_USED_RAITING.set(privacy.getShareRating());
                    Prefs.COMPETITION_GET_INVITE.set(privacy.getEnableInvitations());
                    // COMPETITION_USED_NAME holds the inverse of the server's useNickname flag.
                    Prefs.COMPETITION_USED_NAME.set(!privacy.getUseNickname());
                    Prefs.COMPETITION_SETTING_CHANGE.set(changedPrivacy);
                }
            }

            SleepModeStruct_v1 sleepModeStruct = profile.getSleepMode();

            // The wake time becomes START_DAY and the bed time becomes END_DAY, so the day runs
            // from waking to sleeping. For example, wake 07:00 gives 420 and bed 23:00 gives 1380.
            if (sleepModeStruct != null) {

                DateTimeStruct_v1 timeForSleepStruct = sleepModeStruct.getBedTime();
                DateTimeStruct_v1 timeForWakeupStruct = sleepModeStruct.getWakeTime();
                DateTimeStruct_v1 timeChangedStruct = sleepModeStruct.getChanged();

                int timeForWakeupInMin = timeForWakeupStruct.getHour() * 60 + timeForWakeupStruct.getMin();
                builder.withValue(UserContract.Contract.START_DAY.name(), timeForWakeupInMin);
                int timeForSleepInMin = timeForSleepStruct.getHour() * 60 + timeForSleepStruct.getMin();
                builder.withValue(UserContract.Contract.END_DAY.name(), timeForSleepInMin);
                builder.withValue(UserContract.Contract.DAY_MODE_CHANGED.name(), ValsaRexLifeUtils.parseDateTimeStructInMs(timeChangedStruct));
                SleepAutoSettingsModel sleepAutoSettingsModel = Data.user().getAutomaticSleepMode();
                // If the server's window differs from the local automatic sleep window,
                // AUTOMATIC_SLEEP_MODE_UPDATED is cleared. This overrides a true that may have
                // been set a few lines above in the same call.
                if (sleepAutoSettingsModel.getSleepEndMinute() != timeForWakeupInMin
                        || sleepAutoSettingsModel.getSleepStartMinute() != timeForSleepInMin)
                {
                    Prefs.AUTOMATIC_SLEEP_MODE_UPDATED.set(false);
                }
            }
            if (profile.getBirthday() != null)
                builder.withValue(UserContract.Contract.BIRTHDAY.name(), ValsaRexLifeUtils.parseDateTimeStructInMs(profile
                        .getBirthday()));
            // EMAIL is written only for a non-empty address that lacks the placeholder domain
            // checked in isEmailRight; otherwise the column is left out of the new row.
            if (isEmailRight(profile.getEmail()))
                builder.withValue(UserContract.Contract.EMAIL.name(), profile.getEmail());

            // Crashlytics receives the raw address, even one that was filtered out of the table
            // above.
            Crashlytics.setUserEmail(profile.getEmail());

            // Gender id 1 is stored as male (1); every other id, including 0, is stored as 0.
            builder.withValue(UserContract.Contract.IS_MALE.name(), profile.getGenderId() == 1 ? 1 : 0);
            builder.withValue(UserContract.Contract.CHANGED.name(), ValsaRexLifeUtils.parseDateTimeStructInMs(profile
                    .getChanged()));

            // Without a city, the row gets an empty name and id -1; the country block below
            // follows the same rule.
            String cityCode = "";
            int cityId = -1;
            if (profile.getCity() != null) {
                cityCode = profile.getCity().getName();
                cityId = profile.getCity().getVkId();
                profile.getCity().getRemixlangId();
            }

            builder.withValue(UserContract.Contract.CITY.name(), cityCode);
            builder.withValue(UserContract.Contract.CITY_ID.name(), cityId);

            String countryCode = "";
            int countryId = -1;

            if (profile.getCountry() != null) {
                countryCode = profile.getCountry().getName();
                countryId = profile.getCountry().getVkId();
                profile.getCountry().getRemixlangId();

            }
            builder.withValue(UserContract.Contract.COUNTRY.name(), countryCode);
            builder.withValue(UserContract.Contract.COUNTRY_ID.name(), countryId);
            builder.withValue(UserContract.Contract.TELEPHONE.name(), profile.getPhoneNumber());
            builder.withValue(UserContract.Contract.NEWS_SUBSCRIPTION.name(), profile.getIsSendNewsletters());

            // Server BMR ids are 1-based: bmrId 1 selects values()[0]. An id of 0, or one past the
            // enum's length, throws an index exception that is caught here and leaves activityType
            // null.
            ActivityType activityType = null;
            try {
                int activityTypeInt = profile.getBmrId() - 1;
                activityType = ActivityType.values()[activityTypeInt];
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // When activityType is null, the row falls back to the name of values()[1] and BMR_ID
            // is not written at all.
            if (activityType != null) {
                builder.withValue(UserContract.Contract.ACTIVITY_TYPE.name(), activityType.name());
                builder.withValue(UserContract.Contract.BMR_ID.name(), activityType.getNum());
            } else
                builder.withValue(UserContract.Contract.ACTIVITY_TYPE.name(), UserContract.ActivityType.values()[1].name());


            oList.add(builder.build());

            // The first batch is applied in list order: the user and devices deletes, then the
            // optional heart-rate insert, then the user insert.
            ValsaRexLifeApplication
                    .getContext()
                    .getContentResolver()
                    .applyBatch("com.talsanor.onetracklife", oList);

            // The list is emptied so it can be reused for the weight and height inserts, which
            // form a separate second batch.
            oList.clear();

            List<WeightStruct_v2> weightArray = profile.getWeightsList();
            if (weightArray != null) {
                for (int i = 0; i < weightArray.size(); ++i) {
                    WeightStruct_v2 weightStruct = weightArray.get(i);
                    long weigthChangedTimestamp = ValsaRexLifeUtils.parseDateTimeStructInMs(weightStruct.getChanged());
                    long weigthLocalTimestamp = ValsaRexLifeUtils.parseDateTimeStructInMs(weightStruct.getDateFrom());

                    // Only entries changed strictly after the last server sync are inserted; e.g.
                    // with a last sync of 1000, an entry changed at 1500 is added and one changed
                    // at exactly 1000 is skipped.
                    if (weigthChangedTimestamp > lastTimeSyncWithServer) {

                        // The start time is clamped to no earlier than account creation: a
                        // dateFrom before the creation date is stored as the creation date.
                        oList.add(ContentProviderOperation
                                .newInsert(WeightValuesContract.getContentURI())
                                .withValue(WeightValuesContract.Contract.VALUE.name(), weightStruct.getWeight())
                                .withValue(WeightValuesContract.Contract.TIMESTUMP_START.name(),
                                        Math.max(weigthLocalTimestamp, Prefs.ACCOUNT_CREATING_DATE.getLong()))
                                .withValue(WeightValuesContract.Contract.CHANGED.name(), weigthChangedTimestamp)
                                .build());

                    }
                }
            }

            List<HeightStruct_v2> heightArray = profile.getHeightsList();
            if (heightArray != null) {
                for (int i = 0; i < heightArray.size(); ++i) {
                    final HeightStruct_v2 height = heightArray.get(i);
                    long heightChangedTimestamp = ValsaRexLifeUtils.parseDateTimeStructInMs(height.getChanged());
                    long heightLocalTimestamp = ValsaRexLifeUtils.parseDateTimeStructInMs(height.getDateFrom());

                    if (heightChangedTimestamp > lastTimeSyncWithServer) {

                        oList.add(ContentProviderOperation
                                .newInsert(HeightValuesContract.getContentURI())
                                .withValue(HeightValuesContract.Contract.VALUE.name(), height.getHeight())
                                .withValue(HeightValuesContract.Contract.TIMESTUMP_START.name(),
                                        Math.max(heightLocalTimestamp, Prefs.ACCOUNT_CREATING_DATE.getLong()))
                                .withValue(HeightValuesContract.Contract.CHANGED.name(), heightChangedTimestamp)
                                .build());
                    }
                }
            }

            // The second batch is applied even when no entry passed the filter, in which case the
            // list is empty.
            ValsaRexLifeApplication
                    .getContext()
                    .getContentResolver()
                    .applyBatch("com.talsanor.onetracklife", oList);

            Log.i(TAG, "processResponse() call");

            // The avatar is decoded and saved as tmp.png, then renamed to userAvatar.png. Any
            // exception, such as a decode failure, is printed so the rest of the import continues,
            // and the blur step still runs on whatever userAvatar.png exists.
            if (profile.hasAvatarBody()) {

                try {
                    byte[] byteArray = profile.getAvatarBody().toByteArray();
                    Bitmap bmp = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
                    ValsaRexLifeUtils.saveToSdCard(bmp, "tmp.png");
                    File tmpFile = new File(ValsaRexLifeUtils.getFullFilePath("tmp.png"));
                    if (tmpFile.exists()) {
                        // After a successful rename tmp.png no longer exists, so delete has
                        // nothing to remove; if the rename fails, delete discards the temporary
                        // file.
                        tmpFile.renameTo(new File(ValsaRexLifeUtils.getFullFilePath("userAvatar.png")));
                        tmpFile.delete();
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }


                // Save a blurred copy of the avatar
                saveBlurAvatar();
            }

            // Signalled only after both batches and the avatar are written, so listeners see the
            // new user row.
            User.getInstance().changed();

            List<UserDeviceStruct_v2> devicesList;
            int devicesCount = profile.getDevicesCount();
            // With devices present, one BehaviorModel is built per device. The loop also remembers
            // the index of the newest behavior-id-5 device and of the newest other device by
            // change time.
            if (devicesCount > 0) {
                List<BehaviorModel> behaviorList = new ArrayList<>();


                UserDeviceStruct_v2 device;

                int indexBp = -1;
                long changedBp = -1;


                int indexBracelet = -1;
                long changedBracelet = -1;

                long changedTime;
                int behaviorId;
                String macAddress;
                devicesList = profile.getDevicesList();
                for (int i = 0; i < devicesList.size(); i++) {
                    device = devicesList.get(i);
                    BehaviorModel b = new BehaviorModel();
                    b.setDeviceType(device.getDeviceType().getType());
                    behaviorId = device.getDeviceType().getBehavior().getId();
                    b.setBehaviorId(behaviorId);
                    b.setBehaviorName(device.getDeviceType().getBehavior().getTitle());
                    b.setMarketingName(device.getDeviceType().getMarketingTitle());
                    // The behavior model gets the MAC normalised by fixMac, while the Prefs
                    // comparisons further down use the raw getMacAddress value.
                    macAddress = ValsaRexLifeUtils.fixMac(device.getMacAddress());
                    b.setDeviceState(device.getState().name());
                    b.setMacAddress(macAddress);
                    b.setIsActive(1);
                    b.setChanged(0L);
                    behaviorList.add(b);


                    // The comparison is strict, so on equal change times the earlier device in the
                    // list wins; bracelets changed at 100, 300 and 300 give index 1.
                    changedTime = ValsaRexLifeUtils.parseDateTimeStructInMs(device.getChanged());

                    // Behavior id 5 is the blood pressure device, every other one counts as a bracelet
                    if (behaviorId == 5 && changedBp < changedTime) {
                        indexBp = i;
                        changedBp = changedTime;
                    } else if (behaviorId != 5 && changedBracelet < changedTime) {
                        indexBracelet = i;
                        changedBracelet = changedTime;
                    }

                }

                // The full list, one model per server device in server order, is handed to
                // Data.behavior().
                Data.behavior().setBehavior(behaviorList);

                // Save prefs for bracelet
                savePrefsForBracelet(profile, devicesList, indexBracelet);

                // If a behavior-id-5 device whose MAC matches the one already in Prefs is still
                // listed, its index replaces the newest one found above. Otherwise indexBp keeps
                // the newest such device, or -1 if there is none.
                String macAddressBp = Prefs.MAC_ADDRESS_BP.getStr();
                for (int i = 0; i < devicesList.size(); i++) {
                    device = devicesList.get(i);
                    behaviorId = device.getDeviceType().getBehavior().getId();
                    macAddress = device.getMacAddress();
                    if (behaviorId == 5 && macAddress.equals(macAddressBp)) {
                        indexBp = i;
                        break;
                    }
                }

                // BP prefs and the BP MAC are cleared first, so savePrefsForBp rebuilds them from
                // this profile alone.
                cleanDataAboutBPDevice();
                savePrefsForBp(profile, devicesList, indexBp);
            } else {
                // With no devices, both bracelet and BP data are cleared and SHOULD_SYNC is
                // switched off.
                cleanDataAboutAllBleDevices();
                Prefs.SHOULD_SYNC.set(false);
            }
       } else if(callback!=null) {
            // The callback is told processing ended with no data; it is skipped when callback is
            // null.
            callback.onProgress(null, null, true);
       }
}
    /**
     * Returns the first behavior-id-5 device in list order, or null. This may differ from the
     * device chosen by indexBp in processResponse.
     */
    private static Profile.UserDeviceStruct_v2 getBPDevice(ProfileProtocol_v10 profile) {
        List<UserDeviceStruct_v2> devicesList = profile.getDevicesList();
        Profile.UserDeviceStruct_v2 device;
        for (int i = 0; i < devicesList.size(); i++) {
            device = devicesList.get(i);
            if (device.getDeviceType().getBehavior().getId() == 5)
                return device;
        }
        return null;
    }

    private static DeviceTypeStruct_v1 getBPDeviceType(ProfileProtocol_v10 profile) {
        Profile.UserDeviceStruct_v2 device = getBPDevice(profile);
        if (device != null)
            return device.getDeviceType();
        else
            return null;
    }

    /**
     * Reads userAvatar.png, blurs it with Blur.apply and writes userAvatarBlur.png; PNG is
     * lossless, so the quality value 100 has no effect. A missing source file is logged through
     * Timber and the method returns without a blurred copy.
     */
    private static void saveBlurAvatar() {
        try {
            String fileName = "userAvatar";
            FileInputStream fileInputStream = new FileInputStream(ValsaRexLifeUtils.getFullFilePath(fileName + ".png"));
            Bitmap originalImg = BitmapFactory.decodeStream(new BufferedInputStream(fileInputStream));
            Bitmap blureImg = Blur.apply(ValsaRexLifeApplication.getContext(), originalImg);

            File blurFile = new File(ValsaRexLifeUtils.getFullFilePath(fileName + "Blur" + ".png"));
            FileOutputStream fos = new FileOutputStream(blurFile);
            blureImg.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (FileNotFoundException e) {
            Timber.tag(TAG).e(e, "saveBlurAvatar: ");
        }
    }

    /**
     * Returns false for null or empty input and for any address containing the placeholder domain.
     */
    private static boolean isEmailRight(String email) {
        return !TextUtils.isEmpty(email) && !email.contains("@noemail.example");
    }

    /**
     * The fixed account ids 1 to 3 are compared with provider numbers stored in ACCOUNT_ID; the
     * email id 67356 lies outside that range, so it cannot clash with them.
     */
    public static int getTwAccountId() {
        return 3;
    }

    public static int getFbAccountId() {
        return 2;
    }

    public static int getVkAccountId() {
        return 1;
    }

    public static int getEmailAccountId() {
        return 67356;
    }

    /**
     * First marks every stored account inactive through a loader request, then inserts a fresh
     * active row for each social account and for the email account. Rows are always inserted,
     * never updated.
     */
    private static void processAccounts(UserAccountsStruct_v1 userAccounts) throws RemoteException, OperationApplicationException {
        ManagerLoader.submitProviderRequest(new Loader(ValsaRexLifeApplication
                .getContext(), UserAccounts.deactivateAll()));

        ArrayList<ContentProviderOperation> oList = new ArrayList<ContentProviderOperation>();

        if (userAccounts != null) {
            int accountsCount = userAccounts.getSocialAccountsCount();
            UserAccountsStruct_v1 accounts = userAccounts;

            boolean hasEmailAccount = accounts.hasEmailAccount();

            for (int i = 0; i < accountsCount; i++) {
                OAuth2Protocol_v1 account = accounts.getSocialAccounts(i);
                if (account != null) {
                    account.getProvider();
                    account.getUid();
                    account.getExtraData();

                    oList.add(ContentProviderOperation.newInsert(UserAccounts.getContentURI())
                            .withValue(UserAccounts.Contract.AUTHORIZATION_ID.name(), account.getUid())
                            .withValue(UserAccounts.Contract.EXTRA_DATA.name(), account.getExtraData())
                            .withValue(UserAccounts.Contract.ACCOUNT_ID.name(), account.getProvider().getNumber())
                            .withValue(UserAccounts.Contract.IS_ACTIVE.name(), 1)
                            .withValue(UserAccounts.Contract.CHANGED.name(), System.currentTimeMillis())
                            .build());
                }
            }
            // For the email account, both AUTHORIZATION_ID and EXTRA_DATA hold the email string,
            // and ACCOUNT_ID is getEmailAccountId().
            if (hasEmailAccount) {
                accounts.getEmailAccount();
                oList.add(ContentProviderOperation.newInsert(UserAccounts.getContentURI())
                        .withValue(UserAccounts.Contract.AUTHORIZATION_ID.name(), accounts.getEmailAccount())
                        .withValue(UserAccounts.Contract.EXTRA_DATA.name(), accounts.getEmailAccount())
                        .withValue(UserAccounts.Contract.ACCOUNT_ID.name(), getEmailAccountId())
                        .withValue(UserAccounts.Contract.IS_ACTIVE.name(), 1)
                        .withValue(UserAccounts.Contract.CHANGED.name(), System.currentTimeMillis())
                        .build());
            }
        }

        // Applied even when empty; with null userAccounts the only effect is that every stored
        // account has been deactivated.
        ValsaRexLifeApplication
                .getContext()
                .getContentResolver()
                .applyBatch("com.talsanor.onetracklife", oList);
    }

    /**
     * Orders weights by ascending change time: l = 5 and r = 9 give -1, so the earlier change
     * sorts first.
     */
    public static class ComparatorProfileWeightStruct_v2 implements Comparator<WeightStruct_v2> {
        @Override
        public int compare(WeightStruct_v2 lhs, WeightStruct_v2 rhs) {
            long l = ValsaRexLifeUtils.parseDateTimeStructInMs(lhs.getChanged());
            long r = ValsaRexLifeUtils.parseDateTimeStructInMs(rhs.getChanged());

            return l > r ? 1 : -1;
        }

    }

    /**
     * Orders heights by ascending change time with the same comparison as the weight comparator.
     */
    public static class ComparatorProfileHeightStruct_v2 implements Comparator<HeightStruct_v2> {
        @Override
        public int compare(HeightStruct_v2 lhs, HeightStruct_v2 rhs) {
            return ValsaRexLifeUtils.parseDateTimeStructInMs(lhs.getChanged()) > ValsaRexLifeUtils
                    .parseDateTimeStructInMs(rhs.getChanged()) ? 1 : -1;
        }

    }

    /**
     * Clears the bracelet data first, then the BP data.
     */
    private static void cleanDataAboutAllBleDevices() {
        cleanDataAboutBraceletDevice();
        cleanDataAboutBPDevice();
    }

    /**
     * Resets the BP behavior type to 0 and its name to empty; the MAC reset goes through
     * GlobalOperationsCtrl.
     */
    private static void cleanDataAboutBPDevice() {
        Prefs.BP_DEVICE_BEHAVIOR_TYPE.set(0);
        Prefs.BP_DEVICE_MARKETING_NAME.set("");
        GlobalOperationsCtrl.resetMacBPDevice();
    }

    /**
     * Same reset for the bracelet: behavior 0, empty name, then the bracelet MAC through
     * GlobalOperationsCtrl.
     */
    private static void cleanDataAboutBraceletDevice() {
        Prefs.BLE_DEVICE_BEHAVIOR_TYPE.set(0);
        Prefs.BLE_DEVICE_MARKETING_NAME.set("");
        GlobalOperationsCtrl.resetMacBraceletDevice();
    }

    /**
     * Returns the bracelet with the newest change time in any state, or null. On ties the first
     * one in the list wins because the comparison is strict.
     */
    private static UserDeviceStruct_v2 getLastAddedBracelet(ProfileProtocol_v10 profile) {
        UserDeviceStruct_v2 bracelet = null;
        int devicesCount = profile.getDevicesCount();
        UserDeviceStruct_v2 device;
        if (devicesCount > 0) {
            long changedBracelet = -1;
            List<UserDeviceStruct_v2> devicesList = profile.getDevicesList();
            for (int i = 0; i < devicesList.size(); i++) {
                device = devicesList.get(i);
                int id = device.getDeviceType().getBehavior().getId();
                long changedTime = ValsaRexLifeUtils.parseDateTimeStructInMs(device.getChanged());
                if (isBracelet(id) && changedBracelet < changedTime) {
                    bracelet = device;
                    changedBracelet = changedTime;
                }
            }
        }

        return bracelet;
    }

    /**
     * Same as getLastAddedBracelet, but only bracelets in the NONE_STATE or MOVED state are
     * candidates.
     */
    private static UserDeviceStruct_v2 getLastAddedNormalStateBracelet(ProfileProtocol_v10 profile) {
        UserDeviceStruct_v2 bracelet = null;
        int devicesCount = profile.getDevicesCount();
        UserDeviceStruct_v2 device;
        if (devicesCount > 0) {
            long changedBracelet = -1;
            List<UserDeviceStruct_v2> devicesList = profile.getDevicesList();
            for (int i = 0; i < devicesList.size(); i++) {
                device = devicesList.get(i);
                int id = device.getDeviceType().getBehavior().getId();
                long changedTime = ValsaRexLifeUtils.parseDateTimeStructInMs(device.getChanged());
                if (isBracelet(id) && changedBracelet < changedTime && (device.getState() == UserDeviceStruct_v2.EnumState.NONE_STATE || device.getState() == UserDeviceStruct_v2.EnumState.MOVED)) {
                    bracelet = device;
                    changedBracelet = changedTime;
                }
            }
        }
        return bracelet;
    }

    /**
     * Ranks devices by their score in the COOL_MAP copy. The first candidate must have a score, be
     * in NONE_STATE or MOVED, and pass isBracelet. Later devices are compared only on state and
     * score and replace it only on a strictly higher score; e.g. scores 2 then 5 pick the second,
     * while equal scores keep the first.
     */
    private static UserDeviceStruct_v2 getNormalStateBestBracelet(ProfileProtocol_v10 profile) {
        BusinessFormul businessFormul = new BusinessFormul();
        List<UserDeviceStruct_v2> devicesList = profile.getDevicesList();
        Map<Integer, Integer> coolMap = new HashMap<>(businessFormul.getCOOL_MAP());
        UserDeviceStruct_v2 bestBracelet = null;
        for (UserDeviceStruct_v2 b : devicesList) {
            if (bestBracelet == null && coolMap.get(b.getDeviceType().getBehavior().getId()) != null && (b.getState() == UserDeviceStruct_v2.EnumState.NONE_STATE || b.getState() == UserDeviceStruct_v2.EnumState.MOVED) && isBracelet(b.getDeviceType().getBehavior().getId())) {
                bestBracelet = b;
            } else if (bestBracelet != null && (b.getState() == UserDeviceStruct_v2.EnumState.NONE_STATE || b.getState() == UserDeviceStruct_v2.EnumState.MOVED)) {
                Integer newBra = coolMap.get(b.getDeviceType().getBehavior().getId());
                Integer oldBra = coolMap.get(bestBracelet.getDeviceType().getBehavior().getId());
                if (newBra != null && oldBra != null && newBra > oldBra)
                    bestBracelet = b;
            }
        }
        return bestBracelet;
    }

    /**
     * The newest normal-state bracelet supplies the MAC and state, while behavior and marketing
     * name come from the best-scored bracelet. Without one, the newest bracelet in any state
     * supplies all four. With neither, bracelet data is cleared. A MAC that differs from the
     * stored one clears the old bracelet data first.
     */
    private static void savePrefsForBracelet(ProfileProtocol_v10 profile, List<UserDeviceStruct_v2> devicesList, int indexBracelet) {
        UserDeviceStruct_v2 firstNormalBracelet = getLastAddedNormalStateBracelet(profile);
        UserDeviceStruct_v2 bestBracelet = getNormalStateBestBracelet(profile);
        UserDeviceStruct_v2 lastAddedBracelet = getLastAddedBracelet(profile);
        if (firstNormalBracelet != null) {
            if (!Prefs.MAC_ADDRESS_BRACELET.getStr().equals(firstNormalBracelet.getMacAddress())) {
                cleanDataAboutBraceletDevice();
                GlobalOperationsCtrl.changeMacBraceletDevice(firstNormalBracelet.getMacAddress());
            }
            // The enum ordinal is stored, so reordering EnumState would change the meaning of
            // values already saved.
            Prefs.BRACER_STATE.set(firstNormalBracelet.getState().ordinal());

            GlobalOperationsCtrl.setBraceletDeviceBehavior(bestBracelet.getDeviceType().getBehavior().getId());
            GlobalOperationsCtrl.setBraceletMarketingName(bestBracelet.getDeviceType().getMarketingTitle());
        } else if (lastAddedBracelet != null) {
            if (!Prefs.MAC_ADDRESS_BRACELET.getStr().equals(lastAddedBracelet.getMacAddress())){
                cleanDataAboutBraceletDevice();
                GlobalOperationsCtrl.changeMacBraceletDevice(lastAddedBracelet.getMacAddress());
            }
            Prefs.BRACER_STATE.set(lastAddedBracelet.getState().ordinal());
            GlobalOperationsCtrl.setBraceletDeviceBehavior(lastAddedBracelet.getDeviceType().getBehavior().getId());
            GlobalOperationsCtrl.setBraceletMarketingName(lastAddedBracelet.getDeviceType().getMarketingTitle());
        } else {
            cleanDataAboutBraceletDevice();
        }
    }

    /**
     * The MAC comes from the device at indexBp, while behavior and marketing name come from the
     * first behavior-id-5 device in the list. With indexBp at -1 the MAC is not written and keeps
     * the value cleared just before.
     */
    private static void savePrefsForBp(ProfileProtocol_v10 profile, List<UserDeviceStruct_v2> devicesList, int indexBp) {
        Profile.UserDeviceStruct_v2 device = null;
        if (indexBp > -1 && indexBp < devicesList.size())
            device = devicesList.get(indexBp);
        if (device != null)
            Prefs.MAC_ADDRESS_BP.set(device.getMacAddress());
        Profile.DeviceTypeStruct_v1 deviceType = getBPDeviceType(profile);
        if (deviceType != null) {
            GlobalOperationsCtrl.setBPDeviceBehavior(deviceType.getBehavior().getId());
            GlobalOperationsCtrl.setBPMarketingName(deviceType.getMarketingTitle());
        }
    }

    /**
     * A new BusinessFormul is created on every call, and the check is delegated to it.
     */
    public static boolean isBracelet(int behaviorId) {
        BusinessFormul businessFormul = new BusinessFormul();
        return businessFormul.isBracelet(behaviorId);
    }

    /**
     * True only for the four fixed ids above; any other provider number returns false.
     */
    public static boolean isAccountId(int accountId) {
        return getEmailAccountId() == accountId || getVkAccountId() == accountId || getFbAccountId() == accountId || getTwAccountId() == accountId;
    }

    public static boolean isEmailAccountId(int accountId) {
        return getEmailAccountId() == accountId;
    }
}
