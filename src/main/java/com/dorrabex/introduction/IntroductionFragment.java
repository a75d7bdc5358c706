package com.dorrabex.introduction;

import a.g.a.f_2;
import a.g.a.g_2;
import a.g.a.h_2;
import a.g.a.m_2;
import a.g.a.p.a_2;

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

    public View rootView;
    public m_2 slide;

    public IntroductionFragment() {
        //Empty constructor for Fragment
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // Not attached here, because the returned view is attached when the fragment is shown.
        ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.introduction_fragment, container, false);
        ViewGroup contentContainer = layout.findViewById(R.id.introduction_fragment_content_container);

        // When a() is null the default title, image and description layout is built. Otherwise a()
        // is cast to InstructionPage and supplies the whole content view.
        if (slide.a() == null) {
            ViewGroup content = (ViewGroup) inflater.inflate(R.layout.introduction_fragment_default_content, container, false);
            TextView title = content.findViewById(R.id.introduction_fragment_default_content_title);
            ImageView image = content.findViewById(R.id.introduction_fragment_default_content_image);
            ViewGroup descContainer = content.findViewById(R.id.introduction_fragment_default_content_description_container);
            TextView description;

            if (slide.e() != null) {
                title.setText(slide.e());
                // The title gets 3 lines in any orientation but landscape and 2 in landscape.
                title.setMaxLines(getActivity().getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE ? 3 : 2);
                title.setTypeface(f_2.c().d);

                if (slide.f() != null) {
                    title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, slide.f());
                }
            }

            // A checkbox takes the description's place only when there is no description text and
            // an option is set.
            if (slide.h == null && slide.n != null) {
                // Inflated against descContainer for its layout params and attached further down.
                description = (AppCompatCheckBox) inflater.inflate(R.layout.introduction_fragment_option, descContainer, false);

                h_2 option = slide.n;

                // An option whose d is still null while e is set is rejected.
                if (option.d == null && option.e != null) {
                    throw new a_2("Don't call the getTitle method while constructing the IntroductionBuilder");
                }

                ((AppCompatCheckBox) description).setText(option.d);
                ((AppCompatCheckBox) description).setChecked(slide.n.f);
                ((AppCompatCheckBox) description).setMaxLines(getMaxLines());
                ((AppCompatCheckBox) description).setOnCheckedChangeListener(new g_2(this));
                e.a.a.b.a_2.a(((AppCompatCheckBox) description), ContextCompat.getColor(getContext(), android.R.color.white));
            } else {
                description = (TextView) inflater.inflate(R.layout.introduction_fragment_description, descContainer, false);

                if (slide.h != null) {
                    ((TextView) description).setText(slide.h);
                }

                ((TextView) description).setMaxLines(getMaxLines());
            }
            descContainer.addView(description);

            // Typeface and size apply to both branches, since AppCompatCheckBox is a TextView.
            description.setTypeface(f_2.c().e);

            if (slide.b() != null) {
                description.setTextSize(TypedValue.COMPLEX_UNIT_DIP, slide.b());
            }

            if (slide.c() != null) {
                image.setImageResource(slide.c());
            }

            f_2.c().a(slide.d(), title, image, description);

            contentContainer.addView(content);
        } else {
            contentContainer.addView(((InstructionPage) slide.a()) . createView(inflater, container));
        }

        // Background and tag are set for both the default and the InstructionPage content.
        layout.setBackgroundColor(slide.l);
        layout.setTag(slide.d());
        // Kept so onViewCreated can reach the same view.
        rootView = layout;

        getIntroductionActivity().p0().b();

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ViewCompat.D(rootView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // onCreateView reads slide without a null check, so this argument must be present.
        slide = getArguments().getParcelable("introduction_slide");
    }

    public IntroductionActivity getIntroductionActivity() {
        // Throws ClassCastException if the host activity is not an IntroductionActivity.
        return (IntroductionActivity) getActivity();
    }

    /**
     * Four lines in any orientation but landscape and two in landscape.
     */
    public final int getMaxLines() {
        return getActivity().getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE ? 4 : 2;
    }
}
