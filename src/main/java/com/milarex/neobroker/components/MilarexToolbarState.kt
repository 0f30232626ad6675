/*
 * Carries a toolbar's title, a back-button flag with an optional NavController and back callback,
 * and an optional end icon with its text and click callback.
 */
package com.milarex.neobroker.components

import androidx.navigation.NavController

data class MilarexToolbarState(
    val title: String,
    val hasBackButton: Boolean = true,
    val navController: NavController? = null,
    val onBackButtonClicked: (() -> Unit)? = null,
    val firstIconAtEnd: Int? = null,
    val endIconText: String? = null,
    val onFirstIconClicked: (() -> Unit)? = null,
)
