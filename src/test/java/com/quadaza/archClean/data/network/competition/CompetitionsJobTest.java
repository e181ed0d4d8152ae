package com.quadaza.archClean.data.network.competition;

import android.content.ContentValues;
import android.os.Looper;

import com.example.onetraktcp.api.Competition;
import com.example.onetraktcp.stubserver.AppServer;
import com.quadaza.application.ValsaRexLifeConsts;
import com.quadaza.application.ValsaRexLifeUtils;
import com.quadaza.archClean.data.network.competition.raiting.CompetitionRaitingNetwork;
import com.quadaza.dataLayer.server.api.valsarexApi.operations.SetMetrics;
import com.quadaza.dataLayer.storage.api.sqLite.contract.ActivityContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.ActivityContract.Contract;
import com.talsanor.onetracklife.StartApp;
import com.test.i_larin.onetrakcore.competition.CompetitionAddModel;
import com.test.i_larin.onetrakcore.competition.CompetitionParticipantModel;
import com.test.i_larin.onetrakcore.competition.CompetitionParticipantStatus;
import com.test.i_larin.onetrakcore.competition.EnumTypeMetric;
import com.test.i_larin.onetrakcore.competition.WeeklyRaitingListModel;
import com.test.i_larin.onetrakcore.competition.WeeklyRatingModel;
import com.test.i_larin.onetrakcore.competition.WeeklyRatingParticipantModel;
import com.test.i_larin.onetrakcore.state.ResponseRep;
import com.test.i_larin.onetrakcore.state.TypeResponseRep;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Calendar;
import java.util.concurrent.atomic.AtomicReference;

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
    private static final long DAY = 24 * 3600_000L;

    @Before
    public void pointApp() {
        AppServer.pointApp();
    }

    @Test(timeout = 60000)
    public void theWeeklyRatingShowsTheStepsTheUserSynced() throws Exception {
        AppServer.logIn("cora@example.org");
        long now = System.currentTimeMillis();
        long days = now / DAY;
        long weekStart = (days - Math.floorMod(days + 3, 7)) * DAY; // Monday, GMT
        ContentValues row = new ContentValues();
        row.put(Contract.STEPS.name(), 5000);
        row.put(Contract.RUN.name(), 250);
        row.put(Contract.DISTANCE.name(), 4000);
        row.put(Contract.CALORIES.name(), 200);
        row.put(Contract.TIMESTUMP.name(), weekStart + (now - weekStart) / 2);
        row.put(Contract.CHANGED.name(), now);
        RuntimeEnvironment.getApplication().getContentResolver().insert(ActivityContract.getContentURI(), row);
        assertNotNull(AppServer.send(new SetMetrics()).getData());

        AtomicReference<ResponseRep<WeeklyRaitingListModel>> rating = new AtomicReference<>();
        new CompetitionRaitingNetwork().getCompetitionRaiting().take(1).subscribe(rating::set);
        while (rating.get() == null) {  // answered on the main thread
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(TypeResponseRep.SUCCES, rating.get().getType());
        WeeklyRatingModel week = rating.get().getData().getRating_history().get(0);
        assertEquals(weekStart, week.getWeek_start());
        WeeklyRatingParticipantModel me = week.getOwner();
        assertEquals(5250, me.getSteps());
        assertEquals(4000, me.getDistance());
        assertEquals(1, me.getPosition());
        assertEquals(ValsaRexLifeConsts.getMediaURLPrefix(), me.getImage_url());
    }

    @Test
    public void convertersMarkWhatIsMissingAndSendWholeDays() {
        CompetitionParticipantModel bare = protobufCompetitionConverterUtil.INSTANCE.convertCompetitionParticipantStructToJavaModel(
                Competition.CompetitionParticipantStruct_v1.newBuilder().setId(3).setName("Ann").setGenderId(2).setCity("")
                        .setEnableInvitations(true).setStatus(Competition.CompetitionParticipantStruct_v1.EnumStatus.INVITED).build());
        assertEquals(-1, bare.getSteps());
        assertEquals(-1, bare.getDistance());
        assertEquals(-1, bare.getPosition());
        assertEquals("", bare.getImage_url());
        assertEquals(CompetitionParticipantStatus.INVITED, bare.getStatus());

        assertNull(protobufCompetitionConverterUtil.INSTANCE.convertWeeklyRaringStructToJavaModel(
                Competition.WeeklyRatingStruct_v2.newBuilder().setOffset(1).build()).getOwner());

        Calendar start = Calendar.getInstance();
        start.set(2024, Calendar.MARCH, 4, 15, 30, 0);
        Calendar end = Calendar.getInstance();
        end.set(2024, Calendar.MARCH, 10, 8, 0, 0);
        Competition.CompetitionAddStruct_v1 add = protobufCompetitionConverterUtil.INSTANCE.convertCompetitionAddStructFromJavaModel(
                new CompetitionAddModel("Spring", null, "", EnumTypeMetric.DISTANCE, Arrays.asList(5, 6),
                        start.getTimeInMillis(), end.getTimeInMillis()));
        assertEquals(Competition.CompetitionAddStruct_v1.EnumTypeMetric.DISTANCE, add.getTypeMetric());
        assertEquals(Arrays.asList(5, 6), add.getParticipantsIdList());
        assertFalse(add.hasAvatarUrl());
        assertFalse(add.hasAvatarBody());
        // the first moment of the start day and the last second of the end day, sent as GMT
        Calendar day = Calendar.getInstance();
        day.set(2024, Calendar.MARCH, 4, 0, 0, 0);
        day.set(Calendar.MILLISECOND, 0);
        assertEquals(day.getTimeInMillis(), ValsaRexLifeUtils.parseDateTimeStructInMs(add.getStartDate()));
        day.set(2024, Calendar.MARCH, 10, 23, 59, 59);
        assertEquals(day.getTimeInMillis(), ValsaRexLifeUtils.parseDateTimeStructInMs(add.getEndDate()));
    }
}
