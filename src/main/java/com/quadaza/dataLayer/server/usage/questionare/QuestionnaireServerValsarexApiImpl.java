/*
 * Serves questionnaire requests as RxJava observables, each backed by a BehaviorSubject. Each
 * public method creates a fresh subject, sends a request through the shared TCP manager and
 * returns the subject; the reply callback decodes the payload and emits into that subject. A reply
 * whose data is the string none means there is no question, a QuestionStruct_v1 payload is a
 * question, and a null, data-less or EmptyPackage reply counts as a failure. Checking and loading
 * both send GetQuestion; answering sends SetAnswer, whose reply may already carry the next
 * question.
 */
package com.quadaza.dataLayer.server.usage.questionare;

import android.util.Log;

import com.example.onetraktcp.api.Surveys;
import com.example.onetraktcp.manager.TCPAsyncManager;
import com.example.onetraktcp.models.EmptyPackage;
import com.example.onetraktcp.models.RequestModel;
import com.quadaza.dataLayer.server.api.valsarexApi.operations.GetQuestion;
import com.quadaza.dataLayer.server.api.valsarexApi.operations.SetAnswer;
import com.quadaza.presentationLayer.questionnaire.questionnaire_dialog.QuestionsModel;
import com.test.i_larin.onetrakcore.data.prefs.Prefs;

import java.util.Calendar;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public class QuestionnaireServerValsarexApiImpl implements IQuestionnaireServer {

    private static final String TAG = "QuestionnaireServerImpl";

    /**
     * These subjects are static and the callbacks read them when the reply arrives, so a reply
     * lands in whichever subject the most recent call of the matching method stored. They only
     * ever receive onNext, never onCompleted or onError.
     */
    private static BehaviorSubject<Boolean> isHaveQuestion;
    private static BehaviorSubject<QuestionsModel> loadQuestion;
    private static BehaviorSubject<QuestionsModel> setAnswerQuestion;

    @Override
    public Observable<Boolean> checkIsHaveQuestion() {
        // The subject is created before the request is sent, so the callback always has a target.
        // The callers subscribe on another thread after this returns: a BehaviorSubject keeps the
        // answer for them when it comes first (a refused connection answers at once).
        isHaveQuestion = BehaviorSubject.create();
        checkQuestionnaire();
        return isHaveQuestion.asObservable();
    }

    @Override
    public Observable<QuestionsModel> getQuestionnaire() {
        loadQuestion = BehaviorSubject.create();
        loadQuestionnaire();
        return loadQuestion.asObservable();
    }

    @Override
    public Observable<QuestionsModel> setAnswer(QuestionsModel answerModel) {
        setAnswerQuestion = BehaviorSubject.create();
        loadSetAnswer( answerModel );
        return setAnswerQuestion.asObservable();
    }

    private void checkQuestionnaire(){
        TCPAsyncManager.INSTANCE.sendRequest(new RequestModel(new GetQuestion()), (requestModel, responseObject) -> {
            // A reply passes only with a non-null payload and a class other than EmptyPackage;
            // everything else takes the failure branch.
            if( responseObject != null && responseObject.getData() != null && !responseObject.getClass().equals(EmptyPackage.class)) {
                // A String payload is acted on only when it equals none; any other string emits
                // nothing.
                if(responseObject.getData() instanceof String) {
                    if (responseObject.getData().equals("none")) {
                        isHaveQuestion.onNext(false);
                        // The check time is saved both when there is no question and when there is
                        // one, but never on a network failure.
                        Prefs.TIME_OF_CHECKING_FOR_QUESTION.set(Calendar.getInstance().getTimeInMillis());
                    }
                }else{
                    Surveys.QuestionStruct_v1 questionModel = (Surveys.QuestionStruct_v1) responseObject.getData();
                    isHaveQuestion.onNext(true);
                    Prefs.TIME_OF_CHECKING_FOR_QUESTION.set(  Calendar.getInstance().getTimeInMillis());
                }
            }else{
                // On failure nothing is emitted and no time is saved, so a subscriber to this
                // check receives no value.
                Log.d( TAG, "checkQuestionnaire: Ошибка сети при проверке вопросов! ");
            }
        });
    }

    private void loadQuestionnaire(){
        TCPAsyncManager.INSTANCE.sendRequest(new RequestModel(new GetQuestion()), (requestModel, responseObject) -> {
            if( responseObject != null && responseObject.getData() != null && !responseObject.getClass().equals(EmptyPackage.class)) {
                if(responseObject.getData() instanceof String) {
                    if (responseObject.getData().equals("none")) {
                        Log.d( TAG, "loadSetAnswer: Вопросов нету! ");
                        // No question to load: null, as for a failed load, so the dialog closes.
                        loadQuestion.onNext(null);

                    }
                }else{
                    Surveys.QuestionStruct_v1 questionModel = (Surveys.QuestionStruct_v1) responseObject.getData();
                    // A question payload is mapped into the dialog model before it is emitted.
                    loadQuestion.onNext(QuestionnaireMapper.mapQuestionnaire( questionModel));

                }
            }else{
                // A failed load emits null, the same value sent when no question exists.
                loadQuestion.onNext(null);
            }
        });
    }

    private void loadSetAnswer(QuestionsModel answerModel){
        TCPAsyncManager.INSTANCE.sendRequest(new RequestModel(new SetAnswer(answerModel)), (requestModel, responseObject) -> {
            if( responseObject != null && responseObject.getData() != null && !responseObject.getClass().equals(EmptyPackage.class)) {
                if(responseObject.getData() instanceof String) {
                    if (responseObject.getData().equals("none")) {
                        Log.d( TAG, "loadSetAnswer: Больше вопросов нету! ");
                        QuestionsModel questionsModel = new QuestionsModel();
                        // Unlike loading, the end of the survey is a non-null model carrying this
                        // flag, so subscribers can tell it apart from the null sent on failure.
                        questionsModel.setNoQuestionContinue(true);
                        setAnswerQuestion.onNext(questionsModel);

                    }
                }else{
                    Surveys.QuestionStruct_v1 questionModel = (Surveys.QuestionStruct_v1) responseObject.getData();
                    // The SetAnswer reply can hold the next question, which is mapped and emitted
                    // directly.
                    setAnswerQuestion.onNext(QuestionnaireMapper.mapQuestionnaire( questionModel));
                }
            }else{
                setAnswerQuestion.onNext(null);
            }
        });
    }
}
