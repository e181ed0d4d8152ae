/*
 * Builds an alarm command from an AlarmModelV2. writeValue receives the id, an active flag, hours
 * and minutes in BCD, seven repeat-day flags, a vibration cycle count and a color indicator. The
 * success answer code is 35.
 */
package com.quadaza.dataLayer.bleDevice.valsarexNewBraceletImpl;

import com.quadaza.application.ValsaRexLifeUtils;
import com.quadaza.presentationLayer.newAlarm.AlarmModelV2;
import com.quadaza.rxble.connection.cmd.braclet.CmdBraceletBaseObject;

public class CmdSetAlarm28 extends CmdBraceletBaseObject
{
    public CmdSetAlarm28(AlarmModelV2 alarm)
    {
        // The layout spans 14 bytes, so the last two fields land at indices 12 and 13.
        final int writeValueByteSize = 14;

        int feature_1BCD = 1;

        writeValue[feature_1BCD++] = (byte) alarm.getId();
        writeValue[feature_1BCD++] = (byte) (alarm.isActive() ? 1 : 0);
        writeValue[feature_1BCD++] = (byte) ValsaRexLifeUtils.int2bcd(alarm.getHours());
        writeValue[feature_1BCD++] = (byte) ValsaRexLifeUtils.int2bcd(alarm.getMinutes());

        if (alarm.isActive())
        {
            // The flags array must hold at least seven entries, because index 6 is read directly
            // below.
            boolean [] array = alarm.getParsedRepeatFlags();

            // Repeat flags of the first six days go to bytes 6..11, the last day to byte 5
            for (int i = 0; i < array.length - 1; i++)
            {
                writeValue[i + 6] = (byte) (array[i] ? 1 : 0);
            }
            writeValue[ 5] = (byte) (array[6] ? 1 : 0);
        }
        else
        {
            // For an inactive alarm only byte 5 is zeroed. Bytes 6 to 11 keep whatever the buffer
            // already held.
            writeValue[ 5] = (byte) 0;
        }

        writeValue[writeValueByteSize - 2] = (byte) alarm.getVibrationCycles();

        // Vibration Mode and LED Flash
        writeValue[writeValueByteSize - 1] = (byte) alarm.getColorIndicator();
    }

    @Override
    public byte[] getOkAnswerCommand()
    {
        return new byte[] {34 + 1};
    }
}
