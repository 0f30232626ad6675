/*
 * Lazily builds one shared m_2 on the first read of instance and returns that object afterwards.
 * Each argument is taken from its holder when already set. Otherwise an event store, event buffer,
 * courier, configuration cache or event support is created and saved into its holder for reuse.
 * The event store gets a metrix config built from the server config, plus the internal component's
 * moshi and the referrer component's context.
 */
package events

import config.MetrixConfig
import config.MetrixConfigHolder
import configuration.ConfigurationCache
import configuration.ConfigurationCacheHolder
import configuration.ConfigurationStoreProvider
import courier.Courier
import courier.CourierHolder
import ir.dorravo.events.m_2
import referrer.ReferrerComponentHolder
import sdk.ServerConfigProvider
import support.EventSupport

object PostOfficeProvider {
    /**
     * Assigning null makes the next read of instance build a new object.
     */
    var postOffice: m_2? = null

    @JvmStatic
    val instance: m_2
        get() {
            if (postOffice == null) {
                postOffice = m_2(
                    EventStoreHolder.eventStore ?: EventStore(
                        metrixConfig = MetrixConfigHolder.instance ?: MetrixConfig(
                            ReferrerComponentHolder.metrixInternalComponent.let { ServerConfigProvider.get() }
                        ).also { MetrixConfigHolder.instance = it },
                        moshi = ReferrerComponentHolder.metrixInternalComponent.moshi,
                        context = ReferrerComponentHolder.referrerComponent.context
                    ).also { EventStoreHolder.eventStore = it },
                    EventBufferHolder.instance ?: EventBuffer().also { EventBufferHolder.instance = it },
                    // reading the component fails if it has not been set yet
                    ReferrerComponentHolder.metrixInternalComponent.let { ServerConfigProvider.get() },
                    CourierHolder.instance ?: Courier(
                        ConfigurationStoreProvider.instance,
                        ConfigurationCacheHolder.instance ?: ConfigurationCache().also {
                            // The holder and the courier receive the same cache object.
                            ConfigurationCacheHolder.instance = it
                        },
                        ReferrerComponentHolder.metrixInternalComponent.moshi
                    ).also { CourierHolder.instance = it },
                    ConfigurationStoreProvider.instance,
                    ReferrerComponentHolder.referrerComponent.context,
                    ReferrerComponentHolder.metrixInternalComponent.internalState,
                    ReferrerComponentHolder.referrerComponent.let {
                        // The let ignores the component. The value comes from static field d,
                        // which is filled with a new EventSupport when null.
                        androidx.camera.core.c_2.d ?: EventSupport().also { androidx.camera.core.c_2.d = it }
                    },
                    ReferrerComponentHolder.referrerComponent.metrixStorage,
                    ReferrerComponentHolder.metrixInternalComponent.moshi
                )
            }
            // Non-null because the branch above assigns it when empty.
            return postOffice!!
        }
}
