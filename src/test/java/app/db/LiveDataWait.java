package app.db;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.google.gson.Gson;

/**
 * Observes a Room LiveData and runs the main looper until its value passes the check; Room
 * computes the value on its query executor, so this waits for it up to five seconds, then stops
 * observing so that no query runs after the test closes the database.
 */
final class LiveDataWait {

    interface Check<T> {
        boolean ok(T value);
    }

    static <T> T await(LiveData<T> data, Check<T> check) throws InterruptedException {
        Observer<T> observer = new Observer<T>() {
            @Override
            public void onChanged(T value) {
            }
        };
        data.observeForever(observer);
        for (int i = 0; i < 500 && !check.ok(data.getValue()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        data.removeObserver(observer);
        return data.getValue();
    }

    static String json(Object value) {
        return new Gson().toJson(value);
    }
}
