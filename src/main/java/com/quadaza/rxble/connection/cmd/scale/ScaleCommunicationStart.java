/*
 * Scale start command built on an 18-byte buffer. Byte 0 holds OK code 0xa5, bytes 1 and 2 hold
 * 0x0f and 0xc1, and bytes 3 to 17 hold a fixed character sequence. It reports itself as a daemon
 * command, where the bracelet base reports false.
 */
package com.quadaza.rxble.connection.cmd.scale;

import com.quadaza.rxble.connection.cmd.braclet.CmdBraceletBaseObject;

/**
 * Начало коммуникации
 */
public class ScaleCommunicationStart extends CmdBraceletBaseObject {

    public ScaleCommunicationStart() {
        super(1, 18);

        writeValue[1] = 0x0f;
        writeValue[2] = (byte) 0xc1;
        writeValue[3] = (byte) 'w';
        writeValue[4] = (byte) 'Q';
        writeValue[5] = (byte) 'u';
        writeValue[6] = (byte) '1';
        writeValue[7] = (byte) 's';
        writeValue[8] = (byte) '3';
        writeValue[9] = (byte) 'f';
        writeValue[10] = (byte) '0';
        writeValue[11] = (byte) 'x';
        writeValue[12] = (byte) '4';
        writeValue[13] = (byte) 'r';
        writeValue[14] = (byte) '7';
        // Byte 15 is set to a nonzero value here, so the base getWriteValue never computes a
        // checksum for this command.
        writeValue[15] = (byte) 'Z';
        writeValue[16] = (byte) 'b';
        writeValue[17] = (byte) '.';

    }

    @Override
    public byte[] getOkAnswerCommand() {
        return new byte[]{(byte) 0xa5};
    }

    @Override
    public boolean isCommandIsDaemon() {
        return true;
    }
}
