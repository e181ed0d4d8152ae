/*
 * Shows one survey question at a time in a dialog, with its answers in a list, and acts as the
 * view for QuestionnairePresenter. onCreateView attaches the presenter, binds the widgets and
 * starts the first load. The presenter then drives the screen through the progress, layout,
 * question, error and dismiss callbacks. Clicks read mQuestion, the question currently on screen.
 * They either validate it or set a skip flag on it, then hand it back through setAnswer, whose
 * reply brings the next question or ends the survey. The close button dismisses the dialog and
 * asks through the presenter for a confirmation that can skip the whole survey.
 */
package com.quadaza.presentationLayer.questionnaire.questionnaire_dialog;

import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.obletix.dialog.IDialogFragment;
import com.talsanor.onetracklife.R;

public class QuestionnaireDialog extends DialogFragment implements View.OnClickListener, QuestionnaireContract.IQuestionnaireView {

    public static final String QUESTION_DIALOG_FRAGMENT_TAG = "QuestionnaireDialog";
    private View linLayout;
    private View upperDivider;
    private View lowerDivider;
    private ImageView imageView;
    private TextView ok_btn;
    private TextView cancel_btn;
    /**
     * Set by showQuestionnaire. onClick, isAnswerSelected and the confirmation callback read it,
     * change its flags and pass it back to the presenter.
     */
    private QuestionsModel mQuestion;
    private TextView title;
    private TextView questionText;
    private RecyclerView recyclerView;
    private View progressLinearLayout;
    private IShowGratefulDlg mShowGratefulDlg;

    private QuestionnairePresenter questionnairePresenter;
    /**
     * Non-null only while a confirmation is open, because every callback resets it.
     * showSkipQstConfirmationDialog creates one only when it is null, so repeated close taps
     * cannot stack confirmations.
     */
    private SkipQuestionConfirmationDialog confirmationDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.qstn_dialog, container, false);

        // If onCreateView runs again on the same fragment, the existing presenter is reused and
        // reattached.
        if (questionnairePresenter == null) {
            questionnairePresenter = new QuestionnairePresenter();
        }
        questionnairePresenter.attachView(this);

        initViews(v);
        // Loading has to follow initViews, because the presenter at once calls hideLayoutViews and
        // showProgress, and both touch the bound widgets.
        questionnairePresenter.loadQuestionnaire();

        return v;
    }

    @Override
    public void dismissDialog() {
        dismiss();
    }

    @Override
    public void hideLayoutViews() {
        ok_btn.setVisibility(View.INVISIBLE);
        cancel_btn.setVisibility(View.INVISIBLE);
        upperDivider.setVisibility(View.INVISIBLE);
        lowerDivider.setVisibility(View.INVISIBLE);
        linLayout.setVisibility(View.INVISIBLE);
        lowerDivider.setVisibility(View.INVISIBLE);
        upperDivider.setVisibility(View.INVISIBLE);
        imageView.setVisibility(View.INVISIBLE);
        title.setVisibility(View.INVISIBLE);
        questionText.setVisibility(View.INVISIBLE);
        recyclerView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void hideProgress() {
        progressLinearLayout.setVisibility(View.GONE);
        // OK and skip get their listeners only here. The presenter calls this just before
        // showQuestionnaire, so until the first question arrives, taps on them do nothing.
        ok_btn.setOnClickListener(this);
        cancel_btn.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.qstn_btn_cancel:
                // A skippable question is submitted with its skip flag set. A required one only
                // shows a toast and stays on screen.
                if (!mQuestion.isRequered()) {
                    mQuestion.setSkipQuestion(true);
                    questionnairePresenter.setAnswer(mQuestion);
                } else {
                    Toast.makeText(getContext(), R.string.no_skip_question_massage, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.qstn_btn_ok:
                if (isAnswerSelected()) {
                    // Saving is blocked if any selected answer is editable and has null or empty
                    // text. For example, answer A selected and fixed plus answer B selected,
                    // editable and "" gives false and shows the toast; B with text "x" lets the
                    // question be sent.
                    boolean isSaveAvailable = true;
                    for (QuestionsModel.Answer answer : mQuestion.getAnswers()) {
                        if (answer.isSelected() && answer.isEditable() && (answer.getAnswer() == null || answer.getAnswer().length() < 1))
                            isSaveAvailable = false;
                    }
                    if (!isSaveAvailable)
                        Toast.makeText(getContext(), "Свой вариант не может быть пустым", Toast.LENGTH_SHORT).show();
                    else {
                        questionnairePresenter.setAnswer(mQuestion);
                    }

                } else {
                    Toast.makeText(getContext(), R.string.qstn_no_answer_selected_toast, Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.qstn_btn_close:
                // The questionnaire closes first, then the presenter asks this view for the
                // confirmation, forwarding only while the view is still attached.
                dismissDialog();
                questionnairePresenter.showSkipQstConfirmationDialog();
                break;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getContext(), R.style.NiceDialogStyle2);
    }

    public void setShowGratefulDlg(IShowGratefulDlg dlg) {
        mShowGratefulDlg = dlg;
    }

    @Override
    public void showError() {
        Toast.makeText(getContext(), R.string.questionnaire_no_inetrnet_error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showGratefulDialog() {
        // Optional hook set through setShowGratefulDlg. Without it, the end of the survey just
        // closes the dialog.
        if (mShowGratefulDlg != null)
            mShowGratefulDlg.showDlg();
    }

    @Override
    public void showLayoutViews() {
        ok_btn.setVisibility(View.VISIBLE);
        cancel_btn.setVisibility(View.VISIBLE);
        linLayout.setVisibility(View.VISIBLE);
        lowerDivider.setVisibility(View.VISIBLE);
        upperDivider.setVisibility(View.VISIBLE);
        imageView.setVisibility(View.VISIBLE);
        title.setVisibility(View.VISIBLE);
        questionText.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showProgress() {
        progressLinearLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showQuestionnaire(QuestionsModel qstnModel) {
        // A required question hides the skip button and, further down, makes the dialog
        // non-cancelable, so back press or an outside touch cannot close it.
        if (qstnModel.isRequered())
            cancel_btn.setVisibility(View.INVISIBLE);
        else
            cancel_btn.setVisibility(View.VISIBLE);

        // A resource id of 0 falls back to the built-in questionnaire icon. A non-empty survey
        // logo decoded at the end replaces either image.
        imageView.setImageResource(qstnModel.getImgResource() != 0 ? qstnModel.getImgResource() : R.drawable.ic_questionaire);

        title.setText(qstnModel.getTitle() != null ? qstnModel.getTitle() : getString(R.string.qstn_title_text));

        questionText.setText(qstnModel.getQuestion() != null ? qstnModel.getQuestion() : "");

        // Each question gets a fresh adapter and layout manager, which replace the previous list.
        QuestionAdapter questionAdapter = new QuestionAdapter(qstnModel);
        LinearLayoutManager linearManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearManager);
        recyclerView.setAdapter(questionAdapter);

        // The dividers around the answer list show only for multi-choice questions.
        if (qstnModel.isMultiChoice()) {
            lowerDivider.setVisibility(View.VISIBLE);
            upperDivider.setVisibility(View.VISIBLE);
        } else {
            lowerDivider.setVisibility(View.INVISIBLE);
            upperDivider.setVisibility(View.INVISIBLE);
        }

        if (qstnModel.isRequered())
            setCancelable(false);
        else
            setCancelable(true);
        mQuestion = qstnModel;

        if (qstnModel.getSurveyLogo() != null && qstnModel.getSurveyLogo().length > 0)
            imageView.setImageBitmap(BitmapFactory.decodeByteArray(qstnModel.getSurveyLogo(), 0, qstnModel.getSurveyLogo().length));
    }

    @Override
    public void showSkipQstConfirmationDialog() {
        if (confirmationDialog == null) {
        confirmationDialog = new SkipQuestionConfirmationDialog();
            confirmationDialog.setCallback(new IDialogFragment() {
                @Override
                public void doButtonClick1(Object o) {
                    Log.d("ConfirmDlg", "SKIP btn");
                    // Marks the current question as skipping the whole survey and submits it, so
                    // the presenter handles the reply like any other answer.
                    mQuestion.setSkipAllSurvey(true);
                    questionnairePresenter.setAnswer(mQuestion);
                    confirmationDialog = null;
                }

                @Override
                public void doButtonClick2() {
                    Log.d("ConfirmDlg", "OK btn");
                    confirmationDialog = null;
                }

                @Override
                public void doByDismissed() {
                    confirmationDialog = null;
                }
            });
        confirmationDialog.show(getActivity().getSupportFragmentManager(), "Confirmation_dialog");
        }
    }


    @Override
    public void onStart() {
        // The window size is set before super.onStart. It stretches the dialog to full width while
        // the height wraps the content.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        questionnairePresenter.detachView();
    }

    /**
     * Returns true if at least one answer is selected; an empty answer list gives false. The loop
     * does not stop early, so it visits every answer.
     */
    boolean isAnswerSelected() {
        boolean res = false;
        for (QuestionsModel.Answer answer : mQuestion.getAnswers()) {
            if (answer.isSelected())
                res = true;
        }
        return res;
    }

    private void initViews(View v) {
        ok_btn = (TextView) v.findViewById(R.id.qstn_btn_ok);
        cancel_btn = (TextView) v.findViewById(R.id.qstn_btn_cancel);
        upperDivider = v.findViewById(R.id.qstn_upper_div);
        lowerDivider = v.findViewById(R.id.qstn_lower_div);
        linLayout = v.findViewById(R.id.qstn_dlg_lin_layout);
        // The dividers start hidden until showQuestionnaire decides on them.
        lowerDivider.setVisibility(View.INVISIBLE);
        upperDivider.setVisibility(View.INVISIBLE);
        imageView = (ImageView) v.findViewById(R.id.qstn_img);
        title = (TextView) v.findViewById(R.id.qstn_title);
        questionText = (TextView) v.findViewById(R.id.qstn_text);
        recyclerView = (RecyclerView) v.findViewById(R.id.qstn_recycler);
        recyclerView.setNestedScrollingEnabled(false);
        progressLinearLayout = v.findViewById(R.id.qstn_dialog_progress_layout);
        // Unlike OK and skip, the close button is wired at once, so the dialog can be closed while
        // the first load is still running.
        ImageView close_bth = (ImageView)v.findViewById(R.id.qstn_btn_close);
        close_bth.setOnClickListener(this);
    }

    /**
     * Implemented by the host to show the grateful dialog once a reply reports no further
     * questions.
     */
    public interface IShowGratefulDlg {
        void showDlg();
    }
}
