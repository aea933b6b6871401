/*
 * Declares Retrofit calls to Twitter's v1.1 REST API: user lookup by ID or screen name, following
 * and unfollowing through form-encoded POSTs, and friendship lookup. Each method returns a Call
 * that the caller must execute or enqueue. The paths begin with "/", so they resolve against the
 * root of the base URL's host.
 */
package com.velvenex.helpers.rest

import com.google.gson.JsonObject
import com.velvenex.helpers.twitter.TwitterFriendship
import com.twitter.sdk.android.core.models.User
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface TwitterApiEndPointInterface {

    @GET("/1.1/users/show.json")
    fun show(@Query("user_id") ownerid: Long): Call<User>

    @GET("/1.1/users/show.json")
    fun getUserData(@Query("screen_name") screenName: String): Call<User>

    @FormUrlEncoded
    @POST("/1.1/friendships/create.json")
    fun setFollowCreate(@Field("screen_name") screenName: String, @Field("follow") follow: Boolean): Call<JsonObject>

    @FormUrlEncoded
    @POST("/1.1/friendships/destroy.json")
    fun setFollowDestroy(@Field("screen_name") screenName: String): Call<JsonObject>

    @GET("/1.1/friendships/lookup.json")
    fun getIsFollow(@Query("screen_name") screenName: String): Call<List<TwitterFriendship>>
}
