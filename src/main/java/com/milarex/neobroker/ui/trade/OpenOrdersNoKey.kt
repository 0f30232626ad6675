package com.milarex.neobroker.ui.trade

import kotlin.jvm.functions.Function1

// Default content type: every open order shares the same null type.
object OpenOrdersNoKey : Function1<Any?, Any?> {
    /**
     * Ignores its argument, so any item, including null, is accepted.
     */
    override fun invoke(p1: Any?): Any? {
        return null
    }
}
