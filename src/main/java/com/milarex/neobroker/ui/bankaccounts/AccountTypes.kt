/*
 * Two account kinds; toString returns the mutable type label, e.g. CARD gives "card".
 */
package com.milarex.neobroker.ui.bankaccounts

enum class AccountTypes(var type:String) {
    CARD("card"),
    IBAN("iban");

    override fun toString() = type
}
