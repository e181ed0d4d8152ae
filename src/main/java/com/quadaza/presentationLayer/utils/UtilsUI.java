package com.quadaza.presentationLayer.utils;

public class UtilsUI {
    /**
     * Bit i stands for dayOfWeek[i], so the two arrays must keep the same order and length.
     */
    private static int[] masks = {0x1,0x2,0x4,0x8,0x10,0x20,0x40};
    private static String[] dayOfWeek = {"пн","вт","ср","чт","пт","сб","вс"};
    /**
     * Преобразует масив checkBox в целочисленное занчение
     *
     * @param checkBoxStates - занчения checkBox полученные методом isChecked()
     *
     * @return - целочисленное значение с выставленными битами дней
     */
    public static int createIntFromFlags(boolean[] checkBoxStates){
        int res = 0;

        // Entry i sets masks[i], so at most seven states are allowed. For example
        // {true,false,true} gives 0x1+0x4 = 5.
        for (int i = 0; i < checkBoxStates.length; i++)
           res += checkBoxStates[i]?masks[i]:0;

        return res;
    }

    /**
     *  преобразует целочисленое значение в строку дней недели
     *
     * @param p - полученое целочисленное значение
     *
     * @return строка дней недели отображаемая в UI
     */
    public static String getRepeatDaysForString(int p){
        String res = "";
        // 0x7F has all seven bits set, and 0x1F has only the first five.
        if (p == 0) return "Никогда";
        if (p == 0x7F) return "Каждый день";
        if (p == 0x1F) return "Будние дни";

        // проверяем какие биты выставлены
        boolean[] ar = UtilsUI.parseRepeatFlags(p);
        for (int i = 0; i < 7; i++) {
            if (ar[i]){
                // Each day is wrapped as "&day&". Neighbouring "&&" turn into ", " and the outer
                // "&" are dropped: 0x5 gives "&пн&&ср&", then "пн, ср".
                res += "&" + dayOfWeek[i] + "&";
            }
        }

        res = res.replace("&&",", ");
        res = res.replace("&","");

        return res;
    }
    /**
     * Преобразует целочисленное значение в массив checkBox
     *
     * @param p - целочисленное занчение
     *
     * @return - массив значений для checkBox методом setChecked()
     */
    public  static boolean[] parseRepeatFlags(int p){
        boolean[] res = new boolean[7];

        for (int i = 0; i < masks.length; i++) {
            // Bits above 0x40 are ignored.
            res[i] = (masks[i] & p) == masks[i];
        }

        return res;
    }

    /**
     * формирует время для отображения
     *
     * @param minutes всего минут
     * @return время HH:mm
     */
    public static String timeFormat(int minutes){
        StringBuilder sb = new StringBuilder();

        // The first field is minutes/60 and the second minutes%60, each padded to two digits: 125
        // gives "02:05".
        int hours = minutes/60;
        int restMinutes = minutes%60;

        sb.append((hours>9)?"":"0").append(hours).append(":");

        sb.append((restMinutes>9)?"":"0").append(restMinutes);

        return sb.toString();
    }

    /**
     * формирует время для отображения
     *
     * @param minutes всего минут
     * @return время [hh ч.] [mm мин.]
     */
    public static String timeFormatHoursMinutes(int minutes) {
        String res = "";
        int hours = minutes/60;
        // Zero parts are left out and a trailing space remains: 125 gives "2 ч. 5 мин. ", 60 gives
        // "1 ч. ", 0 gives "".
        res += (hours!=0)? hours + " ч. " : "";

        int restMinutes = minutes%60;
        res += (restMinutes!=0)? restMinutes + " мин. " : "";

        return res;
    }
}
