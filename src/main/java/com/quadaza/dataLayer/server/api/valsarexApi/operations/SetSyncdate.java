/*
 * Reports the last sync times of stored devices to the server and interprets the reply. getRequest
 * computes one time-zone offset, then builds an entry for each device whose behaviour is not 5 or
 * 12. Each entry holds the MAC address, battery level, and the last bracelet and server sync times
 * read from preferences. parse maps the success id to a non-null payload and reports a
 * duplicate-email error as a string.
 */
package com.quadaza.dataLayer.server.api.valsarexApi.operations;

import android.util.Log;

import com.example.onetraktcp.api.Datetime;
import com.example.onetraktcp.api.Error;
import com.example.onetraktcp.api.IRequestObject;
import com.example.onetraktcp.api.Packet;
import com.example.onetraktcp.api.Syncdate;
import com.example.onetraktcp.models.ResponseObject;
import com.quadaza.application.ValsaRexLifePreferences;
import com.quadaza.application.utils.ProtoPackageUtil;
import com.quadaza.dataLayer.Data;
import com.quadaza.presentationLayer.newpreferences.models.DeviceModel;

import java.io.Serializable;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;

public class SetSyncdate implements IRequestObject, Serializable {
    private static final String TAG = "SetSyncdate";

    @Override
    public Packet.PacketProtocol getRequest() {
        Log.d(TAG, "getRequest: ");
        Syncdate.SyncDateProtocol_v1.Builder syncDateProtocol_v1 = Syncdate.SyncDateProtocol_v1.newBuilder();

        // Computed once so every device entry carries the same offset. It uses the default zone's
        // offset at the current instant, so daylight saving is included. For example, a zone three
        // hours ahead gives 10800000 ms, which the method divides by 1000 to 10800.
        int timeZone = getTimeZoneOffsetInMin();

        // One Calendar in the default zone is reused for every conversion. It is reset with
        // setTimeInMillis just before each struct is built, so each date gets the value loaded
        // immediately before it.
        Calendar c = Calendar.getInstance();
        List<DeviceModel> devices = Data.device().getAllDevices();
        for (DeviceModel device : devices) {
            // devices with behaviour 5 or 12 are not reported
            if (device.getBehaviour() != 5
            && device.getBehaviour() != 12) {
                Syncdate.SyncDateStruct_v1.Builder syncDateStruct = Syncdate.SyncDateStruct_v1.newBuilder();
                syncDateStruct.setTimezoneOffset(timeZone);
                syncDateStruct.setMacAddress(device.getMacAddress());
                syncDateStruct.setBatteryLevel(device.getBattery());
                c.setTimeInMillis(ValsaRexLifePreferences.getLastSyncBracer());
                syncDateStruct.setPhoneSync(buildDateTimeObj(c));
                c.setTimeInMillis(ValsaRexLifePreferences.getLastSyncServer());
                syncDateStruct.setServerSync(buildDateTimeObj(c));

                syncDateProtocol_v1.addAllSyncDevices(syncDateStruct.build());
            }
        }
        // This checks the count of all stored devices, not of the filtered entries. So if every
        // device has behaviour 5 or 12, a packet with no sync entries is still returned.
        if (devices.size() > 0) {
            Log.d(TAG, "getRequest: devices.size() > 0 " + syncDateProtocol_v1.getAllSyncDevicesCount() );
            return ProtoPackageUtil.buildPackage(syncDateProtocol_v1.build(), ValsaRexLifePreferences.getSession(), false);
        } else {
            Log.d(TAG, "getRequest: devices.size() == 0");
            return null;
        }
    }

    @Override
    public Object parse(Packet.PacketProtocol packetProtocol) throws Exception {
        // An ERROR reply body is parsed as ErrorProtocol_v1, and only AUTH_DUPLICATE_EMAIL yields
        // a string payload. Other errors and unknown ids give a null payload.
        switch (packetProtocol.getId()) {
            case SYNC_DATE_SET_v1:
                Log.d(TAG, "parse: ");
                return new ResponseObject(new Object());
            case ERROR:
                Error.ErrorProtocol_v1 errorProtocol = Error.ErrorProtocol_v1.parseFrom(packetProtocol.getBody());
                if (errorProtocol.getId().equals(Error.ErrorProtocol_v1.EnumErrorID.AUTH_DUPLICATE_EMAIL)) {
                    return new ResponseObject("AUTH_DUPLICATE_EMAIL");
                } else {
                    return new ResponseObject(null);
                }
            default:
                return new ResponseObject(null);
        }
    }

    /**
     * Copies the calendar's local-time fields into the struct. Calendar.MONTH is zero-based, so
     * March reads as 2 and is sent as 3.
     */
    private Datetime.DateTimeStruct_v1 buildDateTimeObj(Calendar c) {
        Datetime.DateTimeStruct_v1.Builder dateTime = Datetime.DateTimeStruct_v1.newBuilder();
        dateTime.setYear(c.get(Calendar.YEAR));
        dateTime.setMonth(c.get(Calendar.MONTH) + 1);
        dateTime.setDay(c.get(Calendar.DAY_OF_MONTH));
        dateTime.setHour(c.get(Calendar.HOUR_OF_DAY));
        dateTime.setMin(c.get(Calendar.MINUTE));
        dateTime.setSecs(c.get(Calendar.SECOND));
        dateTime.setMcsecs(c.get(Calendar.MILLISECOND));
        return dateTime.build();
    }

    private int getTimeZoneOffsetInMin() {
        TimeZone timeZone = TimeZone.getDefault();
        Calendar gc = GregorianCalendar.getInstance(timeZone);
        int offsetInMillis = timeZone.getOffset(gc.getTimeInMillis());
        int offsetInSec = offsetInMillis / 1000;
        return offsetInSec;
    }
}
