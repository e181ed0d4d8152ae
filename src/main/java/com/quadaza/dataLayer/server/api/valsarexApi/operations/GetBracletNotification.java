/*
 * Fetches the per-app bracelet notification settings and merges them into local storage, keeping a
 * local entry when it is newer. getRequest sends NOTIFICATION_SETTINGS_GET_v1 with no body. parse
 * returns null data for an empty body or any other packet id. processResponse loads the stored
 * models for all AppType values, skips server entries older than the stored ones and saves the
 * rest in one call. getAppType translates server app types to local ones.
 */
package com.quadaza.dataLayer.server.api.valsarexApi.operations;

import android.util.Log;

import com.example.onetraktcp.ProgressOfProcessingResponse;
import com.example.onetraktcp.api.Alarms;
import com.example.onetraktcp.api.IRequestObject;
import com.example.onetraktcp.api.Packet;
import com.example.onetraktcp.models.ResponseObject;
import com.quadaza.application.ValsaRexLifePreferences;
import com.quadaza.application.ValsaRexLifeUtils;
import com.quadaza.application.utils.ProtoPackageUtil;
import com.quadaza.dataLayer.Data;
import com.quadaza.domainLayer.bracletNotification.BracletNotModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class GetBracletNotification implements IRequestObject, Serializable {
    private static final String TAG = "MyTrak";

    /**
     * The listener is never called on any path; null data is treated like an error, and nothing is
     * saved.
     */
    public static void processResponse(ResponseObject response, ProgressOfProcessingResponse listener) {
        Log.e(TAG, "processResponse: GetGoalsBloodPressure" );
        if(response != null && !response.isError() && response.getData() != null) {
            // One lookup covers every AppType, so each server entry can be compared with its
            // stored model without another query.
            Map<BracletNotModel.AppType, BracletNotModel> appTypeBracletNotModelMap = Data.bracletNot().getBracletNotsByTypes(Arrays.asList(BracletNotModel.AppType.values()));
            Alarms.NotificationSettingsProtocol_v1 valsarexNotifications = (Alarms.NotificationSettingsProtocol_v1) response.getData();
            List<Alarms.NotificationSettingsStruct_v1> allNotificationsList = valsarexNotifications.getAllNotificationsList();
            List<BracletNotModel> bracletNotModelList = new ArrayList<>();
            for (Alarms.NotificationSettingsStruct_v1 nPro: allNotificationsList) {

                // Skips an entry only when a local model exists and its changed time is strictly
                // later. With equal times, both 1000 ms for example, the server entry passes and
                // replaces the local one.
                if (appTypeBracletNotModelMap.containsKey(getAppType(nPro.getType()))
                        && appTypeBracletNotModelMap.get(getAppType(nPro.getType())).getChanged() > ValsaRexLifeUtils.parseDateTimeStructInMs(nPro.getChanged())) {
                    Log.e(TAG, "processResponse: continue" );
                    continue;
                }
                Log.e(TAG, "processResponse: work " );
                // A new model is built rather than the stored one updated, so only the fields set
                // below come from the server.
                BracletNotModel bracletNotModel = new BracletNotModel(getAppType(nPro.getType()));
                bracletNotModel.setActive(nPro.getIsActive());
                bracletNotModel.setChanged(ValsaRexLifeUtils.parseDateTimeStructInMs(nPro.getChanged()));
                bracletNotModel.setVibrationCycles(nPro.getVibrationCycles());
                bracletNotModel.setColorIndicator(nPro.getColorIndicator());
                bracletNotModel.setActive(nPro.getIsActive());
                bracletNotModelList.add(bracletNotModel);
            }
            // Runs even when every entry was skipped, in which case it receives an empty list.
            Data.bracletNot().saveBracletNotsFromListServer(bracletNotModelList);
            Log.d(TAG, "processResponse: OK");
        }
    }

    @Override
    public Packet.PacketProtocol getRequest() {
        return ProtoPackageUtil.buildPackage(
                Packet.PacketProtocol.EnumID.NOTIFICATION_SETTINGS_GET_v1, ValsaRexLifePreferences.getSession(), null);
    }

    @Override
    public ResponseObject parse(Packet.PacketProtocol packet) throws Exception {
        Log.d(TAG, "parse: GetGoalsBloodPressure" );
        Packet.PacketProtocol.EnumID enum_id = packet.getId();
        switch (enum_id) {
            case NOTIFICATION_SETTINGS_GET_v1: {
                Log.d(TAG, "parse: BLOOD_PRESSURE_GOALS_GET_v1" );
                // An empty body returns null data without parsing, and processResponse then saves
                // nothing.
                if (packet.getBody().size() == 0)
                    return new ResponseObject(null);
                Alarms.NotificationSettingsProtocol_v1 notificationSettingsProtocol_v1 =  Alarms.NotificationSettingsProtocol_v1.parseFrom(packet.getBody());
                return new ResponseObject(notificationSettingsProtocol_v1);

            }
        }
        return new ResponseObject(null);
    }


    /**
     * Maps each server app type to the local constant of the same name; any value not listed falls
     * back to CALL.
     */
    private static BracletNotModel.AppType getAppType (Alarms.NotificationSettingsStruct_v1.AppType appType) {
        switch (appType) {
            case CALL:
                return BracletNotModel.AppType.CALL;
            case EMAIL:
                return BracletNotModel.AppType.EMAIL;
            case FACEBOOK:
                return BracletNotModel.AppType.FACEBOOK;
            case SMS:
                return BracletNotModel.AppType.SMS;
            case VK:
                return BracletNotModel.AppType.VK;
            case WHATSAPP:
                return BracletNotModel.AppType.WHATSAPP;

        }
        return BracletNotModel.AppType.CALL;
    }
}
