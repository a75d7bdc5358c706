/*
 * Builds the screen for one introduction slide, taking the Slide parcelled into the arguments in
 * onCreate, so onCreate must run before onCreateView. When the slide has no custom builder, it
 * fills a default layout with a title, an image and either a description text or, when only an
 * option is given, a checkbox bound to that option. It then hands those views to the
 * IntroductionConfiguration singleton's slide-init callback. Otherwise the slide's InstructionPage
 * builds the whole content. The root then gets the slide color and position, and the host
 * IntroductionActivity's style is applied to it.
 */
package com.dorrabex.introduction;


import android.content.res.Configuration;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import app.ui.onboarding.InstructionPage;

/**
 * This fragment represents a single slide of the {@link IntroductionActivity}.
 */
public class IntroductionFragment extends Fragment {

    /**
     * Assigned only at the end of onCreateView; onViewCreated reads it to request insets.
     */
    public View rootView;
    /**
     * Null until onCreate reads it from the arguments; onCreateView dereferences it without a
     * check.
     */
    public Slide slide;

    /**
     * Android re-creates fragments through a public no-argument constructor, so slide data must
     * come through the arguments bundle.
     */
    public IntroductionFragment() {
        //Empty constructor for Fragment
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // Inflated with attachToRoot false because the fragment framework attaches the returned
        // view itself.
        ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.introduction_fragment, container, false);
        ViewGroup contentContainer = layout.findViewById(R.id.introduction_fragment_content_container);

        // When getCustomViewBuilder() is null the default title, image and description layout is built. Otherwise it
        // is cast to InstructionPage and supplies the whole content view.
        if (slide.getCustomViewBuilder() == null) {
            // The container supplies layout params only; the content is attached later to
            // contentContainer.
            ViewGroup content = (ViewGroup) inflater.inflate(R.layout.introduction_fragment_default_content, container, false);
            TextView title = content.findViewById(R.id.introduction_fragment_default_content_title);
            ImageView image = content.findViewById(R.id.introduction_fragment_default_content_image);
            ViewGroup descContainer = content.findViewById(R.id.introduction_fragment_default_content_description_container);
            TextView description;

            if (slide.getTitle() != null) {
                title.setText(slide.getTitle());
                // Three lines for any orientation other than landscape, including undefined; two
                // in landscape.
                title.setMaxLines(getActivity().getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE ? 3 : 2);
                title.setTypeface(IntroductionConfiguration.getInstance().getTitleTypeface());

                if (slide.getTitleSize() != null) {
                    title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, slide.getTitleSize());
                }
            }

            // A checkbox is used only when there is no description; if both a description and an
            // option are set, the description wins.
            if (slide.getDescription() == null && slide.getOption() != null) {
                description = (AppCompatCheckBox) inflater.inflate(R.layout.introduction_fragment_option, descContainer, false);

                Option option = slide.getOption();

                // An option whose title is still null while its title resource is set is rejected.
                if (option.getTitle() == null && option.getTitleResource() != null) {
                    // Thrown from view creation, so a misconfigured option fails when its slide is
                    // first shown.
                    throw new IntroductionConfigurationException("Don't call the getTitle method while constructing the IntroductionBuilder");
                }

                // The box starts from the option's activated flag, and the listener writes each
                // toggle back into that same Option object.
                description.setText(option.getTitle());
                ((AppCompatCheckBox) description).setChecked(slide.getOption().isActivated());
                ((AppCompatCheckBox) description).setMaxLines(getMaxLines());
                ((AppCompatCheckBox) description).setOnCheckedChangeListener(new android.widget.CompoundButton.OnCheckedChangeListener() { @Override public void onCheckedChanged(android.widget.CompoundButton buttonView, boolean isChecked) { slide.getOption().setActivated(isChecked); } });
                // Tints the checkbox button white regardless of the theme.
                androidx.core.widget.CompoundButtonCompat.setButtonTintList((AppCompatCheckBox) description, ContextCompat.getColorStateList(getContext(), android.R.color.white));
            } else {
                // Used both for real descriptions and when neither a description nor an option is
                // set; in the latter case it stays empty but is still added.
                description = (TextView) inflater.inflate(R.layout.introduction_fragment_description, descContainer, false);

                if (slide.getDescription() != null) {
                    description.setText(slide.getDescription());
                }

                ((TextView) description).setMaxLines(getMaxLines());
            }
            descContainer.addView(description);

            // Works for both branches because AppCompatCheckBox is a TextView.
            description.setTypeface(IntroductionConfiguration.getInstance().getDescriptionTypeface());

            if (slide.getDescriptionSize() != null) {
                // Sizes are in dip, like the title size.
                description.setTextSize(TypedValue.COMPLEX_UNIT_DIP, slide.getDescriptionSize());
            }

            if (slide.getImageResource() != null) {
                image.setImageResource(slide.getImageResource());
            }

            // Called after all defaults are applied, so the callback sees, and can override, the
            // final title, image and description.
            IntroductionConfiguration.getInstance().callOnSlideInit(slide.getPosition(), title, image, description);

            contentContainer.addView(content);
        } else {
            // The builder must be an InstructionPage or this cast throws ClassCastException; no
            // init callback runs for custom content.
            contentContainer.addView(((InstructionPage) slide.getCustomViewBuilder()) . buildView(inflater, container));
        }

        layout.setBackgroundColor(slide.getColor());
        // The root view carries its slide position as a tag.
        layout.setTag(slide.getPosition());
        rootView = layout;

        // Runs after rootView is set so the style receives the finished view.
        getIntroductionActivity().getStyle().applyStyleOnFragmentView(this, rootView);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Insets are requested once the view exists so the styled root can react to system bars.
        ViewCompat.requestApplyInsets(rootView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments() returns null when no bundle was set, which would throw here.
        slide = getArguments().getParcelable("introduction_slide");
    }

    /**
     * Assumes the host is an IntroductionActivity; any other host fails this cast.
     */
    public IntroductionActivity getIntroductionActivity() {
        return (IntroductionActivity) getActivity();
    }

    /**
     * Description line limit: four lines outside landscape, two in landscape.
     */
    public final int getMaxLines() {
        return getActivity().getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE ? 4 : 2;
    }
}
