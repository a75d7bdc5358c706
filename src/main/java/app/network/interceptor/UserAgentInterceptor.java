/*
 * Rewrites each outgoing OkHttp request before passing it down the chain. It adds an access_token
 * query parameter when the stored user settings report a logged-in user, always adds a fixed v
 * parameter, and sets a User-Agent header built from the app's package version and device build
 * fields. The Context given at construction serves both to load the settings on every call and to
 * read the package info. A null context or chain ends in an exception instead of a request.
 */
package app.network.interceptor;

import app.data.settings.UserSettings;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Request;
import okhttp3.Response;
import java.io.IOException;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;

public final class UserAgentInterceptor implements Interceptor {
    public final Context context;

    public final Context getContext() {
        return this.context;
    }

    public UserAgentInterceptor(Context context) {
        if (context != null) {
            this.context = context;
            return;
        }
        Intrinsics.checkParameterIsNotNull(context, "context");
        throw null;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        if (chain != null) {
            Request request = chain.request();
            HttpUrl.Builder urlBuilder = request.url().newBuilder();
            // Settings are looked up on every request rather than once in the constructor.
            UserSettings settings = UserSettings.INSTANCE.getUserSettings(this.context);
            if (settings.isLogged()) {
                urlBuilder.addQueryParameter("access_token", settings.getToken());
            }
            urlBuilder.addQueryParameter("v", "5.80");
            HttpUrl url = urlBuilder.build();
            Request.Builder requestBuilder = request.newBuilder();
            requestBuilder.url(url);
            String versionName = "";
            int versionCode = 0;
            // If the package lookup fails, or versionName is null and the check throws inside this
            // block, the header is still built with an empty name and code 0, so its version part
            // reads "-0".
            try {
                PackageInfo packageInfo = this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0);
                String packageVersionName = packageInfo.versionName;
                Intrinsics.checkExpressionValueIsNotNull(packageVersionName, "pkgInfo.versionName");
                versionName = packageVersionName;
                versionCode = packageInfo.versionCode;
            } catch (Exception e) {
                // Keep the values read so far; the rest stay at their defaults
            }
            Locale locale = Locale.US;
            Intrinsics.checkExpressionValueIsNotNull(locale, "Locale.US");
            // Locale.US keeps the %d digits ASCII whatever the device locale is; the last field
            // comes from the JVM user.language property, not from the user settings.
            String userAgent = String.format(locale, "VKAndroidApp/%s-%d (Android %s; SDK %d; %s; %s %s; %s)", versionName, versionCode, Build.VERSION.RELEASE, Build.VERSION.SDK_INT, Build.CPU_ABI, Build.MANUFACTURER, Build.MODEL, System.getProperty("user.language"));
            Intrinsics.checkExpressionValueIsNotNull(userAgent, "java.lang.String.format(locale, format, *args)");
            requestBuilder.header("User-Agent", userAgent);
            // Method and body are copied from the original request, so only the URL and the
            // User-Agent header differ from it.
            requestBuilder.method(request.method(), request.body());
            Response response = chain.proceed(requestBuilder.build());
            Intrinsics.checkExpressionValueIsNotNull(response, "chain.proceed(request)");
            return response;
        }
        Intrinsics.checkParameterIsNotNull(chain, "chain");
        throw null;
    }
}
