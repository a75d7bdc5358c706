package app.data.network;

import app.auth2.model.ApiResponse;

import androidx.lifecycle.LiveData;

import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;

/**
 * Implementación particular creada por nosotros, para conectar el gestor de llamadas del cliente rest
 * con el gestor de estados que hemos creado "ApiResponse"
 */
public final class LiveDataCallAdapter<R> implements CallAdapter<R, LiveData<ApiResponse<R>>> {
    /**
     * The body type R, for example Foo in LiveData<ApiResponse<Foo>>, is passed to Retrofit's
     * converter.
     */
    public final Type responseType;

    public LiveDataCallAdapter(Type responseType) {
        this.responseType = responseType;
    }

    /**
     * Each adapted call gets its own LiveData, which starts the request on its first activation.
     */
    @Override
    public LiveData<ApiResponse<R>> adapt(Call<R> call) {
        return new CallLiveData<>(call);
    }

    @Override
    public Type responseType() {
        return responseType;
    }
}
