/*
 * Holds the display data for one pulse training that PulseTrainingCV binds into its views, and
 * reports itself as ModelType.PULSE_TRAINING.
 */
package com.quadaza.valsarex.onetrakshare.customViews.pulse

import com.quadaza.valsarex.onetrakshare.core.IModel
import com.quadaza.valsarex.onetrakshare.core.ModelType

class PulseTrainingCVModel : IModel {
    override val modelType: ModelType get() = ModelType.PULSE_TRAINING

    /**
     * Every field starts at zero or empty, so an unfilled model renders zeros and blank texts
     * instead of failing.
     */
    var date: Long = 0
    var title: String = ""
    var minPulse: Long = 0
    var maxPulse: Long = 0
    var avgPulse: Long = 0

    /**
     * Numeric zone shares passed to the progress widget. The String percents below are shown as
     * text and are not computed from these.
     */
    var pulseRestPercentValue: Float = 0f
    var pulseMediumPercentValue: Float = 0f
    var pulseFatBurningPercentValue: Float = 0f
    var pulseAerobicPercentValue: Float = 0f
    var pulseAnaerobicPercentValue: Float = 0f
    var pulseMaxPercentValue: Float = 0f


    var pulseRestPercent: String = ""
    var pulseMediumPercent: String = ""
    var pulseFatBurningPercent: String = ""
    var pulseAerobicPercent: String = ""
    var pulseAnaerobicPercent: String = ""
    var pulseMaxPercent: String = ""

    /**
     * Preformatted time texts, shown exactly as given: intervalText for the whole training and one
     * text per zone.
     */
    var intervalText: String = ""
    var pulseRestTimeText: String = ""
    var pulseMediumTimeText: String = ""
    var pulseFatBurningTimeText: String = ""
    var pulseAerobicTimeText: String = ""
    var pulseAnaerobicTimeText: String = ""
    var pulseMaxTimeText: String = ""
}
