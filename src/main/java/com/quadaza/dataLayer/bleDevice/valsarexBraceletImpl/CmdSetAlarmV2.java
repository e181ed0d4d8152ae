/*
 * Packs one alarm model into bytes 1..13, converting the time to BCD and moving the model's
 * Monday-first repeat flags into the bracelet's Sunday-first byte order.
 */
package com.quadaza.dataLayer.bleDevice.valsarexBraceletImpl;

import com.quadaza.application.ValsaRexLifeUtils;
import com.quadaza.presentationLayer.newAlarm.AlarmModelV2;
import com.quadaza.rxble.connection.cmd.braclet.CmdBraceletBaseObject;

/**
 * Sets one of the five alarms: byte 1 id, 2 on/off, 3 hour and 4 minute in BCD, 5 Sunday and
 * 6..11 Monday..Saturday repeat flags, 12 vibration cycles, 13 colour indicator.
 * C23ReadAlarm reads the same layout back.
 */
public class CmdSetAlarmV2 extends CmdBraceletBaseObject {

    public CmdSetAlarmV2(AlarmModelV2 alarm) {
        writeValue[1] = (byte) alarm.getId();
        writeValue[2] = (byte) (alarm.isActive() ? 1 : 0);
        // BCD keeps one decimal digit per nibble, so 7:30 is sent as 0x07 and 0x30.
        writeValue[3] = (byte) ValsaRexLifeUtils.int2bcd(alarm.getHours());
        writeValue[4] = (byte) ValsaRexLifeUtils.int2bcd(alarm.getMinutes());
        // For an inactive alarm this constructor doesn't set the repeat bytes 5..11.
        if (alarm.isActive()) {
            boolean[] days = alarm.getParsedRepeatFlags();
            // The model's flags run Monday to Sunday: entries 0..5 go to bytes 6..11 and entry 6,
            // Sunday, to byte 5, so the array must hold seven entries.
            for (int i = 0; i < 6; i++) {
                writeValue[i + 6] = (byte) (days[i] ? 1 : 0);
            }
            writeValue[5] = (byte) (days[6] ? 1 : 0);
        }
        writeValue[12] = (byte) alarm.getVibrationCycles();
        writeValue[13] = (byte) alarm.getColorIndicator();
    }

    @Override
    public byte[] getOkAnswerCommand() {
        return new byte[]{0x23};
    }
}
