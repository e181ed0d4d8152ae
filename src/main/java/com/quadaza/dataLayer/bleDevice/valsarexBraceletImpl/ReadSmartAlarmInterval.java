/*
 * Reads the smart-alarm interval from a response frame and reports it as text plus a flag.
 */
package com.quadaza.dataLayer.bleDevice.valsarexBraceletImpl;

import android.support.v4.util.Pair;

import com.quadaza.rxble.connection.cmd.braclet.CmdBraceletBaseObject;

public class ReadSmartAlarmInterval extends CmdBraceletBaseObject implements CMDResponseWorker {

    public ReadSmartAlarmInterval() {
    }

    @Override
    public byte[] getOkAnswerCommand() {
        return new byte[]{(byte) 0x67};
    }

    @Override
    public Pair<String, Boolean> parseResponce(byte[] data) {
        String ret = "Умный будильник: " + ";\n";
        // interval is a big-endian unsigned 16-bit value
        ret += "Интервад: " + ((data[1] & 0xff) * 256 + (data[2] & 0xff));
        // Masking with 0xff above keeps bytes over 0x7F positive, so 0x01,0x2C gives 1*256+44 =
        // 300; the flag reads data[5], so the frame needs at least 6 bytes.
        return Pair.create(ret, data[5] != 0);
    }
}
