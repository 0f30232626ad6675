/*
 * Assembles the arguments for D2.b: the current text from textFieldValue, style, colours and
 * keyboard settings read through the composer, a filtering change handler and a q_2.i wrapper
 * around CountryCodeLambda. Edits flow back through PhoneDigitsChangeLambda, which writes accepted
 * text into textFieldValue and forwards it to onValueChange, so the next run reads the new text.
 * The handler is stored and reused until maxLength, textFieldValue or onValueChange changes. The
 * keyboard action reaches h_2.a through FocusClearLambda.
 */
package com.milarex.neobroker.components

import R3.q_2
import androidx.compose.foundation.layout.p0_2
import androidx.compose.foundation.text.w_2
import androidx.compose.foundation.text.y_2
import androidx.compose.material3.B2
import androidx.compose.material3.D2
import androidx.compose.material3.r4_2
import androidx.compose.material3.t4_2
import androidx.compose.runtime.h0_2
import androidx.compose.runtime.i_2
import androidx.compose.runtime.j_2
import androidx.compose.runtime.n_2
import androidx.compose.ui.o_2
import androidx.compose.ui.text.input.p_2
import androidx.compose.ui.text.input.x_2
import com.milarex.neobroker.ui.theme.custom.CustomColors
import com.milarex.neobroker.ui.theme.custom.CustomColorsPaletteLocal
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

/**
 * textFieldValue is shared: this class reads it, and the PhoneDigitsChangeLambda it creates writes
 * it.
 */
internal class OutlineTextFieldLambda(
    private val maxLength: Int,
    private val textFieldValue: h0_2<String>,
    private val onValueChange: Function1<String, Unit>,
    private val focusManager: androidx.compose.ui.focus.h_2,
    private val countryCode: String
) : Lambda<Unit>(2),
    Function2<j_2, Int, Unit> {
    override fun invoke(
        composer: j_2,
        changed: Int
    ) {
        if ((changed and 0b1011) == 0b10) {
            val composer = composer as n_2
            if (composer.G()) {
                composer.W()
                return
            }
        }
        val fillMaxWidth = p0_2.c(
            o_2.a,
            1f
        )
        // The text is read on every run that passes the skip check, so text written by the handler
        // appears on the next run.
        val invoked = textFieldValue.value
        val textStyle = ((composer as n_2).l(t4_2.a) as r4_2).b
        // Only the fourth and fifth arguments are non-zero: the a value of j0_2's h0_2 and the
        // palette contentColor. The first three are 0L.
        val defaultColors = B2.d(
            0L,
            0L,
            0L,
            (composer.l(androidx.compose.material3.j0_2.a) as androidx.compose.material3.h0_2).a,
            (composer.l(CustomColorsPaletteLocal.LocalCustomColors) as CustomColors).contentColor,
            composer,
            2147477503
        )
        val defaultKeyboardOptions = y_2.a(y_2.g, x_2.d, p_2.i)
        // FocusClearLambda fills the first slot; the other five slots are null and 62 is passed
        // with them.
        val keyboardActions = w_2(
            FocusClearLambda(focusManager),
            null,
            null,
            null,
            null,
            null,
            62,
            null
        )
        // Remember the value-change handler while its inputs stay the same
        composer.d0(-1021810078)
        // Kotlin's or on Booleans does not short-circuit, so d and both f calls run on every pass,
        // even when an earlier one returns true.
        val inputsChanged = composer.d(maxLength) or
            composer.f(textFieldValue) or
            composer.f(onValueChange)

        val remembered = composer.R()
        // A new handler is built and given to composer.p0 when any input changed or R() returned
        // i_2.a. Otherwise the object from R() is cast back and reused.
        val result: Function1<String, Unit> = if (inputsChanged || remembered == i_2.a) {
            PhoneDigitsChangeLambda(
                    maxLength = maxLength,
                    onValueChange = onValueChange,
                    textFieldValue = textFieldValue
            ).also { composer.p0(it) }
        } else {
            remembered as Function1<String, Unit>
        }
        // This call comes after the handler is chosen and before D2.b, and pairs with the d0 call
        // placed before the checks.
        composer.t(false)
        D2.b(
            invoked,
            result,
            fillMaxWidth,
            false,
            false,
            textStyle,
            null,
            null,
            q_2.i(
                composer,
                -1645919453,
                CountryCodeLambda(countryCode)
            ),
            null,
            null,
            null,
            null,
            false,
            null,
            defaultKeyboardOptions,
            keyboardActions,
            true,
            0,
            0,
            null,
            null,
            defaultColors,
            composer,
            102236544,
            12582912,
            0,
            3964568
        )
    }
}
