package com.quadaza.valsarex.onetrakshare.customViews.blood_pressure

import com.quadaza.valsarex.onetrakshare.core.IModel
import com.quadaza.valsarex.onetrakshare.core.ModelType

/**
 * Every field starts as null and is filled one by one after construction. modelType is
 * BLOOD_PRESSURE, not BLOOD_PRESSURE_DETAILED.
 */
class BloodPressureCVModel : IModel {
    /**
     * A getter-only property has no backing field, so it is not serialized and always returns
     * BLOOD_PRESSURE.
     */
    override val modelType: ModelType
        get() = ModelType.BLOOD_PRESSURE

    // максимальное систолическое давление
    var pressureMaxSys: Float? = null
    // максимальное диастолическое давление
    var pressureMaxDia: Float? = null
    // минимальное систолическое давление
    var pressureMinSys: Float? = null
    // минимальное диастолическое давление
    var pressureMinDia: Float? = null
    // время измерения минимальной диастолы пульса.
    var timeHartRateDiaMin: Long? = null
    // время измерения максимальной диастолы пульса.
    var timeHartRateDiaMax: Long? = null
    // время измерения минимальной систолы пульса.
    var timeHartRateSysMin: Long? = null
    // время измерения максимальной систолы пульса.
    var timeHartRateSysMax: Long? = null
    // максимальное кол - во ударов в минуту по диастоле.
    var hartRateDiaMax: Int? = null
    // минимальное кол - во ударов в минуту по диастоле.
    var hartRateDiaMin: Int? = null
    // максимальное кол - во ударов в минуту по систоле.
    var hartRateSysMax: Int? = null
    // минимальное кол - во ударов в минуту по систоле.
    var hartRateSysMin: Int? = null

    //среднее систолическое давление в дневное время суток
    var pressureDayAverageSys: Float? = null
    //среднее диастолическое давление в дневное время суток
    var pressureDayAverageDia: Float? = null
    //средняя пульса в дневное время суток
    var hartRateDayAverage: Float? = null

    //среднее систолическое давление в ночное время суток
    var pressureNightAverageSys: Float? = null
    //среднее диастолическое давление в ночное время суток
    var pressureNightAverageDia: Float? = null
    //среднее пульса в ночное время суток
    var hartRateNightAverage: Float? = null

    //среднее систолическое давление
    var pressureAverageSys: Float? = null
    //среднее диастолическое давление
    var pressureAverageDia: Float? = null
    //среднее пульса
    var hartRateAverage: Float? = null

    //индекс систолического давления
    var dayIndexSys: Float? = null
    //индекс диастолического давления
    var dayIndexDia: Float? = null

    //date time
    var dateTime: Long? = null

    /**
     * Meant for logging. Unset fields print as null, and dateTime is not part of the output.
     */
    override fun toString(): String {
        return "BloodPressureCVModel(pressureMaxSys=$pressureMaxSys, pressureMaxDia=$pressureMaxDia, pressureMinSys=$pressureMinSys, pressureMinDia=$pressureMinDia, timeHartRateDiaMin=$timeHartRateDiaMin, timeHartRateDiaMax=$timeHartRateDiaMax, timeHartRateSysMin=$timeHartRateSysMin, timeHartRateSysMax=$timeHartRateSysMax, hartRateDiaMax=$hartRateDiaMax, hartRateDiaMin=$hartRateDiaMin, hartRateSysMax=$hartRateSysMax, hartRateSysMin=$hartRateSysMin, pressureDayAverageSys=$pressureDayAverageSys, pressureDayAverageDia=$pressureDayAverageDia, hartRateDayAverage=$hartRateDayAverage, pressureNightAverageSys=$pressureNightAverageSys, pressureNightAverageDia=$pressureNightAverageDia, hartRateNightAverage=$hartRateNightAverage, pressureAverageSys=$pressureAverageSys, pressureAverageDia=$pressureAverageDia, hartRateAverage=$hartRateAverage, dayIndexSys=$dayIndexSys, dayIndexDia=$dayIndexDia)"
    }


}
