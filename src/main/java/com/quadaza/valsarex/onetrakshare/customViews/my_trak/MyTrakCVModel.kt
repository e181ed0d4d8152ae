/*
 * Holds tracked values and their goals as plain mutable fields, filled from outside and read by
 * the my_trak views; modelType MY_TRAK tags it for IModel handling.
 */
package com.quadaza.valsarex.onetrakshare.customViews.my_trak

import com.quadaza.valsarex.onetrakshare.core.IModel
import com.quadaza.valsarex.onetrakshare.core.ModelType

class MyTrakCVModel(): IModel {

    override val modelType: ModelType get() {
        return ModelType.MY_TRAK
    }

    var time: Long = 0
    var steps: Int = 0
    var distance: Int = 0
    var sleep: Int = 0
    var balanceCalories: Int = 0
    var balanceCaloriesGoal: Float = 0f
    var balanceCaloriesPercent: Float = 0f

    /**
     * A goal left at 0 makes calculateDefaultCurValuePercent return 0f for that circle.
     */
    var stepsGoal: Int = 0
    var distanceGoal: Int = 0
    var sleepGoal: Int = 0
}
