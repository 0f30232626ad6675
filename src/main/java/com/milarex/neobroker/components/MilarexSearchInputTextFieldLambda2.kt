package com.milarex.neobroker.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.u_2
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

/**
 * Restart lambda for MilarexSearchInputTextField. It replays the captured arguments with the saved
 * default mask, so a recomposition rebuilds the field the same way.
 */
internal class MilarexSearchInputTextFieldLambda2(
    private val modifier: Modifier,
    private val hint: String,
    private val keyboardType: Int,
    private val clickOnSearch: Function1<String, Unit>,
    private val onValueChanged: Function1<String, Unit>,
    private val changedFlags: Int,
    private val defaultFlags: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        ComponentsKt.MilarexSearchInputTextField(
            modifier, hint, keyboardType, clickOnSearch, onValueChanged, composer,
            u_2.O(changedFlags or 1), defaultFlags
        )
    }
}
