/*
 * Returns null as the content type for any order, or for null.
 */
package com.milarex.neobroker.ui.trade

import com.qualavia.market.model.MilarexMarketOrder

object NullContentType : (MilarexMarketOrder?) -> Any? {
    override fun invoke(item: MilarexMarketOrder?): Any? {
        return null
    }
}
