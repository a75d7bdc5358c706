/*
 * A small stand-in for the onboarding library's configuration, written from IntroductionFragment's
 * calls: the typefaces of the slide texts and the callback run when a slide's default view is built.
 * The app sets neither typefaces nor a slide listener, so the defaults apply and the callback has
 * nobody to call.
 */
package com.dorrabex.introduction;

import android.graphics.Typeface;
import android.widget.ImageView;
import android.widget.TextView;

public class IntroductionConfiguration {

    private static final IntroductionConfiguration INSTANCE = new IntroductionConfiguration();

    public static IntroductionConfiguration getInstance() {
        return INSTANCE;
    }

    // null keeps the default typeface
    public Typeface getTitleTypeface() {
        return null;
    }

    public Typeface getDescriptionTypeface() {
        return null;
    }

    public void callOnSlideInit(int position, TextView title, ImageView image, TextView description) {
    }
}
