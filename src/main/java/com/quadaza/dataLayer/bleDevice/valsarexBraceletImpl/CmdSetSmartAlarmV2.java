/*
 * Packs a smart alarm's start and end times and its repeat days into bytes 1..6, rotating the
 * model's Monday-first flags into the bracelet's Sunday-first mask.
 */
package com.quadaza.dataLayer.bleDevice.valsarexBraceletImpl;

import com.quadaza.application.ValsaRexLifeUtils;
import com.quadaza.dataLayer.storage.api.sqLite.contract.AlarmsContract;
import com.quadaza.presentationLayer.newAlarm.AlarmModelV2;
import com.quadaza.rxble.connection.cmd.braclet.CmdBraceletBaseObject;

/**
 * Sets the smart alarm window: bytes 1..4 start hour, start minute, end hour, end minute in BCD,
 * byte 5 the day mask (bit 0 Sunday), byte 6 on/off. N29ReadSmartAlarmTimePeriod reads it back.
 */
public class CmdSetSmartAlarmV2 extends CmdBraceletBaseObject {

    public CmdSetSmartAlarmV2(AlarmModelV2 alarm) {
        // Times go through int2bcd, so a window from 6:45 to 7:15 is sent as 0x06, 0x45, 0x07,
        // 0x15.
        writeValue[1] = (byte) ValsaRexLifeUtils.int2bcd(alarm.getHours());
        writeValue[2] = (byte) ValsaRexLifeUtils.int2bcd(alarm.getMinutes());
        writeValue[3] = (byte) ValsaRexLifeUtils.int2bcd(alarm.getEndHours());
        writeValue[4] = (byte) ValsaRexLifeUtils.int2bcd(alarm.getEndMinutes());
        // For an inactive alarm byte 5 isn't set by this constructor, and byte 6 gets 0.
        if (alarm.isActive()) {
            // The model's flags start with Monday; the bracelet's mask starts with Sunday.
            boolean[] flags = alarm.getParsedRepeatFlags();
            boolean[] days = new boolean[7];
            days[0] = flags[6];
            for (int i = 1; i < 7; i++) {
                days[i] = flags[i - 1];
            }
            // Example: Monday and Friday in the model (entries 0 and 4) land in days[1] and
            // days[5], which are bits 1 and 5 of the mask, giving 0x22.
            writeValue[5] = (byte) AlarmsContract.createIntFromFlags(days);
        }
        writeValue[6] = (byte) (alarm.isActive() ? 1 : 0);
    }

    @Override
    public byte[] getOkAnswerCommand() {
        return new byte[]{0x64};
    }
}
