/*
 * A small stand-in for the onboarding library's slide, written from IntroductionFragment's calls:
 * the data of one page (title, description or option, image, background colour, or a custom view
 * builder in place of all of them), passed to the fragment as the Parcelable "introduction_slide".
 */
package com.dorrabex.introduction;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.Serializable;

public class Slide implements Parcelable {

    /**
     * Builds the whole content view of a slide instead of the default title, image and description.
     */
    public interface CustomViewBuilder extends Serializable {
        View buildView(LayoutInflater inflater, ViewGroup parent);
    }

    // set by IntroductionActivity from the slide's place in the list
    int position;
    private String title;
    private String description;
    private Integer imageResource;
    private int color;
    private Option option;
    private CustomViewBuilder customViewBuilder;

    public Slide() {
    }

    public Slide withTitle(String title) {
        this.title = title;
        return this;
    }

    public Slide withDescription(String description) {
        this.description = description;
        return this;
    }

    public Slide withColor(int color) {
        this.color = color;
        return this;
    }

    public Slide withOption(Option option) {
        this.option = option;
        return this;
    }

    public Slide withCustomViewBuilder(CustomViewBuilder customViewBuilder) {
        this.customViewBuilder = customViewBuilder;
        return this;
    }

    public CustomViewBuilder getCustomViewBuilder() {
        return customViewBuilder;
    }

    public String getTitle() {
        return title;
    }

    // No slide sets a size: the layout's text sizes apply.
    public Float getTitleSize() {
        return null;
    }

    public String getDescription() {
        return description;
    }

    public Float getDescriptionSize() {
        return null;
    }

    public Option getOption() {
        return option;
    }

    public Integer getImageResource() {
        return imageResource;
    }

    public int getPosition() {
        return position;
    }

    public int getColor() {
        return color;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(position);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeValue(imageResource);
        dest.writeInt(color);
        dest.writeString(option != null ? option.getTitle() : null);
        dest.writeInt(option != null && option.isActivated() ? 1 : 0);
        dest.writeSerializable(customViewBuilder);
    }

    public static final Creator<Slide> CREATOR = new Creator<Slide>() {
        @Override
        public Slide createFromParcel(Parcel in) {
            Slide slide = new Slide();
            slide.position = in.readInt();
            slide.title = in.readString();
            slide.description = in.readString();
            slide.imageResource = (Integer) in.readValue(Integer.class.getClassLoader());
            slide.color = in.readInt();
            String optionTitle = in.readString();
            boolean activated = in.readInt() != 0;
            slide.option = optionTitle != null ? new Option(optionTitle, activated) : null;
            slide.customViewBuilder = (CustomViewBuilder) in.readSerializable();
            return slide;
        }

        @Override
        public Slide[] newArray(int size) {
            return new Slide[size];
        }
    };
}
