/*
 * Sends a profile update that carries only an email address, stamped with the current time as its
 * change time. It maps the server's answer to one of two string constants or to null, so callers
 * can compare the reply payload against OK and AUTH_DUPLICATE_EMAIL.
 */
package com.quadaza.dataLayer.server.api.valsarexApi.operations;

import android.util.Log;

import com.example.onetraktcp.api.IRequestObject;
import com.example.onetraktcp.api.Packet;
import com.example.onetraktcp.api.Profile;
import com.example.onetraktcp.models.ResponseObject;
import com.quadaza.application.ValsaRexLifePreferences;
import com.quadaza.application.ValsaRexLifeUtils;
import com.quadaza.application.utils.ProtoPackageUtil;

import java.io.Serializable;

public class SetProfileObject implements IRequestObject, Serializable {

    private static final String TAG = "SetProfileObject";
    String email;

    public static final String OK = "OK";
    public static final String AUTH_DUPLICATE_EMAIL = "AUTH_DUPLICATE_EMAIL";

    public SetProfileObject(String email) {
        this.email = email;
    }

    @Override
    public Packet.PacketProtocol getRequest() {
        Profile.ProfileProtocol_v10.Builder builder = Profile.ProfileProtocol_v10.newBuilder();
        builder.setEmail(email);
        // The change time is taken at the moment getRequest runs, not from any stored value.
        builder.setChanged(ValsaRexLifeUtils.buildDateTimeStruct(System.currentTimeMillis()));
        return ProtoPackageUtil.buildPackage(builder.build(), ValsaRexLifePreferences.getSession(), false);
    }

    @Override
    public ResponseObject parse(Packet.PacketProtocol packet) throws Exception {
        com.example.onetraktcp.api.Error.ErrorProtocol_v1 errorProtocolMessage;
        switch (packet.getId()) {
            case PROFILE_SET_v10:
                Log.d(TAG, "parse: OK");
                return new ResponseObject(OK);
            case ERROR:
                // Error bodies are parsed as error messages. Only a duplicate-email error maps to
                // AUTH_DUPLICATE_EMAIL; other errors and unknown ids give a null payload.
                errorProtocolMessage = com.example.onetraktcp.api.Error.ErrorProtocol_v1.parseFrom(packet.getBody());
                if (errorProtocolMessage.getId().equals(com.example.onetraktcp.api.Error.ErrorProtocol_v1.EnumErrorID.AUTH_DUPLICATE_EMAIL))
                    return new ResponseObject(AUTH_DUPLICATE_EMAIL);
                return new ResponseObject(null);
        }
        return new ResponseObject(null);
    }
}
