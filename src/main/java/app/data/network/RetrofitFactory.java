/*
 * Builds the Retrofit instance behind NetworkModule.getRetrofit, wiring in the shared OkHttp
 * client, the custom Gson and the LiveData call adapter factory.
 */
package app.data.network;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitFactory extends Lambda<Retrofit> implements Function0<Retrofit> {
    public static final RetrofitFactory INSTANCE = new RetrofitFactory();

    @Override
    public final Retrofit invoke() {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("vk.api.url", "https://api.vk.com/method/"))
                .client(NetworkModule.getOkHttp())
                .addConverterFactory(GsonConverterFactory.create(NetworkModule.getGson()))
                .addCallAdapterFactory(new LiveDataCallAdapterFactory())
                .build();
    }

    public RetrofitFactory() {
        super(0);
    }
}
