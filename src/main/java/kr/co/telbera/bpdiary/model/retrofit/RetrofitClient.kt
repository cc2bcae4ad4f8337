package kr.co.telbera.bpdiary.model.retrofit

import android.os.Handler
import android.os.Looper
import com.google.gson.GsonBuilder
import java.util.concurrent.TimeUnit
import kr.co.telbera.bpdiary.callback.ApiService
import kr.co.telbera.bpdiary.common.helper.HTTPHelper
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitClient {
    private val connectTimeout = 60.toLong()
    private val readTimeout = 60.toLong()

    // API URL: the bpdiary.api.url setting, https://api.bpdiary.net by default
    private val BASE_URL = HTTPHelper.getBaseUrl()

    /**
     * Every call builds a new Retrofit and HTTP client; pass a url to reach a host other than
     * BASE_URL.
     */
    fun getApiService(url: String = BASE_URL) : ApiService {
        return getInstance(url).create(ApiService::class.java)
    }

    private fun getInstance(url: String): Retrofit {
        return Retrofit.Builder()
            .baseUrl(url)
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .client(provideHttpClient())
            // Callbacks run on the main thread, as Retrofit does on Android by itself.
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
            .build()

    }

    /** HTTP 클라이언트 설정 */
    private fun provideHttpClient(): OkHttpClient {
        // HTTP 로그 인터셉터
        val logging = HttpLoggingInterceptor().apply {
            // BASIC logs each call's request and response lines only: no headers, and no bodies,
            // which carry phone numbers, identity values and health data.
            level = HttpLoggingInterceptor.Level.BASIC
        }

        return OkHttpClient.Builder().apply {
            // Both limits are 60 seconds, taken from the fields above.
            connectTimeout(connectTimeout, TimeUnit.SECONDS)
            readTimeout(readTimeout, TimeUnit.SECONDS)
            addInterceptor(logging)
            build()
        }.build()
    }

}
