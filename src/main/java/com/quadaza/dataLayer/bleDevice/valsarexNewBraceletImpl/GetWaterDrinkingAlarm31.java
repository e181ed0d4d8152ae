/*
 * Builds a bracelet command that carries an alarm number in byte 1, and turns the bracelet's reply
 * into a Russian-language summary plus an on/off flag. The reply is read at fixed offsets. Byte 1
 * is the number, bytes 2 to 5 are the start and end time through bcd2int, byte 6 is the day mask
 * and byte 7 is the interval. Byte 12 is the repeat count and byte 13 the colour, while bytes 8 to
 * 11 are not read.
 */
package com.quadaza.dataLayer.bleDevice.valsarexNewBraceletImpl;

import android.support.v4.util.Pair;

import com.quadaza.application.ValsaRexLifeUtils;
import com.quadaza.dataLayer.bleDevice.valsarexBraceletImpl.CMDResponseWorker;
import com.quadaza.presentationLayer.utils.UtilsUI;
import com.quadaza.rxble.connection.cmd.braclet.CmdBraceletBaseObject;

public class GetWaterDrinkingAlarm31 extends CmdBraceletBaseObject implements CMDResponseWorker {
    public GetWaterDrinkingAlarm31() {
        super();
    }

    public GetWaterDrinkingAlarm31(int idAlarm) {
        super();
        // The int is narrowed to a byte, so only its low eight bits go out; an idAlarm of 257 is
        // sent as 1.
        writeValue[1] = (byte) idAlarm;
                /*number*/
    }

    @Override
    public byte[] getOkAnswerCommand() {
        return new byte[]{38};
    }

    @Override
    public Pair<String, Boolean> parseResponce(byte[] response) {
        // A reply shorter than 14 bytes throws ArrayIndexOutOfBoundsException, because index 13 is
        // read; each byte is masked with 0xff so it reads as 0 to 255 rather than negative.
        if (response != null) {
            StringBuilder resp = new StringBuilder();
            resp.append("НАПОМИНАНИЕ ВЫПИТЬ ВОДЫ: ");
            resp.append("\nНомер будильника ").append(((int) response[1]) & 0xff);
            resp.append(";\nНачало напоминаний (часы) ").append(ValsaRexLifeUtils.bcd2int(((int) response[2]) & 0xff));
            resp.append(";  начало напоминаний (минуты) ").append(ValsaRexLifeUtils.bcd2int(((int) response[3]) & 0xff));
            resp.append(";\nОкончание напоминаний (часы) ").append(ValsaRexLifeUtils.bcd2int(((int) response[4]) & 0xff));
            resp.append(";  окончание напоминаний (минуты) ").append(ValsaRexLifeUtils.bcd2int(((int) response[5]) & 0xff));
            resp.append(";\nДни недели ").append(UtilsUI.getRepeatDaysForString(GetFoodReminder33.convertIntENGIntRUS(((int) response[6]) & 0xff))).append(((((int) response[6]) & 0xff) == 0) ? "" : "ВКЛЮЧЕН!!!");
            resp.append(";\nИнтервал между повторами ").append(((int) response[7]) & 0xff);
            resp.append(";  ").append("количество повторов ").append(((int) response[12]) & 0xff);
            resp.append(";\nЦвет индикации ").append(((int) response[13]) & 0xff);
            // The Boolean is true whenever the day mask in byte 6 is nonzero, the same test that
            // decides whether the enabled marker is appended.
            return Pair.create(resp.toString(), (((int) response[6]) & 0xff) != 0);
        }
        // A null reply gives null rather than a pair with an empty string.
        return null;

    }
}
