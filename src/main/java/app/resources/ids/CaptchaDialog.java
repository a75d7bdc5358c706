/*
 * A dialog that shows a captcha image above a text field. Pressing the enter button passes the
 * typed text to the listener and leaves the dialog open. loadCaptcha fills the image through
 * Picasso and needs the views set in onCreate, which Dialog runs when it is first shown.
 */
package app.resources.ids;

import com.squareup.picasso.Picasso;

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

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CaptchaDialog extends Dialog {
    public final Function1<String, Unit> listener;

    @SuppressWarnings("unchecked")
    public CaptchaDialog(Context context, Function1<? super String, Unit> listener) {
        super(context);
        this.listener = (Function1<String, Unit>) listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.captcha_dialog);
        Window window = getWindow();
        if (window != null) {
            // The dialog takes the full width, and its height fits the content.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        ((Button) findViewById(ViewIds.enter_captcha_button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AppCompatEditText input = (TextInputEditText) findViewById(ViewIds.captcha_input);
                // String.valueOf turns a null text into the string "null".
                listener.invoke(String.valueOf(input.getText()));
            }
        });
    }

    public final void loadCaptcha(String captchaUrl) {
        Picasso.get().load(captchaUrl).into((ImageView) findViewById(ViewIds.captcha_image_view));
    }
}
