/*
 * Builds the six-byte off command for the BP monitor. The public constructor fixes a one-byte
 * reply, and a reply equal to the frame's first byte counts as OK.
 */
package com.quadaza.dataLayer.bleDevice.valsarexBloodImpl;

public class BPOffCmd extends BPMonitorCommandBaseObject {

    public BPOffCmd() {
        this(READ_CMD_LENGTH, 6);
    }

    /**
     * The frame fills indexes 0 to 5 of writeValue, so writeLength must be at least 6.
     */
    protected BPOffCmd(int readLength, int writeLength) {
        super(readLength, writeLength);
        writeValue[0] = (byte) 0xFE;
        writeValue[1] = (byte) 0xFE;
        writeValue[2] = (byte) 0xAE;
        writeValue[3] = (byte) 0xA6;
        writeValue[4] = (byte) 0x0D;
        writeValue[5] = (byte) 0x0A;
    }

    @Override
    public byte[] getOkAnswerCommand() {
        return new byte[]{(byte) 0xFE};
    }

    /**
     * Unlike BPStartCmd, this command is not daemon.
     */
    @Override
    public boolean isCommandIsDaemon() {
        return false;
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
