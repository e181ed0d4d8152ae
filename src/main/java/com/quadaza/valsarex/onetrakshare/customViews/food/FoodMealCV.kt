/*
 * Shows one meal from FoodMealCVModel: its title, time, total, icon and, when nutrientsVisibility
 * is set, a pie chart of protein, fat and carbohydrate percentages. invalidateContentView fills
 * the full layout, configures the MPAndroidChart PieChart and then calls setDataInPieChart to
 * build its slices. invalidateContentPhotoView fills only the date, title and total of the photo
 * layout.
 */
package com.quadaza.valsarex.onetrakshare.customViews.food

import android.content.Context
import android.graphics.Color
import android.support.v4.content.ContextCompat
import android.view.View

import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.PercentFormatter
import com.quadaza.valsarex.onetrakshare.R
import com.quadaza.valsarex.onetrakshare.core.BaseView
import com.test.i_larin.onetrakutils.formatFloat2
import com.test.i_larin.onetrakutils.formatdmmyy
import kotlinx.android.synthetic.main.food_meal_cv.view.*
import kotlinx.android.synthetic.main.food_meal_cv_photo.view.*

import java.util.ArrayList

class FoodMealCV(context: Context) : BaseView<FoodMealCVModel>(context) {
    override val photoLayout: Int get() {
        return R.layout.food_meal_cv_photo
    }

    override val layout: Int get() {
        return R.layout.food_meal_cv
    }

    override fun invalidateContentView(v: View) {
        if (mModel != null) {
            mModel?.let {
                v.food_meal_cv_date.text = formatdmmyy(it.date)
            }
            v.food_meal_cv_mealtimes_ttl.text = mModel?.mealTtl
            v.food_meal_cv_total_value.text = mModel?.total
            v.food_meal_cv_meal_time.text = mModel?.mealTime
            // When iconId is null the let yields null, so the image is cleared rather than left
            // showing an earlier icon.
            v.food_meal_cv_icon.setImageDrawable(mModel?.iconId?.let { ContextCompat.getDrawable(v.context, it) })
            mModel?.let {
                // Setting GONE on the chart group also frees its space in the layout, and the
                // chart setup below runs again on every invalidate while nutrients are shown.
                if (it.nutrientsVisibility) {
                    v.food_meal_cv_chart_group.visibility = View.VISIBLE
                    // The !! calls require all three percent values to be non-null whenever
                    // nutrients are visible.
                    v.food_meal_cv_proteins_value.text = "${formatFloat2(mModel?.proteinsPercentValue!!)} %"
                    v.food_meal_cv_fats_value.text = "${formatFloat2(mModel?.fatsPercentValue!!)} %"
                    v.food_meal_cv_carbohydrates_value.text = "${formatFloat2(mModel?.hydrocarbonatesPercentValue!!)} %"
                    v.food_meal_cv_chart.setTransparentCircleRadius(61f)
                    v.food_meal_cv_chart.setUsePercentValues(true)
                    v.food_meal_cv_chart.setDescription("")
                    v.food_meal_cv_chart.setDragDecelerationFrictionCoef(0.95f)
                    v.food_meal_cv_chart.setDrawHoleEnabled(false)
                    v.food_meal_cv_chart.setDrawCenterText(false)
                    v.food_meal_cv_chart.setDrawSliceText(false)
                    // A rotation angle of 270 starts the first slice at the top of the circle, and
                    // touch rotation is switched off below.
                    v.food_meal_cv_chart.setRotationAngle(270f)
                    v.food_meal_cv_chart.setHighlightPerTapEnabled(false)
                    v.food_meal_cv_chart.animateY(1400, Easing.EasingOption.EaseInOutQuad)
                    v.food_meal_cv_chart.legend.isEnabled = false
                    v.food_meal_cv_chart.isRotationEnabled = false
                    v.setDataInPieChart(mModel?.proteinsPercentValue!!, mModel?.fatsPercentValue!!, mModel?.hydrocarbonatesPercentValue!!)
                } else {
                    v.food_meal_cv_chart_group.visibility = View.GONE
                }
            }
        }
    }

    override fun invalidateContentPhotoView(view: View) {
        mModel?.let {
            view.food_meal_cv_photo_date.text = formatdmmyy(it.date)
        }
        // With mModel null the let skips the date and both texts are set to null.
        view.food_meal_cv_photo_meal_ttl.text = mModel?.mealTtl
        view.food_meal_cv_photo_value.text = mModel?.total
    }

    /**
     * Builds one slice per positive value, with walk, aerobic and run receiving proteins, fats and
     * carbohydrates in that order. A colour is added only together with its entry, so the two
     * lists stay index-aligned. For example, 1.2, 0 and 40 give two slices of 2 and 40, coloured
     * protein and carbohydrate, with no fat slice.
     */
    private fun View.setDataInPieChart(walk: Float, aerobic: Float, run: Float) {
        val entries = ArrayList<PieEntry>()
        val colors = ArrayList<Int>()
        // Non-zero slices smaller than 2 are drawn as 2 so they stay visible
        if (walk > 0) {
            entries.add(PieEntry(if (walk < 2) 2F else walk, 0))
            colors.add(ContextCompat.getColor(context, R.color.nutrients_protein))
        }
        if (aerobic > 0) {
            entries.add(PieEntry(if (aerobic < 2) 2F else aerobic, 1))
            colors.add(ContextCompat.getColor(context, R.color.nutrients_fat))
        }
        if (run > 0) {
            entries.add(PieEntry(if (run < 2) 2F else run, 2))
            colors.add(ContextCompat.getColor(context, R.color.nutrients_carbohydrates))
        }
        val dataSet = PieDataSet(entries, "")
        dataSet.sliceSpace = 3f
        dataSet.selectionShift = 5f
        // Because values are not drawn, the formatter and text settings on PieData take effect
        // only if drawing is enabled again.
        dataSet.setDrawValues(false)
        dataSet.colors = colors
        val data = PieData(dataSet)
        data.setValueFormatter(PercentFormatter())
        data.setValueTextSize(11f)
        data.setValueTextColor(Color.WHITE)
        food_meal_cv_chart.data = data
        // Clearing highlights and calling invalidate makes the chart redraw with the new data.
        food_meal_cv_chart.highlightValues(null)
        food_meal_cv_chart.invalidate()
    }
}
