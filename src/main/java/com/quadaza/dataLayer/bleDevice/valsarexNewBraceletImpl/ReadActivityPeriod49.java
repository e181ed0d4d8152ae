/*
 * Parses the bracelet's activity-reminder reply into a Russian-language summary and an on/off
 * flag, and writes nothing into writeValue itself. Bytes 1 to 4 hold the start and end time
 * through bcd2int, byte 5 the day mask, byte 6 the interval and bytes 7 and 8 the step goal. Byte
 * 9 is the repeat count and byte 10 the colour, so the reply needs at least 11 bytes.
 */
package com.quadaza.dataLayer.bleDevice.valsarexNewBraceletImpl;

import android.support.v4.util.Pair;

import com.quadaza.application.ValsaRexLifeUtils;
import com.quadaza.dataLayer.bleDevice.valsarexBraceletImpl.CMDResponseWorker;
import com.quadaza.presentationLayer.utils.UtilsUI;
import com.quadaza.rxble.connection.cmd.braclet.CmdBraceletBaseObject;

public class ReadActivityPeriod49 extends CmdBraceletBaseObject implements CMDResponseWorker {
    @Override
    public byte[] getOkAnswerCommand() {
        return new byte[]{49};
    }

    @Override
    public Pair<String, Boolean> parseResponce(byte[] response) {
        if (response != null) {
            StringBuilder resp = new StringBuilder("НАПОМИНАНИЕ О АКТИВНОСТИ:");
            resp.append("Начало напоминаний (часы) ").append(ValsaRexLifeUtils.bcd2int(((int) response[1]) & 0xff));
            resp.append(";  начало напоминаний (минуты) ").append(ValsaRexLifeUtils.bcd2int(((int) response[2]) & 0xff));
            resp.append(";\nОкончание напоминаний (часы) ").append(ValsaRexLifeUtils.bcd2int(((int) response[3]) & 0xff));
            resp.append(";  окончание напоминаний (минуты) ").append(ValsaRexLifeUtils.bcd2int(((int) response[4]) & 0xff));
            resp.append(";\nДни недели  ").append(UtilsUI.getRepeatDaysForString(GetFoodReminder33.convertIntENGIntRUS(((int) response[5]) & 0xff)));
            // The goal bytes go to convertBytesToInt with byte 8 first and byte 7 second.
            resp.append(";\nЦель (шаги) ").append(ValsaRexLifeUtils.convertBytesToInt(new byte[]{response[8], response[7]}));
            resp.append(";\nИнтервал между напоминаниями").append(((int) response[6]) & 0xff);

            // The enabled marker is printed after the repeat count but depends on the day mask in
            // byte 5, which also sets the returned Boolean.
            resp.append(";\nКоличество повторов ").append(((int) response[9]) & 0xff).append(((((int) response[5]) & 0xff) == 0) ? "" : "ВКЛЮЧЕН!!!");
            resp.append(";\nЦвет индикации ").append(((int) response[10]) & 0xff);
            return Pair.create(resp.toString(), (((int) response[5]) & 0xff) != 0);

        }
        // A null reply gives null.
        return null;
    }
}
