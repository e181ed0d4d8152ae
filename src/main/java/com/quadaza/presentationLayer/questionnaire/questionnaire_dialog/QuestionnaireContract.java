/*
 * Declares the questionnaire screen's view and presenter roles. The view switches the progress,
 * layout, error, thank-you and skip-confirmation displays and can dismiss itself. The presenter
 * loads a questionnaire, sets a showing-time preference and takes a QuestionsModel of answers.
 */
package com.quadaza.presentationLayer.questionnaire.questionnaire_dialog;

interface QuestionnaireContract {

    interface IQuestionnaireView {

        void showQuestionnaire(QuestionsModel questionsModel);

        void showLayoutViews();

        void hideLayoutViews();

        void showProgress();

        void hideProgress();

        void showError();

        void showGratefulDialog();

        void showSkipQstConfirmationDialog();

        void dismissDialog();
    }

    interface IQuestionnairePresenter {

        void loadQuestionnaire();

        void setPreferenceQuestionnaireShowingTime();

        void setAnswer(QuestionsModel questionsModel);
    }
}
