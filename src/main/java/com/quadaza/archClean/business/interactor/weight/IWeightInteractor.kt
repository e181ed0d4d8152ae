/*
 * Declares the weight use cases: a streamed scale measurement, saving a weight, and a view model
 * for a time.
 */
package com.quadaza.archClean.business.interactor.weight

import com.quadaza.archClean.data.ble.scaledevice.ScaleResponse
import com.test.i_larin.onetrakcore.weight_contract.WeightContractModel
import com.test.i_larin.onetrakcore.weight_contract.WeightInteractorModel

import kotlin.Pair

import rx.Observable

interface IWeightInteractor{ // TODO: interactor or business ?
    /**
     * Each emission pairs the scale response type with a model that may be null.
     */
    fun startProccesMeasurement(): Observable<Pair<ScaleResponse, WeightInteractorModel?>>
    fun saveLastScaleWeight(): Boolean
    fun saveWeight(contractModel: WeightContractModel): Boolean
    fun getWeightMainFrgViewModel(time: Long): Observable<WeightInteractorModel>
}
