package com.milarex.neobroker.ui.trade

// Resolves the key of the item at a list index
private class ItemKeyLookup(
    private val key: (Any?) -> Any,
    private val items: List<Any?>) : Function1<Int, Any> {
    /**
     * Throws IndexOutOfBoundsException when p1 is outside items; key also receives null items.
     */
    override fun invoke(p1: Int): Any {
        return key(items[p1])
    }
}
