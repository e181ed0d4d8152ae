/*
 * A command that sets no payload; its success reply is identified by answer code 72 (71 + 1).
 */
package com.quadaza.dataLayer.bleDevice.valsarexNewBraceletImpl;

import com.quadaza.rxble.connection.cmd.braclet.CmdBraceletBaseObject;

public class CmdGetCurrentActivityInfo20 extends CmdBraceletBaseObject
{
    @Override
    public byte[] getOkAnswerCommand()
    {
        return new byte[] {71 + 1};
    }
}
