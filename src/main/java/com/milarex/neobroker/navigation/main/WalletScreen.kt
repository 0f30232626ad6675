/*
 * Defines the wallet screen as a singleton Screen that carries a route, an icon and a title
 * resource, with fixed equality, hash and text.
 */
package com.milarex.neobroker.navigation.main

import com.milarex.neobroker.R

object WalletScreen : Screen(
    "wallet_screen",
    iconRes = R.drawable.ic_wallet,
    titleRes = R.string.wallet_title
) {

    /**
     * The type check is enough, since every WalletScreen is this one object.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is WalletScreen) {
            return false
        }
        return true
    }

    override fun hashCode(): Int = -34801609

    override fun toString(): String = "Wallet"
}
