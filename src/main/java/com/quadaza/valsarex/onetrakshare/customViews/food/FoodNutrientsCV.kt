/*
 * Renders a daily nutrients card on top of BaseView, which supplies mModel and two layouts: a full
 * card and a photo variant. invalidateContentView fills the full card's texts, sets up the pie
 * chart and passes the three macronutrient percentages to setDataInPieChart.
 * invalidateContentPhotoView fills only the date and gram captions of the photo layout. Both
 * methods do nothing while no model is set.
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
import com.test.i_larin.onetrakutils.formatdmmyy
import kotlinx.android.synthetic.main.food_nutrients_cv.view.*
import kotlinx.android.synthetic.main.food_nutrients_cv_photo.view.*

class FoodNutrientsCV  : BaseView<FoodNutrientsCVModel> {

    // Only a Context constructor is declared, so the view cannot be inflated from XML, which needs
    // a Context and AttributeSet constructor.
    constructor(context : Context) : super(context)

    override val photoLayout: Int get() {
        return R.layout.food_nutrients_cv_photo
    }

    override val layout: Int get() {
        return R.layout.food_nutrients_cv
    }

    override fun invalidateContentView(view: View) {
        // This early return is what makes the mModel!! calls at the end of the method hold.
        if (mModel == null) return
        mModel?.let {
            view.food_nutrients_cv_date.text = formatdmmyy(it.date)
        }
        view.food_nutrients_cv_total_value.text = mModel?.total
        view.food_nutrients_cv_protein_grams.text = mModel?.proteinsGrams
        view.food_nutrients_cv_fat_grams.text = mModel?.fatsGrams
        view.food_nutrients_cv_carbohydrates_grams.text = mModel?.hydrocarbonatesGrams
        view.food_nutrients_cv_proteins_value.text = mModel?.proteinsCalories
        view.food_nutrients_cv_fats_value.text = mModel?.fatsCalories
        view.food_nutrients_cv_carbohydrates_value.text = mModel?.hydrocarbonatesCalories

        // Chart settings are reapplied on every invalidate, so each redraw also restarts the
        // animation below.
        view.food_nutrients_cv_chart.setTransparentCircleRadius(61f)
        // The chart shows each entry as a share of the sum, so the percentages need not add up to
        // 100 and the clamped slices still fill a full circle.
        view.food_nutrients_cv_chart.setUsePercentValues(true)
        view.food_nutrients_cv_chart.setDescription("")
        view.food_nutrients_cv_chart.setDragDecelerationFrictionCoef(0.35f)
        view.food_nutrients_cv_chart.setDrawHoleEnabled(false)

        view.food_nutrients_cv_chart.setDrawCenterText(false)
        view.food_nutrients_cv_chart.setDrawSliceText(false)

        // An angle of 270 puts the first slice at the top of the chart instead of at the right.
        view.food_nutrients_cv_chart.rotationAngle = 270f

        view.food_nutrients_cv_chart.isHighlightPerTapEnabled = false

        view.food_nutrients_cv_chart.animateY(1400, Easing.EasingOption.EaseInOutQuad)

        val legend = view.food_nutrients_cv_chart.legend
        legend.isEnabled = false

        view.food_nutrients_cv_chart.isRotationEnabled = false

        setDataInPieChart(view, mModel!!.proteinsPercentValue, mModel!!.fatsPercentValue, mModel!!.hydrocarbonatesPercentValue)
    }

    override fun invalidateContentPhotoView(view: View) {
        if (mModel == null) return
        mModel?.let {
            view.food_nutrients_cv_photo_date.text = formatdmmyy(it.date)
        }
        view.food_nutrients_cv_photo_proteins_value.text = "белки ${mModel?.proteinsGrams}"
        view.food_nutrients_cv_photo_fats_value.text = "жиры ${mModel?.fatsGrams}"
        view.food_nutrients_cv_photo_hydrocarbonates_value.text = "углеводы ${mModel?.hydrocarbonatesGrams}"
    }

    // A slice and its color are added together or not at all, so entries and colors stay the same
    // length and in step. For example, proteins 0.5, fats 0 and carbohydrates 40 give entries [2,
    // 40] with the protein and carbohydrate colors.
    private fun setDataInPieChart(view: View, proteins: Float, fats: Float, hydrocarbonates: Float) {
        val entries = ArrayList<PieEntry>()
        val colors = ArrayList<Int>()
        // Non-zero slices are drawn at least 2 units wide so they stay visible
        if (proteins > 0f) {
            entries.add(PieEntry(if (proteins < 2) 2f else proteins, 0))
            colors.add(ContextCompat.getColor(view.context, R.color.nutrients_protein))
        }
        if (fats > 0f) {
            entries.add(PieEntry(if (fats < 2) 2f else fats, 1))
            colors.add(ContextCompat.getColor(view.context, R.color.nutrients_fat))
        }
        if (hydrocarbonates > 0f) {
            entries.add(PieEntry(if (hydrocarbonates < 2) 2f else hydrocarbonates, 2))
            colors.add(ContextCompat.getColor(view.context, R.color.nutrients_carbohydrates))
        }
        val dataSet = PieDataSet(entries, "")

        dataSet.sliceSpace = 3f
        dataSet.selectionShift = 5f

        // Values are not drawn, so the formatter, text size and text color set on the data below
        // take effect only if drawing is turned back on.
        dataSet.setDrawValues(false)
        dataSet.colors = colors

        val data = PieData(dataSet)
        data.setValueFormatter(PercentFormatter())
        data.setValueTextSize(11f)
        data.setValueTextColor(Color.WHITE)

        view.food_nutrients_cv_chart.data = data

        // Clears any highlight left from the previous data set before the new one is drawn.
        view.food_nutrients_cv_chart.highlightValues(null)

        view.food_nutrients_cv_chart.invalidate()
    }

}
