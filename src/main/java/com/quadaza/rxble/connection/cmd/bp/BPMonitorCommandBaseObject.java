/*
 * Default behaviour for the bp commands: never a daemon, never an error, with a one-byte zero
 * array for both expected answers unless a subclass overrides them.
 */
package com.quadaza.rxble.connection.cmd.bp;

import com.quadaza.rxble.connection.cmd.BleCommandBaseObject;

public class BPMonitorCommandBaseObject extends BleCommandBaseObject {

    public BPMonitorCommandBaseObject(int amountOfAnswerCommands, int writeValueLength) {
        super(amountOfAnswerCommands, writeValueLength);
    }

    @Override
    public boolean isCommandIsDaemon() {
        return false;
    }

    /**
     * Always false, so isCommandComplete depends only on the answer count and sendCallbacks always
     * notifies the success listeners.
     */
    @Override
    public boolean isErrorAnswer() {
        return false;
    }

    @Override
    public byte[] getErrorAnswerCommand() {
        return new byte[]{0x00};
    }

    @Override
    public byte[] getOkAnswerCommand() {
        return new byte[]{0x00};
    }
}
