/*
 * Reads one alarm slot from the bracelet: a constructor puts the slot number into byte 1 of the
 * outgoing command. parseResponce turns the reply into a Russian-language summary and a flag that
 * is true when status byte 2 is nonzero. Unlike the reminder parsers, the days arrive as seven
 * separate bytes, and each day counts as set only when its byte equals exactly 1.
 */
package com.quadaza.dataLayer.bleDevice.valsarexNewBraceletImpl;

import android.support.v4.util.Pair;

import com.quadaza.application.ValsaRexLifeUtils;
import com.quadaza.dataLayer.bleDevice.valsarexBraceletImpl.CMDResponseWorker;
import com.quadaza.presentationLayer.utils.UtilsUI;
import com.quadaza.rxble.connection.cmd.braclet.CmdBraceletBaseObject;

public class ReadAlarm29 extends CmdBraceletBaseObject implements CMDResponseWorker {

    public ReadAlarm29() {
        super();
        // The no-argument form asks for slot 0.
        writeValue[1] = 0;
    }

    public ReadAlarm29(int idAlarm) {
        super();
        // Narrowed to a byte, so only the low eight bits of idAlarm are sent.
        writeValue[1] = (byte) idAlarm;
                /*number*/
    }

    @Override
    public byte[] getOkAnswerCommand() {
        return new byte[]{36};
    }

    @Override
    public Pair<String, Boolean> parseResponce(byte[] response) {
        // Needs at least 14 bytes, as index 13 is read.
        if (response != null) {
            StringBuilder resp = new StringBuilder("БУДИЛЬНИК: ");
            resp.append("\nНомер будильника ").append(((int) response[1]) & 0xff);
            resp.append(";\nСтатус будильника (вкл/выкл) ").append(((int) response[2]) & 0xff).append(((((int) response[2]) & 0xff) == 0) ? "" : "ВКЛЮЧЕН!!!");
            resp.append(";\nЧасы ").append(ValsaRexLifeUtils.bcd2int(((int) response[3]) & 0xff));
            resp.append(";  минуты ").append(ValsaRexLifeUtils.bcd2int(((int) response[4]) & 0xff));
            // Reply byte 5 goes last and bytes 6 to 11 fill positions 0 to 5, which reverses the
            // rotation the Set commands apply when writing. A day byte of 2 counts as off.
            boolean[] repeat_days = {(((int) response[6]) & 0xff) == 1, (((int) response[7]) & 0xff) == 1, (((int) response[8]) & 0xff) == 1, (((int) response[9]) & 0xff) == 1, (((int) response[10]) & 0xff) == 1, (((int) response[11]) & 0xff) == 1, (((int) response[5]) & 0xff) == 1};
            resp.append(";\nДни недели ").append(UtilsUI.getRepeatDaysForString(UtilsUI.createIntFromFlags(repeat_days)));
            resp.append(";\nКоличество повторов ").append(((int) response[12]) & 0xff);
            resp.append(";\nЦвет индикации ").append(((int) response[13]) & 0xff);
            //todo - интервал

            return Pair.create(resp.toString(), (((int) response[2]) & 0xff) != 0);
        }
        // A null reply gives null.
        return null;
    }


}
