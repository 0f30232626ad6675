/*
 * Draws the content of one spinner menu entry: an outer row holding a weighted inner row, which
 * shows a tinted icon followed by the item number as formatted text. Invoke emits the two nested
 * layout nodes by hand. For each row it opens a replaceable group and a reusable node, sets the
 * measure policy, composition locals and key hash on that node, then runs the modifier
 * materializer. Both nodes are closed together at the end, so every start sequence here must stay
 * paired with one closing call.
 */
package com.milarex.neobroker.ui.collateral.subscribecollateral

import G.ComposeRememberKt
import H5.IntRangeFactory

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.k0_2
import androidx.compose.foundation.layout.k_2
import androidx.compose.foundation.layout.p0_2
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.L0_2
import androidx.compose.runtime.u_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.y_2

import com.milarex.neobroker.components.Components
import com.milarex.neobroker.ui.theme.custom.CustomIconsPaletteLocal
import com.milarex.neobroker.ui.theme.custom.CustomThemeColors
import com.milarex.neobroker.utils.extensions.StringExtensionsKt
import com.milarex.neobroker.ui.widgets.Widgets

internal class ValueSpinnerItemTextLambda(private val item: Long) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // When the changed flags masked with 0xb equal 2 and the composer is skipping, nothing is
        // redrawn and the whole group is skipped to its end.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The same padding value goes to the outer row modifier and to the text's modifier, so
            // changing it affects both.
            val padding = 8f
            val rowModifier = androidx.compose.foundation.layout.b_2.w(p0_2.c(Modifier, 1.0f), 0.0f, padding, 1)
            val value = item
            // Outer row: full width with vertical padding
            composer.startReplaceableGroup(693286680)
            val measurePolicy = k0_2.a(k_2.a, androidx.compose.ui.b_2.k, composer)
            composer.startReplaceableGroup(-1323940314)
            val keyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val constructor = androidx.compose.ui.node.g_2.b
            val materializer = y_2.m(rowModifier)
            val hasApplier = composer.applier is Applier<*>
            // No node is emitted without an applier; this path throws before startReusableNode is
            // reached.
            if (!hasApplier) {
                u_2.z()
                throw NullPointerException()
            }
            composer.startReusableNode()
            // While inserting, a new layout node is created. On recomposition the existing node is
            // reused instead of being rebuilt.
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = androidx.compose.ui.node.g_2.g
            u_2.M(composer, measurePolicy, setMeasurePolicy)
            val setLocalMap = androidx.compose.ui.node.g_2.f
            u_2.M(composer, localMap, setLocalMap)
            val setKeyHash = androidx.compose.ui.node.g_2.j
            // The key hash is written on first insertion, or again only when the remembered value
            // no longer matches it.
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                ComposeRememberKt.setCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
            }
            ComposeRememberKt.invokeMaterializer(0, materializer, L0_2(composer), composer, 2058660585)
            // A weight of 1.0 passes this positive-weight check, so the inner row is given the
            // full remaining width weight.
            if (!(1.0f > 0.0)) {
                throw IllegalArgumentException(
                    ComposeRememberKt.concat("invalid weight ", 1.0f, "; must be greater than zero").toString()
                )
            }
            // Inner weighted row: icon followed by the formatted value
            val layoutWeightElement = LayoutWeightElement(IntRangeFactory.coerceAtMost(1.0f, Float.MAX_VALUE), true)
            composer.startReplaceableGroup(693286680)
            val innerMeasurePolicy = k0_2.a(k_2.a, androidx.compose.ui.b_2.l, composer)
            composer.startReplaceableGroup(-1323940314)
            val innerKeyHash = composer.compoundKeyHash
            val innerLocalMap = composer.currentCompositionLocalMap
            val innerMaterializer = y_2.m(layoutWeightElement)
            // Uses the same hasApplier result as the outer row, since both nodes go to the same
            // composer.
            if (!hasApplier) {
                u_2.z()
                throw NullPointerException()
            }
            // The inner row repeats the outer row's node sequence but with its own measure policy,
            // local map and key hash.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            u_2.M(composer, innerMeasurePolicy, setMeasurePolicy)
            u_2.M(composer, innerLocalMap, setLocalMap)
            if (composer.inserting || composer.rememberedValue() != innerKeyHash) {
                ComposeRememberKt.setCompositeKeyHash(innerKeyHash, composer, innerKeyHash, setKeyHash)
            }
            ComposeRememberKt.invokeMaterializer(0, innerMaterializer, L0_2(composer), composer, 2058660585)
            // The icon colour is read from the CustomIconsPaletteLocal composition local, so it
            // follows the current theme's icon palette.
            Widgets.tintedIcon(
                null,
                (composer.consume(CustomIconsPaletteLocal) as CustomThemeColors).iconColor,
                0L,
                null,
                composer,
                0,
                13
            )
            // The Long item becomes display text through formatNumber before it is handed to
            // Components.text.
            val text = StringExtensionsKt.formatNumber(value)
            Components.text(
                48, 124, 0L, null, composer,
                androidx.compose.foundation.layout.b_2.y(Modifier, padding, 0.0f, 0.0f, 0.0f, 14),
                null, null, null, text
            )
            // The first call closes the inner row and the second closes the outer row, in reverse
            // order of the two start sequences above.
            ComposeRememberKt.endNodeGroups(composer, false, true, false, false)
            ComposeRememberKt.endNodeGroups(composer, false, true, false, false)
        }
    }
}
