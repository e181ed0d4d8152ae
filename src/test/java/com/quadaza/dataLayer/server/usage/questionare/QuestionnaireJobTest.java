/*
 * Runs the questionnaire dialog and its load path under Robolectric, mostly against AppServer. The
 * first test writes a one-question file, shows the dialog, picks a row and taps OK, then waits for
 * the thanks callback. Two tests aim the TCP config at a local port that was just closed. One
 * checks the no-internet toast, and the other checks that a subscriber arriving after the load
 * failed still gets a null model. The rest check that a GratefulDialog still closes after the
 * activity is rebuilt, and map a question into a QuestionsModel to read back the answer packet
 * SetAnswer builds. The idleUntil helpers sleep and drain the main looper in turns until a
 * condition holds, so work posted from elsewhere gets to run.
 */
package com.quadaza.dataLayer.server.usage.questionare;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.onetraktcp.api.Packet;
import com.example.onetraktcp.api.Surveys;
import com.example.onetraktcp.stubserver.AppServer;
import com.quadaza.dataLayer.server.api.valsarexApi.operations.GetQuestion;
import com.quadaza.dataLayer.server.api.valsarexApi.operations.SetAnswer;
import com.quadaza.presentationLayer.questionnaire.GratefulDialog;
import com.quadaza.presentationLayer.questionnaire.questionnaire_dialog.QuestionnaireDialog;
import com.quadaza.presentationLayer.questionnaire.questionnaire_dialog.QuestionsModel;
import com.talsanor.onetracklife.R;
import com.talsanor.onetracklife.StartApp;
import com.test.i_larin.onetrakcore.data.prefs.Prefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The questionnaire dialog: a question from the server's data file shown, answered, the answer kept, thanks shown. */
@RunWith(StartApp.DeviceRunner.class)
public class QuestionnaireJobTest {

    /** Read first: starts the stand-in server and names it to the app before the app starts. */
    static final int SERVER_PORT = AppServer.PORT;

    /**
     * Runs before every test, so each one starts with the app aimed at AppServer; the two tests
     * that call ConfigTCP.init later override that address for themselves.
     */
    @Before
    public void pointApp() {
        AppServer.pointApp();
    }

    /**
     * Question 9 of survey 1 with radio choices whose ids are 4 and 2, deliberately not in
     * ascending order; custom sets the flag that makes the mapper add an own-text answer, and only
     * the mapper test uses it (with true).
     */
    private static Surveys.QuestionStruct_v1 question(boolean custom) {
        return Surveys.QuestionStruct_v1.newBuilder().setId(9).setSurveyId(1).setSurveyTitle("Habits")
                .setType(Surveys.QuestionStruct_v1.QuestionType.radio).setDescription("How often do you walk?")
                .setCustomVariant(custom)
                .addChoices(Surveys.ChoiceStruct_v1.newBuilder().setId(4).setValue("Daily"))
                .addChoices(Surveys.ChoiceStruct_v1.newBuilder().setId(2).setValue("Weekly")).build();
    }

    /**
     * Adapts the flag to the supplier overload, so callers can wait on a callback that just flips
     * an AtomicBoolean.
     */
    private static void idleUntil(AtomicBoolean done) throws InterruptedException {
        idleUntil(done::get);
    }

    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        while (!done.getAsBoolean()) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * The timeout also bounds the idleUntil loops below, turning a hang into a failure.
     */
    @Test(timeout = 60000)
    public void aQuestionFromTheOperatorsFileIsShownAnsweredAndNotAskedAgain() throws Exception {
        // Four lines, in the order survey, question, choice, choice; the system property below
        // points at this file, and the finally block clears it and deletes the file.
        File questions = File.createTempFile("questions", ".txt");
        Files.write(questions.toPath(), Arrays.asList("survey 1 Habits", "question 9 radio How often do you walk?",
                "choice 4 Daily", "choice 2 Weekly"), StandardCharsets.UTF_8);
        // Set before logging in and before the dialog loads; cleared in finally so later tests run
        // without it.
        System.setProperty("stub.questions", questions.getPath());
        try {
            AppServer.logIn("quinn@example.org");
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            QuestionnaireDialog dialog = new QuestionnaireDialog();
            AtomicBoolean thanked = new AtomicBoolean();
            // Swaps the thanks dialog for a flag, so the test can wait for the end of the flow
            // without a GratefulDialog being shown.
            dialog.setShowGratefulDlg(() -> thanked.set(true));
            dialog.show(host.getSupportFragmentManager(), QuestionnaireDialog.QUESTION_DIALOG_FRAGMENT_TAG);
            // show() only queues the fragment transaction; draining the looper once runs it, so
            // getView() below returns the created view and not null.
            shadowOf(Looper.getMainLooper()).idle();
            View root = dialog.getView();
            TextView asked = root.findViewById(R.id.qstn_text);
            // The question text is set only once the load has finished, so this wait also covers
            // the network round trip.
            idleUntil(() -> "How often do you walk?".contentEquals(asked.getText()));
            assertEquals(View.GONE, root.findViewById(R.id.qstn_dialog_progress_layout).getVisibility());
            assertEquals("Habits", ((TextView) root.findViewById(R.id.qstn_title)).getText().toString());
            RecyclerView answers = root.findViewById(R.id.qstn_recycler);
            // Robolectric never runs layout by itself, so the list is measured and laid out at
            // 480x800; without this the RecyclerView binds no rows and
            // findViewHolderForAdapterPosition returns null.
            answers.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            answers.layout(0, 0, 480, 800);

            // OK is tapped before any row is selected, so the empty-selection case runs first on
            // the same dialog.
            root.findViewById(R.id.qstn_btn_ok).performClick();  // nothing chosen yet: nothing sent
            // Taps whatever row the adapter has at position 2, then confirms with OK.
            answers.findViewHolderForAdapterPosition(2).itemView.performClick();
            root.findViewById(R.id.qstn_btn_ok).performClick();

            // The thanks callback fires only when the server offers no further question.
            idleUntil(thanked);  // the file holds no further question
            assertFalse(dialog.isAdded());
            // A time above zero shows the dialog recorded when the question was shown or answered.
            assertTrue(Prefs.TIME_OF_SHOWING_QUESTION.getLong() > 0);
            // the answer is kept: the question is not asked again
            assertEquals("none", AppServer.send(new GetQuestion()).getData());
        } finally {
            // Runs even when an assertion fails, so the property and the temporary file do not
            // leak into other tests.
            System.clearProperty("stub.questions");
            questions.delete();
        }
    }

    @Test(timeout = 60000)
    public void withoutTheServerTheDialogSaysSoAndCloses() throws Exception {
        // Port 0 lets the system pick a free port; closing the socket at once leaves a port that
        // is known and refuses connections.
        java.net.ServerSocket closed = new java.net.ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"));
        closed.close();
        // Replaces the address set in @Before, so the dialog's load fails to connect.
        com.example.onetraktcp.ConfigTCP.init("127.0.0.1", closed.getLocalPort(), com.example.onetraktcp.ConfigTCP.iServerToDataBaseUpdate);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        QuestionnaireDialog dialog = new QuestionnaireDialog();
        dialog.show(host.getSupportFragmentManager(), QuestionnaireDialog.QUESTION_DIALOG_FRAGMENT_TAG);

        // Waits for any toast at all; the test timeout bounds the loop if none ever appears.
        while (org.robolectric.shadows.ShadowToast.getLatestToast() == null) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(host.getString(R.string.questionnaire_no_inetrnet_error), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // After the error toast the dialog must also have removed itself.
        assertFalse(dialog.isAdded());
    }

    @Test(timeout = 60000)
    public void aFailedLoadIsToldAlsoToAListenerThatComesAfterIt() throws Exception {
        java.net.ServerSocket closed = new java.net.ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"));
        closed.close();
        com.example.onetraktcp.ConfigTCP.init("127.0.0.1", closed.getLocalPort(), com.example.onetraktcp.ConfigTCP.iServerToDataBaseUpdate);
        // Only the Observable is obtained here; nothing subscribes until after the failure has
        // been confirmed.
        rx.Observable<QuestionsModel> load = com.quadaza.domainLayer.questionare.QuestionnaireRX.getQuestionnaire();
        // a request queued after it is answered after it: the load has failed by now
        assertTrue(AppServer.send(new com.quadaza.dataLayer.server.api.valsarexApi.operations.GetQuestion()).isError());

        // told is set to true only when the delivered model is null, which is how a failed load
        // shows up.
        AtomicBoolean told = new AtomicBoolean();
        // Subscribing after the failure is the case under test; the model must still be delivered
        // to this late subscriber.
        load.subscribe(model -> told.set(model == null));
        // Checked straight after subscribe with no looper drain, so the value must be delivered
        // during the subscribe call itself.
        assertTrue(told.get());
    }

    /** The thanks after the last answer, open while the phone turns: OK on the restored copy closes it. */
    @Test
    public void restoredThanksClosesOnOk() {
        // The controller is kept, not just the activity, because recreate() is needed below.
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        GratefulDialog thanks = new GratefulDialog();
        thanks.setOnDismissListener(() -> { });
        thanks.show(host.get().getSupportFragmentManager(), "Grateful_dialog");
        shadowOf(Looper.getMainLooper()).idle();
        // Destroys the activity and builds a new one; the fragment manager rebuilds the dialog as
        // a new instance under the same tag.
        host.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // Looks up the rebuilt copy by the tag used in show(); the thanks variable still refers to
        // the destroyed instance.
        GratefulDialog restored = (GratefulDialog) host.get().getSupportFragmentManager().findFragmentByTag("Grateful_dialog");
        restored.getView().findViewById(R.id.ctvOK).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // No fragment left under the tag means OK on the restored copy really dismissed it.
        assertNull(host.get().getSupportFragmentManager().findFragmentByTag("Grateful_dialog"));
    }

    @Test
    public void anAnswerCarriesTheChoicesOrTheOwnTextOrOnlyTheSkip() throws Exception {
        // With custom set, the mapper turns the two choices into answers and appends one editable
        // answer for the user's own text.
        QuestionsModel model = QuestionnaireMapper.mapQuestionnaire(question(true));
        assertEquals(3, model.getAnswers().size());
        QuestionsModel.Answer own = model.getAnswers().get(2);
        assertTrue(own.isEditable());
        // The own answer's id is one past the largest choice id: the choices are 4 and 2, so 4 + 1
        // = 5.
        assertEquals(5, own.getId());  // after the largest choice id

        // Selects choice 4 together with the own answer, so the packet has to carry both.
        model.getAnswers().get(0).setSelected(true);
        own.setSelected(true);
        own.setAnswer("Every hour");
        // The packet holds only choice 4; the selected own answer does not appear as a choice but
        // in the custom-variant field, with its typed text.
        Surveys.AnswerStruct_v1 sent = answerOf(model);
        assertEquals(9, sent.getQuestionId());
        assertEquals(1, sent.getChoicesCount());
        assertEquals(4, sent.getChoices(0).getId());
        assertEquals("Every hour", sent.getCustomVariant());

        // Skipping the question drops the choices, even though two answers are still selected.
        model.setSkipQuestion(true);
        sent = answerOf(model);
        assertTrue(sent.getSkip());
        assertEquals(0, sent.getChoicesCount());

        // skipQuestion is still true here; the packet sets skipAllSurvey and leaves the skip field
        // unset, so skipping the whole survey wins.
        model.setSkipAllSurvey(true);
        sent = answerOf(model);
        assertTrue(sent.getSkipAllSurvey());
        assertFalse(sent.hasSkip());
    }

    /**
     * Builds the request exactly as SetAnswer would send it, checks the packet kind, and decodes
     * the body as an AnswerStruct_v1 protobuf; parseFrom can throw, hence throws Exception.
     */
    private static Surveys.AnswerStruct_v1 answerOf(QuestionsModel model) throws Exception {
        Packet.PacketProtocol packet = new SetAnswer(model).getRequest();
        assertEquals(Packet.PacketProtocol.EnumID.ANSWER_SET_v1, packet.getId());
        return Surveys.AnswerStruct_v1.parseFrom(packet.getBody());
    }
}
