/*
 * Maps any order, including null, to a null content type.
 */
package com.milarex.neobroker.ui.trade

import com.qualavia.market.model.MilarexMarketOrder

object AsksNullContentType : (MilarexMarketOrder?) -> Any? {
    override fun invoke(item: MilarexMarketOrder?): Any? {
        return null
    }
}
