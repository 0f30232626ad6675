/*
 * Wraps amount and ibanId in a WithdrawalRialBody and sends it, with xAccessToken unchanged, to
 * bcClientApi.withdrawalRial.
 */
package com.qualavia.bcclient.remote

import com.qualavia.bcclient.model.WithdrawalRialBody

suspend fun BcClientApiHelperImp.withdrawalRial(
    xAccessToken: String, amount: Int, ibanId: Long
) = bcClientApi.withdrawalRial(xAccessToken,
    WithdrawalRialBody(amount, ibanId))
