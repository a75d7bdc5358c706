/*
 * Builds the Gson instance used for JSON conversion, with a custom adapter registered for each
 * resource model type and for Album. NetworkModule wraps INSTANCE in a lazy delegate, so invoke
 * runs when getGson is first called, and the result is reused afterwards.
 */
package app.data.network;

import app.auth2.model.Album;
import app.auth2.model.ResourceAdapterModel;
import app.auth2.model.ResourceErrorModel;
import app.auth2.model.ResourceListModel;
import app.auth2.model.ResourceMetaModel;
import app.auth2.model.ResourceSourceModel;
import app.auth2.model.ResourceStatusModel;
import app.auth2.model.ResourceTypeModel;
import app.data.network.adapter.ResourceErrorAdapter;
import app.data.network.adapter.ResourceItemAdapter;
import app.data.network.adapter.ResourceListAdapter;
import app.data.network.adapter.ResourceMetaAdapter;
import app.data.network.adapter.ResourceModelAdapter;
import app.data.network.adapter.ResourceSourceAdapter;
import app.data.network.adapter.ResourceStatusAdapter;
import app.data.network.adapter.ResourceTypeAdapter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class GsonFactory extends Lambda<Gson> implements Function0<Gson> {
    public static final GsonFactory INSTANCE = new GsonFactory();

    @Override
    public final Gson invoke() {
        // registerTypeAdapter binds each adapter to exactly that class and not its subclasses, so
        // a new model type needs its own registration. Album is parsed by ResourceItemAdapter, and
        // ResourceAdapterModel by ResourceModelAdapter.
        return new GsonBuilder()
                .registerTypeAdapter(ResourceTypeModel.class, new ResourceTypeAdapter())
                .registerTypeAdapter(ResourceListModel.class, new ResourceListAdapter())
                .registerTypeAdapter(ResourceMetaModel.class, new ResourceMetaAdapter())
                .registerTypeAdapter(ResourceSourceModel.class, new ResourceSourceAdapter())
                .registerTypeAdapter(ResourceStatusModel.class, new ResourceStatusAdapter())
                .registerTypeAdapter(ResourceErrorModel.class, new ResourceErrorAdapter())
                .registerTypeAdapter(ResourceAdapterModel.class, new ResourceModelAdapter())
                .registerTypeAdapter(Album.class, new ResourceItemAdapter())
                .create();
    }

    public GsonFactory() {
        // The 0 passed to Lambda is the arity, matching Function0's invoke, which takes no
        // arguments.
        super(0);
    }
}
