/*
 * Runs the announcements feature under Robolectric: announcements enter storage either through
 * GetAnnouncements.processResponse, as if answered by the server, or straight through
 * AnnouncementsContractPersistence, and are then shown by AnnouncementPagerActivity or by the
 * paged list of AnnouncementsActivity. Each test polls the main looper while reads run on the io
 * scheduler, then checks the read state, where a button leads and how many rows each page adds.
 */
package com.quadaza.archClean.presentation.announcements.announcementsView.pager;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.example.ekonobeeva.paginator.AnnounceCustomView;
import com.example.onetraktcp.api.Announcements;
import com.example.onetraktcp.models.ResponseObject;
import com.quadaza.archClean.data.storage.announcementsContract.AnnouncementsContractModel;
import com.quadaza.archClean.data.storage.announcementsContract.AnnouncementsContractPersistence;
import com.quadaza.archClean.presentation.announcements.AnnouncementsActivity;
import com.quadaza.archClean.presentation.steps.views.StepsActivity;
import com.quadaza.dataLayer.server.api.valsarexApi.operations.GetAnnouncements;
import com.talsanor.onetracklife.R;
import com.talsanor.onetracklife.StartApp;
import com.xwray.groupie.GroupAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The announcements job: an announcement from the server shown in the pager, read, and its action followed. */
@RunWith(StartApp.DeviceRunner.class)
public class AnnouncementsJobTest {

    /**
     * One day in milliseconds; it sets each announcement's window from a day before now to a day
     * after.
     */
    private static final long DAY = 24 * 3600_000L;

    @Test(timeout = 60000)
    public void anAnnouncementFromTheServerIsShownMarkedReadAndItsButtonOpensItsModule() throws Exception {
        long now = System.currentTimeMillis();
        // One page with one header item, and one action of type MODULE whose textRef names the
        // steps module.
        String content = "{\"version\":1,\"previewText\":\"New steps goal\",\"pages\":[{\"pageType\":\"USUAL\",\"items\":"
                + "[{\"type\":\"TEXT\",\"style\":\"HEADER\",\"text\":\"Walk more\"}]}],"
                + "\"actions\":[{\"actionType\":\"MODULE\",\"text\":\"Open steps\",\"textRef\":\"steps\"}]}";
        // The second argument is passed as null; id 7 matches the extra the pager is opened with
        // below.
        GetAnnouncements.Companion.processResponse(new ResponseObject(Announcements.AnnouncementsProtocol_v2.newBuilder()
                .addAnnouncements(Announcements.AnnouncementStruct_v1.newBuilder().setId(7).setStartTime(now - DAY)
                        .setEndTime(now + DAY).setChanged(now).setContent(content).setPreviewText("New steps goal"))
                .build()), null);
        AnnouncementsContractPersistence storage = new AnnouncementsContractPersistence();
        // Stored and not yet read before the pager opens.
        assertEquals(1, storage.getUnreadAnnouncements().toBlocking().single().size());

        // The id goes in as a long, 7L.
        AnnouncementPagerActivity activity = Robolectric.buildActivity(AnnouncementPagerActivity.class,
                new Intent().putExtra(AnnouncementPagerActivity.ANNOUNCEMENT_ID_ARG, 7L)).setup().get();
        LinearLayout buttons = activity.findViewById(R.id.button_layout);
        while (buttons.getChildCount() == 0) {  // the content is read on the io scheduler
            Thread.sleep(10);
            shadowOf(activity.getMainLooper()).idle();
        }

        Button open = (Button) buttons.getChildAt(0);
        assertEquals("Open steps", open.getText().toString());
        // One page in the content gives one pager page, and with a single page the tab strip is
        // GONE.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.announcement_pager_view_pager)).getAdapter().getCount());
        assertEquals(View.GONE, activity.findViewById(R.id.tab_layout).getVisibility());
        // Opening the announcement in the pager has marked it read.
        assertTrue(storage.getUnreadAnnouncements().toBlocking().single().isEmpty());

        open.performClick();
        // Robolectric records the started intent instead of starting it, and its component names
        // the target screen.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(StepsActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test(timeout = 60000)
    public void aButtonForAnUnknownModuleOpensNothing() throws Exception {
        long now = System.currentTimeMillis();
        // No items and no preview in the content; only the action's textRef, which names no
        // module, matters.
        String content = "{\"version\":1,\"pages\":[{\"pageType\":\"USUAL\",\"items\":[]}],"
                + "\"actions\":[{\"actionType\":\"MODULE\",\"text\":\"Open\",\"textRef\":\"no_such_module\"}]}";
        GetAnnouncements.Companion.processResponse(new ResponseObject(Announcements.AnnouncementsProtocol_v2.newBuilder()
                .addAnnouncements(Announcements.AnnouncementStruct_v1.newBuilder().setId(8).setStartTime(now - DAY)
                        .setEndTime(now + DAY).setChanged(now).setContent(content).setPreviewText("Soon"))
                .build()), null);
        AnnouncementPagerActivity activity = Robolectric.buildActivity(AnnouncementPagerActivity.class,
                new Intent().putExtra(AnnouncementPagerActivity.ANNOUNCEMENT_ID_ARG, 8L)).setup().get();
        LinearLayout buttons = activity.findViewById(R.id.button_layout);
        while (buttons.getChildCount() == 0) {
            Thread.sleep(10);
            shadowOf(activity.getMainLooper()).idle();
        }

        buttons.getChildAt(0).performClick();
        // No intent was recorded, so the tap started nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test(timeout = 60000)
    public void aSecondLoadMoreTapWhileAPageLoadsSkipsNoPage() throws Exception {
        long now = System.currentTimeMillis();
        AnnouncementsContractPersistence storage = new AnnouncementsContractPersistence();
        for (int i = 0; i < 61; i++) {  // pages of 30, 30 and 1
            AnnouncementsContractModel model = new AnnouncementsContractModel();
            // Ids 100 to 160, apart from the ids 7 and 8 of the other tests.
            model.setId(100 + i);
            model.setStartTime(now - DAY);
            model.setEndTime(now + DAY);
            // Each row gets its own changed stamp, one millisecond apart.
            model.setChanged(now - i);
            model.setContent("{}");
            model.setPreviewText("Note " + i);
            // Each add must report true.
            assertTrue(storage.addAnnouncement(model).toBlocking().single());
        }
        AnnouncementsActivity activity = Robolectric.buildActivity(AnnouncementsActivity.class).setup().get();
        // The first fragment's view is the list itself.
        AnnounceCustomView list = (AnnounceCustomView) activity.getSupportFragmentManager().getFragments().get(0).getView();
        GroupAdapter<?> rows = (GroupAdapter<?>) ((RecyclerView) list.findViewById(R.id.announcements_data_recycler)).getAdapter();
        awaitLoaded(activity, list, rows);
        assertEquals(31, rows.getItemCount());  // page 0 and the load-more button

        list.getOnLoadMoreClickListener().onClick(null);
        list.getOnLoadMoreClickListener().onClick(null);  // a second tap while page 1 loads
        awaitLoaded(activity, list, rows);
        // Page 1 added 30 rows, giving 60 announcements and the button; the second tap, made while
        // page 1 loaded, did not add a further page.
        assertEquals(61, rows.getItemCount());
        list.getOnLoadMoreClickListener().onClick(null);
        awaitLoaded(activity, list, rows);
        assertEquals(61, rows.getItemCount());  // page 2's one announcement, with no button after it
    }

    /**
     * Each pass sleeps and runs the main looper at least once, because right after a tap the old
     * rows already meet the exit test before the new load starts; it keeps waiting while the list
     * is empty or its loading row is still in the adapter at a non-negative position.
     */
    private static void awaitLoaded(AnnouncementsActivity activity, AnnounceCustomView list, GroupAdapter<?> rows)
            throws InterruptedException {
        do {  // pages are read on the io scheduler
            Thread.sleep(10);
            shadowOf(activity.getMainLooper()).idle();
        } while (rows.getItemCount() == 0 || rows.getAdapterPosition(list.getAnnounceLoadingProgressBarItem()) >= 0);
    }
}
