package app.resources.ids;

import a.h.a.u;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.textfield.TextInputEditText;
import com.evvevio.vkloader.R;

import k.o_2;
import k.s.b.l_2;

/**
 * Shows a captcha image and hands the typed answer to the listener given at construction. The
 * dialog does not close itself when the answer is sent.
 */
public final class CaptchaDialog extends Dialog {
    public final l_2<String, o_2> listener;

    @SuppressWarnings("unchecked")
    public CaptchaDialog(Context context, l_2<? super String, o_2> listener) {
        super(context);
        this.listener = (l_2<String, o_2>) listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.captcha_dialog);
        Window window = getWindow();
        if (window != null) {
            // Full width, with height following the content. This step is skipped when the dialog
            // has no window.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        ((Button) findViewById(ViewIds.enter_captcha_button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AppCompatEditText input = (TextInputEditText) findViewById(ViewIds.captcha_input);
                // The text is passed exactly as typed, even when empty. If the text is null,
                // String.valueOf gives "null".
                listener.a(String.valueOf(input.getText()));
            }
        });
    }

    /**
     * Call this only after onCreate. The image view exists only once the layout has been set
     * there.
     */
    public final void loadCaptcha(String captchaUrl) {
        u.a().a(captchaUrl).a((ImageView) findViewById(ViewIds.captcha_image_view), null);
    }
}
