/*
 * Requests the next survey question for the current session and turns the reply into either a
 * parsed question struct or the plain string "none". The caller must check which of these types it
 * received.
 */
package com.quadaza.dataLayer.server.api.valsarexApi.operations;

import com.example.onetraktcp.api.IRequestObject;
import com.example.onetraktcp.api.Packet;
import com.example.onetraktcp.api.Surveys;
import com.example.onetraktcp.models.ResponseObject;
import com.quadaza.application.ValsaRexLifePreferences;
import com.quadaza.application.utils.ProtoPackageUtil;

import java.io.Serializable;

public class GetQuestion implements IRequestObject, Serializable
{
    @Override
    public Packet.PacketProtocol getRequest()
    {
        return ProtoPackageUtil.buildPackage(Packet.PacketProtocol.EnumID.QUESTION_GET_v1, ValsaRexLifePreferences.getSession(), null);
    }

    @Override
    public ResponseObject parse(Packet.PacketProtocol responsePaket) throws Exception
    {
        Surveys.QuestionStruct_v1 questionProtocol;
        switch (responsePaket.getId())
        {
            case QUESTION_GET_v1:
                // The server sends the literal text "none" instead of a protobuf when no question
                // is available. That text is checked before parsing, and the string is passed on
                // as the data.
                if ("none".equals(responsePaket.getBody().toStringUtf8()))
                    return new ResponseObject("none");
                questionProtocol = Surveys.QuestionStruct_v1.parseFrom(responsePaket.getBody());
                return new ResponseObject(questionProtocol);
            default:
                // Any other packet id gives null data.
                return new ResponseObject(null);
        }
    }
}
