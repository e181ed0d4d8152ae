/*
 * Builds the outgoing packet for every food request subclass: the subclass's JSON string becomes
 * the request field of a FatsecretProtocol_v1 body, which is then wrapped together with the stored
 * session.
 */
package com.quadaza.dataLayer.server.api.valsarexApi.operations.food;

import com.example.onetraktcp.api.Fatsecret;
import com.example.onetraktcp.api.Packet;
import com.quadaza.application.ValsaRexLifePreferences;
import com.quadaza.application.utils.ProtoPackageUtil;

import java.io.Serializable;

public abstract class FatsecretBaseOperationObject extends FoodBaseOperationObject implements Serializable {

    /**
     * @return packet protocol with serialized request Json
     */
    @Override
    public Packet.PacketProtocol getRequest() {
        // getSerializedJsonStr runs on each call, so the JSON reflects the subclass's field values
        // at that moment.
        final Fatsecret.FatsecretProtocol_v1 body = Fatsecret.FatsecretProtocol_v1.newBuilder()
                .setRequestJson(getSerializedJsonStr())
                .build();
        return ProtoPackageUtil.buildPackage(body, ValsaRexLifePreferences.getSession());
    }
}
