/*
 * Defines a bracelet command that writes fixed values into bytes 1 to 5 of the inherited buffer.
 * It also offers a static helper that renders bytes as hex text.
 */
package com.quadaza.dataLayer.bleDevice.CMDPulce;

import com.quadaza.rxble.connection.cmd.braclet.CmdBraceletBaseObject;

public class CmdTest extends CmdBraceletBaseObject {
    /**
     * Each byte becomes a space and two lowercase hex digits, so {0x0A, (byte)0xFF} yields "( 0a
     * ff)".
     */
    public static String byteArrayToHex(byte[] a) {
        StringBuilder sb = new StringBuilder(a.length * 2);
        sb.append("(");
        for(byte b: a) {
            sb.append(" ").append(String.format("%02x", b));
        }
        sb.append(")");

        return sb.toString();
    }


    public CmdTest(){
        super();
        writeValue[1] = (byte) 0x17;
        writeValue[2] = (byte) 0x02;
        writeValue[3] = (byte) 0x09;// value
        writeValue[4] = (byte) 0x15;// value
        writeValue[5] = (byte) 0x54;// value
    }

    @Override
    public byte[] getOkAnswerCommand() {
        return new byte[] { 0x01 };
    }

}
