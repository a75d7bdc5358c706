/*
 * Gives the DAO tests one way to read Room LiveData synchronously and to compare rows: await polls
 * for a value, json serializes values for equality checks, and media fills the MediaItem columns
 * the entity tests share.
 */
package app.db;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import app.auth2.model.MediaItem;

import com.google.gson.Gson;

/**
 * Observes a Room LiveData and runs the main looper until its value passes the check; Room
 * computes the value on its query executor, so this waits for it up to five seconds, then stops
 * observing so that no query runs after the test closes the database. Also the helpers the DAO
 * tests share.
 */
final class LiveDataWait {

    /**
     * await stops once this returns true for the latest value; it is called with null until Room
     * has delivered a value.
     */
    interface Check<T> {
        boolean ok(T value);
    }

    static <T> T await(LiveData<T> data, Check<T> check) throws InterruptedException {
        // An empty observer is enough, because observing makes the LiveData active, and Room then
        // runs the query; the value is read back through getValue.
        Observer<T> observer = new Observer<T>() {
            @Override
            public void onChanged(T value) {
            }
        };
        data.observeForever(observer);
        // The loop runs at most 500 rounds of a 10 ms sleep plus a looper idle, about five
        // seconds. Idling delivers the value Room posted to the main thread. If time runs out, the
        // last value is returned, possibly null, and the caller's assertion fails.
        for (int i = 0; i < 500 && !check.ok(data.getValue()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        data.removeObserver(observer);
        return data.getValue();
    }

    static String json(Object value) {
        // Each call makes a new Gson with default settings, which leaves out null fields, so an
        // unset field and a null field give the same JSON.
        return new Gson().toJson(value);
    }

    /** Sets every MediaItem column of item to a value of its own, made from id. */
    static <T extends MediaItem> T media(T item, int id, String title, int roomId) {
        item.title = title;
        item.setId(id);
        // The owner id -id - 1000 keeps it negative and apart from id; for example, id 3 gives
        // -1003.
        item.setOwnerId(-id - 1000);
        item.setDuration(id + 1);
        item.setWidth(id + 2);
        item.setHeight(id + 3);
        item.setDescription("desc-" + id);
        item.setDate(1500000000000L + id);
        item.setComments(id + 4);
        item.setViews(id + 5);
        item.setPhoto130("p130-" + id);
        item.setPhoto320("p320-" + id);
        item.setPhoto640("p640-" + id);
        item.setPhoto800("p800-" + id);
        item.setCanAdd(true);
        item.setRoomId(roomId);
        return item;
    }
}
