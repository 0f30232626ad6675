/*
 * Turns an (index, item) key function into an index-only lookup.
 */
package com.milarex.neobroker.ui.saving

class ItemKeyLambda(private val key: (Int, Any?) -> Any, private val items: List<*>) :
    (Int) -> Any {
    override fun invoke(index: Int) = key.invoke(index, items[index])
}
