/*
 * Produces a new empty ArrayList on every call, so callers never share one list.
 */
package com.milarex.neobroker.ui.oauth

private object EmptyVerifyFieldList : () -> ArrayList<Any?> {
    override fun invoke() = arrayListOf<Any?>()
}
