/*
 * Gives a list key by passing an index and the item at that index in items to key.
 */
package com.milarex.neobroker.ui.home

class TopETFsKeyLambda(
    private val key: (index: Int, item: Any) -> Any,
    private val items: List<Any>
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any = key(index, items[index])
}
