/*
 * Drives IntroductionActivity under Robolectric with slides passed in its intent, then reads the
 * pages its pager shows. Each test starts the activity through start() and finds a page by its
 * position tag with page(). It then reads the page's title or the first child of the description
 * container, which is a TextView for a plain description and a CheckBox for an option. The last
 * test goes through Instructions.open, takes the intent that call started and launches it.
 */
package app.ui.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dorrabex.introduction.IntroductionActivity;
import com.dorrabex.introduction.IntroductionFragment;
import com.dorrabex.introduction.Option;
import com.dorrabex.introduction.Slide;
import com.evvevio.vkloader.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    private static IntroductionActivity start(Intent intent) {
        // setup() runs create, start and resume; idling the main looper afterwards lets the pager
        // attach its first page before the tests look it up.
        IntroductionActivity activity = Robolectric.buildActivity(IntroductionActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static IntroductionActivity start(Slide... slides) {
        // The slides go into the intent as a parcelable ArrayList under EXTRA_SLIDES.
        return start(new Intent(RuntimeEnvironment.getApplication(), IntroductionActivity.class)
                .putParcelableArrayListExtra(IntroductionActivity.EXTRA_SLIDES, new ArrayList<>(Arrays.asList(slides))));
    }

    // The fragment tags each slide's root view with the slide's position.
    private static View page(IntroductionActivity activity, int position) {
        // The tag is a boxed Integer, so it must equal the position. A missing page fails here,
        // not later with a NullPointerException.
        View page = activity.pager.findViewWithTag(position);
        assertNotNull(page);
        return page;
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static View description(View page) {
        return ((ViewGroup) page.findViewById(R.id.introduction_fragment_default_content_description_container)).getChildAt(0);
    }

    @Test
    public void showsTitleAndDescriptionAndPagesToTheNextSlide() {
        IntroductionActivity activity = start(new Slide().withTitle("First").withDescription("One"),
                new Slide().withTitle("Second").withDescription("Two"));

        View first = page(activity, 0);
        assertEquals("First", text(first, R.id.introduction_fragment_default_content_title));
        assertEquals("One", ((TextView) description(first)).getText().toString());

        // Before paging, the second slide's page is not yet in the pager's hierarchy.
        // setCurrentItem without smooth scrolling, followed by an idle, creates and shows it.
        assertNull(activity.pager.findViewWithTag(1));
        activity.pager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        View second = page(activity, 1);
        assertEquals("Second", text(second, R.id.introduction_fragment_default_content_title));
        assertEquals("Two", ((TextView) description(second)).getText().toString());
    }

    @Test
    public void optionSlideShowsCheckboxAndReportsChange() {
        IntroductionActivity activity = start(new Slide().withTitle("Settings").withOption(new Option("Send reports", true)));

        CheckBox checkBox = (CheckBox) description(page(activity, 0));
        assertEquals("Send reports", checkBox.getText().toString());
        assertTrue(checkBox.isChecked());

        // The click toggles the box from checked to unchecked. The test then looks up the fragment
        // to see that the slide's option followed the change.
        checkBox.performClick();
        IntroductionFragment fragment = null;
        // With one slide there is one IntroductionFragment; if none were found, the assertion
        // below would throw a NullPointerException.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof IntroductionFragment) fragment = (IntroductionFragment) f;
        }
        assertFalse(fragment.slide.getOption().isActivated());
    }

    @Test
    public void instructionsShowTextAndImage() throws InterruptedException {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Instructions.open(host);
        // Instructions.open only asks for the start; the shadow records the intent, and the test
        // launches it explicitly.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(IntroductionActivity.class.getName(), intent.getComponent().getClassName());

        IntroductionActivity activity = start(intent);
        // The instructions are expected to come as three slides.
        assertEquals(3, activity.pager.getAdapter().getItemCount());
        View first = page(activity, 0);
        assertEquals(activity.getString(R.string.instruction_find), text(first, R.id.introduction_fragment_default_content_title));
        ImageView image = first.findViewById(R.id.introduction_fragment_default_content_image);
        // The image is not set at once, so the test polls. It runs up to 500 rounds of a 10 ms
        // sleep and a looper idle, about five seconds, and stops as soon as a drawable is set.
        for (int i = 0; i < 500 && image.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(image.getDrawable());
    }
}
