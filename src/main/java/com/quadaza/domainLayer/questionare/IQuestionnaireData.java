/*
 * Declares the questionnaire data source as rx Observables: fetching questions, submitting an
 * answer, and checking whether any question exists.
 */
package com.quadaza.domainLayer.questionare;

import com.quadaza.presentationLayer.questionnaire.questionnaire_dialog.QuestionsModel;

import rx.Observable;

public interface IQuestionnaireData {

    Observable<QuestionsModel> setAnswer(QuestionsModel questionsModel);

    Observable<QuestionsModel> getQuestionnaire();

    Observable<Boolean> checkIsHaveQuestion();

}
