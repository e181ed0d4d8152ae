/*
 * Converts a survey question from the TCP API into the QuestionsModel the questionnaire dialog
 * uses. It copies the logo bytes, text, title, id and required flag, turns each choice into an
 * Answer in list order, and appends an editable empty answer when the question allows a custom
 * variant.
 */
package com.quadaza.dataLayer.server.usage.questionare;

import com.example.onetraktcp.api.Surveys;
import com.quadaza.presentationLayer.questionnaire.questionnaire_dialog.QuestionsModel;

import java.util.ArrayList;
import java.util.List;

class QuestionnaireMapper {
    static QuestionsModel mapQuestionnaire(Surveys.QuestionStruct_v1 questionModel){
        QuestionsModel questionsModel = new QuestionsModel();

        if (questionModel.hasSurveyLogo()){
            questionsModel.setSurveyLogo(questionModel.getSurveyLogo().toByteArray());
        }
        // Only the checkbox type allows several answers; every other question type maps to a
        // single choice.
        questionsModel.setMultiChoice(questionModel.getType()== Surveys.QuestionStruct_v1.QuestionType.checkbox);
        questionsModel.setQuestion(questionModel.getDescription());
        questionsModel.setTitle(questionModel.getSurveyTitle());

        List<QuestionsModel.Answer> answers = new ArrayList<>();
        // Starts at 0, so the free-text answer gets id 1 when there are no choices or when every
        // choice id is zero or negative.
        int id = 0;

        for(int i = 0; i<questionModel.getChoicesList().size();i++){
            QuestionsModel.Answer answer = new QuestionsModel.Answer();
            answer.setId(questionModel.getChoicesList().get(i).getId());
            // Tracks the largest choice id: for choice ids 3, 7 and 5 this ends at 7, so the
            // free-text answer below gets 8.
            if(id < answer.getId()) id = answer.getId();
            answer.setAnswer(questionModel.getChoicesList().get(i).getValue());
            answers.add(answer);
        }
        // free-text answer gets an id after the largest choice id
        if(questionModel.getCustomVariant()) {
            QuestionsModel.Answer customAnswer = new QuestionsModel.Answer();
            customAnswer.setAnswer("");
            customAnswer.setEditable(true);
            customAnswer.setId(id + 1);
            answers.add(customAnswer);
        }
        questionsModel.setAnswers(answers);
        questionsModel.setQuestionId(questionModel.getId());
        questionsModel.setRequered(questionModel.getRequired());
        // The raw choice list is kept alongside the mapped answers.
        questionsModel.setChoiceStruct_v1s(questionModel.getChoicesList());
        return questionsModel;
    }
}
