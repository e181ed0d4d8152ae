/*
 * Displays one automatic blood pressure reading, passed in as a parcelable model, and lets the
 * user set a mood and a note before saving or cancelling. onCreate unpacks the model, onCreateView
 * builds and fills the views, and onViewCreated attaches a presenter that routes the note request
 * back to this view and performs the save. Mood, note and change time are written straight into
 * the shared model, so save stores whatever the controls hold at that moment. Outcomes reach the
 * host only through the BloodPressureAutoResultFrgEvents listener; when it is unset, cancel does
 * nothing and save stores the record without telling the host.
 */
package com.quadaza.archClean.presentation.bloodPressure.auto_result;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.quadaza.archClean.presentation.bloodPressure.BloodPressureUtils;
import com.quadaza.domainLayer.bloodPressure.models.BloodPressureModel;
import com.quadaza.models.User;
import com.quadaza.valsarex.onetrakshare.ShareActivity;
import com.quadaza.valsarex.onetrakshare.customViews.blood_pressure.BloodPressureDetailedCVModel;
import com.quadaza.ui.dialog.MessageDlgV2;
import com.quadaza.ui.view.BloodPressureLineView;
import com.quadaza.ui.view.TextView.CustomTextView;
import com.obletix.dialog.IDialogFragment;
import com.obletix.mood.TogglableRadioButton;
import com.obletix.node.BloodPressureNoteDialog;
import com.obletix.text_font.CustomTypeface;
import com.talsanor.onetracklife.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class BloodPressureAutoResultDialog extends DialogFragment implements IBloodPressureAutoResultView, View.OnClickListener, IDialogFragment{
    public static final String FRAGMENT_TAG = "BloodPressureAutoResultDialog";
    /**
     * Reading that is shown and edited in place; mood, note and change time are set on this object
     * before it is saved.
     */
    private BloodPressureModel model;

    private CustomTextView systolic;
    private CustomTextView diastolic;
    private CustomTextView pulse;
    private CustomTextView systolicNorm;
    private CustomTextView diastolicNorm;
    private CustomTextView timeDate;
    private BloodPressureLineView lineView;
    private CustomTextView noteText;
    private RadioGroup radioGroup;
    private FrameLayout setNote;

    private BloodPressureAutoResultPresenter presenter;

    /**
     * Host callbacks: saveAction after a normal save or the first button of the earlier-day
     * notice, saveActionWithHelp for that notice's second button, and cancelAction for the
     * negative button.
     */
    public interface BloodPressureAutoResultFrgEvents {
        void saveAction();
        void saveActionWithHelp();
        void cancelAction();
    }
    private BloodPressureAutoResultFrgEvents bloodPressureAutoResultFrgEvents;

    /**
     * Use this factory so the model travels in the arguments bundle under the key "model", which
     * survives fragment re-creation and is read back in onCreate.
     */
    public static BloodPressureAutoResultDialog newInstance(BloodPressureModel model) {
        BloodPressureAutoResultDialog f = new BloodPressureAutoResultDialog();
        Bundle args = new Bundle();
        args.putParcelable("model", model);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Automatic readings are flagged as not manual and as active before anything is shown or
        // saved.
        model = getArguments().getParcelable("model");
        if (model != null) {
            model.setIsManually(false);
            model.setIsActive(true);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_blood_pressure_auto_result, container, false);

        initViews(view);
        setData();
        // Must run before the dialog receives its content view, which DialogFragment sets only
        // after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A presenter kept in the field is reused when the view is recreated; attachView only
        // renews its link to this view.
        if (presenter == null) {
            presenter = new BloodPressureAutoResultPresenter();
        }
        presenter.attachView(this);
    }

    @Override
    public void onStart() {
        // Stretches the dialog window to full screen width, with its height fitting the content.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        super.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // After detaching, presenter calls that target the view are dropped by its isViewAttached
        // check.
        presenter.detachView();
    }

    @Override
    public void backToMainFrg() {
        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry on the activity's back stack,
        // synchronously.
        getActivity().getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    @Override
    public void doButtonClick1(Object value) {
        // Called by the note dialog through setCallback; its value is the entered note text, which
        // is stored on the model and shown in the note line.
        String note = (String) value;
        model.setNote(note);
        updateNoteViewState();
    }

    /**
     * The note dialog's second button and its dismissal leave the note as it was.
     */
    @Override
    public void doButtonClick2() {

    }

    @Override
    public void doByDismissed() {

    }

    @Override
    public void showBloodPressureNoteDialog() {
        // The current note pre-fills the dialog; the edited text comes back through doButtonClick1
        // on this fragment.
        BloodPressureNoteDialog noteDialog = BloodPressureNoteDialog.newInstance(model.getNote());
        noteDialog.setTargetFragment(this, 300);
        noteDialog.setCallback(this);
        noteDialog.show(getActivity().getSupportFragmentManager(), "dialog");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Goes through the presenter, which calls back showBloodPressureNoteDialog only while
            // this view is attached.
            case R.id.bpSetNote:
                presenter.showBloodPressureNoteDialog();
                break;
            case R.id.bpNegativeButton:
                if (bloodPressureAutoResultFrgEvents != null) {
                    bloodPressureAutoResultFrgEvents.cancelAction();
                }
                break;
            case R.id.bpPositiveButton:
                // The modification time is stamped before the model reaches the use case, so the
                // saved record carries it.
                model.setChanged(System.currentTimeMillis());

                presenter.save(model);

                // A reading whose time of day falls before the user's start of day first shows a
                // notice whose buttons then tell the host; any other reading tells the host at
                // once.
                if (isPreviousUserDay(model.getTime())) {
                    showRecordAddOk();
                } else {
                    if (bloodPressureAutoResultFrgEvents != null) {
                        bloodPressureAutoResultFrgEvents.saveAction();
                    }
                }
                break;
        }
    }

    public void setBloodPressureAutoResultFrgEvents (BloodPressureAutoResultFrgEvents bloodPressureAutoResultFrgEvents) {
        this.bloodPressureAutoResultFrgEvents = bloodPressureAutoResultFrgEvents;
    }

    private void initCheckChangedListener() {
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                TogglableRadioButton radioButton = radioGroup.findViewById(checkedId);
                int moodIndex = radioGroup.indexOfChild(radioButton);
                model.setMood(moodIndex + 1);
            }
        });

        // Each child of the group is a container whose first child is the radio button, so each
        // button gets its own listener. The container's position gives the mood, 1-based, and
        // unchecking resets it to 0; checking the button in the third container sets mood 3.
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            ViewGroup viewGroup = (ViewGroup) radioGroup.getChildAt(i);
            AppCompatRadioButton radioButton = (AppCompatRadioButton) viewGroup.getChildAt(0);
            radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (!isChecked) {
                        model.setMood(0);
                    } else {
                        int moodIndex = radioGroup.indexOfChild((View) buttonView.getParent());
                        model.setMood(moodIndex + 1);
                    }
                }
            });
        }
    }

    /**
     * Snapshot of the reading for sharing, built at the end of setData; the share click does
     * nothing while it is still null.
     */
    BloodPressureDetailedCVModel bloodPressureDetailedCVModel;
    /**
     * Looks up and wires the views; it must run before setData, which writes into these fields.
     */
    private void initViews(View view) {
        systolic = view.findViewById(R.id.bpSystolicBigTv);
        diastolic = view.findViewById(R.id.bpDiastolicBigTv);
        Log.d(FRAGMENT_TAG, "initViews: " + String.valueOf(diastolic.getHeight()));
        pulse = view.findViewById(R.id.bpPulseBigTv);
        systolicNorm = view.findViewById(R.id.bpSystolicNorm);
        diastolicNorm = view.findViewById(R.id.bpDiastolicNorm);
        timeDate = view.findViewById(R.id.bpTimeDateCustomTextView);
        lineView = view.findViewById(R.id.bpLineView);
        noteText = view.findViewById(R.id.bpNoteTextView);
        radioGroup = view.findViewById(R.id.bpRadioGroup);
        setNote = view.findViewById(R.id.bpSetNote);

        Button negButton = view.findViewById(R.id.bpNegativeButton);
        Button posButton = view.findViewById(R.id.bpPositiveButton);
        negButton.setOnClickListener(this);
        posButton.setOnClickListener(this);
        setNote.setOnClickListener(this);

        note_txt = view.findViewById(R.id.note_txt);

        view.findViewById(R.id.btn_share_bpr).setVisibility(View.GONE);
        view.findViewById(R.id.btn_share_bpr).setOnClickListener(v -> {
            if (bloodPressureDetailedCVModel != null) {
                ShareActivity.Companion.activityStart(getActivity(), bloodPressureDetailedCVModel);
            }
        });

        // Shows or hides the note line for a note already present on the model.
        updateNoteViewState();
        initCheckChangedListener();
    }
    /**
     * Shows the note text; it is hidden whenever the note is null or empty.
     */
    private TextView note_txt;

    /**
     * Fills the readout from the model: each value's level index picks both its color and its
     * label text.
     */
    private void setData() {
        systolic.setText(Integer.toString(model != null? model.getSystolic():0));
        diastolic.setText(Integer.toString(model != null? model.getDiastolic():0));
        int systolicIndex = BloodPressureUtils.getSysLevel(model);
        int diastolicIndex = BloodPressureUtils.getDiaLevel(model);

        int systolicColor;
        int diastolicColor;
        systolicColor = getResources().getColor(BloodPressureUtils.getColorIdForBPLevel(systolicIndex));
        diastolicColor = getResources().getColor(BloodPressureUtils.getColorIdForBPLevel(diastolicIndex));

        systolic.setTextColor(systolicColor);
        diastolic.setTextColor(diastolicColor);
        String sysLevelType = BloodPressureUtils.getBpLevelTypeName(systolicIndex);
        String diaLevelType = BloodPressureUtils.getBpLevelTypeName(diastolicIndex);

        systolicNorm.setText(sysLevelType);
        diastolicNorm.setText(diaLevelType);

        // Level index 1 keeps the label's default color in a light typeface; any other level uses
        // the regular typeface in the level's color. The large numbers are colored for every
        // level.
        if (systolicIndex != 1) {
            systolicNorm.setupNewTypefaceIndex(CustomTypeface.robotoRegular);
            systolicNorm.setTextColor(systolicColor);
        } else {
            systolicNorm.setupNewTypefaceIndex(CustomTypeface.robotoLight);
        }
        if (diastolicIndex != 1) {
            diastolicNorm.setupNewTypefaceIndex(CustomTypeface.robotoRegular);
            diastolicNorm.setTextColor(diastolicColor);
        } else {
            diastolicNorm.setupNewTypefaceIndex(CustomTypeface.robotoLight);
        }

        // Stays null when there is no pulse, so the share snapshot carries no pulse; a pulse of 0
        // or less shows "--" in gray.
        String sharePulse = null;
        if (model != null && model.getPulse() > 0) {
            pulse.setText(model.getPulse() + "");
            sharePulse = model.getPulse() + "";
        } else {
            pulse.setTextColor(getResources().getColor(R.color.gray2));
            pulse.setText("--");
        }

        // Periods are removed from the formatted date, such as those some locales put after
        // abbreviated month names.
        SimpleDateFormat sdf = new SimpleDateFormat("d MMM yyyy, HH:mm", Locale.getDefault());
        timeDate.setText(sdf.format(model.getTime()).replace(".",""));

        // The line view is positioned by the systolic value alone.
        lineView.setPressure(model.getSystolic());

        // Mood is 1-based with 0 meaning none, so mood 2 checks the button in the group's second
        // container (index 1); checking it also fires the listener set in
        // initCheckChangedListener, which writes the same mood back.
        if (model.getMood()!=0){
            ViewGroup viewGroup = (ViewGroup) radioGroup.getChildAt(model.getMood() - 1);
            AppCompatRadioButton radioButton = (AppCompatRadioButton) viewGroup.getChildAt(0);
            radioButton.setChecked(true);
        }

        bloodPressureDetailedCVModel = new BloodPressureDetailedCVModel(model.getTime(),
                                                                            model.getSystolic(),
                                                                            sysLevelType,
                                                                            model.getDiastolic(),
                                                                            diaLevelType,
                                                                            sharePulse);
    }

    /**
     * Called during view setup and whenever the note dialog returns a note.
     */
    private void updateNoteViewState() {
        if (model.getNote() != null && model.getNote().length() > 0) {
            note_txt.setVisibility(View.VISIBLE);
            note_txt.setText(model.getNote());
        } else {
            note_txt.setVisibility(View.GONE);
        }
    }

    // True if the time of day falls before the user's configured start of day
    private boolean isPreviousUserDay(long timeOfDay) {
        // Only the hour and minute count, in the default time zone; the date is ignored. For
        // example, a reading at 03:30 gives 3*60+30 = 210 minutes, which counts as the previous
        // day when the start of day is 240 (04:00).
        Calendar calendar = Calendar.getInstance();

        calendar.setTimeInMillis(timeOfDay);
        int minOfDay = calendar.get(Calendar.HOUR_OF_DAY)*60+
                calendar.get(Calendar.MINUTE);

        int startOfDayInMin = User.getStartDayInMinWithDefVal();

        return minOfDay<startOfDayInMin;
    }

    /**
     * Notice shown after saving an earlier-day reading; its first callback forwards to saveAction,
     * its second to saveActionWithHelp, and dismissal tells nobody.
     */
    private void showRecordAddOk() {
        MessageDlgV2 messageDialog = new MessageDlgV2();
        messageDialog.setCustomText(getResources().getString(R.string.bp_try_after_record_add_ok));
        messageDialog.showMore();
        messageDialog.showOk();

        messageDialog.setCallback(new IDialogFragment() {
            @Override
            public void doButtonClick1(Object value) {
                if (bloodPressureAutoResultFrgEvents != null) {
                    bloodPressureAutoResultFrgEvents.saveAction();
                }
            }

            @Override
            public void doButtonClick2() {
                if (bloodPressureAutoResultFrgEvents != null) {
                    bloodPressureAutoResultFrgEvents.saveActionWithHelp();
                }
            }

            @Override
            public void doByDismissed() {

            }
        });

        // Skipped when the fragment no longer has an activity; the record is already saved by this
        // point, but the host is not told.
        if (getActivity() != null) {
            messageDialog.show(getActivity().getSupportFragmentManager(), "messageDialog");
        }
    }
}
