/*
 * Builds glucose statistics for one day, an arbitrary interval, or an interval charted by days or
 * weeks, from readings returned by the glucose repository. Each public query first loads the
 * user's current contract, takes its startDay (minutes past midnight), and shifts the requested
 * window by that offset before calling the repository. Results are reduced by mapGlucoseDataModel
 * into an average plus hypo/hyper counts, and chart series are grouped by divideIntervalByWeek and
 * gap-padded by fillList. Every query ends in a 60-second timeout and an onErrorReturn that emits
 * ERROR_LOADING_FROM_NETWORK with zeroed models instead of failing the stream.
 */
package com.valsarex.onetrakstatistics.new_detailed.fragments.glucose

import android.util.Log
import com.valsarex.onetrakstatistics.new_detailed.StatisticsDivision
import com.valsarex.onetrakstatistics.new_detailed.models.DetailedStatisticsChartModel
import com.valsarex.onetrakstatistics.new_detailed.models.DetailedStatisticsSimpleDataModel
import com.valsarex.onetrakstatistics.new_detailed.models.GlucoseDataByInterval
import com.valsarex.onetrakstatistics.new_detailed.models.GlucoseDataModels
import com.evvirel.irepository.glucose.IGlucoseRepository
import com.evvirel.irepository.user_contract.IUserContractValidate
import com.test.i_larin.onetrakcore.glucose.GlucoseContractModel
import com.test.i_larin.onetrakcore.state.ResponseRep
import com.test.i_larin.onetrakcore.state.TypeResponseRep
import com.test.i_larin.onetrakcore.state.TypeResponseRep.ERROR_LOADING_FROM_NETWORK
import com.test.i_larin.onetrakcore.state.TypeResponseRep.SUCCES
import hu.akarnokd.rxjava.interop.RxJavaInterop
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.Function3
import java.text.SimpleDateFormat
import com.test.i_larin.onetrakutils.daysBetween
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * Start and end of a window as epoch milliseconds, in that order.
 */
private typealias DatePair = Pair<Long, Long>

/**
 * Stateless apart from its two repositories, so calls do not depend on each other's order; every
 * Single is cold and does nothing until subscribed.
 */
class DetailedStatisticsGlucoseInteractor(
        val glucoseRepository: IGlucoseRepository,
        var iUserContractValidate: IUserContractValidate
) : IDetailedStatisticsGlucoseInteractor {

    val TAG = "DetStatGlucoseInter"
    // Strict bounds: a reading of exactly 2.8 or exactly 18.0 is counted in neither the
    // hypoglycemic nor the hyperglycemic total.
    val HYPOGLYCEMIC_NORM = 2.8
    val HYPERGLYCEMIC_NORM = 18.0
    // 7 × 86 400 000, so a weekly step in fillList becomes 7 whole days when divided by
    // dayInMills.
    val weekInMills = 604800000L
    val dayInMills = 86400000L

    // Orders models by ascending date and returns 0 for equal dates, so fillList's sort puts
    // duplicate timestamps next to each other.
    private val comparator = Comparator<DetailedStatisticsSimpleDataModel>
    { model: DetailedStatisticsSimpleDataModel, model1: DetailedStatisticsSimpleDataModel ->
        if (model.date == model1.date) {
            return@Comparator 0
        } else if (model.date > model1.date) {
            return@Comparator 1
        } else {
            return@Comparator -1
        }
    }

    // Used only to format timestamps for log output, in the default locale and time zone.
    val sdf = SimpleDateFormat("dd.MM.yyyy HH:mm")

    @JvmField
    internal val TIME_OUT_SECONDS = 60L

    // Queries the 24-hour window starting at date, shifted by the user's startDay; for example,
    // startDay 360 turns 00:00–24:00 into 06:00–06:00 of the next day.
    override fun getDataForDay(date: Long) =
            RxJavaInterop.toV2Single(iUserContractValidate.getActualUserContractModelForTime().toSingle())
                    .flatMap {
                        val startDay = it.startDay
                        val endDay = it.endDay

                        val pair = DatePair(date, date + dayInMills)
                        val userRegimeInterval = computeDatePairWithUserRegime(pair, startDay)

                        return@flatMap RxJavaInterop.toV2Single(glucoseRepository
                                .getGlucoses(userRegimeInterval.first, userRegimeInterval.second)
                                .toSingle())
                                .map {
                                    val type = responseType(it.type)
                                    Log.d(TAG, "getDataForDay: type = $type")
                                    Log.d(TAG, "getDataForDay: date = ${sdf.format(userRegimeInterval.first)} " +
                                            "- ${sdf.format(userRegimeInterval.second)}")
                                    if (type == SUCCES) {
                                        // The summary is labelled with the unshifted day, while
                                        // the readings come from the shifted window, so callers
                                        // see the day they asked for.
                                        val models = mapGlucoseDataModel(DatePair(date, date + dayInMills), it.data)
                                        return@map ResponseRep(type, models)
                                    } else {
                                        return@map ResponseRep(type, GlucoseDataModels(DatePair(date, date + dayInMills), 0f, 0, 0))
                                    }
                                }
                    }
                    .timeout(TIME_OUT_SECONDS, TimeUnit.SECONDS)
                    .onErrorReturn {
                        // Reached for any error in the chain, timeout included, so subscribers
                        // always get a value with zero average and zero counts instead of an
                        // error.
                        it.printStackTrace()
                        return@onErrorReturn ResponseRep(ERROR_LOADING_FROM_NETWORK, GlucoseDataModels(DatePair(date, date + dayInMills), 0f, 0, 0))
                    }

    // Same flow as getDataForDay, but the window is supplied whole by the caller and only shifted
    // by startDay for the fetch.
    override fun getDataForInterval(currentWeek: DatePair): Single<ResponseRep<GlucoseDataModels>> {

        Log.d(TAG, "getDataForInterval: date = ${sdf.format(currentWeek.first)} - ${sdf.format(currentWeek.second)}")

        return RxJavaInterop.toV2Single(iUserContractValidate.getActualUserContractModelForTime().toSingle())
                .flatMap { userContractModel ->

                    val startDay = userContractModel.startDay
                    val endDay = userContractModel.endDay

                    val userRegimeInterval = computeDatePairWithUserRegime(DatePair(currentWeek.first, currentWeek.second), startDay)

                    Log.d(TAG, "getDataForInterval: computedInterval = ${sdf.format(userRegimeInterval.first)} - ${sdf.format(userRegimeInterval.second)}")


                    return@flatMap RxJavaInterop.toV2Single(glucoseRepository
                            .getGlucoses(userRegimeInterval.first, userRegimeInterval.second)
                            .toSingle())
                            .map {
                                val type = responseType(it.type)
                                if (type == SUCCES) {
                                    val models = mapGlucoseDataModel(currentWeek, it.data)
                                    return@map ResponseRep(type, models)
                                } else {
                                    return@map ResponseRep(type, GlucoseDataModels(currentWeek, 0f, 0, 0))
                                }
                            }
                }
                .timeout(TIME_OUT_SECONDS, TimeUnit.SECONDS)
                .onErrorReturn {
                    it.printStackTrace()
                    return@onErrorReturn ResponseRep(ERROR_LOADING_FROM_NETWORK, GlucoseDataModels(currentWeek, 0f, 0, 0))
                }
    }

    // Combines a summary of the exact interval with a chart series whose points are one per day or
    // one per Monday-based week, depending on division.
    override fun getData(dateInterval: DatePair, division: StatisticsDivision) =
            RxJavaInterop.toV2Single(iUserContractValidate.getActualUserContractModelForTime().toSingle())
                    .flatMap { userContractModel ->

                        val startDay = userContractModel.startDay
                        val endDay = userContractModel.endDay

                        // For weekly charts the window is widened to whole Monday-to-Monday weeks,
                        // so partial first and last weeks still get a full bucket.
                        val currentWeek = if (division == StatisticsDivision.BY_WEEKS) {
                            increaseDateIntervalToFullWeeks(dateInterval)
                        } else {
                            dateInterval
                        }

                        // Two shifted windows are needed: the exact interval feeds the summary,
                        // while the possibly widened one feeds the chart and its padding.
                        val userRegimeInterval = computeDatePairWithUserRegime(dateInterval, startDay)
                        val userRegimeCurrentWeek = computeDatePairWithUserRegime(currentWeek, startDay)

                        // Passes the unshifted window together with startDay, so applying the
                        // offset for this call is left to the repository method.
                        val listByDays = RxJavaInterop.toV2Single(glucoseRepository
                                .getAverageGlucoseByDaysWithStartDay(currentWeek.first, currentWeek.second, startDay)
                                .toSingle())

                        val listForDivisionByWeeks = RxJavaInterop.toV2Single(glucoseRepository
                                .getGlucoses(userRegimeCurrentWeek.first, userRegimeCurrentWeek.second)
                                .toSingle())

                        val listForAverageModel = RxJavaInterop.toV2Single(glucoseRepository
                                .getGlucoses(userRegimeInterval.first, userRegimeInterval.second)
                                .toSingle())

                        // zip waits for all three fetches; responseType turns any non-success
                        // among them into a failure of the whole result.
                        return@flatMap Single.zip(listByDays, listForDivisionByWeeks, listForAverageModel,
                                Function3 { listByDays: ResponseRep<List<GlucoseContractModel>>,
                                            listForDivisionByWeeks: ResponseRep<List<GlucoseContractModel>>,
                                            listForAverageModel: ResponseRep<List<GlucoseContractModel>> ->

                                    val type = responseType(listByDays.type,
                                            listForDivisionByWeeks.type,
                                            listForAverageModel.type)
                                    Log.d(TAG, "getData: type = $type")
                                    if (type == SUCCES) {
                                        val models = mapGlucoseDataModel(dateInterval, listForAverageModel.data)

                                        // fill list to day interval and divide it by week
                                        var list: MutableList<DetailedStatisticsSimpleDataModel> = ArrayList()
                                        // Daily charts use the repository's per-day averages as
                                        // they are; weekly charts regroup the raw readings into
                                        // week buckets here.
                                        if (division == StatisticsDivision.BY_DAYS) {
                                            listByDays.data.forEach {
                                                list.add(DetailedStatisticsSimpleDataModel(it.value.toFloat(),
                                                        it.datetime))
                                            }
                                        } else {
                                            listForDivisionByWeeks.data.forEach {
                                                list.add(DetailedStatisticsSimpleDataModel(it.value.toFloat(),
                                                        it.datetime))
                                            }
                                            list = list.divideIntervalByWeek(startDay)
                                        }

                                        // The padding step matches the bucket size, so fillList
                                        // inserts one zero point per missing day or per missing
                                        // week.
                                        val delta = if (division == StatisticsDivision.BY_WEEKS)
                                            weekInMills
                                        else
                                            dayInMills

                                        // Padding runs over the shifted widened window, so the
                                        // chart starts at its first point even when no reading
                                        // falls there.
                                        val listFill = fillList(list, userRegimeCurrentWeek, delta)

                                        listFill.forEach {
                                            Log.d(TAG, "getData: date = ${sdf.format(it.date)} val = ${it.floatVal}")
                                        }

                                        val detailedByWeek = DetailedStatisticsChartModel(listFill, listOf())
                                        return@Function3 ResponseRep(type, GlucoseDataByInterval(models, detailedByWeek))
                                    } else {
                                        // On a non-success response the chart is still built,
                                        // entirely from zero points, so the UI gets a series of
                                        // the expected length.
                                        val list: MutableList<DetailedStatisticsSimpleDataModel> = ArrayList()

                                        val delta = if (division == StatisticsDivision.BY_WEEKS)
                                            weekInMills
                                        else
                                            dayInMills

                                        val listFill = fillList(list, userRegimeCurrentWeek, delta)

                                        return@Function3 ResponseRep(type,
                                                GlucoseDataByInterval(GlucoseDataModels(dateInterval, 0f, 0, 0),
                                                        DetailedStatisticsChartModel(listFill, listOf())))
                                    }
                                }
                        )
                                .timeout(TIME_OUT_SECONDS, TimeUnit.SECONDS)
                                .onErrorReturn {
                                    // Covers only the zipped repository calls; an error from the
                                    // contract lookup in the outer flatMap is not converted here
                                    // and reaches the subscriber.
                                    it.printStackTrace()

                                    val list: MutableList<DetailedStatisticsSimpleDataModel> = ArrayList()

                                    val delta = if (division == StatisticsDivision.BY_WEEKS)
                                        weekInMills
                                    else
                                        dayInMills
                                    val listFill = fillList(list, userRegimeCurrentWeek, delta)


                                    val emptyData = GlucoseDataByInterval(GlucoseDataModels(dateInterval, 0f, 0, 0),
                                            DetailedStatisticsChartModel(listFill, listOf()))
                                    return@onErrorReturn ResponseRep(ERROR_LOADING_FROM_NETWORK, emptyData)
                                }
                    }

    // Only readings above zero take part. Example: values 5.0, 0, 20.0, 2.0 give count 3, sum 27,
    // average 9, one hypoglycemic (2.0) and one hyperglycemic (20.0).
    internal fun mapGlucoseDataModel(date: DatePair, list: List<GlucoseContractModel>): GlucoseDataModels {
        var count = list.filter { it.value > 0 }.count()
        // With no positive readings the divisor becomes 1, so an empty or all-zero list yields an
        // average of 0f and not NaN.
        if (count <= 0) {
            ++count
        }
        val sum = list.map { it.value }
                .filter { it > 0 }
                .map { it.toFloat() }
                .sum()
        val average = sum / count

        val hypoglycemic = list.filter { it.value > 0 && it.value < HYPOGLYCEMIC_NORM }.count()
        val hyperglycemic = list.filter { it.value > 0 && it.value > HYPERGLYCEMIC_NORM }.count()

        return GlucoseDataModels(date, average, hypoglycemic, hyperglycemic)
    }

    // Adds startDay minutes to both ends independently, e.g. startDay 420 moves each bound seven
    // hours later; the input pair is not changed.
    internal fun computeDatePairWithUserRegime(dateInterval: DatePair, startDay: Int): DatePair {
        val calendar = Calendar.getInstance()

        calendar.timeInMillis = dateInterval.first
        calendar.add(Calendar.MINUTE, startDay)
        val start = calendar.timeInMillis

        calendar.timeInMillis = dateInterval.second
        calendar.add(Calendar.MINUTE, startDay)
        val end = calendar.timeInMillis

        return start to end
    }

    // split model list by week
    internal fun MutableList<DetailedStatisticsSimpleDataModel>.divideIntervalByWeek(userStartTimeInMinute: Int): MutableList<DetailedStatisticsSimpleDataModel> {
        // Buckets each model by the Monday 00:00 (default time zone) of the user day it belongs
        // to, then replaces each bucket with the mean from averageValue.
        this.sortedWith(comparator)

        Log.d(TAG, "divideIntervalByWeek: before \n ${this.joinToString("\n")}")

        val resultList: MutableList<DetailedStatisticsSimpleDataModel> = ArrayList()
        val weekList: MutableMap<Long, MutableList<DetailedStatisticsSimpleDataModel>> = mutableMapOf()
        val calendar = Calendar.getInstance()
        calendar.firstDayOfWeek = Calendar.MONDAY
        forEach {
            calendar.timeInMillis = it.date
            val time = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE)
            // A reading taken before the user's day start belongs to the previous day; for
            // example, Monday 03:00 with startDay 360 counts as Sunday and falls into the
            // preceding week.
            if (time < userStartTimeInMinute) {
                calendar.add(Calendar.DAY_OF_YEAR, -1)
            }
            // With Monday as first day of week, this moves back to the Monday of the same week,
            // and the clearing below pins the key to midnight.
            calendar.set(Calendar.DAY_OF_WEEK, calendar.firstDayOfWeek)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.SECOND, 0)

            val date = calendar.timeInMillis
            // mutableMapOf keeps insertion order, so buckets come out in the order their first
            // reading appears; fillList sorts them later.
            if (weekList.containsKey(date)) {
                weekList[date]?.add(it)
            } else {
                weekList[date] = ArrayList()
                weekList[date]?.add(it)
            }
        }

        weekList.forEach { (key, value) ->
            val simple = DetailedStatisticsSimpleDataModel(value.averageValue(), key)
            resultList.add(simple)
        }

        Log.d(TAG, "divideIntervalByWeek: after \n ${resultList.joinToString("\n")}")

        return resultList
    }

    // Collapses any number of statuses into two outcomes: SUCCES only if every one is SUCCES (or
    // none are given), otherwise ERROR_LOADING_FROM_NETWORK whatever the original failure type.
    internal fun responseType(vararg responses: TypeResponseRep): TypeResponseRep {

        val list: MutableList<TypeResponseRep> = arrayListOf()

        for (i in responses) {

            if (i != SUCCES) list.add(i)
        }

        return if (list.isEmpty()) SUCCES else ERROR_LOADING_FROM_NETWORK

    }

    // pad the gaps between models with zero values, one every delta, up to datePair.second
    internal fun fillList(list: MutableList<DetailedStatisticsSimpleDataModel>, datePair: DatePair,
                          delta: Long): MutableList<DetailedStatisticsSimpleDataModel> {

        // Sorts the caller's list in place, so the list passed in is reordered and may also gain a
        // leading zero point below.
        list.sortWith(comparator)

        val result: MutableList<DetailedStatisticsSimpleDataModel> = arrayListOf()

        // For the gap between a model and a later time, adds a zero model for each timestamp
        // daysBetween returns, stepping by delta in whole days (1 or 7).
        val f: ((DetailedStatisticsSimpleDataModel, Long) -> Unit) = { model: DetailedStatisticsSimpleDataModel, time: Long ->

            daysBetween(model.date, time, (delta / dayInMills).toInt()).forEach {

                result.add(DetailedStatisticsSimpleDataModel(0f, it))

            }

        }

        // An empty input becomes a single zero point at the window start, so the result is padded
        // from datePair.first to datePair.second.
        if (list.isEmpty()) {

            list.add(DetailedStatisticsSimpleDataModel(0f, datePair.first))

        }

        // Guarantees the series begins at the window start; a first point earlier than the start
        // is kept as is.
        if (list[0].date > datePair.first) {

            list.add(0, DetailedStatisticsSimpleDataModel(0f, datePair.first))

        }

        result.add(list[0])

        for (i in 1 until list.size) {

            // Fillers for the gap are added before the next real point, keeping the result in date
            // order.
            f(list[i - 1], list[i].date)

            // A model with the same date as its predecessor is dropped, so duplicates yield one
            // point.
            if (list[i - 1].date != list[i].date) {

                result.add(list[i])

            }

        }

        // Pads from the last emitted point up to the window end.
        f(result.last(), datePair.second)

        return result

    }

    // Start moves back to the Monday of its week, keeping its time of day; the end goes back a
    // day, forward to that week's Sunday, then one day on. Example: Wed 10th to Wed 17th becomes
    // Mon 8th to Mon 22nd, while an end already on Monday 00:00 stays where it is.
    private fun increaseDateIntervalToFullWeeks(datePair: DatePair): DatePair {

        val calendar = Calendar.getInstance()
        calendar.firstDayOfWeek = Calendar.MONDAY
        calendar.timeInMillis = datePair.first
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
        val start = calendar.timeInMillis

        calendar.timeInMillis = datePair.second
        calendar.add(Calendar.DAY_OF_YEAR, -1)
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY)
        calendar.add(Calendar.DAY_OF_MONTH, 1)
        val end = calendar.timeInMillis

        return Pair(start, end)

    }

    // Average of list without empty record
    private fun List<DetailedStatisticsSimpleDataModel>.averageValue(): Float {
        // Mean of the positive values dated no later than now; future or zero entries are skipped,
        // and an empty selection gives 0f.
        var count = 0
        var sum = 0f
        val now = Calendar.getInstance().timeInMillis
        this.filter { it.date <= now && it.floatVal > 0 }.forEach {
            sum += it.floatVal
            count++
        }
        return if (count > 0)
            sum / count
        else
            sum
    }

    // Runs on subscription, saving one GlucoseContractModel per item in list order, with
    // model.date used as both its first argument and datetime; an exception from saveGlucose ends
    // the loop and is emitted as the Completable's error.
    override fun saveToDatabase(list: List<DetailedStatisticsSimpleDataModel>): Completable = Completable.fromAction {

        Log.d(TAG, "saveToDatabase: do completable")

        for (model in list) {

            val glucoseModel = GlucoseContractModel(model.date, model.floatVal, datetime = model.date)

            glucoseRepository.saveGlucose(
                    glucoseModel
            )


        }

    }

}
