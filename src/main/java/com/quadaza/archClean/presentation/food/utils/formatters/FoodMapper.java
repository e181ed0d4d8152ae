/*
 * Builds display strings for food screens. Deprecated static helpers format dates, numbers with at
 * most two decimals, percentages and clock-style times. recomendCcalString builds a calorie
 * recommendation label. Each helper creates its own formatter on each call, so no state is shared
 * between calls.
 */
package com.quadaza.archClean.presentation.food.utils.formatters;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FoodMapper implements IFoodMapper {

  private static final String TAG = FoodMapper.class.getSimpleName();

  @Deprecated
  public static String getFormattedDate(Date date) {
    SimpleDateFormat sdf = new SimpleDateFormat("d MMM y");
    return sdf.format(date);
  }

  @Deprecated
  public static String getFormattedDateInTitle(Date date) {
    SimpleDateFormat sdf = new SimpleDateFormat("d.MM.yy");
    return sdf.format(date);
  }

  @Deprecated
  public static String getFormattedDeciamal(double number) {
    // "0.##" drops trailing zeros and rounds half-even: 3.0 gives "3" and 1.236 gives "1.24".
    DecimalFormat df = new DecimalFormat("0.##");
    return df.format(number);
  }

  @Deprecated
  public static String getFormattedFoodTimeFromMinuteCount(int totalMinutes, int duration) {

    // Example: start 545 and duration 90 give "09:05 – 10:35". Hours do not wrap, so an end after
    // midnight shows 24 or more.
    int begHours = totalMinutes / 60;
    int begMinutes = totalMinutes % 60;
    int totalMinutesEnd = totalMinutes + duration;

    int endHours = totalMinutesEnd / 60;
    int endMinutes = totalMinutesEnd % 60;

    String begHoursString = begHours < 10 ? "0" + begHours : "" + begHours;
    String endHoursString = endHours < 10 ? "0" + endHours : "" + endHours;
    String begMinString = begMinutes < 10 ? "0" + begMinutes : String.valueOf(begMinutes);
    String endMinString = endMinutes < 10 ? "0" + endMinutes : String.valueOf(endMinutes);

    return begHoursString + ":" + begMinString + " – " + endHoursString + ":" + endMinString;
  }

  @Deprecated
  public static String getFormattedPercentage(float number) {
    DecimalFormat df = new DecimalFormat("0.##");
    return df.format(number) + "%";
  }

  @Deprecated
  public static String getFormattedRoundPercentage(double number) {
    // The cast truncates toward zero instead of rounding, so 99.9 gives "99%".
    return (int) number + "%";
  }

  @Deprecated
  public static String getFormattedTimeFromMinuteCount(int totalMinutes) {

    int hours = totalMinutes / 60;
    int minutes = totalMinutes % 60;

    String hoursString = hours < 10 ? "0" + hours : "" + hours;
    String minString = minutes < 10 ? "0" + minutes : String.valueOf(minutes);

    return hoursString + ":" + minString;
  }

  @Override
  public String recomendCcalString(double curCcal, double minCcal, double maxCcal) {
    // Only an excess above 1 kcal is reported: current 2150 with maximum 2000 gives an excess of
    // 150. Otherwise the label shows the rounded range, or a single value when minimum equals
    // maximum.
    if ((curCcal - maxCcal) > 1.0) {
      return "Больше на " + Math.round((float) (curCcal - maxCcal)) + " ккал";
    } else if (minCcal == maxCcal) {
      return "Рекомендовано " + Math.round((float) minCcal) + " ккал";
    } else {
      return "Рекомендовано " + Math.round((float) minCcal) + "–" + Math.round((float) maxCcal) + " ккал";
    }
  }
}
