/*
 * Builds the six-byte start command for the BP monitor. It has the same layout as BPOffCmd except
 * for bytes 2 and 3, expects a one-byte reply equal to the frame's first byte, and is daemon.
 */
package com.quadaza.dataLayer.bleDevice.valsarexBloodImpl;

public class BPStartCmd extends BPMonitorCommandBaseObject {

    public BPStartCmd() {
        this(READ_CMD_LENGTH, 6);
    }

    /**
     * The frame fills indexes 0 to 5 of writeValue, so writeLength must be at least 6.
     */
    protected BPStartCmd(int readLength, int writeLength) {
        super(readLength, writeLength);
        writeValue[0] = (byte) 0xFE;
        writeValue[1] = (byte) 0xFE;
        writeValue[2] = (byte) 0xAA;
        writeValue[3] = (byte) 0xA5;
        writeValue[4] = (byte) 0x0D;
        writeValue[5] = (byte) 0x0A;
    }

    @Override
    public byte[] getOkAnswerCommand() {
        return new byte[]{(byte) 0xFE};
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
