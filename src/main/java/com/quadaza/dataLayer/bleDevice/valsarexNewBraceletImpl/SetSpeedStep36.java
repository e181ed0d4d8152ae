/*
 * Encodes two step-rate thresholds from a SpeedStepsModel into the outgoing command. The aerobic
 * minimum is clamped to 50–115 and goes into bytes 1 and 2, and the running minimum is clamped to
 * 120–200 and goes into bytes 3 and 4, each written high byte first.
 */
package com.quadaza.dataLayer.bleDevice.valsarexNewBraceletImpl;

import com.quadaza.domainLayer.brasletSpeedSteps.SpeedStepsModel;
import com.quadaza.rxble.connection.cmd.braclet.CmdBraceletBaseObject;

public class SetSpeedStep36 extends CmdBraceletBaseObject {
    /**
     * The no-argument form writes no thresholds.
     */
    public SetSpeedStep36() {
        super();
    }

    public SetSpeedStep36(SpeedStepsModel model) {
        super();
        int as = model.getMinAerobicStepsSpeed();
        int rs = model.getMinRunningStepsSpeed();
        if (as < 50)
            as = 50;
        if (as > 115)
            as = 115;

        if (rs < 120)
            rs = 120;
        if (rs > 200)
            rs = 200;
        // The clamps keep both values below 256, so both high bytes are 0; an aerobic value of 130
        // is sent as 0 then 115.
        writeValue[1] = (byte) (as / 256);
        writeValue[2] = (byte) (as - (as / 256) * 256);
        writeValue[3] = (byte) (rs / 256);
        writeValue[4] = (byte) (rs - (rs / 256) * 256);

    }

    @Override
    public byte[] getOkAnswerCommand() {
        return new byte[]{45};

    }


}
