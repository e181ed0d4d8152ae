/*
 * Reports to the server which announcements the user has read. getRequest runs
 * AnnouncementsContract's query for read, unsynchronized announcements through ManagerLoader and a
 * Loader on the application context. It gathers the ID_ANNOUNCEMENT column into the protocol's
 * read ids and wraps them with the session in an ANNOUNCEMENT_READ_SET_v1 packet. parse decodes a
 * reply with that id.
 */
package com.quadaza.dataLayer.server.api.valsarexApi.operations;

import android.database.Cursor;

import com.example.onetraktcp.api.Announcements;
import com.example.onetraktcp.api.IRequestObject;
import com.example.onetraktcp.api.Packet;
import com.example.onetraktcp.models.ResponseObject;
import com.quadaza.application.ValsaRexLifeApplication;
import com.quadaza.application.ValsaRexLifePreferences;
import com.quadaza.application.utils.ProtoPackageUtil;
import com.quadaza.dataLayer.bleDevice.oldValsarexBraceletImpl.ManagerLoader;
import com.quadaza.dataLayer.storage.api.sqLite.contract.AnnouncementsContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.AnnouncementsReadContract;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.loader.Loader;

import java.io.Serializable;

/**
 * Sends the ids of the announcements the user has read; no request when none is marked read.
 */
public class SetAnnouncementsRead implements IRequestObject, Serializable {

    @Override
    public Packet.PacketProtocol getRequest() {
        Cursor cursor = ManagerLoader.submitProviderRequest(new Loader(ValsaRexLifeApplication.getContext(),
                AnnouncementsContract.getUnsynchronizedReadedAnnouncement()));
        // A null cursor means the provider gave no result, so no request is made.
        if (cursor == null) {
            return null;
        }
        Announcements.AnnouncementsReadProtocol_v1.Builder builder = Announcements.AnnouncementsReadProtocol_v1.newBuilder();
        // The column index is looked up once by the contract's column name, before the loop reads
        // the rows.
        int idColumn = cursor.getColumnIndex(AnnouncementsReadContract.Contract.ID_ANNOUNCEMENT.name());
        while (cursor.moveToNext()) {
            builder.addReadIds(cursor.getLong(idColumn));
        }
        // The cursor is closed before the empty check so that both the null and the packet paths
        // release it.
        cursor.close();
        // Zero rows also yields null, so the caller sends nothing.
        if (builder.getReadIdsCount() == 0) {
            return null;
        }
        return ProtoPackageUtil.buildPackage(Packet.PacketProtocol.EnumID.ANNOUNCEMENT_READ_SET_v1,
                ValsaRexLifePreferences.getSession(), builder.build().toByteString());
    }

    @Override
    public ResponseObject parse(Packet.PacketProtocol packetProtocol) throws Exception {
        switch (packetProtocol.getId()) {
            case ANNOUNCEMENT_READ_SET_v1:
                return new ResponseObject(Announcements.AnnouncementsReadProtocol_v1.parseFrom(packetProtocol.getBody()));
            default:
                // Any other packet id gives null data rather than an exception.
                return new ResponseObject(null);
        }
    }
}
