/*
 * Shows the bank number through CommonComponents.plainText, reading bankNumberDelegate.value on
 * each invoke so the text follows the delegate's latest value.
 */
package com.milarex.neobroker.ui.bankaccounts

import androidx.compose.runtime.h0_2
import androidx.compose.runtime.j_2
import androidx.compose.runtime.n_2
import com.milarex.neobroker.components.CommonComponents
import kotlin.jvm.internal.Lambda

internal class BankNumberContent(private val bankNumberDelegate: h0_2<String>) : Lambda<Unit>(2), Function2<j_2, Int, Unit> {
    override fun invoke(composer: j_2, changed: Int) {
        // Skips drawing when changed masked with 11 equals 2 and composer.G() is true, calling
        // only W(). For example, changed 2 or 6 can skip, while 3 always draws.
        if ((changed and 11) == 2 && (composer as n_2).G()) {
            (composer as n_2).W()
            return
        }

        CommonComponents.plainText(
            0,
            126,
            0L,
            null,
            composer,
            null,
            null,
            null,
            null,
            bankNumberDelegate.value
        )
    }

}
