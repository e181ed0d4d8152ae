/*
 * Writes 1 into byte 1 to start heart rate measuring or 0 to stop it, and uses 0x19 as its OK
 * answer code.
 */
package com.quadaza.dataLayer.bleDevice.valsarexNewBraceletImpl.hrm_braclet;

import com.quadaza.rxble.connection.cmd.braclet.CmdBraceletBaseObject;

public class HRMSetStartStopHeartRateMeasuring13 extends CmdBraceletBaseObject {
    public HRMSetStartStopHeartRateMeasuring13(boolean isStart) {
        if (isStart) {
            writeValue[1] = 0x01;
        } else {
            writeValue[1] = 0x00;
        }
    }

    @Override
    public byte[] getOkAnswerCommand() {
        return new byte[]{0x19};
    }
}
