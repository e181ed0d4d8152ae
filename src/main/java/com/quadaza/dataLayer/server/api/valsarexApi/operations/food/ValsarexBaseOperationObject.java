package com.quadaza.dataLayer.server.api.valsarexApi.operations.food;

import com.example.onetraktcp.api.Onetrakfood;
import com.example.onetraktcp.api.Packet;
import com.quadaza.application.ValsaRexLifePreferences;
import com.quadaza.application.utils.ProtoPackageUtil;

import java.io.Serializable;

/**
 * All ValsaRex food requests share one protobuf envelope. The subclass's JSON string is placed in
 * requestJson and sent with the current session.
 */
public abstract class ValsarexBaseOperationObject extends FoodBaseOperationObject implements Serializable {

    @Override
    public Packet.PacketProtocol getRequest() {
        Onetrakfood.ValsaRexFoodProtocol_v1 protocol = Onetrakfood.ValsaRexFoodProtocol_v1.newBuilder().setRequestJson(getSerializedJsonStr()).build();
        return ProtoPackageUtil.buildPackage(protocol, ValsaRexLifePreferences.getSession());
    }
}
