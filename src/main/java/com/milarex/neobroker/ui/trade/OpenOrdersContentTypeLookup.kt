/*
 * Maps a lazy-list index to a content type by applying contentType to items[index]; an index
 * outside the list throws.
 */
package com.milarex.neobroker.ui.trade

import java.util.List

import kotlin.jvm.functions.Function1

class OpenOrdersContentTypeLookup(
    private val contentType: Function1<Any?, Any?>,
    private val items: List<Any?>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
