/*
 * Turns one Retrofit call into LiveData: the request is sent the first time an observer becomes
 * active, and its outcome, success or failure, is posted as an ApiResponse that later observers
 * receive as the current value.
 */
package app.data.network;

import app.auth2.model.ApiResponse;

import android.util.Log;

import androidx.lifecycle.LiveData;

import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CallLiveData<R> extends LiveData<ApiResponse<R>> {
    public final Call<R> call;
    /**
     * This flag ensures the call is enqueued at most once, since a Retrofit Call cannot be
     * executed twice.
     */
    public AtomicBoolean started = new AtomicBoolean(false);

    public final void setStarted(AtomicBoolean started) {
        this.started = started;
    }

    public CallLiveData(Call<R> call) {
        super();
        this.call = call;
    }

    public final AtomicBoolean getStarted() {
        return started;
    }

    @Override
    public void onActive() {
        super.onActive();
        // the call is enqueued only once, on the first activation
        if (started.compareAndSet(false, true)) {
            call.enqueue(new Callback<R>() {
                @Override
                public void onFailure(Call<R> call, Throwable throwable) {
                    ApiResponse<R> apiResponse = new ApiResponse<>(throwable);
                    // postValue is used because it may be called from any thread and hands the
                    // value to the main thread.
                    postValue(apiResponse);
                    Log.e("failure", String.valueOf(throwable.getMessage()));
                }

                @Override
                public void onResponse(Call<R> call, Response<R> response) {
                    ApiResponse<R> apiResponse = new ApiResponse<>(response);
                    postValue(apiResponse);
                }
            });
        }
    }
}
