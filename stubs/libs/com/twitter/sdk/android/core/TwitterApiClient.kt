// Stands in for Twitter Kit's TwitterApiClient (com.twitter.sdk.android.core), written from this app's calls.
package com.twitter.sdk.android.core

import android.os.Handler
import android.os.Looper
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

private const val USER_HEADER = "X-Twitter-User"

/**
 * Builds Retrofit services for the Twitter REST API on behalf of a session.
 *
 * The base URL is the system property `twitter.api.url` (no trailing slash; default
 * "https://api.twitter.com"), so a run can point the app at a local API. Every request of a
 * session's client carries the header `X-Twitter-User: <userId>`, which tells the API who calls;
 * a client built with no session sends no such header. Retrofit callbacks are delivered on the
 * main thread.
 */
open class TwitterApiClient(session: TwitterSession?) {

    private val retrofit: Retrofit

    init {
        val httpClient = OkHttpClient.Builder()
        if (session != null) {
            httpClient.addInterceptor(Interceptor { chain ->
                chain.proceed(
                    chain.request().newBuilder()
                        .header(USER_HEADER, session.userId.toString())
                        .build()
                )
            })
        }
        val mainHandler = Handler(Looper.getMainLooper())
        retrofit = Retrofit.Builder()
            .baseUrl(System.getProperty("twitter.api.url", "https://api.twitter.com") + "/")
            .client(httpClient.build())
            .addConverterFactory(GsonConverterFactory.create())
            .callbackExecutor { command -> mainHandler.post(command) }
            .build()
    }

    /**
     * A Retrofit implementation of the given endpoint interface, bound to this client's session.
     */
    fun <T> getService(cls: Class<T>): T = retrofit.create(cls)
}
