/*
 * Declares Twitter API v1.1 calls that look up users and follow or unfollow them by screen name.
 * Each returns a Retrofit Call, which the caller must execute or enqueue. The paths are relative,
 * so the base URL and authentication come from whoever builds the client.
 */
package com.velvenex.helpers.rest.endpoints

import com.google.gson.JsonObject
import com.twitter.sdk.android.core.models.User
import com.velvenex.helpers.twitter.TwitterFriendship
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface TwitterApiEndPoint {
    @GET("1.1/friendships/lookup.json")
    fun isFollowing(
        @Query("screen_name") name: String?
    ): Call<List<TwitterFriendship>?>

    /**
     * Looks the user up by numeric id, while userData uses the screen name.
     */
    @GET("1.1/users/show.json")
    fun show(
        @Query("user_id") ownerid: Long
    ): Call<User?>

    @GET("1.1/users/show.json")
    fun userData(
        @Query("screen_name") name: String?
    ): Call<User?>

    @FormUrlEncoded
    @POST("1.1/friendships/create.json")
    fun follow(
        @Field("screen_name") name: String?,
        @Field("follow") follow: Boolean
    ): Call<JsonObject?>

    @FormUrlEncoded
    @POST("1.1/friendships/destroy.json")
    fun unfollow(
        @Field("screen_name") name: String?
    ): Call<JsonObject?>
}
