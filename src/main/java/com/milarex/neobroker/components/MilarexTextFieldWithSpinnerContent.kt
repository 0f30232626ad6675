/*
 * Holds the arguments of one MilarexTextFiledWithSpinner call as fields, so that it can be passed
 * on as a two-argument function and repeat that same call with the composer it is given.
 */
package com.milarex.neobroker.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.u_2
import androidx.compose.ui.Modifier
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

/**
 * Runs MilarexTextFiledWithSpinner again with the arguments captured from the earlier call.
 */
internal class MilarexTextFieldWithSpinnerContent (
    private val modifier: Modifier?,
    private val title: String,
    private val items: List<MilarexSpinnerItem>,
    private val itemClicked: Function1<MilarexSpinnerItem?, Unit>?,
    private val changed: Int,
    private val defaultFlags: Int
): Function2<Any?, Any?, Unit>, Lambda<Unit>(2){
    override fun invoke(p1: Any?, p2: Any?) {
        val composer = p1 as Composer
        (p2 as Number).toInt()
        // changed or 1 sets only the lowest bit, so 4 becomes 5 and 5 stays 5, while defaultFlags
        // is passed on unchanged.
        MilarexTextFiledWithSpinner(
            modifier,
            title,
            items,
            itemClicked,
            composer,
            u_2.O(changed or 1),
            defaultFlags
        )
    }
}
