/*
 * Requests the bracelet's per-day storage mask and turns the four mask bytes of its reply into 32
 * day flags, ordered from today backwards.
 */
package com.quadaza.dataLayer.bleDevice.valsarexBraceletImpl;

import com.quadaza.rxble.connection.cmd.braclet.CmdBraceletBaseObject;

import java.util.ArrayList;

/**
 * Reads which of the last days hold stored activity data: one bit per day in reply bytes 1..4.
 */
public class CmdGetDataStorageBitMask extends CmdBraceletBaseObject {

    @Override
    public byte[] getOkAnswerCommand() {
        return new byte[]{0x46};
    }

    /**
     * Entry i tells whether the day i days before today holds data: entry 0 is the lowest bit of
     * byte 4, the last entry the highest bit of byte 1.
     */
    public static ArrayList<Boolean> responseToDaysList(byte[] response) {
        ArrayList<Boolean> days = new ArrayList<>();
        // Bytes run from 4 down to 1 and bits from low to high, giving 32 entries, so the reply
        // needs at least five bytes or the read throws. Example: byte 4 = 0x05 makes entries 0 and
        // 2 true and entry 1 false, and bit 0 of byte 3 is entry 8.
        for (int i = 4; i >= 1; i--) {
            for (int bit = 0; bit < 8; bit++) {
                days.add((response[i] & (1 << bit)) != 0);
            }
        }
        return days;
    }
}
