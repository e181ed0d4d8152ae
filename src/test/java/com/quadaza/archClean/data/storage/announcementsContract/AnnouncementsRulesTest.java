/*
 * Checks the query rules of AnnouncementsContractPersistence. The add helper writes each
 * announcement and asserts that the write succeeded. The results are then read back through the
 * paged, unread, by-id, if-actual and last-unpushed queries. The times are set relative to the
 * current clock, so "actual" means the current moment falls between an announcement's start and
 * end time. The last test does not use the store: it parses a content JSON with the Gson built by
 * AnnouncementModule and checks the item types and alignment biases that result.
 */
package com.quadaza.archClean.data.storage.announcementsContract;

import com.quadaza.archClean.di.announcement.AnnouncementModule;
import com.quadaza.archClean.presentation.announcements.announcementsView.model.AnnouncePage;
import com.quadaza.archClean.presentation.announcements.announcementsView.model.Content;
import com.quadaza.archClean.presentation.announcements.announcementsView.model.ImageItem;
import com.quadaza.archClean.presentation.announcements.announcementsView.model.ItemTextHeader;
import com.quadaza.archClean.presentation.announcements.announcementsView.model.ItemTextPlain;
import com.quadaza.archClean.presentation.announcements.announcementsView.model.PageType;
import com.talsanor.onetracklife.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The announcement list's rules: which announcements show, in what order, unread and unpushed. */
@RunWith(StartApp.DeviceRunner.class)
public class AnnouncementsRulesTest {

    /**
     * One day in milliseconds: 24 × 3,600,000 = 86,400,000. The L suffix on 3600_000L makes the
     * multiplication run in long arithmetic.
     */
    private static final long DAY = 24 * 3600_000L;
    /**
     * JUnit creates a new test object for every test method, so each test gets its own persistence
     * object.
     */
    private final AnnouncementsContractPersistence storage = new AnnouncementsContractPersistence();

    /**
     * Makes the changed time equal to the start time, so an announcement that starts later also
     * counts as changed later. The content is an empty JSON object because these tests only read
     * ids, read flags and times. The insert runs blocking and must return true, so a failed write
     * stops the test here rather than at a later, harder-to-read assertion.
     */
    private void add(long id, long start, long end, String preview) {
        AnnouncementsContractModel model = new AnnouncementsContractModel();
        model.setId(id);
        model.setStartTime(start);
        model.setEndTime(end);
        model.setChanged(start);
        model.setContent("{}");
        model.setPreviewText(preview);
        assertTrue(storage.addAnnouncement(model).toBlocking().single());
    }

    /**
     * Maps models to their ids in list order, so comparing against a List checks the order as well
     * as the members.
     */
    private static List<Long> ids(List<AnnouncementsContractModel> models) {
        List<Long> ids = new ArrayList<>();
        for (AnnouncementsContractModel m : models) ids.add(m.getId());
        return ids;
    }

    @Test
    public void unreadFirstThenNewestOnlyWhileActualOnePerPreview() {
        // The timeline: ids 1, 2 and 3 started three, two and one days ago and all end tomorrow.
        // Id 4 ended yesterday and id 5 starts tomorrow. So only 1, 2 and 3 are actual.
        long now = System.currentTimeMillis();
        add(1, now - 3 * DAY, now + DAY, "old");
        add(2, now - 2 * DAY, now + DAY, "read");
        add(3, now - DAY, now + DAY, "new");
        add(4, now - 5 * DAY, now - DAY, "expired");
        add(5, now + DAY, now + 2 * DAY, "future");
        // await blocks until the read flag is written, so the page queries below already see id 2
        // as read.
        storage.setAnnounceRead(2).await();

        // Page 0 with size 2: unread announcements come first, newest start first, so 3 comes
        // before 1. Read id 2 is pushed to the next page. The Boolean true says another page
        // follows.
        Pair<List<AnnouncementsContractModel>, Boolean> first = storage.getAnnouncementPage(0, 2).toBlocking().value();
        assertEquals(java.util.Arrays.asList(3L, 1L), ids(first.getFirst()));
        assertTrue(first.getSecond());
        // Page 1 holds only the read id 2, and false says nothing follows. Expired 4 and future 5
        // appear on neither page.
        Pair<List<AnnouncementsContractModel>, Boolean> second = storage.getAnnouncementPage(1, 2).toBlocking().value();
        assertEquals(java.util.Collections.singletonList(2L), ids(second.getFirst()));
        assertTrue(second.getFirst().get(0).isRead());
        assertFalse(second.getSecond());

        // Compared as sets, so the order of the unread query is not checked, only that 1 and 3 are
        // unread and actual.
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList(1L, 3L)),
                new java.util.HashSet<>(ids(storage.getUnreadAnnouncements().toBlocking().single())));
        // an expired one still opens by id, but is no longer actual for a push
        assertEquals(4L, storage.getAnnouncementByID(4L).toBlocking().single().getId());
        // isEmpty emits true when the query completes without an item. onErrorReturn also turns an
        // error into true, so both an empty result and a failure count as "not actual".
        assertTrue(storage.getAnnouncementByIdIfActual(4L).isEmpty().onErrorReturn(e -> true).toBlocking().single());
    }

    @Test
    public void aPushGoesOutOnceForTheLastChangedUnreadAnnouncement() {
        long now = System.currentTimeMillis();
        // Both announcements are actual and id 2 changed later. Once id 2 is marked read, the last
        // unpushed unread one must be id 1.
        add(1, now - 2 * DAY, now + DAY, "a");
        add(2, now - DAY, now + DAY, "b");
        storage.setAnnounceRead(2).await();

        AnnouncementsContractModel last = storage.getLastUnpushedAnnouncement().toBlocking().single();
        assertEquals(1L, last.getId());
        // pushShown must report success. After it, the same query yields nothing or an error, so
        // id 1 is never offered for a push twice.
        assertTrue(storage.pushShown(1L).toBlocking().single());
        assertTrue(storage.getLastUnpushedAnnouncement().isEmpty().onErrorReturn(e -> true).toBlocking().single());
    }

    @Test
    public void contentItemsTakeTheirPagesAlignmentAndPlainStyleByDefault() {
        // The first page is USUAL with TOP alignment and holds three items: an image, a text
        // without a style, and a HEADER text with its own CENTER alignment. The second page is a
        // YOUTUBE page with only a video id.
        String json = "{\"version\":2,\"previewText\":\"p\",\"pages\":[{\"pageType\":\"USUAL\",\"alignType\":\"TOP\",\"items\":["
                + "{\"type\":\"IMAGE\",\"imageSize\":\"SIZE_1\",\"url\":\"u\"},{\"type\":\"TEXT\",\"text\":\"t\"},"
                + "{\"type\":\"TEXT\",\"style\":\"HEADER\",\"text\":\"h\",\"alignType\":\"CENTER\"}]},"
                + "{\"pageType\":\"YOUTUBE\",\"idYoutubeVideo\":\"v1\"}],\"actions\":[]}";
        AnnouncementModule module = new AnnouncementModule();
        // The Gson comes from the DI module with the module's own content deserializer, so the
        // parse uses the same adapters the module provides.
        Content content = module.provideGson(module.provideJsonContentDeserializer()).fromJson(json, Content.class);

        AnnouncePage usual = content.getAnnouncePages().get(0);
        assertTrue(usual.getItems().get(0) instanceof ImageItem);
        // The unstyled text becomes ItemTextPlain and takes the page's TOP alignment, which is
        // bias 0.0. The header's own CENTER overrides it with 0.5. A delta of 0 requires the
        // floats to be exactly equal.
        assertEquals(0.0f, ((ItemTextPlain) usual.getItems().get(1)).getBias(), 0f);
        assertEquals(0.5f, ((ItemTextHeader) usual.getItems().get(2)).getBias(), 0f);
        // The second page keeps its type and video id even though it has no items array.
        assertEquals(PageType.YOUTUBE, content.getAnnouncePages().get(1).getPageType());
        assertEquals("v1", content.getAnnouncePages().get(1).getIdYoutubeVideo());
        assertEquals(2, content.getVersion());
    }
}
