/*
 * Reports the paired device's firmware version and MAC address to the server while a preference
 * flag says this is still needed. getRequest sends nothing unless
 * IS_SET_FIRMWARE_VER_TO_SERVER_NEEDED is true and a non-empty version is stored. Both parse, on
 * an OTA_VERSION_SET reply, and processResponse, on a non-empty response, clear that flag, so
 * later requests return null.
 */
package com.quadaza.dataLayer.server.api.valsarexApi.operations;

import com.example.onetraktcp.ProgressOfProcessingResponse;
import com.example.onetraktcp.api.IRequestObject;
import com.example.onetraktcp.api.Ota;
import com.example.onetraktcp.api.Packet;
import com.example.onetraktcp.models.EmptyPackage;
import com.example.onetraktcp.models.ResponseObject;
import com.quadaza.application.ValsaRexLifePreferences;
import com.quadaza.application.utils.ProtoPackageUtil;
import com.test.i_larin.onetrakcore.data.prefs.Prefs;

import java.io.Serializable;

public class SetBleDeviceFirmwareVersion implements IRequestObject, Serializable {

    public SetBleDeviceFirmwareVersion() {
    }

    /**
     * The flag is cleared only when the response and its data are non-null and the response is not
     * an EmptyPackage. Otherwise the optional progress listener is called with true as its third
     * argument and the flag stays set, so the next getRequest builds the packet again.
     */
    public static void processResponse(ResponseObject responseObject, ProgressOfProcessingResponse s) {
        if (responseObject != null && responseObject.getData() != null &&
                !responseObject.getClass().equals(EmptyPackage.class)) {
            Prefs.IS_SET_FIRMWARE_VER_TO_SERVER_NEEDED.set(false);
        } else {
            if (s != null) {
                s.onProgress(null, null, true);
            }
        }
    }

    @Override
    public Packet.PacketProtocol getRequest() {

        if (!Prefs.IS_SET_FIRMWARE_VER_TO_SERVER_NEEDED.getBool()) {
            return null;
        }
        String ver = Prefs.BLE_DEVICE_FW_VERSION.getStr();
        if ("".equals(ver)) {
            return null;
        }


        Ota.SetDeviceVersionProtocol_v1.Builder builder =
                Ota.SetDeviceVersionProtocol_v1.newBuilder();
        // The stored MAC address is sent with every colon removed.
        final String macId = Prefs.MAC_ADDRESS_BRACELET.getStr().replaceAll(":", "");
        builder.setMacAddress(macId);// sending device mac
        builder.setVersionName(ver);// sending device version


        return ProtoPackageUtil.buildPackage(
                builder.build(),
                ValsaRexLifePreferences.getSession());


    }

    @Override
    public ResponseObject parse(Packet.PacketProtocol packet) throws Exception {
        switch (packet.getId()) {
            case OTA_VERSION_SET: {
                Prefs.IS_SET_FIRMWARE_VER_TO_SERVER_NEEDED.set(false);
                // The success data is Boolean false, which is still non-null.
                return new ResponseObject(false);
            }
            default:
                return new ResponseObject(null);
        }

    }
}
