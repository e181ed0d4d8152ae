/*
 * Sends the user's reply to one survey question and decodes what the server returns. getRequest
 * turns the held QuestionsModel into an answer message, either skipping the whole survey, skipping
 * this question, or listing the selected answers. parse turns an ANSWER_SET_v1 reply into either
 * the string "none" or a decoded question message, and any other id into null data.
 */
package com.quadaza.dataLayer.server.api.valsarexApi.operations;

import com.example.onetraktcp.api.IRequestObject;
import com.example.onetraktcp.api.Packet;
import com.example.onetraktcp.api.Surveys;
import com.example.onetraktcp.models.ResponseObject;
import com.quadaza.application.ValsaRexLifePreferences;
import com.quadaza.application.utils.ProtoPackageUtil;
import com.quadaza.presentationLayer.questionnaire.questionnaire_dialog.QuestionsModel;

import java.io.Serializable;
import java.util.List;

public class SetAnswer implements IRequestObject, Serializable {

    private QuestionsModel questionsModel;

    public SetAnswer(QuestionsModel questionsModel) {
        this.questionsModel = questionsModel;
    }

    @Override
    public Packet.PacketProtocol getRequest() {
        Surveys.AnswerStruct_v1.Builder builderAnswer = Surveys.AnswerStruct_v1.newBuilder();

        // A null model still produces a packet, holding an empty answer message.
        if(questionsModel != null) {
            builderAnswer.setQuestionId(questionsModel.getQuestionId());
            // Skipping the whole survey takes precedence over skipping the question, and with
            // either flag set no choices or custom text are sent.
            if(questionsModel.isSkipAllSurvey()){
                builderAnswer.setSkipAllSurvey(true);
            }else
            if(questionsModel.isSkipQuestion()){
                builderAnswer.setSkip(true);
            }else {
                Surveys.ChoiceStruct_v1.Builder builderChoice = Surveys.ChoiceStruct_v1.newBuilder();

                List<QuestionsModel.Answer> answerList = questionsModel.getAnswers();
                // Each selected editable answer overwrites the custom variant, so if several are
                // selected only the last one's text is sent. Each selected fixed answer adds one
                // choice with its id and an empty value, built from a single cleared builder.
                for (QuestionsModel.Answer answer : answerList) {
                    if (answer.isSelected()) {
                        if(answer.isEditable()){
                            builderAnswer.setCustomVariant(answer.getAnswer());
                        }else {
                            builderChoice.clear();
                            builderChoice.setValue("");
                            builderChoice.setId(answer.getId());

                            builderAnswer.addChoices(builderChoice.build());
                        }
                    }
                }
            }
        }


        return ProtoPackageUtil.buildPackage(
                builderAnswer.build(),
                ValsaRexLifePreferences.getSession());
    }

    @Override
    public ResponseObject parse(Packet.PacketProtocol packet) throws Exception {
        switch(packet.getId()){
            case ANSWER_SET_v1:

                // The body is first read as UTF-8 text, and the exact text "none" is returned as
                // is. Any other body is parsed as a question message, and parseFrom throws if the
                // bytes are not one.
                String questionOrNoneStr = packet.getBody().toStringUtf8();
                if("none".equals(questionOrNoneStr)){
                    return new ResponseObject("none");
                }else{
                    Surveys.QuestionStruct_v1 questionStruct_v1 = Surveys.QuestionStruct_v1.parseFrom(packet.getBody());
                    return new ResponseObject(questionStruct_v1);
                }


        }


        return new ResponseObject(null);
    }
}
