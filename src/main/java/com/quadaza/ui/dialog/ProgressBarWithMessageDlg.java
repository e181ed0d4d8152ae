/*
 * Shows a progress dialog while checking whether any other blood pressure reading lies within ten
 * minutes of the given model's time, and reports the outcome through the base callback's
 * doButtonClick1. onStart runs the query, and its result returns on the UI thread. onResume stamps
 * delayedTime, so results and the cancel click are held back until one second after resume.
 * onDestroyView clears isActive, so results that arrive after the view is gone are dropped.
 * setModel and setCustomText must be called before the dialog is created, because onStart and
 * onCreateDialog read their values.
 */
package com.quadaza.ui.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.onboarding.R;
import com.quadaza.domainLayer.bloodPressure.GetBloodPressureBetweenUC;
import com.quadaza.domainLayer.bloodPressure.models.BloodPressureModel;
import com.obletix.dialog.BaseDialogFragment;

import java.util.Iterator;
import java.util.List;

/**
 * Dialog for showing some process and message
 */
public class ProgressBarWithMessageDlg extends BaseDialogFragment {

    View content;
    BloodPressureModel model;
    /**
     * Guards the query callbacks. It is set true when the view is created and false in
     * onDestroyView.
     */
    boolean isActive = true;
    /**
     * -1 means no string resource is set, and then text is shown instead.
     */
    int msgId = -1;
    String text = null;
    /**
     * Holds the time of the last resume and is the reference point for getDelayedTime. It starts
     * at construction time in case onResume has not yet run.
     */
    private long delayedTime = System.currentTimeMillis();

    public ProgressBarWithMessageDlg() {
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
       isActive=true;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Without a model there is nothing to collide with, so adding is allowed straight away,
        // still after the remaining delay.
        if (model == null) {
            sendCanAddResult(true);
            return;
        }

        // 600000 ms is 10 minutes, so for a model at time T the query covers T-599999 through
        // T+599999.
        long dMS = 600000L;
        // exclusive bounds of a 10-minute range around the model time
        long startTime = model.getTime() - dMS+ 1;
        long endTime = model.getTime() + dMS - 1;
        GetBloodPressureBetweenUC command = new GetBloodPressureBetweenUC(startTime, endTime, new GetBloodPressureBetweenUC.Callback() {
            @Override
            public void onFailure() {
                if(isActive){
                    sendCanAddResult(true);
                }
            }

            @Override
            public void onSuccess(List<BloodPressureModel> data) {
                if (data != null) {
                    for (Iterator<BloodPressureModel> iter = data.listIterator(); iter.hasNext(); ) {
                        BloodPressureModel a = iter.next();
                        // Drops the model's own stored entry, matched by time id, so that it does
                        // not count as a conflict with itself.
                        if (a.getTimeId() == model.getTimeId()) {
                            iter.remove();
                        }
                    }
                }
                // Adding is allowed only when no other reading remains in the window. A null list
                // counts as empty.
                boolean canAdd = data == null || data.size() == 0;
                if(isActive){
                    sendCanAddResult(canAdd);
                }
            }
        });
        command.runAndReturnOnUi();
    }

    @Override
    public void onResume() {
        super.onResume();
        delayedTime = System.currentTimeMillis();
    }

    @Override
    public void onDestroyView() {
        isActive = false;
        super.onDestroyView();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.NewDialog);
        dialog.setContentView(com.talsanor.onetracklife.R.layout.progress_bar_messs_dlg);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // A string resource set by setCustomText(int) takes precedence over plain text.
        if (msgId != -1) {
            ((TextView) dialog.findViewById(android.R.id.text1)).setText(msgId);
        } else {
            ((TextView) dialog.findViewById(android.R.id.text1)).setText(text);

        }
        dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel reports false, and it also waits out the remainder of the one-second
                // minimum display time.
                content.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getCallback().doButtonClick1(false);
                    }
                }, getDelayedTime());
            }
        });
        ProgressBar b = (ProgressBar) dialog.findViewById(com.valsarex.competitions.R.id.progressBar);
        if (b.getIndeterminateDrawable() != null) {
            b.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.gold3), PorterDuff.Mode.SRC_IN);
        }
        // content is looked up here, before onStart runs, so the posts in sendCanAddResult and the
        // cancel handler have a view to post to.
        content = dialog.findViewById(com.quadaza.rxble.R.id.content);

        return dialog;
    }

    public void setCustomText(String text) {
        this.msgId = -1;
        this.text = text;
    }

    public void setCustomText(int msgId) {
        this.msgId = msgId;
    }

    public void setModel(BloodPressureModel model) {
        this.model = model;
    }

    /**
     * Returns the part of one second since the last resume that has not yet passed. For example,
     * 300 ms after resume it returns 700. Any time past 1000 ms gives 0.
     */
    private long getDelayedTime() {
        long delayed = System.currentTimeMillis() - delayedTime;
        if (delayed > 1000) {
            return 0;
        }
        return 1000 - delayed;
    }

    private void sendCanAddResult(boolean canAdd) {

        // When adding is allowed, the callback receives true after the delay. When it is not,
        // nothing is reported and the content view fades in over one second and stays visible,
        // leaving the user to cancel.
        if (canAdd) {
            ProgressBarWithMessageDlg dlg = this;
            content.postDelayed(() -> {
                if (dlg.getCallback() != null) {
                    dlg.getCallback().doButtonClick1(canAdd);
                }
            }, getDelayedTime());
        } else {
            final Animation animation = new AlphaAnimation(0.0f, 1.0f); // Change alpha from invisible to fully visible
            animation.setDuration(1000); // duration - one second
            animation.setFillAfter(true); // keep the result after the animation
            content.postDelayed(new Runnable() {
                @Override
                public void run() {
                    content.clearAnimation();
                    content.startAnimation(animation);
                }
            }, getDelayedTime());
        }
    }

    @Override
    public void onClick(View v) {
    }
}
