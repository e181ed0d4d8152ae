/*
 * Shared water constants and text formatting of water amounts.
 */
package com.quadaza.domainLayer.water;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public class WaterHelper {
    public static final int WATER_ALARM_REPEAT_MASK=0b111_1111;
    public static final int WATER_ALARM_ID=6;


    /**
     * Converts to liters before formatting: 1234 ml becomes 1.234, shown as "1.23"; 2000 ml shows
     * as "2".
     */
    public static String getFormattedLitersFromMilliliters(float milliliters){
        return waterFloatFormatter(milliliters/1000.0f);
    }


    /**
     * Rounds half-up to at most two decimals, drops trailing zeros and uses the default locale's
     * decimal separator.
     */
    public static String waterFloatFormatter(float still_drunk_sum) {
        DecimalFormat df = new DecimalFormat("#.##");
        df.setRoundingMode(RoundingMode.HALF_UP);
        return df.format(still_drunk_sum);
    }

    @SuppressWarnings("unused")
    @Deprecated
    public static float getRecommendedWaterVolume(float weight){
        return 30*weight;
    }
}
