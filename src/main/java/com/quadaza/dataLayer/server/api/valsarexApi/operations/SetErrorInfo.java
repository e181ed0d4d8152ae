/*
 * Sends one error report built from values given to the constructor. getRequest copies them into a
 * TCP error statistic message, using the error type's enum name as the type and its title as the
 * key. parse gives non-null data only for a TCP_ERROR_STATISTIC_SET_v1 reply.
 */
package com.quadaza.dataLayer.server.api.valsarexApi.operations;

import com.example.onetraktcp.api.IRequestObject;
import com.example.onetraktcp.api.Packet;
import com.example.onetraktcp.models.ResponseObject;
import com.quadaza.application.ValsaRexLifePreferences;
import com.quadaza.application.utils.ProtoPackageUtil;
import com.quadaza.dataLayer.server.api.valsarexApi.ErrorTypes;

import java.io.Serializable;

public class SetErrorInfo implements IRequestObject, Serializable {


    ErrorTypes errorType;
    String comment;
    String description = "";

    /**
     * errorType must be non-null, because getRequest calls name() and getTitle() on it. comment
     * and description go straight to protobuf setters, which reject null.
     */
    public SetErrorInfo(ErrorTypes errorType, String comment, String description) {
        this.errorType = errorType;
        this.comment = comment;
        this.description = description;
    }


    @Override
    public Packet.PacketProtocol getRequest() {

        com.example.onetraktcp.api.Error.TCPErrorStatisticProtocol_v1.Builder builder =
                com.example.onetraktcp.api.Error.TCPErrorStatisticProtocol_v1.newBuilder();

        builder.setErrorType(errorType.name());
        builder.setKey(errorType.getTitle());
        builder.setDescription(description);
        builder.setComments(comment);


        return ProtoPackageUtil.buildPackage(
                builder.build(),
                ValsaRexLifePreferences.getSession());
    }

    @Override
    public Object parse(Packet.PacketProtocol packet) throws Exception {
        switch (packet.getId()) {
            case TCP_ERROR_STATISTIC_SET_v1:
                return new ResponseObject(new Object());
        }
        return new ResponseObject(null);
    }



}
