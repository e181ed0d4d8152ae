/*
 * A six-byte daemon command that expects one answer by default. Its expected OK answer is the
 * first byte it writes.
 */
package com.quadaza.rxble.connection.cmd.bp;

public class BPStartCmd extends BPMonitorCommandBaseObject {

    public BPStartCmd() {
        this(1, 6);
    }

    /**
     * The protected constructor lets subclasses change the answer count or buffer length while
     * keeping the same first six bytes. writeValueLength must be at least 6, or the fixed writes
     * throw ArrayIndexOutOfBoundsException.
     */
    protected BPStartCmd(int amountOfAnswerCommands, int writeValueLength) {
        super(amountOfAnswerCommands, writeValueLength);
        writeValue[0] = (byte) 0xfe;
        writeValue[1] = (byte) 0xfe;
        writeValue[2] = (byte) 0xaa;
        writeValue[3] = (byte) 0xa5;
        writeValue[4] = (byte) 0x0d;
        writeValue[5] = (byte) 0x0a;
    }

    @Override
    public boolean isCommandIsDaemon() {
        return true;
    }

    @Override
    public byte[] getOkAnswerCommand() {
        return new byte[]{(byte) 0xfe};
    }

    @Override
    public byte[] getErrorAnswerCommand() {
        return new byte[]{0x00};
    }
}
