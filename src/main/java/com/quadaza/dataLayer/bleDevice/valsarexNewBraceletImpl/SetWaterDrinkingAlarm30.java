/*
 * Builds the bracelet command that programs a water drinking alarm from an AlarmModelV2. Start and
 * end hours and minutes, a day mask, the interval, vibration cycles and a colour index each go
 * into a fixed byte of the inherited writeValue buffer.
 */
package com.quadaza.dataLayer.bleDevice.valsarexNewBraceletImpl;

import com.quadaza.application.ValsaRexLifeUtils;
import com.quadaza.dataLayer.storage.api.sqLite.contract.AlarmsContract;
import com.quadaza.presentationLayer.newAlarm.AlarmModelV2;
import com.quadaza.rxble.connection.cmd.braclet.CmdBraceletBaseObject;

public class SetWaterDrinkingAlarm30 extends CmdBraceletBaseObject {


    public SetWaterDrinkingAlarm30() {
        super();
    }

    public SetWaterDrinkingAlarm30(AlarmModelV2 alarmModel) {
        super();
        writeValue[1] = 0;
        writeValue[2] = (byte) ValsaRexLifeUtils.int2bcd(alarmModel.getHours());
        writeValue[3] = (byte) ValsaRexLifeUtils.int2bcd(alarmModel.getMinutes());
        writeValue[4] = (byte) ValsaRexLifeUtils.int2bcd(alarmModel.getEndHours());
        writeValue[5] = (byte) ValsaRexLifeUtils.int2bcd(alarmModel.getEndMinutes());

        // An inactive alarm is sent with a zero day mask. An active one has its repeat flags
        // rotated by one: flag 6 becomes bit 0 and flags 0 to 5 become bits 1 to 6, so only flag 6
        // set gives mask 1.
        boolean newFlags[] = new boolean[7];
        boolean[] oldFlags = alarmModel.getParsedRepeatFlags();
        if (!alarmModel.isActive()) {
            writeValue[6] = 0;
        } else {
            newFlags[0] = oldFlags[6];
            for (int i = 1; i < 7; i++) {
                newFlags[i] = oldFlags[i-1];
            }
            writeValue[6] = (byte) AlarmsContract.createIntFromFlags(newFlags);
        }

        writeValue[7] = (byte) alarmModel.getInterval();
         writeValue[12] = (byte) alarmModel.getVibrationCycles();
        writeValue[13] = (byte) alarmModel.getColorIndicator();
    }

    @Override
    public byte[] getOkAnswerCommand() {
        return new byte[]{87};
    }
}
