// Stand-in for the app's own server, written for this project: each user's glucose readings (answered
// by the time the server got them) and the settings the app keeps remotely (mobile config).
package com.example.onetraktcp.stubserver;

import com.example.onetraktcp.api.Error.ErrorProtocol_v1.EnumErrorID;
import com.example.onetraktcp.api.Glucose;
import com.example.onetraktcp.api.MobileConfig;
import com.example.onetraktcp.api.Packet.PacketProtocol;
import com.example.onetraktcp.stubserver.Handlers.Failure;
import com.example.onetraktcp.stubserver.Store.Account;
import com.example.onetraktcp.stubserver.Store.Kind;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

/** GLUCOSE_SET/GET and MOBILE_CONFIG_SET/GET. Call with the store locked. */
class GlucoseConfigHandlers {

    /** A reading is keyed by its datetime id: one sent again (edited or deleted) replaces the older. */
    static final Kind<Glucose.GlucoseStruct_v1> GLUCOSE = new Kind<>("glucose", m -> "" + m.getDatetimeMsId(), m -> m.getMetricTime());
    static final Kind<MobileConfig.MobileConfigStruct_v1> MOBILE_CONFIG = new Kind<>("mobile_config", m -> m.getKey(), null);

    private final Store store;

    GlucoseConfigHandlers(Store store) {
        this.store = store;
    }

    PacketProtocol handle(Account a, PacketProtocol p) throws Failure, InvalidProtocolBufferException {
        switch (p.getId()) {
            case GLUCOSE_SET_v1: {
                Glucose.GlucoseProtocol_v1 in = Glucose.GlucoseProtocol_v1.parseFrom(p.getBody());
                for (Glucose.GlucoseStruct_v1 g : in.getGlucosesList()) store.put(a, GLUCOSE, g);
                return reply(p, in.toBuilder().clearGlucoses().build());
            }
            case GLUCOSE_GET_v1: {
                // the readings the server got since the phone's last sync, whichever phone sent them
                Glucose.GlucoseProtocol_v1 in = Glucose.GlucoseProtocol_v1.parseFrom(p.getBody());
                return reply(p, in.toBuilder().addAllGlucoses(store.list(a, GLUCOSE, new Store.Range(in.getLastSync()))).build());
            }
            case MOBILE_CONFIG_SET_v1:
                for (MobileConfig.MobileConfigStruct_v1 v : MobileConfig.MobileConfigProtocol_v1.parseFrom(p.getBody()).getValuesList()) {
                    store.put(a, MOBILE_CONFIG, v);
                }
                return reply(p, MobileConfig.MobileConfigProtocol_v1.newBuilder().addAllValues(store.list(a, MOBILE_CONFIG, null)).build());
            case MOBILE_CONFIG_GET_v1:
                return reply(p, MobileConfig.MobileConfigProtocol_v1.newBuilder().addAllValues(store.list(a, MOBILE_CONFIG, null)).build());
            default:
                throw new Failure(EnumErrorID.HANDLER_NOT_REALIZED, "No handler for " + p.getId());
        }
    }

    private static PacketProtocol reply(PacketProtocol p, Message body) {
        return PacketProtocol.newBuilder().setId(p.getId()).setBody(body.toByteString()).build();
    }
}
