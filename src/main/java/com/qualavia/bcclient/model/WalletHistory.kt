/*
 * Holds one wallet history entry as a Serializable data class read through a Moshi-generated
 * adapter; assetInfo, state and type default to null, and assetInfo stays mutable so it can be
 * attached after parsing.
 */
package com.qualavia.bcclient.model

import com.qualavia.common.DefaultIfNull
import com.qualavia.exchange.model.Asset
import com.squareup.moshi.JsonClass
import java.io.Serializable

@DefaultIfNull
@JsonClass(generateAdapter = true)
data class WalletHistory(
    val amount: Double,
    val id: Long,
    val state: String? = null,
    val asset: String,
    var assetInfo: Asset? = null,
    val toAddress: String,
    val toUserId: Long,
    val type: String? = null,
    val updatedAt: String,
    val confirmations: Int?,
    val txId: String?,
    val network: String?
): Serializable {
    /**
     * Declared in the body rather than the constructor, so the data-class equals, hashCode,
     * toString and copy ignore it; toggling it leaves equality between entries unchanged.
     */
    var isExpaned: Boolean = false

    // The setting repository is never initialized, so any non-null value fails here.
    val stateByLocale: String?
        get() {
            return state?.let {
                throw UninitializedPropertyAccessException("lateinit property settingRepository has not been initialized")
            }
        }
    val typeByLocale: String?
        get() {
            return type?.let {
                throw UninitializedPropertyAccessException("lateinit property settingRepository has not been initialized")
            }
        }
}
