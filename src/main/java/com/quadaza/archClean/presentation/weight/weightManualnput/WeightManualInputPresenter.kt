/*
 * Holds one weight entry being edited by hand and passes it to the weight interactor on save. The
 * date and time setters change the entry in place through a Calendar seeded from its timestamp, so
 * a date edit keeps the stored hour and minute. A time edit keeps the stored day. A time that
 * would land after the current moment is reported to the attached view instead of being stored.
 */
package com.quadaza.archClean.presentation.weight.weightManualnput

import com.quadaza.archClean.business.interactor.weight.IWeightInteractor
import com.quadaza.presentationLayer.AbstractPresenter
import com.test.i_larin.onetrakcore.weight_contract.WeightContractModel

import java.util.Calendar

class WeightManualInputPresenter(val iWeightInteractor: IWeightInteractor) : AbstractPresenter<IWeightManualInputView>(), IWeightManualInputPresenter {
    /**
     * Starts as weight 0 at construction time until loadData supplies real values.
     */
    var weightManualInputViewModel = WeightContractModel(0F, System.currentTimeMillis())
    override fun loadData(date: Long, weight: Float) {
        weightManualInputViewModel = WeightContractModel(weight, date)
    }

    override fun setDate(year: Int, month: Int, day: Int) {
        Calendar.getInstance().apply {
            timeInMillis = weightManualInputViewModel.timestumpStart
            set(year, month, day)
            weightManualInputViewModel.timestumpStart = timeInMillis
        }
    }

    override fun setTime(hourOfDay: Int, minute: Int) {
        val now = System.currentTimeMillis()
        Calendar.getInstance().apply {
            timeInMillis = weightManualInputViewModel.timestumpStart
            set(Calendar.HOUR_OF_DAY, hourOfDay)
            set(Calendar.MINUTE, minute)
            set(Calendar.SECOND, 0)
            // Seconds are zeroed, so picking 10:30 today while the clock reads 10:30:20 counts as
            // past and is stored. On a future result the stored timestamp stays unchanged.
            if (now < timeInMillis) {
                showFutureError()

            } else {
                weightManualInputViewModel.timestumpStart = timeInMillis
            }
        }
    }

    private fun showFutureError() {
        getView()?.apply {
            showFutureError()
        }
    }

    override fun setWeight(weight: Float) {
        weightManualInputViewModel.value = weight
    }

    override fun saveResult() {
        iWeightInteractor.saveWeight(weightManualInputViewModel)
    }
}
