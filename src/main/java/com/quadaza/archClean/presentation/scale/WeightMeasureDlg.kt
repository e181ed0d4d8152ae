/*
 * Shows the result of a scale weighing in a dialog and reports the user's choice to a listener.
 * newInstance stores a WeightInteractorModel in the arguments, and onViewCreated reads it back to
 * fill in weight, goal, remaining weight, metabolism, BMI and date, colouring the weight by BMI.
 * Save and cancel each notify the listener and then dismiss, and that dismissal also triggers the
 * listener's dismiss callback. The listener is cleared on detach, so setListener must be called
 * again whenever the fragment is attached anew.
 */
package com.quadaza.archClean.presentation.scale

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.quadaza.archClean.business.formuls.weight.BusinessFormul
import com.quadaza.ui.view.TextView.CustomTextView
import com.talsanor.onetracklife.R
import com.test.i_larin.onetrakcore.weight_contract.WeightInteractorModel
import com.test.i_larin.onetrakutils.formatFloat1
import com.test.i_larin.onetrakutils.formatdMMMyyyyHHmm
import com.test.i_larin.onetrakutils.valsarex_analytics.EventAnalytics
import com.test.i_larin.onetrakutils.valsarex_analytics.ValsarexAnalytics

import org.jetbrains.anko.support.v4.withArguments

class WeightMeasureDlg : DialogFragment(), View.OnClickListener {

    /**
     * dismiss() is called on every dismissal, so it also follows save() and cancel().
     */
    interface WeightMeasureDlgListener {
        fun save()
        fun retry()
        fun cancel()
        fun dismiss()
    }

    /**
     * Null until setListener; calls on it are null-safe, so without a listener the buttons only
     * close the dialog.
     */
    private var mListener: WeightMeasureDlgListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(context, R.style.CustomDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): android.view.View? {
        return inflater.inflate(R.layout.weight_measure_dlg, null)
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getView()!!.findViewById<CustomTextView>(R.id.weight_measure_dlg_save_btn).setOnClickListener(this)
        getView()!!.findViewById<CustomTextView>(R.id.weight_measure_dlg_cancel_btn).setOnClickListener(this)

        // Without arguments, the text fields keep the values from the layout.
        if (arguments != null) {
            // newInstance is the only shown path that sets this argument; a missing or differently
            // typed value makes the cast throw.
            val model = (arguments!!.get(WEIGHT_MODEL_ARG)) as WeightInteractorModel
            // This is a colour resource id chosen by BMI, and the weight value and unit both use
            // it.
            val bmiTextColor = BusinessFormul().getBMITextColor(model.bmi)
            getView()!!.findViewById<CustomTextView>(R.id.weight_measure_dlg_value).text = formatFloat1(model.weight)
            getView()!!.findViewById<CustomTextView>(R.id.weight_measure_dlg_value).setTextColor(ContextCompat.getColor(context!!, bmiTextColor))
            getView()!!.findViewById<CustomTextView>(R.id.weight_measure_dlg_unit).setTextColor(ContextCompat.getColor(context!!, bmiTextColor))
            getView()!!.findViewById<CustomTextView>(R.id.weight_measure_dlg_weight_goal_value).text = "${model.goals} кг"
            // The absolute difference shows the distance to the goal whether the user is above or
            // below it: goal 70 and weight 72.5 give 2.5 кг.
            getView()!!.findViewById<CustomTextView>(R.id.weight_measure_dlg_weight_left_to_goal_value).text = "${formatFloat1(Math.abs(model.goals - model.weight))} кг"
            // toInt drops the fraction, so 1650.9 is shown as 1650 ккал.
            getView()!!.findViewById<CustomTextView>(R.id.weight_measure_dlg_metabolism_value).text = "${model.bmr.toInt()} ккал"
            getView()!!.findViewById<CustomTextView>(R.id.weight_measure_dlg_bmi_value).text = formatFloat1(model.bmi)
            getView()!!.findViewById<CustomTextView>(R.id.weight_measure_dlg_date_and_time).text = formatdMMMyyyyHHmm(model.dateOfLastWeighing)
        }
    }

    override fun onClick(v: android.view.View) {
        when (v.id) {
            R.id.weight_measure_dlg_save_btn -> {
                // The order is save, then the analytics event, then dismiss, which in turn calls
                // onDismiss.
                mListener?.save()
                ValsarexAnalytics.send(EventAnalytics.WEIGHT_ADD_SCALE_SAVE)
                dismiss()
            }

            R.id.weight_measure_dlg_cancel_btn -> {
                mListener?.cancel()
                dismiss()
            }
        }
    }

    fun setListener(listener: WeightMeasureDlgListener) {
        mListener = listener
    }

    /**
     * This runs for every dismissal, including those from the save and cancel buttons.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        mListener?.dismiss()
    }

    override fun onDetach() {
        // This drops the listener so it is not called after detach.
        super.onDetach()
        mListener = null
    }

    companion object {

        const val WEIGHT_MODEL_ARG = "arg:weightModelArg"

        fun newInstance(weightInteractorModel: WeightInteractorModel): WeightMeasureDlg {
            // The model is stored in the argument Bundle, so its type must be one a Bundle can
            // hold.
            return WeightMeasureDlg().withArguments(WEIGHT_MODEL_ARG to weightInteractorModel)
        }
    }
}
