/*
 * Shows one saved glucose reading in a full-width, titleless dialog and passes the user's delete
 * or edit choice back to the caller. The reading travels as a Serializable argument from
 * newInstance, is read back in onViewCreated and is handed to initView, which fills the text,
 * color, meal and mood views and wires the buttons. Delete and edit are reported through the two
 * callback fields, which the caller must set after creating the dialog. Share opens ShareActivity
 * with a reduced copy of the reading.
 */
package com.valsarex.mainfeatures.presentation.glucose.glucose_detailed

import android.app.Dialog
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v4.app.DialogFragment
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.quadaza.valsarex.onetrakshare.ShareActivity
import com.quadaza.valsarex.onetrakshare.customViews.glucose.GlucoseDetailedCVModel
import com.valsarex.mainfeatures.R
import com.valsarex.mainfeatures.business.interactor.glucose.GlucoseInteractorModel
import com.obletix.glucose.GlucoseMood
import com.test.i_larin.onetrakutils.formatFloat1WithZero
import com.test.i_larin.onetrakutils.formatFloat2
import com.test.i_larin.onetrakutils.formatFloatdMMMyyyyHHmm
import com.test.i_larin.onetrakutils.formatMinToString
import com.test.i_larin.onetrakutils.gone
import com.test.i_larin.onetrakutils.visible
import com.test.i_larin.onetrakutils.valsarex_analytics.EventAnalytics
import com.test.i_larin.onetrakutils.valsarex_analytics.ValsarexAnalytics
import org.jetbrains.anko.textColor

class GlucoseViewDialog : DialogFragment() {
    /**
     * Throws if called before onCreateView or after the view is destroyed, so initView only works
     * while the layout exists.
     */
    private fun requireView(): View = view!!

    companion object {
        private const val TAG = "BloodPressureViewDialog"

        /**
         * The "model" key must match the one read in onViewCreated; keeping the reading in
         * arguments lets it survive fragment recreation.
         */
        fun newInstance(model: GlucoseInteractorModel): GlucoseViewDialog {
            val glucoseDialog = GlucoseViewDialog()
            val args = Bundle()
            args.putSerializable("model", model)
            glucoseDialog.arguments = args
            return glucoseDialog
        }


    }

    /**
     * These are plain fields, not arguments, so a recreated dialog starts with these empty no-op
     * defaults until the caller sets them again.
     */
    var clickDelete: (model: GlucoseInteractorModel) -> Unit = {}
    var clickEdit: (model: GlucoseInteractorModel) -> Unit = {}


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val dialog = super.onCreateDialog(savedInstanceState)

        // The title feature has to be requested before the dialog's content is set, which
        // DialogFragment does after this method returns.
        dialog.window!!.requestFeature(Window.FEATURE_NO_TITLE)

        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.glucose_dialog_view, container)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Fails if the dialog was not built through newInstance, since the arguments or the
        // "model" entry would then be missing.
        val model = arguments!!.getSerializable("model") as GlucoseInteractorModel
        initView(model)

    }


    fun initView(glucoseContractModel: GlucoseInteractorModel) {

        requireView().findViewById<TextView>(R.id.glucose).run {
            text = formatFloat1WithZero(glucoseContractModel.value)
        }

        val glucoseLevel = glucoseContractModel.glucoseLevel
        // collor is a color resource id, resolved here to an actual color and applied to both the
        // value and the level text.
        val color: Int = ContextCompat.getColor(requireContext(), glucoseLevel.collor)
        requireView().findViewById<TextView>(R.id.glucose).run {
            textColor = color
        }
        requireView().findViewById<TextView>(R.id.level).run {
            textColor = color
        }


        requireView().findViewById<TextView>(R.id.level).run {
            text = glucoseLevel.description
        }

        requireView().findViewById<TextView>(R.id.period).run {
            text = glucoseContractModel.glucoseMeasuringPeriod.description
        }

        glucoseContractModel.note.run {
            // A null or empty note hides both the note and its label; both branches set visibility
            // explicitly.
            if (this == null || this.isEmpty()) {
                requireView().findViewById<TextView>(R.id.note).gone()
                requireView().findViewById<TextView>(R.id.noteDescription).gone()

            } else {
                requireView().findViewById<TextView>(R.id.note).text = glucoseContractModel.note
                requireView().findViewById<TextView>(R.id.note).visible()
                requireView().findViewById<TextView>(R.id.noteDescription).visible()
            }
        }


        // The whole meal line, with its label, appears only when a meal type is present.
        if (glucoseContractModel.mealType != null) {
            requireView().findViewById<TextView>(R.id.mealDescription).visible()
            requireView().findViewById<TextView>(R.id.meal).visible()

            // A missing meal time falls back to 600 minutes before it is formatted.
            val mealMinute = glucoseContractModel.minuteMeal ?: 600

            val mealType = glucoseContractModel.mealType?.title() ?: ""

            // bread units: 12 g of carbohydrates per unit
            val xe: Number = glucoseContractModel.nutrientsFoodModel?.let { it.carbohydratesWeight / 12 } ?: 0

            requireView().findViewById<TextView>(R.id.meal).run {
                text = "$mealType, ${mealMinute.formatMinToString()}, ${formatFloat2(xe)} XE"

            }
        } else {
            requireView().findViewById<TextView>(R.id.mealDescription).gone()
            requireView().findViewById<TextView>(R.id.meal).gone()
        }

        requireView().findViewById<TextView>(R.id.datetime).run {
            text = "${formatFloatdMMMyyyyHHmm(glucoseContractModel.datetime)}, вручную"

        }

        // valOf runs even for mood 0, which only hides the mood group further down.
        val levelMood = GlucoseMood.valOf(glucoseContractModel.mood)
        val image = levelMood.image

        if (image != null) {
            // Only the icon whose position matches the mood value 1 to 5 is replaced; any other
            // value leaves every icon unchanged.
            when (glucoseContractModel.mood) {
                1 -> {
                    requireView().findViewById<ImageView>(R.id.mood1).setImageResource(image)
                }
                2 -> {
                    requireView().findViewById<ImageView>(R.id.mood2).setImageResource(image)
                }
                3 -> {
                    requireView().findViewById<ImageView>(R.id.mood3).setImageResource(image)

                }
                4 -> {
                    requireView().findViewById<ImageView>(R.id.mood4).setImageResource(image)
                }
                5 -> {
                    requireView().findViewById<ImageView>(R.id.mood5).setImageResource(image)
                }
            }
        }

        if (glucoseContractModel.mood == 0) {
            requireView().findViewById<ConstraintLayout>(R.id.moodGroup).run { gone() }
        }

        // The shared model carries only the value, period text, level and time; the note, meal and
        // mood are not passed on.
        requireView().findViewById<ImageView>(R.id.share).setOnClickListener {
            val model = GlucoseDetailedCVModel().apply {
                this.glucoseValue = glucoseContractModel.value
                this.period = glucoseContractModel.glucoseMeasuringPeriod.description
                this.glucoseLevel = glucoseLevel
                dateTime = glucoseContractModel.datetime
            }
            // If the fragment is no longer attached to an activity, the click does nothing.
            activity?.run {
                ShareActivity.activityStart(this, model)
            }
        }


        requireView().findViewById<Button>(R.id.buttonOk).run {
            setOnClickListener {
                dismiss()
            }
        }

        requireView().findViewById<Button>(R.id.buttonDelete).run {
            setOnClickListener {
                // The analytics event is sent, then the caller's callback receives the reading,
                // and only then is the dialog closed.
                ValsarexAnalytics.send(EventAnalytics.GLUCOSE_DETAIL_DELETE)
                clickDelete.invoke(glucoseContractModel)
                dismiss()
            }
        }

        requireView().findViewById<Button>(R.id.buttonEdit).run {
            setOnClickListener {
                ValsarexAnalytics.send(EventAnalytics.GLUCOSE_DETAIL_EDIT)
                clickEdit.invoke(glucoseContractModel)
                dismiss()
            }
        }

    }

    override fun onStart() {
        // Widens the dialog to the full screen width with height fitted to its content; this runs
        // before super.onStart, which shows the dialog.
        dialog.window!!.run {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        super.onStart()
    }


}
