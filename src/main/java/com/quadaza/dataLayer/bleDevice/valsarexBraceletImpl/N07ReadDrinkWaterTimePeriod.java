/*
 * Turns a reminder-period response frame into a readable multi-line report. Bytes 1–2 and 3–4 go
 * through ValsaRexLifeUtils.bcd2int and print as start and end times "a:b". Byte 5 is remapped by
 * GetFoodReminder33.convertIntENGIntRUS and shown as repeat days, and byte 6 as the interval.
 */
package com.quadaza.dataLayer.bleDevice.valsarexBraceletImpl;

import android.support.v4.util.Pair;

import com.quadaza.application.ValsaRexLifeUtils;
import com.quadaza.dataLayer.bleDevice.valsarexNewBraceletImpl.GetFoodReminder33;
import com.quadaza.presentationLayer.utils.UtilsUI;
import com.quadaza.rxble.connection.cmd.braclet.CmdBraceletBaseObject;

public class N07ReadDrinkWaterTimePeriod extends CmdBraceletBaseObject implements CMDResponseWorker {
    @Override
    public byte[] getOkAnswerCommand() {
        return new byte[]{(byte)0x58};
    }
    @Override
    public Pair<String, Boolean>  parseResponce(byte[] data) {

        String ret =           "НАПОМИНАНИЕ ВЫПИТЬ ВОДЫ: " + ";\n";
        ret = ret + "Начало напоминаний: " + ValsaRexLifeUtils.bcd2int(data[1])+":"+ ValsaRexLifeUtils.bcd2int(data[2])+";\n";
        ret = ret + "Окончание напоминаний: " + ValsaRexLifeUtils.bcd2int(data[3])+":"+ ValsaRexLifeUtils.bcd2int(data[4])+";\n";
        ret = ret + "Дни недели " + UtilsUI.getRepeatDaysForString(GetFoodReminder33.convertIntENGIntRUS(data[5])) + ";\n";
        ret = ret + "Интервал между повторами " + ValsaRexLifeUtils.bcd2int(data[6]) ;
        // The flag is true whenever the day byte data[5] is non-zero; the frame needs at least 7
        // bytes, and data[0] is never read.
        return Pair.create(ret, data[5] != 0);
    }
}
