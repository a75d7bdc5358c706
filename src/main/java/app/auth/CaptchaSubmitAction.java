package app.auth;

import k.o_2;
import k.s.b.l_2;
import k.s.c.g_2;
import k.s.c.h_2;

public final class CaptchaSubmitAction extends h_2 implements l_2 {
    public final AuthScreenListener owner;

    @Override
    public Object a(Object obj) {
        String captchaKey = (String) obj;
        if (captchaKey == null) {
            g_2.a("it");
            throw null;
        }
        AuthPresenter authPresenter = (AuthPresenter) this.owner.host.getPresenter();
        AuthView authView = authPresenter.view;
        if (authView != null && !(k.w.e_2.c(captchaKey).toString().length() == 0)) {
            String login = authView.getLogin();
            String password = authView.getPassword();
            String captchaSid = authPresenter.captchaSid;
            // captchaSid is assigned only by a NEED_CAPTCHA error in AuthPresenter. Submitting
            // before one throws.
            if (captchaSid != null) {
                authPresenter.authenticate(login, password, captchaSid, captchaKey, null);
            } else {
                g_2.b("captchaSid");
                throw null;
            }
        }
        // Returns o_2.a whether or not a request was sent.
        return o_2.a;
    }

    public CaptchaSubmitAction(AuthScreenListener authScreenListener) {
        super(1);
        this.owner = authScreenListener;
    }
}
