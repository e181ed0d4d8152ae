/*
 * Sends a command whose byte 1 is given by the caller, and raises the number of expected answers
 * whenever an error reply arrives.
 */
package com.quadaza.dataLayer.bleDevice.valsarexNewBraceletImpl.hrm_braclet;

import com.quadaza.rxble.connection.cmd.braclet.CmdBraceletBaseObject;

public class HRMGetHeartRateValue10 extends CmdBraceletBaseObject {

    public HRMGetHeartRateValue10(int value) {
        super(100);
        writeValue[1] = (byte) value;
    }

    @Override
    public byte[] getOkAnswerCommand() {
        return new byte[]{0x7F};
    }

    @Override
    public byte[] getErrorAnswerCommand() {
        return new byte[]{(byte)0xFF};
    }

    @Override
    public void preParseAnswer(byte[] data) {
        // data must hold at least two bytes. On an error reply the expected count becomes answers
        // collected plus one before base parsing, so 0 collected gives 1 and 3 gives 4.
        if (data[1] == (byte)0xFF || data[0] == getErrorAnswerCommand()[0]) {
            if (getAnswersList().size() == 0) {
                setAmountOfAnswerCommands(1);
            } else {
                setAmountOfAnswerCommands(getAnswersList().size()+1);
            }
        }
        super.preParseAnswer(data);
    }
}
