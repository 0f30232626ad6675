/*
 * Keeps a context holder and a mutable advertising info that starts as null.
 */
package ir.dorravo.internal.utils.common

import ir.dorravo.internal.adid.AppContextHolder

internal class AdIdProvider(val playServiceAdId: AppContextHolder) {
    var advertisingInfo: AdvertisingInfo? = null

}
