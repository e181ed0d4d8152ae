/*
 * Defines the one-byte connection command for the BP monitor; its expected OK reply is that same
 * byte, and the command is marked daemon.
 */
package com.quadaza.dataLayer.bleDevice.valsarexBloodImpl;

public class BPConnectionCmd extends BPMonitorCommandBaseObject {

    public BPConnectionCmd() {
        super(READ_CMD_LENGTH, 1);
        writeValue[0] = (byte) 0xBB;
    }

    @Override
    public byte[] getOkAnswerCommand() {
        return new byte[]{(byte) 0xBB};
    }

    @Override
    public boolean isCommandIsDaemon() {
        return true;
    }
}
