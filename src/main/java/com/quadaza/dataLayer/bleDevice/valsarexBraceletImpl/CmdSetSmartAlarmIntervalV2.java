/*
 * Writes an alarm model's smart alarm interval as two big-endian bytes.
 */
package com.quadaza.dataLayer.bleDevice.valsarexBraceletImpl;

import com.quadaza.presentationLayer.newAlarm.AlarmModelV2;
import com.quadaza.rxble.connection.cmd.braclet.CmdBraceletBaseObject;

/**
 * Sets the smart alarm interval: bytes 1..2, big-endian. ReadSmartAlarmInterval reads it back.
 */
public class CmdSetSmartAlarmIntervalV2 extends CmdBraceletBaseObject {

    public CmdSetSmartAlarmIntervalV2(AlarmModelV2 alarm) {
        // The high byte is the quotient by 256 and the low byte the remainder: 300 gives 1 and 44,
        // and only 0..65535 fits in the two bytes.
        writeValue[1] = (byte) (alarm.getInterval() / 256);
        writeValue[2] = (byte) (alarm.getInterval() % 256);
    }

    @Override
    public byte[] getOkAnswerCommand() {
        return new byte[]{0x65};
    }
}
