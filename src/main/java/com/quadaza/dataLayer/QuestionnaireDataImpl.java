/*
 * Hands questionnaire requests to IQuestionnaireServer and returns its observables unchanged.
 * Unlike the food searches, nothing is wrapped in defer, so each server method runs as soon as the
 * matching method here is called.
 */
package com.quadaza.dataLayer;

import com.quadaza.dataLayer.server.usage.questionare.IQuestionnaireServer;
import com.quadaza.domainLayer.questionare.IQuestionnaireData;
import com.quadaza.presentationLayer.questionnaire.questionnaire_dialog.QuestionsModel;

import rx.Observable;

class QuestionnaireDataImpl implements IQuestionnaireData {


    private IQuestionnaireServer iQuestionnaireServer;

    QuestionnaireDataImpl(IQuestionnaireServer iQuestionnaireServer) {
        this.iQuestionnaireServer = iQuestionnaireServer;
    }

    @Override
    public Observable<Boolean> checkIsHaveQuestion() {
        return iQuestionnaireServer.checkIsHaveQuestion();
    }

    @Override
    public Observable<QuestionsModel> getQuestionnaire() {
        return iQuestionnaireServer.getQuestionnaire();
    }

    @Override
    public Observable<QuestionsModel> setAnswer(QuestionsModel questionsModel) {
        return iQuestionnaireServer.setAnswer(questionsModel);
    }
}
