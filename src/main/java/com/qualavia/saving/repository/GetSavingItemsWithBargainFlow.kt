/*
 * Requests bargain saving items with optional paging and filters, emitting Loading first and then
 * the result, with Success data regrouped into a map keyed by each item's asset.
 */
package com.qualavia.saving.repository

import app.state.Error
import app.state.Loading
import app.state.Result
import app.state.Success
import com.qualavia.saving.model.SavingBargainItem
import com.qualavia.saving.remote.SavingApiHelperImp
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Result>.getSavingItemsWithBargain(
    savingApiHelper: SavingApiHelperImp,
    status: String? = null,
    asset: String? = null,
    page: Int? = null,
    limit: Int? = null,
) {
    emit(Loading)

    // All four filters are forwarded as given, null included; what a null filter or page means is
    // left to the helper.
    val response = savingApiHelper.getSavingItemsWithBargain(
        page = page,
        limit = limit,
        status = status,
        asset = asset
    )

    when (response) {
        is Success -> emit(
            Success(
                (response.data as? List<SavingBargainItem>)?.groupBy { bargainSavingItem ->
                    bargainSavingItem.asset
                }
            )
        )
        is Error -> emit(Error(response.exception, response.errorCode))
        else -> emit(Loading)
    }
}
