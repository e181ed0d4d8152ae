/*
 * Drives the competitions feature end to end under Robolectric against AppServer: accounts are
 * registered or logged in through phoneOf, screens are opened as CompetitionsActivity instances
 * and driven by clicks, and results are awaited by polling the main looper. The view helpers share
 * one pattern: lay out the decor view on a 720 by 6000 screen, search the visible tree for a text,
 * then tap the nearest ancestor that takes taps. The last two tests skip the screens: one syncs
 * activity and reads the weekly rating back, the other feeds structures and models through
 * protobufCompetitionConverterUtil.
 */
package com.quadaza.archClean.data.network.competition;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.example.onetraktcp.api.Competition;
import com.example.onetraktcp.api.Packet;
import com.example.onetraktcp.stubserver.AppServer;
import com.quadaza.application.ValsaRexLifeConsts;
import com.quadaza.application.ValsaRexLifeUtils;
import com.quadaza.archClean.data.network.competition.raiting.CompetitionRaitingNetwork;
import com.quadaza.archClean.data.network.competition.searchUser.CompetitionSearchUserNetwork;
import com.quadaza.dataLayer.server.api.valsarexApi.operations.Authorization;
import com.quadaza.dataLayer.server.api.valsarexApi.operations.SetMetrics;
import com.quadaza.dataLayer.server.api.valsarexApi.operations.SetProfile;
import com.quadaza.dataLayer.storage.api.sqLite.contract.user.UserContract;
import com.quadaza.models.User;
import com.quadaza.dataLayer.storage.api.sqLite.contract.ActivityContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.ActivityContract.Contract;
import com.talsanor.onetracklife.StartApp;
import com.test.i_larin.onetrakcore.competition.CompetitionAddModel;
import com.test.i_larin.onetrakcore.competition.CompetitionParticipantModel;
import com.test.i_larin.onetrakcore.competition.CompetitionParticipantStatus;
import com.test.i_larin.onetrakcore.competition.CompetitionSearchUserModels;
import com.test.i_larin.onetrakcore.competition.EnumTypeMetric;
import com.test.i_larin.onetrakcore.competition.WeeklyRaitingListModel;
import com.test.i_larin.onetrakcore.competition.WeeklyRatingModel;
import com.test.i_larin.onetrakcore.competition.WeeklyRatingParticipantModel;
import com.test.i_larin.onetrakcore.data.prefs.Prefs;
import com.test.i_larin.onetrakcore.state.ResponseRep;
import com.test.i_larin.onetrakcore.state.TypeResponseRep;
import com.valsarex.competitions.R;
import com.valsarex.competitions.presentation.CompetitionsActivity;
import com.valsarex.competitions.presentation.search.search_main.CompetitionSearchFragment;
import com.valsarex.competitions.presentation.search.search_main.SearchFromSelectedUsersResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Calendar;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Competitions, app side: the weekly rating from the server, and the protobuf <-> model converters. */
@RunWith(StartApp.DeviceRunner.class)
public class CompetitionsJobTest {

    /** Read first: starts the stand-in server and names it to the app before the app starts. */
    static final int SERVER_PORT = AppServer.PORT;
    /**
     * One day in milliseconds, 86,400,000; the L suffix makes the product a long.
     */
    private static final long DAY = 24 * 3600_000L;

    /**
     * JUnit runs this before each test method, so every test begins with AppServer.pointApp
     * called.
     */
    @Before
    public void pointApp() {
        AppServer.pointApp();
    }

    /**
     * Polls the condition every 10 ms and, between checks, runs whatever is queued on the main
     * looper, so results posted to the main thread get delivered; it has no limit of its own and
     * ends only through the test's timeout.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        while (!done.getAsBoolean()) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A shown view whose text holds the given one, laid out on a screen tall enough for whole lists; null if none. */
    private static View shown(CompetitionsActivity screen, String text) {
        // Each call lays the screen out again, so views added since the previous search have sizes
        // and positions before find looks at them.
        return find(laidOut(screen), text);
    }

    private static View laidOut(CompetitionsActivity screen) {
        View root = screen.getWindow().getDecorView();
        // measure has to come before layout; both use exact specs, so the root is sized to 720 by
        // 6000 whatever the window would report.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 6000);
        return root;
    }

    /**
     * Searches depth first, a parent before its children, and returns the first match; a view that
     * is not VISIBLE is skipped with its whole subtree, and the match is a substring test, so
     * "Boris" also finds "Boris Gold".
     */
    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the row that shows the text: the nearest view around it that takes taps. */
    private static void tap(CompetitionsActivity screen, String text) throws InterruptedException {
        // Waits until the text is shown, then searches again, since the lambda does not keep the
        // view it found.
        idleUntil(() -> shown(screen, text) != null);
        View v = shown(screen, text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        // Runs the work the click queued on the main looper before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** My competitions list the competition, with the other one taking part. */
    private static void listsTheCompetition(CompetitionsActivity screen, String other) throws InterruptedException {
        // Opens the user's own competitions from the start screen and lets the new screen come up
        // before looking for the row.
        screen.findViewById(R.id.competitions_start_screen_my_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tap(screen, "Spring steps");
        // Passes once the other participant's name shows on the competition's screen.
        idleUntil(() -> shown(screen, other) != null);
    }

    /**
     * The user's phone: logged in (registered first when new), with the name the app keeps and sends
     * with the profile.
     */
    private static void phoneOf(String email, String name, boolean isNew) throws InterruptedException {
        // A new account goes through AppServer.logIn; an existing one sends Authorization with the
        // password "secret" and expects an AUTH answer.
        if (isNew) AppServer.logIn(email);
        else assertEquals(Packet.PacketProtocol.EnumID.AUTH, AppServer.send(new Authorization(email, "secret", false)).getData());
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // All user rows are removed first, so the provider holds exactly the one row inserted
        // below.
        resolver.delete(UserContract.getContentURI(), null, null);
        ContentValues user = new ContentValues();
        // The name is split at spaces: "Boris Gold" gives the first name "Boris" and the last name
        // "Gold"; the name must hold at least one space, or index 1 is out of bounds.
        user.put(UserContract.Contract.NAME.name(), name.split(" ")[0]);
        user.put(UserContract.Contract.LAST_NAME.name(), name.split(" ")[1]);
        user.put(UserContract.Contract.CITY.name(), "Москва");
        user.put(UserContract.Contract.CHANGED.name(), System.currentTimeMillis() + 1000);
        resolver.insert(UserContract.getContentURI(), user);
        User.getInstance().changed();
        // The profile built from this row is sent, and the answer must carry data.
        assertNotNull(AppServer.send(new SetProfile()).getData());
    }

    /**
     * Two accounts and several round trips to the server, hence a longer timeout than the other
     * tests.
     */
    @Test(timeout = 120000)
    public void oneInvitesAnotherFoundBySearchWhoAcceptsAndBothListTheCompetition() throws Exception {
        Prefs.ONBOARDING_COMPETITIONS_READED.set(true);
        Prefs.COMPETITION_SHOULD_SHOW_SETTINGS.set(false);
        // Both accounts are registered before any screen opens; Alla's call comes last, so the
        // screens built next act as her.
        phoneOf("boris@example.org", "Boris Gold", true);
        phoneOf("alla@example.org", "Alla Prim", true);

        // Alla creates a competition and invites Boris, found by his name
        CompetitionsActivity alla = Robolectric.buildActivity(CompetitionsActivity.class).setup().get();
        alla.findViewById(R.id.competitions_start_screen_create_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) alla.findViewById(R.id.competitions_create_name)).setText("Spring steps");
        alla.findViewById(R.id.competitions_create_duration_week).performClick();
        alla.findViewById(R.id.competitions_create_add_users).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((SearchView) alla.findViewById(R.id.competitions_search_fragment_search_view)).setQuery("boris", false);
        tap(alla, "Boris Gold");
        alla.findViewById(R.id.competitions_search_fragment_button_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        alla.findViewById(R.id.competitions_create_save).performClick();
        // Saving is awaited by polling for the fragment tagged MyCompetitionsFragment rather than
        // by a fixed idle.
        idleUntil(() -> alla.getSupportFragmentManager().findFragmentByTag("MyCompetitionsFragment") != null);

        // Boris sees the invitation and accepts it
        phoneOf("boris@example.org", "Boris Gold", false);
        CompetitionsActivity boris = Robolectric.buildActivity(CompetitionsActivity.class).setup().get();
        boris.findViewById(R.id.competitions_start_screen_invitations_btn).performClick();
        tap(boris, "Spring steps");
        // laidOut is used so the accept button is looked for only after the invitation screen has
        // been laid out.
        idleUntil(() -> laidOut(boris).findViewById(R.id.single_competition_invitation_bottom_accept_btn) != null);
        boris.findViewById(R.id.single_competition_invitation_bottom_accept_btn).performClick();
        // Passes once the invitations list shows its empty text, that is, once the accepted
        // invitation has left it.
        idleUntil(() -> shown(boris, boris.getString(R.string.no_invitations)) != null);

        // Back returns to the start screen, whose my-competitions button the helper taps.
        boris.onBackPressed();
        listsTheCompetition(boris, "Alla Prim");
        // Alla logs in again, and a fresh screen must list the same competition with Boris in it.
        phoneOf("alla@example.org", "Alla Prim", false);
        listsTheCompetition(Robolectric.buildActivity(CompetitionsActivity.class).setup().get(), "Boris Gold");
    }

    @Test(timeout = 60000)
    public void switchingToTheSelectedTabRefreshesItsList() throws Exception {
        Prefs.ONBOARDING_COMPETITIONS_READED.set(true);
        Prefs.COMPETITION_SHOULD_SHOW_SETTINGS.set(false);
        phoneOf("vesna@example.org", "Vesna Lind", true);
        CompetitionsActivity vera = Robolectric.buildActivity(CompetitionsActivity.class).setup().get();
        vera.findViewById(R.id.competitions_start_screen_create_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        vera.findViewById(R.id.competitions_create_add_users).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((SearchView) vera.findViewById(R.id.competitions_search_fragment_search_view)).setQuery("bo", false);

        ((ViewPager) vera.findViewById(R.id.competitions_search_fragment_view_pager)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();

        // what the lists were last handed: the selected users, for the emptied search
        CompetitionSearchFragment search = (CompetitionSearchFragment) vera.getSupportFragmentManager()
                .findFragmentById(R.id.competitions_activity_container_fragments);
        // blockingFirst waits for the first item the search fragment's stream gives this new
        // subscriber, and its type must be the selected-users result.
        assertEquals(SearchFromSelectedUsersResult.class, search.subscribeSearchResponse().blockingFirst().getClass());
    }

    @Test(timeout = 60000)
    public void whoTurnedInvitationsOffInTheSettingsIsNotFound() throws Exception {
        // as the competition settings screen saves it; the profile sync then sends it
        Prefs.COMPETITION_GET_INVITE.set(false);
        // The settings change is stamped a second after now, like the change stamp on the profile
        // row.
        Prefs.COMPETITION_SETTING_CHANGE.set(System.currentTimeMillis() + 1000);
        // Olga is registered while invitations are off, so her profile goes up with that setting;
        // the flag is turned back on before Petr is registered.
        phoneOf("olga@example.org", "Olga Wint", true);
        Prefs.COMPETITION_GET_INVITE.set(true);
        phoneOf("petr@example.org", "Petr Wint", true);
        phoneOf("rita@example.org", "Rita Lamb", true);

        AtomicReference<ResponseRep<CompetitionSearchUserModels>> found = new AtomicReference<>();
        // The query is in capitals yet Petr Wint is expected, so the search must ignore case; Rita
        // Lamb does not match, and Olga matches by name but has invitations off; take(1) keeps
        // only the first answer.
        new CompetitionSearchUserNetwork().getUsers("WINT").take(1).subscribe(found::set);
        idleUntil(() -> found.get() != null);

        assertEquals(TypeResponseRep.SUCCES, found.get().getType());
        assertEquals(1, found.get().getData().getUsers().size());
        assertEquals("Petr Wint", found.get().getData().getUsers().get(0).getName());
    }

    @Test(timeout = 60000)
    public void theWeeklyRatingShowsTheStepsTheUserSynced() throws Exception {
        // Cora is only logged in; no profile is set for her.
        AppServer.logIn("cora@example.org");
        long now = System.currentTimeMillis();
        // Whole days since the epoch.
        long days = now / DAY;
        // Day 0 of the epoch is a Thursday, so floorMod(days + 3, 7) counts the days since Monday:
        // for days = 10, a Sunday, floorMod(13, 7) = 6 and weekStart = 4 * DAY, that week's
        // Monday; floorMod keeps the result non-negative.
        long weekStart = (days - Math.floorMod(days + 3, 7)) * DAY; // Monday, GMT
        ContentValues row = new ContentValues();
        row.put(Contract.STEPS.name(), 5000);
        row.put(Contract.RUN.name(), 250);
        row.put(Contract.DISTANCE.name(), 4000);
        row.put(Contract.CALORIES.name(), 200);
        // Halfway between the week's start and now: inside the current week and never in the
        // future.
        row.put(Contract.TIMESTUMP.name(), weekStart + (now - weekStart) / 2);
        row.put(Contract.CHANGED.name(), now);
        RuntimeEnvironment.getApplication().getContentResolver().insert(ActivityContract.getContentURI(), row);
        // SetMetrics uploads the rows of the activity provider, and the answer must carry data.
        assertNotNull(AppServer.send(new SetMetrics()).getData());

        AtomicReference<ResponseRep<WeeklyRaitingListModel>> rating = new AtomicReference<>();
        new CompetitionRaitingNetwork().getCompetitionRaiting().take(1).subscribe(rating::set);
        while (rating.get() == null) {  // answered on the main thread
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(TypeResponseRep.SUCCES, rating.get().getType());
        // The first week in the history is expected to be the current one.
        WeeklyRatingModel week = rating.get().getData().getRating_history().get(0);
        assertEquals(weekStart, week.getWeek_start());
        WeeklyRatingParticipantModel me = week.getOwner();
        // 5250 is the STEPS column plus the RUN column, 5000 + 250.
        assertEquals(5250, me.getSteps());
        assertEquals(4000, me.getDistance());
        // Cora is expected to stand first in her rating.
        assertEquals(1, me.getPosition());
        // The expected image URL is the media prefix with nothing after it, as no avatar was set.
        assertEquals(ValsaRexLifeConsts.getMediaURLPrefix(), me.getImage_url());
    }

    @Test
    public void convertersMarkWhatIsMissingAndSendWholeDays() {
        // Only the id, name, gender, an empty city, the invitation flag and a status are set;
        // steps, distance, position and image are left out.
        CompetitionParticipantModel bare = protobufCompetitionConverterUtil.INSTANCE.convertCompetitionParticipantStructToJavaModel(
                Competition.CompetitionParticipantStruct_v1.newBuilder().setId(3).setName("Ann").setGenderId(2).setCity("")
                        .setEnableInvitations(true).setStatus(Competition.CompetitionParticipantStruct_v1.EnumStatus.INVITED).build());
        // Numbers absent from the structure come out as -1, and the absent image as an empty
        // string.
        assertEquals(-1, bare.getSteps());
        assertEquals(-1, bare.getDistance());
        assertEquals(-1, bare.getPosition());
        assertEquals("", bare.getImage_url());
        assertEquals(CompetitionParticipantStatus.INVITED, bare.getStatus());

        // A week with only its offset set has no owner, and the converter leaves it null.
        assertNull(protobufCompetitionConverterUtil.INSTANCE.convertWeeklyRaringStructToJavaModel(
                Competition.WeeklyRatingStruct_v2.newBuilder().setOffset(1).build()).getOwner());

        Calendar start = Calendar.getInstance();
        // Calendar.getInstance keeps the current millisecond, which set leaves as it is; the start
        // at 15:30 and the end at 08:00 both fall inside their days.
        start.set(2024, Calendar.MARCH, 4, 15, 30, 0);
        Calendar end = Calendar.getInstance();
        end.set(2024, Calendar.MARCH, 10, 8, 0, 0);
        // The avatar arguments are null and an empty string, and the participants are the ids 5
        // and 6.
        Competition.CompetitionAddStruct_v1 add = protobufCompetitionConverterUtil.INSTANCE.convertCompetitionAddStructFromJavaModel(
                new CompetitionAddModel("Spring", null, "", EnumTypeMetric.DISTANCE, Arrays.asList(5, 6),
                        start.getTimeInMillis(), end.getTimeInMillis()));
        assertEquals(Competition.CompetitionAddStruct_v1.EnumTypeMetric.DISTANCE, add.getTypeMetric());
        assertEquals(Arrays.asList(5, 6), add.getParticipantsIdList());
        // Neither avatar field is set in the structure for a null or empty avatar.
        assertFalse(add.hasAvatarUrl());
        assertFalse(add.hasAvatarBody());
        // the first moment of the start day and the last second of the end day, sent as GMT
        Calendar day = Calendar.getInstance();
        day.set(2024, Calendar.MARCH, 4, 0, 0, 0);
        // set does not clear the milliseconds, so they are zeroed here, and the second set below
        // keeps them at zero.
        day.set(Calendar.MILLISECOND, 0);
        assertEquals(day.getTimeInMillis(), ValsaRexLifeUtils.parseDateTimeStructInMs(add.getStartDate()));
        day.set(2024, Calendar.MARCH, 10, 23, 59, 59);
        assertEquals(day.getTimeInMillis(), ValsaRexLifeUtils.parseDateTimeStructInMs(add.getEndDate()));
    }
}
