/*
 * Lays out the amount text field and filters what is typed into it. The content lambda reads the
 * text from textState, takes a text style and colors from composition locals, and hands them to
 * D2.b together with a done action and a value-change lambda. Both helper lambdas are built again
 * on each run. The value-change lambda writes accepted text into the same textState that the next
 * composition displays. A rejected edit leaves textState untouched, so the field keeps the text it
 * showed before.
 */
package com.milarex.neobroker.components

import android.text.TextUtils
import androidx.compose.foundation.layout.p0_2
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.w_2
import androidx.compose.foundation.text.y_2
import androidx.compose.material3.B2
import androidx.compose.material3.D2
import androidx.compose.material3.h0_2
import androidx.compose.material3.j0_2
import androidx.compose.material3.r4_2
import androidx.compose.material3.t4_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.text.input.p_2
import androidx.compose.ui.text.input.x_2
import com.milarex.neobroker.ui.theme.custom.CustomThemeColors
import com.milarex.neobroker.ui.theme.custom.CustomThemeColorsLocal
import kotlin.jvm.internal.Lambda

internal class MilarexRialOutlineTextFieldContentLambda(
    private val modifier: Modifier,
    private val textState: MutableState<String>,
    private val focusManager: FocusManager,
    private val pattern: Regex,
    private val limitation: Int,
    private val onValueChanged: Function1<String, Unit>,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // When the low bits of changed equal 2 and G() returns true, W() is called and nothing of
        // the field is built.
        if ((changed and 0xb) == 2 && (composer as ComposerImpl).G()) {
            composer.W()
        } else {
            val composerImpl = composer as ComposerImpl
            val fieldModifier = p0_2.c(modifier, 1.0f)
            val value = textState.value
            val textStyle = (composerImpl.l(t4_2.a) as r4_2).b
            // Only two colors come from the theme: one from the j0_2.a local and textFieldColor
            // from CustomThemeColors. The first three are passed as 0L.
            val colors = B2.d(
                0L,
                0L,
                0L,
                (composerImpl.l(j0_2.a) as h0_2).a,
                (composerImpl.l(CustomThemeColorsLocal.local) as CustomThemeColors).textFieldColor,
                composerImpl,
                2147477503
            )
            val keyboardOptions = y_2.a(y_2.g, x_2.d, p_2.i)
            val keyboardActions = w_2(MilarexRialOutlineTextFieldDoneLambda(focusManager), null, null, null, null, null, 62, null)
            val valueChange = MilarexRialOutlineTextFieldValueChangeLambda(pattern, limitation, onValueChanged, textState)
            // value is always read from textState and never taken from the raw edit, so D2.b shows
            // only text that the value-change lambda stored.
            D2.b(
                value, valueChange, fieldModifier, false, false, textStyle, null, null,
                RialOutlineTextFieldSingletons.leadingIcon, null, null, null, null, false, null, keyboardOptions,
                keyboardActions, true, 0, 0, null, null, colors, composerImpl, 100663296, 12582912, 0, 3964632
            )
        }
    }
}

internal class MilarexRialOutlineTextFieldDoneLambda(
    private val focusManager: FocusManager,
) : Lambda<Unit>(1), Function1<KeyboardActionScope, Unit> {

    override fun invoke(scope: KeyboardActionScope) {
        FocusManager.a(focusManager)
    }
}

internal class MilarexRialOutlineTextFieldValueChangeLambda(
    private val pattern: Regex,
    private val limitation: Int,
    private val onValueChanged: Function1<String, Unit>,
    private val textState: MutableState<String>,
) : Lambda<Unit>(1), Function1<String, Unit> {

    override fun invoke(newText: String) {
        // An edit goes on only if it is empty or pattern.g returns true; anything else is dropped.
        // For example, with "12" stored, a rejected edit "12a" leaves "12" shown.
        if (newText.length == 0 || pattern.g(newText)) {
            val limit = limitation
            if (limit == 0) {
                // With limit 0 the text must also pass TextUtils.isDigitsOnly, which is true for
                // an empty string, so clearing the field stores "".
                if (TextUtils.isDigitsOnly(newText)) {
                    textState.value = newText
                    // The callback gets textState.value after the write, which is the text as
                    // stored.
                    onValueChanged.invoke(textState.value)
                }
            } else {
                // A non-zero limit skips the digit check, and the text stored and reported is the
                // result of ComponentsKt.applyLimitation, not newText itself.
                textState.value = ComponentsKt.applyLimitation(limit, newText)
                onValueChanged.invoke(textState.value)
            }
        }
    }
}
