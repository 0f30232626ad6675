/*
 * Calls MilarexMobileOutlineTextField again with the hint, countryCode, maxLength, onValueChange,
 * changed and defaultMask it captured. The changed value given to invoke is ignored.
 */
package com.milarex.neobroker.components

import androidx.compose.runtime.j_2
import androidx.compose.runtime.u_2
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

internal class MobileOutlineTextFieldLambda(
    private val hint: String,
    private val countryCode: String,
    private val maxLength: Int,
    private val onValueChange: Function1<String, Unit>,
    private val changed: Int,
    private val defaultMask: Int
) : Lambda<Unit>(2),
    Function2<j_2, Int, Unit> {
    override fun invoke(
        composer: j_2,
        changed: Int
    ) {
        // Composer and the processed flags come before defaultMask. The or 1 turns a stored 0 into
        // 1 and 4 into 5 before u_2.O.
        MilarexMobileOutlineTextField(
            hint,
            countryCode,
            maxLength,
            onValueChange,
            composer,
            u_2.O(this.changed or 1),
            defaultMask
        )
    }
}
