/*
 * Operations a manual weight-entry screen drives: seed values, edit date, time and weight, then
 * save.
 */
package com.quadaza.archClean.presentation.weight.weightManualnput

interface IWeightManualInputPresenter {
    fun loadData(date: Long, weight: Float)
    fun setDate(year: Int, month: Int, day: Int)
    fun setTime(hourOfDay: Int, minute: Int)
    fun setWeight(weight: Float)
    fun saveResult()
}
