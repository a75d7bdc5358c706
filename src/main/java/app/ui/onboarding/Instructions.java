/*
 * Builds three slides for find, download and profile. Each uses the primary color and an
 * InstructionPage made from a drawable and its resolved string. It then starts
 * IntroductionActivity with the slides as a parcelable list extra.
 */
package app.ui.onboarding;

import android.app.Activity;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.dorrabex.introduction.IntroductionActivity;
import com.dorrabex.introduction.Slide;
import com.evvevio.vkloader.R;

import java.util.ArrayList;

/**
 * The app's instruction slides. The profile screen opens them with open(activity).
 */
public final class Instructions {

    public static void open(Activity activity) {
        int color = ContextCompat.getColor(activity, R.color.colorPrimary);
        ArrayList<Slide> slides = new ArrayList<>();
        slides.add(new Slide().withColor(color).withCustomViewBuilder(new InstructionPage(R.drawable.instruction_find, activity.getString(R.string.instruction_find))));
        slides.add(new Slide().withColor(color).withCustomViewBuilder(new InstructionPage(R.drawable.instruction_download, activity.getString(R.string.instruction_download))));
        slides.add(new Slide().withColor(color).withCustomViewBuilder(new InstructionPage(R.drawable.instruction_profile, activity.getString(R.string.instruction_profile))));
        activity.startActivity(new Intent(activity, IntroductionActivity.class).putParcelableArrayListExtra(IntroductionActivity.EXTRA_SLIDES, slides));
    }

    /**
     * Private so the class is used only through its static open method.
     */
    private Instructions() {
    }
}
