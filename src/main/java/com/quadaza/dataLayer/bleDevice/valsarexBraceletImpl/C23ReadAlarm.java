/*
 * The constructor puts the alarm number into byte 1 of the inherited write buffer. parseResponce
 * turns a reply into a multi-line text of number, on state, hour, minute, weekdays, repeat count
 * and indicator colour. It also returns a flag that is true when byte 2 is non-zero, and returns
 * null for a null reply.
 */
package com.quadaza.dataLayer.bleDevice.valsarexBraceletImpl;

import android.support.v4.util.Pair;

import com.quadaza.application.ValsaRexLifeUtils;
import com.quadaza.presentationLayer.utils.UtilsUI;
import com.quadaza.rxble.connection.cmd.braclet.CmdBraceletBaseObject;

/**
 * Reads one alarm (byte 1: its number). The reply has the layout CmdSetAlarmV2 writes.
 */
public class C23ReadAlarm extends CmdBraceletBaseObject implements CMDResponseWorker {

    public C23ReadAlarm(int idAlarm) {
        writeValue[1] = (byte) idAlarm;
    }

    @Override
    public byte[] getOkAnswerCommand() {
        return new byte[]{0x24};
    }

    @Override
    public Pair<String, Boolean> parseResponce(byte[] data) {
        if (data == null) {
            return null;
        }
        // Weekday flags come from bytes 6 to 11 and then byte 5, so byte 5 becomes the last flag;
        // only a byte equal to 1 counts as set.
        boolean[] days = {data[6] == 1, data[7] == 1, data[8] == 1, data[9] == 1, data[10] == 1, data[11] == 1, data[5] == 1};
        String ret = "БУДИЛЬНИК: ";
        ret = ret + "\nНомер будильника " + (data[1] & 0xff);
        ret = ret + ";\nСтатус будильника (вкл/выкл) " + (data[2] & 0xff);
        ret = ret + ";\nЧасы " + ValsaRexLifeUtils.bcd2int(data[3] & 0xff);
        ret = ret + ";  минуты " + ValsaRexLifeUtils.bcd2int(data[4] & 0xff);
        ret = ret + ";\nДни недели " + UtilsUI.getRepeatDaysForString(UtilsUI.createIntFromFlags(days));
        ret = ret + ";\nКоличество повторов " + (data[12] & 0xff);
        ret = ret + ";\nЦвет индикации " + (data[13] & 0xff);
        return Pair.create(ret, data[2] != 0);
    }
}
