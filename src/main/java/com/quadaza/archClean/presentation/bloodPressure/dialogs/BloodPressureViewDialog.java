/*
 * Shows one stored blood pressure reading, with options to edit, delete or share it. newInstance
 * stores the reading and its list position in the arguments, and onCreate reads them back.
 * onAttach keeps the host activity as the Listener. onViewCreated attaches a
 * BloodPressureViewDialogPresenter, binds the views, and calls setData, which fills them and
 * builds the share model. Edit and delete clicks go through the presenter, which calls back
 * through IBloodPressureViewDialogView. Delete reports the position to the Listener and then
 * dismisses, and edit replaces fragment_container with BPManualInputFrg.
 */
package com.quadaza.archClean.presentation.bloodPressure.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quadaza.application.ValsaRexLifeUtils;
import com.quadaza.archClean.presentation.bloodPressure.BPManualInputFrg;
import com.quadaza.archClean.presentation.bloodPressure.BloodPressureUtils;
import com.quadaza.domainLayer.bloodPressure.models.BloodPressureModel;
import com.quadaza.valsarex.onetrakshare.ShareActivity;
import com.quadaza.valsarex.onetrakshare.customViews.blood_pressure.BloodPressureDetailedCVModel;
import com.quadaza.ui.view.BloodPressureLineView;
import com.quadaza.ui.view.TextView.CustomTextView;
import com.obletix.text_font.CustomTypeface;
import com.talsanor.onetracklife.R;
import com.test.i_larin.onetrakcore.data.prefs.Prefs;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class BloodPressureViewDialog extends DialogFragment implements IBloodPressureViewDialogView, View.OnClickListener {

    private static final String TAG = "BloodPressureViewDialog";

    private ImageView imageView1;
    private ImageView imageView2;
    private ImageView imageView3;
    private ImageView imageView4;
    private ImageView imageView5;

    /**
     * This stays null until setData builds it, and the share click does nothing while it is null.
     */
    @Nullable
    BloodPressureDetailedCVModel bloodPressureDetailedCVModel;

    private LinearLayout moodContainer;
    private LinearLayout noteContainer;

    private CustomTextView systolic;
    private CustomTextView diastolic;
    private CustomTextView  pulse;
    private CustomTextView systolicNorm;
    private CustomTextView  diastolicNorm;
    private CustomTextView  timeDate;
    private CustomTextView  noteText;

    private BloodPressureLineView lineView;
    private BloodPressureModel model;
    private int position;
    private BloodPressureViewDialogPresenter presenter;

    public interface Listener{
        void onItemDeleted(int pos);
    }

    /**
     * The field is static, so all instances share it. onDetach clears it only while it still
     * points at this fragment's activity.
     */
    private static Listener listener;

    /**
     * The reading and its position travel as fragment arguments, which onCreate reads. The dialog
     * therefore has to be created through this method.
     */
    public static BloodPressureViewDialog newInstance(BloodPressureModel model, int position){
        BloodPressureViewDialog f = new BloodPressureViewDialog();

        Bundle bundle = new Bundle();
        bundle.putParcelable("model", model);
        bundle.putInt("position", position);

        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onAttach(Activity act){
        super.onAttach(act);

        try{
            // A host that does not implement Listener fails at attach time, with a message that
            // names the interface.
            listener = (Listener) act;
        }catch (ClassCastException e){
            throw new ClassCastException(act.toString() + " must implement " + TAG + ".Listener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The shared reference is cleared only if it still belongs to this activity, so a
        // reference stored by another attach is kept.
        if (listener == getActivity()) {
            listener = null;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments() is set only by newInstance, and this line depends on it.
        model = getArguments().getParcelable("model");
        position = getArguments().getInt("position");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_blood_pressure_view, container);



        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The presenter survives view recreation on the same fragment. It is attached again with
        // each new view and detached in onDestroyView.
        if(presenter == null){
            presenter = new BloodPressureViewDialogPresenter();
        }
        presenter.attachView(this);

        initViews(view);

        setData();

    }

    @Override
    public void onStart() {
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After detaching, the presenter drops callbacks such as a late delete result instead of
        // reaching a destroyed view.
        presenter.detachView();
    }

    @Override
    public void notifyAdapterAndDismiss() {
        // Reports the position given to newInstance so the host can update its list.
        listener.onItemDeleted(position);
        dismiss();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.example.onboarding.R.id.bpNegativeButton) {
            dismiss();

        } else if (id == com.example.onboarding.R.id.bpPositiveButton) {
            // The presenter calls back into showEditFragment synchronously, so the transaction is
            // committed before this dismiss.
            presenter.showEditFragment();
            dismiss();

        } else if (id == R.id.blood_pressure_button_delete) {
            // The dialog is not dismissed here; closing waits for the presenter's success
            // callback.
            presenter.deleteItem(model);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Uses DialogFragment's default dialog and only removes the title.
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        return dialog;
    }

    @Override
    public void showEditFragment() {
        // The activity has to be a FragmentActivity whose layout has fragment_container.
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(
                com.example.onboarding.R.anim.slide_in_l, com.example.onboarding.R.anim.slide_out_l,
                com.example.onboarding.R.anim.slide_in_r, com.example.onboarding.R.anim.slide_out_r);

        BPManualInputFrg fragment = BPManualInputFrg.Companion.newInstance(model, 0L);

        // Adding to the back stack lets Back return from the edit screen.
        transaction.addToBackStack(null)
                .replace(R.id.fragment_container, fragment, "BPManualInputFrg")
                .commit();
        // Stores the reading's time in the BP_TIME_FOR_ADD_EDIT_MODE preference after the
        // transaction is committed.
        Prefs.BP_TIME_FOR_ADD_EDIT_MODE.set(Long.valueOf(model.getTime()));
    }

    private void initViews(View view){
        imageView1 = (ImageView)view.findViewById(R.id.bpFeeling1);

        // Sharing opens ShareActivity with the model that setData built.
        view.findViewById(R.id.ic_share).setOnClickListener(v -> {
            if (bloodPressureDetailedCVModel != null) {
                ShareActivity.Companion.activityStart(getActivity(), bloodPressureDetailedCVModel);
            }
        });
        imageView2 = (ImageView)view.findViewById(R.id.bpFeeling2);
        imageView3 = (ImageView)view.findViewById(R.id.bpFeeling3);
        imageView4 = (ImageView)view.findViewById(R.id.bpFeeling4);
        imageView5 = (ImageView)view.findViewById(R.id.bpFeeling5);

        moodContainer = (LinearLayout)view.findViewById(R.id.bpMoodContainer);
        noteContainer = (LinearLayout)view.findViewById(R.id.bpNoteContainer);

        systolic = (CustomTextView) view.findViewById(R.id.bpSystolicBigTv);
        diastolic = (CustomTextView) view.findViewById(R.id.bpDiastolicBigTv);
        pulse = (CustomTextView) view.findViewById(R.id.bpPulseBigTv);

        systolicNorm = (CustomTextView)view.findViewById(R.id.bpSystolicNorm);
        diastolicNorm = (CustomTextView)view.findViewById(R.id.bpDiastolicNorm);

        timeDate = (CustomTextView)view.findViewById(R.id.bpTimeDateCustomTextView);
        noteText = (CustomTextView) view.findViewById(R.id.bpNoteTextView);

        // The line view's id comes from a different module's R class.
        lineView = (BloodPressureLineView)view.findViewById(com.valsarex.competitions.R.id.bpLineView);

        Button btnCloseNoSubmit = (Button)view.findViewById(com.example.onboarding.R.id.bpNegativeButton);
        Button btnCloseSubmit = (Button)view.findViewById(com.example.onboarding.R.id.bpPositiveButton);
        Button btnDelete = (Button) view.findViewById(R.id.blood_pressure_button_delete);

        btnCloseNoSubmit.setOnClickListener(this);
        btnCloseSubmit.setOnClickListener(this);
        btnDelete.setOnClickListener(this);

    }


    private void setData(){

        // If the model is null, both pressure values show as 0.
        String sysValue = Integer.toString(model != null? model.getSystolic() : 0);
        systolic.setText(sysValue);

        String diaValue = Integer.toString(model != null? model.getDiastolic() : 0);
        diastolic.setText(diaValue);

        // Each value gets one level, and that level drives both its colour and its label.
        int sysType = BloodPressureUtils.getSysLevel(model);
        int diaType = BloodPressureUtils.getDiaLevel(model);

        int colorIdSys = BloodPressureUtils.getColorIdForBPLevel(sysType);
        int colorIdDia = BloodPressureUtils.getColorIdForBPLevel(diaType);

        int colorSys = getResources().getColor(colorIdSys);
        int colorDia = getResources().getColor(colorIdDia);

        systolic.setTextColor(colorSys);
        diastolic.setTextColor(colorDia);

        String sysNorm = BloodPressureUtils.getBpLevelTypeName(sysType);
        String diaNorm = BloodPressureUtils.getBpLevelTypeName(diaType);

        this.systolicNorm.setText(sysNorm);
        this.diastolicNorm.setText(diaNorm);

        // For any level other than 1, the label gets the regular typeface and the value's colour.
        // Level 1 gets the light typeface and keeps its default colour.
        if(sysType != 1) {
            systolicNorm.setupNewTypefaceIndex(CustomTypeface.robotoRegular);
            systolicNorm.setTextColor(colorSys);
        }
        else{
            systolicNorm.setupNewTypefaceIndex(CustomTypeface.robotoLight);
        }

        if(diaType != 1) {
            this.diastolicNorm.setupNewTypefaceIndex(CustomTypeface.robotoRegular);
            this.diastolicNorm.setTextColor(colorDia);
        }
        else{
            this.diastolicNorm.setupNewTypefaceIndex(CustomTypeface.robotoLight);
        }

        // This stays null when there is no positive pulse. In that case the share model receives
        // null and the screen shows a gray "--".
        String pulseValue = null;
        if((model != null)&&(model.getPulse() > 0)){
            pulse.setText("" + model.getPulse());
            pulseValue = "" + model.getPulse();
        }
        else{
            pulse.setTextColor(getResources().getColor(com.example.onboarding.R.color.gray2));
            pulse.setText("--");
        }

        // Every period is removed from the formatted text, such as one after an abbreviated month
        // name.
        SimpleDateFormat format = new SimpleDateFormat("d MMM yyyy, HH:mm", Locale.getDefault());
        String res;
        // The manual flag picks which string template wraps the formatted time.
        if(model.isManually()){
            res = getString(com.example.onboarding.R.string.blood_pressure_dialog_date_time_manually, format.format(model.getTime()).replace(".", ""));
        }
        else{
            res = getString(com.example.onboarding.R.string.blood_pressure_dialog_date_time_auto, format.format(model.getTime()).replace(".", ""));
        }
        this.timeDate.setText(res);

        // The line view is positioned from the systolic value only.
        lineView.setPressure(model.getSystolic());

        // A mood of 0 hides the mood row; any other value goes to setImage.
        if(model.getMood() != 0){
            moodContainer.setVisibility(View.VISIBLE);
            setImage(model.getMood());
        }
        else{
            moodContainer.setVisibility(View.GONE);
        }

        // A null note and an empty note both hide the note row.
        if((model.getNote() != null)) {

            if(model.getNote().length() != 0) {
                noteContainer.setVisibility(View.VISIBLE);
                noteText.setText(model.getNote());
            }
            else{
                noteContainer.setVisibility(View.GONE);
            }
        }
        else{
            noteContainer.setVisibility(View.GONE);
        }

        // The share model reuses the same labels shown on screen, plus the pulse string, or null
        // if there is no pulse.
        bloodPressureDetailedCVModel =
                new BloodPressureDetailedCVModel(
                        model.getTime(),
                        model.getSystolic(),
                        sysNorm,
                        model.getDiastolic(),
                        diaNorm,
                        pulseValue
                );
    }

    /**
     * The mood has to be between 1 and 5. For example, mood 3 loads "feeling_3_view_48.png" into
     * imageView3, and the other four views keep their layout images.
     */
    private void setImage(int mood){
        ImageView[] ivArray = {this.imageView1, this.imageView2, this.imageView3, this.imageView4, this.imageView5};
        int id  =  ValsaRexLifeUtils.getImage(getActivity(), "feeling_" + mood + "_view_48.png");
        ivArray[mood -1].setImageResource(id);
    }
}
