/*
 * A single-byte daemon command that expects one answer. Its expected OK answer is the same byte it
 * writes.
 */
package com.quadaza.rxble.connection.cmd.bp;

public class BPConnectionCmd extends BPMonitorCommandBaseObject {

    public BPConnectionCmd() {
        super(1, 1);
        writeValue[0] = (byte) 0xbb;
    }

    @Override
    public boolean isCommandIsDaemon() {
        return true;
    }

    @Override
    public byte[] getOkAnswerCommand() {
        return new byte[]{(byte) 0xbb};
    }
}
