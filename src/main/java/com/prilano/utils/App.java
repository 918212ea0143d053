/*
 * Stores itself in a static field when the application starts.
 */
package com.prilano.utils;

import android.app.Application;

/** Keeps the application for Utils, which reads the app's preferences without a context. */
public class App extends Application {

    /**
     * Null before onCreate runs; Utils then throws NullPointerException.
     */
    static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
