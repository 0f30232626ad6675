/*
 * Builds a single SessionManager on the first getInstance() from other holders and components, and
 * returns that same instance afterwards.
 */
package session

import chart.ServerConfigProvider
import components.ComponentHolder
import events.AttributeValidatorHolder

internal object SessionManagerProvider {
    /**
     * Null until the first successful getInstance(); it is never reset here.
     */
    private var instance: SessionManager? = null

    /**
     * instance is assigned only after every dependency has been fetched, so if any call throws,
     * instance stays null and the next call tries the whole construction again.
     */
    fun getInstance(): SessionManager {
        if (instance == null) {
            val eventCourier = AttributeValidatorHolder.getValidator()
            // Throws if the internal component has not been initialized
            ComponentHolder.metrixInternalComponent
            val serverConfig = ServerConfigProvider.provide()
            val appLifecycleListener = AppLifecycleListenerHolder.getInstance()
            val eventSignaturesManager = SessionIdProviderHolder.getInstance()
            // Both the context and the storage come from the referrer component, which reads them
            // from the internal component.
            val context = ComponentHolder.referrerComponent.getContext()
            val sessionHolder = LastSessionHolderHolder.getInstance()
            instance = SessionManager(
                eventCourier,
                serverConfig,
                appLifecycleListener,
                eventSignaturesManager,
                context,
                sessionHolder,
                ComponentHolder.referrerComponent.getMetrixStorage()
            )
        }
        return instance!!
    }
}
