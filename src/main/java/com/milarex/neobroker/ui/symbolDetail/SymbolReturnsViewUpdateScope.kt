/*
 * Re-runs SymbolReturnsView with a stored modifier, symbol and change mask whenever it is invoked
 * with a composer.
 */
package com.milarex.neobroker.ui.symbolDetail

import androidx.compose.runtime.j_2
import androidx.compose.runtime.u_2
import androidx.compose.ui.r_2

import com.qualavia.exchange.model.SymbolsItem

import kotlin.Unit
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

internal class SymbolReturnsViewUpdateScope(
    private val modifier: r_2,
    private val symbolsItem: SymbolsItem,
    private val changed: Int
) : Lambda<Any>(2), Function2<Any?, Any?, Any> {
    /**
     * Casts the arguments to a composer and an Int, forwards them, and returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any {
        invoke(p1 as j_2, (p2 as Number).toInt())
        return Unit
    }

    /**
     * Sets the lowest bit of the stored mask before passing it through u_2.O. For example, 6
     * becomes 7.
     */
    fun invoke(composer: j_2, force: Int) {
        SymbolReturnsView(this.modifier, this.symbolsItem, composer, u_2.O(this.changed or 1))
    }
}
