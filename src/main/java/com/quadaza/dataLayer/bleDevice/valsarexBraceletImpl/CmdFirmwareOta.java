/*
 * Asks the bracelet to enter firmware mode with a parameterless command whose only content is its
 * code, the same code CmdOtaModeUpdate returns.
 */
package com.quadaza.dataLayer.bleDevice.valsarexBraceletImpl;

import com.quadaza.rxble.connection.cmd.braclet.CmdBraceletBaseObject;

/**
 * Switches the bracelet into firmware (DFU) mode; it then advertises under its "dfu" name.
 * No parameters.
 */
public class CmdFirmwareOta extends CmdBraceletBaseObject {

    @Override
    public byte[] getOkAnswerCommand() {
        return new byte[]{0x47};
    }
}
