/*
 * The constructor always puts 5 into byte 1 of the inherited write buffer, so every instance asks
 * for five vibrations.
 */
package com.quadaza.dataLayer.bleDevice.valsarexBraceletImpl;

import com.quadaza.rxble.connection.cmd.braclet.CmdBraceletBaseObject;

/**
 * Makes the bracelet vibrate; byte 1 is the number of vibrations.
 */
public class CmdBraceletVibro extends CmdBraceletBaseObject {

    public CmdBraceletVibro() {
        writeValue[1] = 0x05;
    }

    @Override
    public byte[] getOkAnswerCommand() {
        return new byte[]{0x36};
    }
}
