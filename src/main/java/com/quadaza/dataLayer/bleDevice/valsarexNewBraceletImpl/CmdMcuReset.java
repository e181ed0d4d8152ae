/*
 * A command that adds nothing to the base buffer and reports 46 as its success answer code.
 */
package com.quadaza.dataLayer.bleDevice.valsarexNewBraceletImpl;

import com.quadaza.rxble.connection.cmd.braclet.CmdBraceletBaseObject;

public class CmdMcuReset extends CmdBraceletBaseObject
{
    public CmdMcuReset()
    {
    }

    @Override
    public byte[] getOkAnswerCommand()
    {
        return new byte[]{46};
    }
}
