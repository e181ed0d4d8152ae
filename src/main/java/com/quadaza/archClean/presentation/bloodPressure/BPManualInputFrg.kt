/*
 * Shows a form for one blood pressure reading: systolic, diastolic, pulse, time, note and a mood
 * choice. The fields are editable when the model is manual and read-only otherwise. onViewCreated
 * takes the model from the arguments or builds a new one, sets up the fields and listeners, then
 * calls presenter.loadData, which calls back into showData to fill the form. Every listener, the
 * time picker and the save path write into the shared bpModelToSave. Saving copies the field
 * values into that model and opens a confirmation dialog; a positive answer posts the save to the
 * presenter, then either shows a follow-up dialog or pops the back stack and sets the activity
 * result.
 */
package com.quadaza.archClean.presentation.bloodPressure

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.TextInputLayout
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.AppCompatRadioButton
import android.text.Editable
import android.text.InputFilter
import android.text.Selection
import android.text.Spannable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import com.quadaza.domainLayer.bloodPressure.models.BloodPressureModel
import com.quadaza.ui.dialog.MessageDlgV2
import com.quadaza.ui.dialog.ProgressBarWithMessageDlg
import com.valsarex.onetrakstatistics.new_detailed.chart.charts.data_mapping.calendar
import com.obletix.customviewforfood.DecimalDigitsInputFilter
import com.obletix.dialog.IDialogFragment
import com.obletix.dialog.TimePickerDialogFragment
import com.talsanor.onetracklife.R
import com.test.i_larin.onetrakcore.data.prefs.Prefs
import com.test.i_larin.onetrakutils.getHoursAndMinutesFromUnixTime
import com.test.i_larin.onetrakutils.gone
import com.test.i_larin.onetrakutils.hideKeyboard
import com.test.i_larin.onetrakutils.visible

import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class BPManualInputFrg : Fragment(), IBPManualInputView {
    /**
     * Throws if called before onCreateView returns a view or after the view is destroyed, so every
     * field lookup below depends on the view lifecycle.
     */
    private fun requireView(): View = view!!





    companion object {
        private const val TIME_ID = "TIME_ID"

        const val FRAGMENT_TAG = "BPManualInputFrg"

        const val MODEL_TAG = "model"
        const val OPEN_REASON_KEY = "OPEN_REASON_KEY"

        /**
         * Only the model and lastMeasuringTime are put in the bundle. When onViewCreated finds no
         * START_TIME_DAY or ADD_TIME_KEY, it uses 7 and 0. A null model makes onViewCreated build
         * a new manual record.
         */
        fun newInstance(model: BloodPressureModel?, lastMeasuringTime: Long): BPManualInputFrg {
            val frg = BPManualInputFrg()
            val bundle = Bundle()
            bundle.putParcelable(MODEL_TAG, model)
            bundle.putLong("lastMeasuringTime", lastMeasuringTime)
            frg.setArguments(bundle)
            return frg
        }
    }



    /**
     * Created and attached in onViewCreated and detached in onDestroyView, so it must not be used
     * outside that span.
     */
    lateinit var presenter: BloodPressureDetailPresenter

    /**
     * The record being edited. It is non-null after onViewCreated, and the field listeners, mood
     * buttons, time picker and trySaveBPModel all write into it before it reaches presenter.save.
     */
    var bpModelToSave: BloodPressureModel? = null

    private var lastMeasuringMillis: Long = 0

    private var dateFormat = SimpleDateFormat("d.MM.yyyy", Locale.getDefault())
    private var timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        return inflater.inflate(R.layout.bp_manual_input_frg, container, false)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Kept so the save callback in showCheckTimeDlg can post work to the view's queue.
        this.rootView = view

        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)

        presenter = BloodPressureDetailPresenter()
        presenter.attachView(this)

        // startTimeDay comes from the same bundle and later picks which post-save path runs; if
        // the key is absent it is 7.
        if (arguments != null) {
            bpModelToSave = arguments?.getParcelable(MODEL_TAG)
            lastMeasuringMillis = arguments!!.getLong("lastMeasuringTime", 0)
            startTimeDay = arguments!!.getFloat("START_TIME_DAY", 7F)
        }

        // Only the fallback branch does work: with no model passed in, a new active, manual record
        // is created. Its time is ADD_TIME_KEY when that is non-zero, or the current time.
        bpModelToSave?.let {
        } ?: run {
            bpModelToSave = BloodPressureModel()
            val addTimeKey = arguments!!.getLong("ADD_TIME_KEY", 0)
            if (addTimeKey != 0L) {
                bpModelToSave!!.time  = (addTimeKey)
            } else {
                bpModelToSave!!.time=System.currentTimeMillis()
            }

            bpModelToSave!!.setIsActive(true)
            bpModelToSave!!.setIsManually(true)
        }

        val timeCalendar: Calendar = calendar
        timeCalendar.setTimeInMillis(bpModelToSave!!.time)

        // The subtitle shows the record's date as day.month.year and is cleared again in
        // onDestroyView.
        val supportActionBar = (activity as AppCompatActivity).getSupportActionBar()
        if (supportActionBar != null) {
            val formatter = SimpleDateFormat("dd.MM.yyyy")
            supportActionBar.setSubtitle(formatter.format(calendar.timeInMillis))
        }

        // Manual records get editable, validated fields; others get greyed, non-focusable fields.
        initFields(bpModelToSave!!.isManually)

        initCheckChangedListener()

        // Must come after the fields are set up, because the presenter answers through showData,
        // which writes into these views.
        presenter.loadData()
    }

    /**
     * The manual branch adds range and decimal filters to the three number fields. It also makes
     * any edit to the time text refresh the options menu, so the save button tracks
     * isFieldsFilled. The other branch shows device data read-only.
     */
    private fun initFields(manual: Boolean) {
        if (manual) {
            requireView().findViewById<TextView>(R.id.bp_manual_input_ttl).text = "Ручной ввод"
            // Fills the time with the current time; for an existing record showData later
            // overwrites it with the record's own time.
            initTimeField()

            val systolic = requireView().findViewById<TextInputLayout>(R.id.bp_manual_input_systolic)
            setEditTextListeners(requireView().findViewById<TextInputLayout>(R.id.bp_manual_input_systolic))
            setEditTextListeners(requireView().findViewById<TextInputLayout>(R.id.bp_manual_input_diastolic))
            setEditTextListeners(requireView().findViewById<TextInputLayout>(R.id.bp_manual_input_pulse))
            systolic.editText?.filters  = arrayOf<InputFilter>(DecimalDigitsInputFilter(1))
            requireView().findViewById<TextInputLayout>(R.id.bp_manual_input_diastolic).editText?.filters =
                    arrayOf<InputFilter>(DecimalDigitsInputFilter(1))
            requireView().findViewById<TextInputLayout>(R.id.bp_manual_input_pulse).editText?.filters =
                    arrayOf<InputFilter>(DecimalDigitsInputFilter(1))


            // The time field only changes through setTimeField, so this watcher just re-runs
            // onPrepareOptionsMenu.
            requireView().findViewById<TextInputLayout>(R.id.bp_manual_input_time).editText?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, cound: Int) {
                }

                override fun afterTextChanged(edt: Editable?) {
                    activity?.invalidateOptionsMenu()
                }
            })
        } else {
            // For device readings every field is disabled, non-focusable and greyed, so none of
            // the edit listeners are attached.
            requireView().findViewById<TextView>(R.id.bp_manual_input_ttl).text = "Данные с тонометра"

            val systolic = requireView().findViewById<TextInputLayout>(R.id.bp_manual_input_systolic)
            systolic.editText?.isEnabled = false
            systolic.editText?.isFocusable = false
            systolic.editText?.setTextColor(resources.getColor(com.example.onboarding.R.color.gray2))
            val diastolic = requireView().findViewById<TextInputLayout>(R.id.bp_manual_input_diastolic)
            diastolic.editText?.isEnabled = false
            diastolic.editText?.isFocusable = false
            diastolic.editText?.setTextColor(resources.getColor(com.example.onboarding.R.color.gray2))
            val pulse = requireView().findViewById<TextInputLayout>(R.id.bp_manual_input_pulse)
            pulse.editText?.isEnabled = false
            pulse.editText?.isFocusable = false
            pulse.editText?.setTextColor(resources.getColor(com.example.onboarding.R.color.gray2))
            val time = requireView().findViewById<TextInputLayout>(R.id.bp_manual_input_time)
            time.editText?.isEnabled = false
            time.editText?.isFocusable = false
            time.editText?.setTextColor(resources.getColor(com.example.onboarding.R.color.gray2))

        }
    }

    @SuppressLint("RestrictedApi")
    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
        // Clearing first stops items from the host activity's menu, or an earlier inflate, from
        // showing twice.
        menu?.clear()
        inflater!!.inflate(R.menu.glucose_add_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Runs after each invalidateOptionsMenu from the text watchers. Save is enabled only when
     * systolic, diastolic and time are all non-blank, and its icon is dimmed to alpha 130
     * otherwise.
     */
    override fun onPrepareOptionsMenu(menu: Menu?) {
        super.onPrepareOptionsMenu(menu)
        val item = menu?.findItem(R.id.save)
        item?.setEnabled(isFieldsFilled())
        if (isFieldsFilled()) {
            item?.getIcon()?.alpha = 255
        } else {
            item?.getIcon()?.alpha = 130
        }
    }

    /**
     * Returns false for every item, including save, after handling it.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> activity?.onBackPressed()
            R.id.save -> {
                trySaveBPModel()
            }

        }
        return false
    }

    /**
     * The temporaryModel argument is ignored; the form is filled from bpModelToSave. Fields are
     * filled only when timeId is above 0, which trySaveBPModel sets when a record is first saved,
     * so a new record keeps its empty fields.
     */
    override fun showData(temporaryModel: BloodPressureModel?) {
        val bloodPressureModel = bpModelToSave!!
        if (bloodPressureModel.timeId > 0) {
            requireView().findViewById<TextInputLayout>(R.id.bp_manual_input_systolic).editText?.setText(bloodPressureModel.systolic.toString())
            requireView().findViewById<TextInputLayout>(R.id.bp_manual_input_diastolic).editText?.setText(bloodPressureModel.diastolic.toString())
            setTimeField(bloodPressureModel.time)

            // Pulse is shown only when it parses to a value above 0; a stored 0 leaves the field
            // blank, matching how trySaveBPModel stores a blank pulse as 0.
            val modelPulse = bloodPressureModel.pulse
            try {
                val pulse = modelPulse.toString().toInt()
                if (pulse > 0) {
                    requireView().findViewById<TextInputLayout>(R.id.bp_manual_input_pulse).editText?.setText(modelPulse.toString())
                }
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }

            val note = bloodPressureModel.note
            requireView().findViewById<TextInputLayout>(R.id.bp_manual_input_note).editText?.setText(note)
        }

        // The info text is shown only for device readings, to go with the read-only fields.
        if (!bloodPressureModel.isManually) {
            requireView().findViewById<TextView>(R.id.bp_manual_input_info).visible()
        } else {
            requireView().findViewById<TextView>(R.id.bp_manual_input_info).gone()
        }
    }

    override fun showError(text: String) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()

    }

    /**
     * Pulse and note are optional, so only systolic, diastolic and time are checked; text made
     * only of whitespace counts as empty.
     */
    private fun isFieldsFilled(): Boolean {
        val systolicText = requireView().findViewById<TextInputLayout>(R.id.bp_manual_input_systolic).editText?.getText()?.toString()
        if (isBlankOrEmpty(systolicText)) {
            return false
        }
        val diastolicText = requireView().findViewById<TextInputLayout>(R.id.bp_manual_input_diastolic).editText?.getText()?.toString()
        if (isBlankOrEmpty(diastolicText)) {
            return false
        }

        val timeText = requireView().findViewById<TextInputLayout>(R.id.bp_manual_input_time).editText?.getText()?.toString()
        if (isBlankOrEmpty(timeText)) {
            return false
        }


        return true

    }

    private fun isBlankOrEmpty(string: String?): Boolean {
        return string == null || string.isBlank()
    }

    /**
     * Adds two checks to one number field. The upper bound is enforced while typing and the lower
     * bound only when focus leaves, so a user can type "1" on the way to "120". Systolic and
     * diastolic allow 30 to 300, pulse 20 to 200. Matching is by layout id, so any other view
     * keeps both bounds at 0.
     */
    private fun setEditTextListeners(view: TextInputLayout) {

        // Shared by the focus listener across calls; the text watcher uses its own local value.
        var value = 0
        var minValue = 0
        var maxValue = 0


        when {
            view.id == requireView().findViewById<TextInputLayout>(R.id.bp_manual_input_systolic).id -> {
                minValue = 30
                maxValue = 300
            }
            view.id == requireView().findViewById<TextInputLayout>(R.id.bp_manual_input_diastolic).id -> {
                minValue = 30
                maxValue = 300
            }
            view.id == requireView().findViewById<TextInputLayout>(R.id.bp_manual_input_pulse).id -> {
                minValue = 20
                maxValue = 200
            }
        }

        val textWatcher = object : TextWatcher {

            // Typing "350" into systolic: 350 > 300, so the text is replaced by "300", the cursor
            // moves to the end and an error is set. That setText runs this watcher again, but 300
            // is not above 300, so the loop stops. Text that is not a number counts as 0 and never
            // passes the maximum.
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    if (it.length != 0) {
                        var value = 0
                        try {
                            value = it.toString().toInt()

                        } catch (e: NumberFormatException) {
                        }


                        if (value > maxValue) {
                            view.editText?.let {
                                it.setText(maxValue.toString())
                                Selection.setSelection((it.text as Spannable), it.text.length)
                            }
                            view.error = "Макс. значение - $maxValue"
                        }
                    } else {
                        // Clearing the field removes any earlier error message.
                        view.error = null
                    }
                }?:run{
                    view.error = null
                }

                // Each edit re-checks whether the save button should be enabled.
                activity?.invalidateOptionsMenu()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        }

        // When focus leaves a non-blank field, a value below the minimum is raised to it. For
        // example, a pulse of "15" becomes "20" with an error. Text that does not parse counts as
        // 0, so it is also replaced by the minimum. A value in range clears the error.
        val focusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                if (view.editText?.text!!.isNotEmpty()) {
                    view.editText?.text!!.let {
                        if (it.isNotBlank()) {
                            value = 0
                            try {
                                value = (view.editText?.text).toString().toInt()

                            } catch (e: NumberFormatException) {
                            }


                            if (value < minValue) {

                                view.editText?.let {
                                    it.setText(minValue.toString())
                                    Selection.setSelection((it.text as Spannable), it.text.length)
                                }
                                view.setError("Мин. значение - $minValue")
                            }


                            else {
                                view.setError(null)

                            }

                        }
                    }
                }
            }

        }
        view.editText?.addTextChangedListener(textWatcher)
        view.editText?.onFocusChangeListener = focusChangeListener
    }

    /**
     * The field opens a time picker instead of the keyboard; the picker starts at the hour and
     * minute of the model's current time.
     */
    private fun initTimeField() {
        setTimeField(System.currentTimeMillis())
        requireView().findViewById<TextInputLayout>(R.id.bp_manual_input_time).editText?.setOnClickListener {
            activity?.let {
                it.hideKeyboard()
            }

            requireView().findViewById<TextInputLayout>(R.id.bp_manual_input_time).editText?.requestFocusFromTouch()
            val time = getHoursAndMinutesFromUnixTime(bpModelToSave!!.time)
            val timePicker = TimePickerDialogFragment.newInstance(time.first, time.second)
            timePicker.callback = object : IDialogFragment{
                // Keeps the model's date and takes only the hour and minute from the picker. A
                // record at 14:05 on some day with 09:30 picked becomes that day's midnight plus
                // (9 * 60 + 30) * 60 * 1000 = 34,200,000 ms.
                override fun doButtonClick1(o: Any?) {


                    val timeCalendar: Calendar = Calendar.getInstance()
                    timeCalendar.setTimeInMillis(bpModelToSave!!.time)
                    timeCalendar.set(Calendar.HOUR_OF_DAY, 0)
                    timeCalendar.set(Calendar.MINUTE, 0)
                    timeCalendar.set(Calendar.SECOND, 0)
                    timeCalendar.set(Calendar.MILLISECOND, 0)
                    var dateTime = timeCalendar.getTimeInMillis()

                    timeCalendar.setTimeInMillis((o as Calendar).getTimeInMillis())
                    dateTime += (timeCalendar.get(Calendar.HOUR_OF_DAY) * 60 + timeCalendar.get(Calendar.MINUTE)) * 60 * 1000


                    // A picked time later than now is limited to now, so a record cannot be dated
                    // in the future.
                    if (dateTime > System.currentTimeMillis()) {
                        dateTime = System.currentTimeMillis()
                    }

                    bpModelToSave!!.time=(dateTime)
                    setTimeField(dateTime)

                }

                // Dropping focus after the dialog closes leaves the field ready for the next click
                // to open the picker again.
                override fun doByDismissed() {
                    requireView().findViewById<TextInputLayout>(R.id.bp_manual_input_time).editText?.clearFocus()

                }

                override fun doButtonClick2() {
                }
            }

            // Uses the fragment's own fragmentManager, unlike the save dialogs, which use the
            // activity's support manager.
            timePicker.show(fragmentManager, "timePicker")
        }
    }

    /**
     * DecimalFormat("00") pads both parts to two digits, so 9 hours and 5 minutes show as "09:05".
     * The title is then made focusable in touch mode.
     */
    internal fun setTimeField(dateTime: Long) {
        val df = DecimalFormat("00")
        val time = getHoursAndMinutesFromUnixTime(dateTime)
        val hour = time.first
        val minute = time.second
        val timeLayout = requireView().findViewById<TextInputLayout>(R.id.bp_manual_input_time)
        timeLayout.editText?.setText(df.format(hour) + ":" + df.format(minute))

        val leftContainer = requireView().findViewById<TextView>(R.id.bp_manual_input_ttl)
        leftContainer.isFocusableInTouchMode = true

    }



    /**
     * Copies the form into bpModelToSave and asks for confirmation; nothing is saved here.
     */
    private fun trySaveBPModel() {

        // Clearing focus first runs the focus listeners, so values below the minimum are raised
        // before they are read below.
        requireView().findFocus()?.clearFocus()

        // Blank systolic or diastolic text leaves the model value unchanged; the save button is
        // only enabled once both are filled.
        val systolicText = requireView().findViewById<TextInputLayout>(R.id.bp_manual_input_systolic).editText?.getText()

        if (systolicText != null) {
            if ((systolicText.isNotEmpty()) && (!systolicText.isBlank())) {
                bpModelToSave?.systolic = (systolicText.toString().toInt())

            }
        }

        val diastolicText = requireView().findViewById<TextInputLayout>(R.id.bp_manual_input_diastolic).editText?.getText()

        if (diastolicText != null) {
            if ((diastolicText.isNotEmpty()) && (!diastolicText.isBlank())) {

                bpModelToSave?.diastolic = (diastolicText.toString().toInt())

            }
        }

        // A pulse below 20 that is still present, or text that does not parse, sets the field to
        // "20", shows an error and stops the save so the user can confirm. A blank pulse is stored
        // as 0, which showData later hides.
        val pulseLayout = requireView().findViewById<TextInputLayout>(R.id.bp_manual_input_pulse)
        val pulse = pulseLayout.editText?.getText()

        if (pulse != null) {
            if ((pulse.isNotEmpty()) && (!pulse.isBlank())) {
                try {
                    val pulseInt = pulseLayout.editText?.getText().toString().toInt()
                    if (pulseInt < 20) {
                        pulseLayout.error = "Значение должно быть больше или равно 20"
                        pulseLayout.editText?.setText("20")
                        return
                    }

                } catch (e: java.lang.NumberFormatException) {
                    pulseLayout.error = "Значение должно быть больше или равно 20"
                    pulseLayout.editText?.setText("20")
                    return
                }

                bpModelToSave?.pulse = (pulse.toString().toInt())
            } else {
                bpModelToSave?.pulse = (0)
            }
        }
        val noteText = requireView().findViewById<TextInputLayout>(R.id.bp_manual_input_note).editText?.getText()

        // A blank note leaves any existing note on the model unchanged.
        if (noteText != null && noteText.isNotEmpty() && (!noteText.isBlank())) {
            bpModelToSave?.note = noteText.toString()
        }

        // A timeId of 0 marks a record never saved before; the current time becomes its id, and
        // showData then treats it as existing.
        if(bpModelToSave?.timeId == 0L ){
            bpModelToSave?.timeId = System.currentTimeMillis()
        }

        // changed is stamped on every save attempt, even if the user later cancels the dialog.
        bpModelToSave?.changed = (System.currentTimeMillis())
        showCheckTimeDlg(bpModelToSave)

    }

    /**
     * Mood is the 1-based position of the checked item in bpRadioGroup, so the third child gives
     * mood 3. Each child is a ViewGroup whose first child is the radio button. The group listener
     * and the per-button listeners both write the mood.
     */
    private fun initCheckChangedListener() {


        requireView().findViewById<RadioGroup>(R.id.bpRadioGroup).setOnCheckedChangeListener { radioGroup, checked_id ->

            val radioButton = requireView().findViewById<RadioGroup>(R.id.bpRadioGroup).findViewById<Button>(checked_id)
            bpModelToSave?.mood= (requireView().findViewById<RadioGroup>(R.id.bpRadioGroup).indexOfChild(radioButton) + 1)

        }


        // unchecking a mood button resets the mood to 0
        for (i in 0 until requireView().findViewById<RadioGroup>(R.id.bpRadioGroup).childCount) {
            val child = requireView().findViewById<RadioGroup>(R.id.bpRadioGroup).getChildAt(i) as ViewGroup
            val radioButton = child.getChildAt(0) as AppCompatRadioButton

            // Unchecking any button sets mood to 0. Checking one sets mood from its parent's
            // position, so when a new choice replaces an old one the final value is the new one,
            // as long as the uncheck fires first.
            radioButton.setOnCheckedChangeListener { compoundButton, isChecked ->
                if (!isChecked) {
                    bpModelToSave?.mood=(0)

                } else {
                    bpModelToSave?.let {
                        val radioButton = compoundButton.parent as View
                        it.mood=  (requireView().findViewById<RadioGroup>(R.id.bpRadioGroup).indexOfChild(radioButton) + 1)

                    }

                }
            }


        }


        // Sets the buttons from the model's current mood; a mood of 0 leaves all of them
        // unchecked.
        invalidateMoodViews()
    }

    /**
     * Checks only the button at index mood - 1. Setting isChecked here also fires the listeners
     * above, which write the same mood back.
     */
    private fun invalidateMoodViews() {

        for (i in 0 until requireView().findViewById<RadioGroup>(R.id.bpRadioGroup).childCount) {
            val child = requireView().findViewById<RadioGroup>(R.id.bpRadioGroup).getChildAt(i) as ViewGroup
            val radioButton = child.getChildAt(0) as AppCompatRadioButton
            radioButton.isChecked = bpModelToSave?.mood == (i + 1)
        }

    }


    /**
     * Undoes what onViewCreated set up: the subtitle and the presenter's view reference.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        (activity as AppCompatActivity).getSupportActionBar()?.setSubtitle("")
        presenter.detachView()
    }

    var rootView: View? = null

    /**
     * Non-null while the confirmation dialog is open; showCheckTimeDlg does nothing in that state,
     * so repeated taps on save open only one dialog.
     */
    internal var progressBarWithMessageDlg: ProgressBarWithMessageDlg? = null

    /**
     * The dialog holds the model and a text asking the user to wait before measuring. The callback
     * gets a Boolean: true posts the save, false only closes the dialog. In both cases the field
     * is reset so the next save can open a new dialog.
     */
    fun showCheckTimeDlg(model: BloodPressureModel?) {
        if (progressBarWithMessageDlg == null) {
            progressBarWithMessageDlg = ProgressBarWithMessageDlg()
            progressBarWithMessageDlg!!.setCancelable(false)
            progressBarWithMessageDlg!!.setCustomText(resources.getString(R.string.bp_try_after_ten_min))
            progressBarWithMessageDlg!!.setModel(model)
            progressBarWithMessageDlg!!.setCallback(object : IDialogFragment {
                override fun doButtonClick1(o: Any) {
                    if (progressBarWithMessageDlg != null) {
                        progressBarWithMessageDlg!!.dismiss()
                    }
                    progressBarWithMessageDlg = null
                    if (o as Boolean) {
                        // Saving runs later on the view's message queue. rootView holds the view for
                        // this callback.
                        rootView?.post(object : Runnable {
                            override fun run() {

                                // The record's time is stored in Prefs before the presenter save
                                // is started.
                                Prefs.BP_TIME_FOR_ADD_EDIT_MODE.set(model?.time)
                                presenter.save(model)

                                val calendar = Calendar.getInstance()
                                calendar.setTimeInMillis(model!!.time)
                                // The record's time as fractional hours, e.g. 06:30 gives 6 +
                                // 30/60 = 6.5. Below startTimeDay (7 by default) the follow-up
                                // dialog is shown; otherwise a toast confirms the save, the back
                                // stack is popped and the result is set.
                                val sum = calendar.get(Calendar.HOUR_OF_DAY) + calendar.get(Calendar.MINUTE) / 60F

                                if (sum < startTimeDay) {
                                    showRecordAddOk()
                                } else {

                                    Toast.makeText(rootView?.context, "Измерение сохранено", Toast.LENGTH_SHORT).show()
                                    activity?.getSupportFragmentManager()?.popBackStack()
                                    afterSaveEvent()

                                }

                            }
                        })
                    }
                }

                override fun doByDismissed() {
                    progressBarWithMessageDlg = null
                }

                override fun doButtonClick2() {
                }
            })

            progressBarWithMessageDlg!!.show(
                    activity?.getSupportFragmentManager(),
                    "progressBarWithMessageDlg")
        }

    }

    /**
     * Set from the START_TIME_DAY argument in onViewCreated; the 0 here applies only when the
     * fragment has no arguments.
     */
    private var startTimeDay: Float = 0.toFloat()

    /**
     * First button pops the back stack. Second button opens the help screen and sets the activity
     * result but does not close the activity. Dismissing does nothing.
     */
    fun showRecordAddOk() {
        val messsageDlgV2 = MessageDlgV2()
        messsageDlgV2.setCustomText(resources.getString(R.string.bp_try_after_record_add_ok))
        messsageDlgV2.showMore()
        messsageDlgV2.showOk()
        messsageDlgV2.setCallback(object : IDialogFragment {
            override fun doButtonClick1(o: Any) {
                activity?.getSupportFragmentManager()?.popBackStack()
            }

            override fun doButtonClick2() {
                showHelpView()
                saveResultForActivity()
            }

            override fun doByDismissed() {
            }

        })
        messsageDlgV2.show(activity?.getSupportFragmentManager(), "messageDialog")

    }

    /**
     * Replaces the fragment container and adds the change to the back stack, so back returns to
     * the previous screen.
     */
    fun showHelpView() {

        val frg = BloodPressureHelpFrg.newInstance()

        activity!!.supportFragmentManager.beginTransaction()
                .setCustomAnimations(com.example.onboarding.R.anim.slide_in_l, com.example.onboarding.R.anim.slide_out_l,
                        com.example.onboarding.R.anim.slide_in_r, com.example.onboarding.R.anim.slide_out_r)
                .replace(R.id.fragment_container, frg, "BloodPressureHelpFrg")
                .addToBackStack(null)
                .commit()


    }

    /**
     * The activity is finished only when it is an AddBPActivity; other hosts just get the result
     * set.
     */
    internal fun afterSaveEvent() {
        saveResultForActivity()
        if (activity is AddBPActivity) {
            activity?.finish()
        }
    }

    /**
     * The caller receives result code 23 with a boolean "save" extra set to true.
     */
    private fun saveResultForActivity() {
        val i = Intent()
        i.putExtra("save", true)
        activity?.setResult(23, i)
    }

}
