/*
 * Covers VideoDao: a full and a bare video round-tripped through update, deletion by user, paging
 * by user and by title pattern, and paging of liked videos. The video helper sets every column,
 * plus the nested files, likes and reposts, from its arguments. Rows are compared as Gson JSON, so
 * any column that is lost or altered in storage shows up. The paging tests order by roomId, which
 * is why roomIds are handed out of step with ids.
 */
package app.db;

import static app.db.LiveDataWait.await;
import static app.db.LiveDataWait.json;
import static app.db.LiveDataWait.media;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.auth2.model.Profile;
import app.auth2.model.Video;
import app.auth2.model.VideoLikes;
import app.auth2.model.VideoQuality;
import app.auth2.model.VideoReposts;

import com.evvevio.data.db.AppDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoDaoTest {

    private final AppDatabase db = AppDatabase.Companion.getInstance(RuntimeEnvironment.getApplication());
    private final VideoDao dao = db.videoDao();

    @After
    public void close() {
        db.close();
    }

    /** A video with every column set to its own value; liked when userLikes. */
    private static Video video(int id, int roomId, String title, int userId, boolean userLikes) {
        // roomId is passed separately from id because the paging queries sort on it.
        Video v = media(new Video(), id, title, roomId);
        v.setAddingDate(1600000000000L + id);
        v.setFirstFrame320("ff320-" + id);
        v.setFirstFrame160("ff160-" + id);
        v.setFirstFrame130("ff130-" + id);
        v.setFirstFrame800("ff800-" + id);
        v.setLocalFileName("file-" + id + ".mp4");
        // files, likes, reposts and userIds are nested values, and the JSON comparison shows they
        // are stored and read back whole.
        v.files = new ArrayList<>(Arrays.asList(new Profile(VideoQuality.P360, "http://127.0.0.1/" + id + "/360"),
                new Profile(VideoQuality.P720, "http://127.0.0.1/" + id + "/720")));
        v.setPlayer("http://127.0.0.1/player/" + id);
        v.setCanComment(true);
        v.setCanRepost(false);
        v.setRepeat(true);
        // userIds holds a single user id, which clear and loadAll by user select on.
        v.setUserIds(new ArrayList<>(Collections.singletonList(userId)));
        VideoLikes likes = new VideoLikes();
        likes.setUserLikes(userLikes);
        likes.setLikes(id + 6);
        v.setLikes(likes);
        VideoReposts reposts = new VideoReposts();
        reposts.setCount(id + 7);
        reposts.setUserReposted(true);
        v.setReposts(reposts);
        return v;
    }

    private static List<Integer> ids(List<Video> videos) {
        List<Integer> ids = new ArrayList<>();
        for (Video v : videos) {
            ids.add(v.getId());
        }
        return ids;
    }

    @Test
    public void insertLoadUpdateRoundTrip() throws Exception {
        Video full = video(1, 0, "full", 5, true);
        Video bare = new Video();
        bare.title = "bare";
        bare.setId(2);
        bare.setOwnerId(-2);
        dao.insert(full);
        dao.insert(bare);

        Video loaded = await(dao.load(1), v -> v != null);
        assertEquals(json(full), json(loaded));

        loaded = await(dao.load(2), v -> v != null);
        assertEquals(json(bare), json(loaded));
        // The bare video's unset nullable columns, likes and reposts included, must read back null
        // rather than zero or empty.
        assertNull(loaded.getDuration());
        assertNull(loaded.getWidth());
        assertNull(loaded.getHeight());
        assertNull(loaded.getViews());
        assertNull(loaded.getDescription());
        assertNull(loaded.getPhoto130());
        assertNull(loaded.getFirstFrame320());
        assertNull(loaded.getLocalFileName());
        assertNull(loaded.getPlayer());
        assertNull(loaded.getLikes());
        assertNull(loaded.getReposts());

        Video changed = video(1, 3, "changed", 6, false);
        // Setting views to null checks that update writes a null over a stored value.
        changed.setViews(null);
        dao.update(changed);
        loaded = await(dao.load(1), v -> v != null && "changed".equals(v.title));
        assertEquals(json(changed), json(loaded));
        // Update replaced video 1 rather than adding a row, so there are still two rows.
        assertEquals(2, dao.loadAll().size());
    }

    @Test
    public void clearRemovesOnlyThatUsersVideos() {
        dao.insert(Arrays.asList(video(1, 0, "a", 5, false), video(2, 1, "b", 7, false), video(3, 2, "c", 5, false)));
        // Videos 1 and 3 belong to user 5, so only video 2, of user 7, is expected to remain.
        dao.clear(5);
        List<Video> left = dao.loadAll();
        assertEquals(Collections.singletonList(2), ids(left));
        assertEquals(json(video(2, 1, "b", 7, false)), json(left.get(0)));
    }

    @Test
    public void loadAllByUserPagesInRoomIdOrder() {
        dao.insert(Arrays.asList(video(1, 4, "a", 5, false), video(2, 1, "b", 5, false), video(3, 0, "c", 7, false),
                video(4, 3, "d", 5, false), video(5, 2, "e", 5, false)));
        // For user 5 in roomId order the videos are 2 (1), 5 (2), 4 (3) and 1 (4), and video 3
        // belongs to user 7. So (2, 0, 5) gives 2 and 5, and (2, 2, 5) gives 4 and 1.
        assertEquals(Arrays.asList(2, 5), ids(dao.loadAll(2, 0, 5)));
        List<Video> page = dao.loadAll(2, 2, 5);
        assertEquals(Arrays.asList(4, 1), ids(page));
        assertEquals(json(video(4, 3, "d", 5, false)), json(page.get(0)));
        // A null user matches no row. The cast selects the Integer overload instead of the String
        // one.
        assertEquals(0, dao.loadAll(2, 0, (Integer) null).size());
    }

    @Test
    public void loadAllByTitlePagesInRoomIdOrder() {
        dao.insert(Arrays.asList(video(1, 3, "Cats one", 5, false), video(2, 2, "dogs", 5, false),
                video(3, 1, "more cats", 5, false), video(4, 0, "cats again", 7, false)));
        // SQLite LIKE ignores ASCII case, and no user filter applies. In roomId order the matches
        // are 4 (0), 3 (1) and 1 (3); "dogs" is left out.
        assertEquals(Arrays.asList(4, 3), ids(dao.loadAll(2, 0, "%cats%")));
        List<Video> page = dao.loadAll(2, 2, "%cats%");
        assertEquals(Collections.singletonList(1), ids(page));
        assertEquals(json(video(1, 3, "Cats one", 5, false)), json(page.get(0)));
    }

    @Test
    public void loadFaveVideosReturnsLikedOnlyWithOffsetFirst() {
        Video noLikes = video(6, 5, "none", 5, false);
        // This video has no likes object at all, and it must be left out like the unliked ones.
        noLikes.setLikes(null);
        dao.insert(Arrays.asList(video(1, 4, "a", 5, true), video(2, 3, "b", 5, false), video(3, 2, "c", 5, true),
                video(4, 1, "d", 5, true), video(5, 0, "e", 5, false), noLikes));
        // loadFaveVideos(offset, limit)
        assertEquals(Arrays.asList(4, 3), ids(dao.loadFaveVideos(0, 2)));
        // The liked videos in roomId order are 4 (1), 3 (2) and 1 (4); offset 1 with limit 5 skips
        // 4 and returns the remaining two.
        List<Video> page = dao.loadFaveVideos(1, 5);
        assertEquals(Arrays.asList(3, 1), ids(page));
        assertEquals(json(video(1, 4, "a", 5, true)), json(page.get(1)));
    }
}
