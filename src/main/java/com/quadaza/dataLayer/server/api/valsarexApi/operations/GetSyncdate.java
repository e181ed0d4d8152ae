/*
 * Requests the server's sync date. getRequest sends SYNC_DATE_GET_v1 with the session, and parse
 * decodes the reply into a SyncDateProtocol_v1. processResponse only logs and casts the wrapped
 * data when the response and its data are non-null.
 */
package com.quadaza.dataLayer.server.api.valsarexApi.operations;

import android.util.Log;

import com.example.onetraktcp.ProgressOfProcessingResponse;
import com.example.onetraktcp.api.IRequestObject;
import com.example.onetraktcp.api.Packet;
import com.example.onetraktcp.api.Syncdate;
import com.example.onetraktcp.models.EmptyPackage;
import com.example.onetraktcp.models.ResponseObject;
import com.quadaza.application.ValsaRexLifePreferences;
import com.quadaza.application.utils.ProtoPackageUtil;

import java.io.Serializable;

public class GetSyncdate implements IRequestObject, Serializable {

    private final static String TAG = "GetSyncdate";

    public static void processResponse(ResponseObject protocol, final ProgressOfProcessingResponse progressOfProcessingResponse) {

        if (protocol != null && protocol.getData() != null && !protocol.getClass().equals(EmptyPackage.class)) {
            Log.d(TAG, "processResponse: ");
            Syncdate.SyncDateProtocol_v1 data = (Syncdate.SyncDateProtocol_v1) protocol.getData();
        }

    }

    @Override
    public Packet.PacketProtocol getRequest() {
        Log.d(TAG, "getRequest: ");
        // No body is attached, only the packet id and the current session.
        return ProtoPackageUtil.buildPackage(
                Packet.PacketProtocol.EnumID.SYNC_DATE_GET_v1,
                ValsaRexLifePreferences.getSession(),
                null);
    }

    @Override
    public Object parse(Packet.PacketProtocol pp) throws Exception {
        Object item_response = null;
        // For SYNC_DATE_GET_v1 the decoded protocol is returned directly, not wrapped in a
        // ResponseObject. Every other id yields a ResponseObject holding null, so callers get a
        // different type depending on the packet id.
        switch (pp.getId()) {
            case SYNC_DATE_GET_v1:
                Log.d(TAG, "parse: ");
                Syncdate.SyncDateProtocol_v1 protocol = Syncdate.SyncDateProtocol_v1.parseFrom(
                        pp.getBody()
                );
                item_response = protocol;
                break;
            default:
                item_response = new ResponseObject(null);
                break;
        }

        return item_response;
    }
}
