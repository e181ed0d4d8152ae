/*
 * Converts between spinner positions and the type codes stored for the statistics period and
 * visualisation choices; all four methods map 1 to 1 and every other input, including negatives,
 * to 0.
 */
package com.quadaza.presentationLayer.statistics.global.mappers;

public class GlobalStatisticSpinnerMapper {
    public static int getPeriodTypeFromPeriodSpinner(int selectPosition) {
        int type = 0;

        // Only position 1 selects type 1; position 0, the no-selection value -1 and any later
        // entry all yield 0.
        switch (selectPosition) {
            case 1:
                type = 1;
                break;
            default:
                break;
        }
        return type;
    }


    public static int getIndexForPeriodSpinner(int type) {
        switch (type) {
            case 0:
                return 0;
            case 1:
                return 1;
        }
        return 0;
    }

    public static int getIndexForVisualisationSpinner(int type) {
        switch (type) {
            case 0:
                return 0;
            case 1:
                return 1;
        }
        return 0;
    }


    public static int getViewTypeFromVisualisationSpinner(int selectPosition) {
        int type = 0;

        switch (selectPosition) {
            case 1:
                type = 1;
                break;
            default:
                break;
        }

        return type;
    }
}
