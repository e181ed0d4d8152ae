/*
 * Start-of-communication bracelet command. It writes a fixed 14-character sequence into bytes 1 to
 * 14 of the 16-byte buffer, after the OK code 0x3c that the base constructor places in byte 0. The
 * checksum goes into byte 15 when getWriteValue is first called.
 */
package com.quadaza.rxble.connection.cmd.braclet;

import java.util.HashMap;

public class CmdCommunicationStart extends CmdBraceletBaseObject {

    /**
     * This relies on the base no-argument constructor, so the command id is 1.
     */
    public CmdCommunicationStart() {
        writeValue[1] = (byte) 'a';
        writeValue[2] = (byte) 'Y';
        writeValue[3] = (byte) '6';
        writeValue[4] = (byte) 'q';
        writeValue[5] = (byte) '3';
        writeValue[6] = (byte) 'w';
        writeValue[7] = (byte) '9';
        writeValue[8] = (byte) 'e';
        writeValue[9] = (byte) '2';
        writeValue[10] = (byte) 'r';
        writeValue[11] = (byte) '0';
        writeValue[12] = (byte) 't';
        writeValue[13] = (byte) 'P';
        writeValue[14] = (byte) 'v';

        HashMap<Integer,Byte> stringHashMap = new HashMap<>();
        stringHashMap.put(12, null);

    }

    @Override
    public byte[] getOkAnswerCommand() {
        return new byte[]{0x3c};
    }
}
