/*
 * Parses the bracelet's smart-alarm reply into a Russian-language summary and an on/off flag, and
 * writes nothing into writeValue itself. Here the day mask comes first, in byte 1, followed by the
 * start and end time in bytes 2 to 5, the repeat count in byte 6 and the colour in byte 7. The
 * interval sits in bytes 8 and 9, so the reply needs at least 10 bytes.
 */
package com.quadaza.dataLayer.bleDevice.valsarexNewBraceletImpl;

import android.support.v4.util.Pair;

import com.quadaza.application.ValsaRexLifeUtils;
import com.quadaza.dataLayer.bleDevice.valsarexBraceletImpl.CMDResponseWorker;
import com.quadaza.presentationLayer.utils.UtilsUI;
import com.quadaza.rxble.connection.cmd.braclet.CmdBraceletBaseObject;

public class ReadTheSmartSleepingAlarm56 extends CmdBraceletBaseObject implements CMDResponseWorker {
    @Override
    public byte[] getOkAnswerCommand() {
        return new byte[]{104};
    }

    @Override
    public Pair<String, Boolean> parseResponce(byte[] response) {
        if (response != null) {
            StringBuilder resp = new StringBuilder("НАПОМИНАНИЕ О :");
            resp.append("Умный будильник").append(" Время начала (часы) ").append(ValsaRexLifeUtils.bcd2int(((int) response[2]) & 0xff));
            resp.append(";  ").append("Время начала (минуты) ").append(ValsaRexLifeUtils.bcd2int(((int) response[3]) & 0xff));
            resp.append(";\n").append("Время окончания (часы) ").append(ValsaRexLifeUtils.bcd2int(((int) response[4]) & 0xff));
            resp.append(";  ").append("Время окончания (минуты) ").append(ValsaRexLifeUtils.bcd2int(((int) response[5]) & 0xff));
            // As in the other reminder parsers, the day byte goes through
            // GetFoodReminder33.convertIntENGIntRUS before it is formatted.
            resp.append(";\n").append("Дни недели ").append(UtilsUI.getRepeatDaysForString(GetFoodReminder33.convertIntENGIntRUS(((int) response[1]) & 0xff)));
            resp.append(";\n").append("Количество повторов ").append(((int) response[6]) & 0xff).append(((((int) response[1]) & 0xff) == 0) ? "" : "ВКЛЮЧЕН!!!");
            resp.append(";\n").append("Цвет индикации ").append(((int) response[7]) & 0xff);
            // The interval bytes are passed with byte 9 first and byte 8 second.
            resp.append(";  ").append("Интервал между повторами ").append((ValsaRexLifeUtils.convertBytesToInt(new byte[]{response[9], response[8]})));
            // True when day byte 1 is nonzero, the same test that adds the enabled marker to the
            // repeat line.
            return Pair.create(resp.toString(), (((int) response[1]) & 0xff) != 0);

        }
        // A null reply gives null.
        return null;
    }
}
