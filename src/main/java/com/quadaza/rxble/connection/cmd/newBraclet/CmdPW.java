/*
 * Bracelet command that sends a fixed 14-character sequence in bytes 1 to 14, with OK code 0x3c in
 * byte 0 and a checksum added in byte 15 on the first getWriteValue call.
 */
package com.quadaza.rxble.connection.cmd.newBraclet;

import com.quadaza.rxble.connection.cmd.braclet.CmdBraceletBaseObject;

public class CmdPW extends CmdBraceletBaseObject {

    /**
     * The implicit base no-argument constructor has already run, giving command id 1, a 16-byte
     * buffer and 0x3c in byte 0 before these writes.
     */
    public CmdPW() {
        //b
        writeValue[1] = (byte) 'b';
        //Z
        writeValue[2] = (byte) 'Z';
        //7
        writeValue[3] = (byte) '7';
        //r
        writeValue[4] = (byte) 'r';
        //4
        writeValue[5] = (byte) '4';
        //x
        writeValue[6] = (byte) 'x';
        //0
        writeValue[7] = (byte) '0';
        //f
        writeValue[8] = (byte) 'f';
        //3
        writeValue[9] = (byte) '3';
        //s
        writeValue[10] = (byte) 's';
        //1
        writeValue[11] = (byte) '1';
        //u
        writeValue[12] = (byte) 'u';
        //Q
        writeValue[13] = (byte) 'Q';
        //w
        writeValue[14] = (byte) 'w';
    }

    @Override
    public byte[] getOkAnswerCommand() {
        return new byte[]{0x3c};
    }
}
