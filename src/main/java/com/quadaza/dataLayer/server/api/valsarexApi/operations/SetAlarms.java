/*
 * Packs the alarms returned by the contract's all-alarms query into one upload request and reads
 * the server's reply to it. getRequest runs the query through the provider loader and turns each
 * cursor row into a protobuf alarm message. It collects these into a list message and wraps the
 * serialized bytes in a packet tagged ALARMS_SET_v2 with the current session. parse turns a reply
 * with that same id into a response with non-null data, and any other id into a response whose
 * data is null.
 */
package com.quadaza.dataLayer.server.api.valsarexApi.operations;

import android.database.Cursor;

import com.example.onetraktcp.api.Alarms;
import com.example.onetraktcp.api.IRequestObject;
import com.example.onetraktcp.api.Packet;
import com.example.onetraktcp.models.ResponseObject;
import com.quadaza.application.ValsaRexLifeApplication;
import com.quadaza.application.ValsaRexLifePreferences;
import com.quadaza.application.ValsaRexLifeUtils;
import com.quadaza.application.utils.ProtoPackageUtil;
import com.quadaza.dataLayer.bleDevice.oldValsarexBraceletImpl.ManagerLoader;
import com.quadaza.dataLayer.storage.api.sqLite.contract.AlarmsContract;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.loader.Loader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import static com.quadaza.dataLayer.storage.api.sqLite.contract.AlarmsContract.Contract.CHANGED;
import static com.quadaza.dataLayer.storage.api.sqLite.contract.AlarmsContract.Contract.COLOR_INDICATOR;
import static com.quadaza.dataLayer.storage.api.sqLite.contract.AlarmsContract.Contract.DELETED;
import static com.quadaza.dataLayer.storage.api.sqLite.contract.AlarmsContract.Contract.DESCRIPTION;
import static com.quadaza.dataLayer.storage.api.sqLite.contract.AlarmsContract.Contract.END_TIME;
import static com.quadaza.dataLayer.storage.api.sqLite.contract.AlarmsContract.Contract.ID;
import static com.quadaza.dataLayer.storage.api.sqLite.contract.AlarmsContract.Contract.INTERVAL;
import static com.quadaza.dataLayer.storage.api.sqLite.contract.AlarmsContract.Contract.IS_ACTIVE;
import static com.quadaza.dataLayer.storage.api.sqLite.contract.AlarmsContract.Contract.REPEAT_FLAGS;
import static com.quadaza.dataLayer.storage.api.sqLite.contract.AlarmsContract.Contract.TIME;
import static com.quadaza.dataLayer.storage.api.sqLite.contract.AlarmsContract.Contract.VIBRATION_CYCLES;

public class SetAlarms implements IRequestObject, Serializable {

    public SetAlarms() {}

    @Override
    public Packet.PacketProtocol getRequest() {
        Cursor c = ManagerLoader.submitProviderRequest(new Loader(ValsaRexLifeApplication.getContext(), AlarmsContract.getAllAlarms()));

        // When the query gives no cursor or no rows, the method returns null instead of a packet
        // with an empty alarm list.
        if(c == null || c.getCount() == 0){
            return null;
        }

        // One builder is reused for every row and cleared after each build, so fields set for one
        // alarm cannot carry over into the next.
        Alarms.AlarmStruct_v2.Builder builder = Alarms.AlarmStruct_v2.newBuilder();
        List<Alarms.AlarmStruct_v2> alarmStruct_V2List = new ArrayList<>();
        int count = c.getCount();

        for(int i = 0; i < count; i++){
            c.moveToPosition(i);
            // Columns are read by the contract enum's ordinal, so the enum's constant order must
            // match the column order of the query. The parsed repeat flags are a boolean array
            // indexed Monday at 0 through Sunday at 6, matching the setMon to setSun calls below.
            boolean[] activeDates = AlarmsContract.parseRepeatFlags(c.getInt(REPEAT_FLAGS.ordinal()));
            // The active and deleted flags are true only when the stored integer is exactly 1.
            // Start and end times are each one stored integer that the contract helpers split into
            // hour and minute. CHANGED is a long timestamp turned into the protocol date-time
            // struct.
            builder.setNumber(c.getInt(ID.ordinal()))
                    .setName(c.getString(DESCRIPTION.ordinal()))
                    .setActive(c.getInt(IS_ACTIVE.ordinal()) == 1 ? true : false)
                    .setHour(AlarmsContract.getHourFromTime(c.getInt(TIME.ordinal())))
                    .setMin(AlarmsContract.getMinFromTime(c.getInt(TIME.ordinal())))
                    .setMon(activeDates[0])
                    .setTue(activeDates[1])
                    .setWed(activeDates[2])
                    .setThu(activeDates[3])
                    .setFri(activeDates[4])
                    .setSat(activeDates[5])
                    .setSun(activeDates[6])
                    .setHourEnd(AlarmsContract.getHourFromTime(c.getInt(END_TIME.ordinal())))
                    .setMinEnd(AlarmsContract.getMinFromTime(c.getInt(END_TIME.ordinal())))
                    .setInterval(c.getInt(INTERVAL.ordinal()))
                    .setChanged(ValsaRexLifeUtils.buildDateTimeStruct(c.getLong(CHANGED.ordinal())))
                    .setCleared(c.getInt(DELETED.ordinal()) == 1 ? true: false);

            int vibrationCycles = c.getInt(VIBRATION_CYCLES.ordinal());
            int colorIndicator = c.getInt(COLOR_INDICATOR.ordinal());

            // The colour indicator is set only for 1 through 8, and vibration cycles only for 1
            // through 20. Any other value, including 0, leaves the field unset; for example, a
            // stored colour of 9 is left out, while 8 is sent.
            if(colorIndicator > 0 && colorIndicator < 9){
                builder.setColorIndicator(colorIndicator);
            }

            if(vibrationCycles > 0 && vibrationCycles < 21){
                builder.setVibrationCycles(vibrationCycles);
            }

            alarmStruct_V2List.add(builder.build());
            // Clearing matters most for the two optional fields: without it, an alarm with an
            // out-of-range colour would keep the previous alarm's colour.
            builder.clear();

        }
        // The cursor is closed only after every row has been copied into messages.
        c.close();

        Alarms.AlarmsProtocol_v2.Builder builderAlarmsProtocol = Alarms.AlarmsProtocol_v2.newBuilder();
        builderAlarmsProtocol.addAllAllAlarms(alarmStruct_V2List);


        // This operation passes the serialized list as raw bytes with an explicit packet id, while
        // the other operations here hand the message itself to the packet helper.
        return ProtoPackageUtil.buildPackage(
                Packet.PacketProtocol.EnumID.ALARMS_SET_v2,
                ValsaRexLifePreferences.getSession(),
                builderAlarmsProtocol.build().toByteString());
    }

    @Override
    public ResponseObject parse(Packet.PacketProtocol packet) throws Exception {
        // Only the packet id is checked; the reply body is not read.
        switch(packet.getId()){
            case ALARMS_SET_v2:
                return new ResponseObject(new Object());
        }


        return new ResponseObject(null);
    }
}
