/*
 * Shares one VkApiServer across the JVM and gives tests helpers for it. server() starts it lazily
 * and publishes its URLs, and fresh() resets its data and request log and stores a token. params()
 * reads back logged request parameters, and await() pumps the main looper until a condition holds.
 * fresh() and params() call server() first, so any of them can be the first use.
 */
package com.evvevio.vkloader;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import app.data.settings.UserSettings;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stub.vkapi.VkApiServer;

/**
 * The one API stand-in of this JVM for tests and the start command. The network stack is built
 * once per JVM, so the stand-in is started once, and the URL properties point the app at it before
 * anything reads them.
 */
public final class StandIn {
    private static VkApiServer server;

    private StandIn() {
    }

    /** Starts the stand-in on first use (any free port on 127.0.0.1) and sets vk.api.url and vk.oauth.url. */
    public static synchronized VkApiServer server() {
        // The check is synchronized, so two threads cannot start two servers; port 0 lets the
        // system pick a free port.
        if (server == null) {
            server = VkApiServer.start(0);
            // The properties are set only on the first start, so later calls leave the published
            // URLs as they are.
            System.setProperty("vk.api.url", server.apiUrl());
            System.setProperty("vk.oauth.url", server.oauthUrl());
        }
        return server;
    }

    /**
     * The start of a test: the stand-in with its data reloaded and no requests, images set up, and
     * the token saved (null signs out). Gives back the settings.
     */
    public static UserSettings fresh(String token) {
        server().reset();
        // The field is non-null here because server() on the line above has run.
        server.clearRequests();
        // Images are set up again on every fresh start because Robolectric gives each test a new
        // application.
        images();
        UserSettings settings = UserSettings.INSTANCE.getUserSettings(ApplicationProvider.getApplicationContext());
        settings.saveToken(token);
        return settings;
    }

    /** The values of one parameter in the requests of a method, in order; null where a request has none. */
    public static List<String> params(String method, String name) {
        List<String> values = new ArrayList<>();
        for (VkApiServer.Request request : server().requests()) {
            if (method.equals(request.method)) {
                // A request without the parameter adds null, so the list has one entry per
                // matching request, in request order.
                values.add(request.params.get(name));
            }
        }
        return values;
    }

    /** Picasso.get() needs the context that its manifest provider gets; Robolectric does not create providers. */
    public static void images() {
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /**
     * Runs the main looper until the check passes, for up to five seconds: answers arrive on
     * OkHttp's threads and are handed to the main looper. The looper clock moves on with the real
     * one, so delayed work (Picasso hands its results over after a delay) runs too. Returns the
     * last result of the check.
     */
    public static boolean await(Callable<Boolean> check) {
        try {
            // Each round advances the looper clock by 10 ms and sleeps 10 ms of real time. 500
            // rounds give answers from other threads about five seconds to arrive.
            for (int i = 0; i < 500; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
                if (check.call()) {
                    return true;
                }
                Thread.sleep(10);
            }
            // After the last round come one full idle and one more check, and that result is
            // returned as it is.
            shadowOf(Looper.getMainLooper()).idle();
            return check.call();
        } catch (Exception e) {
            // Any exception from the check or the sleep, interruption included, becomes an
            // unchecked IllegalStateException, so callers need no throws clause.
            throw new IllegalStateException(e);
        }
    }
}
