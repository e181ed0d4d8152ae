/*
 * Writes 1 or 0 into byte 1 from the start flag, marks the command as a daemon, and uses 0x7C and
 * 0xFC as OK and error codes, which differ only in the top bit.
 */
package com.quadaza.dataLayer.bleDevice.valsarexNewBraceletImpl.hrm_braclet;

import com.quadaza.rxble.connection.cmd.braclet.CmdBraceletBaseObject;

public class HRMStartRealTimeHeartRateMode8 extends CmdBraceletBaseObject {

    public HRMStartRealTimeHeartRateMode8(boolean start) {
        if (start) {
            writeValue[1] = 0x01;
        } else {
            writeValue[1] = 0x00;
        }
    }

    @Override
    public boolean isCommandIsDaemon() {
        return true;
    }

    @Override
    public byte[] getErrorAnswerCommand() {
        return new byte[]{(byte)0xFC};
    }
    /**
     * Команда обработана
     */
    @Override
    public byte[] getOkAnswerCommand() {
        return new byte[]{0x7C};
    }
}
