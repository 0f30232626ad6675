package com.milarex.neobroker.ui.oauth

import callback.ActionCallback

/**
 * Initializer for the lazy field list, which starts as an empty mutable list.
 */
private object EmptyVerifyFieldList : ActionCallback<ArrayList<Any?>> {
    override fun invoke() = arrayListOf<Any?>()
}
