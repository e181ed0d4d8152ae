/*
 * Uploads the stored notification settings for every app type the model defines, as one list
 * message. getRequest reads the settings, maps each type with getAppType, and builds messages only
 * for settings whose type has a protocol counterpart. parse gives non-null data only for a
 * NOTIFICATION_SETTINGS_SET_v1 reply. Unlike the other uploads here, an empty list still produces
 * a packet.
 */
package com.quadaza.dataLayer.server.api.valsarexApi.operations;

import android.support.annotation.Nullable;
import android.util.Log;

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

public class SetBracletNotification implements IRequestObject, Serializable {
    private static final String TAG = "MyTrak";

    public SetBracletNotification() {
    }

    @Override
    public Packet.PacketProtocol getRequest() {

        // The query asks for all values of the model's AppType enum, so a constant added there is
        // included in the query without changes here.
        List<BracletNotModel> list = Data.bracletNot().getBracletNotsListByTypes(Arrays.asList(BracletNotModel.AppType.values()));

        Log.e(TAG, "getRequest: " + list.size());


        Alarms.NotificationSettingsProtocol_v1.Builder builderProtocol = Alarms.NotificationSettingsProtocol_v1.newBuilder();
        List<Alarms.NotificationSettingsStruct_v1> allNotsList = new ArrayList<>(list.size());

        for (BracletNotModel model : list) {
            Alarms.NotificationSettingsStruct_v1.AppType appType = getAppType(model.getAppType());

            // A new builder is created for each setting, so no clear is needed between items.
            Alarms.NotificationSettingsStruct_v1.Builder builderStruct = Alarms.NotificationSettingsStruct_v1.newBuilder();

            // A setting whose type maps to null is dropped without any message being built for it;
            // the two logged sizes differ by the number dropped.
            if(appType != null) {
                builderStruct
                        .setVibrationCycles(model.getVibrationCycles())
                        .setType(appType)
                        .setColorIndicator(model.getColorIndicator())
                        .setIsActive(model.isActive())
                        .setChanged(ValsaRexLifeUtils.buildDateTimeStruct(model.getChanged()));
                allNotsList.add(builderStruct.build());
            }
        }
        Log.e(TAG, "getRequest:2 " + allNotsList.size());

        // Even when every setting is dropped, the packet is built, with an empty notifications
        // list.
        builderProtocol.addAllAllNotifications(allNotsList);


        return ProtoPackageUtil.buildPackage(
                builderProtocol.build(),
                ValsaRexLifePreferences.getSession());
    }

    @Override
    public ResponseObject parse(Packet.PacketProtocol packet) throws Exception {
        Log.e(TAG, "parse: SetBracletNotification");
        switch (packet.getId()) {
            case NOTIFICATION_SETTINGS_SET_v1:
                Log.e(TAG, "parse: ResponseObject NOTIFICATION_SETTINGS_SET_v1");
                return new ResponseObject(new Object());


        }


        return new ResponseObject(null);
    }

    /**
     * Maps six model types, EMAIL, FACEBOOK, SMS, VK, WHATSAPP and CALL, to the protocol constants
     * of the same names, and any other model value to null. A null argument throws
     * NullPointerException at the switch.
     */
    @Nullable
    private Alarms.NotificationSettingsStruct_v1.AppType getAppType(BracletNotModel.AppType appType) {
        switch (appType) {
            case EMAIL:
                return Alarms.NotificationSettingsStruct_v1.AppType.EMAIL;
            case FACEBOOK:
                return Alarms.NotificationSettingsStruct_v1.AppType.FACEBOOK;
            case SMS:
                return Alarms.NotificationSettingsStruct_v1.AppType.SMS;

            case VK:
                return Alarms.NotificationSettingsStruct_v1.AppType.VK;

            case WHATSAPP:
                return Alarms.NotificationSettingsStruct_v1.AppType.WHATSAPP;

            case CALL:
                return Alarms.NotificationSettingsStruct_v1.AppType.CALL;

        }
        return null;
    }
}
