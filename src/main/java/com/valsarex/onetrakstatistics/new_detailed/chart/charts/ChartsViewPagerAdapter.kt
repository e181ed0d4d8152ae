/*
 * Gives a pager one statistics chart per model in mModels, building each page from the shared
 * chartParams and calories-balance flag. changeData swaps one model and notifies the pager.
 * Because getItemPosition reports POSITION_NONE, every page is then destroyed and rebuilt through
 * instantiateItem rather than reused.
 */
package com.valsarex.onetrakstatistics.new_detailed.chart.charts

import android.support.v4.view.PagerAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.valsarex.onetrakstatistics.R
import com.valsarex.onetrakstatistics.new_detailed.models.DetailedStatisticsChartModel
import com.obletix.barchart.GradientCombinedChart

class ChartsViewPagerAdapter(var selectedBarChartListener: OnChartValueSelectedListener) : PagerAdapter() {
    val TAG: String = "ChartsViewPagerAdapter"
    var mModels: List<DetailedStatisticsChartModel> = listOf()
    /**
     * Must be assigned before the pager asks for its first page, or instantiateItem fails on the
     * uninitialized property.
     */
    lateinit var chartParams: ChartParams
    /**
     * Applies to every page, not only the changed one, and each changeData call overwrites it.
     */
    private var isCaloriesBalanceVisible = false
    override fun getItemPosition(obj: Any): Int {
        return PagerAdapter.POSITION_NONE
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = LayoutInflater.from(container.context).inflate(R.layout.chart_combinated_graph1, container, false) as DetailStatisticsChart

        view.buildChart(selectedBarChartListener, mModels[position],
            chartParams,
            isCaloriesBalanceVisible, position, count)

        container.addView(view, 0)

        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // Pages are DetailStatisticsChart views, which extend GradientCombinedChart, so this cast
        // holds for views made here.
        container.removeView(obj as GradientCombinedChart)
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }


    override fun getCount(): Int {
        return mModels.size
    }

    fun changeData(model: DetailedStatisticsChartModel, position: Int, isCaloriesBalanceVisible: Boolean = false) {
        // Copies the list before replacing the entry, so mModels is never mutated in place.
        // position must lie within the current size, or the assignment throws.
        mModels = mModels.toMutableList().also { it[position] = model }
        this.isCaloriesBalanceVisible = isCaloriesBalanceVisible
        notifyDataSetChanged()
    }
}
