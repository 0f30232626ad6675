/*
 * Builds the chain of hilt components below the application one. AppComponentImpl's builder makes
 * an ActivityRetainedComponentImpl, whose builder makes an ActivityComponentImpl, whose view-model
 * builder makes a ViewModelComponentImpl. Each builder's setters drop what they are given and
 * return the builder itself, so every component here depends only on the components passed down to
 * it. The view model keys and the providers both come from AppComponentImpl.hiltViewModelMap, so
 * the classes hilt knows and the providers it can call stay in step.
 */
package di

import android.app.Activity
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.ActivityRetainedLifecycle
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint
import dagger.hilt.internal.GeneratedComponent
import javax.inject.Provider

/**
 * An activity's component: the view model keys and the builder of the view models' component, for
 * hiltViewModel() and the activity's default factory.
 */
class ActivityComponentImpl(
    @JvmField val singletonComponent: AppComponentImpl,
    @JvmField val activityRetainedComponent: ActivityRetainedComponentImpl
) : ActivityComponent, GeneratedComponent, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
    DefaultViewModelFactories.ActivityEntryPoint {

    /**
     * Every key is a view model built without assisted injection.
     */
    override fun getViewModelKeys(): Map<Class<*>, Boolean> = singletonComponent.hiltViewModelMap.mapValues { false }

    /**
     * Each call makes a new builder, and each build() makes a new ViewModelComponentImpl; all of
     * them share the one provider map.
     */
    override fun getViewModelComponentBuilder(): ViewModelComponentBuilder = object : ViewModelComponentBuilder {
        // The handle is not kept, so nothing built from this builder reads it.
        override fun savedStateHandle(handle: SavedStateHandle): ViewModelComponentBuilder = this

        override fun viewModelLifecycle(viewModelLifecycle: ViewModelLifecycle): ViewModelComponentBuilder = this

        override fun build(): ViewModelComponent = ViewModelComponentImpl(singletonComponent)
    }

    /**
     * Hands the keys and the builder above to hilt's factory factory; since every key maps to
     * false, each view model takes the non-assisted path.
     */
    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
        DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), getViewModelComponentBuilder())
}

/**
 * Lives as long as an activity's view model store; builds that activity's component.
 */
class ActivityRetainedComponentImpl(val singletonComponent: AppComponentImpl) : ActivityRetainedComponent,
    GeneratedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {

    /**
     * One lifecycle per retained component, returned as the same object on every call below.
     */
    private val lifecycle = RetainedLifecycleImpl()

    override fun getActivityRetainedLifecycle(): ActivityRetainedLifecycle = lifecycle

    override fun activityComponentBuilder(): ActivityComponentBuilder = object : ActivityComponentBuilder {
        override fun activity(activity: Activity): ActivityComponentBuilder = this

        // Each build makes a fresh ActivityComponentImpl, tied to this retained component and to
        // the shared application component.
        override fun build(): ActivityComponent = ActivityComponentImpl(singletonComponent, this@ActivityRetainedComponentImpl)
    }
}

/**
 * The component of one view model: hands HiltViewModelFactory the application's view model
 * providers.
 */
class ViewModelComponentImpl(private val singletonComponent: AppComponentImpl) : ViewModelComponent,
    GeneratedComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint {

    override fun getHiltViewModelMap(): Map<Class<*>, Provider<ViewModel>> = singletonComponent.hiltViewModelMap

    /**
     * Empty, which matches getViewModelKeys marking no view model as assisted.
     */
    override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = emptyMap()
}
