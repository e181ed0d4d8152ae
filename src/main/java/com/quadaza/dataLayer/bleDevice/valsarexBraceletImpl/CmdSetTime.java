/*
 * Copies a Calendar's date and time fields into bytes 1..6 as BCD to set the bracelet clock.
 */
package com.quadaza.dataLayer.bleDevice.valsarexBraceletImpl;

import com.quadaza.application.ValsaRexLifeUtils;
import com.quadaza.rxble.connection.cmd.braclet.CmdBraceletBaseObject;

import java.util.Calendar;

/**
 * Sets the bracelet clock: bytes 1..6 are year (after 2000), month, day, hour, minute, second in
 * BCD.
 */
public class CmdSetTime extends CmdBraceletBaseObject {

    public CmdSetTime(Calendar calendar) {
        // The year goes out as its offset from 2000, and one BCD byte holds only 0..99, so only
        // years 2000..2099 fit.
        writeValue[1] = (byte) ValsaRexLifeUtils.int2bcd(calendar.get(Calendar.YEAR) - 2000);
        // Calendar.MONTH counts from 0, so 1 is added and January goes out as 1.
        writeValue[2] = (byte) ValsaRexLifeUtils.int2bcd(calendar.get(Calendar.MONTH) + 1);
        writeValue[3] = (byte) ValsaRexLifeUtils.int2bcd(calendar.get(Calendar.DAY_OF_MONTH));
        // HOUR_OF_DAY gives the 24-hour clock: 14:07:09 is sent as 0x14, 0x07, 0x09.
        writeValue[4] = (byte) ValsaRexLifeUtils.int2bcd(calendar.get(Calendar.HOUR_OF_DAY));
        writeValue[5] = (byte) ValsaRexLifeUtils.int2bcd(calendar.get(Calendar.MINUTE));
        writeValue[6] = (byte) ValsaRexLifeUtils.int2bcd(calendar.get(Calendar.SECOND));
    }

    @Override
    public byte[] getOkAnswerCommand() {
        return new byte[]{0x01};
    }
}
