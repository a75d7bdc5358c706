/*
 * Creates the VkApi service through Retrofit's dynamic proxy; NetworkModule's lazy delegate calls
 * invoke once, building Retrofit first if needed.
 */
package app.data.network;

import app.data.api.VkApi;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class VkApiFactory extends Lambda<VkApi> implements Function0<VkApi> {
    public static final VkApiFactory INSTANCE = new VkApiFactory();

    public VkApiFactory() {
        super(0);
    }

    @Override
    public final VkApi invoke() {
        return NetworkModule.getRetrofit().create(VkApi.class);
    }
}
