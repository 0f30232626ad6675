/*
 * Turns a loading flag into one of two outputs: shimmerEffect placeholders while isLoading is
 * true, or the caller's contentAfterLoading once it is false. The public two-argument invoke casts
 * its first argument to the composer and sets bit 0 of the stored changed flags. It then hands off
 * to the private invoke, which builds a per-parameter change mask and skips all work when the mask
 * and composer.G() allow it. After either path it stores a new instance with the same arguments on
 * the value returned by composer.x(), if there is one.
 */
package com.milarex.neobroker.ui.wallet

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.k0_2
import androidx.compose.foundation.layout.p0_2
import androidx.compose.runtime.L0_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.u_2
import androidx.compose.ui.layout.y_2
import androidx.compose.ui.o_2
import androidx.compose.ui.r_2
import com.milarex.neobroker.extentions.shimmerEffect
import kotlin.jvm.internal.Lambda
import outlined.ComposeRememberKt
import ranges.IntRangeFactory

/* Restartable body of WalletListShimmer: shimmer placeholders while loading, the given content afterwards. */
internal class WalletListShimmerContent(
    private val modifier: r_2,
    private val isLoading: Boolean,
    private val contentAfterLoading: Function2<Any?, Any?, Any?>,
    private val changed: Int,
    private val default: Int
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(p0: Any?, p1: Any?): Any? {
        // Because bit 0 is set here, the mask check below never matches 146 on this path, so a
        // call through this entry never takes the skip branch; the return is always Unit.
        invoke(p0 as androidx.compose.runtime.j_2, u_2.O(changed or 1))
        return Unit
    }

    private fun invoke(composer: androidx.compose.runtime.j_2, changed: Int) {
        var modifier = modifier
        val isLoading = isLoading
        val contentAfterLoading = contentAfterLoading
        val default = this.default
        val composer = composer as n_2
        composer.e0(-878011769)
        // Each parameter owns three bits: modifier 0b1110, isLoading 0b1110000,
        // contentAfterLoading 0b1110000000. A default bit forces the slot to 0b110; a zero slot in
        // the caller's value becomes 4 or 2 from the composer check. For example, changed=0 and
        // default=1 give changed2=6.
        val changed2 = if (default and 1 != 0) {
            changed or 6
        } else if (changed and 0b1110 == 0) {
            changed or if (composer.f(modifier)) 4 else 2
        } else {
            changed
        }
        // Same rule three bits higher: 48 when defaulted, otherwise 32 or 16 from
        // composer.g(isLoading).
        val changed3 = if (default and 2 != 0) {
            changed2 or 0b110000
        } else if (changed and 0b1110000 == 0) {
            changed2 or if (composer.g(isLoading)) 32 else 16
        } else {
            changed2
        }
        // Same rule six bits up: 384 when defaulted, otherwise 256 or 128 from
        // composer.h(contentAfterLoading).
        val changed4 = if (default and 4 != 0) {
            changed3 or 0b110000000
        } else if (changed and 0b1110000000 == 0) {
            changed3 or if (composer.h(contentAfterLoading)) 256 else 128
        } else {
            changed3
        }
        // Mask 0b1011011011 keeps bit 0 and the low two bits of each slot, and 146 is 2+16+128.
        // With changed=0, default=0 and all three checks returning the low value, the sum is
        // exactly 146, so composer.W() runs only if composer.G() is also true.
        if (changed4 and 0b1011011011 != 146 || !composer.G()) {
            val emptyModifier = o_2.a
            // The substituted modifier is also what gets stored at the end, together with the
            // original default bits.
            if (default and 1 != 0) {
                modifier = emptyModifier
            }
            if (isLoading) {
                composer.d0(491640504)
                val rowModifier = p0_2.n(modifier, 24f)
                composer.d0(693286680)
                val horizontalArrangement = androidx.compose.foundation.layout.k_2.a
                val measurePolicy =
                    k0_2.a(horizontalArrangement, androidx.compose.ui.b_2.k, composer)
                composer.d0(-1323940314)
                val compositeKeyHash = composer.P
                val localMap = composer.o()
                val constructor = androidx.compose.ui.node.g_2.b
                val materializerOf = y_2.m(rowModifier)
                // Computed once and reused for the nested node below, so both throw sites test the
                // same composer.a.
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
                u_2.M(composer, measurePolicy, setMeasurePolicy)
                val setCompositionLocals = androidx.compose.ui.node.g_2.f
                u_2.M(composer, localMap, setCompositionLocals)
                val setCompositeKeyHash = androidx.compose.ui.node.g_2.j
                // Updates the key hash when composer.O is set or composer.R() differs from the
                // hash read before the node was started.
                if (composer.O || composer.R() != compositeKeyHash) {
                    ComposeRememberKt.updateCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                }
                ComposeRememberKt.invokeMaterializer(0, materializerOf, L0_2(composer), composer, 2058660585)
                // Only the outer node receives the caller's modifier; every placeholder starts
                // from emptyModifier.
                androidx.compose.foundation.layout.o_2.a(shimmerEffect(p0_2.n(emptyModifier, 100f)), composer, 0)
                val spacing = 16f
                androidx.compose.foundation.layout.b_2.f(composer, p0_2.r(emptyModifier, spacing))
                // Argument check of the weight modifier; the constant weight always passes.
                if (!(1.0f > 0.0)) {
                    val message = ComposeRememberKt.concat("invalid weight ", 1.0f, "; must be greater than zero")
                    throw IllegalArgumentException(message.toString())
                }
                // The coercion leaves 1.0f unchanged, since it is already below Float.MAX_VALUE.
                val element = LayoutWeightElement(IntRangeFactory.coerceAtMost(1.0f, Float.MAX_VALUE), true)
                composer.d0(-483455358)
                val columnMeasurePolicy = androidx.compose.foundation.layout.t_2.a(
                    androidx.compose.foundation.layout.k_2.c,
                    androidx.compose.ui.b_2.n,
                    composer
                )
                composer.d0(-1323940314)
                val columnCompositeKeyHash = composer.P
                val columnLocalMap = composer.o()
                val columnMaterializerOf = y_2.m(element)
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
                u_2.M(composer, columnMeasurePolicy, setMeasurePolicy)
                u_2.M(composer, columnLocalMap, setCompositionLocals)
                if (composer.O || composer.R() != columnCompositeKeyHash) {
                    ComposeRememberKt.updateCompositeKeyHash(columnCompositeKeyHash, composer, columnCompositeKeyHash, setCompositeKeyHash)
                }
                ComposeRememberKt.invokeMaterializer(0, columnMaterializerOf, L0_2(composer), composer, 2058660585)
                // The two bars differ in the fraction passed to p0_2.c: 1.0f here and 0.7f below,
                // with the same 16f spacing between them.
                androidx.compose.foundation.layout.o_2.a(
                    shimmerEffect(p0_2.e(p0_2.c(emptyModifier, 1.0f), 20f)),
                    composer,
                    0
                )
                androidx.compose.foundation.layout.b_2.f(composer, p0_2.e(emptyModifier, spacing))
                androidx.compose.foundation.layout.o_2.a(shimmerEffect(p0_2.c(emptyModifier, 0.7f)), composer, 0)
                composer.t(false)
                composer.t(true)
                ComposeRememberKt.endGroups(composer, false, false, false, true)
                androidx.compose.animation.r_2.z(composer, false, false, false)
            } else {
                composer.d0(492266735)
                // Shifts contentAfterLoading's slot down to bits 1–3 to pass it as that lambda's
                // own flags: 256 becomes 4 and 384 becomes 6.
                contentAfterLoading.invoke(composer, changed4 shr 6 and 0xe)
                composer.t(false)
            }
        } else {
            composer.W()
        }
        val scope = composer.x()
        if (scope != null) {
            // The caller's changed value is stored here, not changed4, so a replay recomputes the
            // mask from scratch.
            scope.d = WalletListShimmerContent(modifier, isLoading, contentAfterLoading, changed, default)
        }
    }
}
