package com.valsarex.mainfeatures.presentation.glucose.glucose_main.GroupeItems

/**
 * Holds the figures for the averages card: four nullable averages and the max and min readings
 * with their times in the form formatHHmm takes. A null value shows as a dash.
 */
class GlucoseMainItemAverageModel {

    var glucoseDayAverage : Float? = null
    var glucoseNightAverage : Float? = null
    var glucoseAfterMealAverage : Float? = null
    var glucoseAfterWakingUpAverage : Float? = null

    var glucoseMax : Float? = null
    var glucoseTimeMax : Long? = null

    var glucoseMin : Float? = null
    var glucoseTimeMin : Long? = null

}
