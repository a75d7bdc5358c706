/*
 * A small stand-in for the onboarding library's exception, written from IntroductionFragment's call:
 * thrown for a slide that is configured wrongly.
 */
package com.dorrabex.introduction;

public class IntroductionConfigurationException extends RuntimeException {

    public IntroductionConfigurationException(String message) {
        super(message);
    }
}
