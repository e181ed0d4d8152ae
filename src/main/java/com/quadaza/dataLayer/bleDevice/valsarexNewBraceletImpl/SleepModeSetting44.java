/*
 * Builds the sleep mode command in one of two forms: byte 1 = 1 carries an on/off flag in byte 2,
 * and byte 1 = 2 carries a start and an end time.
 */
package com.quadaza.dataLayer.bleDevice.valsarexNewBraceletImpl;

import com.quadaza.application.ValsaRexLifeUtils;
import com.quadaza.rxble.connection.cmd.braclet.CmdBraceletBaseObject;

public class SleepModeSetting44 extends CmdBraceletBaseObject {
    public SleepModeSetting44(boolean enabled) {
        super();
        writeValue[1] = (byte) 0x01;
        writeValue[2] = enabled ? (byte) 0x01 : (byte) 0x00;
    }
    public SleepModeSetting44(int startTime_minutesSinceMidnight, int endTime_minutesSinceMidnight) {
        super();
        // Minutes since midnight are split into hour and minute before conversion, so 1350 gives
        // 22 and 30, and 390 gives 6 and 30; no range check is made.
        int hours_start = startTime_minutesSinceMidnight/60;
        int minutes_start = startTime_minutesSinceMidnight%60;

        int hours_end = endTime_minutesSinceMidnight/60;
        int minutes_end = endTime_minutesSinceMidnight%60;
        writeValue[1] = (byte) 0x02; // sleep time section mode
        writeValue[2] = (byte) ValsaRexLifeUtils.int2bcd(hours_start);
        writeValue[3] = (byte) ValsaRexLifeUtils.int2bcd(minutes_start);
        writeValue[4] = (byte) ValsaRexLifeUtils.int2bcd(hours_end);
        writeValue[5] = (byte) ValsaRexLifeUtils.int2bcd(minutes_end);
    }

    @Override
    public byte[] getOkAnswerCommand() {
        return new byte[]{73};
    }
}
