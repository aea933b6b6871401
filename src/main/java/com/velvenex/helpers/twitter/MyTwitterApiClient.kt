package com.velvenex.helpers.twitter

import com.google.gson.JsonObject
import com.twitter.sdk.android.core.TwitterApiClient
import com.twitter.sdk.android.core.TwitterSession
import com.twitter.sdk.android.core.models.User
import com.velvenex.helpers.rest.TwitterApiEndPointInterface
import com.velvenex.modules.twitter.TwitterFragment
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The session's Twitter API client with the app's own endpoints. Each request reports to the
 * TwitterFragment on screen: the answer's body to its OK method, a failed call or a non-2xx answer
 * to its KO method.
 */
class MyTwitterApiClient(session: TwitterSession?) : TwitterApiClient(session) {

    val serviceTwitter: TwitterApiEndPointInterface
        get() = getService(TwitterApiEndPointInterface::class.java)

    fun getUserData(screenName: String) {
        serviceTwitter.getUserData(screenName).enqueue(
            report<User>({ TwitterFragment.getInstance().twitterUserDataOK(it) },
                { TwitterFragment.getInstance().twitterUserDataKO(it) })
        )
    }

    fun getIsFollow(screenName: String) {
        serviceTwitter.getIsFollow(screenName).enqueue(
            report<List<TwitterFriendship>>({ TwitterFragment.getInstance().twitterIsFollowOK(it) },
                { TwitterFragment.getInstance().twitterIsFollowKO(it) })
        )
    }

    fun setFollowCreate(screenName: String) {
        serviceTwitter.setFollowCreate(screenName, true).enqueue(
            report<JsonObject>({ TwitterFragment.getInstance().twitterFollowOK(it) },
                { TwitterFragment.getInstance().twitterFollowKO(it) })
        )
    }

    fun setFollowDestroy(screenName: String) {
        serviceTwitter.setFollowDestroy(screenName).enqueue(
            report<JsonObject>({ TwitterFragment.getInstance().twitterUnFollowOK(it) },
                { TwitterFragment.getInstance().twitterUnFollowKO(it) })
        )
    }

    private fun <T> report(ok: (T?) -> Unit, ko: (String?) -> Unit): Callback<T> = object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {
            if (response.isSuccessful) {
                ok(response.body())
            } else {
                ko("${response.code()} ${response.message()}")
            }
        }

        override fun onFailure(call: Call<T>, t: Throwable) {
            ko(t.message)
        }
    }
}
