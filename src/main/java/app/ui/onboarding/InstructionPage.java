/*
 * Supplies a custom slide view for an onboarding flow. The constructor stores an image resource
 * and a text, and buildView inflates a layout, loads the image into its ImageView with Glide and
 * puts the text into its TextView.
 */
package app.ui.onboarding;

import com.dorrabex.introduction.Slide;

import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.evvevio.vkloader.R;

import org.jetbrains.annotations.NotNull;

public class InstructionPage implements Slide.CustomViewBuilder {

    public InstructionPage(@DrawableRes int imageResId, @NotNull String text) {
        this.text = text;
        this.imageResId = imageResId;
    }

    // property
    public int imageResId;
    // property
    @NotNull
    public String text;

    @Override
    @NotNull
    public View buildView(@NotNull LayoutInflater inflater, @NotNull ViewGroup container) {
        // Passing attachToRoot as false returns the inflated root unattached, while the container
        // still supplies its layout parameters.
        View view = inflater.inflate(R.layout.view_instruction, container, false);
        TextView textTv = view.findViewById(R.id.introduction_fragment_default_content_title);
        ImageView imageIv = view.findViewById(R.id.introduction_fragment_default_content_image);
        // The resource id is boxed to Integer so Glide loads it as a drawable resource.
        com.bumptech.glide.Glide.with(imageIv.getContext()).load(Integer.valueOf(this.imageResId)).into(imageIv);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

        spannableStringBuilder.append(this.text);

        textTv.setText(this.text);

        return view;
    }
}
