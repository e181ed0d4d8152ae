/*
 * Renders a calories card from a CaloriesCVModel into one of two layouts given to BaseView: a full
 * view and a compact photo view. invalidateContentView reads the shared mModel and fills the date,
 * the exercise burn, a burn row that depends on the mode and, when asked, a pie chart of walking,
 * aerobic and running calories. The chart is styled in place and then filled by setDataInPieChart,
 * which runs after the styling because it assigns the data and redraws. invalidateContentPhotoView
 * shows only the date and the total burn.
 */
package com.quadaza.valsarex.onetrakshare.customViews.calories

import android.content.Context
import android.graphics.Color
import android.support.constraint.Group
import android.support.v4.content.ContextCompat
import android.text.format.DateFormat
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

class CaloriesCV(context: Context): BaseView<CaloriesCVModel>(context) {

    /**
     * Title texts swapped into calories_cv_burn_ttl by scaleMode.
     */
    val passive_Burned_Calories: String = "Расход в покое"
    val steps_Burned_Calories: String = "Расход в движении"

    override val photoLayout: Int get() {
        return R.layout.calories_cv_photo
    }

    override val layout: Int get() {
        return R.layout.calories_cv
    }

    /**
     * Does nothing while mModel is null, so the views keep whatever text they already had.
     */
    override fun invalidateContentView(view: View) {

        if (mModel != null) {

            view.findViewById<CustomTextView>(R.id.calories_cv_date).text = DateFormat.format("dd.MM.yyyy", mModel!!.date)
            view.findViewById<CustomTextView>(R.id.calories_cv_exercises_value).text = mModel?.exercisesBurn

            // When scaleMode is true the row shows the passive title with passiveBurn; when false
            // it shows the movement title with stepsBurn. Both cases reuse the same two text
            // views.
            if (mModel!!.scaleMode) {
                view.findViewById<CustomTextView>(R.id.calories_cv_burn_ttl).text = passive_Burned_Calories
                view.findViewById<CustomTextView>(R.id.calories_cv_burn_value).text = mModel?.passiveBurn
            } else {
                view.findViewById<CustomTextView>(R.id.calories_cv_burn_ttl).text = steps_Burned_Calories
                view.findViewById<CustomTextView>(R.id.calories_cv_burn_value).text = mModel?.stepsBurn
            }

            // Setting the Group's visibility applies to every view it references, so the chart and
            // its value rows show or hide together.
            if (mModel!!.showPieChart) {
                view.findViewById<Group>(R.id.calories_cv_chart_group).visibility = View.VISIBLE
                // Calorie values get a unit suffix, while durations are shown as given.
                view.findViewById<CustomTextView>(R.id.calories_cv_walking_value).text = "${mModel?.walkingStepsValue} ккал"
                view.findViewById<CustomTextView>(R.id.calories_cv_aerobic_value).text = "${mModel?.aerobicStepsValue} ккал"
                view.findViewById<CustomTextView>(R.id.calories_cv_running_value).text = "${mModel?.runningStepsValue} ккал"

                view.findViewById<CustomTextView>(R.id.calories_cv_walking_duration).text = mModel?.walkingStepsDuration
                view.findViewById<CustomTextView>(R.id.calories_cv_aerobic_duration).text = mModel?.aerobicStepsDuration
                view.findViewById<CustomTextView>(R.id.calories_cv_running_duration).text = mModel?.runningStepsDuration

                // Each setting looks the chart up again. The hole, centre text, slice labels,
                // legend, tap highlighting and rotation are all turned off, and the first slice
                // starts at 270 degrees.
                view.findViewById<PieChart>(R.id.calories_cv_chart).transparentCircleRadius = 61f
                view.findViewById<PieChart>(R.id.calories_cv_chart).setUsePercentValues(true)
                view.findViewById<PieChart>(R.id.calories_cv_chart).setDescription("")
                view.findViewById<PieChart>(R.id.calories_cv_chart).setDragDecelerationFrictionCoef(0.95f)
                view.findViewById<PieChart>(R.id.calories_cv_chart).isDrawHoleEnabled = false
                view.findViewById<PieChart>(R.id.calories_cv_chart).setDrawCenterText(false)
                view.findViewById<PieChart>(R.id.calories_cv_chart).setDrawSliceText(false)
                view.findViewById<PieChart>(R.id.calories_cv_chart).rotationAngle = 270f
                view.findViewById<PieChart>(R.id.calories_cv_chart).isHighlightPerTapEnabled = false
                view.findViewById<PieChart>(R.id.calories_cv_chart).animateY(1400, Easing.EasingOption.EaseInOutQuad)
                view.findViewById<PieChart>(R.id.calories_cv_chart).legend.isEnabled = false
                view.findViewById<PieChart>(R.id.calories_cv_chart).isRotationEnabled = false

                // The three values are converted to Float for the chart, while the text rows above
                // show them unconverted.
                setDataInPieChart(view, mModel!!.walkingStepsValue.toFloat(), mModel!!.aerobicStepsValue.toFloat(), mModel!!.runningStepsValue.toFloat())
            } else {
                view.findViewById<Group>(R.id.calories_cv_chart_group).visibility = View.GONE
            }

        }

    }

    override fun invalidateContentPhotoView(v: View) {
        // Fills the compact layout with the date in day.month.year form and the total burn text.
        findViewById<CustomTextView>(R.id.calories_cv_photo_date).text = DateFormat.format("dd.MM.yyyy", mModel!!.date)
        findViewById<CustomTextView>(R.id.calories_cv_photo_value).text = mModel?.totalBurn
    }

    /**
     * Builds one slice for each positive value, in the order aerobic, running, walking. Zero or
     * negative values get no slice, so with all three at zero the chart receives an empty data
     * set.
     */
    private fun setDataInPieChart(v: View, walk: Float, aerobic: Float, run: Float) {

        val entries = ArrayList<PieEntry>()
        val colors = ArrayList<Int>()

        // Small non-zero values are raised to this so their slices stay visible
        val zoneMinValue: Float = 2f

        // Each colour is added in the same branch as its entry, which keeps colours matched to
        // entries by index. For example, walk 1.2, aerobic 0 and run 30 give entries [30, 2] with
        // colours [run_steps, new_burn2], since walk is raised to 2.
        if (aerobic > 0) {
            // The integer after the value is attached to the entry as its data: 1 for aerobic, 2
            // for running and 0 for walking.
            entries.add(PieEntry(if (aerobic < zoneMinValue) zoneMinValue else aerobic, 1))
            colors.add(ContextCompat.getColor(v.context, R.color.new_balance))
        }

        if (run > 0) {
            entries.add(PieEntry(if (run < zoneMinValue) zoneMinValue else run, 2))
            colors.add(ContextCompat.getColor(v.context, R.color.run_steps))
        }

        if (walk > 0) {
            entries.add(PieEntry(if (walk < zoneMinValue) zoneMinValue else walk, 0))
            colors.add(ContextCompat.getColor(v.context, R.color.new_burn2))
        }

        val set: PieDataSet = PieDataSet(entries, "")
        set.sliceSpace = 3f
        set.selectionShift = 5f
        // Value drawing is off, so the percent formatter and text settings below take effect only
        // if values are drawn.
        set.setDrawValues(false)
        set.colors = colors

        val data = PieData(set)
        data.setValueFormatter(PercentFormatter())
        data.setValueTextSize(11f)
        data.setValueTextColor(Color.WHITE)

        // Assigning data replaces the slices from any earlier bind. Clearing highlights and
        // calling invalidate then redraw the chart with the new set.
        v.findViewById<PieChart>(R.id.calories_cv_chart).data = data

        v.findViewById<PieChart>(R.id.calories_cv_chart).highlightValues(null)
        v.findViewById<PieChart>(R.id.calories_cv_chart).invalidate()

    }

}
