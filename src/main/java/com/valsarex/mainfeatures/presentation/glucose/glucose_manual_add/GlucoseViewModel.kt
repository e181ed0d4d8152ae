package com.valsarex.mainfeatures.presentation.glucose.glucose_manual_add

import com.test.i_larin.onetrakcore.glucose.GlucoseContractModel

/**
 * A stored measurement (null when none was found), its meal and the timeId it was asked for.
 */
class GlucoseViewModel(
    val glucoseContractModel: GlucoseContractModel?,
    val glucoseFoodModel: GlucoseFoodModel?,
    val timeId: Long
)
