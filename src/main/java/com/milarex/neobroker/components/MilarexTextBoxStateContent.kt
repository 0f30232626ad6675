package com.milarex.neobroker.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class MilarexTextBoxStateContent(
    val modifier: Modifier,
    val text: String,
    val milarexTextBoxType: MilarexTextBoxType,
    val changed: Int,
    val changed1: Int
) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        // This restarts the overload that takes a MilarexTextBoxType instead of explicit colors.
        // The force bit goes only on changed.
        MilarexTextBoxState(modifier,text,milarexTextBoxType,p1,updateChangedFlags(changed or 1),changed1)
    }
}
