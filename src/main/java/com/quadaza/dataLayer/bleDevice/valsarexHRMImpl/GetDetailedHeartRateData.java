/*
 * Command that requests detailed heart-rate data at a given interval in seconds, and decides on
 * the first answer whether the device will send only one answer.
 */
package com.quadaza.dataLayer.bleDevice.valsarexHRMImpl;

import com.quadaza.rxble.connection.cmd.braclet.CmdBraceletBaseObject;

public class GetDetailedHeartRateData extends CmdBraceletBaseObject {
    public GetDetailedHeartRateData(int amountOfSecondesInterval) {
        super(145);

        // The interval is cast to one byte, so values above 255 wrap around; for example, 300 is
        // sent as 44.
        writeValue[1] = (byte) amountOfSecondesInterval;
    }

    @Override
    public byte[] getOkAnswerCommand() {
        return new byte[]{67};
    }

    @Override
    public byte[] getErrorAnswerCommand() {
        return new byte[]{-61};
    }

    @Override
    public void preParseAnswer(byte[] answer) {
        // A first answer with 0xFF payload or an error code is the only answer expected
        if (getAnswersList().size() == 0 && answer[1] == (byte) 0xff) {
            setAmountOfAnswerCommands(1);
        } else if (getAnswersList().size() == 0 && answer[0] == getErrorAnswerCommand()[0]) {
            setAmountOfAnswerCommands(1);
        }
        // The expected answer count is adjusted before the base parsing handles this answer.
        super.preParseAnswer(answer);
    }

}
