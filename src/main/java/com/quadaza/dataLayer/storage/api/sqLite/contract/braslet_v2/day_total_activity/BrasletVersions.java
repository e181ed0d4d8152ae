/*
 * Declares two int version codes and a source-retained annotation that lets lint restrict
 * annotated int values to V_1 or V_2.
 */
package com.quadaza.dataLayer.storage.api.sqLite.contract.braslet_v2.day_total_activity;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class BrasletVersions {
  @Retention(RetentionPolicy.SOURCE)
  @IntDef({V_1, V_2})
  public @interface BrasletVersion {
  }

  public static final int V_1 = 1;
  public static final int V_2 = 2;
}
