/*
 * Composes the amount field and keeps its text across recompositions. A dirty mask is built from
 * changedFlags and defaultFlags, and unless W() runs instead, defaulted arguments are filled in. A
 * regex chosen by limitation, a MutableState<String> for the text and an effect keyed on that text
 * are remembered. The same textState, regex, limitation and onValueChanged go to
 * MilarexRialOutlineTextFieldContentLambda, whose value-change lambda writes edits into that
 * state.
 */
package com.milarex.neobroker.components

import android.text.TextUtils
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.L
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Z_2
import androidx.compose.runtime.i_2
import androidx.compose.runtime.u_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.platform.q0_2
import androidx.compose.ui.unit.LayoutDirection
import kotlin.jvm.internal.Lambda
import lambdas.ComposableLambdas

internal class MilarexRialOutlineTextFieldLambda3(
    private val modifier: Modifier,
    private val limitation: Int,
    private val onValueChanged: Function1<String, Unit>,
    private val changedFlags: Int,
    private val defaultFlags: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        var modifier = this.modifier
        var limitation = this.limitation
        val onValueChanged = this.onValueChanged
        val changedFlags = u_2.O(this.changedFlags or 1)
        val defaultFlags = this.defaultFlags
        val composerImpl = composer as ComposerImpl
        composerImpl.e0(-1084450474)
        // Change flags for modifier, limitation and onValueChanged
        val modifierDefault = defaultFlags and 1
        // Bit 1 of defaultFlags forces 6 into the low bits for modifier. Otherwise, if the caller
        // left bits 0xe clear, f(modifier) picks 4 or 2.
        var dirty = if (modifierDefault != 0) {
            changedFlags or 6
        } else if ((changedFlags and 0xe) == 0) {
            (if (composerImpl.f(modifier)) 4 else 2) or changedFlags
        } else {
            changedFlags
        }
        // Same pattern for limitation in bits 0x70, with 32 or 16, and below it for onValueChanged
        // in bits 0x380, with 256 or 128.
        val limitationDefault = defaultFlags and 2
        if (limitationDefault != 0) {
            dirty = dirty or 0x30
        } else if ((changedFlags and 0x70) == 0) {
            dirty = dirty or if (composerImpl.d(limitation)) 32 else 16
        }
        if ((defaultFlags and 4) != 0) {
            dirty = dirty or 0x180
        } else if ((changedFlags and 0x380) == 0) {
            dirty = dirty or if (composerImpl.h(onValueChanged)) 256 else 128
        }
        // Example: defaulting all three arguments sets 6, 0x30 and 0x180, and under mask 0x2db
        // these give 146, provided no other bits there are set.
        if ((dirty and 0x2db) == 146 && composerImpl.G()) {
            composerImpl.W()
        } else {
            // The resolved values, Modifier and 0, are also what the copy stored on the scope at
            // the end captures.
            if (modifierDefault != 0) {
                modifier = Modifier
            }
            if (limitationDefault != 0) {
                limitation = 0
            }
            val empty = i_2.a
            // Without a limitation only whole numbers are accepted
            val regex: Regex
            if (limitation == 0) {
                var remembered = androidx.compose.animation.r_2.j(composerImpl, 2089701925, 1729978029)
                if (remembered == empty) {
                    remembered = Regex("^\\d*$")
                    composerImpl.p0(remembered)
                }
                regex = remembered as Regex
                composerImpl.t(false)
                composerImpl.t(false)
            } else {
                var remembered = androidx.compose.animation.r_2.j(composerImpl, 2089751804, 1729979638)
                if (remembered == empty) {
                    // This pattern allows one optional dot between runs of digits: "12.5", ".5",
                    // "12." and "" match, but "1.2.3" does not. Each regex is built only when the
                    // value read back equals i_2.a.
                    remembered = Regex("^\\d*\\.?\\d*$")
                    composerImpl.p0(remembered)
                }
                regex = remembered as Regex
                composerImpl.t(false)
                composerImpl.t(false)
            }
            composerImpl.d0(1729981552)
            var rememberedText = composerImpl.R()
            if (rememberedText == empty) {
                // The text starts as "" and is reused afterwards. The value-change lambda and the
                // effect both write to it.
                rememberedText = u_2.E("", Z_2.e)
                composerImpl.p0(rememberedText)
            }
            val textState = rememberedText as MutableState<String>
            composerImpl.t(false)
            val text = textState.value
            composerImpl.d0(1729983570)
            // When 32 shows under 0x70, from the d(limitation) branch or from the caller's bits, a
            // new effect that captures the current limitation replaces the remembered one.
            val limitationChanged = (dirty and 0x70) == 32
            var rememberedEffect = composerImpl.R()
            if (limitationChanged || rememberedEffect == empty) {
                rememberedEffect = MilarexRialOutlineTextFieldEffectLambda(limitation, textState)
                composerImpl.p0(rememberedEffect)
            }
            val effect = rememberedEffect as Function1<DisposableEffectScope, Any>
            composerImpl.t(false)
            L.b(text, effect, composerImpl)
            val keyboardController = composerImpl.l(q0_2.m) as SoftwareKeyboardController?
            val focusManager = composerImpl.l(q0_2.f) as FocusManager
            // The content lambda gets the resolved modifier and limitation and the remembered
            // regex and textState, so the filter and the field share one text.
            u_2.a(
                q0_2.k.b(LayoutDirection.Ltr),
                ComposableLambdas.composableLambda(
                    composerImpl,
                    430755350,
                    MilarexRialOutlineTextFieldContentLambda(modifier, textState, focusManager, regex, limitation, onValueChanged)
                ),
                composerImpl,
                48
            )
        }
        val scope = composerImpl.x()
        if (scope != null) {
            scope.d = MilarexRialOutlineTextFieldLambda3(modifier, limitation, onValueChanged, changedFlags, defaultFlags)
        }
    }
}

// Re-applies the limitation to the current text whenever the limitation changes
internal class MilarexRialOutlineTextFieldEffectLambda(
    private val limitation: Int,
    private val textState: MutableState<String>,
) : Lambda<Any>(1), Function1<DisposableEffectScope, Any> {

    override fun invoke(scope: DisposableEffectScope): Any {
        val state = textState
        val value = state.value
        state.value = ComponentsKt.applyLimitation(limitation, value)
        return RialOutlineTextFieldDisposeResult()
    }
}
