/*
 * Sends a fixed command with byte 1 set to 0x05 and uses 0x36 as its OK answer code; it takes no
 * input.
 */
package com.quadaza.dataLayer.bleDevice.valsarexNewBraceletImpl.hrm_braclet;

import com.quadaza.rxble.connection.cmd.braclet.CmdBraceletBaseObject;

public class ConveyMotorVibrationTest22 extends CmdBraceletBaseObject {
    public ConveyMotorVibrationTest22() {
        super();
        writeValue[1] = 0x05;
    }

    @Override
    public byte[] getOkAnswerCommand() {
        return new byte[]{0x36};
    }

}
