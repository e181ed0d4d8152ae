/*
 * Starts the bracelet's stream of live totals and marks the command as a daemon, the only command
 * in these files that overrides that flag.
 */
package com.quadaza.dataLayer.bleDevice.valsarexBraceletImpl;

import com.quadaza.rxble.connection.cmd.braclet.CmdBraceletBaseObject;

/**
 * Starts real-time mode: the bracelet keeps sending the current totals (same layout as
 * CmdGetCurrentActivityInfo) until stopped.
 */
public class CmdRealTimeModeStart extends CmdBraceletBaseObject {

    @Override
    public byte[] getOkAnswerCommand() {
        return new byte[]{0x09};
    }

    @Override
    public boolean isCommandIsDaemon() {
        return true;
    }
}
