/*
 * Lazily builds one shared AttributeValidator on the first read of instance and hands back that
 * same object on later reads. Each dependency comes from its holder when already set. Otherwise it
 * is created from the referrer component's storage or context and saved into that holder, so later
 * lookups reuse it.
 */
package events

import app.metrix.ConditionalAction
import configuration.ConditionalActionHolder
import ir.dorravo.network2.k_2
import network.NetworkInfoHelperHolder
import referrer.ReferrerComponentHolder
import sdk.ServerConfigProvider
import session.LastSessionHolder
import session.LastSessionHolderHolder
import session.SessionIdProvider
import session.SessionIdProviderHolder

object AttributeValidatorHolder {
    /**
     * Mutable: assigning null makes the next read of instance build a new validator.
     */
    var validator: AttributeValidator? = null

    @JvmStatic
    val instance: AttributeValidator
        get() {
            if (validator == null) {
                validator = AttributeValidator(
                    postOffice = PostOfficeProvider.instance,
                    sessionIdProvider = SessionIdProviderHolder.instance ?: SessionIdProvider(
                        storage = ReferrerComponentHolder.referrerComponent.metrixStorage
                    ).also {
                        // Saved before the validator exists, so other code reading the holder gets
                        // this same provider.
                        SessionIdProviderHolder.instance = it
                    },
                    // reading the component fails if it has not been set yet
                    serverConfig = ReferrerComponentHolder.metrixInternalComponent.let { ServerConfigProvider.get() },
                    userConfiguration = ConditionalActionHolder.instance ?: ConditionalAction().also {
                        ConditionalActionHolder.instance = it
                    },
                    lastSessionHolder = LastSessionHolderHolder.instance ?: LastSessionHolder(
                        storage = ReferrerComponentHolder.referrerComponent.metrixStorage
                    ).also {
                        LastSessionHolderHolder.instance = it
                    },
                    networkInfoHelper = NetworkInfoHelperHolder.instance ?: k_2(
                        ReferrerComponentHolder.referrerComponent.context
                    ).also { NetworkInfoHelperHolder.instance = it }
                )
            }

            // Non-null here because the branch above fills it when empty.
            return validator!!
        }
}
