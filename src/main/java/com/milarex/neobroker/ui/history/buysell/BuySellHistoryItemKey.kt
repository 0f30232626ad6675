/*
 * Maps a list index to a row key by passing the element at that index to the given key function.
 */
package com.milarex.neobroker.ui.history.buysell

class BuySellHistoryItemKey(private val key: Function1<Any?, Any?>, private val items: List<Any?>) : Function1<Int, Any?> {

    override fun invoke(index: Int): Any? {
        return key.invoke(items[index])
    }
}
