/*
 * An action asking for rial history, optionally filtered by a transaction type.
 */
package com.milarex.neobroker.ui.depositwithdraw.history

import com.qualavia.bcclient.model.RialTransactionType

data class GetRialHistory(
    val rialTransactionType: RialTransactionType? = null,
) : HistoryAction()
