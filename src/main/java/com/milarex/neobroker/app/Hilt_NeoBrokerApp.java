/*
 * Builds the application's dependency graph lazily and uses it once at startup. The component
 * manager creates an AppComponentImpl from an AppModule bound to this application. onCreate then
 * fetches the MainViewModel from that component and stores it on the NeoBrokerApp subclass before
 * Application.onCreate runs.
 */
package com.milarex.neobroker.app;

import android.app.Application;

import com.milarex.neobroker.MainViewModel;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import di.AppComponent;
import di.AppComponentImpl;
import di.AppModule;

public abstract class Hilt_NeoBrokerApp extends Application implements GeneratedComponentManager<Object> {
    public final ApplicationComponentManager componentManager =
            new ApplicationComponentManager(() -> new AppComponentImpl(new AppModule(this)));

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    public boolean injected = false;

    @Override
    public void onCreate() {
        if (!injected) {
            injected = true;
            // Casting this to NeoBrokerApp means any other subclass fails here with
            // ClassCastException.
            AppComponent hiltEaryEntryPoint =
                    (AppComponent) componentManager.generatedComponent();

            ((NeoBrokerApp) this).mainViewModel =
                    (MainViewModel) ((AppComponentImpl) hiltEaryEntryPoint).mainViewModelProvider.get();
        }

        super.onCreate();
    }
}
