/*
 * Contract that both glucose presenters get injected to save, delete, load and look up readings
 * and to check meal timing. Most results arrive as RxJava 1 Observables, several wrapped in
 * ResponseRep.
 */
package com.valsarex.mainfeatures.business.interactor.glucose

import com.valsarex.mainfeatures.presentation.glucose.glucose_main.GroupeItems.GlucoseMainItemAverageModel
import com.valsarex.mainfeatures.presentation.glucose.glucose_manual_add.GlucoseViewModel
import com.test.i_larin.onetrakcore.food_contract.FatsecretFoodConstants
import com.test.i_larin.onetrakcore.food_contract.NutrientsFoodModel
import com.test.i_larin.onetrakcore.glucose.GlucoseContractModel
import com.test.i_larin.onetrakcore.state.ResponseRep
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

import kotlin.Pair
import kotlin.Triple

import rx.Observable

interface IGlucoseInteractor {

    fun saveGlucose(model: GlucoseContractModel): Boolean

    fun deletedGlucose(timeId: Long)

    /**
     * Pairs the Groupie list items with an average summary model for the given time.
     */
    fun loadData(time: Long): Observable<Pair<List<Item<ViewHolder>>, GlucoseMainItemAverageModel>>

    fun subscribeNavigate(): Observable<GlucoseInteractorModel>

    fun getGlucoseById(timeId: Long): Observable<ResponseRep<GlucoseViewModel>>

    /**
     * The Triple's types match the mealType, nutrientsFoodModel and minuteMeal fields of
     * GlucoseInteractorModel, in that order.
     */
    fun getLastFoodMeal(start: Long): Observable<ResponseRep<Triple<FatsecretFoodConstants.MealType, NutrientsFoodModel, Int>>>

    fun is10minuteBreakBeforeAndAfterMeasure(time: Long, measureTime: Long): Observable<ResponseRep<Boolean>>

    fun getUserRegimeTime(): Observable<Pair<Int, Int>>
}
