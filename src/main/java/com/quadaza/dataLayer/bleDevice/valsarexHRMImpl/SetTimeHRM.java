/*
 * Command that writes the current local date and time to the device as BCD-encoded bytes, and
 * expects a one-byte OK answer.
 */
package com.quadaza.dataLayer.bleDevice.valsarexHRMImpl;

import com.quadaza.application.ValsaRexLifeUtils;
import com.quadaza.rxble.connection.cmd.braclet.CmdBraceletBaseObject;

import java.util.Calendar;

public class SetTimeHRM extends CmdBraceletBaseObject {

    public SetTimeHRM() {
        Calendar calendar = Calendar.getInstance();
        // Bytes 1 to 6 hold year, month, day, hour, minute and second; the year is stored as its
        // offset from 2000, and the month gets 1 added because Calendar months start at 0.
        writeValue[1] = (byte) ValsaRexLifeUtils.int2bcd((calendar.get(Calendar.YEAR) - 2000));
        writeValue[2] = (byte) ValsaRexLifeUtils.int2bcd(calendar.get(Calendar.MONTH) + 1);
        writeValue[3] = (byte) ValsaRexLifeUtils.int2bcd(calendar.get(Calendar.DAY_OF_MONTH));
        writeValue[4] = (byte) ValsaRexLifeUtils.int2bcd(calendar.get(Calendar.HOUR_OF_DAY));
        writeValue[5] = (byte) ValsaRexLifeUtils.int2bcd(calendar.get(Calendar.MINUTE));
        writeValue[6] = (byte) ValsaRexLifeUtils.int2bcd(calendar.get(Calendar.SECOND));
    }

    @Override
    public byte[] getOkAnswerCommand() {
        byte[] okAnswerCommand = {1};
        return okAnswerCommand;
    }
}
