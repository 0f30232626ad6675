/*
 * Wraps every BcClientApiService endpoint in remoteModule.safeApiCall so that callers get that
 * call's wrapped result instead of a raw Retrofit Response. Most methods pass their arguments
 * straight through. getAssetWallet, withdrawal and depositRial build a Gson JsonObject, turn it
 * into a string and send it as an application/json RequestBody. withdrawalRial and
 * addNewAccountBank pass typed body objects instead. The only state is the injected service and
 * the remoteModule given to BaseApiHelper.
 */
package com.qualavia.bcclient.remote

import com.qualavia.bcclient.model.AddNewAccountBankBody
import com.qualavia.bcclient.model.RialTransactionType
import com.qualavia.bcclient.model.TetherLandCardFlag
import com.qualavia.bcclient.model.TransactionType
import com.qualavia.bcclient.model.WithdrawalRialBody
import com.qualavia.network.RemoteModule
import com.qualavia.network.base.BaseApiHelper
import com.google.gson.JsonObject
import java.util.Locale
import javax.inject.Inject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class BcClientApiHelperImp @Inject constructor(val bcClientApi: BcClientApiService, remoteModule: RemoteModule) :
    BaseApiHelper(remoteModule) {

    suspend fun getTetherLandCards() = remoteModule.safeApiCall {
        bcClientApi.getTetherLandCards()
    }

    /**
     * The asset is uppercased with Locale.US so that "usdt" always becomes "USDT", even on devices
     * whose locale cases letters differently. The "network" key is left out of the JSON entirely
     * when network is null, rather than being sent as a JSON null.
     */
    suspend fun getAssetWallet(asset: String, network: String?) = JsonObject().let { js ->
        js.addProperty("asset", asset.uppercase(Locale.US))
        network?.let {
            js.addProperty("network", it)
        }
        remoteModule.safeApiCall {
            bcClientApi.getAssetWallet(js.toString().toRequestBody("application/json".toMediaTypeOrNull()))
        }
    }

    /**
     * The access token travels in the X-Access-Token header, not in the JSON body. The asset is
     * sent as given, without the uppercasing that getAssetWallet applies. A null memo drops the
     * "memo" key from the body.
     */
    suspend fun withdrawal(
        amount: Double,
        toAddress: String,
        asset: String,
        network: String,
        memo: String?,
        xAccessToken: String
    ) = JsonObject().apply {
        addProperty("amount", amount)
        addProperty("toAddress", toAddress)
        addProperty("asset", asset)
        addProperty("network", network)
        memo?.also {
            addProperty("memo", it)
        }

    }.let { body ->
        remoteModule.safeApiCall {
            bcClientApi.withdrawal(
                xAccessToken,
                body.toString().toRequestBody("application/json".toMediaTypeOrNull())
            )
        }
    }


    /**
     * The service expects the token first and a WithdrawalRialBody object, so the arguments are
     * reordered here. The body is handed over as an object, so the service's converter serializes
     * it.
     */
    suspend fun withdrawalRial(amount: Int, cardId: Long, xAccessToken: String) =
        remoteModule.safeApiCall {
            bcClientApi.withdrawalRial(
                xAccessToken, WithdrawalRialBody(
                    amount,
                    cardId
                )
            )
        }

    /**
     * The userId goes into a different query parameter depending on the direction. For WITHDRAWAL
     * it becomes from_user_id, and for DEPOSIT it becomes to_user_id. With type DEPOSIT and userId
     * 42, the request carries to_user_id=42 and from_user_id=null, and Retrofit omits the null
     * one. The declared return type is Any?, so callers lose the wrapped result's static type.
     */
    suspend fun getWalletHistory(
        type: TransactionType?,
        symbol: String,
        perpage: Int,
        sortby: String,
        userId: Long?,
        page: Int?
    ): Any? {
        return when (type) {
            TransactionType.WITHDRAWAL -> {
                remoteModule.safeApiCall {
                    bcClientApi.getWalletHistory(
                        type.type,
                        symbol,
                        perpage,
                        sortby,
                        page,
                        null,
                        userId
                    )
                }
            }
            TransactionType.DEPOSIT -> {
                remoteModule.safeApiCall {
                    bcClientApi.getWalletHistory(
                        type.type,
                        symbol,
                        perpage,
                        sortby,
                        page,
                        userId,
                        null
                    )

                }
            }
            else -> {
                // This branch covers a null type and any other TransactionType. Here userId is
                // ignored and both user filters are null. When type is null, no type filter is
                // sent.
                remoteModule.safeApiCall {
                    bcClientApi.getWalletHistory(
                        type?.type,
                        symbol,
                        perpage,
                        sortby,
                        page,
                        null,
                        null
                    )

                }
            }
        }
    }

    /**
     * The sort key "-created_date" is fixed, so callers can choose only the type filter, and a
     * null type leaves it unset.
     */
    suspend fun getRialHistory(type: RialTransactionType?) = remoteModule.safeApiCall {
        bcClientApi.getRialHistory(type?.type, "-created_date")
    }

    suspend fun countOfDeposits(userId: Long?) = remoteModule.safeApiCall {
        bcClientApi.countOfDeposits(userId)
    }

    suspend fun countOfDepositsRial(userId: Long?) = remoteModule.safeApiCall {
        bcClientApi.countOfDepositsRial(userId)
    }

    suspend fun getWalletHistoryDetail(transactionId: Long) = remoteModule.safeApiCall {
        bcClientApi.getWalletHistoryDetail(transactionId)
    }

    suspend fun generatePaymentId() = remoteModule.safeApiCall {
        bcClientApi.generatePaymentId()
    }

    suspend fun getPaymentId() = remoteModule.safeApiCall {
        bcClientApi.getPaymentId()
    }

    /**
     * This uses the same account endpoint as getUserIbans and differs only in the type flag value.
     */
    suspend fun getUserBankCards() = remoteModule.safeApiCall {
        bcClientApi.getUserBankCards(TetherLandCardFlag.CARDS.value)
    }

    suspend fun getUserIbans() = remoteModule.safeApiCall {
        bcClientApi.getUserIbans(TetherLandCardFlag.IBANS.value)
    }

    suspend fun addNewAccountBank(iban: String, accountType: String) = remoteModule.safeApiCall {
        bcClientApi.addNewAccountBank(AddNewAccountBankBody(iban, accountType))
    }

    /**
     * The body keys amount, cardId and redirectUrl are built by hand, with no typed body class.
     */
    suspend fun depositRial(amount: Int, cardId: Long, redirectUrl: String) =
        JsonObject().apply {
            addProperty("amount", amount)
            addProperty("cardId", cardId)
            addProperty("redirectUrl", redirectUrl)
        }.let { body ->
            remoteModule.safeApiCall {
                bcClientApi.depositRial(body.toString().toRequestBody("application/json".toMediaTypeOrNull()))
            }
        }

    suspend fun depositRialInfo(factorNumber: String?) = remoteModule.safeApiCall {
        bcClientApi.depositRialInfo(factorNumber)
    }

    suspend fun deleteAccount(accountId: String?) = remoteModule.safeApiCall {
        bcClientApi.deleteAccount(accountId)
    }

}
