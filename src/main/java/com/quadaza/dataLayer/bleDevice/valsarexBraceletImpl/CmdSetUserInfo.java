/*
 * Packs the user's sex, age, height, stride length and weight into one byte each for the bracelet.
 */
package com.quadaza.dataLayer.bleDevice.valsarexBraceletImpl;

import com.quadaza.rxble.connection.cmd.braclet.CmdBraceletBaseObject;

/**
 * Sends the user's data: byte 1 sex (1 male), 2 age, 3 height (cm), 4 stride length (cm),
 * 5 weight (kg), one byte each.
 */
public class CmdSetUserInfo extends CmdBraceletBaseObject {

    public CmdSetUserInfo(boolean isMale, int age, float height, float weight, int strideLengths) {
        writeValue[1] = (byte) (isMale ? 1 : 0);
        writeValue[2] = (byte) age;
        // Casting a float drops the fraction: a height of 175.8 becomes 175, stored as the byte
        // 0xAF, and values above 255 keep only their low eight bits.
        writeValue[3] = (byte) height;
        writeValue[4] = (byte) strideLengths;
        writeValue[5] = (byte) weight;
    }

    @Override
    public byte[] getOkAnswerCommand() {
        return new byte[]{0x02};
    }
}
