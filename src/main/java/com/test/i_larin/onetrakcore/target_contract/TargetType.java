/*
 * Enumerates the kinds of target a TargetContractModel carries; @Keep retains it when code is
 * shrunk.
 */
package com.test.i_larin.onetrakcore.target_contract;

import android.support.annotation.Keep;

@Keep
public enum TargetType {
    STEPS,
    SLEEP,
    DISTANCE,
    WATER,
    WEIGHT,
    PRESSURE_SYSTOLIC,
    PRESSURE_DIASTOLIC,
    PROGRESS_CALORIES,

}
