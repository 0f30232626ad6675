/*
 * Maps a lazy-list index to an item key by applying key to items[index]; an index outside the list
 * throws.
 */
package com.milarex.neobroker.ui.trade

import java.util.List

import kotlin.jvm.functions.Function1

class OpenOrdersKeyLookup(
    private val key: Function1<Any?, Any?>,
    private val items: List<Any?>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return key(items[index])
    }
}
