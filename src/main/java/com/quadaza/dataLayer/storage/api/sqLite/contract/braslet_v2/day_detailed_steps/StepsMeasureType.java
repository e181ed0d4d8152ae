/*
 * Defines four int codes for a step measurement kind, a source-retained annotation that lets lint
 * restrict int parameters to those codes, and a lookup of the error value for each kind.
 */
package com.quadaza.dataLayer.storage.api.sqLite.contract.braslet_v2.day_detailed_steps;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class StepsMeasureType {
  @Retention(RetentionPolicy.SOURCE)
  @IntDef({STEPS, CALORIE, DISTANCE, TIME})
  public @interface MeasureType {
  }

  public static final int STEPS = 7;
  public static final int CALORIE = 'S';
  public static final int DISTANCE = 'V';
  public static final int TIME = 'U';

  public static int getErrorVal(@MeasureType int measureType) {
    switch (measureType) {
      case STEPS:
        return 0x87;
      case TIME:
        return 0xd5;
      case DISTANCE:
        return 0xd6;
      case CALORIE:
      // CALORIE shares this branch with default, so an int outside the four codes also gets 0xd3
      // and does not fail.
      default:
        return 0xd3;
    }
  }
}
