/*
 * Declares the form-encoded POST calls to the iSpot service, plus a factory that builds a working
 * client for them. Each call returns an RxJava2 Observable, and Gson parses its body into the
 * stated type; the request runs only when someone subscribes. Instances should come from create,
 * because the base URL, Gson converter and Rx adapter are set only there.
 */
package com.velvenex.helpers.rest.endpoints

import com.velvenex.entities.RestBaseObject
import com.velvenex.entities.response.ClientData
import com.velvenex.entities.response.DirectAdsResponse
import com.velvenex.entities.response.NonDirectAd
import com.velvenex.helpers.rest.RestConstants
import io.reactivex.Observable
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ISpotApiEndpoint {
    @POST("getappdirectpubli")
    @FormUrlEncoded
    fun getDirectAds(@Field("pid") pid: String?): Observable<DirectAdsResponse>

    /**
     * Posts to the same path as getDirectAds, but also sends the os field and parses the reply as
     * a list.
     */
    @POST("getappdirectpubli")
    @FormUrlEncoded
    fun getNonDirectAds(@Field("pid") clientID: String?, @Field("os") os: String?): Observable<MutableList<NonDirectAd>>

    @POST("getdataclient")
    @FormUrlEncoded
    fun getClientData(@Field("pid") clientID: String?): Observable<ClientData>

    @POST("adduser")
    @FormUrlEncoded
    fun addUserToIspot(
        @Field("token") token: String?,
        @Field("sistem") sistem: String?,
        @Field("pid") pid: String?,
    ): Observable<RestBaseObject>

    companion object Factory {
        fun create(client: OkHttpClient): ISpotApiEndpoint {
            val retrofit = Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(RestConstants.iSpotBaseURL)
                .client(client)
                .build();

            return retrofit.create(ISpotApiEndpoint::class.java);
        }
    }

}
