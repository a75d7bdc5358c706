/*
 * Tests PagerSnapHelper on a horizontal list of twenty items, each 100 px wide, in a list 1000 px
 * wide. It feeds raw touch events and lets the looper run the snap. It also checks which gravities
 * PagerSnapper accepts.
 */
package app.ui.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvevio.vkloader.FixedList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PagerSnapHelperTest {

    @Test
    public void reportsTheSettledPositionOnceAfterADrag() {
        LinearLayoutManager manager = new LinearLayoutManager(RuntimeEnvironment.getApplication(), RecyclerView.HORIZONTAL, false);
        RecyclerView list = FixedList.show(manager, 20, 100, 50, 1000, 200);
        List<Integer> reported = new ArrayList<>();
        // reported::add collects every position the helper reports, so the test checks how many
        // reports there are as well as their value.
        new PagerSnapHelper(Gravity.START, false, reported::add, 0).attachToRecyclerView(list);

        // A slow drag (no fling) that leaves item 0 less than half visible: it snaps on to item 1.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 500, 100, 0));
        // Moving from x 500 to 430 drags the content 70 px left, leaving 30 of item 0's 100 px
        // visible. A full second between events keeps the velocity too low for a fling.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_MOVE, 430, 100, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 2000, MotionEvent.ACTION_UP, 430, 100, 0));
        // Two seconds of looper time let the snap scroll finish and the scroll state return to
        // idle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals(RecyclerView.SCROLL_STATE_IDLE, list.getScrollState());
        assertEquals(0, manager.findViewByPosition(1).getLeft()); // item 1 settled at the start
        assertEquals(Arrays.asList(1), reported);
    }

    @Test
    public void snapperAcceptsOnlyStartEndTopAndBottom() {
        for (int gravity : new int[]{Gravity.START, Gravity.END, Gravity.TOP, Gravity.BOTTOM}) {
            assertEquals(gravity, new PagerSnapper(gravity, false, null).gravity);
        }
        // LEFT is refused although START contains its bits: START also carries the
        // relative-direction flag, so the two values differ.
        assertThrows(IllegalArgumentException.class, () -> new PagerSnapper(Gravity.CENTER, false, null));
        assertThrows(IllegalArgumentException.class, () -> new PagerSnapper(Gravity.LEFT, false, null));
    }
}
