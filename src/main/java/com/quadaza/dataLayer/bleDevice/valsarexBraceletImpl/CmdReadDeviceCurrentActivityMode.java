/*
 * Builds the parameterless request that reads whether the bracelet is in activity or sleep mode.
 */
package com.quadaza.dataLayer.bleDevice.valsarexBraceletImpl;

import com.quadaza.rxble.connection.cmd.braclet.CmdBraceletBaseObject;

/**
 * Reads whether the bracelet is in activity or sleep mode: reply byte 1 is 1 in sleep mode.
 */
public class CmdReadDeviceCurrentActivityMode extends CmdBraceletBaseObject {

    @Override
    public byte[] getOkAnswerCommand() {
        return new byte[]{0x4A};
    }
}
