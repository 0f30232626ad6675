/*
 * Builds the home actions card: an outer row holding a weighted inner row, and inside that a
 * single ContentSection. The inner row's modifier carries a HomeActionsReferralAction. Both rows
 * run the same setup steps: group keys, applier check, node creation, measure policy, locals, key
 * hash and materialized modifier. The inner row reuses the arrangement, alignment, node factory
 * and setters built for the outer row.
 */
package com.milarex.neobroker.ui.home

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.b_2
import androidx.compose.foundation.layout.k0_2
import androidx.compose.foundation.layout.k_2
import androidx.compose.foundation.layout.p0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.L0_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.u_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.y_2
import androidx.compose.ui.node.g_2

import com.milarex.neobroker.ui.home.widgets.ContentSection
import com.milarex.neobroker.ui.splash.UserViewModel

import helpers.ComposeHelpers
import kotlin.Unit
import kotlin.jvm.functions.Function3

internal class HomeActionsViewCardContent(
    private val navigateToReferral: (Boolean) -> Unit,
    private val userViewModel: UserViewModel
) : Function3<ColumnScope, Composer, Int, Unit> {
    /**
     * changed carries the caller's flags for this call; cardScope is not read here.
     */
    override fun invoke(cardScope: ColumnScope, composer: Composer, changed: Int) {
        // The skip test is consulted only when the bits under mask 0x51 equal exactly 16. For
        // example, 16 and 48 both mask to 16, while 17 masks to 17 and 0 masks to 0, so those
        // values always emit the rows.
        if ((changed and 0x51) == 16 && (composer as n_2).G()) {
            (composer as n_2).W()
        } else {
            val rowModifier = b_2.v(p0_2.c(Modifier, 1.0f), 20, 22)
            val verticalAlignment = androidx.compose.ui.b_2.l
            val composerImpl = composer as n_2
            composerImpl.d0(693286680)
            val arrangement = k_2.a
            val rowPolicy = k0_2.a(arrangement, verticalAlignment, composerImpl)
            composerImpl.d0(-1323940314)
            // The key hash is read before the node is set up, so the check further down can tell
            // whether it must be written.
            val keyHash = composerImpl.P
            val localMap = composerImpl.o()
            val nodeFactory = g_2.b
            val materializer = y_2.m(rowModifier)
            // This result is computed once and reused for the inner row; if it is false, u_2.z
            // runs and a NullPointerException is thrown before any node is started.
            val hasApplier = composerImpl.a is androidx.compose.runtime.d_2
            if (!hasApplier) {
                u_2.z()
                throw NullPointerException()
            }
            composerImpl.g0()
            // O chooses between creating a node through nodeFactory and calling s0; the same flag
            // also forces the key-hash update below.
            if (composerImpl.O) {
                composerImpl.n(nodeFactory)
            } else {
                composerImpl.s0()
            }
            // These three setters are fetched once and reused unchanged for the inner row.
            val setMeasurePolicy = g_2.g
            u_2.M(composerImpl, rowPolicy, setMeasurePolicy)
            val setLocals = g_2.f
            u_2.M(composerImpl, localMap, setLocals)
            val setKeyHash = g_2.j
            if (composerImpl.O || composerImpl.R() != keyHash) {
                ComposeHelpers.updateCompositeKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
            }
            ComposeHelpers.applyMaterializedModifier(0, materializer, L0_2(composerImpl), composerImpl, 2058660585)
            if (!(1.0f > 0.0)) {
                val message = ComposeHelpers.concatWithFloat("invalid weight ", 1.0f, "; must be greater than zero")
                throw IllegalArgumentException(message.toString())
            }
            // inner row takes the remaining width and opens the referral screen on click
            val actionModifier = androidx.compose.foundation.j_2.m(
                p0_2.c(LayoutWeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), true), 1.0f),
                HomeActionsReferralAction(navigateToReferral, userViewModel)
            )
            // The inner row repeats the outer row's setup with its own key hash, local map and
            // materializer.
            composerImpl.d0(693286680)
            val innerPolicy = k0_2.a(arrangement, verticalAlignment, composerImpl)
            composerImpl.d0(-1323940314)
            val innerKeyHash = composerImpl.P
            val innerLocalMap = composerImpl.o()
            val innerMaterializer = y_2.m(actionModifier)
            if (!hasApplier) {
                u_2.z()
                throw NullPointerException()
            }
            composerImpl.g0()
            if (composerImpl.O) {
                composerImpl.n(nodeFactory)
            } else {
                composerImpl.s0()
            }
            u_2.M(composerImpl, innerPolicy, setMeasurePolicy)
            u_2.M(composerImpl, innerLocalMap, setLocals)
            if (composerImpl.O || composerImpl.R() != innerKeyHash) {
                ComposeHelpers.updateCompositeKeyHash(innerKeyHash, composerImpl, innerKeyHash, setKeyHash)
            }
            ComposeHelpers.applyMaterializedModifier(0, innerMaterializer, L0_2(composerImpl), composerImpl, 2058660585)
            // ContentSection is the inner row's only child, so it sits in the weighted area that
            // carries the referral action.
            ContentSection(
                Modifier,
                androidx.camera.core.impl.utils.o_2.N(composerImpl, 2131886839),
                androidx.camera.core.impl.utils.o_2.N(composerImpl, 2131886831),
                2131230917,
                composerImpl,
                6,
                0
            )
            // This call is made twice with identical arguments, once for each row opened above.
            ComposeHelpers.endRowGroups(composerImpl, false, true, false, false)
            ComposeHelpers.endRowGroups(composerImpl, false, true, false, false)
        }
    }
}
