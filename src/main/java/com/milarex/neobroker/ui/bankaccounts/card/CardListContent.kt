/*
 * Fills the lazy list with one row per card, reading the current cardList each time it runs. While
 * isNeedToRefresh is true nothing is added, so the list stays empty until the flag drops. Rows
 * have no keys, so they are tracked by position. Each row's content type comes from NullItemKey
 * through ContentTypeSelector, which gives null for every row.
 */
package com.milarex.neobroker.ui.bankaccounts.card

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import com.qualavia.bcclient.model.TetherLandCard
import kotlin.Unit

class CardListContent(
    private val isNeedToRefresh: MutableState<Boolean>,
    private val cardList: MutableState<List<TetherLandCard>>,
    private val deleteAccountClicked: MutableState<TetherLandCard?>,
    private val isShowConfirmationOfDeleteAccount: MutableState<Boolean>
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        if (!isNeedToRefresh.value) {
            // The count, the content types and the row content all use this one snapshot, so they
            // agree on size.
            val items = cardList.value
            @Suppress("UNCHECKED_CAST")
            scope.items(
                count = items.size,
                key = null,
                contentType = ContentTypeSelector(
                    contentType = NullItemKey,
                    items = items
                ),
                itemContent = composableLambdaInstance(
                    -632812321,
                    true,
                    CardItemContent(
                        items = items,
                        deleteAccountClicked = deleteAccountClicked,
                        isShowConfirmationOfDeleteAccount = isShowConfirmationOfDeleteAccount
                    )
                ) as @Composable LazyItemScope.(Int) -> Unit
            )
        }
    }
}
