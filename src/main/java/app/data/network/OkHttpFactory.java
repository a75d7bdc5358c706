/*
 * Builds the OkHttp client behind NetworkModule's lazy delegate. Interceptors run in the order
 * added: logging first, then the one set through NetworkModule.setInterceptor, then
 * ApiErrorInterceptor.
 */
package app.data.network;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class OkHttpFactory extends Lambda<OkHttpClient> implements Function0<OkHttpClient> {
    public static final OkHttpFactory INSTANCE = new OkHttpFactory();

    @Override
    public final OkHttpClient invoke() {
        return new OkHttpClient.Builder()
                .addInterceptor(new HttpLoggingInterceptor())
                .addInterceptor(NetworkModule.getInterceptor())
                .addInterceptor(new ApiErrorInterceptor())
                .build();
    }

    public OkHttpFactory() {
        super(0);
    }
}
