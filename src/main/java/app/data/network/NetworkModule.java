/*
 * Holds the app's networking singletons and builds repositories. The OkHttp client, Retrofit, the
 * VkApi service and Gson are each created lazily on first access and then reused. Getting VkApi
 * builds Retrofit, which in turn builds the OkHttp client and Gson. Every repository getter
 * creates a new repository on each call, sharing the one VkApi and taking settings and DAOs from
 * the given Context.
 */
package app.data.network;

import kotlin.LazyKt;

import android.content.Context;

import app.data.api.VkApi;
import app.auth2.repository.AlbumRepository;
import app.data.repository.AlbumRepositoryImpl;
import app.auth2.repository.CatalogRepository;
import app.data.repository.CatalogRepositoryImpl;
import app.data.repository.GroupRepository;
import app.auth2.repository.UserRepository;
import app.auth2.repository.VideoRepository;
import app.data.repository.VideoRepositoryImpl;
import app.data.settings.UserSettings;

import com.google.gson.Gson;
import com.evvevio.data.db.AppDatabase;

import kotlin.Lazy;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetworkModule {
    /**
     * This is read only once, when the OkHttp client is first built. setInterceptor must therefore
     * run before the first call to getOkHttp, getVkApi or any repository getter; later changes do
     * not reach the existing client.
     */
    public static Interceptor interceptor;
    public static final Lazy okHttpDelegate;
    public static final Lazy retrofitDelegate;
    public static final Lazy vkApiDelegate;
    public static final Lazy gsonDelegate;

    static {
        // LazyKt.lazy uses synchronized initialization by default, so concurrent first accesses
        // still create a single instance.
        okHttpDelegate = LazyKt.lazy(OkHttpFactory.INSTANCE);
        retrofitDelegate = LazyKt.lazy(RetrofitFactory.INSTANCE);
        vkApiDelegate = LazyKt.lazy(VkApiFactory.INSTANCE);
        gsonDelegate = LazyKt.lazy(GsonFactory.INSTANCE);
    }

    public static final AlbumRepository getAlbumRepository(Context context) {
        return new AlbumRepositoryImpl(getVkApi(), UserSettings.INSTANCE.getUserSettings(context),
                AppDatabase.Companion.getInstance(context).ownerDao(),
                AppDatabase.Companion.getInstance(context).albumDao(),
                AppDatabase.Companion.getInstance(context).videoDao());
    }

    public static final CatalogRepository getCatalogRepository(Context context) {
        return new CatalogRepositoryImpl(getVkApi(), AppDatabase.Companion.getInstance(context).ownerDao(),
                AppDatabase.Companion.getInstance(context).catalogDao());
    }

    public static final GroupRepository getGroupRepository(Context context) {
        // Unlike the album, catalog and video getters, the group and user repositories take no
        // DAOs, only the API and the user settings.
        return new GroupRepository(getVkApi(), UserSettings.INSTANCE.getUserSettings(context));
    }

    public static final UserRepository getUserRepository(Context context) {
        return new UserRepository(UserSettings.INSTANCE.getUserSettings(context), getVkApi());
    }

    public static final VideoRepository getVideoRepository(Context context) {
        return new VideoRepositoryImpl(getVkApi(), UserSettings.INSTANCE.getUserSettings(context),
                AppDatabase.Companion.getInstance(context).videoDao(),
                AppDatabase.Companion.getInstance(context).ownerDao());
    }

    public static final void setInterceptor(Interceptor interceptor) {
        NetworkModule.interceptor = interceptor;
    }

    public static final Gson getGson() {
        // The cast is needed because the delegates are declared as raw Lazy.
        return (Gson) gsonDelegate.getValue();
    }

    public static final Interceptor getInterceptor() {
        return interceptor;
    }

    public static final OkHttpClient getOkHttp() {
        return (OkHttpClient) okHttpDelegate.getValue();
    }

    public static final Retrofit getRetrofit() {
        return (Retrofit) retrofitDelegate.getValue();
    }

    public static final VkApi getVkApi() {
        return (VkApi) vkApiDelegate.getValue();
    }
}
