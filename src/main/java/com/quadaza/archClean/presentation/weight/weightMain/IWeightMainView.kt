/*
 * WeightMainPresenter calls showData once per finished load, on the main thread, with the model of
 * the requested day.
 */
package com.quadaza.archClean.presentation.weight.weightMain

import com.test.i_larin.onetrakcore.weight_contract.WeightInteractorModel

/**
 * The weight screen: shows the weight, goal, BMR and BMI of the chosen day.
 */
interface IWeightMainView {
    fun showData(model: WeightInteractorModel)
}
