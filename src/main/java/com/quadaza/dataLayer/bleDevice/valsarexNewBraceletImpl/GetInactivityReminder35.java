/*
 * Requests the inactivity reminder and turns the reply into Russian text, paired with an on/off
 * flag taken from byte 1. Unlike the food reminder, byte 1 holds the state and the interval spans
 * bytes 7 and 8. The repeat count and color sit at bytes 9 and 10. The success answer code is 44.
 */
package com.quadaza.dataLayer.bleDevice.valsarexNewBraceletImpl;

import android.support.v4.util.Pair;

import com.quadaza.application.ValsaRexLifeUtils;
import com.quadaza.dataLayer.bleDevice.valsarexBraceletImpl.CMDResponseWorker;
import com.quadaza.presentationLayer.utils.UtilsUI;
import com.quadaza.rxble.connection.cmd.braclet.CmdBraceletBaseObject;

public class GetInactivityReminder35 extends CmdBraceletBaseObject implements CMDResponseWorker
{

    @Override
    public byte[] getOkAnswerCommand()
    {
        return new byte[]{43 + 1};
    }

    @Override
    public Pair<String, Boolean> parseResponce(byte[] response)
    {
        if (response == null)
            return null;

        // The interval is read big-endian, so bytes 0x01 and 0x2C give 300. The day mask goes
        // through the same rotation as the food reminder's. The reply must be at least 11 bytes
        // long.
        final String text = "НАПОМИНАНИЕ ОБ АКТИВНОСТИ" + "\n"
                            + "Включен 1   Выключен 0" + (response[1]& 0xFF) + ((response[1]& 0xFF) == 0 ? "" : "ВКЛЮЧЕН!!!")
                            + ";\n"
                            + "Начало напоминаний (часы) " + ValsaRexLifeUtils.bcd2int(response[2] & 0xFF)
                            + ";  "
                            + "начало напоминаний (минуты) " + ValsaRexLifeUtils.bcd2int(response[3] & 0xFF)
                            + ";\n"
                            + "Окончание напоминаний (часы) " + ValsaRexLifeUtils.bcd2int(response[4] & 0xFF)
                            + ";  "
                            + "окончание напоминаний (минуты) " + ValsaRexLifeUtils.bcd2int(response[5] & 0xFF)
                            + ";\n"
                            + "Дни недели " + UtilsUI.getRepeatDaysForString(GetFoodReminder33.convertIntENGIntRUS(response[6] & 0xFF))
                            + ";\n"
                            + "Интервал между повторами " + ((response[7]& 0xFF) * 256 + (response[8]& 0xFF))
                            + ";\n"
                            + "Количество повторов " + (response[9]& 0xFF)
                            + ";\n"
                            + "Цвет индикации " + (response[10]& 0xFF);

        // The Boolean depends only on byte 1 being nonzero, whatever the day mask holds.
        return Pair.create(text, (response[1] & 0xFF) != 0);
    }
}
