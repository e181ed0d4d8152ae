/*
 * Builds a profile update holding only the parts of the user's profile that changed since the last
 * server sync, and interprets the server's answer. getRequest compares each part's change time
 * against the last sync time. It adds the newer parts from the user, auto-pulse, weight and height
 * stores, the User singleton and preferences, and keeps a running change time in changed. A packet
 * is built only if changed ends above zero; otherwise null is returned and nothing is sent. parse
 * maps success, a duplicate-email error and any other reply to distinct results.
 */
package com.quadaza.dataLayer.server.api.valsarexApi.operations;

import android.database.Cursor;

import com.example.onetraktcp.api.Catalogs;
import com.example.onetraktcp.api.Datetime;
import com.example.onetraktcp.api.IRequestObject;
import com.example.onetraktcp.api.Packet;
import com.example.onetraktcp.api.Profile;
import com.example.onetraktcp.models.ResponseObject;
import com.google.protobuf.ByteString;
import com.quadaza.application.ValsaRexLifeApplication;
import com.quadaza.application.ValsaRexLifePreferences;
import com.quadaza.application.ValsaRexLifeUtils;
import com.quadaza.application.utils.ProtoPackageUtil;
import com.quadaza.dataLayer.bleDevice.oldValsarexBraceletImpl.ManagerLoader;
import com.quadaza.dataLayer.storage.api.sqLite.contract.AlarmsContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.pulse.AutoPulseContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.user.HeightValuesContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.user.UserContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.user.WeightValuesContract;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.loader.Loader;
import com.quadaza.models.User;
import com.test.i_larin.onetrakcore.data.prefs.Prefs;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;

import timber.log.Timber;

public class SetProfile implements IRequestObject, Serializable {

    private static final String TAG = "SetProfile";

    @Override
    public Packet.PacketProtocol getRequest() {
        // Reference point for every freshness test below; parts whose change time is not after it
        // are left out of the packet.
        long lastSyncDataTime = ValsaRexLifePreferences.getLastSyncServer();
        Packet.PacketProtocol packetProtocol = null;
        User user = User.getInstance();

        user.changed();

        Profile.ProfileProtocol_v10.Builder builder = Profile.ProfileProtocol_v10.newBuilder();


        // Running change time for the whole profile. It stays 0 unless some part is newer than the
        // last sync, and at the end 0 means no packet.
        long changed = 0l;
        int agreementConfirm = -1;

        //******************** user ************************
        {
            @SuppressWarnings("unchecked")
            Loader loader = new Loader(ValsaRexLifeApplication.getContext(), UserContract.getUser());
            @SuppressWarnings("unchecked")
            Cursor userContractCursor = ManagerLoader.submitProviderRequest(loader);

            int indexAgreementConfirmed = userContractCursor.getColumnIndexOrThrow(UserContract.Contract.AGREEMENT_CONFIRMED.name());
            int indexUserChanged = userContractCursor.getColumnIndexOrThrow(UserContract.Contract.CHANGED.name());
            Timber.d("getRequest: ");
            if (userContractCursor != null && userContractCursor.getCount() > 0) {
                Timber.d("getRequest: userContractCursor.getCount()=" + userContractCursor.getCount());
                // Only the first user row is read.
                userContractCursor.moveToNext();

                changed = userContractCursor.getLong(indexUserChanged);
                // A user change time at or before the last sync counts as 0, so an old user record
                // cannot by itself trigger a send; for example, with last sync 500, changed 400
                // gives 0 and changed 600 gives 600.
                changed = (changed > lastSyncDataTime ? changed : 0);

                agreementConfirm = userContractCursor.getInt(indexAgreementConfirmed);
                Timber.d("getRequest: agreementConfirm=" + agreementConfirm);
                // Only a stored value of 1 sends true; any other stored value sends false.
                builder.setAgreementConfirmed(agreementConfirm == 1);
                // Auto-sleep mode comes from preferences and, like the agreement flag, is sent
                // whenever a user row exists, whatever its change time.
                builder.setAutosleepMode(Prefs.AUTOMATIC_SLEEP_MODE.getBool());
            }


            //******************** heart rate ************************

            // load settings automatic pulse
            loader = new Loader(ValsaRexLifeApplication.getContext(), AutoPulseContract.getPulseChangeAfterSynk());
            @SuppressWarnings("unchecked")
            Cursor pulseContractCursor = ManagerLoader.submitProviderRequest(loader);

            if(pulseContractCursor != null && pulseContractCursor.getCount() > 0)
            {
                Timber.d("getRequest: userContractCursor.getCount()=" + userContractCursor.getCount());
                pulseContractCursor.moveToNext();

                Profile.HeartRateSettingsStruct_v1.Builder hrm_Struct = Profile.HeartRateSettingsStruct_v1.newBuilder();

                int timeStartIndex = pulseContractCursor.getColumnIndexOrThrow(AutoPulseContract.Contract.TIME_START_IN_MIN.name());
                int timeEndIndex = pulseContractCursor.getColumnIndexOrThrow(AutoPulseContract.Contract.TIME_END_IN_MIN.name());
                int indexChanged = pulseContractCursor.getColumnIndexOrThrow(AutoPulseContract.Contract.CHANGED.name());
                int indexRepeat = pulseContractCursor.getColumnIndexOrThrow(AutoPulseContract.Contract.REPEAT_FLAGS.name());
                int indexIsActive = pulseContractCursor.getColumnIndexOrThrow(AutoPulseContract.Contract.IS_ACTIVE.name());

                // Start and end times are stored as minute counts and split into hour and minute;
                // for example, 1290 gives hour 21, minute 30.
                int endForMin = pulseContractCursor.getInt(timeEndIndex);
                Datetime.DateTimeStruct_v1.Builder endTime_v2Protocol_v10 = Datetime.DateTimeStruct_v1.newBuilder();
                endTime_v2Protocol_v10.setMin(endForMin % 60);
                endTime_v2Protocol_v10.setHour(endForMin / 60);


                int starForMin = pulseContractCursor.getInt(timeStartIndex);
                Datetime.DateTimeStruct_v1.Builder startTime_v2Protocol_v10 = Datetime.DateTimeStruct_v1.newBuilder();
                startTime_v2Protocol_v10.setMin(starForMin % 60);
                startTime_v2Protocol_v10.setHour(starForMin / 60);

                // The repeat bit field is decoded into seven flags, sent here by index 0 to 6 as
                // Monday to Sunday.
                boolean[] flags = AlarmsContract.parseRepeatFlags(pulseContractCursor.getInt(indexRepeat));

                long changeMonitoring = pulseContractCursor.getLong(indexChanged);
                boolean isActive = pulseContractCursor.getInt(indexIsActive) == 1;

                hrm_Struct.setIsActive(isActive)
                        .setMon(flags[0])
                        .setTue(flags[1])
                        .setWed(flags[2])
                        .setThu(flags[3])
                        .setFri(flags[4])
                        .setSat(flags[5])
                        .setSun(flags[6])
                        .setEndTime(endTime_v2Protocol_v10.build())
                        .setStartTime(startTime_v2Protocol_v10.build())
                        .setChanged(ValsaRexLifeUtils.buildDateTimeStruct(changeMonitoring));
                // Unlike the other sections, this replaces changed instead of taking the larger
                // value whenever the pulse settings changed after the last sync.
                changed = changeMonitoring > lastSyncDataTime ? changeMonitoring : changed;
                builder.setHeartRateSettings(hrm_Struct.build());
                pulseContractCursor.close();
            }
        }

        //******************** Weight ************************

        if( !User.getInstance().getName().equals("")) {
            @SuppressWarnings("unchecked")
            Loader loader = new Loader(ValsaRexLifeApplication.getContext(), WeightValuesContract.getProviderRequestObject());
            @SuppressWarnings("unchecked")
            Cursor weightCursor = ManagerLoader.submitProviderRequest(loader);

            if (weightCursor != null && weightCursor.getCount() != 0) {

                for (int i = 0; i < weightCursor.getCount(); i++) {
                    weightCursor.moveToPosition(i);
                    long dateChangeTimestump = weightCursor.getLong(WeightValuesContract.Contract.TIMESTUMP_START.ordinal());

                    long weightChanged = weightCursor.getLong(WeightValuesContract.Contract.CHANGED.ordinal());

                    // The test is inclusive, so a weight changed exactly at the last sync time is
                    // sent again. changed is then raised to the entry's start time, not its change
                    // time.
                    if (weightChanged >= lastSyncDataTime) {
                        builder.addWeights(
                                Profile.WeightStruct_v2.newBuilder()
                                        .setWeight(weightCursor.getFloat(WeightValuesContract.Contract.VALUE.ordinal()))
                                        .setChanged(ValsaRexLifeUtils.buildDateTimeStruct(weightChanged))
                                        .setDateFrom(ValsaRexLifeUtils.buildDateTimeStruct(dateChangeTimestump)));
                        if (changed < dateChangeTimestump) {
                            changed = dateChangeTimestump;
                        }
                    }
                }
                weightCursor.close();
            }
        }

        //******************** Height ************************
        if( lastSyncDataTime < user.getHeightChanged() && !User.getInstance().getName().equals("") ) {
            @SuppressWarnings("unchecked")
            Loader loader = new Loader(ValsaRexLifeApplication.getContext(), HeightValuesContract.getProviderRequestObject());
            @SuppressWarnings("unchecked")
            Cursor heightCursor = ManagerLoader.submitProviderRequest(loader);

            if (heightCursor != null && heightCursor.getCount() != 0) {

                for (int i = 0; i < heightCursor.getCount(); i++) {
                    heightCursor.moveToPosition(i);
                    long dateChangeTimestump = heightCursor.getLong(HeightValuesContract.Contract.TIMESTUMP_START.ordinal());

                    long heightChanged = heightCursor.getLong(HeightValuesContract.Contract.CHANGED.ordinal());

                    builder.addHeights(
                            Profile.HeightStruct_v2.newBuilder()
                                    .setHeight(heightCursor.getFloat(HeightValuesContract.Contract.VALUE.ordinal()))
                                    .setChanged(ValsaRexLifeUtils.buildDateTimeStruct(heightChanged))
                                    .setDateFrom(ValsaRexLifeUtils.buildDateTimeStruct(dateChangeTimestump)));
                    // As with weight, the row's start time, not its change time, can raise
                    // changed.
                    if (changed < dateChangeTimestump) {
                        changed = dateChangeTimestump;
                    }
                }
                heightCursor.close();
            }
        }

        //******************** Competition ************************
        Long competitionPrivacyChange = Prefs.COMPETITION_SETTING_CHANGE.getLong();
        // Privacy settings are sent when their change time is after the last sync, and changed
        // takes the larger of the two values.
        if(competitionPrivacyChange > lastSyncDataTime){
            changed = changed < competitionPrivacyChange ? competitionPrivacyChange : changed;
            builder.setPrivacy(Profile.CompetitionPrivacySettingsStruct_v1.newBuilder().setChanged(ValsaRexLifeUtils.buildDateTimeStruct(competitionPrivacyChange))
                    .setUseNickname(!Prefs.COMPETITION_USED_NAME.getBool())
                    .setShareRating(Prefs.COMPETITION_USED_RAITING.getBool())
                    .setEnableInvitations(Prefs.COMPETITION_GET_INVITE.getBool()).build());
        }

        //******************** firebase id ************************
        String fcm_id = Prefs.FIREBASE_TOKEN.getStr();

        // A non-empty token is always sent. Only a token changed after the last sync affects
        // changed, and it then overwrites changed outright instead of taking the larger value.
        if( !fcm_id.isEmpty())
        {
            Long fbTokenChenged = Prefs.FIREBASE_TOKEN_CHANGED.getLong();
            if(lastSyncDataTime < fbTokenChenged){
                changed = fbTokenChenged;
            }
            builder.setFcmToken(fcm_id);

        }

        // Personal fields are sent together only when the user record changed after the last sync;
        // null names become empty strings.
        if(lastSyncDataTime < user.getChanged() && !User.getInstance().getName().equals("")) {
            builder.setFirstName(user.getName() != null ? user.getName() : "");
            builder.setLastName(user.getSecondName() != null ? user.getSecondName() : "");
            builder.setNickname(user.getNickName() != null ? user.getNickName() : "");
            builder.setMiddleName(user.getFatherName() != null ? user.getFatherName() : "");
            // Gender id is 1 for male and 2 otherwise.
            builder.setGenderId(user.isMale() ? 1 : 2);
            builder.setBirthday(ValsaRexLifeUtils.buildDateTimeStruct(user.getBirthday()));
            builder.setBmrId(user.getActivityType().getNum());
            builder.setEmail(user.getEmail());
            builder.setIsDiabetic(user.isDiabet());

            // Country is attached only with a non-empty title and a positive id, and its remixlang
            // id is always 0.
            if (user.getCountryDataModel() != null && user.getCountryDataModel().getTitle() != null
                    && user.getCountryDataModel().getTitle().length() > 0 && user.getCountryDataModel().getId() > 0) {
                builder.setCountry(Catalogs.CountriesStruct_v2.newBuilder()
                        .setName(user.getCountryDataModel().getTitle())
                        .setVkId(user.getCountryDataModel().getId())
                        .setRemixlangId(0));
            }

            // City follows the same rule as country.
            if (user.getCityDataModel() != null && user.getCityDataModel().getTitle() != null
                    && user.getCityDataModel().getTitle().length() > 0 && user.getCityDataModel().getId() > 0) {
                builder.setCity(Catalogs.CitiesStruct_v1.newBuilder().setName(user.getCityDataModel().getTitle())
                        .setVkId(user.getCityDataModel().getId())
                        .setRemixlangId(0));
            }

            if (user.getTelephoneNumber() != null) {
                builder.setPhoneNumber(user.getTelephoneNumber());
            }

            builder.setIsSendNewsletters(user.subscribedOnNews());

            ByteString imageByteString = null;
            // The avatar file is read whole. A missing or unreadable file only prints a stack
            // trace, and the profile is sent without an avatar.
            try (FileInputStream l_FileInputStream = new FileInputStream(ValsaRexLifeUtils.getFullFilePath("userAvatar.png"))) {
                imageByteString = ByteString.readFrom(l_FileInputStream);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (imageByteString != null) {
                builder.setAvatarBody(imageByteString);
            }
            // changed takes the larger of its current value and the user change time.
            changed = changed < user.getChanged() ? user.getChanged() : changed;
        }

        //******************** sleep mode ************************

        int wakeTime = user.getStatDay();
        int bedTime = user.getEndDay();
        long changedSleepMode = user.getDayModeChanged();
        if( lastSyncDataTime < changedSleepMode && !User.getInstance().getName().equals("") && wakeTime > -1 && bedTime > -1) {
            Profile.SleepModeStruct_v1.Builder sleepModeStruct_v1 = Profile.SleepModeStruct_v1.newBuilder();

            Datetime.DateTimeStruct_v1.Builder wakeTimeStruct_v1 = Datetime.DateTimeStruct_v1.newBuilder();
            wakeTimeStruct_v1.setHour(user.getStatDay() / 60);
            wakeTimeStruct_v1.setMin(user.getStatDay() % 60);

            Datetime.DateTimeStruct_v1.Builder bedTimeStruct_v1 = Datetime.DateTimeStruct_v1.newBuilder();
            bedTimeStruct_v1.setHour(user.getEndDay() / 60);
            bedTimeStruct_v1.setMin(user.getEndDay() % 60);

            sleepModeStruct_v1.setWakeTime(wakeTimeStruct_v1);
            sleepModeStruct_v1.setBedTime(bedTimeStruct_v1);

            // A change time below 1 is replaced by the current time.
            sleepModeStruct_v1.setChanged(ValsaRexLifeUtils.buildDateTimeStruct(changedSleepMode < 1 ? System.currentTimeMillis() : changedSleepMode));


            // This section does not touch changed, so a sleep-mode change alone, with nothing else
            // newer, still produces no packet.
            builder.setSleepMode(sleepModeStruct_v1.build());
        }


        // The packet carries the latest change time collected above; with nothing newer, null is
        // returned.
        if(changed > 0) {
            builder.setChanged(ValsaRexLifeUtils.buildDateTimeStruct(changed));
            packetProtocol = ProtoPackageUtil.buildPackage(Packet.PacketProtocol.EnumID.PROFILE_SET_v10, ValsaRexLifePreferences.getSession(), builder.build().toByteString());
        }


        return packetProtocol;
    }
      @Override
    public ResponseObject parse(Packet.PacketProtocol packet) throws Exception {
        com.example.onetraktcp.api.Error.ErrorProtocol_v1 errorProtocolMessage;

        switch (packet.getId()) {
            case PROFILE_SET_v10:
                return new ResponseObject(new Object());
            case ERROR:
                // On an error the body is parsed as an error message. Only the duplicate-email id
                // is reported, as the string AUTH_DUPLICATE_EMAIL, and all other errors give null.
                errorProtocolMessage = com.example.onetraktcp.api.Error.ErrorProtocol_v1.parseFrom(packet.getBody());
                if (errorProtocolMessage.getId().equals(com.example.onetraktcp.api.Error.ErrorProtocol_v1.EnumErrorID.AUTH_DUPLICATE_EMAIL))
                    return new ResponseObject("AUTH_DUPLICATE_EMAIL");
                return new ResponseObject(null);
        }
        return new ResponseObject(null);
    }
}
