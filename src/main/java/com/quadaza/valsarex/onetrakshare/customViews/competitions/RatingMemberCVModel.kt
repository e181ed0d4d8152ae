/*
 * Carries the data for one member row in a competition rating and tags itself as a RATING_MEMBER
 * model through IModel.
 */
package com.quadaza.valsarex.onetrakshare.customViews.competitions

import com.quadaza.valsarex.onetrakshare.core.IModel
import com.quadaza.valsarex.onetrakshare.core.ModelType

/**
 * Both timestamps default to the moment of construction. showAward and genderId have no default,
 * so every caller must supply them.
 */
data class RatingMemberCVModel(val date: Long = System.currentTimeMillis(),
                               val ratingWeekDatePair: Pair<Long, Long> = Pair(System.currentTimeMillis(), System.currentTimeMillis()),
                               val position: Int = 1,
                               val avatarUrl: String = "http://media.example/gitfolder/2.png",
                               val stepsValue: Int = 120000,
                               val showAward: Boolean,
                               val genderId: Int): IModel{
    override val modelType: ModelType get() {
        return ModelType.RATING_MEMBER
    }
}
