/*
 * Holds the mutable data behind CompetitionWinnerCV; its defaults describe a sample step
 * competition dated at construction time, and it reports ModelType.COMPETITION_WINNER.
 */
package com.quadaza.valsarex.onetrakshare.customViews.competitions

import com.quadaza.valsarex.onetrakshare.core.IModel
import com.quadaza.valsarex.onetrakshare.core.ModelType

data class CompetitionWinnerCVModel(
        var date: Long = System.currentTimeMillis(),
        var isSteps: Boolean = true,
        var competitionName: String = "ШАГИ 3 000",
        var competitionValue: Float = 130_000f
) : IModel {
    override val modelType: ModelType get() {
        return ModelType.COMPETITION_WINNER
    }
}
