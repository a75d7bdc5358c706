/*
 * Non-cancelable dialog in which the user enters a two-factor code. onCreate inflates the layout,
 * stretches the window to full width and attaches a ButtonClickListener to the enter and dismiss
 * buttons. The enter button hands the typed code to codeListener, and the dismiss button cancels
 * the dialog, which runs cancelListener.
 */
package app.auth;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;

import app.resources.ids.ViewIds;

import com.evvevio.vkloader.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class TwoFactorDialog extends Dialog {
    public final Function1<String, Unit> codeListener;

    public TwoFactorDialog(Context context, Function1<? super String, Unit> listener, final kotlin.jvm.functions.Function0<Unit> cancelListener) {
        // cancelable is false, so back presses and outside touches do not cancel the dialog; only
        // a cancel() call, as from the dismiss button, reaches this listener.
        super(context, false, new DialogInterface.OnCancelListener() {
            @Override
            public final void onCancel(DialogInterface dialogInterface) {
                cancelListener.invoke();
            }
        });

        // The null checks run only after the super call, and all three arguments must be non-null.
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        } else if (listener == null) {
            Intrinsics.checkParameterIsNotNull(listener, "listener");
            throw null;
        } else if (cancelListener != null) {
            this.codeListener = (Function1<String, Unit>) listener;
        } else {
            Intrinsics.checkParameterIsNotNull(cancelListener, "cancelListener");
            throw null;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.two_factor_dialog);
        // Full width, height fitted to the content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Button button = (Button) findViewById(ViewIds.enter_code_button);
        // If the layout lacks either button, that button is simply left without a handler instead
        // of failing.
        if (button != null) {
            button.setOnClickListener(new ButtonClickListener(0, this));
        }
        Button button2 = (Button) findViewById(ViewIds.dismiss_code);
        if (button2 != null) {
            button2.setOnClickListener(new ButtonClickListener(1, this));
        }
    }
}
