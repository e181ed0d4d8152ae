/*
 * Asks the server about a bracelet MAC address and returns the server's parsed answer. The request
 * is always the v2 message sent with the stored session, but the reply may come back in either the
 * v1 or the v2 form.
 */
package com.quadaza.dataLayer.server.api.valsarexApi.operations;

import com.example.onetraktcp.api.IRequestObject;
import com.example.onetraktcp.api.Packet;
import com.example.onetraktcp.api.Profile;
import com.example.onetraktcp.models.ResponseObject;
import com.quadaza.application.ValsaRexLifePreferences;
import com.quadaza.application.utils.ProtoPackageUtil;

import java.io.Serializable;

public class CheckMacAdr implements IRequestObject, Serializable {

    private String macStr;

    public CheckMacAdr(String macStr) {
        this.macStr = macStr;
    }

    @Override
    public Packet.PacketProtocol getRequest() {
        return ProtoPackageUtil.buildPackage(Profile.CheckMacAddressProtocol_v2.newBuilder().setMacAddress(macStr).build(), ValsaRexLifePreferences.getSession());
    }

    @Override
    public ResponseObject parse(Packet.PacketProtocol packetProtocol) throws Exception {
        // The result holds a CheckMacAddressProtocol_v1 or a CheckMacAddressProtocol_v2, depending
        // on the reply id. Callers must check its type before casting, and any other id gives null
        // data.
        switch (packetProtocol.getId()) {
            case CHECK_MAC_ADDRESS: {
                Profile.CheckMacAddressProtocol_v1 resp = Profile.CheckMacAddressProtocol_v1.parseFrom
                        (packetProtocol.getBody());
                return new ResponseObject(resp);
            }
            case CHECK_MAC_ADDRESS_v2: {
                Profile.CheckMacAddressProtocol_v2 resp = Profile.CheckMacAddressProtocol_v2.parseFrom
                        (packetProtocol.getBody());
                return new ResponseObject(resp);
            }
        }
        return new ResponseObject(null);
    }




}
