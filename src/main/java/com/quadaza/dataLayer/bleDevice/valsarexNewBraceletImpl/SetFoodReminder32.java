/*
 * Fills the outgoing food-reminder command, either with fixed defaults or from an AlarmModelV2.
 * Byte 1 is the id, bytes 2 to 5 are the start and end time through int2bcd and byte 6 is the day
 * mask. Byte 7 is the interval, byte 12 the repeat count and byte 13 the colour; bytes 8 to 11 are
 * not written here.
 */
package com.quadaza.dataLayer.bleDevice.valsarexNewBraceletImpl;

import com.quadaza.application.ValsaRexLifeUtils;
import com.quadaza.dataLayer.storage.api.sqLite.contract.AlarmsContract;
import com.quadaza.presentationLayer.newAlarm.AlarmModelV2;
import com.quadaza.rxble.connection.cmd.braclet.CmdBraceletBaseObject;

public class SetFoodReminder32 extends CmdBraceletBaseObject {
    /**
     * The default form uses a day mask of 0, so it goes out with no days selected.
     */
    public SetFoodReminder32() {
        super();
        writeValue[1] = 0;//id
        writeValue[2] = (byte) ValsaRexLifeUtils.int2bcd(0);//h
        writeValue[3] = (byte) ValsaRexLifeUtils.int2bcd(0);//m
        writeValue[4] = (byte) ValsaRexLifeUtils.int2bcd(10);//h
        writeValue[5] = (byte) ValsaRexLifeUtils.int2bcd(10);//m
        writeValue[6] = 0;//week
        writeValue[7] = (byte) 240;//repeat interval
        writeValue[12] = 5;//repeats
        writeValue[13] = 4;//colors
    }

    public SetFoodReminder32(AlarmModelV2 model) {
        super();
        writeValue[1] = 0;//id always 0
        writeValue[2] = (byte) ValsaRexLifeUtils.int2bcd(model.getHours());//h
        writeValue[3] = (byte) ValsaRexLifeUtils.int2bcd(model.getMinutes());//m
        writeValue[4] = (byte) ValsaRexLifeUtils.int2bcd(model.getEndHours());//h
        writeValue[5] = (byte) ValsaRexLifeUtils.int2bcd(model.getEndMinutes());//m

        boolean[] cur = model.getParsedRepeatFlags();
        boolean[] cur2 = new boolean[7];
        // This command has no status byte, so an inactive model is carried only by an empty day
        // mask, and the chosen days are not sent.
        if (!model.isActive())
            writeValue[6] = 0;
        else {
            // shift so that the last day flag comes first
            cur2[0] = cur[6];
            // Example: if only the model's last flag is set, only cur2[0] ends up set; if only the
            // model's index 0 is set, only cur2[1] is set.
            for (int i = 1; i < 7; i++) {
                cur2[i] = cur[i - 1];
            }
            writeValue[6] = (byte) AlarmsContract.createIntFromFlags(cur2);//week
        }

        // Example: an interval of 300 is sent as 240, and the byte cast keeps 240 as the bit
        // pattern 0xF0, which reads back as 240 when masked with 0xff.
        writeValue[7] = (byte) (model.getInterval() <= 240 ? model.getInterval() : 240);    //repeat interval, capped at 240
        // The repeat count and colour are each narrowed to one byte without range checks.
        writeValue[12] = (byte) model.getVibrationCycles();//repeats
        writeValue[13] = (byte) model.getColorIndicator();//colors
    }

    @Override
    public byte[] getOkAnswerCommand() {
        return new byte[]{41};

    }


}
