package com.milarex.neobroker;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.k_2;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.j_2;

import di.ActivityComponentImpl;

import java.util.Objects;

/**
 * Activity base that builds its component manager on first use and takes a holder from a ViewModel
 * store.
 */
public abstract class Hilt_MainActivity extends FragmentActivity implements K4.b_2 {
    public j_2 stateHolder;
    public volatile dagger.hilt.android.internal.managers.b_2 componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    public Hilt_MainActivity() {
        // Both constructors make the same call, so either one sets the activity up alike.
        p(new k_2(this, 1));
    }

    @Override
    public final Object b() {
        return getComponentManager().b();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = super.getDefaultViewModelProviderFactory();
        ActivityComponentImpl entryPoint = (ActivityComponentImpl) androidx.camera.core.c_2.u(I4.a_2.class, this);
        return new I4.g_2(
                entryPoint.a(),
                Objects.requireNonNull(factory),
                new com.tbuonomo.viewpagerdotsindicator.attacher.b_2(
                    11,
                    entryPoint.singletonComponent,
                    entryPoint.activityRetainedComponent
                )
        );
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only an application that hosts the generated components can supply the retained holder.
        if (getApplication() instanceof K4.b_2) {
            dagger.hilt.android.internal.managers.g_2 retainedManager = getComponentManager().d;
            ComponentActivity owner = retainedManager.a;
            this.stateHolder = new ViewModelProvider(owner, new dagger.hilt.android.internal.managers.c_2(retainedManager.b)).get(dagger.hilt.android.internal.managers.e_2.class).b;
            // Extras are filled only when empty, so a holder the provider returns again keeps its
            // earlier extras.
            if (this.stateHolder.a == null) {
                this.stateHolder.a = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The holder stays null when the application does not implement K4.b_2.
        if (stateHolder != null) {
            // Drops the extras so they are not kept past this activity; the next onCreate fills
            // them again.
            stateHolder.a = null;
        }
    }

    public final dagger.hilt.android.internal.managers.b_2 getComponentManager() {
        // Double-checked locking: the volatile field publishes a fully built manager, and the lock
        // ensures only one is made.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.b_2(this);
                }
            }
        }
        return componentManager;
    }

    public Hilt_MainActivity(int contentLayoutId) {
        super(contentLayoutId);
        p(new k_2(this, 1));
    }
}
