/*
 * Immutable blood-pressure reading with systolic and diastolic values, their descriptions and an
 * optional pressure string.
 */
package com.quadaza.valsarex.onetrakshare.customViews.blood_pressure

import com.quadaza.valsarex.onetrakshare.core.IModel
import com.quadaza.valsarex.onetrakshare.core.ModelType

data class BloodPressureDetailedCVModel(
        val date: Long,
        val sys: Int,
        val sysDescription: String,
        val dia: Int,
        val diaDescription: String,
        val pressure: String?) : IModel {
    /**
     * Fixed tag identifying this model as the detailed blood-pressure kind.
     */
    override val modelType: ModelType
        get() = ModelType.BLOOD_PRESSURE_DETAILED

}
