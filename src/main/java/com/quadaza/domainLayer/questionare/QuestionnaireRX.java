/*
 * Static entry points for questionnaire work. Each call goes straight to Data.questionnaire() and
 * returns its Observable as is, with no scheduling, caching or error handling added here.
 */
package com.quadaza.domainLayer.questionare;

import com.quadaza.dataLayer.Data;
import com.quadaza.presentationLayer.questionnaire.questionnaire_dialog.QuestionsModel;

import rx.Observable;

public class QuestionnaireRX {

    public static Observable<Boolean> checkIsHaveQuestion() {
        return Data.questionnaire().checkIsHaveQuestion();
    }

    public static Observable<QuestionsModel> getQuestionnaire() {
        return Data.questionnaire().getQuestionnaire();
    }

    /**
     * The model is passed through unchanged, and any threading comes from the returned Observable.
     */
    public static Observable<QuestionsModel> setAnswer(QuestionsModel questionsModel) {
        return Data.questionnaire().setAnswer(questionsModel);
    }

}
