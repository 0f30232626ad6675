/*
 * Renders the returns and links card for one SymbolsItem as a Compose lambda that takes a scope, a
 * composer and a change mask. The body builds an outer column holding a title, a return row with
 * fixed text, a price-change row colored by sign, a divider and a second title. A nested column
 * follows with two rows of two link items each. Each link item gets a click action built from
 * symbolsItem and the shared openChromeUrl holder, and the composer keeps that action until
 * symbolsItem changes. After the links, the holder's value is read, and whatever string it carries
 * on that pass decides whether ChromeIntentOpener.openUrl runs.
 */
package com.milarex.neobroker.ui.symbolDetail

import functions.LazyItemContent
import functions.LazyItemContentAction
import androidx.compose.foundation.layout.k0_2
import androidx.compose.foundation.layout.p0_2
import androidx.compose.foundation.layout.t_2
import androidx.compose.foundation.layout.u_2
import androidx.compose.runtime.L0_2
import androidx.compose.runtime.h0_2
import androidx.compose.runtime.j_2
import androidx.compose.runtime.u0_2
import androidx.compose.ui.graphics.A_2
import androidx.compose.ui.layout.y_2

import com.qualavia.exchange.model.SymbolsItem
import com.milarex.neobroker.R
import com.milarex.neobroker.components.CommonComponents
import com.milarex.neobroker.ui.theme.custom.CustomColors
import com.milarex.neobroker.ui.theme.custom.CustomColorsLocals
import com.milarex.neobroker.ui.theme.custom.CustomIcons
import com.milarex.neobroker.ui.theme.custom.CustomIconsLocals

import kotlin.Unit
import kotlin.jvm.internal.Lambda

import layoututil.LayoutNodeHelpers
import shapes.CornerShapes

/**
 * Holds the symbol and the URL holder shared by the four click actions and the final open step.
 * Both are fixed at construction, so showing a different symbol takes a new instance.
 */
internal class SymbolReturnsViewContent(
    private val symbolsItem: SymbolsItem,
    private val openChromeUrl: h0_2<String>
) : Lambda<Any>(3), LazyItemContent {
    /**
     * Generic three-argument entry that casts its arguments to scope, composer and an Int mask and
     * forwards them to the typed overload. An argument of another type ends in ClassCastException,
     * and the result is always Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        invoke(p1 as u_2, p2 as j_2, (p3 as Number).toInt())
        return Unit
    }

    /**
     * Calls on composerImpl follow one fixed sequence for each layout: read the key hash P, call
     * d0 with a constant, build the policy, call d0 again, create or reuse the node, set its
     * properties, then start its content. That sequence repeats for the outer column, the links
     * column and both rows, so a new layout must copy it in full.
     */
    fun invoke(cardScope: u_2, composer: j_2, changed: Int) {
        // Skip recomposition when the inputs are unchanged
        if ((changed and 0x51) == 16 && (composer as androidx.compose.runtime.n_2).G()) {
            (composer as androidx.compose.runtime.n_2).W()
        } else {
            val compositionMarker = androidx.compose.runtime.o_2.a
            val modifier = androidx.compose.ui.o_2.a
            val fullWidth = p0_2.c(modifier, 1.0f)
            val contentPadding = 16f
            val cardShape = CornerShapes.defaultShape
            val contentModifier = androidx.compose.animation.o_2.a(androidx.compose.foundation.layout.b_2.u(fullWidth, contentPadding))
            val symbolsItem = this.symbolsItem
            val openChromeUrl = this.openChromeUrl
            val composerImpl = composer as androidx.compose.runtime.n_2
            composerImpl.d0(-483455358)
            val verticalArrangement = androidx.compose.foundation.layout.k_2.c
            // The outer column uses the k_2.c arrangement with the b_2.n alignment. The links
            // column below reuses the same arrangement with a different alignment.
            val columnPolicy = t_2.a(verticalArrangement, androidx.compose.ui.b_2.n, composerImpl)
            composerImpl.d0(-1323940314)
            // The key hash is captured before the node is set up so it can be compared with R()
            // afterwards. Either a mismatch or the O flag triggers updateCompositeKeyHash.
            val columnKeyHash = composerImpl.P
            val columnLocals = composerImpl.o()
            val nodeFactory = androidx.compose.ui.node.g_2.b
            val columnContent = y_2.m(contentModifier)
            // Computed once and reused for every nested layout below. When composerImpl.a is not a
            // d_2, u_2.z() runs and a NullPointerException is thrown, so no layout in this card is
            // built.
            val hasApplier = composerImpl.a is androidx.compose.runtime.d_2
            if (!hasApplier) {
                androidx.compose.runtime.u_2.z()
                throw NullPointerException()
            }
            composerImpl.g0()
            // With the O flag set, the node comes from nodeFactory; otherwise s0 is called
            // instead. The same branch repeats for each nested layout.
            if (composerImpl.O) {
                composerImpl.n(nodeFactory)
            } else {
                composerImpl.s0()
            }
            val setMeasurePolicy = androidx.compose.ui.node.g_2.g
            // The measure policy and then the locals are set on the node before the key hash
            // check, in the same order for every layout in this method.
            androidx.compose.runtime.u_2.M(composerImpl, columnPolicy, setMeasurePolicy)
            val setLocals = androidx.compose.ui.node.g_2.f
            androidx.compose.runtime.u_2.M(composerImpl, columnLocals, setLocals)
            val setKeyHash = androidx.compose.ui.node.g_2.j
            if (composerImpl.O || composerImpl.R() != columnKeyHash) {
                LayoutNodeHelpers.updateCompositeKeyHash(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
            }
            // The outer column's children follow here, up to the last endLayoutGroups call, which
            // uses the flags false, false, true, false.
            LayoutNodeHelpers.startSkippableContent(0, columnContent, L0_2(composerImpl), composerImpl, 2058660585)
            CommonComponents.titleText(null, androidx.camera.core.impl.utils.o_2.N(composerImpl, R.string.return_history), 0L, 0L,
                    0L, false, null, 0L, 0L, composerImpl, 196608, 477)
            val smallGap = 9f
            // The value of this return row is a fixed literal and is not read from symbolsItem, so
            // every symbol shows the same text. Its title comes from the u0_2.k call made with the
            // 9f gap.
            symbolReturnItemView(u0_2.k(modifier, smallGap, composerImpl, 2131886586, composerImpl),
                    "10 \u0647\u0632\u0627\u0631 \u0645\u06cc\u0644\u06cc\u0627\u0631\u062f \u0631\u06cc\u0627\u0644",
                    null, composerImpl, 48, 4)
            val mediumGap = 8f
            androidx.compose.foundation.layout.b_2.f(composerImpl, p0_2.e(modifier, mediumGap))
            // For example, a priceChangePercent of -2.5 picks the negative color, while 0.0 or a
            // null rollingPrice picks the positive one, because null falls back to 0.0 and the
            // test is >= 0.
            val rollingPrice = symbolsItem.rollingPrice
            val changeColor: Long
            // Pick the color by the sign of the price change
            if ((rollingPrice?.priceChangePercent ?: 0.0) >= 0.0) {
                // Each branch passes its own constant to d0 and calls t(false) before leaving, so
                // the two paths stay distinct to the composer.
                composerImpl.d0(-1641570118)
                changeColor = (composerImpl.l(CustomColorsLocals.LocalCustomColors) as CustomColors).positive
                composerImpl.t(false)
            } else {
                composerImpl.d0(-1641486852)
                changeColor = (composerImpl.l(CustomColorsLocals.LocalCustomColors) as CustomColors).negative
                composerImpl.t(false)
            }
            val changeTitle = androidx.camera.core.impl.utils.o_2.N(composerImpl, 2131886792)
            // The row's text comes from percentChange while its color comes from
            // priceChangePercent. With a null rollingPrice, the row shows "0" in the positive
            // color.
            val percentChange = symbolsItem.rollingPrice?.percentChange ?: "0"
            symbolReturnItemView(changeTitle, percentChange, A_2(changeColor), composerImpl, 0, 0)
            androidx.compose.foundation.layout.b_2.f(composerImpl, p0_2.e(modifier, smallGap))
            CommonComponents.divider(null, 0L, composerImpl, 0, 3)
            CommonComponents.titleText(null, u0_2.k(modifier, mediumGap, composerImpl, 2131886805, composerImpl), 0L, 0L, 0L, false, null,
                    0L, 0L, composerImpl, 196608, 477)
            // The links column gets the 11f value through u0_2.f and then the p0_2.b modifier. Its
            // children are two rows, each built with the same node sequence as the outer column.
            val linksModifier = u0_2.f(modifier, 11f, composerImpl, modifier, 1.0f).s(p0_2.b)
            val linksAlignment = androidx.compose.ui.b_2.o
            composerImpl.d0(-483455358)
            val linksPolicy = t_2.a(verticalArrangement, linksAlignment, composerImpl)
            composerImpl.d0(-1323940314)
            val linksKeyHash = composerImpl.P
            val linksLocals = composerImpl.o()
            val linksContent = y_2.m(linksModifier)
            if (!hasApplier) {
                androidx.compose.runtime.u_2.z()
                throw NullPointerException()
            }
            composerImpl.g0()
            if (composerImpl.O) {
                composerImpl.n(nodeFactory)
            } else {
                composerImpl.s0()
            }
            androidx.compose.runtime.u_2.M(composerImpl, linksPolicy, setMeasurePolicy)
            androidx.compose.runtime.u_2.M(composerImpl, linksLocals, setLocals)
            if (composerImpl.O || composerImpl.R() != linksKeyHash) {
                LayoutNodeHelpers.updateCompositeKeyHash(linksKeyHash, composerImpl, linksKeyHash, setKeyHash)
            }
            LayoutNodeHelpers.startSkippableContent(0, linksContent, L0_2(composerImpl), composerImpl, 2058660585)
            // Both rows share the row policy inputs k_2.g and b_2.l. Only their modifiers differ.
            val firstRowModifier = p0_2.c(modifier, 1.0f)
            val rowAlignment = androidx.compose.ui.b_2.l
            val rowArrangement = androidx.compose.foundation.layout.k_2.g
            composerImpl.d0(693286680)
            val firstRowPolicy = k0_2.a(rowArrangement, rowAlignment, composerImpl)
            composerImpl.d0(-1323940314)
            val firstRowKeyHash = composerImpl.P
            val firstRowLocals = composerImpl.o()
            val firstRowContent = y_2.m(firstRowModifier)
            if (!hasApplier) {
                androidx.compose.runtime.u_2.z()
                throw NullPointerException()
            }
            composerImpl.g0()
            if (composerImpl.O) {
                composerImpl.n(nodeFactory)
            } else {
                composerImpl.s0()
            }
            androidx.compose.runtime.u_2.M(composerImpl, firstRowPolicy, setMeasurePolicy)
            androidx.compose.runtime.u_2.M(composerImpl, firstRowLocals, setLocals)
            if (composerImpl.O || composerImpl.R() != firstRowKeyHash) {
                LayoutNodeHelpers.updateCompositeKeyHash(firstRowKeyHash, composerImpl, firstRowKeyHash, setKeyHash)
            }
            LayoutNodeHelpers.startSkippableContent(0, firstRowContent, L0_2(composerImpl), composerImpl, 2058660585)
            val stringResource4 = androidx.camera.core.impl.utils.o_2.N(composerImpl, 2131886744)
            composerImpl.d0(-502174076)
            // A new SymbolReturnsViewClickOne is made only when f reports that symbolsItem changed
            // or R() returns the empty marker i_2.a, and it is then stored with p0. Passes with
            // the same symbol therefore reuse one instance. The other three actions are guarded
            // the same way, each with its own d0 constant.
            val firstItemChanged = composerImpl.f(symbolsItem)
            var firstClick = composerImpl.R()
            val empty = androidx.compose.runtime.i_2.a
            if (firstItemChanged || firstClick === empty) {
                firstClick = SymbolReturnsViewClickOne(symbolsItem, openChromeUrl)
                composerImpl.p0(firstClick)
            }
            val firstAction = firstClick as LazyItemContentAction
            composerImpl.t(false)
            // The first two items take drawable resource IDs directly, while the last two take
            // icons read from LocalCustomIcons.
            symbolExtraInformationItemView(stringResource4, 2131230995, firstAction, composerImpl, 0)
            val stringResource5 = androidx.camera.core.impl.utils.o_2.N(composerImpl, 2131887066)
            composerImpl.d0(-502161691)
            val secondItemChanged = composerImpl.f(symbolsItem)
            var secondClick = composerImpl.R()
            if (secondItemChanged || secondClick === empty) {
                secondClick = SymbolReturnsViewClickTwo(symbolsItem, openChromeUrl)
                composerImpl.p0(secondClick)
            }
            val secondAction = secondClick as LazyItemContentAction
            composerImpl.t(false)
            symbolExtraInformationItemView(stringResource5, 2131231017, secondAction, composerImpl, 0)
            // Closes the first row before the second one opens. The second row then passes
            // contentPadding (16f) instead of 11f to u0_2.f.
            LayoutNodeHelpers.endLayoutGroups(composerImpl, false, true, false, false)
            val secondRowModifier = u0_2.f(modifier, contentPadding, composerImpl, modifier, 1.0f)
            composerImpl.d0(693286680)
            val secondRowPolicy = k0_2.a(rowArrangement, rowAlignment, composerImpl)
            composerImpl.d0(-1323940314)
            val secondRowKeyHash = composerImpl.P
            val secondRowLocals = composerImpl.o()
            val secondRowContent = y_2.m(secondRowModifier)
            if (!hasApplier) {
                androidx.compose.runtime.u_2.z()
                throw NullPointerException()
            }
            composerImpl.g0()
            if (composerImpl.O) {
                composerImpl.n(nodeFactory)
            } else {
                composerImpl.s0()
            }
            androidx.compose.runtime.u_2.M(composerImpl, secondRowPolicy, setMeasurePolicy)
            androidx.compose.runtime.u_2.M(composerImpl, secondRowLocals, setLocals)
            if (composerImpl.O || composerImpl.R() != secondRowKeyHash) {
                LayoutNodeHelpers.updateCompositeKeyHash(secondRowKeyHash, composerImpl, secondRowKeyHash, setKeyHash)
            }
            LayoutNodeHelpers.startSkippableContent(0, secondRowContent, L0_2(composerImpl), composerImpl, 2058660585)
            val stringResource6 = androidx.camera.core.impl.utils.o_2.N(composerImpl, 2131887035)
            val iconsLocal = CustomIconsLocals.LocalCustomIcons
            // The icon set is read from the same local once per icon, giving thirdLinkIcon here
            // and fourthLinkIcon below.
            val icon = (composerImpl.l(iconsLocal) as CustomIcons).thirdLinkIcon
            composerImpl.d0(-502136988)
            val thirdItemChanged = composerImpl.f(symbolsItem)
            var thirdClick = composerImpl.R()
            if (thirdItemChanged || thirdClick === empty) {
                thirdClick = SymbolReturnsViewClickThree(symbolsItem, openChromeUrl)
                composerImpl.p0(thirdClick)
            }
            val thirdAction = thirdClick as LazyItemContentAction
            composerImpl.t(false)
            symbolExtraInformationItemView(stringResource6, icon, thirdAction, composerImpl, 0)
            val stringResource7 = androidx.camera.core.impl.utils.o_2.N(composerImpl, 2131886228)
            val icon2 = (composerImpl.l(iconsLocal) as CustomIcons).fourthLinkIcon
            composerImpl.d0(-502120125)
            val fourthItemChanged = composerImpl.f(symbolsItem)
            var fourthClick = composerImpl.R()
            if (fourthItemChanged || fourthClick === empty) {
                fourthClick = SymbolReturnsViewClickFour(symbolsItem, openChromeUrl)
                composerImpl.p0(fourthClick)
            }
            val fourthAction = fourthClick as LazyItemContentAction
            composerImpl.t(false)
            symbolExtraInformationItemView(stringResource7, icon2, fourthAction, composerImpl, 0)
            // Closes the second row, and the next call closes the links column, the reverse of the
            // order they were opened.
            LayoutNodeHelpers.endLayoutGroups(composerImpl, false, true, false, false)
            LayoutNodeHelpers.endLayoutGroups(composerImpl, false, true, false, false)
            // This check runs on every pass after the links are laid out. An empty value skips it,
            // so openUrl is called again on each pass for as long as the holder keeps a non-empty
            // string.
            composerImpl.d0(-1299760128)
            // Open the selected link once a URL has been set
            if (openChromeUrl.value.length > 0) {
                ChromeIntentOpener.openUrl(openChromeUrl.value, composerImpl, 48)
            }
            // These are the last closing calls for the outer column, with a flag set that differs
            // from the three inner endLayoutGroups calls.
            LayoutNodeHelpers.endLayoutGroups(composerImpl, false, false, true, false)
            composerImpl.t(false)
        }
    }
}
