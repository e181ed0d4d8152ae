/*
 * getLevel returns byte 1 of the first reply in the list as it is. getPercent takes the same byte
 * from one reply and multiplies it by 20, so level 3 gives 60, and a null or too short reply gives
 * 0.
 */
package com.quadaza.dataLayer.bleDevice.valsarexBraceletImpl;

import com.quadaza.rxble.connection.cmd.braclet.CmdBraceletBaseObject;

import java.util.List;

/**
 * Reads the battery level. Byte 1 of the reply is the level in steps of 20 percent (0..5).
 */
public class CmdBatteryStatus extends CmdBraceletBaseObject {

    @Override
    public byte[] getOkAnswerCommand() {
        return new byte[]{0x13};
    }

    public static int getLevel(List<byte[]> answers) {
        return answers.get(0)[1];
    }

    public static int getPercent(byte[] data) {
        if (data == null || data.length < 2) {
            return 0;
        }
        return data[1] * 20;
    }
}
