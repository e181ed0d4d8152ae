/*
 * Dagger module (annotated with @dagger.Module) that stores the context given to its constructor
 * and declares no provider methods.
 */
package com.quadaza.archClean.di.application;

import android.content.Context;

/**
 * Application-level module of AppComponent. It holds the application context; none of its
 * bindings are used by the component (see DaggerAppComponent.Builder.appModule).
 */
@dagger.Module
public class AppModule {

    private final Context context;

    public AppModule(Context context) {
        this.context = context;
    }
}
