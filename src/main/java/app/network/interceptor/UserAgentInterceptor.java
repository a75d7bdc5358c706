package app.network.interceptor;

import app.settings.UserSettings;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import java.util.Arrays;
import java.util.Locale;

import k.s.c.g_2;

import m.b0;
import m.g0;
import m.m0.f.f_2;
import m.u;
import m.v;

/**
 * Adds an access token when logged in, the API version parameter and a User-Agent header to every
 * outgoing request.
 */
public final class UserAgentInterceptor implements v {
    public final Context context;

    public final Context getContext() {
        return this.context;
    }

    public UserAgentInterceptor(Context context) {
        if (context != null) {
            this.context = context;
            return;
        }
        // A null context never yields an instance: the throw runs if the check call returns.
        g_2.a("context");
        throw null;
    }

    @Override // m.v
    public g0 intercept(v.a_2 chain) {
        if (chain != null) {
            f_2 realChain = (f_2) chain;
            b0 request = realChain.f;
            u.a_2 urlBuilder = request.a_5.f();
            UserSettings settings = UserSettings.INSTANCE.getUserSettings(this.context);
            // When logged out, the request goes out without any token parameter.
            if (settings.isLogged()) {
                urlBuilder.b("access_token", settings.getToken());
            }
            urlBuilder.b("v", "5.80");
            u url = urlBuilder.a();
            b0.a_2 requestBuilder = new b0.a_2(request);
            requestBuilder.a(url);
            // If the package lookup throws, the header carries an empty version name and code 0.
            String versionName = "";
            int versionCode = 0;
            try {
                PackageInfo packageInfo = this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0);
                String packageVersionName = packageInfo.versionName;
                g_2.a((Object) packageVersionName, "pkgInfo.versionName");
                versionName = packageVersionName;
                versionCode = packageInfo.versionCode;
            } catch (Exception e) {
                // Keep the values read so far; the rest stay at their defaults
            }
            // Locale.US keeps the numbers in the header in ASCII digits whatever the device locale
            // is.
            Locale locale = Locale.US;
            g_2.a((Object) locale, "Locale.US");
            String format = String.format(locale, "VKAndroidApp/%s-%d (Android %s; SDK %d; %s; %s %s; %s)", Arrays.copyOf(new Object[]{versionName, Integer.valueOf(versionCode), Build.VERSION.RELEASE, Integer.valueOf(Build.VERSION.SDK_INT), Build.CPU_ABI, Build.MANUFACTURER, Build.MODEL, System.getProperty("user.language")}, 8));
            g_2.a((Object) format, "java.lang.String.format(locale, format, *args)");
            requestBuilder.c.c("User-Agent", format);
            requestBuilder.a(request.b, request.d_4);
            g0 proceed = realChain.a(requestBuilder.a());
            g_2.a((Object) proceed, "chain.proceed(request)");
            return proceed;
        }
        g_2.a("chain");
        throw null;
    }
}
