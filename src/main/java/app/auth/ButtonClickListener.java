/*
 * Click handler shared by the two buttons of TwoFactorDialog, which are told apart by the index it
 * is built with.
 */
package app.auth;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import app.resources.ids.ViewIds;

import com.google.android.material.textfield.TextInputEditText;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ButtonClickListener implements View.OnClickListener {
    public final int index;
    public final Object owner;

    // Index 0 submits the entered code, index 1 dismisses the dialog.
    @Override
    public final void onClick(View view) {
        int i = this.index;
        if (i == 0) {
            // Passes the code field's text to the dialog's codeListener; String.valueOf turns a
            // null text into the string "null".
            Function1<String, Unit> listener = ((TwoFactorDialog) this.owner).codeListener;
            AppCompatEditText appCompatEditText = (TextInputEditText) ((TwoFactorDialog) this.owner).findViewById(ViewIds.code_input);
            Intrinsics.checkExpressionValueIsNotNull(appCompatEditText, "code_input");
            listener.invoke(String.valueOf(appCompatEditText.getText()));
        } else if (i == 1) {
            ((TwoFactorDialog) this.owner).cancel();
        } else {
            // Any other index throws a NullPointerException.
            throw null;
        }
    }

    public ButtonClickListener(int i, Object obj) {
        this.index = i;
        this.owner = obj;
    }
}
