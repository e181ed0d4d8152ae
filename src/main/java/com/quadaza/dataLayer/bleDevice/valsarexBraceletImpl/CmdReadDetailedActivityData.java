/*
 * Requests one day's quarter-hour activity packets and cuts the expected answer count from 96 to 1
 * when the first reply shows no data or an error.
 */
package com.quadaza.dataLayer.bleDevice.valsarexBraceletImpl;

import com.quadaza.rxble.connection.cmd.braclet.CmdBraceletBaseObject;

/**
 * Reads the detailed activity of one day (byte 1: days before today). The bracelet answers with
 * one packet per 15 minutes, 96 in all: bytes 2..4 the date in BCD, byte 5 the quarter-hour
 * index, byte 6 0xFF for a sleep packet, then the samples.
 */
public class CmdReadDetailedActivityData extends CmdBraceletBaseObject {

    public CmdReadDetailedActivityData(int dayOffset) {
        // 96 answers are expected by default, one per quarter hour of the day (24 × 4).
        super(96);
        // 0 asks for today, 1 for yesterday; the offset is cast to a single byte.
        writeValue[1] = (byte) dayOffset;
    }

    @Override
    public byte[] getOkAnswerCommand() {
        return new byte[]{0x43};
    }

    @Override
    public void preParseAnswer(byte[] response) {
        // A first reply with 0xFF in byte 1 (no data for the day) or an error code is the only one.
        if (getAnswersList().size() == 0 && (response[1] == (byte) 0xFF || response[0] == getErrorAnswerCommand()[0])) {
            setAmountOfAnswerCommands(1);
        }
        // The count is lowered before the reply reaches the base class, so that class already sees
        // 1 while it handles this first reply.
        super.preParseAnswer(response);
    }
}
