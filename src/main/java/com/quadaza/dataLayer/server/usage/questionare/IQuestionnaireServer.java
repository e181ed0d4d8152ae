/*
 * Declares the questionnaire calls: check whether a question is waiting, load it, and send an
 * answer, each as an observable.
 */
package com.quadaza.dataLayer.server.usage.questionare;

import com.quadaza.presentationLayer.questionnaire.questionnaire_dialog.QuestionsModel;

import rx.Observable;

public interface IQuestionnaireServer {
    Observable<Boolean> checkIsHaveQuestion();
    Observable<QuestionsModel> getQuestionnaire();
    Observable<QuestionsModel> setAnswer( QuestionsModel  answerModel);
}
