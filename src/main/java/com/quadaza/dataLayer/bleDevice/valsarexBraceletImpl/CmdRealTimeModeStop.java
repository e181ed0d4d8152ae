/*
 * Builds the parameterless command that ends the live totals stream started by
 * CmdRealTimeModeStart.
 */
package com.quadaza.dataLayer.bleDevice.valsarexBraceletImpl;

import com.quadaza.rxble.connection.cmd.braclet.CmdBraceletBaseObject;

/**
 * Stops real-time mode.
 */
public class CmdRealTimeModeStop extends CmdBraceletBaseObject {

    @Override
    public byte[] getOkAnswerCommand() {
        return new byte[]{0x0A};
    }
}
