package com.milarex.neobroker.ui.home

class TopETFsContentTypeLambda(
    private val items: List<Any>
) : Function1<Int, Any?> {
    // Every item has the null content type
    override fun invoke(index: Int) : Any? {
        // The item is read only so that an out-of-range index still throws
        // IndexOutOfBoundsException.
        items[index]
        return null
    }
}
