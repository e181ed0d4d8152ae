/*
 * Lists the three weight goals that select ProgressCaloriesModel's current value.
 */
package com.test.i_larin.onetrakcore.target_contract;

public enum ProgressCaloriesType {
    SUPPORTWEIGHT, GAINWEIGHT, LOSEWEIGHT
}
