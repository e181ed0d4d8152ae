/*
 * Callback the presenter uses to report a rejected future time.
 */
package com.quadaza.archClean.presentation.weight.weightManualnput

interface IWeightManualInputView {
    fun showFutureError()
}
