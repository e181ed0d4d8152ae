package com.quadaza.valsarex.onetrakshare.customViews.glucose

import com.quadaza.valsarex.onetrakshare.core.IModel
import com.quadaza.valsarex.onetrakshare.core.ModelType
import com.obletix.glucose.GlucoseLevel

/**
 * Уровень глюкозы в крови
 *
 * <p>Параметры:</p>
 *
 * dateTime - время записи
 *
 * glucoseLevel - уровень
 *
 * glucoseValue - значение
 *
 * period - период
 */
class GlucoseDetailedCVModel : IModel {
    var dateTime: Long? = null
    /**
     * glucoseLevel sets the text colour and decides whether the photo caption is written. period
     * is inserted into both views as-is.
     */
    var glucoseLevel: GlucoseLevel? = null
    var glucoseValue: Float? = null
    var period: String? = null

    override val modelType: ModelType get() = ModelType.GLUCOSE_DETAILED
}
