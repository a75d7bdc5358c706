/*
 * Checks SharedTransitions.replaceWithSharedElements with real fragments in a Robolectric
 * activity. Named builds a view whose children carry given transition names, and showList puts a
 * list fragment with cover and title into the content container before each test. The first test
 * records which views the outgoing fragment's exit callback pairs. The second gives two views one
 * name and expects an exception with nothing committed. Each test idles the main looper so pending
 * work runs before the checks.
 */
package app.resources.ids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.app.SharedElementCallback;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SharedTransitionsTest {

    /** A fragment whose view holds two children named by the "names" argument. */
    public static class Named extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            FrameLayout root = new FrameLayout(inflater.getContext());
            // There is one child per name, so Named.of("cover") has a single child;
            // requireArguments throws if the fragment was not made through of.
            for (String name : requireArguments().getStringArray("names")) {
                View child = new View(inflater.getContext());
                child.setTransitionName(name);
                root.addView(child, 100, 100);
            }
            return root;
        }

        /**
         * Arguments go in a Bundle rather than a constructor, because the fragment system
         * recreates fragments through their no-argument constructor.
         */
        static Named of(String... names) {
            Named fragment = new Named();
            Bundle args = new Bundle();
            args.putStringArray("names", names);
            fragment.setArguments(args);
            return fragment;
        }
    }

    private FragmentManager fragments;
    private Named list;

    @Before
    public void showList() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragments = activity.getSupportFragmentManager();
        list = Named.of("cover", "title");
        // commitNow runs the add synchronously, so list.requireView() already works when each test
        // starts.
        fragments.beginTransaction().add(android.R.id.content, list).commitNow();
    }

    @Test
    public void replacesTheContentAndPairsTheSharedElement() {
        Map<String, View> paired = new LinkedHashMap<>();
        // The outgoing fragment's exit callback is asked to map shared elements during the
        // replace, so recording its map shows what was paired.
        list.setExitSharedElementCallback(new SharedElementCallback() {
            @Override
            public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                paired.putAll(sharedElements);
            }
        });
        View cover = ((ViewGroup) list.requireView()).getChildAt(0);
        Named detail = Named.of("cover");

        // The string "detail" is checked below both as the fragment's tag and as the back stack
        // entry's name.
        SharedTransitions.instance.replaceWithSharedElements(fragments, list, detail, true, "detail", new View[]{cover});
        // Idling runs whatever the call left queued on the main thread before the assertions look.
        shadowOf(Looper.getMainLooper()).idle();

        assertSame(detail, fragments.findFragmentById(android.R.id.content));
        assertSame(detail, fragments.findFragmentByTag("detail"));
        assertEquals("detail", fragments.getBackStackEntryAt(0).getName());
        // Only cover was passed in, so title is not paired even though it has a transition name.
        assertEquals(1, paired.size());
        assertSame(cover, paired.get("cover"));
    }

    @Test
    public void refusesARepeatedTransitionNameWithoutCommitting() {
        ViewGroup root = (ViewGroup) list.requireView();
        // Both children of the list now share the transition name cover.
        root.getChildAt(1).setTransitionName("cover");
        View[] twins = {root.getChildAt(0), root.getChildAt(1)};

        assertThrows(IllegalArgumentException.class, () -> SharedTransitions.instance.replaceWithSharedElements(
                fragments, list, Named.of("cover"), true, "detail", twins));
        // Idling after the throw shows no transaction was left queued: list is still shown and the
        // back stack is empty.
        shadowOf(Looper.getMainLooper()).idle();

        assertSame(list, fragments.findFragmentById(android.R.id.content));
        assertEquals(0, fragments.getBackStackEntryCount());
    }
}
