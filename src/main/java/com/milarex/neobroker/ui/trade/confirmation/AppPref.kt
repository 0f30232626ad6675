package com.milarex.neobroker.ui.trade.confirmation

object AppPref {
    /** Sent as X-Api-Key and signed with each order. The app holds no api key anywhere, so it is empty. */
    const val apiKey = ""
}
