/*
 * Holds preformatted text for a steps card. Only the walk, run and aerobic descriptions may be
 * null, which StepsCV uses to hide those rows, and modelType is always STEPS.
 */
package com.quadaza.valsarex.onetrakshare.customViews.steps

import com.quadaza.valsarex.onetrakshare.core.IModel
import com.quadaza.valsarex.onetrakshare.core.ModelType

class StepsCVModel(val date: Long = 0, val stepsDescription: String, val burnCaloriesDescription: String,
                   val distanceDescription: String, val timeActiveDescription: String, val walkDescription: String?,
                   val runDescription: String?, val aerobicDescription: String?) : IModel {
    override val modelType: ModelType
        get() = ModelType.STEPS
}
