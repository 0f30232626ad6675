/*
 * Groups the saving plans offered for one asset, with that asset's details and a price record that
 * can be filled in later, since both start null.
 */
package com.qualavia.saving.model

import com.qualavia.exchange.model.Asset
import com.qualavia.exchange.model.RollingPrice
import java.io.Serializable

data class AssetItemForSaving(
    val asset: String,
    var assetInfo: Asset? = null,
    var ratio: RollingPrice? = null,
    var savingList: List<SavingBargainItem>,
) : Serializable
