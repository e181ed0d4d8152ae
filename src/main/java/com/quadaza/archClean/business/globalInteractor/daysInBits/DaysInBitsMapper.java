/*
 * Packs weekday repeat flags into a seven-bit mask, with Monday as bit 0 through Sunday as bit 6,
 * and turns a mask back into flags or into short Russian day text.
 */
package com.quadaza.archClean.business.globalInteractor.daysInBits;

import com.quadaza.presentationLayer.utils.UtilsUI;

public class DaysInBitsMapper implements IDaysInBitsMapper {
    private static int[] masks = {1, 2, 4, 8, 16, 32, 64};
    private String[] dayOfWeek = {"пн", "вт", "ср", "чт", "пт", "сб", "вс"};

    public DaysInBitsMapper() {
    }

    /**
     * Expects at most seven flags, one per mask: {true, false, true} gives 1 + 4 = 5.
     */
    public int createIntFromFlags(boolean[] flags) {
        int result = 0;
        for (int i = 0; i < flags.length; i++) {
            if (flags[i]) result += masks[i];
        }
        return result;
    }

    /**
     * Special-cases none (0), all days (127) and Monday to Friday (31); otherwise it wraps each
     * set day in ampersands, so adjacent pairs turn into commas and the outer ones vanish: bits 0
     * and 2 give "пн, ср".
     */
    public String getRepeatDaysForString(int repeat) {
        if (repeat == 0) return "Никогда";
        if (repeat == 127) return "Каждый день";
        if (repeat == 31) return "Будние дни";
        String daysText = "";
        boolean[] dayFlags = UtilsUI.parseRepeatFlags(repeat);
        for (int i = 0; i < 7; i++) {
            if (dayFlags[i]) {
                daysText += "&" + dayOfWeek[i] + "&";
            }
        }
        daysText = daysText.replace("&&", ", ");
        daysText = daysText.replace("&", "");
        return daysText;
    }

    /**
     * Bit i set makes entry i true, so 5 gives Monday and Wednesday.
     */
    public boolean[] parseRepeatFlags(int repeat) {
        boolean[] result = new boolean[7];
        for (int i = 0; i < masks.length; i++) {
            result[i] = (repeat & masks[i]) == masks[i];
        }
        return result;
    }
}
