/*
 * Sends a change-password request bound to the current session, carrying the old password, the new
 * one and its confirmation as given to the constructor, and maps the reply to a result.
 */
package com.quadaza.dataLayer.server.api.valsarexApi.operations;

import com.example.onetraktcp.api.IRequestObject;
import com.example.onetraktcp.api.Packet;
import com.example.onetraktcp.api.Profile;
import com.example.onetraktcp.models.ResponseObject;
import com.quadaza.application.ValsaRexLifePreferences;
import com.quadaza.application.utils.ProtoPackageUtil;

import java.io.Serializable;

public class SetNewPassword implements IRequestObject, Serializable {

    private String oldPassword;
    private String newPassword;
    private String newPasswordConfirm;

    public SetNewPassword(String oldPassword, String newPassword, String newPasswordConfirm) {
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
        this.newPasswordConfirm = newPasswordConfirm;
    }

    @Override
    public Packet.PacketProtocol getRequest() {
        // The three values are passed through as given; nothing here tests whether the new
        // password and its confirmation match.
        Profile.ChangePasswordProtocol_v1.Builder builder = Profile.ChangePasswordProtocol_v1.newBuilder();

        builder.setOldPassword(oldPassword);
        builder.setNewPassword(newPassword);
        builder.setNewPasswordConfirm(newPasswordConfirm);

        return ProtoPackageUtil.buildPackage(builder.build(), ValsaRexLifePreferences.getSession());
    }

    @Override
    public Object parse(Packet.PacketProtocol packet) throws Exception {
        switch (packet.getId()) {
            // A CHANGE_PASSWORD_v1 reply is success with a non-null payload; an error or any other
            // id yields null.
            case CHANGE_PASSWORD_v1:
                return new ResponseObject(new Object());
            case ERROR:
                return new ResponseObject(null);
        }
        return new ResponseObject(null);
    }
}
