/*
 * Builds an alternate six-byte start frame with a different lead byte, and a one-byte reply equal
 * to that lead byte counts as OK. The command is daemon like BPStartCmd.
 */
package com.quadaza.dataLayer.bleDevice.valsarexBloodImpl;

public class BPStartCmd_old extends BPMonitorCommandBaseObject {

    public BPStartCmd_old() {
        // ONE_REPEAT equals READ_CMD_LENGTH, so the read length matches the other commands.
        this(ONE_REPEAT, 6);
    }

    /**
     * The frame fills indexes 0 to 5 of writeValue, so writeLength must be at least 6.
     */
    protected BPStartCmd_old(int readLength, int writeLength) {
        super(readLength, writeLength);
        writeValue[0] = (byte) 0xFD;
        writeValue[1] = (byte) 0xFD;
        writeValue[2] = (byte) 0xFA;
        writeValue[3] = (byte) 0x05;
        writeValue[4] = (byte) 0x0D;
        writeValue[5] = (byte) 0x0A;

    }

    @Override
    public byte[] getOkAnswerCommand() {
        return new byte[]{(byte) 0xFD};
    }

    @Override
    public boolean isCommandIsDaemon() {
        return true;
    }

    @Override
    public byte[] getErrorAnswerCommand() {
        return new byte[]{0};
    }

    @Override
    protected boolean isErrorAnswer() {
        return false;
    }
}
