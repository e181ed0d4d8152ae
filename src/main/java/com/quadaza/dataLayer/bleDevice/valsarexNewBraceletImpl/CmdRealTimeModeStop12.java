/*
 * A command that sets no payload, whose success answer code is 10, one above the start command's
 * 9.
 */
package com.quadaza.dataLayer.bleDevice.valsarexNewBraceletImpl;

import com.quadaza.rxble.connection.cmd.braclet.CmdBraceletBaseObject;

public class CmdRealTimeModeStop12 extends CmdBraceletBaseObject
{
    @Override
    public byte[] getOkAnswerCommand()
    {
        return new byte[] {9 + 1};
    }
}
