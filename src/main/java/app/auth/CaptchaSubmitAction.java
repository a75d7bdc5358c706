/*
 * Takes the captcha answer the user typed and resends the login request with it, reusing the
 * credentials still in the view and the captchaSid that handleAuthError stored.
 */
package app.auth;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CaptchaSubmitAction extends Lambda implements Function1 {
    public final AuthScreenListener owner;

    @Override
    public Object invoke(Object obj) {
        String captchaKey = (String) obj;
        if (captchaKey == null) {
            Intrinsics.checkParameterIsNotNull(captchaKey, "it");
            throw null;
        }
        // The host's presenter must be an AuthPresenter, or the cast throws.
        AuthPresenter authPresenter = (AuthPresenter) this.owner.host.getPresenter();
        AuthView authView = authPresenter.view;
        // A null view, or an answer that is empty after trimming, sends nothing; a non-empty
        // answer is sent untrimmed.
        if (authView != null && !(kotlin.text.StringsKt.trim(captchaKey).toString().length() == 0)) {
            String login = authView.getLogin();
            String password = authView.getPassword();
            String captchaSid = authPresenter.captchaSid;
            // captchaSid stays null until a NEED_CAPTCHA error arrives, and a submit before that
            // throws an UninitializedPropertyAccessException.
            if (captchaSid != null) {
                authPresenter.authenticate(login, password, captchaSid, captchaKey, null);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("captchaSid");
                throw null;
            }
        }
        // Returns Unit.INSTANCE whether or not a request was sent.
        return Unit.INSTANCE;
    }

    public CaptchaSubmitAction(AuthScreenListener authScreenListener) {
        super(1);
        this.owner = authScreenListener;
    }
}
