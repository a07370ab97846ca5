package app.network

import com.melvonex.runworker.App
import com.melvonex.runworker.BuildConfig
import com.melvonex.runworker.entity.jsonadapter.BigDecimalAdapter
import com.melvonex.runworker.entity.jsonadapter.LocalDateTimeAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * The app's HTTP client: Retrofit services for the account (sign-in, codes, registration) and for
 * everything a signed-in worker does. Every call carries the token saved when the client was
 * built, so login calls refreshClient() once the token is saved.
 */
class ApiClient private constructor() {
    lateinit var accountService: AccountService
        private set
    lateinit var apiService: ApiService
        private set

    init {
        refreshClient()
    }

    fun refreshClient() {
        val token = App.prefs.token
        val client = OkHttpClient.Builder()
            .addInterceptor { chain ->
                val request = chain.request()
                chain.proceed(if (token == null) request else request.newBuilder().header("token", token).build())
            }
            .build()
        val retrofit = Retrofit.Builder()
            .baseUrl(baseUrl())
            .client(client)
            // Plain-text multipart fields (numbers, codes, names); everything else is JSON.
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()
        accountService = retrofit.create(AccountService::class.java)
        apiService = retrofit.create(ApiService::class.java)
    }

    companion object {
        val moshi: Moshi = Moshi.Builder()
            .add(BigDecimalAdapter)
            .add(LocalDateTimeAdapter)
            .addLast(KotlinJsonAdapterFactory())
            .build()

        val instance: ApiClient by lazy { ApiClient() }

        /** The server's address: the "server_url" setting, else the company server. */
        fun baseUrl(): String =
            App.prefs.sharedPreferences.getString("server_url", null) ?: BuildConfig.SERVER_URL
    }
}
