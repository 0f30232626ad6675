/*
 * Draws the icon of the currently selected spinner item through Glide and
 * HomeWidgets.milarexAssetImage, using the same size and modifier chain that SpinnerItemContent
 * uses for each entry.
 */
package com.milarex.neobroker.components

import android.content.Context
import androidx.compose.foundation.layout.p0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.Z_2
import com.bumptech.glide.Glide
import com.milarex.neobroker.ui.home.widgets.HomeWidgets
import kotlin.Unit
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

internal class SpinnerSelectedIcon (private val selectedDelegate: MutableState<MilarexSpinnerItem?>) : Lambda<Unit>(2), Function2<Any?, Any?, Unit>{
    /**
     * A second argument of 2 can reach the skip check, while 3 masks with 0xb to 3 and always
     * redraws.
     */
    override fun invoke(p1: Any?, p2: Any?) {
        val composer = p1 as Composer
        val composerImpl = composer as ComposerImpl
        // Skip when the inputs are unchanged and the composer allows skipping.
        if (((p2 as Number).toInt() and 0xb) == 2 && composerImpl.G()) {
            composerImpl.W()
        } else {
            val size = 32f
            // The selected state is read on each draw, and with no selection the content
            // description falls back to an empty string.
            HomeWidgets.milarexAssetImage(
                modifier = p0_2.e(p0_2.r(androidx.compose.foundation.layout.b_2.u(Modifier, 2f), size), size),
                request = Glide.with(composerImpl.l(Z_2.b) as Context),
                contentDescription = selectedDelegate.value?.title ?: "",
                composer = composerImpl,
                70,
                default = 0
            )
        }
    }
}
