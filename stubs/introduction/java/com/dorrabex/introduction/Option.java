/*
 * A small stand-in for the onboarding library's option, written from IntroductionFragment's calls:
 * a checkbox shown in place of a slide's description. The fragment's checkbox listener writes the
 * checked state back with setActivated, so the slide's option reports the user's choice.
 */
package com.dorrabex.introduction;

public class Option {

    private final String title;
    private boolean activated;

    public Option(String title, boolean activated) {
        this.title = title;
        this.activated = activated;
    }

    public String getTitle() {
        return title;
    }

    // Options are built from text here, never from a string resource.
    public Integer getTitleResource() {
        return null;
    }

    public boolean isActivated() {
        return activated;
    }

    public void setActivated(boolean activated) {
        this.activated = activated;
    }
}
