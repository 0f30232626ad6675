/*
 * Carries a saving-items request: availability flag, status, and optional asset, page and limit.
 */
package com.milarex.neobroker.ui.saving.savingMain

data class GetSavingItems(
    val isShowJustAvailableItems: Boolean,
    val status: String,
    val asset: String? = null,
    val page: Int? = null,
    val limit: Int? = null
) : SavingMainAction()
