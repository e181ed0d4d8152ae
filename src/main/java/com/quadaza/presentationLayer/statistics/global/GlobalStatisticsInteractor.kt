/*
 * Builds day-by-day rows for a global statistics screen that compares up to three chosen
 * categories over a time range. getGlobalStatistics first asks LoadingMetricRepository to make the
 * needed metric groups ready. It then starts one stream per category from
 * getObservablesByCategories, merges two or three of them with ZipTwoResponses or
 * ZipThreeResponses, and hands the merged list to convertToGlobalStatistics. Each StatisticsModel
 * carries the position of its category, and that position decides whether it fills the first,
 * second or third item of a day's GlobalStatisticsModel. Weight values are filled for every day by
 * calculateWeightForEveryDay and scaled by 10 to match a divisor set later.
 */
package com.quadaza.presentationLayer.statistics.global

import android.util.Pair

import com.quadaza.application.ValsaRexLifeUtils
import com.quadaza.archClean.data.repositories.loading_metric.LoadingMetricRepository
import com.quadaza.archClean.data.storage.range_time_metrics.RangeTimeMetricsType
import com.quadaza.dataLayer.server.api.valsarexApi.operations.RXResponse
import com.quadaza.domainLayer.detailedStatistics.DetailedStatisticsUtils
import com.quadaza.domainLayer.statistics.models.CategoryModel
import com.quadaza.domainLayer.statistics.models.GlobalStatisticItem
import com.quadaza.domainLayer.statistics.models.GlobalStatisticsModel
import com.quadaza.domainLayer.statistics.models.StatisticsModel
import com.evvirel.irepository.activity_contract.IMetricCleanBusiness
import com.evvirel.irepository.blood_pressure.IBloodPressureValuesContractRepository
import com.evvirel.irepository.calories.ICaloriesAndBalanceCleanBusiness
import com.evvirel.irepository.food_contract.IFoodContractRepository
import com.evvirel.irepository.glucose.IGlucoseRepository
import com.evvirel.irepository.user_contract.IUserContractValidate
import com.evvirel.irepository.weight_contract.IWeightContractValidate
import com.test.i_larin.onetrakcore.state.ResponseRep
import com.test.i_larin.onetrakcore.state.TypeResponseRep
import com.test.i_larin.onetrakcore.weight_contract.WeightContractModel

import java.util.Date

import rx.Observable

class GlobalStatisticsInteractor
constructor(var iMetricCleanBusiness: IMetricCleanBusiness,
            var iFoodContractRepository: IFoodContractRepository,
            var iBPValuesContractRepository: IBloodPressureValuesContractRepository,
            var glucoseRepository: IGlucoseRepository,
            var iCaloriesAndBalanceCleanBusiness: ICaloriesAndBalanceCleanBusiness,
            var iWeightContractRepository: IWeightContractValidate,
            var iUserContractValidate: IUserContractValidate
) : IGlobalStatisticsInteractor {

    // Emits ERROR_LOADING_FROM_NETWORK with null data when the metric groups could not be made
    // ready. Otherwise it emits the merged response type, carrying the converted rows on SUCCES or
    // an empty list for any other type.
    override fun getGlobalStatistics(categories: List<CategoryModel>, date: Pair<Long, Long>) :
            Observable<ResponseRep<List<GlobalStatisticsModel>>> {
        // Categories that share a source collapse to one metric type, so STEPS plus DISTANCE
        // requests METRICS_BRACELET_V1 and V2 only once.
        val metrics: List<RangeTimeMetricsType> = mapCategoriesToMetricsEnum(categories)
        // defer creates a fresh LoadingMetricRepository and starts the readiness call only on
        // subscription, so each subscriber triggers its own load.
        return Observable.defer { LoadingMetricRepository().readyMetricsToLoad(metrics, date.first, date.second) }
                .flatMap { rxResponse ->
                    if (rxResponse === RXResponse.SUCCESS) {
                        val observables = getObservablesByCategories(categories, date)
                        var observableRes: Observable<ResponseRep<List<StatisticsModel>>>
                        // zip waits until every stream has emitted and combines their results in
                        // category order; with one category its stream is used as is.
                        when (categories.size) {
                            2 -> {
                                observableRes = Observable.zip(observables[0], observables[1], ZipTwoResponses)
                            }
                            3 -> {
                                observableRes = Observable.zip(observables[0], observables[1], observables[2], ZipThreeResponses)
                            }
                            else -> {
                                observableRes = observables[0]
                            }
                        }
                        observableRes
                                .map {
                                    // A non-success type is kept but its data is dropped, so
                                    // callers get an empty list rather than partial rows.
                                    if (it.type === TypeResponseRep.SUCCES) {
                                        return@map ResponseRep(it.type, convertToGlobalStatistics(categories, it.data))
                                    } else {
                                        return@map ResponseRep(it.type, emptyList<GlobalStatisticsModel>())
                                    }
                                }
                    } else {
                        Observable.just(ResponseRep(TypeResponseRep.ERROR_LOADING_FROM_NETWORK, null))
                    }
                }
    }

    // Returns one stream per category, in the same order as categories, each emitting
    // StatisticsModel entries tagged with that category's index i.
    internal fun getObservablesByCategories(categories: List<CategoryModel>, date: Pair<Long, Long>): List<Observable<ResponseRep<List<StatisticsModel>>>> {
        val observablesList = arrayListOf<Observable<ResponseRep<List<StatisticsModel>>>>()
        // The three calorie categories read the same per-day calorie call and differ only in the
        // field they take. GLUCOSE, PRESSURE and SLEEP first fetch the current user contract and
        // pass its startDay or endDay on. GLUCOSE and PRESSURE build the four-argument
        // StatisticsModel with a second value (glucose repeats its value, pressure gives upper and
        // lower), which convertToGlobalStatistics turns into a two-line item. An unrecognized
        // category emits SUCCES with an empty list.
        categories.forEachIndexed { i, categoryModel ->
            val observable = when (categoryModel.category) {
                "BURNED_CALORIES" -> iCaloriesAndBalanceCleanBusiness.getWorkoutCaloriesByDay(date.first, date.second)
                                .map { response -> ResponseRep(response.type, response.data?.map { StatisticsModel(Date(it.key), it.value.burnCalories, i) } ) }
                "CONSUMED_CALORIES" -> iCaloriesAndBalanceCleanBusiness.getWorkoutCaloriesByDay(date.first, date.second)
                        .map { response -> ResponseRep(response.type, response.data?.map { StatisticsModel(Date(it.key), it.value.consumedCalories, i) } ) }
                "CALORIC_BALANCE" -> iCaloriesAndBalanceCleanBusiness.getWorkoutCaloriesByDay(date.first, date.second)
                        .map { response -> ResponseRep(response.type, response.data?.map { StatisticsModel(Date(it.key), it.value.balanceCalories, i) } ) }
                "DISTANCE" -> iMetricCleanBusiness.getActivForDay(date.first, date.second)
                        .map { response -> ResponseRep(response.type, response.data.map { StatisticsModel(Date(it.timestump), it.distance, i) } )}
                "GLUCOSE" -> iUserContractValidate.getActualUserContractModelForTime()
                        .flatMap { glucoseRepository.getAverageGlucoseByDaysWithStartDay(date.first, date.second, it.startDay)}
                        .map { response -> ResponseRep(response.type, response.data?.map { StatisticsModel(Date(it.datetime),
                                i, it.value, it.value) }) }
                "PRESSURE" -> iUserContractValidate.getActualUserContractModelForTime()
                        .flatMap { iBPValuesContractRepository.getAverageBPByDaysWithStartDay(date.first, date.second, it.startDay) }
                        .map { response ->  ResponseRep(response.type, response.data?.map { StatisticsModel(Date(it.datetime),
                        i, it.upperLevel, it.lowerLevel) }) }
                "SLEEP" -> iUserContractValidate.getActualUserContractModelForTime()
                        .flatMap { iMetricCleanBusiness.getSleepForDay(it.endDay, date.first, date.second) }
                        .map { response -> ResponseRep(response.type, response.data.map { StatisticsModel(Date(it.timestump),
                        it.sleepInMins, i ) }) }
                "STEPS" -> iMetricCleanBusiness.getActivForDay(date.first, date.second)
                        .map { response -> ResponseRep(response.type, response.data?.map { StatisticsModel(Date(it.timestump),
                        it.steps, i) } ) }
                "WATER" -> iFoodContractRepository.getAllWatersByDays(date.first, date.second)
                        .map { response -> ResponseRep(response.type, response.data?.map { StatisticsModel(Date(it.time), it.value, i) }) }
                "WEIGHT" -> iWeightContractRepository.getLastWeightsByInterval(date.first, System.currentTimeMillis())
                        .map { weightList ->
                            val currentDateMillis = System.currentTimeMillis()
                            // The weight range runs to the current time rather than date.second,
                            // and the result is always marked SUCCES.
                            val dailyWeights = calculateWeightForEveryDay(date.first, currentDateMillis, weightList)
                            // The factor 10 pairs with the divisor 10 set for WEIGHT in
                            // convertToGlobalStatistics, which rounds the product: 72.46 becomes
                            // 724.6 and rounds to 725, so the tenths digit survives Math.round
                            // there.
                            return@map ResponseRep(TypeResponseRep.SUCCES, dailyWeights?.map { StatisticsModel(Date(it.timestumpStart), it.value*10, i) })
                        }
                else -> Observable.just(ResponseRep(TypeResponseRep.SUCCES, emptyList<StatisticsModel>()))
            }
            observablesList.add(observable)
        }
        return observablesList
    }

    // Returns one WeightContractModel per date from ValsaRexLifeUtils.generateDates. The span is
    // start..end, widened to include every weight. A day without a weight takes the nearest
    // earlier weight; days before the first weight take the nearest later one. Example: 0, 70, 0,
    // 72, 0 becomes 70, 70, 70, 72, 72.
    fun calculateWeightForEveryDay(start:Long, end:Long, weightList:List<WeightContractModel>):ArrayList<WeightContractModel> {
        // For an empty weightList these sentinels make start and end the span, since any value
        // beats MIN_VALUE and MAX_VALUE in the comparisons below.
        val maxDate = weightList.map { it.timestumpStart }.max() ?: Long.MIN_VALUE
        val minDate = weightList.map { it.timestumpStart }.min() ?: Long.MAX_VALUE
        val finalStart = listOf(minDate, start).min()
        val finalEnd = listOf(maxDate, end).max()
        val dateTimes = ValsaRexLifeUtils.generateDates(finalStart, finalEnd)
        val finalList = arrayListOf<WeightContractModel>()
        // A weight fills a day only when its timestumpStart equals the generated date exactly;
        // otherwise the day keeps a 0.0f placeholder. When several weights share a date, the last
        // one in weightList wins.
        dateTimes.forEach { time ->
            var dayWeightModel = WeightContractModel(0.0f, time, 0L)
            weightList.forEach { weight ->
                if (time == weight.timestumpStart) {
                    // The model from weightList itself is stored, so the fill passes below may
                    // overwrite value on the caller's own objects whose value is 0.0f.
                    dayWeightModel = weight
                }
            }
            finalList.add(dayWeightModel)
        }
        // Any value of exactly 0.0f counts as missing, including a stored weight of zero.
        var lastFillValue = 0.0f
        finalList.forEach { weight ->
            if (weight.value == 0.0f) {
                weight.value = lastFillValue
            } else {
                lastFillValue = weight.value
            }
        }
        // The backward pass only changes days before the first weight, because the forward pass
        // has already filled everything after it; with no weights at all, every day stays 0.0f.
        lastFillValue =  0.0f
        for (i in finalList.size-1 downTo 0) {
            val weight = finalList[i]
            if (weight.value == 0.0f) {
                weight.value = lastFillValue
            } else {
                lastFillValue = weight.value
            }
        }
        return finalList
    }

    // Builds one row per date from the earliest StatisticsModel date until today, then overlays
    // the matching statistics onto those rows.
    internal fun convertToGlobalStatistics(categories: List<CategoryModel>, statisticsModels: List<StatisticsModel>): List<GlobalStatisticsModel> {
        val globalStatistics = arrayListOf<GlobalStatisticsModel>()
        val smallestDate = DetailedStatisticsUtils.findSmallestDate(statisticsModels)

        val dates = ValsaRexLifeUtils.generateDatesUntilToday(smallestDate)
        dates.forEach {

            val model = GlobalStatisticsModel()
            model.date = it.time
            val globalStatisticItem1 = GlobalStatisticItem()
            val globalStatisticItem2 = GlobalStatisticItem()
            val globalStatisticItem3 = GlobalStatisticItem()
            // Every item starts at 0/0 so a day without data still has a zero entry; the settings
            // below depend on which category sits at each position.
            globalStatisticItem1.value1 = 0
            globalStatisticItem1.value2 = 0
            globalStatisticItem2.value1 = 0
            globalStatisticItem2.value2 = 0
            globalStatisticItem3.value1 = 0
            globalStatisticItem3.value2 = 0
            // The size checks keep one or two categories from indexing past the end of the list;
            // unused items keep their defaults.
            if (categories.size > 0) {
                when (categories[0].category) {
                    "DISTANCE" -> globalStatisticItem1.divisor = 1000
                    "WEIGHT" -> globalStatisticItem1.divisor = 10
                    "PRESSURE", "GLUCOSE" -> globalStatisticItem1.isLineIfNull = true
                }
            }
            if (categories.size >1) {
                when (categories[1].category) {
                    "DISTANCE" -> globalStatisticItem2.divisor = 1000
                    "WEIGHT" -> globalStatisticItem2.divisor = 10
                    "PRESSURE", "GLUCOSE" -> globalStatisticItem2.isLineIfNull = true
                }
            }
            if (categories.size >2) {
                when (categories[2].category) {
                    "DISTANCE" -> globalStatisticItem3.divisor = 1000
                    "WEIGHT" -> globalStatisticItem3.divisor = 10
                    "PRESSURE", "GLUCOSE" -> globalStatisticItem3.isLineIfNull = true
                }
            }
            model.globalStatisticItemFirst = globalStatisticItem1
            model.globalStatisticItemSecond = globalStatisticItem2
            model.globalStatisticItemThird = globalStatisticItem3
            model.columns = categories.size
            globalStatistics.add(model)
        }

        // Rows and statistics are matched by nested loops over all pairs, comparing Date values,
        // which are equal only for the same millisecond; a statistic whose date is not among the
        // generated dates is dropped.
        globalStatistics.forEach {
            val date = Date(it.date)
            statisticsModels.forEach { global ->
                if (global.date == date) {
                    // index is the category position from getObservablesByCategories and picks the
                    // item; an index above 2 matches no branch.
                    val index = global.index
                    val value = global.value
                    val value2 = global.value2
                    when (index) {
                        0 -> {
                            // A fresh item replaces the preset one and copies only divisor, so
                            // isLineIfNull survives only on days with no statistic at that
                            // position. If two statistics share a day and index, the later one
                            // overwrites the earlier.
                            val current = GlobalStatisticItem()
                            val divisor = it.globalStatisticItemFirst.divisor
                            current.divisor = divisor
                            current.value1 = Math.round(value)
                            // value2 above -1 marks a second value, as GLUCOSE and PRESSURE
                            // supply, and then isTwoLine is set.
                            if (value2 > -1) {
                                current.value2 = Math.round(value2)
                                current.isTwoLine = true
                            }
                            it.globalStatisticItemFirst = current
                        }
                        1 -> {
                            val current = GlobalStatisticItem()
                            val divisor = it.globalStatisticItemSecond.divisor
                            current.divisor = divisor
                            current.value1 = Math.round(value)
                            if (value2 > -1) {
                                current.value2 = Math.round(value2)
                                current.isTwoLine = true
                            }
                            it.globalStatisticItemSecond = current
                        }
                        2 -> {
                            val current = GlobalStatisticItem()
                            current.value1 = Math.round(value)
                            val divisor = it.globalStatisticItemThird.divisor
                            current.divisor = divisor
                            if (value2 > -1) {
                                current.value2 = Math.round(value2)
                                current.isTwoLine = true
                            }
                            it.globalStatisticItemThird = current
                        }
                    }
                }
            }
        }
        return globalStatistics
    }

    // Returns the distinct metric groups the categories depend on; WEIGHT, null and unknown
    // categories add none. The list follows HashSet iteration order, not category order.
    private fun mapCategoriesToMetricsEnum(categories: List<CategoryModel>):List<RangeTimeMetricsType> {
        val set = hashSetOf<RangeTimeMetricsType>()
        categories.forEach { category ->
            category.category?.let {
                when (it) {
                    "BURNED_CALORIES" -> {
                        set.add(RangeTimeMetricsType.METRICS_BRACELET_V1)
                        set.add(RangeTimeMetricsType.METRICS_BRACELET_V2)
                    }
                    "CONSUMED_CALORIES" -> {
                        set.add(RangeTimeMetricsType.METRICS_BRACELET_V1)
                        set.add(RangeTimeMetricsType.METRICS_BRACELET_V2)
                    }
                    "CALORIC_BALANCE" -> {
                        set.add(RangeTimeMetricsType.METRICS_BRACELET_V1)
                        set.add(RangeTimeMetricsType.METRICS_BRACELET_V2)
                        set.add(RangeTimeMetricsType.FOOD)
                        set.add(RangeTimeMetricsType.GOALS)
                    }
                    "WATER" -> set.add(RangeTimeMetricsType.FOOD)
                    "DISTANCE" -> {
                        set.add(RangeTimeMetricsType.METRICS_BRACELET_V1)
                        set.add(RangeTimeMetricsType.METRICS_BRACELET_V2)
                    }
                    "STEPS" -> {
                        set.add(RangeTimeMetricsType.METRICS_BRACELET_V1)
                        set.add(RangeTimeMetricsType.METRICS_BRACELET_V2)
                    }
                    "SLEEP" -> {
                        set.add(RangeTimeMetricsType.METRICS_BRACELET_V1)
                        set.add(RangeTimeMetricsType.METRICS_BRACELET_V2)
                    }
                    "PRESSURE" -> {
                        set.add(RangeTimeMetricsType.BLOOD_PRESSURE)
                        set.add(RangeTimeMetricsType.METRICS_BRACELET_V1)
                        set.add(RangeTimeMetricsType.METRICS_BRACELET_V2)
                    }
                    "WEIGHT" -> {
                    }
                }
            }

        }
        val list = arrayListOf<RangeTimeMetricsType>()
        for (value in set) {
            list.add(value)
        }
        return list
    }
}
