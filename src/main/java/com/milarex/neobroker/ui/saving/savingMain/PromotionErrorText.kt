/*
 * Composable lambda that shows the current error text in small type, using the custom palette's
 * error colour.
 */
package com.milarex.neobroker.ui.saving.savingMain

import com.milarex.neobroker.components.MilarexSmallText
import com.milarex.neobroker.ui.theme.custom.CustomColorsPaletteLocal

private class PromotionErrorText(
    private val errorInput: androidx.compose.runtime.MutableState<String>,
) : kotlin.Function2<androidx.compose.runtime.Composer?, Int, Unit> {
    override fun invoke(composer: androidx.compose.runtime.Composer?, changed: Int) {
        // Keeps the earlier output when Compose signals no change and the composer is skipping.
        if ((changed and 0xb) == 2 && composer!!.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Because errorInput.value is read inside this lambda, the text recomposes whenever the
        // error changes. An empty error renders as empty text.
        MilarexSmallText(
            text = errorInput.value,
            color = CustomColorsPaletteLocal.current.error,
            composer = composer,
            changed = 0,
            mask = 93
        )
    }
}
