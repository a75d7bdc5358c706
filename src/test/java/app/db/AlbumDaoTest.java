/*
 * Round-trips Album rows through the Room DAO: bulk and single insert, a paged loadAll, load by
 * id, and update. LiveData results are read through LiveDataWait.await and compared as Gson JSON,
 * so every set field counts. The database comes from the app's getInstance and is closed after
 * each test.
 */
package app.db;

import static app.db.LiveDataWait.await;
import static app.db.LiveDataWait.json;
import static app.db.LiveDataWait.media;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.auth2.model.Album;

import com.evvevio.data.db.AppDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AlbumDaoTest {

    private final AppDatabase db = AppDatabase.Companion.getInstance(RuntimeEnvironment.getApplication());
    private final AlbumDao dao = db.albumDao();

    @After
    public void close() {
        db.close();
    }

    private static Album album(int id, String title) {
        // roomId is id + 7 and count is id + 1, so each album differs from the others in every
        // column.
        Album a = media(new Album(), id, title, id + 7);
        a.setCount(id + 1);
        return a;
    }

    @Test
    public void insertAllLoadAllLoadAndUpdate() throws Exception {
        Album bare = new Album();
        bare.title = "bare";
        bare.setId(4);
        dao.insertAll(Arrays.asList(album(1, "one"), album(2, "two"), album(3, "three")));
        dao.insert(bare);

        // The table holds albums 1, 2, 3 and the bare 4. loadAll(2, 1) returning 2 and 3 means a
        // limit of 2 with 1 row skipped.
        List<Album> page = await(dao.loadAll(2, 1), v -> v != null);
        assertEquals(json(Arrays.asList(album(2, "two"), album(3, "three"))), json(page));

        Album loaded = await(dao.load(4), v -> v != null);
        assertEquals(json(bare), json(loaded));
        // The bare album never set these columns, and they must read back null rather than zero or
        // empty.
        assertNull(loaded.getDuration());
        assertNull(loaded.getViews());
        assertNull(loaded.getDescription());
        assertNull(loaded.getPhoto800());

        Album changed = album(2, "changed");
        changed.setCount(99);
        dao.update(changed);
        // The check waits for the new title, since the LiveData may first deliver the row as it
        // was before the update.
        loaded = await(dao.load(2), v -> v != null && "changed".equals(v.title));
        assertEquals(json(changed), json(loaded));
    }
}
