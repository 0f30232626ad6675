/*
 * Adds a suspending extension on q_2 that only calls its a() member.
 */
package com.milarex.neobroker.components

import androidx.compose.ui.focus.q_2

internal suspend fun q_2.requestSheetFocus() {
    a()
}
