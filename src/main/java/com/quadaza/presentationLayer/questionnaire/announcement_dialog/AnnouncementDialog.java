/*
 * Presents a full-screen, translucent announcement about the questionnaire with a fixed image,
 * title and text, and an OK button. The fragment is the view for AnnouncementDialogPresenter.
 * onCreateView creates the presenter once and attaches itself to it. The OK click has the
 * presenter store the preference and dismiss this dialog, then tells the optional
 * IShowingQuestionnaireDialog callback to show its dialog. onDestroy detaches the view, so the
 * presenter stops calling back into a destroyed fragment.
 */
package com.quadaza.presentationLayer.questionnaire.announcement_dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.quadaza.ui.view.TextView.CustomTextView;
import com.talsanor.onetracklife.R;

public class AnnouncementDialog extends DialogFragment implements AnnouncementDialogContract.IAnnouncementDialogView {

    public static final String ANNOUNCEMENT_DIALOG_TAG = "AnnouncementDialog";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        final View rootView = inflater.inflate(R.layout.qstn_dialog_announcement, container, false);

        final ImageView imageView = rootView.findViewById(R.id.qstn_img);
        final CustomTextView titleView = rootView.findViewById(R.id.qstn_title);
        final CustomTextView textView = rootView.findViewById(R.id.qstn_text);
        final CustomTextView okButton = rootView.findViewById(R.id.qstn_btn_ok);

        imageView.setBackgroundResource(R.drawable.ic_questionaire);
        titleView.setText(getString(R.string.qstn_title_text));
        textView.setText(getString(R.string.qstn_announcement_text));

        // The presenter survives view recreation within the same fragment instance, so only the
        // first onCreateView builds one, while attachView runs every time to rebind the new view.
        if (announcementDialogPresenter == null) {
            announcementDialogPresenter = new AnnouncementDialogPresenter();
        }
        announcementDialogPresenter.attachView(this);

        okButton.setOnClickListener(view -> {
            // The presenter dismisses this dialog before the external callback runs; the callback
            // is skipped when setShowingDialog was never called.
            announcementDialogPresenter.setPreference();

            if (mShowingDialog != null)
                mShowingDialog.showDialog();
        });

        return rootView;
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        announcementDialogPresenter.detachView();
    }

    @Override
    public void dismissDialog() {

        dismiss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Uses the platform's translucent full-screen theme rather than an app style, and requests
        // FEATURE_NO_TITLE before any content is set.
        final Dialog dialog = new Dialog(getContext(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        if (dialog.getWindow() != null) {
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        return dialog;
    }

    public void setShowingDialog(IShowingQuestionnaireDialog dialog) {

        this.mShowingDialog = dialog;
    }

    /**
     * Package-private and set from outside through setShowingDialog; it is not saved, so a dialog
     * the system recreates starts without one.
     */
    IShowingQuestionnaireDialog mShowingDialog;
    private AnnouncementDialogPresenter announcementDialogPresenter;

    public interface IShowingQuestionnaireDialog {

        void showDialog();
    }
}
