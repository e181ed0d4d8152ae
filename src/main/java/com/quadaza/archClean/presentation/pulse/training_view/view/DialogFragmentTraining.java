/*
 * Shows a full-screen summary of one pulse training, read from a serializable model passed in the
 * fragment arguments under "model". onCreateView inflates the layout and calls initView, which
 * binds the views and picks the button labels from the fragment tag. It then copies the model into
 * a share snapshot and fills the texts and the zone progress bar. The two buttons dismiss the
 * dialog and report to the OnDismissListener. Which extra callback runs (save or delete) depends
 * on the label initView gave the button.
 */
package com.quadaza.archClean.presentation.pulse.training_view.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

import com.quadaza.archClean.data.storage.pulse_training_contract.model.PulseTrainingContractModel;
import com.quadaza.valsarex.onetrakshare.ShareActivity;
import com.quadaza.valsarex.onetrakshare.customViews.pulse.PulseTrainingCVModel;
import com.quadaza.ui.view.TextView.CustomTextView;
import com.obletix.pulse.widgets.ProgressHorizontalWidgetPulse;
import com.talsanor.onetracklife.R;

/**
 * Must be shown with a non-null tag and with non-null arguments. initView calls getTag().equals
 * and onCreateView calls getArguments() without null checks.
 */
public class DialogFragmentTraining extends DialogFragment {


    private final static String TAG = "DialogFragmentTraining";


    /**
     * Stays null until saveForShare runs from onCreateView with a non-null model. While it is
     * null, the share icon's click does nothing.
     */
    @Nullable
    PulseTrainingCVModel shareModel;

    /**
     * Host callbacks. doByDismissed is called from onDismiss when a listener is set, and also
     * directly from each button handler. onSaveDismiss and onDeleteDismiss run only when the
     * pressed button carries the matching label.
     */
    public interface OnDismissListener {
        void doByDismissed();

        void onSaveDismiss(PulseTrainingContractModel saveModel);

        /**
         * Receives the model's getTimeID value, the same value the share snapshot uses as its
         * date.
         */
        void onDeleteDismiss(long deleteTime);
    }


    /**
     * All of these are bound in initView and stay null until it runs, so the set* helpers must run
     * after it.
     */
    CustomTextView ctvPulseOK, ctvPulseDelete, ctvDateTraining, ctvNameTraining, ctvIntervalTraining, ctvMaxPulse, ctvAvgPulse;
    CustomTextView ctvPokoiTime, ctvUmerenTime, ctvShirTime, ctvAerobicTime, ctvAnaerobicTime, ctvMaxTime;
    CustomTextView ctvPokoiPercent, ctvUmerenPercent, ctvShirPercent, ctvAerobicPercent, ctvAnaerobicPercent, ctvMaxPercent;
    View ic_share;

    /**
     * Receives six zone values, from rest to max, in setPercent.
     */
    ProgressHorizontalWidgetPulse progressWidget;

    /**
     * Set through setDismissListener. onDismiss checks it for null, but the button handlers call
     * it directly, so it must be set before either button can be pressed.
     */
    private OnDismissListener onDismissListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout's root size attributes are not applied.
        // Full-screen size comes from the window layout set in onCreateDialog instead.
        View rootView = inflater.inflate(R.layout.dialog_layout_pulse_training_no_steps, null);
        // Must come before the set* calls below, which write into the fields initView binds.
        initView(rootView);
        Log.e(TAG, "onClick: onCreateView" );
        // If no serializable is stored under "model", this is null and the views keep their layout
        // defaults with no buttons wired.
        PulseTrainingContractModel model = ((PulseTrainingContractModel) getArguments().getSerializable("model"));

        if (model != null) {
            Log.e(TAG, "onClick: pulseTrainingContractModel != null" );
            // Builds the snapshot the share icon listener, already wired in initView, sends to
            // ShareActivity.
            this.saveForShare(model);

            setTextName(model);

            setTextInterval(model);

            setPercent(model);

            // The model is captured by both click handlers so save and delete act on this exact
            // training.
            setBtnClick(model);
        }

        return rootView;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // the content
        final RelativeLayout root = new RelativeLayout(getActivity());

        final ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        root.setLayoutParams(params);

        // creating the fullscreen dialog
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);

        {
            // The background comes from another module's R class. setLayout with MATCH_PARENT on
            // both axes is what makes the dialog window fill the screen.
            dialog.getWindow().setBackgroundDrawableResource(
                    com.example.onboarding.R.color.menu_selected_item_top_border_color);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }

        return dialog;

    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Runs for every dismissal, including the one each button triggers through dismiss().
        super.onDismiss(dialogInterface);
        if (onDismissListener != null)
            onDismissListener.doByDismissed();
    }

    /**
     * Copies every field the share view needs into a new PulseTrainingCVModel, replacing any
     * earlier snapshot. The title comes from the training type's description and the date from
     * getTimeID rather than getTimeIDFull.
     */
    public void saveForShare(PulseTrainingContractModel model){
        Log.e(TAG, "onClick: saveForShare" );
        this.shareModel = new PulseTrainingCVModel();
        shareModel.setDate(model.getTimeID());
        shareModel.setMaxPulse(model.getMaxPulse());
        shareModel.setAvgPulse(model.getAvgPulse());
        shareModel.setIntervalText(model.getIntervalText());
        shareModel.setMinPulse(model.getMinPulse());
        shareModel.setTitle(model.getPulseTrainingType().getDescription());
        shareModel.setPulseRestPercent(model.getPulseRestPercent());
        shareModel.setPulseMediumPercent(model.getPulseMediumPercent());
        shareModel.setPulseFatBurningPercent(model.getPulseFatBurningPercent());
        shareModel.setPulseAerobicPercent(model.getPulseAerobicPercent());
        shareModel.setPulseAnaerobicPercent(model.getPulseAnaerobicPercent());
        shareModel.setPulseMaxPercent(model.getPulseMaxPercent());
        shareModel.setPulseRestTimeText(model.getPulseRestTimeText());
        shareModel.setPulseMediumTimeText(model.getPulseMediumTimeText());
        shareModel.setPulseFatBurningTimeText(model.getPulseFatBurningTimeText());
        shareModel.setPulseAerobicTimeText(model.getPulseAerobicTimeText());
        shareModel.setPulseAnaerobicTimeText(model.getPulseAnaerobicTimeText());
        shareModel.setPulseMaxTimeText(model.getPulseMaxTimeText());
        shareModel.setPulseRestPercentValue(model.getPulseRestPercentValue());
        shareModel.setPulseMediumPercentValue(model.getPulseMediumPercentValue());
        shareModel.setPulseFatBurningPercentValue(model.getPulseFatBurningPercentValue());
        shareModel.setPulseAerobicPercentValue(model.getPulseAerobicPercentValue());
        shareModel.setPulseAnaerobicPercentValue(model.getPulseAnaerobicPercentValue());
        shareModel.setPulseMaxPercentValue(model.getPulseMaxPercentValue());

    }

    public void setDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    /**
     * Each zone gets two values: the text getter fills the label, and the matching Value getter
     * feeds the same zone of the progress widget.
     */
    private void setPercent(PulseTrainingContractModel pulseTrainingContractModel) {
        ctvPokoiPercent.setText(pulseTrainingContractModel.getPulseRestPercent());
        progressWidget.setValuePeace(pulseTrainingContractModel.getPulseRestPercentValue());
        ctvUmerenPercent.setText(pulseTrainingContractModel.getPulseMediumPercent());
        progressWidget.setValueMild(pulseTrainingContractModel.getPulseMediumPercentValue());
        ctvShirPercent.setText(pulseTrainingContractModel.getPulseFatBurningPercent());
        progressWidget.setValueFat(pulseTrainingContractModel.getPulseFatBurningPercentValue());
        ctvAerobicPercent.setText(pulseTrainingContractModel.getPulseAerobicPercent());
        progressWidget.setValueAerobic(pulseTrainingContractModel.getPulseAerobicPercentValue());
        ctvAnaerobicPercent.setText(pulseTrainingContractModel.getPulseAnaerobicPercent());
        progressWidget.setValueAnaerobic(pulseTrainingContractModel.getPulseAnaerobicPercentValue());
        ctvMaxPercent.setText(pulseTrainingContractModel.getPulseMaxPercent());
        progressWidget.setValueMax(pulseTrainingContractModel.getPulseMaxPercentValue());
    }

    /**
     * Sets the time spent in each of the six zones, in the same rest-to-max order as setPercent.
     */
    private void setTextInterval(PulseTrainingContractModel pulseTrainingContractModel) {
        ctvPokoiTime.setText(pulseTrainingContractModel.getPulseRestTimeText());
        ctvUmerenTime.setText(pulseTrainingContractModel.getPulseMediumTimeText());
        ctvShirTime.setText(pulseTrainingContractModel.getPulseFatBurningTimeText());
        ctvAerobicTime.setText(pulseTrainingContractModel.getPulseAerobicTimeText());
        ctvAnaerobicTime.setText(pulseTrainingContractModel.getPulseAnaerobicTimeText());
        ctvMaxTime.setText(pulseTrainingContractModel.getPulseMaxTimeText());
    }

    /**
     * The date shown here uses getTimeIDFull. String.valueOf turns a null description into the
     * text "null" rather than failing.
     */
    private void setTextName(PulseTrainingContractModel pulseTrainingContractModel) {
        ctvDateTraining.setText(pulseTrainingContractModel.getTimeIDFull());
        ctvNameTraining.setText(String.valueOf(pulseTrainingContractModel.getPulseTrainingType().getDescription()));
        ctvIntervalTraining.setText(pulseTrainingContractModel.getIntervalText());
        // The number is concatenated with a unit suffix, so a max pulse of 150 shows as 150
        // followed by that suffix.
        ctvMaxPulse.setText(pulseTrainingContractModel.getMaxPulse() + " уд./мин");
        ctvAvgPulse.setText(pulseTrainingContractModel.getAvgPulse() + " уд./мин");
    }


    private void setBtnClick(final PulseTrainingContractModel pulseTrainingContractModel) {
        ctvPulseOK.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Dismissing first fires onDismiss, then doByDismissed is called again here. The
                // save callback runs only in training mode, where initView set this exact label.
                // The padded OK label of the other mode skips it.
                DialogFragmentTraining.this.dismiss();
                onDismissListener.doByDismissed();
                if (ctvPulseOK.getText().equals("СОХРАНИТЬ")) {
                    onDismissListener.onSaveDismiss(pulseTrainingContractModel);
                }
            }
        });


        ctvPulseDelete.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Also pops the fragment back stack after dismissing. The delete callback runs
                // only outside training mode. In training mode this button carries the cancel
                // label and only dismisses.
                DialogFragmentTraining.this.dismiss();
                onDismissListener.doByDismissed();
                DialogFragmentTraining.this.getFragmentManager().popBackStack();
                if (ctvPulseDelete.getText().equals("УДАЛИТЬ"))
                    onDismissListener.onDeleteDismiss(pulseTrainingContractModel.getTimeID());
            }
        });
    }

    private void initView(View rootView) {
        ctvPulseOK = (CustomTextView) rootView.findViewById(R.id.ctvPulseOK);
        ic_share = rootView.findViewById(R.id.ic_share);
        ctvPulseDelete = (CustomTextView) rootView.findViewById(R.id.ctvPulseDelete);

        // The snapshot is read at click time, not at bind time, so it sees the model saveForShare
        // stores later in onCreateView.
        ic_share.setOnClickListener(view -> {
            Log.e(TAG, "onClick: shareModel == null "+(shareModel==null));
            if (shareModel!=null) {
                Log.e(TAG, "onClick: shareModel == null "+shareModel.toString());
                ShareActivity.Companion.activityStart(this.getActivity(), shareModel);
            }
        });

        // The tag chooses the mode. "training" shows save and cancel with no share icon. Any other
        // tag shows OK, delete and the share icon.
        if (getTag().equals("training")) {

            ctvPulseOK.setText("СОХРАНИТЬ");
            ctvPulseDelete.setText("ОТМЕНА");
            ic_share.setVisibility(View.GONE);

        } else {
            ctvPulseOK.setText("        OK        ");
            ctvPulseDelete.setText("УДАЛИТЬ");
            ic_share.setVisibility(View.VISIBLE);
        }


        ctvDateTraining = (CustomTextView) rootView.findViewById(R.id.ctvDateTraining);//date
        ctvNameTraining = (CustomTextView) rootView.findViewById(R.id.ctvNameTraining);//имя тренировки
        ctvIntervalTraining = (CustomTextView) rootView.findViewById(R.id.ctvIntervalTraining);
        ctvMaxPulse = (CustomTextView) rootView.findViewById(R.id.ctvMaxPulse);
        ctvAvgPulse = (CustomTextView) rootView.findViewById(R.id.ctvAvgPulse);
        ctvPokoiTime = (CustomTextView) rootView.findViewById(R.id.ctvPeaceTime);
        ctvUmerenTime = (CustomTextView) rootView.findViewById(R.id.ctvMildTime);
        ctvShirTime = (CustomTextView) rootView.findViewById(R.id.ctvFatTime);
        ctvAerobicTime = (CustomTextView) rootView.findViewById(R.id.ctvAerobicTime);
        ctvAnaerobicTime = (CustomTextView) rootView.findViewById(R.id.ctvAnaerobicTime);
        ctvMaxTime = (CustomTextView) rootView.findViewById(R.id.ctvMaxTime);
        ctvPokoiPercent = (CustomTextView) rootView.findViewById(R.id.ctvPeacePercent);
        ctvUmerenPercent = (CustomTextView) rootView.findViewById(R.id.ctvMildPercent);
        ctvShirPercent = (CustomTextView) rootView.findViewById(R.id.ctvFatPercent);
        ctvAerobicPercent = (CustomTextView) rootView.findViewById(R.id.ctvAerobicPercent);
        ctvAnaerobicPercent = (CustomTextView) rootView.findViewById(R.id.ctvAnaerobicPercent);
        ctvMaxPercent = (CustomTextView) rootView.findViewById(R.id.ctvMaxPercent);

        // The progress widget's id comes from another module's R class, unlike the other views.
        progressWidget = (ProgressHorizontalWidgetPulse) rootView.findViewById(com.valsarex.competitions.R.id.progressHorizontalWidgetPulse);


    }
}
