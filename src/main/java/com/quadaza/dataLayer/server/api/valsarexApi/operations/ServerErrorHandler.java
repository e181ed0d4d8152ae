/*
 * Turns a server ERROR packet into an error index. parse decodes the ErrorProtocol_v1 body and
 * logs its id and, when present, its UTF-8 body. It then maps the id to the ordinal of the same
 * EnumErrorID constant and notifies ServerToDataBaseUpdate with null. Any other packet id returns
 * null, which lets callers tell error packets from normal replies.
 */
package com.quadaza.dataLayer.server.api.valsarexApi.operations;

import com.example.onetraktcp.api.Error;
import com.example.onetraktcp.api.Packet;
import com.quadaza.application.ValsaRexLifePreferences;
import com.quadaza.application.utils.observers.ServerToDataBaseUpdate;
import com.quadaza.ui.fragment.utils.Logs;

import java.io.Serializable;

public class ServerErrorHandler implements Serializable {
    public static final String TAG = "ServerErrorHandler";

    public static Integer parse(Packet.PacketProtocol pp) throws Exception {
        Integer error_index = null;
        switch (pp.getId()) {
            case ERROR:
                Error.ErrorProtocol_v1 protocol = Error.ErrorProtocol_v1.parseFrom(
                        pp.getBody()
                );
                Logs.e("TCP SOCKET", "ERROR: " + protocol.getId().toString() + (protocol.hasBody() ? " - " + protocol.getBody().toStringUtf8() : ""));
                // Each listed case returns its own constant's ordinal, so the result equals the
                // received id's ordinal. Any id without a case, such as UNKNOWN_ERROR itself,
                // reaches the default and returns UNKNOWN_ERROR's ordinal.
                switch (protocol.getId()) {
                    case PACKET_BAD: {
                        error_index = Error.ErrorProtocol_v1.EnumErrorID.PACKET_BAD.ordinal();
                        break;
                    }
                    case PACKET_UNKNOWN_ID: {
                        error_index = Error.ErrorProtocol_v1.EnumErrorID.PACKET_UNKNOWN_ID.ordinal();
                        break;
                    }
                    case HANDLER_NOT_FOUND: {
                        error_index = Error.ErrorProtocol_v1.EnumErrorID.HANDLER_NOT_FOUND.ordinal();
                        break;
                    }
                    case HANDLER_NOT_REALIZED: {
                        error_index = Error.ErrorProtocol_v1.EnumErrorID.HANDLER_NOT_REALIZED.ordinal();
                        break;
                    }
                    case HANDLE_METHOD_NOT_REALIZED: {
                        error_index = Error.ErrorProtocol_v1.EnumErrorID.HANDLE_METHOD_NOT_REALIZED.ordinal();
                        break;
                    }
                    case SESSION_NOT_FOUND_OR_EXPIRED: {
                        // An expired or missing session also sets the stored session to an empty
                        // string before the index is returned.
                        ValsaRexLifePreferences.setSession("");
                        error_index = Error.ErrorProtocol_v1.EnumErrorID.SESSION_NOT_FOUND_OR_EXPIRED.ordinal();
                        break;
                    }
                    case BODY_BAD: {
                        error_index = Error.ErrorProtocol_v1.EnumErrorID.BODY_BAD.ordinal();
                        break;
                    }
                    case AUTH_ERROR: {
                        error_index = Error.ErrorProtocol_v1.EnumErrorID.AUTH_ERROR.ordinal();
                        break;
                    }
                    case DATABASE_ERROR: {
                        error_index = Error.ErrorProtocol_v1.EnumErrorID.DATABASE_ERROR.ordinal();
                        break;
                    }
                    default: {
                        error_index = Error.ErrorProtocol_v1.EnumErrorID.UNKNOWN_ERROR.ordinal();
                        break;
                    }
                }
                // Sent for every ERROR packet, whatever its id, after the index is chosen.
                ServerToDataBaseUpdate.getInstance().update(null);

                break;
            default:
                // null, not an index, marks a packet that is not an error.
                error_index = null;
        }
        return error_index;
    }
}
