/*
 * Requests one day's totals, expecting two reply packets unless the first one carries the error
 * code, in which case that one reply ends the answer.
 */
package com.quadaza.dataLayer.bleDevice.valsarexBraceletImpl;

import com.quadaza.rxble.connection.cmd.braclet.CmdBraceletBaseObject;

/**
 * Reads the totals of one day (byte 1: days before today). The bracelet answers with two packets;
 * the second holds the aerobic steps in bytes 11..13.
 */
public class CmdReadSomeDayTotalActivityData extends CmdBraceletBaseObject {

    public CmdReadSomeDayTotalActivityData(int dayOffset) {
        // Two answers are expected; byte 1 holds the day offset, 0 for today.
        super(2);
        writeValue[1] = (byte) dayOffset;
    }

    @Override
    public byte[] getOkAnswerCommand() {
        return new byte[]{0x07};
    }

    @Override
    public void preParseAnswer(byte[] response) {
        // An error code ends the answer at once.
        if (getAnswersList().size() == 0 && response[0] == getErrorAnswerCommand()[0]) {
            setAmountOfAnswerCommands(1);
        }
        // Unlike CmdReadDetailedActivityData, a 0xFF in byte 1 doesn't end the answer here; only
        // the error code in byte 0 does.
        super.preParseAnswer(response);
    }
}
