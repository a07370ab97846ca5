package app.network

import com.melvonex.runworker.entity.Resp
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

/** Account calls that need no token: sign-in, verification codes, registration, regions. */
interface AccountService {
    /** data: the token. username is the worker's mobile number. */
    @FormUrlEncoded
    @POST("account/login")
    suspend fun login(@Field("username") username: String, @Field("password") password: String): Resp<String>

    /** Texts a code to [phone]; type is "register", "forgetPassword" or "changeBindPhone". */
    @FormUrlEncoded
    @POST("account/code")
    suspend fun sendCode(@Field("type") type: String, @Field("phone") phone: String): Resp<Any>

    @FormUrlEncoded
    @POST("account/forgot-password")
    suspend fun forgotPassword(
        @Field("account") account: String,
        @Field("code") verifyCode: String,
        @Field("password") newPassword: String,
    ): Resp<Any>

    @FormUrlEncoded
    @POST("account/register")
    suspend fun registerUser(
        @Field("region") region: Int,
        @Field("mobile") mobile: String,
        @Field("password") password: String,
        @Field("code") code: String,
    ): Resp<Any>

    /** data: region id to region name. */
    @GET("account/regions")
    suspend fun getRegions(): Resp<Map<Int, String>>
}
