/*
 * Checks how CenterZoomLayoutManager scales children after a scroll. A child's scale falls
 * linearly from 1.0 at the list's middle to 1 - 0.3 = 0.7 at the zoom distance, which is 0.6 of
 * half the width, and stays at 0.7 beyond it, the same on both axes.
 */
package com.evvevio.vkloader.ui.view;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evvevio.vkloader.FixedList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CenterZoomLayoutManagerTest {

    @Test
    public void scalesChildrenByDistanceFromTheMiddleAfterAScroll() {
        // Width 1000: mid 500, zoom distance 500 * 0.6 = 300; children 100 wide.
        CenterZoomLayoutManager manager = new CenterZoomLayoutManager(RuntimeEnvironment.getApplication(), 0.6f, 0.3f);
        RecyclerView list = FixedList.show(manager, 20, 100, 50, 1000, 200);

        list.scrollBy(50, 0); // child i now centred at 100 * i

        assertScale(1.0f, manager.findViewByPosition(5));  // at the middle
        // Child 4 is centred at 400, 100 from the middle. That is 100 / 300 of the distance, so it
        // takes a third of the 0.3 shrink: 1 - 0.1 = 0.9.
        assertScale(0.9f, manager.findViewByPosition(4));  // a third of the zoom distance
        assertScale(0.8f, manager.findViewByPosition(7));  // two thirds, the other side
        assertScale(0.7f, manager.findViewByPosition(8));  // at the zoom distance
        // Child 1 is centred at 100, 400 from the middle and past the 300 limit, so its scale
        // stops at 0.7.
        assertScale(0.7f, manager.findViewByPosition(1));  // beyond it
        assertScale(0.7f, manager.findViewByPosition(0));
    }

    private static void assertScale(float expected, View child) {
        assertEquals(expected, child.getScaleX(), 1e-4f);
        assertEquals(expected, child.getScaleY(), 1e-4f);
    }
}
