/*
 * Requests detailed activity for a day number and passes 720 to the base constructor. If the first
 * reply has 0xFF in byte 1 or begins with the error answer code, the expected answer count is cut
 * to one.
 */
package com.quadaza.dataLayer.bleDevice.valsarexNewBraceletImpl;

import com.quadaza.rxble.connection.cmd.braclet.CmdBraceletBaseObject;

public class GetDetailedCurrentDayActivityData5 extends CmdBraceletBaseObject
{
    public GetDetailedCurrentDayActivityData5(int dayNumber)
    {
        super(720);
        writeValue[1] = (byte) dayNumber;
    }

    @Override
    public byte[] getOkAnswerCommand()
    {
        return new byte[] {66 + 1};
    }

    @Override
    public void preParseAnswer(byte[] response)
    {
        // Only the first reply is checked, because later ones arrive after answers are already
        // stored.
        if (getAnswersList().size() == 0 && (response[1] == (byte) 0xFF || response[0] == getErrorAnswerCommand()[0]))
        {
            setAmountOfAnswerCommands(1);
        }
        super.preParseAnswer(response);
    }
}
