/*
 * Draws one asset's icon at a fixed 24 by 24 dp. It passes the asset's asset field as the image
 * name to MilarexAssetImage, together with a Glide request manager built from the current
 * composition's context.
 */
package com.milarex.neobroker.ui.saving.mysavingactivities

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.bumptech.glide.Glide
import com.qualavia.exchange.model.Asset
import com.milarex.neobroker.ui.home.widgets.MilarexAssetImage

/**
 * نمایش تصویر دارایی
 * @param asset دارایی
 */
@Composable
fun AssetImageRow(asset : Asset) {
    val assetName = asset.asset
    MilarexAssetImage(Modifier.width(24.dp).height(24.dp), Glide.with(LocalContext.current), assetName)
}
