package app.ui.onboarding;

import a.g.a.m_2;

import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.evvevio.vkloader.R;

import org.jetbrains.annotations.NotNull;

public class InstructionPage implements m_2.b {

    /**
     * imageResId must be a drawable resource id.
     */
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
    public View a(@NotNull LayoutInflater inflater, @NotNull ViewGroup container) {
        // false keeps the view detached, so the caller adds it to container.
        View view = inflater.inflate(R.layout.view_instruction, container, false);
        TextView textTv = view.findViewById(R.id.introduction_fragment_default_content_title);
        // Both ids must exist in view_instruction, otherwise imageIv.getContext() throws
        // NullPointerException.
        ImageView imageIv = view.findViewById(R.id.introduction_fragment_default_content_image);
        // The resource id is boxed to an Integer before it is passed on.
        a.c.a.c.c(imageIv.getContext()).a(Integer.valueOf(this.imageResId)).a(imageIv);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

        spannableStringBuilder.append(this.text);

        textTv.setText(this.text);

        return view;
    }
}
