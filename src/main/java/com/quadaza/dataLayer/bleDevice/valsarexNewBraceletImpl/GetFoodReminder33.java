/*
 * Requests a food reminder by number and turns the reply into multi-line Russian text, paired with
 * whether its day byte is nonzero. Static helpers unpack a seven-bit day mask into flags, rotate
 * them by one place and repack them; GetInactivityReminder35 reuses this conversion. The success
 * answer code is 42.
 */
package com.quadaza.dataLayer.bleDevice.valsarexNewBraceletImpl;

import android.support.v4.util.Pair;

import com.quadaza.application.ValsaRexLifeUtils;
import com.quadaza.dataLayer.bleDevice.valsarexBraceletImpl.CMDResponseWorker;
import com.quadaza.presentationLayer.utils.UtilsUI;
import com.quadaza.rxble.connection.cmd.braclet.CmdBraceletBaseObject;

public class GetFoodReminder33 extends CmdBraceletBaseObject implements CMDResponseWorker
{
    public GetFoodReminder33(int reminderNumber)
    {
        // Byte 1 selects the reminder. The no-argument constructor leaves that byte as the buffer
        // already holds it.
        writeValue[1] = (byte) reminderNumber;
    }

    public GetFoodReminder33()
    {
    }

    @Override
    public byte[] getOkAnswerCommand()
    {
        return new byte[]{41 + 1};
    }

    /**
     * Rotates the day flags: bit 0 of the input becomes the last flag, and bits 1 to 6 become the
     * first six, before UtilsUI packs them back into an int.
     */
    public static int convertIntENGIntRUS(int array1)
    {
        boolean [] boolean1 = parseRepeatFlags(array1);
        boolean [] boolean2 = new boolean[] {boolean1[1], boolean1[2], boolean1[3], boolean1[4], boolean1[5], boolean1[6], boolean1[0]};

        return UtilsUI.createIntFromFlags(boolean2);
    }

    /**
     * Mask i tests bit i, so only the low seven bits of a value are ever looked at.
     */
    private static int[] masks =
            {
                    0x01,
                    0x02,
                    0x04,
                    0x08,
                    0x10,
                    0x20,
                    0x40
            };

    public static boolean [] parseRepeatFlags(int r)
    {
        boolean [] daysRepeat = new boolean[7];
        for (int i = 0; i < masks.length; i++)
        {
            // For example, r = 0x05 sets flags 0 and 2, and any bit from 7 upward is ignored.
            daysRepeat[i] = (masks[i] & r) == masks[i];
        }

        return daysRepeat;
    }


    @Override
    public Pair<String, Boolean> parseResponce(byte[] response)
    {
        // A null reply yields null rather than a pair.
        if (response == null)
            return null;

        // Each byte is masked with 0xFF so that values above 127 print as unsigned. Bytes 2 to 5
        // are BCD start and end times, byte 6 is the day mask, byte 12 the repeat count and byte
        // 13 the color. The reply therefore needs at least 14 bytes.
        final String text = "НАПОМИНАНИЕ О ПРИЕМЕ ПИЩИ: " + "\n"
                            +"Номер будильника " + (response[1] & 0xFF)
                            + ";\n"
                            +"Начало напоминаний (часы) " + ValsaRexLifeUtils.bcd2int(response[2] & 0xFF)
                            + ";  "
                            +"начало напоминаний (минуты) " + ValsaRexLifeUtils.bcd2int(response[3] & 0xFF)
                            + ";\n"
                            +"Окончание напоминаний (часы) " + ValsaRexLifeUtils.bcd2int(response[4] & 0xFF)
                            + ";  "
                            +"окончание напоминаний (минуты) " + ValsaRexLifeUtils.bcd2int(response[5] & 0xFF)
                            + ";\n"
                            +"Дни недели " + UtilsUI.getRepeatDaysForString(convertIntENGIntRUS(response[6] & 0xFF))
                            + ((response[6]& 0xFF) == 0 ? "" : "ВКЛЮЧЕН!!!")
                            + ";\n"
                            +"Количество повторов " + (response[12]& 0xFF)
                            + ";\n"
                            +"Цвет индикации " + (response[13]& 0xFF);


        // The Boolean is true when any bit of byte 6 is set, which is the same test that adds the
        // enabled marker to the text.
        return Pair.create(text, (response[6] & 0xFF) != 0);
    }
}
