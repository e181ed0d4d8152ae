/*
 * Plain holder with a getter and a setter per field and no logic; fields start at Java defaults
 * (0, false, null) until set. It is Serializable, and so is its nested Answer, so the whole
 * question with its answers can be passed as one extra. This works only if the lists set on it are
 * serializable lists with serializable elements. The same object carries the question to the
 * dialog and carries the user's reply back, through the selected flags of its answers and the two
 * skip flags.
 */
package com.quadaza.presentationLayer.questionnaire.questionnaire_dialog;

import com.example.onetraktcp.api.Surveys;

import java.io.Serializable;
import java.util.List;

/**
 * One survey question as the questionnaire dialog shows it, and the answer sent back for it: the
 * answers carry the user's selection, and the skip flags say whether the question or the whole
 * survey was skipped. noQuestionContinue marks the reply that has no further question.
 */
public class QuestionsModel implements Serializable {

    /**
     * One choice. An editable answer is the free-text variant; its text is what the user typed.
     */
    public static class Answer implements Serializable {
        private int id;
        private String answer;
        private boolean editable;
        /**
         * Set on the reply. It is false by default, so an untouched answer counts as not chosen.
         */
        private boolean selected;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public boolean isEditable() {
            return editable;
        }

        public void setEditable(boolean editable) {
            this.editable = editable;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    private int questionId;
    private String title;
    private String question;
    /**
     * Raw bytes, kept as given; the array is held, not copied, so later changes to it show here.
     */
    private byte[] surveyLogo;
    private int imgResource;
    private boolean multiChoice;
    private boolean requered;
    private boolean skipQuestion;
    private boolean skipAllSurvey;
    private boolean noQuestionContinue;
    /**
     * Held by reference, so selecting answers in this list changes the model itself.
     */
    private List<Answer> answers;
    private List<Surveys.ChoiceStruct_v1> choiceStruct_v1s;

    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public byte[] getSurveyLogo() {
        return surveyLogo;
    }

    public void setSurveyLogo(byte[] surveyLogo) {
        this.surveyLogo = surveyLogo;
    }

    /**
     * Picture resource for the header; 0 means the default picture.
     */
    public int getImgResource() {
        return imgResource;
    }

    public boolean isMultiChoice() {
        return multiChoice;
    }

    public void setMultiChoice(boolean multiChoice) {
        this.multiChoice = multiChoice;
    }

    public boolean isRequered() {
        return requered;
    }

    public void setRequered(boolean requered) {
        this.requered = requered;
    }

    public boolean isSkipQuestion() {
        return skipQuestion;
    }

    public void setSkipQuestion(boolean skipQuestion) {
        this.skipQuestion = skipQuestion;
    }

    public boolean isSkipAllSurvey() {
        return skipAllSurvey;
    }

    public void setSkipAllSurvey(boolean skipAllSurvey) {
        this.skipAllSurvey = skipAllSurvey;
    }

    public boolean isNoQuestionContinue() {
        return noQuestionContinue;
    }

    public void setNoQuestionContinue(boolean noQuestionContinue) {
        this.noQuestionContinue = noQuestionContinue;
    }

    public List<Answer> getAnswers() {
        return answers;
    }

    public void setAnswers(List<Answer> answers) {
        // Stores the list itself, not a copy.
        this.answers = answers;
    }

    public void setChoiceStruct_v1s(List<Surveys.ChoiceStruct_v1> choiceStruct_v1s) {
        this.choiceStruct_v1s = choiceStruct_v1s;
    }
}
