/*
 * Fetches which devices have an upgrade available and records this as per-device flags in
 * ModelDeviceInfo and a global flag in Prefs.UPGRATE_STATUS. getRequest sends
 * UPGRADE_DEVICES_GET_v1 with the session and no body, and parse wraps the decoded
 * UpgradeDeviceProtocol_v1 in a ResponseObject. processResponse then turns the device list into
 * the flags.
 */
package com.quadaza.dataLayer.server.api.valsarexApi.operations;

import android.util.Log;

import com.example.onetraktcp.ProgressOfProcessingResponse;
import com.example.onetraktcp.api.IRequestObject;
import com.example.onetraktcp.api.Packet;
import com.example.onetraktcp.api.Profile;
import com.example.onetraktcp.models.ResponseObject;
import com.quadaza.application.ValsaRexLifePreferences;
import com.quadaza.application.utils.ProtoPackageUtil;
import com.quadaza.dataLayer.storage.usage.device.ModelDeviceInfo;
import com.quadaza.rxble.connection.oldBle.MacAddressUtil;
import com.test.i_larin.onetrakcore.data.prefs.Prefs;

import java.io.Serializable;
import java.util.Map;
import java.util.Set;

public class GetUpgradeDevices implements IRequestObject, Serializable {
    private static final String TAG = "GetUpgradeDevices";

    public static void processResponse(ResponseObject protocol, final ProgressOfProcessingResponse progressOfProcessingResponse) {

        if (protocol != null && !protocol.isError()) {
            Profile.UpgradeDeviceProtocol_v1 upgradeDeviceProtocol_v1 = (Profile.UpgradeDeviceProtocol_v1) protocol.getData();
            Log.d(TAG, "processResponse: upgradeDeviceProtocol_v1.getDevicesList().size()=" + upgradeDeviceProtocol_v1.getDevicesList().size());
            Set<Map.Entry<String, ModelDeviceInfo>> modelDeviceInfoEntrySet = ModelDeviceInfo.getDeviceInfoMap().entrySet();
            // Every known device is cleared first, so a device missing from this reply loses a
            // flag set by an earlier reply.
            for (Map.Entry<String, ModelDeviceInfo> move : modelDeviceInfoEntrySet) {
                ModelDeviceInfo.setModelDeviceInfoHasUpgrate(move.getKey(), false);
            }
            // The global flag is true only when the reply lists at least one device.
            if (upgradeDeviceProtocol_v1.getDevicesList().size() == 0) {
                Prefs.UPGRATE_STATUS.set(false);
            } else {
                Prefs.UPGRATE_STATUS.set(true);
            }
            for (Profile.UserDeviceStruct_v2 userDeviceStruct_v2 : upgradeDeviceProtocol_v1.getDevicesList()) {
                // The MAC from the server is passed through addCommaToMac before it is used as the
                // key for the per-device flag.
                String mac = MacAddressUtil.addCommaToMac(userDeviceStruct_v2.getMacAddress());
                ModelDeviceInfo.setModelDeviceInfoHasUpgrate(mac, true);
            }
        } else {
            // On a null or error response the callback, if given, gets onProgress with null, null
            // and true.
            if (progressOfProcessingResponse != null) {
                progressOfProcessingResponse.onProgress(
                        null,
                        null,
                        true);
            }
        }

    }

    @Override
    public Packet.PacketProtocol getRequest() {
        return ProtoPackageUtil.buildPackage(
                Packet.PacketProtocol.EnumID.UPGRADE_DEVICES_GET_v1,
                ValsaRexLifePreferences.getSession(),
                null);
    }

    @Override
    public ResponseObject parse(Packet.PacketProtocol pp) throws Exception {
        ResponseObject item_response = null;
        // Any packet id other than UPGRADE_DEVICES_GET_v1 gives a ResponseObject holding null.
        switch (pp.getId()) {
            case UPGRADE_DEVICES_GET_v1:
                Profile.UpgradeDeviceProtocol_v1 protocol = Profile.UpgradeDeviceProtocol_v1.parseFrom(
                        pp.getBody()
                );
                item_response = new ResponseObject(protocol);
                break;
            default:
                item_response = new ResponseObject(null);
                break;
        }
        return item_response;
    }
}
