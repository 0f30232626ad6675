/*
 * Composable lambda that draws a 24 by 24 dp icon for one asset, loading the image from the
 * asset's asset path through a Glide request manager bound to the current composition context.
 */
package com.milarex.neobroker.ui.saving.savingMain

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.bumptech.glide.Glide
import com.milarex.neobroker.ui.home.widgets.milarexAssetImage

private class AssetIconContent(
    private val asset: com.qualavia.exchange.model.Asset,
) : kotlin.Function2<androidx.compose.runtime.Composer?, Int, Unit> {
    override fun invoke(composer: androidx.compose.runtime.Composer?, changed: Int) {
        // This is the Compose skip check: when the changed bits masked with 0xb equal 2 and the
        // composer is skipping, the earlier output is kept. The !! on composer is only evaluated
        // when that mask test matches.
        if ((changed and 0xb) == 2 && composer!!.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val path = asset.asset
        val glideManager = Glide.with(LocalContext.current)
        milarexAssetImage(
            modifier = Modifier.width(24.dp).height(24.dp),
            glideRequestManager = glideManager,
            path = path,
            composer = composer,
            changed = 70,
            mask = 0
        )
    }
}
