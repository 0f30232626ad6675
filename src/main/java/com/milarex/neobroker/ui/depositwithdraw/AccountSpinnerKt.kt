@file:JvmName("AccountSpinnerKt")

package com.milarex.neobroker.ui.depositwithdraw

import G.k_2

import R3.q_2

import androidx.compose.foundation.layout.p0_2
import androidx.compose.foundation.layout.t_2
import androidx.compose.material3.B2
import androidx.compose.material3.D2
import androidx.compose.runtime.L0_2
import androidx.compose.runtime.Z_2
import androidx.compose.runtime.d_2
import androidx.compose.runtime.h0_2
import androidx.compose.runtime.i_2
import androidx.compose.runtime.j_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.u0_2
import androidx.compose.runtime.u_2
import androidx.compose.ui.graphics.A_2
import androidx.compose.ui.graphics.P_2
import androidx.compose.ui.layout.y_2
import androidx.compose.ui.node.g_2
import androidx.compose.ui.o_2
import androidx.compose.ui.r_2

import com.qualavia.bcclient.model.TetherLandCard
import com.milarex.neobroker.components.MilarexSmallTextSecondary
import com.milarex.neobroker.ui.bankaccounts.AccountTypes
import com.milarex.neobroker.ui.theme.custom.CustomColors
import com.milarex.neobroker.ui.theme.custom.CustomColorsPaletteLocal

/**
 * Card or account picker: a field showing the selected card's number, a transparent overlay that
 * opens a menu, and the menu built from items.
 */
fun AccountSpinner(
    modifier: r_2?,
    type: AccountTypes,
    items: List<Any?>,
    title: String?,
    hint: String,
    itemClicked: (Any?) -> Unit,
    addItemClicked: (Any?) -> Unit,
    composer: j_2,
    changed: Int,
    defaults: Int
) {
    val composerImpl = composer as n_2
    composerImpl.e0(-582959066)
    val modifierCompanion = o_2.a
    // Bit 1 of defaults means the caller left modifier out, so the plain modifier is used.
    val currentModifier: r_2? = if ((defaults and 1) != 0) modifierCompanion else modifier
    // Bit 8 of defaults means title was left out. With no title, the title row and its gap are not
    // drawn.
    val currentTitle: String? = if ((defaults and 8) != 0) null else title
    composerImpl.d0(251530165)
    // Each holder (selected card, expanded flag, type label) is created only while its slot is
    // still empty and is reused on later recompositions. This keeps the selection and the open
    // state.
    var selectedCardSlot = composerImpl.R()
    val empty = i_2.a
    val policy = Z_2.e
    if (selectedCardSlot == empty) {
        selectedCardSlot = u_2.E(null, policy)
        composerImpl.p0(selectedCardSlot)
    }
    val selectedCard = selectedCardSlot as h0_2
    var expandedSlot = k_2.e(composerImpl, false, 251532421)
    if (expandedSlot == empty) {
        expandedSlot = u_2.E(false, policy)
        composerImpl.p0(expandedSlot)
    }
    val expanded = expandedSlot as h0_2
    var typeLabelSlot = k_2.e(composerImpl, false, 251534990)
    if (typeLabelSlot == empty) {
        typeLabelSlot = u_2.E("", policy)
        composerImpl.p0(typeLabelSlot)
    }
    val typeLabel = typeLabelSlot as h0_2
    composerImpl.t(false)
    // Recomputed on every composition: CARD picks one string resource, and every other type picks
    // the other.
    typeLabel.setValue(
        if (type == AccountTypes.CARD) u0_2.j(composerImpl, -792243942, 2131886133, composerImpl, false)
        else u0_2.j(composerImpl, -792169511, 2131886138, composerImpl, false)
    )
    val fillModifier = p0_2.c(currentModifier, 1.0f)
    composerImpl.d0(733328855)
    val boxPolicy = androidx.compose.foundation.layout.o_2.c(androidx.compose.ui.b_2.b, false, composerImpl)
    composerImpl.d0(-1323940314)
    val boxKeyHash = composerImpl.P
    val boxLocals = composerImpl.o()
    val nodeFactory = g_2.b
    val boxContent = y_2.m(fillModifier)
    // Building the layout needs this applier type, and without it the call fails before any node
    // is emitted.
    val hasApplier = composerImpl.a is d_2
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
    val setMeasurePolicy = g_2.g
    u_2.M(composerImpl, boxPolicy, setMeasurePolicy)
    val setLocals = g_2.f
    u_2.M(composerImpl, boxLocals, setLocals)
    val setKeyHash = g_2.j
    // The key hash is written only on first insertion or when it differs from the stored one.
    if (composerImpl.O || composerImpl.R() != boxKeyHash) {
        k_2.x(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
    }
    k_2.y(0, boxContent, L0_2(composerImpl), composerImpl, 2058660585)
    val boxScope = androidx.compose.foundation.layout.r_2.a
    composerImpl.d0(-483455358)
    val columnPolicy = t_2.a(androidx.compose.foundation.layout.k_2.c, androidx.compose.ui.b_2.n, composerImpl)
    composerImpl.d0(-1323940314)
    val columnKeyHash = composerImpl.P
    val columnLocals = composerImpl.o()
    val columnContent = y_2.m(modifierCompanion)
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
    u_2.M(composerImpl, columnPolicy, setMeasurePolicy)
    u_2.M(composerImpl, columnLocals, setLocals)
    if (composerImpl.O || composerImpl.R() != columnKeyHash) {
        k_2.x(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
    }
    k_2.y(0, columnContent, L0_2(composerImpl), composerImpl, 2058660585)
    composerImpl.d0(-275763900)
    if (currentTitle != null) {
        MilarexSmallTextSecondary(null, currentTitle, null, null, 0L, null, composerImpl, (changed shr 6) and 0x70, 61)
        androidx.compose.foundation.layout.b_2.f(composerImpl, p0_2.e(modifierCompanion, 5f))
    }
    composerImpl.t(false)
    // With nothing selected the field is empty, so the hint placeholder shows.
    val card = selectedCard.getValue() as TetherLandCard?
    val number = card?.number ?: ""
    val fieldModifier = p0_2.c(modifierCompanion, 1.0f)
    val colorsLocal = CustomColorsPaletteLocal.LocalCustomColors
    val fieldColors = B2.d(
        0L, 0L, 0L,
        (composerImpl.l(colorsLocal) as CustomColors).borderColor,
        (composerImpl.l(colorsLocal) as CustomColors).borderColor,
        composerImpl, 2147477503
    )
    val fieldShape = I.h_2.a(8f)
    val onValueChange = AccountSpinnerLambda2.INSTANCE
    val placeholder = q_2.i(composerImpl, -2041558181, AccountSpinnerLambda3(hint))
    D2.b(
        number, onValueChange, fieldModifier, false, true, null, null, placeholder, null,
        ComposableSingletonsAccountSpinner.addIcon, null, null, null, false, null, null, null,
        false, 0, 0, null, fieldShape, fieldColors, composerImpl, 817914288, 0, 0, 2096488
    )
    val menuBaseModifier = p0_2.c(modifierCompanion, 1.0f)
    val menuBackground = (composerImpl.l(colorsLocal) as CustomColors).menuBackgroundColor
    val rectangleShape = P_2.a
    val menuModifier = androidx.compose.foundation.layout.b_2.w(
        androidx.compose.foundation.j_2.h(menuBaseModifier, menuBackground, rectangleShape), 20f, 0.0f, 2
    )
    // Menu visibility follows expanded only; the overlay and the dismiss callback are what change
    // it.
    val isExpanded = expanded.getValue() as Boolean
    composerImpl.d0(-275721131)
    // Cached once so the menu gets the same dismiss lambda on every recomposition.
    var dismissSlot = composerImpl.R()
    if (dismissSlot == empty) {
        dismissSlot = AccountSpinnerLambda4(expanded)
        composerImpl.p0(dismissSlot)
    }
    val onDismiss = dismissSlot as C5.a_2
    composerImpl.t(false)
    // The menu content gets the state holders and both click callbacks, so selecting or adding
    // works from inside the menu.
    androidx.compose.material3.j_2.h(
        isExpanded, onDismiss, menuModifier, 0L, null, null,
        q_2.i(
            composerImpl, 1646823957,
            AccountSpinnerLambda5(items, addItemClicked, type, itemClicked, selectedCard, expanded, typeLabel)
        ),
        composerImpl, 1572912, 56
    )
    k_2.z(composerImpl, false, true, false, false)
    // Transparent overlay over the read-only field that opens the dropdown when tapped.
    val overlayBaseModifier = boxScope.b()
    // Declared after the field inside the same box, so it lies on top and gets the taps.
    val overlayModifier = androidx.compose.foundation.layout.b_2.u(
        androidx.compose.foundation.j_2.h(overlayBaseModifier, A_2.g, rectangleShape), 10f
    )
    composerImpl.d0(1868920634)
    // Cached like the dismiss callback, so the clickable keeps one handler.
    var clickSlot = composerImpl.R()
    if (clickSlot == empty) {
        clickSlot = AccountSpinnerLambda6(expanded)
        composerImpl.p0(clickSlot)
    }
    val onOverlayClick = clickSlot as C5.a_2
    composerImpl.t(false)
    androidx.compose.foundation.layout.b_2.f(
        composerImpl, androidx.compose.foundation.j_2.m(overlayModifier, onOverlayClick)
    )
    // The scope is null when no restart is needed. Otherwise it re-runs AccountSpinner with the
    // same arguments, including the resolved modifier and title.
    val scope = androidx.compose.animation.r_2.i(composerImpl, false, true, false, false)
    if (scope != null) {
        scope.d = AccountSpinnerLambda1(
            currentModifier, type, items, currentTitle, hint, itemClicked, addItemClicked, changed, defaults
        )
    }
}
