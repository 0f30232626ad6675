package com.milarex.neobroker.app;

import K4.b_2;

import android.app.Application;

import androidx.media.i_2;

import com.milarex.neobroker.MainViewModel;

import dagger.hilt.android.internal.managers.h_2;

import di.AppComponent;
import di.AppComponentImpl;

public abstract class Hilt_NeoBrokerApp extends Application implements b_2 {
    public final h_2 componentManager = new h_2(new i_2(this, 28));

    @Override
    public final Object b() {
        return componentManager.b();
    }

    public boolean injected = false;

    @Override
    public void onCreate() {
        // The flag keeps the injection to one run even if onCreate is called again.
        if (!injected) {
            injected = true;
            // The cast throws ClassCastException unless the component is the AppComponentImpl
            // type.
            AppComponent hiltEaryEntryPoint =
                    (AppComponent) componentManager.b();

            ((NeoBrokerApp) this).mainViewModel =
                    (MainViewModel) ((AppComponentImpl) hiltEaryEntryPoint).mainViewModelProvider.get();
        }

        // Injection runs first, so mainViewModel is already set while super.onCreate runs.
        super.onCreate();
    }
}
