package app.network.interceptor;

import app.data.settings.UserSettings;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import java.util.Arrays;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Request;
import okhttp3.Response;
import java.io.IOException;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;

/**
 * Adds an access token when logged in, the API version parameter and a User-Agent header to every
 * outgoing request.
 */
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
        // A null context never yields an instance: the throw runs if the check call returns.
        Intrinsics.checkParameterIsNotNull(context, "context");
        throw null;
    }

    @Override // okhttp3.Interceptor
    public Response intercept(Interceptor.Chain chain) throws IOException {
        if (chain != null) {
            Interceptor.Chain realChain = chain;
            Request request = realChain.request();
            HttpUrl.Builder urlBuilder = request.url().newBuilder();
            UserSettings settings = UserSettings.INSTANCE.getUserSettings(this.context);
            // When logged out, the request goes out without any token parameter.
            if (settings.isLogged()) {
                urlBuilder.addQueryParameter("access_token", settings.getToken());
            }
            urlBuilder.addQueryParameter("v", "5.80");
            HttpUrl url = urlBuilder.build();
            Request.Builder requestBuilder = request.newBuilder();
            requestBuilder.url(url);
            // If the package lookup throws, the header carries an empty version name and code 0.
            String versionName = "";
            int versionCode = 0;
            try {
                PackageInfo packageInfo = this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0);
                String packageVersionName = packageInfo.versionName;
                Intrinsics.checkExpressionValueIsNotNull((Object) packageVersionName, "pkgInfo.versionName");
                versionName = packageVersionName;
                versionCode = packageInfo.versionCode;
            } catch (Exception e) {
                // Keep the values read so far; the rest stay at their defaults
            }
            // Locale.US keeps the numbers in the header in ASCII digits whatever the device locale
            // is.
            Locale locale = Locale.US;
            Intrinsics.checkExpressionValueIsNotNull((Object) locale, "Locale.US");
            String format = String.format(locale, "VKAndroidApp/%s-%d (Android %s; SDK %d; %s; %s %s; %s)", Arrays.copyOf(new Object[]{versionName, Integer.valueOf(versionCode), Build.VERSION.RELEASE, Integer.valueOf(Build.VERSION.SDK_INT), Build.CPU_ABI, Build.MANUFACTURER, Build.MODEL, System.getProperty("user.language")}, 8));
            Intrinsics.checkExpressionValueIsNotNull((Object) format, "java.lang.String.format(locale, format, *args)");
            requestBuilder.header("User-Agent", format);
            requestBuilder.method(request.method(), request.body());
            Response proceed = realChain.proceed(requestBuilder.build());
            Intrinsics.checkExpressionValueIsNotNull((Object) proceed, "chain.proceed(request)");
            return proceed;
        }
        Intrinsics.checkParameterIsNotNull(chain, "chain");
        throw null;
    }
}
