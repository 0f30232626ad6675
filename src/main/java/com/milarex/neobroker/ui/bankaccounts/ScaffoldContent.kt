/*
 * Builds the bank accounts body as a column holding a toolbar with a back button, a tab row and
 * the pager call b_2.a, whose pages are drawn by PagerContent. The pager state and the tab
 * selection holder are shared between the tab row and every page. The sheba and card data, delete
 * states and event handlers only pass through here on their way to PagerContent.
 */
package com.milarex.neobroker.ui.bankaccounts

import androidx.compose.foundation.layout.k_2
import androidx.compose.foundation.layout.t_2
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.r_2
import androidx.compose.runtime.L0_2
import androidx.compose.runtime.X0_2
import androidx.compose.runtime.f0_2
import androidx.compose.runtime.i_2
import androidx.compose.runtime.j_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.u_2
import androidx.compose.ui.layout.y_2
import androidx.compose.ui.node.g_2
import collections.ReadOnlyList
import com.milarex.neobroker.R
import com.milarex.neobroker.components.CommonComponents
import com.milarex.neobroker.components.ToolbarState
import functions.ActionCallback
import functions.PaddedContent
import helpers.LayoutNodeHelpers
import kotlin.jvm.internal.Lambda
import lambdas.LambdaFactory
import app.state.Outcome

internal class ScaffoldContent(
    private val navigateToBack: ActionCallback,
    pagerState: r_2,
    private val tabData: ReadOnlyList<String>,
    private val tabSelectedIndexDelegate: f0_2,
    private val navigateToAddSheba: ActionCallback,
    private val shebaAccountsState: Outcome<Any>,
    private val deleteShebaItemState: Outcome<Any>,
    private val shebaAccountUIEvent: (Any) -> Unit,
    private val navigateToAddCard: ActionCallback,
    private val cardAccountsState: Outcome<Any>,
    private val deleteCardItemState: Outcome<Any>,
    private val cardAccountUIEvent: (Any) -> Unit
) : Lambda<Unit>(3), PaddedContent {

    /**
     * Assigning the r_2 argument to a PagerState field compiles only because r_2 is a PagerState
     * subtype; the same object also goes to the tab row and the pager.
     */
    private val pagerState: PagerState = pagerState

    override fun invoke(innerPadding: Any?, composerArg: Any?, changedArg: Any?) {
        val composer = composerArg as j_2
        val changed = (changedArg as Number).toInt()
        // Skips drawing when changed masked with 81 equals 16 and composer.G() is true, in which
        // case only W() runs. For example, 16 or 18 can skip, while 17 always draws.
        if ((changed and 81) == 16 && (composer as n_2).G()) {
            (composer as n_2).W()
        } else {
            val composerImpl = composer as n_2

            // Column layout node
            composerImpl.d0(-483455358)
            val modifier = androidx.compose.ui.o_2.a
            val verticalArrangement = k_2.c
            val measurePolicy = t_2.a(
                verticalArrangement,
                androidx.compose.ui.b_2.n,
                composerImpl
            )

            composerImpl.d0(-1323940314)
            val compoundKeyHash = composerImpl.P
            val localMap = composerImpl.o()
            val factory = g_2.b
            val materializer = y_2.m(modifier)
            // When composer.a is not a d_2, the call ends here with u_2.z() and a
            // NullPointerException, so no toolbar or pager is produced.
            if (composerImpl.a !is androidx.compose.runtime.d_2) {
                u_2.z()
                throw NullPointerException()
            }
            composerImpl.g0()

            if (composerImpl.O) {
                composerImpl.n(factory)
            } else {
                composerImpl.s0()
            }
            u_2.M(composerImpl, measurePolicy, g_2.g)
            u_2.M(composerImpl, localMap, g_2.f)
            val setCompoundKeyHash = g_2.j
            // P is written to the node only when O is true or R() differs from it.
            if (composerImpl.O || composerImpl.R() != compoundKeyHash) {
                LayoutNodeHelpers.applyCompoundKeyHash(compoundKeyHash, composerImpl, compoundKeyHash, setCompoundKeyHash)
            }
            LayoutNodeHelpers.materializeModifier(0, materializer, L0_2(composerImpl), composerImpl, 2058660585)

            val title = androidx.camera.core.impl.utils.o_2.N(composerImpl, R.string.bank_account)

            // Remembered back action, recreated when navigateToBack changes
            composerImpl.d0(-64126366)
            // A new NavigateBackAction is built and stored with p0 only when f(navigateToBack) is
            // true or R() returns i_2.a. Otherwise the object read from R() is reused, so the
            // toolbar keeps the same instance across calls.
            val callbackChanged = composerImpl.f(navigateToBack)
            var backAction = composerImpl.R()
            if (callbackChanged || backAction === i_2.a) {
                backAction = NavigateBackAction(navigateToBack)
                composerImpl.p0(backAction)
            }
            val onBackButtonClicked = backAction as ActionCallback
            // Closes the group opened by d0(-64126366); it must come after the slot read and
            // write.
            composerImpl.t(false)

            CommonComponents.toolbar(
                ToolbarState(
                    title = title,
                    onBackButtonClicked = onBackButtonClicked
                ),
                composerImpl, 0
            )
            // The tab row gets the current index from k() on the shared holder, plus the
            // TabIndexChangedAction object; the l write to that holder happens in PagerContent.
            CommonComponents.tabRow(
                null,
                pagerState,
                (tabSelectedIndexDelegate as X0_2).k(),
                tabData,
                TabIndexChangedAction,
                composerImpl,
                24576,
                1
            )
            // Unlike the back action, PagerContent is built anew on every invoke. It carries every
            // screen argument so each page can pick its screen.
            val pagerContentParam = PagerContent(
                tabSelectedIndexDelegate = tabSelectedIndexDelegate,
                tabData = tabData,
                navigateToAddSheba = navigateToAddSheba,
                shebaAccountsState = shebaAccountsState,
                deleteShebaItemState = deleteShebaItemState,
                shebaAccountUIEvent = shebaAccountUIEvent,
                navigateToAddCard = navigateToAddCard,
                cardAccountsState = cardAccountsState,
                deleteCardItemState = deleteCardItemState,
                cardAccountUIEvent = cardAccountUIEvent
            )

            // The page content is wrapped by LambdaFactory.create with key 1975257477 and the
            // composer before reaching b_2.a, together with the same pagerState the tab row uses.
            androidx.compose.foundation.pager.b_2.a(
                pagerState, null, null,
                null, 0, 0.0f, null,
                null, false, false,
                null, null,
                LambdaFactory.create(
                    composerImpl,
                    1975257477,
                    pagerContentParam
                ),
                composerImpl, 0, 384, 4094
            )
            // Ends the column after the pager, pairing with the d0 calls and node start above.
            LayoutNodeHelpers.endLayoutNode(composerImpl, false, true, false, false)
        }
    }
}
