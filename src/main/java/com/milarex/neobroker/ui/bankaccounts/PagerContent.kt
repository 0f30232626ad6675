/*
 * Draws one pager page. It passes the page index to l on the shared tab holder, then opens a
 * column layout node. It picks the sheba or card accounts screen by comparing the selected tab's
 * label with the sheba string resource, then closes the node. All screen data and callbacks are
 * captured at construction and forwarded unchanged, with changed set to 0.
 */
package com.milarex.neobroker.ui.bankaccounts

import androidx.compose.foundation.layout.k_2
import androidx.compose.foundation.layout.p0_2
import androidx.compose.foundation.layout.t_2
import androidx.compose.runtime.L0_2
import androidx.compose.runtime.X0_2
import androidx.compose.runtime.f0_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.u_2
import androidx.compose.ui.layout.y_2
import androidx.compose.ui.node.g_2
import collections.ReadOnlyList
import com.milarex.neobroker.R
import com.milarex.neobroker.ui.bankaccounts.card.cardAccountsScreen
import com.milarex.neobroker.ui.bankaccounts.sheba.shebaAccountsScreen
import functions.ActionCallback
import functions.IndexedLazyItemContent
import helpers.LayoutNodeHelpers
import kotlin.jvm.internal.Lambda
import app.state.Outcome

internal class PagerContent(
    private val tabSelectedIndexDelegate: f0_2,
    private val tabData: ReadOnlyList<String>,
    private val navigateToAddSheba: ActionCallback,
    private val shebaAccountsState: Outcome<Any>,
    private val deleteShebaItemState: Outcome<Any>,
    private val shebaAccountUIEvent: (Any) -> Unit,
    private val navigateToAddCard: ActionCallback,
    private val cardAccountsState: Outcome<Any>,
    private val deleteCardItemState: Outcome<Any>,
    private val cardAccountUIEvent: (Any) -> Unit
) : Lambda<Unit>(4), IndexedLazyItemContent {

    override fun invoke(
        pagerScope: Any?,
        page: Any?,
        composerArg: Any?,
        changed: Any?
    ) {
        // The page arrives untyped; anything other than a Number here throws ClassCastException.
        val index = (page as Number).toInt()
        val composer = composerArg as n_2

        (tabSelectedIndexDelegate as X0_2).l(index)
        val fillModifier = p0_2.c
        val verticalArrangement = k_2.e
        val horizontalAlignment = androidx.compose.ui.b_2.o

        // Column layout node
        composer.d0(-483455358)
        val measurePolicy = t_2.a(verticalArrangement, horizontalAlignment, composer)

        composer.d0(-1323940314)
        val compoundKeyHash = composer.P
        val localMap = composer.o()
        val factory = g_2.b
        val materializer = y_2.m(fillModifier)
        // If composer.a is not a d_2, u_2.z() runs and a NullPointerException ends this invoke
        // before any node is started.
        if (composer.a !is androidx.compose.runtime.d_2) {
            u_2.z()
            throw NullPointerException()
        }
        composer.g0()

        // composer.O chooses between n(factory) and s0(), so the factory g_2.b is handed over only
        // on the first branch.
        if (composer.O) {
            composer.n(factory)
        } else {
            composer.s0()
        }
        u_2.M(composer, measurePolicy, g_2.g)
        u_2.M(composer, localMap, g_2.f)
        val setCompoundKeyHash = g_2.j
        // The compound key hash P is written only when O is true or R() returns a value different
        // from P.
        if (composer.O || composer.R() != compoundKeyHash) {
            LayoutNodeHelpers.applyCompoundKeyHash(compoundKeyHash, composer, compoundKeyHash, setCompoundKeyHash)
        }
        LayoutNodeHelpers.materializeModifier(0, materializer, L0_2(composer), composer, 2058660585)

        // The choice is made by label, not by position. The label at the index read from k() is
        // compared with the sheba_accounts string, and any other label, including a possible third
        // tab, falls through to the card screen.
        if (tabData[(tabSelectedIndexDelegate as X0_2).k()] == androidx.camera.core.impl.utils.o_2.N(composer, R.string.sheba_accounts)) {
            composer.d0(848177318)
            shebaAccountsScreen(
                navigateToAddNewAccount = navigateToAddSheba,
                accountsData = shebaAccountsState,
                deleteItemData = deleteShebaItemState,
                accountUIEvent = shebaAccountUIEvent,
                composer = composer,
                changed = 0
            )
            // Each branch closes with t(false) the group it opened with its own d0 key, 848177318
            // or 848586735, so the two screens sit in separate groups.
            composer.t(false)
        } else {
            composer.d0(848586735)
            cardAccountsScreen(
                navigateToAddNewAccount = navigateToAddCard,
                accountsData = cardAccountsState,
                deleteItemData = deleteCardItemState,
                accountUIEvent = cardAccountUIEvent,
                composer = composer,
                changed = 0
            )
            composer.t(false)
        }

        // Runs last, after the chosen screen, to pair with the d0 calls and node start made before
        // the branch.
        LayoutNodeHelpers.endLayoutNode(
            composer,
            false,
            true,
            false,
            false
        )
    }
}
