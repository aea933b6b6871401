/*
 * Fetches any absolute URL as a raw response body and leaves parsing to the caller.
 */
package com.velvenex.helpers.rest.endpoints

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Url

interface PodcastsEndPointerInterface {
    @GET
    fun fetch(@Url url: String?): Call<ResponseBody>
}
