/*
 * Edits one glucose measurement in a form of value, measuring period, note, date-time and five
 * mood icons, all mirrored in the single model field. onViewCreated starts a new model at the
 * given time and asks the presenter for a stored measurement and for the last meal;
 * showMeasureModel and showLastMeal fill the form when the answers arrive. save validates the
 * value, copies the form into the model and calls checkAndSave, after which the presenter answers
 * through the success, warning or error callbacks. isSaving tells an error caused by a save apart
 * from one caused by the initial lookup.
 */
package com.valsarex.mainfeatures.presentation.glucose.glucose_manual_add

import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import com.arellomobile.mvp.MvpAppCompatFragment
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.valsarex.mainfeatures.R
import com.valsarex.mainfeatures.di.MainFeaturesDI
import com.obletix.glucose.GlucoseMood
import com.test.i_larin.onetrakcore.food_contract.FatsecretFoodConstants
import com.test.i_larin.onetrakcore.food_contract.NutrientsFoodModel
import com.test.i_larin.onetrakcore.glucose.GlucoseContractModel
import com.test.i_larin.onetrakcore.glucose.GlucoseMeasuringPeriod
import com.test.i_larin.onetrakutils.formatFloat1WithZero
import com.test.i_larin.onetrakutils.formatFloat2
import com.test.i_larin.onetrakutils.formatMinToString
import com.test.i_larin.onetrakutils.formatdMMMyyyyHHmm
import com.test.i_larin.onetrakutils.gone
import com.test.i_larin.onetrakutils.visible

import javax.inject.Inject

/**
 * Manual entry and editing of one glucose measurement. The time argument is either the timeId of
 * a stored measurement (edit) or the moment of a new one on the chosen day.
 */
class GlucoseManualAddFragment : MvpAppCompatFragment(), IGlucoseManualAddView {

    @Inject
    @InjectPresenter
    lateinit var presenter: GlucoseManualAddPresenter

    @ProvidePresenter
    fun providePresenter(): GlucoseManualAddPresenter = presenter

    companion object {
        private const val ARG_TIME = "ARG_TIME"

        /**
         * The time goes into the arguments, so it survives recreation; onViewCreated reads it
         * back.
         */
        fun newInstance(time: Long): GlucoseManualAddFragment {
            val fragment = GlucoseManualAddFragment()
            fragment.arguments = Bundle().apply { putLong(ARG_TIME, time) }
            return fragment
        }

        /** Tapping the selected mood again clears it (0 = no mood). */
        fun nextMood(current: Int, tapped: Int): Int = if (current == tapped) 0 else tapped
    }

    private var model = GlucoseContractModel()
    /**
     * True only between a valid save and the presenter's answer.
     */
    private var isSaving = false

    /**
     * Index i holds mood i + 1; mood 0 means none, so moods run 1 to 5.
     */
    private val moodIds = intArrayOf(R.id.glucose_manual_mood1, R.id.glucose_manual_mood2,
            R.id.glucose_manual_mood3, R.id.glucose_manual_mood4, R.id.glucose_manual_mood5)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injects before super.onCreate so the lateinit presenter is set when Moxy calls
        // providePresenter.
        MainFeaturesDI.componentManager.component.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.glucose_manual_add_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val time = arguments!!.getLong(ARG_TIME)
        // A fresh timeId from the current clock marks a new measurement; showMeasureModel replaces
        // the whole model if one is stored for this time.
        model = GlucoseContractModel(timeId = System.currentTimeMillis(), datetime = time)

        // Spinner positions follow GlucoseMeasuringPeriod.values() order, so position equals
        // ordinal in both showModel and save.
        view.findViewById<Spinner>(R.id.glucose_manual_period).adapter = ArrayAdapter(requireContext(),
                android.R.layout.simple_spinner_dropdown_item,
                GlucoseMeasuringPeriod.values().map { it.description })

        moodIds.forEachIndexed { index, id ->
            view.findViewById<ImageView>(id).setOnClickListener {
                // With current 3, tapping mood 3 gives 0 and tapping mood 5 gives 5; with current
                // 0, tapping mood 2 gives 2.
                model.mood = nextMood(model.mood, index + 1)
                showMood()
            }
        }

        view.findViewById<Button>(R.id.glucose_manual_save).setOnClickListener { save() }

        showModel()
        presenter.getViewModelData(time)
        presenter.loadDataFoodMeal(time)
    }

    override fun onResume() {
        super.onResume()
        (activity as? android.support.v7.app.AppCompatActivity)?.supportActionBar?.title = getString(R.string.glucose_manual_add_title)
    }

    private fun showModel() {
        val view = view ?: return
        // A value of 0 or less shows an empty field rather than a number.
        view.findViewById<EditText>(R.id.glucose_manual_value)
                .setText(if (model.value > 0) formatFloat1WithZero(model.value) else "")
        view.findViewById<Spinner>(R.id.glucose_manual_period).setSelection(model.glucoseMeasuringPeriod.ordinal)
        view.findViewById<EditText>(R.id.glucose_manual_note).setText(model.note)
        view.findViewById<TextView>(R.id.glucose_manual_datetime).text = formatdMMMyyyyHHmm(model.datetime)
        showMood()
    }

    private fun showMood() {
        val view = view ?: return
        moodIds.forEachIndexed { index, id ->
            val mood = GlucoseMood.valOf(index + 1)
            view.findViewById<ImageView>(id).run {
                // A mood without an image keeps the icon from the layout; only the alpha marks the
                // selection.
                mood.image?.let { setImageResource(it) }
                alpha = if (model.mood == index + 1) 1f else 0.3f
            }
        }
    }

    private fun save() {
        val view = view ?: return
        // A comma becomes a dot, so "5,6" parses as 5.6; text that is not a number gives null.
        val value = view.findViewById<EditText>(R.id.glucose_manual_value).text.toString()
                .replace(',', '.').toFloatOrNull()
        // On a rejected value nothing in the model changes and no request is sent.
        if (value == null || value <= 0f) {
            Toast.makeText(requireContext(), R.string.glucose_manual_add_enter_value, Toast.LENGTH_SHORT).show()
            return
        }
        model.value = value
        model.glucoseMeasuringPeriod = GlucoseMeasuringPeriod.values()[view.findViewById<Spinner>(R.id.glucose_manual_period).selectedItemPosition]
        model.note = view.findViewById<EditText>(R.id.glucose_manual_note).text.toString()
        model.changed = System.currentTimeMillis()
        // Set before the call so that an error from this request is reported.
        isSaving = true
        presenter.checkAndSave(model)
    }

    override fun showMeasureModel(model: GlucoseViewModel) {
        // A null contract model leaves the form as it is.
        model.glucoseContractModel?.let {
            this.model = it
            showModel()
        }
    }

    override fun showError() {
        // Before a save this only means no stored measurement has this time: the form stays new.
        if (isSaving) {
            isSaving = false
            Toast.makeText(requireContext(), R.string.glucose_manual_add_error, Toast.LENGTH_SHORT).show()
        }
    }

    override fun showLastMeal(isSuccess: Boolean, meal: Triple<FatsecretFoodConstants.MealType, NutrientsFoodModel, Int>?) {
        val mealView = view?.findViewById<TextView>(R.id.glucose_manual_meal) ?: return
        if (isSuccess && meal != null) {
            // bread units: 12 g of carbohydrates per unit
            val xe = meal.second.carbohydratesWeight / 12
            // Shows the meal type title, the Int from the Triple formatted by formatMinToString,
            // and the units.
            mealView.text = "${meal.first.title()}, ${meal.third.formatMinToString()}, ${formatFloat2(xe)} XE"
            mealView.visible()
        } else {
            mealView.gone()
        }
    }

    override fun show10MinutesDialog() {
        // Each answer clears isSaving, so a later lookup error stays silent.
        isSaving = false
        AlertDialog.Builder(requireContext())
                .setMessage(R.string.glucose_manual_add_10_minutes)
                .setPositiveButton(android.R.string.ok, null)
                .show()
    }

    override fun showDialogPreviousDay() {
        isSaving = false
        // OK here closes the form as well, unlike the 10-minute warning, which keeps it open.
        AlertDialog.Builder(requireContext())
                .setMessage(R.string.glucose_manual_add_previous_day)
                .setPositiveButton(android.R.string.ok) { _, _ -> activity?.onBackPressed() }
                .show()
    }

    override fun onSuccesSaving() {
        isSaving = false
        // Closes the form through the activity's back handling, popping it from the back stack.
        activity?.onBackPressed()
    }
}
