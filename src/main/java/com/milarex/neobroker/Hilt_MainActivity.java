/*
 * Sets up dependency injection for the activity. Each constructor registers a listener, so that
 * once a context becomes available inject() builds the activity's component through a lazily
 * created ActivityComponentManager. The same manager supplies the SavedStateHandleHolder that
 * onCreate fills and onDestroy clears. The component also supplies the view-model keys and the
 * builder that getDefaultViewModelProviderFactory wraps around the platform's default factory.
 */
package com.milarex.neobroker;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.EntryPoints;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

import di.ActivityComponentImpl;

import java.util.Objects;

public abstract class Hilt_MainActivity extends FragmentActivity implements GeneratedComponentManager<Object> {
    public SavedStateHandleHolder stateHolder;
    /**
     * Volatile, so the unlocked read in getComponentManager sees a fully built manager once
     * another thread has published it.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object lock = new Object();
    /**
     * Guards inject(), since the context listener can fire more than once over the activity's
     * life.
     */
    public boolean injected = false;

    public Hilt_MainActivity() {
        addOnContextAvailableListener(context -> inject());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = super.getDefaultViewModelProviderFactory();
        // The entry point is cast to ActivityComponentImpl to reach the key set and the component
        // builder; any other component type would throw ClassCastException here.
        ActivityComponentImpl entryPoint = (ActivityComponentImpl) EntryPoints.get(this, DefaultViewModelFactories.ActivityEntryPoint.class);
        return new HiltViewModelFactory(
                entryPoint.getViewModelKeys(),
                Objects.requireNonNull(factory),
                entryPoint.getViewModelComponentBuilder()
        );
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only an application that hosts the generated components can supply the retained holder.
        if (getApplication() instanceof GeneratedComponentManager) {
            this.stateHolder = getComponentManager().getSavedStateHandleHolder();
            if (this.stateHolder.isInvalid()) {
                this.stateHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The holder stays null when the application does not implement GeneratedComponentManager.
        if (stateHolder != null) {
            stateHolder.clear();
        }
    }

    /**
     * Double-checked locking: the outer check skips the lock on most calls, and the inner check
     * under lock keeps two threads from each creating a manager.
     */
    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    public Hilt_MainActivity(int contentLayoutId) {
        super(contentLayoutId);
        addOnContextAvailableListener(context -> inject());
    }

    /**
     * Runs once, when the activity gets its context: builds the activity's component.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            // Called only to force the component to be built; its return value is not needed here.
            generatedComponent();
        }
    }
}
