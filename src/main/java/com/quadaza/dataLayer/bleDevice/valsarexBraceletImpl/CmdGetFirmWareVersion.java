/*
 * Builds the parameterless firmware version request; the class only supplies the command code, and
 * the reply carries the version as text.
 */
package com.quadaza.dataLayer.bleDevice.valsarexBraceletImpl;

import com.quadaza.rxble.connection.cmd.braclet.CmdBraceletBaseObject;

/**
 * Reads the firmware version. Reply bytes 1..5 hold it as text, e.g. "2.2.8".
 */
public class CmdGetFirmWareVersion extends CmdBraceletBaseObject {

    @Override
    public byte[] getOkAnswerCommand() {
        return new byte[]{0x27};
    }
}
