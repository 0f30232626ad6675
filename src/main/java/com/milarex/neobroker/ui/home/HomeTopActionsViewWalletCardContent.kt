/*
 * Draws the wallet card's content in the same steps as the market card. The box's click handler
 * calls navigateToWallet with the login state read at click time. Inside the box sit the fixed
 * icon, the walletImage painter from the icons palette and the wallet_title text. If the third
 * argument passes the 0x51 test and G() returns true, only W() runs.
 */
package com.milarex.neobroker.ui.home

import G.k_2
import androidx.compose.foundation.layout.p0_2
import androidx.compose.foundation.layout.u_2
import androidx.compose.runtime.L0_2
import androidx.compose.runtime.j_2
import androidx.compose.runtime.n_2
import androidx.compose.ui.layout.y_2
import com.milarex.neobroker.R
import com.milarex.neobroker.components.MilarexMediumText
import com.milarex.neobroker.ui.splash.UserViewModel
import com.milarex.neobroker.ui.theme.custom.CustomIconsPaletteLocal
import com.milarex.neobroker.ui.theme.custom.CustomThemeColors
import com.milarex.neobroker.ui.widgets.MilarexIcon

internal class HomeTopActionsViewWalletCardContent(
    private val navigateToWallet: (Boolean) -> Unit,
    private val userViewModel: UserViewModel
) : (u_2, j_2, Int) -> Unit {

    override fun invoke(cardScope: u_2, composer: j_2, cardIndex: Int) {
        // The test passes only when bit 4 is the sole bit set among those in 0x51. For example,
        // 0x50 masks to 0x50 and fails, while 0x10 passes.
        if ((cardIndex and 0x51) == 16 && (composer as n_2).G()) {
            composer.W()
        } else {
            val modifier = androidx.compose.ui.o_2.a
            // A fresh HomeTopActionsViewWalletClick is created on each pass, so it holds the
            // current navigateToWallet and userViewModel.
            val cardModifier = androidx.compose.foundation.j_2.m(
                p0_2.c,
                HomeTopActionsViewWalletClick(navigateToWallet, userViewModel)
            )
            val composerImpl = composer as n_2
            // Clickable box filling the card
            composerImpl.d0(733328855)
            val measurePolicy = androidx.compose.foundation.layout.o_2.c(androidx.compose.ui.b_2.b, false, composerImpl)
            composerImpl.d0(-1323940314)
            val compoundKeyHash = composerImpl.P
            val localMap = composerImpl.o()
            val nodeFactory = androidx.compose.ui.node.g_2.b
            val boxContent = y_2.m(cardModifier)
            if (composerImpl.a !is androidx.compose.runtime.d_2) {
                androidx.compose.runtime.u_2.z()
            }
            composerImpl.g0()
            if (composerImpl.O) {
                composerImpl.n(nodeFactory)
            } else {
                composerImpl.s0()
            }
            androidx.compose.runtime.u_2.M(composerImpl, measurePolicy, androidx.compose.ui.node.g_2.g)
            androidx.compose.runtime.u_2.M(composerImpl, localMap, androidx.compose.ui.node.g_2.f)
            val setCompoundKeyHash = androidx.compose.ui.node.g_2.j
            // Skipped when O is false and R() still equals the hash read earlier.
            if (composerImpl.O || composerImpl.R() != compoundKeyHash) {
                k_2.x(compoundKeyHash, composerImpl, compoundKeyHash, setCompoundKeyHash)
            }
            // boxContent from the card modifier is handed to k_2.y before any child is drawn
            // below.
            k_2.y(0, boxContent, L0_2(composerImpl), composerImpl, 2058660585)
            val boxScope = androidx.compose.foundation.layout.r_2.a
            MilarexIcon(boxScope.a(modifier, androidx.compose.ui.b_2.d), 2131230927, 0L, null, composerImpl, 0, 12)
            // The cast throws if LocalCustomIcons does not hold CustomThemeColors. walletImage is
            // the only palette field read here.
            val painter = Z.f.U(
                composerImpl,
                (composerImpl.l(CustomIconsPaletteLocal.LocalCustomIcons) as CustomThemeColors).walletImage
            )
            val contentScale = androidx.compose.ui.layout.j_2.f
            val imageModifier = boxScope.a(modifier, androidx.compose.ui.b_2.h)
            // A null second argument is passed here, where the market card passes "imgMarket". The
            // size is 40 and the alignment is b_2.h, as in the market card.
            androidx.compose.foundation.j_2.c(
                painter, null, p0_2.j(imageModifier, 40f), null, contentScale, 0.0f, null, composerImpl, 24632, 104
            )
            // The text comes from R.string.wallet_title and is aligned with b_2.f.
            MilarexMediumText(
                0, 124, 0L, null, composerImpl, boxScope.a(modifier, androidx.compose.ui.b_2.f), null,
                null, null, androidx.camera.core.impl.utils.o_2.N(composerImpl, R.string.wallet_title)
            )
            // This runs after the icon, image and text, matching the call that ends the market
            // card.
            k_2.z(composerImpl, false, true, false, false)
        }
    }
}
