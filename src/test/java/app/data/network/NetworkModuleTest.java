package app.data.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.LiveData;

import app.auth2.model.ApiResponse;
import app.auth2.model.ResourceSourceModel;
import app.data.api.VkApi;
import app.data.settings.UserSettings;

import com.evvevio.vkloader.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import stub.vkapi.VkApiServer;

/**
 * The network stack as the app builds it (App installs the interceptor), against the API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkModuleTest {
    private UserSettings settings;

    @Before
    public void setUp() {
        settings = StandIn.fresh(null);
    }

    @Test
    public void interceptorAddsTheTokenOnlyWhenSignedInAndAlwaysVersionAndUserAgent() throws Exception {
        // The first call goes out before any token is saved and the second after saveToken, so the
        // recorded list holds one request of each kind, in that order.
        NetworkModule.getVkApi().getUsers("1001").execute();
        settings.saveToken("test-token-1001");
        NetworkModule.getVkApi().getUsers("1001").execute();

        List<VkApiServer.Request> requests = StandIn.server().requests();
        assertEquals(2, requests.size());
        assertNull(requests.get(0).params.get("access_token"));
        assertEquals("test-token-1001", requests.get(1).params.get("access_token"));
        for (VkApiServer.Request request : requests) {
            // The v parameter and the User-Agent header are checked on both requests, whether
            // signed in or not.
            assertEquals("5.80", request.params.get("v"));
            assertTrue(request.header("User-Agent").startsWith("VKAndroidApp/1.8-8 (Android "));
        }
    }

    @Test
    public void liveDataEmitsAnApiResponseForAnAnswerAndForAFailedConnection() throws Exception {
        settings.saveToken("test-token-1001");
        ApiResponse<ResourceSourceModel> answer = firstValue(NetworkModule.getVkApi().getVideos("-2001", null, 0, 3));
        assertEquals(200, answer.getCode());
        assertEquals(3, answer.getResponse().getItems().size());
        assertEquals(-2001, answer.getResponse().getItems().get(0).getOwnerId());
        assertEquals("Nature Channel", answer.getResponse().getGroups().get(0).getName());

        ApiResponse<ResourceSourceModel> failure = firstValue(unreachableApi().getVideos("-2001", null, 0, 3));
        // A failed connection still emits an ApiResponse, with code 0, no response and an error
        // message, rather than throwing or emitting nothing.
        assertEquals(0, failure.getCode());
        assertNull(failure.getResponse());
        assertNotNull(failure.getErrorMessage());
    }

    /** Observes the LiveData, which starts its call, and waits for its first value. */
    private static <T> T firstValue(LiveData<T> liveData) {
        AtomicReference<T> value = new AtomicReference<>();
        // The observer stores every value, and the wait ends only on a non-null one.
        liveData.observeForever(value::set);
        assertTrue(StandIn.await(() -> value.get() != null));
        return value.get();
    }

    /** The app's VkApi as RetrofitFactory makes it, but for a port where nothing listens. */
    private static VkApi unreachableApi() throws Exception {
        int port;
        // Binding port 0 lets the system choose a free port. Closing the socket straight away
        // leaves nothing listening there, so the connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // The base URL ends in a slash, as Retrofit requires. The client, converter and call
        // adapter are the app's own, so only the address differs from the real setup.
        return new Retrofit.Builder()
                .baseUrl("http://127.0.0.1:" + port + "/method/")
                .client(NetworkModule.getOkHttp())
                .addConverterFactory(GsonConverterFactory.create(NetworkModule.getGson()))
                .addCallAdapterFactory(new LiveDataCallAdapterFactory())
                .build()
                .create(VkApi.class);
    }
}
