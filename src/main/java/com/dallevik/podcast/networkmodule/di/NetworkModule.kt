package com.dallevik.podcast.networkmodule.di

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.dallevik.podcast.networkmodule.NetworkConnectionInterceptorImple
import com.dallevik.podcast.networkmodule.NetworkModule
import com.dallevik.podcast.networkmodule.ReceivedCookiesInterceptor
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.JavaNetCookieJar
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.net.CookiePolicy

/**
 * The system property "podcast.api.baseUrl" points the app at another API server (runs and tests
 * use a loopback one); unset, the hosts named in the code stay.
 */
val apiBaseUrl: String? get() = System.getProperty("podcast.api.baseUrl")

/**
 * The host that stored cookies are filed under: the set API server's, else the given default.
 */
fun apiCookieDomain(default: String): String = apiBaseUrl?.toHttpUrl()?.host ?: default

val networkRetrofitModule= module {
    // Retrofit rejects a base URL lacking a trailing slash, so keep the final "/".
    val baseUrl by lazy { apiBaseUrl ?: "https://api.listening-app.example/" }

    single{ provideGsonFactory() }
    // Created once per Koin container, so the cookie policy below is set once.
    single { provideHttpClient(androidContext()) }

    single {
        provideRetrofit(
            baseUrl,
            get<GsonConverterFactory>(),
            get<OkHttpClient>()
        )
    }
}

private fun provideHttpClient(context: Context): OkHttpClient {
    // ACCEPT_ALL lets the shared cookieManager keep cookies from any host.
    NetworkModule.cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL)
    val logging = HttpLoggingInterceptor()
    // BASIC logs request and response lines, not headers or bodies.
    logging.level = HttpLoggingInterceptor.Level.BASIC
    // Interceptors run in the order added, with logging first.
    return OkHttpClient.Builder()
        .cookieJar(JavaNetCookieJar(NetworkModule.cookieManager))
        .addInterceptor(logging)
        .addInterceptor(NetworkConnectionInterceptorImple(context))
        .addInterceptor(ReceivedCookiesInterceptor(NetworkModule.cookieManager))
        .build()
}

private fun provideGsonFactory(): GsonConverterFactory {
    return GsonConverterFactory.create()
}
private fun provideRetrofit(
    BASE_URL: String,
    gsonConverterFactory: GsonConverterFactory,
    client: OkHttpClient
): Retrofit {
    // Callbacks run on the main thread, as Retrofit does on a device (a host JVM is not detected as one).
    val mainThread = Handler(Looper.getMainLooper())
    return Retrofit.Builder()
        .callbackExecutor { mainThread.post(it) }
        .addConverterFactory(gsonConverterFactory)
        .baseUrl(BASE_URL)
        .client(client)
        .build()
}
