/*
 * Formats a smart-alarm period response with the same byte layout as the drink-water reader: bytes
 * 1–2 and 3–4 become start and end "a:b" through bcd2int, byte 6 is printed raw, and byte 5
 * becomes repeat days.
 */
package com.quadaza.dataLayer.bleDevice.valsarexBraceletImpl;

import android.support.v4.util.Pair;

import com.quadaza.application.ValsaRexLifeUtils;
import com.quadaza.dataLayer.bleDevice.valsarexNewBraceletImpl.GetFoodReminder33;
import com.quadaza.presentationLayer.utils.UtilsUI;
import com.quadaza.rxble.connection.cmd.braclet.CmdBraceletBaseObject;

public class N29ReadSmartAlarmTimePeriod extends CmdBraceletBaseObject implements CMDResponseWorker {

    @Override
    public byte[] getOkAnswerCommand() {
        return new byte[]{(byte)0x66};
    }

    @Override
    public Pair<String, Boolean> parseResponce(byte[] data) {

        String ret =           "Умный будильник: " + ";\n";
        ret = ret + "Начало: " + ValsaRexLifeUtils.bcd2int(data[1])+":"+ ValsaRexLifeUtils.bcd2int(data[2])+";\n";
        ret = ret + "Окончание: " + ValsaRexLifeUtils.bcd2int(data[3])+":"+ ValsaRexLifeUtils.bcd2int(data[4])+";\n";
        ret = ret + "Включен: " + data[6] + ";\n";
        ret = ret + "Дни недели " + UtilsUI.getRepeatDaysForString(GetFoodReminder33.convertIntENGIntRUS(data[5])) ;

        // The flag depends only on the day byte data[5]; data[6] reaches only the text, printed as
        // a signed byte, so 0xFF shows as -1.
        return Pair.create(ret, data[5] != 0);
    }
}
