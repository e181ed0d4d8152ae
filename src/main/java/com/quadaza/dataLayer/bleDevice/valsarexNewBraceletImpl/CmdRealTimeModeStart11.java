/*
 * A command with success answer code 9 that overrides isCommandIsDaemon to return true.
 */
package com.quadaza.dataLayer.bleDevice.valsarexNewBraceletImpl;

import com.quadaza.rxble.connection.cmd.braclet.CmdBraceletBaseObject;

public class CmdRealTimeModeStart11 extends CmdBraceletBaseObject
{
    @Override
    public byte[] getOkAnswerCommand()
    {
        return new byte[]{(byte) 9};
    }

    @Override
    public boolean isCommandIsDaemon()
    {
        return true;
    }
}
