/*
 * Builds the auto heart rate measuring period command. Each time value is packed by the local
 * int2bcd, and the day mask is rotated by convertIntRusIntENG, which decodes it into seven flags
 * with parseRepeatFlags and re-encodes them with createIntFromFlags.
 */
package com.quadaza.dataLayer.bleDevice.valsarexNewBraceletImpl.hrm_braclet;

import com.quadaza.rxble.connection.cmd.braclet.CmdBraceletBaseObject;

public class SetTimePeriodAutoMeasuringHeartRatePulse6 extends CmdBraceletBaseObject {

    /**
     * 	1 байт это режим автоматического измерения пульса
     * 	2 час
     * 	3 минута
     * 	4 час конца периода измерения
     * 	5 минута конца периода измерения
     * 	6 маска дней, когда выполнять измерение
     */
    public SetTimePeriodAutoMeasuringHeartRatePulse6(int mode, int startTime, int minTime, int endTime, int maxTime, int flags) {
        writeValue[1] = (byte) mode;
        writeValue[2] = (byte) int2bcd(startTime);
        writeValue[3] = (byte) int2bcd(minTime);
        writeValue[4] = (byte) int2bcd(endTime);
        writeValue[5] = (byte) int2bcd(maxTime);
        writeValue[6] = (byte) convertIntRusIntENG(flags);
    }

    /**
     * Adds 6 per tens digit so the tens move into the high nibble, so 45 gives 45 + 24 = 69 =
     * 0x45; the result is BCD only for inputs 0 to 99.
     */
    private int int2bcd(int originalValue) {
        int a = originalValue;
        int b = (a/10)%10;
        return a + (6 * b);
    }

    @Override
    public byte[] getOkAnswerCommand() {
        return new byte[]{0x7A};
    }

    private static int[] masks = {1, 2, 4, 8, 16, 32, 64};


    /**
     * Rotates the mask by one day: bit 6 moves to bit 0 and bits 0 to 5 move up one, so 64 gives 1
     * and 3 gives 6.
     */
    private static int convertIntRusIntENG(int value) {
        boolean[] parse_flags = parseRepeatFlags(value);
        boolean newFlags[] = new boolean[7];
        newFlags[0] = parse_flags[6];
        newFlags[1] = parse_flags[0];
        newFlags[2] = parse_flags[1];
        newFlags[3] = parse_flags[2];
        newFlags[4] = parse_flags[3];
        newFlags[5] = parse_flags[4];
        newFlags[6] = parse_flags[5];
        return createIntFromFlags(newFlags);
    }

    /**
     * Bits above bit 6 are ignored.
     */
    private static boolean[] parseRepeatFlags(int value) {
        boolean[] repeat_flags = new boolean[7];
        for (int i = 0; i < masks.length; i++) {
            repeat_flags[i] = (masks[i] & value) == masks[i];
        }
        return repeat_flags;
    }

    /**
     * flags may hold at most seven entries, one per mask.
     */
    public static int createIntFromFlags(boolean[] flags) {
        int i = 0;
        for (int j = 0; j < flags.length; j++) {
            if (flags[j]) {
                i += masks[j];
            }
        }
        return i;
    }
}
