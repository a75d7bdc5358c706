/*
 * onCreate runs once per process before any activity starts. So the UserAgentInterceptor, built
 * with the application context, is already in NetworkModule before any screen asks for a
 * repository.
 */
package com.evvevio.vkloader;

import android.app.Application;

import app.data.network.NetworkModule;
import app.network.interceptor.UserAgentInterceptor;

/**
 * Installs the interceptor before anything builds the network stack: the OkHttp client reads it
 * once, when it is made.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        NetworkModule.setInterceptor(new UserAgentInterceptor(this));
    }
}
