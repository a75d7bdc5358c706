/*
 * A small stand-in for the onboarding library's activity, written from IntroductionFragment's calls:
 * a pager of IntroductionFragment slides. The slides come as an ArrayList<Slide> in the intent extra
 * EXTRA_SLIDES; each slide gets its place in the list as its position.
 */
package com.dorrabex.introduction;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;

public class IntroductionActivity extends AppCompatActivity {

    public static final String EXTRA_SLIDES = "introduction_slides";

    /**
     * How the slides look. There is one plain style: the slide keeps the look its layout gives it.
     */
    public static class Style {
        public void applyStyleOnFragmentView(Fragment fragment, View root) {
        }
    }

    private final Style style = new Style();
    public ArrayList<Slide> slides;
    public ViewPager2 pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.introduction_activity);

        slides = getIntent().getParcelableArrayListExtra(EXTRA_SLIDES);
        if (slides == null) {
            slides = new ArrayList<>();
        }
        for (int i = 0; i < slides.size(); i++) {
            slides.get(i).position = i;
        }

        pager = findViewById(R.id.introduction_activity_pager);
        pager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                Bundle arguments = new Bundle();
                arguments.putParcelable("introduction_slide", slides.get(position));
                IntroductionFragment fragment = new IntroductionFragment();
                fragment.setArguments(arguments);
                return fragment;
            }

            @Override
            public int getItemCount() {
                return slides.size();
            }
        });
    }

    public Style getStyle() {
        return style;
    }
}
