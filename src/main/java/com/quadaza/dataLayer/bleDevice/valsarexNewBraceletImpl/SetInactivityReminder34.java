/*
 * Fills the outgoing inactivity-reminder command, either with fixed defaults or from an
 * AlarmModelV2. Byte 1 is the active flag, bytes 2 to 5 are the start and end time through int2bcd
 * and byte 6 is the day mask. Bytes 7 and 8 hold a two-byte interval, byte 9 the repeat count and
 * byte 10 the colour. Unlike SetFoodReminder32, activity gets its own byte, and the day mask is
 * written whether or not the model is active.
 */
package com.quadaza.dataLayer.bleDevice.valsarexNewBraceletImpl;

import com.quadaza.application.ValsaRexLifeUtils;
import com.quadaza.dataLayer.storage.api.sqLite.contract.AlarmsContract;
import com.quadaza.presentationLayer.newAlarm.AlarmModelV2;
import com.quadaza.rxble.connection.cmd.braclet.CmdBraceletBaseObject;

public class SetInactivityReminder34 extends CmdBraceletBaseObject {
    public SetInactivityReminder34() {
        super();
        writeValue[1] = 0;//id
        writeValue[2] = (byte) ValsaRexLifeUtils.int2bcd(1);//h
        writeValue[3] = (byte) ValsaRexLifeUtils.int2bcd(1);//m
        writeValue[4] = (byte) ValsaRexLifeUtils.int2bcd(12);//h
        writeValue[5] = (byte) ValsaRexLifeUtils.int2bcd(12);//m
        writeValue[6] = 0;//week
        // Under the split the model constructor uses, bytes 7 and 8 holding 1 and 44 stand for 1 *
        // 256 + 44 = 300.
        writeValue[7] = 1;
        writeValue[8] = 44;//interval (high, low byte)
        writeValue[9] = 5;//repeats
        writeValue[10] = 4;//colors

    }

    public SetInactivityReminder34(AlarmModelV2 model) {
        super();
        writeValue[1] = (byte) (model.isActive() ? 1 : 0);//active
        writeValue[2] = (byte) ValsaRexLifeUtils.int2bcd(model.getHours());//h
        writeValue[3] = (byte) ValsaRexLifeUtils.int2bcd(model.getMinutes());//m
        writeValue[4] = (byte) ValsaRexLifeUtils.int2bcd(model.getEndHours());//h
        writeValue[5] = (byte) ValsaRexLifeUtils.int2bcd(model.getEndMinutes());//m

        boolean[] cur = model.getParsedRepeatFlags();
        boolean[] cur2 = new boolean[7];
        // shift so that the last day flag comes first
        cur2[0] = cur[6];
        // The rotation matches SetFoodReminder32, so the model's last flag becomes bit source 0.
        for (int i = 1; i < 7; i++) {
            cur2[i] = cur[i - 1];
        }
        writeValue[6] = (byte) AlarmsContract.createIntFromFlags(cur2);//week
        // Example: an interval of 300 gives 1 in byte 7 and 44 in byte 8; from 65536 upward, byte
        // 7 keeps only the low eight bits of interval / 256.
        writeValue[7] = (byte) (model.getInterval() / 256);
        writeValue[8] = (byte) (model.getInterval() % 256);
        writeValue[9] = (byte) model.getVibrationCycles();//repeats
        writeValue[10] = (byte) model.getColorIndicator();//colors
    }

    @Override
    public byte[] getOkAnswerCommand() {
        return new byte[]{43};

    }


}
