/*
 * Drives QuestionnaireDialog through the questionnaire round trips. Loading and answering work the
 * same way: hide the content, show progress, run the QuestionnaireRX call on the io scheduler,
 * then handle the result on the main thread. A null result shows an error and closes the dialog. A
 * reply from setAnswer either ends the survey with the grateful dialog or shows the next question,
 * and each non-null reply records the current time in Prefs. The private helpers reach the view
 * only while one is attached.
 */
package com.quadaza.presentationLayer.questionnaire.questionnaire_dialog;

import com.quadaza.domainLayer.questionare.QuestionnaireRX;
import com.quadaza.presentationLayer.AbstractPresenter;
import com.test.i_larin.onetrakcore.data.prefs.Prefs;

import java.util.Calendar;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class QuestionnairePresenter extends AbstractPresenter<QuestionnaireContract.IQuestionnaireView> implements QuestionnaireContract.IQuestionnairePresenter {

    @Override
    public void loadQuestionnaire() {
        hideLayoutViews();
        showProgress();
        // The result is observed on the main thread because every callback it triggers changes
        // widgets.
        QuestionnaireRX.getQuestionnaire()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(questionsModel -> {
                    // A null model counts as a failed load: the error toast shows and the dialog
                    // closes.
                    if (questionsModel != null) {
                        hideProgress();
                        showLayoutViews();
                        showQuestionnaire(questionsModel);
                    } else {
                        showError();
                        dismissDialog();
                    }
                });
    }

    @Override
    public void setAnswer(QuestionsModel qstnModel) {
        hideLayoutViews();
        showProgress();
        QuestionnaireRX.setAnswer(qstnModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(questionsModel -> {
                    if (questionsModel != null) {
                        // A reply flagged isNoQuestionContinue ends the survey: the dialog closes,
                        // then the grateful dialog is requested if the view is still there.
                        if (questionsModel.isNoQuestionContinue()) {
                            dismissDialog();
                            if (getView() != null)
                                getView().showGratefulDialog();
                        } else {
                            hideProgress();
                            showLayoutViews();
                            showQuestionnaire(questionsModel);
                        }
                        // Any non-null reply, last or not, stores the current time in milliseconds
                        // as TIME_OF_SHOWING_QUESTION. A null reply leaves the stored time
                        // unchanged.
                        setPreferenceQuestionnaireShowingTime();
                    } else {
                        showError();
                        dismissDialog();
                    }
                });
    }

    @Override
    public void setPreferenceQuestionnaireShowingTime() {
        Prefs.TIME_OF_SHOWING_QUESTION.set(Calendar.getInstance().getTimeInMillis());
    }

    void showSkipQstConfirmationDialog() {
        if (getView() != null)
            getView().showSkipQstConfirmationDialog();
    }

    /**
     * Each helper below checks getView, so a reply arriving after detachView is dropped instead of
     * touching a destroyed view.
     */
    private void dismissDialog() {
        if (getView() != null)
            getView().dismissDialog();
    }

    private void hideLayoutViews() {
        if (getView() != null)
            getView().hideLayoutViews();
    }

    private void hideProgress() {
        if (getView() != null)
            getView().hideProgress();
    }

    private void showError() {
        if (getView() != null)
            getView().showError();
    }

    private void showLayoutViews() {
        if (getView() != null)
            getView().showLayoutViews();
    }

    private void showProgress() {
        if (getView() != null)
            getView().showProgress();
    }

    private void showQuestionnaire(QuestionsModel questionsModel) {
        if (getView() != null)
            getView().showQuestionnaire(questionsModel);
    }
}
