/*
 * Round-trips Catalog rows and their item lists through the catalog DAO: insert, load by numeric
 * id, update, and loadAll filtered by a set of next keys. These calls return results directly with
 * no LiveData waiting, and results are compared as Gson JSON, so nested items and unset fields
 * count too.
 */
package app.db;

import static app.db.LiveDataWait.json;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.auth2.model.Catalog;
import app.auth2.model.CatalogItem;
import app.auth2.model.ItemType;

import com.evvevio.data.db.AppDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CatalogDaoTest {

    private final AppDatabase db = AppDatabase.Companion.getInstance(RuntimeEnvironment.getApplication());
    private final PhotoDao dao = db.catalogDao();

    @After
    public void close() {
        db.close();
    }

    /**
     * Every CatalogItem field gets a value made from id, so two items differ in each column; every
     * item is given catalog id "100".
     */
    private static CatalogItem item(int id, ItemType type) {
        CatalogItem i = new CatalogItem();
        i.title = "item-" + id;
        i.setCatalogId("100");
        i.setNext("next-" + id);
        i.setType(type);
        i.setId(id);
        i.setOwnerId(-id);
        i.setDuration(id + 1);
        i.setDate(1500000000000L + id);
        i.setViews(id + 2);
        i.setPhoto320("p320-" + id);
        i.setCanAdd(true);
        i.setRoomId(id + 3);
        return i;
    }

    private static Catalog catalog(String id, String nextKey) {
        Catalog c = new Catalog();
        c.setId(id);
        // The items go in a mutable ArrayList so a test can remove one before calling update.
        c.setItems(new ArrayList<>(Arrays.asList(item(1, ItemType.VIDEO), item(2, ItemType.ALBUM))));
        c.setName("name-" + id);
        c.setView("view-" + id);
        c.setCanHide(false);
        c.setType("type-" + id);
        c.setNext("next-" + id);
        c.setNextKey(nextKey);
        return c;
    }

    private static List<String> ids(List<Catalog> catalogs) {
        List<String> ids = new ArrayList<>();
        for (Catalog c : catalogs) {
            ids.add(c.getId());
        }
        return ids;
    }

    @Test
    public void insertLoadAndUpdateWithItems() {
        Catalog bare = new Catalog();
        bare.setId("200");
        // Catalog ids are strings but load takes a number: 100 finds the catalog stored with id
        // "100".
        dao.insert(catalog("100", ""));
        dao.insert(bare);
        assertEquals(json(catalog("100", "")), json(dao.load(100)));

        Catalog loaded = dao.load(200);
        assertEquals(json(bare), json(loaded));
        assertNull(loaded.getName());
        assertNull(loaded.getView());
        // canHide is a nullable Boolean; catalog() sets it to false, while the bare catalog leaves
        // it null.
        assertNull(loaded.getCanHide());
        assertNull(loaded.getType());

        Catalog changed = catalog("100", "k9");
        // Removing the video item and changing nextKey must both survive update, which shows the
        // item list is stored with its catalog.
        changed.getItems().remove(0);
        dao.update(changed);
        assertEquals(json(changed), json(dao.load(100)));
    }

    @Test
    public void loadAllSelectsByNextKey() {
        dao.insert(Arrays.asList(catalog("1", ""), catalog("2", "k1"), catalog("3", "k2"), catalog("4", "k2")));
        // The next keys are "", k1, k2 and k2. Asking for "" and k2 gives catalogs 1, 3 and 4 in
        // insert order, and asking for k1 gives only 2.
        assertEquals(Arrays.asList("1", "3", "4"), ids(dao.loadAll(10, new String[]{"", "k2"})));
        assertEquals(Arrays.asList("2"), ids(dao.loadAll(10, new String[]{"k1"})));
        // A limit of 1 cuts the two k2 rows down to one.
        assertEquals(1, dao.loadAll(1, new String[]{"k2"}).size());
        // A row read through loadAll carries its items and every field, the same as one read
        // through load.
        assertEquals(json(catalog("2", "k1")), json(dao.loadAll(10, new String[]{"k1"}).get(0)));
    }
}
