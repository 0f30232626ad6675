/*
 * Callback that hides the recipe by writing false to its shared visibility state.
 */
package com.milarex.neobroker.ui.trade

import androidx.compose.runtime.MutableState

internal class CloseRecipeAction(
    private val isShowRecipe: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        isShowRecipe.value = false
    }
}
