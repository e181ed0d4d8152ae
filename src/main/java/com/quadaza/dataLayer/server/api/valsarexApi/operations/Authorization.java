/*
 * Prepares a login or registration request, either by email and password or by social uid, and
 * reads the server's reply. getRequest sends the social OAuth2 v1 message when a uid is set and
 * the email message otherwise. parse stores the session the server returns on AUTH or OAUTH2
 * replies, so later requests that read ValsaRexLifePreferences.getSession carry it.
 */
package com.quadaza.dataLayer.server.api.valsarexApi.operations;

import com.example.onetraktcp.api.Auth;
import com.example.onetraktcp.api.IRequestObject;
import com.example.onetraktcp.api.Packet;
import com.example.onetraktcp.models.ResponseObject;
import com.quadaza.application.ValsaRexLifePreferences;
import com.quadaza.application.utils.ProtoPackageUtil;
import com.quadaza.models.UserAccountModel;
import com.quadaza.ui.fragment.utils.Logs;

import java.io.Serializable;

public class Authorization implements IRequestObject, Serializable{

    private String mEmail;
    private String mPassword;
    private boolean isRegistration = false;

    /**
     * Sent unchanged with social logins; it stays "{}" unless the account constructor copies the
     * account's extra data.
     */
    private String extraData = "{}";
    private String uid = null;
    private Auth.OAuth2Protocol_v1.EnumProvider provider;

    public Authorization(String uid, Auth.OAuth2Protocol_v1.EnumProvider provider){
        this.uid = uid;
        this.provider = provider;
    }

    public Authorization(String email, String pwd, boolean isRegistration){
        this.mEmail = email;
        this.mPassword = pwd;
        this.isRegistration = isRegistration;
    }
    public String getEmail() {
        return mEmail;
    }
    public String getPassword() {
        return mPassword;
    }

    public Authorization(UserAccountModel social_account, Auth.OAuth2Protocol_v1.EnumProvider provider){
        // With a null account no field is set, so uid stays null and getRequest builds the email
        // message with null credentials.
        if(social_account != null){
            this.uid = social_account.getAuthorization_id();
            this.provider = provider;
            this.extraData = social_account.getExtraData();
        }
    }

    @Override
    public Packet.PacketProtocol getRequest() {
        String session = ValsaRexLifePreferences.getSession();
        // A null uid selects the email form. That form carries the stored session only when
        // registering with a non-empty session, so a plain login goes out with no session. The
        // social form carries any non-empty session whatever the flag.
        if(uid == null)
            return ProtoPackageUtil.buildPackage(Auth.AuthProtocol_v1.newBuilder()
                                .setEmail(mEmail)
                                .setPassword(mPassword).build(), (!isRegistration || session == null || session.equals(""))?null:session,
                            isRegistration);
        else
            return ProtoPackageUtil.buildPackage(Auth.OAuth2Protocol_v1.newBuilder().setUid(uid).setProvider(provider)
                                .setExtraData(extraData).build(),
                            session == null || session.equals("")?null:session,isRegistration);
    }

    @Override
    public ResponseObject parse(Packet.PacketProtocol packetProtocol) throws Exception {
        switch (packetProtocol.getId()) {
            case ERROR: {
                com.example.onetraktcp.api.Error.ErrorProtocol_v1 error = com.example.onetraktcp.api.Error.ErrorProtocol_v1.parseFrom(packetProtocol.getBody());
                // Logs the error id, plus the error body decoded as UTF-8 when one is present.
                Logs.e("TCP SOCKET", "ERROR: "+error.getId().toString() + (error.hasBody() ? " - " + error.getBody().toStringUtf8() : ""));
                // The caller gets the error id enum itself, not text, and can switch on it.
                return new ResponseObject(error.getId());

            }
            case REG_v2: {
                return new ResponseObject(Packet.PacketProtocol.EnumID.REG_v2);
            }
            case AUTH: {
                // Replaces the stored session with the one the server attached to this reply.
                ValsaRexLifePreferences.setSession(packetProtocol.getSession());
                return new ResponseObject(Packet.PacketProtocol.EnumID.AUTH);
            }
            case OAUTH2: {
                ValsaRexLifePreferences.setSession(packetProtocol.getSession());
                return new ResponseObject(Packet.PacketProtocol.EnumID.OAUTH2);
            }
        }
        // Any other reply id yields a null-data result.
        return new ResponseObject(null);
    }
}
