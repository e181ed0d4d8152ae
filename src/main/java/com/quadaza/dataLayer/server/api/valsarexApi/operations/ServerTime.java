/*
 * Asks the server for its time. getRequest sends SERVER_TIME with the session and no body, and
 * parse decodes a DateTimeStruct_v1 reply only to log it.
 */
package com.quadaza.dataLayer.server.api.valsarexApi.operations;

import com.example.onetraktcp.api.Datetime;
import com.example.onetraktcp.api.IRequestObject;
import com.example.onetraktcp.api.Packet;
import com.quadaza.application.ValsaRexLifePreferences;
import com.quadaza.application.utils.ProtoPackageUtil;
import com.quadaza.ui.fragment.utils.Logs;

import java.io.Serializable;

public class ServerTime implements IRequestObject, Serializable {

    @Override
    public Packet.PacketProtocol getRequest() {
        return ProtoPackageUtil.buildPackage(
                Packet.PacketProtocol.EnumID.SERVER_TIME,
                ValsaRexLifePreferences.getSession(),
                null);
    }

    @Override
    public Boolean parse(Packet.PacketProtocol pp) throws Exception {
        Boolean item_response = false;
        // Returns true only for a SERVER_TIME packet whose body parses; other ids return false,
        // and the time value itself is never returned.
        switch (pp.getId()) {
            case SERVER_TIME:
                Datetime.DateTimeStruct_v1 protocol = Datetime.DateTimeStruct_v1.parseFrom(
                        pp.getBody()
                );
                Logs.e("TCP SOCKET", "SERVER_TIME: " + protocol.toString());
                item_response = true;
                break;
        }

        return item_response;
    }
}
