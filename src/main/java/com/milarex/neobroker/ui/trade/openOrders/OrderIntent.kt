package com.milarex.neobroker.ui.trade.openOrders

/**
 * Sealed, so every intent subclass must be declared in this module and package.
 */
sealed class OrderIntent
