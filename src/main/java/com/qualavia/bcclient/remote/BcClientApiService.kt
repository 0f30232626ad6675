/*
 * Declares the Retrofit endpoints under /bc-client for cards and accounts, crypto deposit and
 * withdrawal, rial payments, and transaction history. Every method is a suspend function that
 * returns Response<T>, so the HTTP status and the error body reach the caller unchanged.
 * BcClientApiHelperImp is the caller and wraps each call. Both withdrawal calls carry the
 * X-Access-Token header. Some paths are shared: account/items is filtered by type, payment/items
 * serves both history and factor lookup, and account/paymentId is both POSTed and read with GET.
 */
package com.qualavia.bcclient.remote

import com.qualavia.bcclient.model.AddNewAccountBankBody
import com.qualavia.bcclient.model.AddNewBankAccountResponse
import com.qualavia.bcclient.model.CoinWallet
import com.qualavia.bcclient.model.DepositRialInfoResponse
import com.qualavia.bcclient.model.DepositRialResponse
import com.qualavia.bcclient.model.GeneratePaymentIdResponse
import com.qualavia.bcclient.model.RialHistoryItem
import com.qualavia.bcclient.model.TetherLandCard
import com.qualavia.bcclient.model.WalletHistory
import com.qualavia.bcclient.model.WithdrawalResponse
import com.qualavia.bcclient.model.WithdrawalRialBody
import com.qualavia.bcclient.model.WithdrawalRialResponse
import com.qualavia.network.base.ApiService
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface BcClientApiService : ApiService {

    @GET("/bc-client/convert/cards")
    suspend fun getTetherLandCards(): Response<List<TetherLandCard>>

    @POST("/bc-client/deposit/request")
    suspend fun getAssetWallet(@Body body: RequestBody): Response<CoinWallet>

    @POST("/bc-client/withdraw/request")
    suspend fun withdrawal(
        @Header("X-Access-Token") xAuthorization: String?,
        @Body body: RequestBody
    ): Response<WithdrawalResponse>

    @POST("/bc-client/payment/withdraw")
    suspend fun withdrawalRial(
        @Header("X-Access-Token") xAuthorization: String?,
        @Body body: WithdrawalRialBody
    ): Response<WithdrawalRialResponse>

    /**
     * The "\$" escape produces the literal query names "$perpage", "$sortby" and "$page". A null
     * page, to_user_id or from_user_id is omitted from the URL by Retrofit.
     */
    @GET("/bc-client/blockchain-transactions/items")
    suspend fun getWalletHistory(
        @Query("type") type: String?,
        @Query("asset") symbol: String,
        @Query("\$perpage") perpage: Int,
        @Query("\$sortby") sortby: String,
        @Query("\$page") page: Int?,
        @Query("to_user_id") toUserId: Long?,
        @Query("from_user_id") from_user_id: Long?
    ): Response<List<WalletHistory>>

    /**
     * This is the same path as depositRialInfo, filtered by type and sorted instead of filtered by
     * factor_num.
     */
    @GET("/bc-client/payment/items")
    suspend fun getRialHistory(
        @Query("type") type: String?,
        @Query("\$sortby") sortBy: String
    ): Response<List<RialHistoryItem>>

    @GET("/bc-client/blockchain-transactions/count")
    suspend fun countOfDeposits(@Query("to_user_id") toUserId: Long?): Response<Int>

    @GET("/bc-client/payment/count")
    suspend fun countOfDepositsRial(@Query("to_user_id") toUserId: Long?): Response<Int>

    @GET("/bc-client/blockchain-transactions/items/{transaction_id}")
    suspend fun getWalletHistoryDetail(
        @Path("transaction_id") transactionId: Long
    ): Response<WalletHistory>

    /**
     * POST on account/paymentId creates the payment id, while the GET below reads the existing
     * one. Both return the same response type.
     */
    @POST("/bc-client/account/paymentId")
    suspend fun generatePaymentId(): Response<GeneratePaymentIdResponse>

    @GET("/bc-client/account/paymentId")
    suspend fun getPaymentId(): Response<GeneratePaymentIdResponse>

    /**
     * getUserBankCards and getUserIbans call the same URL. Only the type query value tells the two
     * lists apart.
     */
    @GET("/bc-client/account/items")
    suspend fun getUserBankCards(@Query("type") type: String): Response<List<TetherLandCard>>

    @GET("/bc-client/account/items")
    suspend fun getUserIbans(@Query("type") type: String): Response<List<TetherLandCard>>

    @POST("/bc-client/account")
    suspend fun addNewAccountBank(@Body addNewAccountBankBody: AddNewAccountBankBody): Response<AddNewBankAccountResponse>

    @POST("/bc-client/payment/deposit")
    suspend fun depositRial(@Body body: RequestBody): Response<DepositRialResponse>

    /**
     * The response is a list even though it is looked up by one factor number. A null factorNumber
     * drops the filter.
     */
    @GET("/bc-client/payment/items")
    suspend fun depositRialInfo(@Query("factor_num") factorNumber: String?): Response<List<DepositRialInfoResponse>>

    /**
     * Response<Void> means no body is parsed, so the caller can judge success only from the status
     * code.
     */
    @DELETE("/bc-client/account/{accountId}")
    suspend fun deleteAccount(@Path("accountId") accountId: String?): Response<Void>


}
