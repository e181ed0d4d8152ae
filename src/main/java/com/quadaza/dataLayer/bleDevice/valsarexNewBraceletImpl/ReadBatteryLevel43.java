/*
 * Reports the battery level from a bracelet reply. getPercent multiplies the unsigned byte 1 by a
 * coefficient that BusinessFormul picks for the given version, and returns 0 for a null reply.
 */
package com.quadaza.dataLayer.bleDevice.valsarexNewBraceletImpl;

import com.quadaza.archClean.business.formuls.weight.BusinessFormul;
import com.quadaza.rxble.connection.cmd.braclet.CmdBraceletBaseObject;

public class ReadBatteryLevel43 extends CmdBraceletBaseObject {

    public static int getPercent(byte[] value, int version) {
        if (value != null) {
            int cop = new BusinessFormul().getBracletCofBattery(version);
            // No clamp is applied, so a byte of 60 with a coefficient of 2 gives 120.
            return ((((int) value[1]) & 0xff) * cop);
        } else return 0;
    }

    @Override
    public byte[] getOkAnswerCommand() {
        return new byte[]{19};

    }
}
