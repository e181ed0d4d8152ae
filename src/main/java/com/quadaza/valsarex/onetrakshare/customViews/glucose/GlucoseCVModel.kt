package com.quadaza.valsarex.onetrakshare.customViews.glucose

import com.quadaza.valsarex.onetrakshare.core.IModel
import com.quadaza.valsarex.onetrakshare.core.ModelType

/**
 * Уровень глюкозы в крови
 *
 * <p>Параметры:</p>
 *
 * dateTime время записи
 *
 * glucoseDayAverage - ср. за сутки
 * glucoseAfterWakingUpAverage - ср. натощак
 * glucoseAfterMealAverage - ср. после еды
 * glucoseNightAverage - ср. за ночь
 *
 * glucoseMax - макс. значение
 * glucoseTimeMax - время макс. значения
 *
 * glucoseMin - мин. значение
 * glucoseTimeMin - время мин. значения
 */
class GlucoseCVModel : IModel {
    /**
     * Every field is nullable, and null means the value is absent. The card then shows "-" for the
     * averages and leaves the date, max and min rows unchanged.
     */
    var dateTime: Long? = null

    var glucoseDayAverage: Float? = null
    var glucoseAfterWakingUpAverage: Float? = null
    var glucoseAfterMealAverage: Float? = null
    var glucoseNightAverage: Float? = null

    /**
     * A non-null glucoseMax is what makes the card read glucoseTimeMax. The same goes for min.
     */
    var glucoseMax: Float? = null
    var glucoseTimeMax: Long? = null

    var glucoseMin: Float? = null
    var glucoseTimeMin: Long? = null

    override val modelType: ModelType get() = ModelType.GLUCOSE
}
