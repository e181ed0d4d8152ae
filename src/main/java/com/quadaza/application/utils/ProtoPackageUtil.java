/*
 * Wraps protobuf request messages in a PacketProtocol envelope for sending. The three-argument
 * buildPackage checks the runtime class of the message, serializes it with toByteString and hands
 * the bytes, with a matching EnumID, to the low-level buildPackage, which adds the id, a constant
 * key, the app version string and the optional session. The boolean flag changes the chosen id
 * only for AuthProtocol_v1 and ManageAccounts_v2. A message of any class not listed gives null
 * instead of a packet. The app version is read from StoredData once, when this class is first
 * initialized, so StoredData.APP_VERSION must be set before the first packet is built.
 */
package com.quadaza.application.utils;

import com.example.onetraktcp.api.Alarms.NotificationSettingsProtocol_v1;
import com.example.onetraktcp.api.AllSync.AllSyncProtocol_v1;
import com.example.onetraktcp.api.Auth.AuthProtocol_v1;
import com.example.onetraktcp.api.Auth.OAuth2Protocol_v1;
import com.example.onetraktcp.api.Auth.OAuth2Protocol_v2;
import com.example.onetraktcp.api.Calories.CaloriesProtocol_v2;
import com.example.onetraktcp.api.Competition.CompetitionAddProtocol_v1;
import com.example.onetraktcp.api.Competition.CompetitionSetParticipantStatusProtocol_v1;
import com.example.onetraktcp.api.Error.TCPErrorStatisticProtocol_v1;
import com.example.onetraktcp.api.Exercises.CardioWorkoutsProtocol_v1;
import com.example.onetraktcp.api.Exercises.ExercisesProtocol_v1;
import com.example.onetraktcp.api.Exercises.StrengthWorkoutsProtocol_v1;
import com.example.onetraktcp.api.Fatsecret.FatsecretProtocol_v1;
import com.example.onetraktcp.api.Goals.BloodPressureGoalsProtocol_v1;
import com.example.onetraktcp.api.Goals.GoalsProtocol_v1;
import com.example.onetraktcp.api.Goals.UserMainGoalProtocol_v1;
import com.example.onetraktcp.api.Metrics.AllMetricsProtocol_v1;
import com.example.onetraktcp.api.Metrics.AllMetrics_v2Protocol_v1;
import com.example.onetraktcp.api.Metrics.ArterialPressureProtocol_v1;
import com.example.onetraktcp.api.Metrics.HeartRateProtocol_v1;
import com.example.onetraktcp.api.Metrics.UserTrainingProtocol_v1;
import com.example.onetraktcp.api.Onetrakfood.FavoriteFoodProtocol_v1;
import com.example.onetraktcp.api.Onetrakfood.ValsaRexFoodProtocol_v1;
import com.example.onetraktcp.api.Ota.SetDeviceVersionProtocol_v1;
import com.example.onetraktcp.api.Packet.PacketProtocol;
import com.example.onetraktcp.api.Profile.BehaviorTypesProtocol_v1;
import com.example.onetraktcp.api.Profile.ChangePasswordProtocol_v1;
import com.example.onetraktcp.api.Profile.CheckMacAddressProtocol_v1;
import com.example.onetraktcp.api.Profile.CheckMacAddressProtocol_v2;
import com.example.onetraktcp.api.Profile.DisconnectDeviceProtocol_v1;
import com.example.onetraktcp.api.Profile.ManageAccounts_v2;
import com.example.onetraktcp.api.Profile.ProfileProtocol_v10;
import com.example.onetraktcp.api.Profile.ProfileProtocol_v2;
import com.example.onetraktcp.api.Profile.ProfileProtocol_v3;
import com.example.onetraktcp.api.Profile.ProfileProtocol_v8;
import com.example.onetraktcp.api.Profile.UpgradeDeviceProtocol_v1;
import com.example.onetraktcp.api.Surveys.AnswerStruct_v1;
import com.example.onetraktcp.api.Syncdate.SyncDateProtocol_v1;
import com.google.protobuf.ByteString;

public class ProtoPackageUtil {

    private static final String TAG = "ProtoPackageUtil";
    /**
     * Built once during static initialization and never re-read, so a later change to
     * StoredData.APP_VERSION is not seen; if the class loads before the version is stored, every
     * packet carries "Android vunknown".
     */
    private final static String VERSION_APP = "Android v" + StoredData.getInstance().APP_VERSION;


    /**
     * Every packet built by this class passes through here, so the id, the key and the version
     * string are set on all of them alike. Session and body are optional: a null argument leaves
     * that field unset in the built message.
     */
    public static PacketProtocol buildPackage(PacketProtocol.EnumID id, String session, ByteString ds) {
        PacketProtocol.Builder pp = PacketProtocol.newBuilder()
                .setId(id)
                .setSecretKey("SECRET_KEY_PLACEHOLDER")
                .setVersionApp(VERSION_APP);

        // The protobuf builder setters reject null with a NullPointerException, so each optional
        // field is only set when a value is present.
        if (session != null) {
            pp.setSession(session);
        }
        if (ds != null) {
            pp.setBody(ds);
        }
        return pp.build();
    }


    /**
     * Passes false for the flag, so an AuthProtocol_v1 always maps to AUTH and a ManageAccounts_v2
     * always maps to DELETE_ACCOUNT_v2 through this overload.
     */
    public static PacketProtocol buildPackage(Object obj, String session) {
        return buildPackage(obj, session, false);
    }

    /**
     * Tests the message against each known class in turn and returns on the first match, so the
     * order of the checks decides the result only if one object were an instance of two listed
     * classes. The id is tied to the class, not to its version suffix: ProfileProtocol_v8 is sent
     * as PROFILE_SET_v9, OAuth2Protocol_v2 as OAUTH2_v3 and AllSyncProtocol_v1 as ALL_SYNC_v14. A
     * null obj fails every instanceof test and falls through to the final null return.
     */
    public static PacketProtocol buildPackage(Object obj, String session, boolean isReg) {

        // The body is the serialized message bytes; the receiver needs the EnumID to know which
        // message type to parse them as.
        if (obj instanceof AllSyncProtocol_v1) {
            ByteString ds = ((AllSyncProtocol_v1) obj).toByteString();
            return buildPackage(PacketProtocol.EnumID.ALL_SYNC_v14, session, ds);
        }
        if (obj instanceof FatsecretProtocol_v1) {
            ByteString ds = ((FatsecretProtocol_v1) obj).toByteString();
            return buildPackage(PacketProtocol.EnumID.FATSECRET_REQUEST, session, ds);
        }
        if (obj instanceof ValsaRexFoodProtocol_v1) {
            ByteString ds = ((ValsaRexFoodProtocol_v1) obj).toByteString();
            return buildPackage(PacketProtocol.EnumID.ONETRAKFOOD_REQUEST, session, ds);
        }
        if (obj instanceof AllMetricsProtocol_v1) {
            ByteString ds = ((AllMetricsProtocol_v1) obj).toByteString();
            return buildPackage(PacketProtocol.EnumID.ALL_METRICS_ADD, session, ds);
        }
        if (obj instanceof AllMetrics_v2Protocol_v1) {
            ByteString ds = ((AllMetrics_v2Protocol_v1) obj).toByteString();
            return buildPackage(PacketProtocol.EnumID.ALL_METRICS_v2_ADD_v1, session, ds);
        }
        if (obj instanceof CaloriesProtocol_v2) {
            ByteString ds = ((CaloriesProtocol_v2) obj).toByteString();
            return buildPackage(PacketProtocol.EnumID.CALORIES_SET_v2, session, ds);
        }
        if (obj instanceof ProfileProtocol_v2) {
            ByteString ds = ((ProfileProtocol_v2) obj).toByteString();
            return buildPackage(PacketProtocol.EnumID.PROFILE_SET_v2, session, ds);
        }
        if (obj instanceof ProfileProtocol_v3) {
            ByteString ds = ((ProfileProtocol_v3) obj).toByteString();
            return buildPackage(PacketProtocol.EnumID.PROFILE_SET_v3, session, ds);
        }
        if (obj instanceof GoalsProtocol_v1) {
            ByteString ds = ((GoalsProtocol_v1) obj).toByteString();
            return buildPackage(PacketProtocol.EnumID.GOALS_SET, session, ds);
        }
        if (obj instanceof CheckMacAddressProtocol_v1) {
            ByteString ds = ((CheckMacAddressProtocol_v1) obj).toByteString();
            return buildPackage(PacketProtocol.EnumID.CHECK_MAC_ADDRESS, session, ds);
        }
        if (obj instanceof CheckMacAddressProtocol_v2) {
            ByteString ds = ((CheckMacAddressProtocol_v2) obj).toByteString();
            return buildPackage(PacketProtocol.EnumID.CHECK_MAC_ADDRESS_v2, session, ds);
        }
        // The same credentials message serves two requests: with the flag true it is sent as
        // REG_v2, otherwise as AUTH.
        if (obj instanceof AuthProtocol_v1) {
            ByteString ds = ((AuthProtocol_v1) obj).toByteString();
            return buildPackage(((isReg) ? PacketProtocol.EnumID.REG_v2 : PacketProtocol.EnumID.AUTH), session, ds);
        }
        if (obj instanceof OAuth2Protocol_v1) {
            ByteString ds = ((OAuth2Protocol_v1) obj).toByteString();
            return buildPackage(PacketProtocol.EnumID.OAUTH2, session, ds);
        }
        if (obj instanceof DisconnectDeviceProtocol_v1) {
            ByteString ds = ((DisconnectDeviceProtocol_v1) obj).toByteString();
            return buildPackage(PacketProtocol.EnumID.DISCONNECT_DEVICE, session, ds);
        }

        if (obj instanceof SetDeviceVersionProtocol_v1) {
            ByteString ds = ((SetDeviceVersionProtocol_v1) obj).toByteString();
            return buildPackage(PacketProtocol.EnumID.OTA_VERSION_SET, session, ds);
        }
        // Reached through the two-argument overload this yields DELETE_ACCOUNT_v2; producing
        // APPEND_ACCOUNT_v2 needs the three-argument call with true.
        if (obj instanceof ManageAccounts_v2) {
            // the flag selects appending an account instead of deleting it
            ByteString ds = ((ManageAccounts_v2) obj).toByteString();
            return buildPackage(((isReg) ? PacketProtocol.EnumID.APPEND_ACCOUNT_v2 : PacketProtocol.EnumID.DELETE_ACCOUNT_v2), session, ds);
        }
        if (obj instanceof ProfileProtocol_v8) {
            ByteString ds = ((ProfileProtocol_v8) obj).toByteString();
            return buildPackage(PacketProtocol.EnumID.PROFILE_SET_v9, session, ds);
        }
        if (obj instanceof ProfileProtocol_v10) {
            ByteString ds = ((ProfileProtocol_v10) obj).toByteString();
            return buildPackage(PacketProtocol.EnumID.PROFILE_SET_v10, session, ds);
        }
        if (obj instanceof TCPErrorStatisticProtocol_v1) {
            ByteString ds = ((TCPErrorStatisticProtocol_v1) obj).toByteString();
            return buildPackage(PacketProtocol.EnumID.TCP_ERROR_STATISTIC_SET_v1, session, ds);
        }
        if (obj instanceof FavoriteFoodProtocol_v1) {
            ByteString ds = ((FavoriteFoodProtocol_v1) obj).toByteString();
            return buildPackage(PacketProtocol.EnumID.FAVORITE_FOOD_SET_v1, session, ds);
        }
        if (obj instanceof ArterialPressureProtocol_v1) {
            ByteString ds = ((ArterialPressureProtocol_v1) obj).toByteString();
            return buildPackage(PacketProtocol.EnumID.ARTERIALPRESSURE_SET_v1, session, ds);
        }
        // Unlike the surrounding SET ids, this message class is mapped to BEHAVIOR_RULE_GET_v1.
        if (obj instanceof BehaviorTypesProtocol_v1) {
            ByteString ds = ((BehaviorTypesProtocol_v1) obj).toByteString();
            return buildPackage(PacketProtocol.EnumID.BEHAVIOR_RULE_GET_v1, session, ds);
        }
        if (obj instanceof UpgradeDeviceProtocol_v1) {
            ByteString ds = ((UpgradeDeviceProtocol_v1) obj).toByteString();
            return buildPackage(PacketProtocol.EnumID.UPGRADE_DEVICES_SET_v1, session, ds);
        }
        if (obj instanceof ChangePasswordProtocol_v1) {
            ByteString ds = ((ChangePasswordProtocol_v1) obj).toByteString();
            return buildPackage(PacketProtocol.EnumID.CHANGE_PASSWORD_v1, session, ds);
        }

        if (obj instanceof BloodPressureGoalsProtocol_v1) {
            ByteString ds = ((BloodPressureGoalsProtocol_v1) obj).toByteString();
            return buildPackage(PacketProtocol.EnumID.BLOOD_PRESSURE_GOALS_SET_v1, session, ds);
        }
        if (obj instanceof UserMainGoalProtocol_v1) {
            ByteString ds = ((UserMainGoalProtocol_v1) obj).toByteString();
            return buildPackage(PacketProtocol.EnumID.USER_MAIN_GOALS_SET_v1, session, ds);
        }
        if (obj instanceof NotificationSettingsProtocol_v1) {
            ByteString ds = ((NotificationSettingsProtocol_v1) obj).toByteString();
            return buildPackage(PacketProtocol.EnumID.NOTIFICATION_SETTINGS_SET_v1, session, ds);
        }
        // Checked apart from OAuth2Protocol_v1, which maps to OAUTH2; the two OAuth2 classes
        // produce different packet ids.
        if (obj instanceof OAuth2Protocol_v2) {
            ByteString ds = ((OAuth2Protocol_v2) obj).toByteString();
            return buildPackage(PacketProtocol.EnumID.OAUTH2_v3, session, ds);
        }
        if (obj instanceof AnswerStruct_v1) {
            ByteString ds = ((AnswerStruct_v1) obj).toByteString();
            return buildPackage(PacketProtocol.EnumID.ANSWER_SET_v1, session, ds);
        }
        if (obj instanceof SyncDateProtocol_v1) {
            ByteString ds = ((SyncDateProtocol_v1) obj).toByteString();
            return buildPackage(PacketProtocol.EnumID.SYNC_DATE_SET_v1, session, ds);
        }
        if (obj instanceof HeartRateProtocol_v1) {
            ByteString ds = ((HeartRateProtocol_v1) obj).toByteString();
            return buildPackage(PacketProtocol.EnumID.HEART_RATE_SET_v1, session, ds);
        }
        if (obj instanceof UserTrainingProtocol_v1) {
            ByteString ds = ((UserTrainingProtocol_v1) obj).toByteString();
            return buildPackage(PacketProtocol.EnumID.USER_TRAINING_SET_v1, session, ds);
        }
        if (obj instanceof ExercisesProtocol_v1) {
            ByteString ds = ((ExercisesProtocol_v1) obj).toByteString();
            return buildPackage(PacketProtocol.EnumID.EXERCISES_SET_v1, session, ds);
        }
        if (obj instanceof CardioWorkoutsProtocol_v1) {
            ByteString ds = ((CardioWorkoutsProtocol_v1) obj).toByteString();
            return buildPackage(PacketProtocol.EnumID.CARDIO_WORKOUTS_SET_v1, session, ds);
        }
        if (obj instanceof StrengthWorkoutsProtocol_v1) {
            ByteString ds = ((StrengthWorkoutsProtocol_v1) obj).toByteString();
            return buildPackage(PacketProtocol.EnumID.STRENGTH_WORKOUTS_SET_v1, session, ds);
        }
        if (obj instanceof CompetitionAddProtocol_v1) {
            ByteString ds = ((CompetitionAddProtocol_v1) obj).toByteString();
            return buildPackage(PacketProtocol.EnumID.COMPETITION_ADD_v1, session, ds);
        }
        if (obj instanceof CompetitionSetParticipantStatusProtocol_v1) {
            ByteString ds = ((CompetitionSetParticipantStatusProtocol_v1) obj).toByteString();
            return buildPackage(PacketProtocol.EnumID.COMPETITION_SET_PARTICIPANT_STATUS_v1, session, ds);
        }
        // Reached for null and for any class not matched above; callers get no packet and must
        // check for null before sending.
        return null;
    }
}
