/*
 * Builds a smart-alarm command in writeValue[1..9]. The repeat flags are rotated so the last day
 * comes first, then packed into one byte. Start and end times follow in BCD, then vibration
 * cycles, the color indicator and a two-byte interval. The success answer code is 103.
 */
package com.quadaza.dataLayer.bleDevice.valsarexNewBraceletImpl;

import com.quadaza.application.ValsaRexLifeUtils;
import com.quadaza.dataLayer.storage.api.sqLite.contract.AlarmsContract;
import com.quadaza.presentationLayer.newAlarm.AlarmModelV2;
import com.quadaza.rxble.connection.cmd.braclet.CmdBraceletBaseObject;

// Sets a smart alarm
public class CmdSetSmartAlarm55 extends CmdBraceletBaseObject
{
    public CmdSetSmartAlarm55(AlarmModelV2 alarm)
    {
        boolean[] array    = new boolean[7];
        boolean[] rArrayIn = alarm.getParsedRepeatFlags();
        // Input flag 6 moves to position 0, and flags 0 to 5 shift up by one, giving the order
        // 6,0,1,2,3,4,5.
        array[0] = rArrayIn[6];
        for (int i = 1; i < 7; i++)
        {
            array[i] = rArrayIn[i - 1];
        }

        int feature_1BCD = 1;
        writeValue[feature_1BCD++] = (byte) AlarmsContract.createIntFromFlags(array);
        if (!alarm.isActive())
        {
            // An inactive alarm is sent with an empty day byte. The index has already advanced, so
            // feature_1BCD - 1 targets byte 1.
            writeValue[feature_1BCD - 1] = 0;
        }

        writeValue[feature_1BCD++] = (byte) ValsaRexLifeUtils.int2bcd(alarm.getHours());
        writeValue[feature_1BCD++] = (byte) ValsaRexLifeUtils.int2bcd(alarm.getMinutes());
        writeValue[feature_1BCD++] = (byte) ValsaRexLifeUtils.int2bcd(alarm.getEndHours());
        writeValue[feature_1BCD++] = (byte) ValsaRexLifeUtils.int2bcd(alarm.getEndMinutes());

        writeValue[feature_1BCD++] = (byte) alarm.getVibrationCycles();
        writeValue[feature_1BCD++] = (byte) alarm.getColorIndicator();

        // The interval is split into a high and a low byte, so 300 becomes 1 and 44.
        writeValue[feature_1BCD++] = (byte) (alarm.getInterval() / 256);
        writeValue[feature_1BCD++] = (byte) (alarm.getInterval() % 256);

    }

    @Override
    public byte[] getOkAnswerCommand()
    {
        return new byte[] {103};
    }
}
