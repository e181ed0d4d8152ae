/*
 * Builds the parameterless command that toggles the mode; CmdReadDeviceCurrentActivityMode reports
 * which mode is current.
 */
package com.quadaza.dataLayer.bleDevice.valsarexBraceletImpl;

import com.quadaza.rxble.connection.cmd.braclet.CmdBraceletBaseObject;

/**
 * Switches the bracelet from activity to sleep mode or back. No parameters.
 */
public class CmdSwitchActivityAndSleepMode extends CmdBraceletBaseObject {

    @Override
    public byte[] getOkAnswerCommand() {
        return new byte[]{0x49};
    }
}
