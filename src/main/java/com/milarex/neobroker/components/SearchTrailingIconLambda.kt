/*
 * Draws the search icon from CustomIconsPalette at 24 by 24 and passes j_2.m a remembered click
 * lambda that sends the current text to clickOnSearch. The click lambda is rebuilt when
 * composerImpl.f returns true for clickOnSearch or textFieldValue, or when the slot holds i_2.a.
 * Otherwise the earlier one is reused.
 */
package com.milarex.neobroker.components

import androidx.compose.foundation.j_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.i_2
import androidx.compose.ui.Modifier
import com.milarex.neobroker.ui.theme.custom.CustomIconsPalette
import com.milarex.neobroker.ui.theme.custom.CustomIconsPaletteLocal
import com.milarex.neobroker.ui.widgets.MilarexIcons
import kotlin.jvm.internal.Lambda

internal class SearchTrailingIconLambda(
    private val textFieldValue: MutableState<String>,
    private val clickOnSearch: Function1<String, Unit>,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xb) == 2 && (composer as ComposerImpl).G()) {
            composer.W()
        } else {
            val composerImpl = composer as ComposerImpl
            val icon = (composerImpl.l(CustomIconsPaletteLocal.local) as CustomIconsPalette).searchIcon
            val iconSize = 24f
            composerImpl.d0(-275163755)
            // This uses a plain or, not ||, so f runs for both inputs on every composition.
            val changedInputs = composerImpl.f(clickOnSearch) or composerImpl.f(textFieldValue)
            val function1 = clickOnSearch
            val state = textFieldValue
            var remembered = composerImpl.R()
            if (changedInputs || remembered == i_2.a) {
                remembered = SearchTrailingIconClickLambda(state, function1)
                composerImpl.p0(remembered)
            }
            val onClick = remembered as () -> Unit
            composerImpl.t(false)
            MilarexIcons.MilarexIconSized(j_2.m(Modifier, onClick), icon, iconSize, iconSize, 0L, null, null, composerImpl, 3456, 112)
        }
    }
}

internal class SearchTrailingIconClickLambda(
    private val textFieldValue: MutableState<String>,
    private val clickOnSearch: Function1<String, Unit>,
) : Lambda<Unit>(0), Function0<Unit> {

    /**
     * The text is read when the click happens, so clickOnSearch gets the latest edit even if no
     * recomposition followed it.
     */
    override fun invoke() {
        clickOnSearch.invoke(textFieldValue.value)
    }
}
