/*
 * Has no payload of its own; it marks itself as a daemon command and uses 0x20 as its OK and 0xA0
 * as its error answer code.
 */
package com.quadaza.dataLayer.bleDevice.valsarexNewBraceletImpl.hrm_braclet;

import com.quadaza.rxble.connection.cmd.braclet.CmdBraceletBaseObject;

public class HRMGetStateStartingStoppingHeartRateMeasuring14 extends CmdBraceletBaseObject {

    @Override
    public boolean isCommandIsDaemon() {
        return true;
    }

    @Override
    public byte[] getErrorAnswerCommand() {
        return new byte[]{(byte)0xA0};
    }

    @Override
    public byte[] getOkAnswerCommand() {
        return new byte[]{(byte)0x20};
    }
}
