package com.milarex.neobroker.ui.home

/**
 * What the home market list may offer a user: whether one is logged in, and whether more coins
 * can still be added to the favourites.
 */
data class UserData(
    val isUserLoggedIn: Boolean,
    val isEnableToAddToFavoriteList: Boolean
)
