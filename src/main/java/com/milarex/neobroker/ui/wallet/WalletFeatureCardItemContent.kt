package com.milarex.neobroker.ui.wallet

import androidx.compose.foundation.layout.k0_2
import androidx.compose.material3.h0_2
import androidx.compose.runtime.L0_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.u_2
import androidx.compose.ui.layout.y_2
import androidx.compose.ui.o_2
import androidx.compose.ui.r_2
import callback.ActionCallback
import com.milarex.neobroker.components.textBoxStateWithColors
import com.milarex.neobroker.components.titleText
import com.milarex.neobroker.ui.theme.custom.CustomColors
import com.milarex.neobroker.ui.theme.custom.CustomColorsPaletteLocal
import com.milarex.neobroker.ui.widgets.iconSized
import kotlin.jvm.internal.Lambda
import outlined.ComposeRememberKt

/* Restartable body of WalletFeatureCardItem; the recompose scope re-invokes it with the resolved defaults. */
internal class WalletFeatureCardItemContent(
    private val modifier: r_2,
    private val isShowSoon: Boolean,
    private val title: String,
    private val icon: Int,
    private val onCLick: ActionCallback,
    private val changed: Int,
    private val default: Int
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(p0: Any?, p1: Any?): Any? {
        invoke(p0 as androidx.compose.runtime.j_2, u_2.O(changed or 1))
        return Unit
    }

    private fun invoke(composer: androidx.compose.runtime.j_2, changed: Int) {
        val composer = composer as n_2
        var modifier = modifier
        var isShowSoon = isShowSoon
        val title = title
        val icon = icon
        val onCLick = onCLick
        val default = default
        composer.e0(-1990492375)
        // Each parameter owns three bits of changed: modifier bits 1-3, isShowSoon 4-6, title 7-9,
        // icon 10-12, onCLick 13-15. A default bit forces its slot to 0b110. A slot that is still
        // empty is filled from the composer check, for example with 4 or 2 for modifier.
        val changed2 = if (default and 1 != 0) {
            changed or 6
        } else if (changed and 0b1110 == 0) {
            changed or if (composer.f(modifier)) 4 else 2
        } else {
            changed
        }
        val changed3 = if (default and 2 != 0) {
            changed2 or 0b110000
        } else if (changed and 0b1110000 == 0) {
            changed2 or if (composer.g(isShowSoon)) 32 else 16
        } else {
            changed2
        }
        val changed4 = if (default and 4 != 0) {
            changed3 or 0b110000000
        } else if (changed and 0b1110000000 == 0) {
            changed3 or if (composer.f(title)) 256 else 128
        } else {
            changed3
        }
        val changed5 = if (default and 8 != 0) {
            changed4 or 0b110000000000
        } else if (changed and 0b1110000000000 == 0) {
            changed4 or if (composer.d(icon)) 2048 else 1024
        } else {
            changed4
        }
        val changed6 = if (default and 16 != 0) {
            changed5 or 0b110000000000000
        } else if (changed and 0b1110000000000000 == 0) {
            changed5 or if (composer.h(onCLick)) 16384 else 8192
        } else {
            changed5
        }
        // The body is skipped only when every slot holds its lowest value and bit 0 is clear (2 +
        // 16 + 128 + 1024 + 8192 = 9362), and composer.G() is also true.
        if (changed6 and 0b1011011011011011 != 9362 || !composer.G()) {
            val emptyModifier = o_2.a
            // Defaults are resolved only for modifier and isShowSoon; title, icon and onCLick
            // always come from the caller.
            if (default and 1 != 0) {
                modifier = emptyModifier
            }
            if (default and 2 != 0) {
                isShowSoon = false
            }
            composer.d0(-1616206096)
            // 16384 is the onCLick slot value set when composer.h(onCLick) is true. In that case a
            // new WalletFeatureCardItemOnClick replaces the stored one, so clicks reach the
            // current onCLick rather than an earlier one.
            val invalid = changed6 and 0b1110000000000000 == 16384
            var rememberedValue = composer.R()
            if (invalid || rememberedValue === androidx.compose.runtime.i_2.a) {
                rememberedValue = WalletFeatureCardItemOnClick(onCLick)
                composer.p0(rememberedValue)
            }
            val clickAction = rememberedValue as ActionCallback
            composer.t(false)
            // Only the outer box gets the caller's modifier; the badge, the row and its children
            // start from emptyModifier.
            val clickableModifier = androidx.compose.foundation.j_2.m(modifier, clickAction)
            composer.d0(733328855)
            val boxMeasurePolicy = androidx.compose.foundation.layout.o_2.c(androidx.compose.ui.b_2.b, false, composer)
            composer.d0(-1323940314)
            val compositeKeyHash = composer.P
            val localMap = composer.o()
            val constructor = androidx.compose.ui.node.g_2.b
            val materializerOf = y_2.m(clickableModifier)
            // Computed once and checked again before the row is opened.
            val validApplier = composer.a is androidx.compose.runtime.d_2
            if (!validApplier) {
                u_2.z()
                throw NullPointerException()
            }
            composer.g0()
            if (composer.O) {
                composer.n(constructor)
            } else {
                composer.s0()
            }
            val setMeasurePolicy = androidx.compose.ui.node.g_2.g
            u_2.M(composer, boxMeasurePolicy, setMeasurePolicy)
            val setCompositionLocals = androidx.compose.ui.node.g_2.f
            u_2.M(composer, localMap, setCompositionLocals)
            val setCompositeKeyHash = androidx.compose.ui.node.g_2.j
            if (composer.O || composer.R() != compositeKeyHash) {
                ComposeRememberKt.updateCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            ComposeRememberKt.invokeMaterializer(0, materializerOf, L0_2(composer), composer, 2058660585)
            val boxScope = androidx.compose.foundation.layout.r_2.a
            composer.d0(-1379937197)
            // The badge is added to the box before the row, and only when isShowSoon is true,
            // which is false by default.
            if (isShowSoon) {
                textBoxStateWithColors(
                    boxScope.a(
                        androidx.compose.foundation.layout.b_2.y(emptyModifier, 8f, 0.0f, 0.0f, 0.0f, 14),
                        androidx.compose.ui.b_2.d
                    ),
                    1.0f,
                    androidx.camera.core.impl.utils.o_2.N(composer, 2131886975),
                    (composer.l(CustomColorsPaletteLocal.LocalCustomColors) as CustomColors).badgeColor,
                    (composer.l(androidx.compose.material3.j0_2.a) as h0_2).a,
                    composer,
                    48,
                    0
                )
            }
            composer.t(false)
            val mediumSpacing = 16f
            // largeSpacing is also passed as the fourth argument of iconSized, so changing it
            // changes the icon call too.
            val largeSpacing = 24f
            val rowModifier = androidx.compose.foundation.layout.b_2.x(
                emptyModifier,
                mediumSpacing,
                largeSpacing,
                mediumSpacing,
                largeSpacing
            )
            val verticalAlignment = androidx.compose.ui.b_2.l
            composer.d0(693286680)
            val rowMeasurePolicy = k0_2.a(androidx.compose.foundation.layout.k_2.a, verticalAlignment, composer)
            composer.d0(-1323940314)
            val rowCompositeKeyHash = composer.P
            val rowLocalMap = composer.o()
            val rowMaterializerOf = y_2.m(rowModifier)
            if (!validApplier) {
                u_2.z()
                throw NullPointerException()
            }
            composer.g0()
            if (composer.O) {
                composer.n(constructor)
            } else {
                composer.s0()
            }
            u_2.M(composer, rowMeasurePolicy, setMeasurePolicy)
            u_2.M(composer, rowLocalMap, setCompositionLocals)
            if (composer.O || composer.R() != rowCompositeKeyHash) {
                ComposeRememberKt.updateCompositeKeyHash(rowCompositeKeyHash, composer, rowCompositeKeyHash, setCompositeKeyHash)
            }
            ComposeRememberKt.invokeMaterializer(0, rowMaterializerOf, L0_2(composer), composer, 2058660585)
            // Shifting by 6 moves title bits 7-9 to bits 1-3 (mask 0xe) and icon bits 10-12 to
            // bits 4-6 (mask 0x70). For example, title 256 becomes 4 and icon 2048 becomes 32.
            val changedShifted = changed6 shr 6
            iconSized(
                null,
                icon,
                0.0f,
                largeSpacing,
                0L,
                null,
                null,
                composer,
                changedShifted and 0x70 or 0xc00,
                117
            )
            titleText(
                changedShifted and 0xe or 0x30,
                28,
                0L,
                null,
                composer,
                androidx.compose.foundation.layout.b_2.y(emptyModifier, 8f, 0.0f, 0.0f, 0.0f, 14),
                null,
                title
            )
            ComposeRememberKt.endGroups(composer, false, true, false, false)
            ComposeRememberKt.endGroups(composer, false, true, false, false)
        } else {
            composer.W()
        }
        val scope = composer.x()
        if (scope != null) {
            // The restarted instance captures the resolved modifier and isShowSoon but keeps the
            // original changed and default bits, so the default branches run again on restart.
            scope.d = WalletFeatureCardItemContent(modifier, isShowSoon, title, icon, onCLick, changed, default)
        }
    }
}
