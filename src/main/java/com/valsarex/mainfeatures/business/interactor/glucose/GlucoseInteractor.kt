/*
 * Builds the data for one day of the glucose main screen: it reads the user's day and night
 * regime, fetches that day's readings and turns them into display items plus an average model.
 * Tapping a single reading pushes its mapped model into the router subject, which
 * subscribeNavigate exposes. The remaining methods pass calls through to the glucose repository,
 * user contract or food business, sometimes rewrapping the response.
 */
package com.valsarex.mainfeatures.business.interactor.glucose

import com.valsarex.mainfeatures.presentation.glucose.glucose_main.GroupeItems.GlucoseMainItemAverage
import com.valsarex.mainfeatures.presentation.glucose.glucose_main.GroupeItems.GlucoseMainItemAverageModel
import com.valsarex.mainfeatures.presentation.glucose.glucose_main.GroupeItems.GlucoseMainItemEmpty
import com.valsarex.mainfeatures.presentation.glucose.glucose_main.GroupeItems.GlucoseMainItemSingleMeasuring
import com.valsarex.mainfeatures.presentation.glucose.glucose_main.GroupeItems.itemChart.GlucoseMainItemChart
import com.valsarex.mainfeatures.presentation.glucose.glucose_main.GroupeItems.itemChart.chart.GlucoseChartModel
import com.valsarex.mainfeatures.presentation.glucose.glucose_manual_add.GlucoseViewModel
import com.obletix.glucose.GlucoseLevel
import com.evvirel.irepository.food.IFoodCleanBusiness
import com.evvirel.irepository.glucose.IGlucoseRepository
import com.evvirel.irepository.user_contract.IUserContractValidate
import com.test.i_larin.onetrakcore.food_contract.FatsecretFoodConstants
import com.test.i_larin.onetrakcore.food_contract.NutrientsFoodModel
import com.test.i_larin.onetrakcore.glucose.GlucoseContractModel
import com.test.i_larin.onetrakcore.glucose.GlucoseMeasuringPeriod
import com.test.i_larin.onetrakcore.state.ResponseRep
import com.test.i_larin.onetrakcore.state.TypeResponseRep
import com.test.i_larin.onetrakutils.addDayToUnixTime
import com.test.i_larin.onetrakutils.isDay
import com.test.i_larin.onetrakutils.setHourAndMinToUnixTime
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder
import rx.Observable
import rx.subjects.BehaviorSubject

class GlucoseInteractor(val glucoseRepository: IGlucoseRepository,
                        val userContractValidate: IUserContractValidate,
                        val foodCleanBusiness: IFoodCleanBusiness): IGlucoseInteractor{

    /**
     * Being a BehaviorSubject, it replays the last tapped reading to each new subscriber of
     * subscribeNavigate.
     */
    var router: BehaviorSubject<GlucoseInteractorModel> = BehaviorSubject.create()
    override fun subscribeNavigate(): Observable<GlucoseInteractorModel> = router.asObservable()

    override fun getLastFoodMeal(start: Long): Observable<ResponseRep<Triple<FatsecretFoodConstants.MealType, NutrientsFoodModel, Int>>> = foodCleanBusiness.getLastFoodMeal(start)

    /**
     * Calculates min/max values and the averages by measuring period and by night time.
     */
    private fun calculateGlucoseMainItemAverageModel(list: List<GlucoseContractModel>, dayStartInMin: Int, nightStartInMin: Int): GlucoseMainItemAverageModel{
        val model = GlucoseMainItemAverageModel()

        // The fold starts from null, so an empty list gives a null maximum; with a strict
        // less-than, ties keep the earlier reading (values 5, 7, 7 keep the first 7).
        model.glucoseMax = list.fold<GlucoseContractModel, GlucoseContractModel?>(null){max, next ->
                max?.let { if (max.value < next.value) next else max }?: next
        }?.value

        // Repeats the same fold, so the time belongs to the same reading that produced glucoseMax.
        model.glucoseTimeMax = list.fold<GlucoseContractModel, GlucoseContractModel?>(null){max, next ->
            max?.let { if (max.value < next.value) next else max }?: next
        }?.datetime

        // The accumulator is named max but holds the running minimum; ties again keep the earlier
        // reading.
        model.glucoseMin = list.fold<GlucoseContractModel, GlucoseContractModel?>(null){max, next ->
            max?.let { if (max.value > next.value) next else max }?: next
        }?.value

        model.glucoseTimeMin = list.fold<GlucoseContractModel, GlucoseContractModel?>(null){max, next ->
            max?.let { if (max.value > next.value) next else max }?: next
        }?.datetime

        // Waking-up and before-meal readings are averaged together; average() of an empty sequence
        // is NaN, so the float is NaN when no reading matches, as with the other averages below.
        model.glucoseAfterWakingUpAverage = list.asSequence()
                .filter { it.glucoseMeasuringPeriod == GlucoseMeasuringPeriod.AFTER_WAKING_UP || it.glucoseMeasuringPeriod == GlucoseMeasuringPeriod.BEFORE_MEALS }
                .map { it.value }
                .average().toFloat()



        model.glucoseDayAverage = list.asSequence()
                .map { it.value }
                .average()
                .toFloat()

        model.glucoseAfterMealAverage = list.asSequence()
                .filter { it.glucoseMeasuringPeriod == GlucoseMeasuringPeriod.AFTER_MEAL }
                .map { it.value }
                .average().toFloat()


        // A reading counts as night when isDay returns false for the user's regime minutes.
        model.glucoseNightAverage = list.asSequence()
                .filter { !isDay(dayStartInMin, nightStartInMin, it.datetime) }
                .map { it.value }
                .average().toFloat()

        return model

    }

    fun mapGlucoseContractToChartModel(glucoseContractModel: GlucoseContractModel): GlucoseChartModel{
        val model = GlucoseChartModel()
        model.time = glucoseContractModel.datetime
        model.glucose = glucoseContractModel.value
        return model
    }

    override fun loadData(time: Long): Observable<Pair<List<Item<ViewHolder>>, GlucoseMainItemAverageModel>> {
        // toBlocking().first() holds the calling thread until the user contract emits, and throws
        // if the stream completes without an item.
        val userContractModel = userContractValidate.getActualUserContractModelForTime().toBlocking().first()
        // The regime values are minutes since midnight, split below into hours and minutes: 450
        // gives 7:30.
        val dayInMin = userContractModel.startDay
        val nightInMin = userContractModel.endDay

        //set day time for start day
        val setDayTime = setHourAndMinToUnixTime(time, dayInMin / 60, dayInMin % 60)
        // The window runs from the day start to the end bound from addDayToUnixTime, so it is
        // anchored on the user's day start rather than on midnight.
        val nextDayTime = addDayToUnixTime(setDayTime)
        return glucoseRepository
                .getGlucoses(setDayTime, nextDayTime)
                .map {
                    createItemModel(it, dayInMin, nightInMin)
                }
    }

    /**
     * Items come out in a fixed order: the average card, the chart, one item per reading in
     * response order, then a trailing empty item.
     */
    fun createItemModel(it: ResponseRep<List<GlucoseContractModel>>, dayInMin: Int, nightInMin: Int): Pair<List<Item<ViewHolder>>, GlucoseMainItemAverageModel>{
        val list = ArrayList<Item<ViewHolder>>()
        val responseList = it.data

        val averageModel = calculateGlucoseMainItemAverageModel(responseList, dayInMin, nightInMin)
        list.add(GlucoseMainItemAverage(averageModel))
        list.add(GlucoseMainItemChart(responseList.map { mapGlucoseContractToChartModel(it) }, dayInMin, nightInMin))

        val itemList = responseList.map {
            val isDay = isDay(dayInMin, nightInMin, it.datetime)
            val mappedModel = mapContractToInteractorModel(it, isDay)
            // Each click lambda captures its own mapped model, so tapping a row emits exactly that
            // reading to the router.
            GlucoseMainItemSingleMeasuring(mappedModel, { router.onNext(mappedModel) }, isDay)
        }
        list.addAll(itemList)

        list.add(GlucoseMainItemEmpty())
        return Pair(list, averageModel)
    }

    fun mapContractToInteractorModel(contractModel: GlucoseContractModel, isDay: Boolean): GlucoseInteractorModel {
        val model = GlucoseInteractorModel()

        model.timeId = contractModel.timeId
        model.value = contractModel.value
        model.mood = contractModel.mood
        model.datetime = contractModel.datetime
        model.note = contractModel.note
        model.glucoseMeasuringPeriod = contractModel.glucoseMeasuringPeriod
        // The level depends on the same day or night flag that is passed to the row item, so value
        // and style agree.
        model.glucoseLevel = GlucoseLevel.valOf(contractModel.value, isDay)
        return model
    }

    override fun saveGlucose(model: GlucoseContractModel): Boolean {
        return glucoseRepository.saveGlucose(model)
    }

    override fun getGlucoseById(timeId: Long): Observable<ResponseRep<GlucoseViewModel>> = glucoseRepository
                                                                        .getGlucoseById(timeId)
                                                                        .map {
                                                                            // On a non-success response the view model still
                                                                            // carries the requested timeId, but its data is
                                                                            // null.
                                                                            val data = if (it.type == TypeResponseRep.SUCCES) GlucoseViewModel(it.data, null, timeId) else GlucoseViewModel(null, null, timeId)
                                                                            ResponseRep(it.type, data)
                                                                        }

    /**
     * Looks for other measures within ten minutes (600,000 ms) on each side of measureTime; for
     * measureTime 1,000,000 the window is 400,000 to 1,600,000.
     */
    override fun is10minuteBreakBeforeAndAfterMeasure(time: Long, measureTime: Long): Observable<ResponseRep<Boolean>> =
            glucoseRepository
                    .getMeasuresBetweenDates(time, measureTime - 10 * 60 * 1000, measureTime + 10 * 60 * 1000)
                    .map { ResponseRep(it.type, it.type == TypeResponseRep.SUCCES && it.data.isEmpty()) }


    /**
     * Unlike loadData, this stays asynchronous and emits the start and end minutes as a pair.
     */
    override fun getUserRegimeTime(): Observable<Pair<Int, Int>> =   userContractValidate
                                                        .getActualUserContractModelForTime()
                                                        .map {
                                                            val startDay = it.startDay
                                                            val endDay = it.endDay
                                                            Pair(startDay, endDay)
                                                        }

    /**
     * Nothing is returned, so callers get no signal of whether the deletion happened.
     */
    override fun deletedGlucose(timeId: Long) {
        glucoseRepository.deleteGlucose(timeId)
    }

}
