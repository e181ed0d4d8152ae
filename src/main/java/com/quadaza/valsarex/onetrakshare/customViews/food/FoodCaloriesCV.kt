/*
 * Fills two layouts from a FoodCaloriesCVModel. The full card gets the date, a total string, four
 * per-meal calorie labels and a pie chart. The photo layout shows only the date and the total.
 * Both invalidate methods read mModel, held by BaseView, and do nothing while it is null. The
 * full-view path first styles the chart, then passes the four meal values to setDataInPieChart,
 * which builds the slices and assigns the chart's data.
 */
package com.quadaza.valsarex.onetrakshare.customViews.food

import android.content.Context
import android.graphics.Color
import android.support.v4.content.ContextCompat
import android.view.View

import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.PercentFormatter
import com.quadaza.customtextinstruments.CustomTextView
import com.quadaza.valsarex.onetrakshare.R
import com.quadaza.valsarex.onetrakshare.core.BaseView
import com.test.i_larin.onetrakutils.formatdmmyy

class FoodCaloriesCV(context: Context) : BaseView<FoodCaloriesCVModel>(context) {
    override val photoLayout: Int get() {
        return R.layout.food_calories_cv_photo
    }

    override val layout: Int get() {
        return R.layout.food_calories_cv
    }

    /**
     * Each lookup assumes the id exists in the passed view; a missing id gives a null view, and
     * setting text on it throws a NullPointerException.
     */
    override fun invalidateContentView(view: View) {
        mModel?.let {
            view.findViewById<CustomTextView>(R.id.food_calories_cv_date).text = formatdmmyy(it.date)
            // total is already a formatted string, so it is shown as is, unlike the meal values
            // below.
            view.findViewById<CustomTextView>(R.id.food_calories_cv_total_value).text = it.total

            // Meal values are Ints with a unit suffix appended, e.g. a breakfastValue of 350 shows
            // as "350 ккал".
            view.findViewById<CustomTextView>(R.id.food_calories_cv_breakfast_value).text = "${it.breakfastValue} ккал"
            view.findViewById<CustomTextView>(R.id.food_calories_cv_snack_value).text = "${it.snackValue} ккал"
            view.findViewById<CustomTextView>(R.id.food_calories_cv_lunch_value).text = "${it.lunchValue} ккал"
            view.findViewById<CustomTextView>(R.id.food_calories_cv_dinner_value).text = "${it.dinnerValue} ккал"

            // Every setting looks the chart up again by id in the content view; all of them act on
            // the same PieChart.
            view.findViewById<PieChart>(R.id.food_calories_cv_chart).setTransparentCircleRadius(61f)
            view.findViewById<PieChart>(R.id.food_calories_cv_chart).setUsePercentValues(true)
            view.findViewById<PieChart>(R.id.food_calories_cv_chart).setDescription("")
            view.findViewById<PieChart>(R.id.food_calories_cv_chart).dragDecelerationFrictionCoef = 0.35f
            view.findViewById<PieChart>(R.id.food_calories_cv_chart).isDrawHoleEnabled = false
            view.findViewById<PieChart>(R.id.food_calories_cv_chart).setDrawCenterText(false)
            view.findViewById<PieChart>(R.id.food_calories_cv_chart).setDrawSliceText(false)

            // Sets the start angle to 270 degrees. Highlighting on tap is disabled here, and touch
            // rotation is disabled a few lines below.
            view.findViewById<PieChart>(R.id.food_calories_cv_chart).rotationAngle = 270f
            view.findViewById<PieChart>(R.id.food_calories_cv_chart).isHighlightPerTapEnabled = false
            // The 1400 ms animation starts here, before setDataInPieChart assigns the data.
            view.findViewById<PieChart>(R.id.food_calories_cv_chart).animateY(1400, Easing.EasingOption.EaseInOutQuad)
            // With the legend hidden, the chart itself gives no key for its slice colours.
            val legend = view.findViewById<PieChart>(R.id.food_calories_cv_chart).legend
            legend.isEnabled = false
            view.findViewById<PieChart>(R.id.food_calories_cv_chart).isRotationEnabled = false
            // The chart is looked up on this custom view itself, not on the passed content view
            setDataInPieChart(this, it.breakfastValue.toFloat(), it.snackValue.toFloat(), it.lunchValue.toFloat(), it.dinnerValue.toFloat())
        }
    }

    /**
     * Photo variant: only the date and the total, with the same do-nothing behaviour when mModel
     * is null.
     */
    override fun invalidateContentPhotoView(view: View) {
        mModel?.let {
            view.findViewById<CustomTextView>(R.id.food_calories_cv_photo_date).text = formatdmmyy(it.date)
            view.findViewById<CustomTextView>(R.id.food_calories_cv_photo_value).text = it.total
        }
    }

    /**
     * Adds one slice for each meal whose value is above zero, in the fixed order breakfast, snack,
     * lunch, dinner. Each slice carries its meal index 0–3 as entry data. If all four values are
     * zero, the data set is empty. The view argument supplies both the context for the colours and
     * the chart lookup.
     */
    private fun setDataInPieChart(view: View, breakfastValue: Float, snackValue: Float, lunchValue: Float, dinnerValue: Float) {
        val entries = ArrayList<PieEntry>()
        val colors = ArrayList<Int>()
        // Non-zero values are raised to at least 2 so that tiny slices stay visible
        if (breakfastValue > 0f) {
            // Example: breakfast 1 becomes 2f and 350 stays 350f. With inputs 1, 0, 0, 100, the
            // chart gets two slices, 2 and 100.
            val value = if (breakfastValue < 2) 2f else breakfastValue
            entries.add(PieEntry(value, 0))
            colors.add(ContextCompat.getColor(view.context, R.color.food_breakfast))
        }
        if (snackValue > 0f) {
            val value = if (snackValue < 2) 2f else snackValue
            entries.add(PieEntry(value, 1))
            colors.add(ContextCompat.getColor(view.context, R.color.food_snack))
        }
        if (lunchValue > 0f) {
            val value = if (lunchValue < 2) 2f else lunchValue
            entries.add(PieEntry(value, 2))
            colors.add(ContextCompat.getColor(view.context, R.color.food_lunch))
        }
        if (dinnerValue > 0f) {
            val value = if (dinnerValue < 2) 2f else dinnerValue
            entries.add(PieEntry(value, 3))
            colors.add(ContextCompat.getColor(view.context, R.color.food_dinner))
        }
        // The label is empty; the legend that would show it is disabled in invalidateContentView.
        val dataSet = PieDataSet(entries, "")
        dataSet.sliceSpace = 3f
        dataSet.selectionShift = 5f
        dataSet.setDrawValues(false)
        // colors is filled in step with entries, so slice i takes colors[i]; adding an entry
        // without its colour would shift every later colour.
        dataSet.colors = colors
        val data = PieData(dataSet)
        data.setValueFormatter(PercentFormatter())
        data.setValueTextSize(11f)
        data.setValueTextColor(Color.WHITE)
        // Assigning the data replaces any slices from a previous model.
        view.findViewById<PieChart>(R.id.food_calories_cv_chart).data = data
        // Clears any highlight left over from the previous data before invalidate triggers the
        // redraw.
        view.findViewById<PieChart>(R.id.food_calories_cv_chart).highlightValues(null)
        view.findViewById<PieChart>(R.id.food_calories_cv_chart).invalidate()
    }
}
