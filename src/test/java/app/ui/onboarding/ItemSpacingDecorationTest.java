/*
 * Checks ItemSpacingDecoration with a spacing of 8 on four items of 100 by 50 in a 300 by 600
 * list. Every item must get 8 on the left, right and bottom, while the top inset depends on the
 * span count, which is given to the decoration apart from the layout manager.
 */
package app.ui.onboarding;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvevio.vkloader.FixedList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ItemSpacingDecorationTest {

    @Test
    public void topInsetOnlyForTheFirstItemInOneColumnAndForEveryItemInAGrid() {
        // One column: only item 0 gets a top of 8, so the items after it are spaced by the bottom
        // insets alone.
        assertEquals("8,0,0,0", insets(new LinearLayoutManager(RuntimeEnvironment.getApplication()), 1));
        // Two spans: every item gets a top of 8, including items 2 and 3 in the second row.
        assertEquals("8,8,8,8", insets(new GridLayoutManager(RuntimeEnvironment.getApplication(), 2), 2));
    }

    /** The top insets of the first four items, after checking the other sides are the spacing. */
    private static String insets(RecyclerView.LayoutManager manager, int spanCount) {
        RecyclerView list = FixedList.show(manager, 4, 100, 50, 300, 600);
        list.addItemDecoration(new ItemSpacingDecoration(spanCount, 8));
        // Adding a decoration asks for a new layout; idling the main looper runs it before the
        // insets are read.
        shadowOf(Looper.getMainLooper()).idle();
        StringBuilder tops = new StringBuilder();
        for (int position = 0; position < 4; position++) {
            View item = manager.findViewByPosition(position);
            assertEquals(8, manager.getLeftDecorationWidth(item));
            assertEquals(8, manager.getRightDecorationWidth(item));
            assertEquals(8, manager.getBottomDecorationHeight(item));
            tops.append(position == 0 ? "" : ",").append(manager.getTopDecorationHeight(item));
        }
        return tops.toString();
    }
}
