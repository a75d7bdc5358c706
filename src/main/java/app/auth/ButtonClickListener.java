package app.auth;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import app.resources.ids.ViewIds;

import com.google.android.material.textfield.TextInputEditText;

import k.o_2;
import k.s.b.l_2;
import k.s.c.g_2;

/**
 * owner must be a TwoFactorDialog, or any click fails with ClassCastException.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final int index;
    public final Object owner;

    // Index 0 submits the entered code, index 1 dismisses the dialog.
    @Override
    public final void onClick(View view) {
        int i = this.index;
        if (i == 0) {
            l_2<String, o_2> listener = ((TwoFactorDialog) this.owner).codeListener;
            AppCompatEditText appCompatEditText = (TextInputEditText) ((TwoFactorDialog) this.owner).findViewById(ViewIds.code_input);
            g_2.a(appCompatEditText, "code_input");
            // The text is passed without trimming, and String.valueOf turns null text into "null".
            listener.a(String.valueOf(appCompatEditText.getText()));
        } else if (i == 1) {
            ((TwoFactorDialog) this.owner).cancel();
        } else {
            // Any other index fails on click with a NullPointerException, not at construction.
            throw null;
        }
    }

    public ButtonClickListener(int i, Object obj) {
        this.index = i;
        this.owner = obj;
    }
}
