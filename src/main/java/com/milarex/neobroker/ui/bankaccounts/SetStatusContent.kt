/*
 * Replays setStatus with the saved status, passing the saved changed flags with the lowest bit
 * set, so 0 becomes 1.
 */
package com.milarex.neobroker.ui.bankaccounts

import androidx.compose.runtime.j_2
import androidx.compose.runtime.u_2
import kotlin.jvm.internal.Lambda

internal class SetStatusContent(
    private val status: String,
    private val changed: Int,
) : Lambda<Unit>(2), Function2<j_2, Int, Unit> {
    override fun invoke(composer: j_2, flags: Int) {
        setStatus(status, composer, u_2.O(changed or 1))
    }
}
