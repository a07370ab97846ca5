package app.network

import com.melvonex.runworker.entity.Page
import com.melvonex.runworker.entity.Resp
import com.melvonex.runworker.entity.run.AccountCancel
import com.melvonex.runworker.entity.run.BalanceDetailWorker
import com.melvonex.runworker.entity.run.BalanceWorker
import com.melvonex.runworker.entity.run.Order
import com.melvonex.runworker.entity.run.OrderRating
import com.melvonex.runworker.entity.run.SystemMessage
import com.melvonex.runworker.entity.run.SystemMessageWorker
import com.melvonex.runworker.entity.run.WithdrawalInfo
import com.melvonex.runworker.entity.run.Worker
import com.melvonex.runworker.entity.run.WorkerCertification
import com.melvonex.runworker.entity.run.WorkerRankings
import okhttp3.MultipartBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import java.math.BigDecimal

/** Calls of a signed-in worker; the token goes with each. Lists take an offset and a limit. */
@JvmSuppressWildcards
interface ApiService {
    // Account and profile

    @GET("worker/info")
    suspend fun getAccountInfo(): Resp<Worker>

    @POST("worker/logout")
    suspend fun logout(): Resp<Any>

    @FormUrlEncoded
    @POST("worker/username")
    suspend fun modifyUsername(@Field("username") username: String): Resp<Any>

    @FormUrlEncoded
    @POST("worker/sex")
    suspend fun modifySex(@Field("sex") sex: Int): Resp<Any>

    /** The part is named "avatarFile". */
    @Multipart
    @POST("worker/avatar")
    suspend fun uploadAvatar(@Part avatar: MultipartBody.Part): Resp<Any>

    @FormUrlEncoded
    @POST("worker/password")
    suspend fun changePassword(@Field("oldPassword") oldPassword: String, @Field("newPassword") newPassword: String): Resp<Any>

    /** Binds [phone] with the code texted by AccountService.sendCode("changeBindPhone", phone). */
    @FormUrlEncoded
    @POST("worker/phone")
    suspend fun bindPhone(@Field("phone") phone: String, @Field("code") code: String): Resp<Any>

    /** Texts a code to the worker's own mobile; type is "cancelAccount". */
    @FormUrlEncoded
    @POST("worker/code")
    suspend fun sendVerifyCode(@Field("type") type: String): Resp<Any>

    @GET("worker/cancel")
    suspend fun getCancelAccountAvailability(): Resp<AccountCancel>

    @FormUrlEncoded
    @POST("worker/cancel")
    suspend fun confirmCancelAccount(@Field("code") code: String): Resp<Any>

    @FormUrlEncoded
    @POST("worker/feedback")
    suspend fun sendFeedback(@Field("content") content: String): Resp<Any>

    @GET("worker/certification")
    suspend fun getWorkerCertification(): Resp<WorkerCertification>

    /** Image parts: idCardFrontImage, idCardBackImage, idCardHandImage, healthCertImage. */
    @Multipart
    @POST("worker/certification")
    suspend fun submitCertification(
        @Part("realName") realName: String,
        @Part("idCardNo") idCardNo: String,
        @Part("post") post: String,
        @Part("emergencyContact") emergencyContact: String,
        @Part idCardFront: MultipartBody.Part?,
        @Part idCardBack: MultipartBody.Part?,
        @Part idCardHand: MultipartBody.Part?,
        @Part healthCert: MultipartBody.Part?,
        @Part job: MultipartBody.Part?,
    ): Resp<Any>

    /** The part is named "healthCertImage". */
    @Multipart
    @POST("worker/health-cert")
    suspend fun updateHealthCert(@Part healthCert: MultipartBody.Part): Resp<Any>

    /** Binds the push registration id to the signed-in worker. */
    @FormUrlEncoded
    @POST("worker/registration-id")
    suspend fun bindId(@Field("registrationId") registrationId: String): Resp<Any>

    @POST("worker/stop-work")
    suspend fun stopWork(): Resp<Any>

    @FormUrlEncoded
    @POST("worker/location")
    suspend fun uploadLocation(@Field("longitude") longitude: Double, @Field("latitude") latitude: Double): Resp<Any>

    /** The code WeChat's sign-in hands back. */
    @FormUrlEncoded
    @POST("worker/wx")
    suspend fun bindWx(@Field("code") code: String): Resp<Any>

    /** data: totalOrderToday, totalProfitToday, unreadMessageCount. */
    @GET("worker/home")
    suspend fun appHome(): Resp<Map<String, Any?>>

    // Wallet

    @GET("worker/balance")
    suspend fun getBalance(): Resp<BalanceWorker>

    @FormUrlEncoded
    @POST("worker/withdrawals")
    suspend fun withdraw(
        @Field("type") type: Int,
        @Field("realName") realName: String,
        @Field("account") account: String,
        @Field("amount") amount: BigDecimal,
        @Field("bank") bank: String,
    ): Resp<Any>

    @GET("worker/withdrawals")
    suspend fun fetchWithdrawalHistory(@Query("offset") offset: Long, @Query("limit") limit: Int): Page<WithdrawalInfo>

    // Messages

    @GET("messages/system")
    suspend fun getMessages(@Query("offset") offset: Long, @Query("limit") limit: Int): Page<SystemMessage>

    @GET("messages/worker")
    suspend fun getWorkerMessages(@Query("offset") offset: Long, @Query("limit") limit: Int): Page<SystemMessageWorker>

    @FormUrlEncoded
    @POST("messages/read")
    suspend fun markMessageRead(@Field("id") id: Long, @Field("system") system: Boolean): Resp<Any>

    // Orders

    /** The worker's orders, all or those with [status]. */
    @GET("orders")
    suspend fun getOrders(@Query("status") status: Int?, @Query("offset") offset: Long, @Query("limit") limit: Int): Page<Order>

    /** Orders waiting for a worker within [distance] km. */
    @GET("orders/nearby")
    suspend fun getNearbyOrders(
        @Query("longitude") longitude: Double,
        @Query("latitude") latitude: Double,
        @Query("distance") distance: Int,
    ): Page<Order>

    @POST("orders/{orderId}/grab")
    suspend fun grabOrder(@Path("orderId") orderId: Long): Resp<Any>

    @GET("orders/{orderId}")
    suspend fun refreshOrder(@Path("orderId") orderId: Long): Resp<Order>

    @GET("orders/{orderId}/rating")
    suspend fun getOrderRating(@Path("orderId") orderId: Long): Resp<OrderRating>

    /**
     * Moves the order on one step: arrival sends the position, pickup and delivery their code,
     * purchase and pickup the photo (part "orderImage").
     */
    @Multipart
    @POST("orders/{orderId}/update")
    suspend fun updateOrder(
        @Path("orderId") orderId: Long,
        @Part("longitude") longitude: Double?,
        @Part("latitude") latitude: Double?,
        @Part("code") code: String?,
        @Part("remark") remark: String?,
        @Part orderImage: MultipartBody.Part? = null,
    ): Resp<Any>

    /** The worker confirms the delivery is done. */
    @FormUrlEncoded
    @POST("orders/{orderId}/confirm")
    suspend fun confirmDelivery(@Path("orderId") orderId: Long, @Field("remark") remark: String): Resp<Any>

    @GET("rankings")
    suspend fun getRankings(@Query("type") type: String, @Query("period") period: String): Resp<WorkerRankings>

    /** The ratings users gave the worker's orders, newest first. */
    @GET("ratings")
    suspend fun getRatings(@Query("offset") offset: Long, @Query("limit") limit: Int): Page<OrderRating>
    @GET("worker/balance-details")
    suspend fun getBalanceDetails(@Query("offset") offset: Long, @Query("limit") limit: Int): Page<BalanceDetailWorker>
    /** data: the registration link that carries this worker's invitation. */
    @GET("worker/invitation")
    suspend fun getInvitationUrl(): Resp<String>

    @GET("worker/invitations")
    suspend fun getInvitations(@Query("offset") offset: Long, @Query("limit") limit: Int): Page<com.melvonex.runworker.entity.run.Invitation>
    /** data: every city the service runs in, ordered by initial (SelectCityActivity). */
    @GET("cities")
    suspend fun getCities(): Resp<List<com.melvonex.runworker.entity.City>>
}
