/*
 * Holds the display values for one pulse card as plain mutable fields that PulseCV reads. The text
 * fields are already formatted strings, and the six float fields drive the progress bar.
 */
package com.quadaza.valsarex.onetrakshare.customViews.pulse

import com.quadaza.valsarex.onetrakshare.core.IModel
import com.quadaza.valsarex.onetrakshare.core.ModelType

class PulseCVModel : IModel {
    override val modelType: ModelType get() {
        return ModelType.PULSE
    }
    /**
     * This is passed to formatdmmyy for display, and 0 is the default when no date is set.
     */
    var date: Long = 0
    /**
     * A dash is the default for a pulse value or time that was never filled in, so it is shown
     * as-is.
     */
    var maxPulse = "-"
    var minPulse = "-"
    var maxPulseTime = "-"
    var minPulseTime = "-"
    var avgPulse = "-"
    /**
     * Percent strings are display text, shown without further formatting, and default to "0%".
     */
    var pulseRestPercent = "0%"
    var pulseMediumPercent = "0%"
    var pulseFatBurningPercent = "0%"
    var pulseAerobicPercent = "0%"
    var pulseAnaerobicPercent = "0%"
    var pulseMaxPercent = "0%"
    /**
     * Zone durations are preformatted text that defaults to "00:00:00".
     */
    var pulseRestTimeText = "00:00:00"
    var pulseMediumTimeText = "00:00:00"
    var pulseFatBurningTimeText = "00:00:00"
    var pulseAerobicTimeText = "00:00:00"
    var pulseAnaerobicTimeText = "00:00:00"
    var pulseMaxTimeText = "00:00:00"
    /**
     * These are the numeric counterparts of the percent strings, passed to the progress widget's
     * setters, and they default to 0.
     */
    var pulseRestPercentValue = 0F
    var pulseMediumPercentValue = 0F
    var pulseFatBurningPercentValue = 0F
    var pulseAerobicPercentValue = 0F
    var pulseAnaerobicPercentValue = 0F
    var pulseMaxPercentValue = 0F
}
