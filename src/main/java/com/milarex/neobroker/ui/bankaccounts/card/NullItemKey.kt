/*
 * Returns null for any item. CardListContent uses it as every card's content type.
 */
package com.milarex.neobroker.ui.bankaccounts.card

object NullItemKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
