/*
 * Round-trips owners through OwnerDao. Users and groups are inserted but compared against plain
 * Owner objects holding the same values, with both sides serialized to JSON. load is read through
 * LiveDataWait.await, while loadAll returns a list directly.
 */
package app.db;

import static app.db.LiveDataWait.await;
import static app.db.LiveDataWait.json;
import static org.junit.Assert.assertEquals;

import app.auth2.model.Group;
import app.auth2.model.Owner;
import app.auth2.model.User;

import com.evvevio.data.db.AppDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OwnerDaoTest {

    private final AppDatabase db = AppDatabase.Companion.getInstance(RuntimeEnvironment.getApplication());
    private final OwnerDao dao = db.ownerDao();

    @After
    public void close() {
        db.close();
    }

    /**
     * Fills the Owner columns from id for any Owner subtype, so the same values can be inserted as
     * User or Group and expected as plain Owner.
     */
    private static <T extends Owner> T owner(T o, long id) {
        o.setId(id);
        o.setName("name-" + id);
        o.setScreenName("screen-" + id);
        o.setPhoto100("http://127.0.0.1/" + id + ".jpg");
        return o;
    }

    @Test
    public void insertLoadAndUpdate() throws Exception {
        dao.insert(owner(new User(), 7));
        Owner loaded = await(dao.load(7), v -> v != null);
        // The row was inserted as a User, but it must match a plain Owner with the same values.
        assertEquals(json(owner(new Owner(), 7)), json(loaded));

        Owner changed = owner(new Owner(), 7);
        changed.setName("changed");
        dao.update(changed);
        loaded = await(dao.load(7), v -> v != null && "changed".equals(v.getName()));
        assertEquals(json(changed), json(loaded));
    }

    @Test
    public void loadAllPages() {
        // The ids are 1, -2 and 3. loadAll(2, 1) giving 1 and 3 fits ascending id order with -2
        // first, a limit of 2 and 1 row skipped; loadAll(5, 2) then leaves only 3.
        dao.insertAll(Arrays.asList(owner(new User(), 1), owner(new Group(), -2), owner(new User(), 3)));
        List<Owner> page = dao.loadAll(2, 1);
        assertEquals(json(Arrays.asList(owner(new Owner(), 1), owner(new Owner(), 3))), json(page));
        assertEquals(1, dao.loadAll(5, 2).size());
    }
}
