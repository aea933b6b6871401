// Stands in for Twitter Kit's tweetui.UserTimeline (com.twitter.sdk.android.tweetui), written from this app's calls.
package com.twitter.sdk.android.tweetui

import android.util.Log
import com.google.gson.annotations.SerializedName
import com.twitter.sdk.android.core.TwitterApiClient
import com.twitter.sdk.android.core.TwitterCore
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The tweets of one account, read from the API's `/1.1/statuses/user_timeline.json?screen_name=X`
 * (a JSON array of tweets; each tweet's `id` and `text` are used).
 */
class UserTimeline private constructor(private val screenName: String?) {

    /**
     * Fetches the timeline through a client of the active session (if any) and hands the tweets
     * to onLoaded on the main thread. A failed fetch is logged and hands nothing.
     */
    internal fun load(onLoaded: (List<TimelineTweet>) -> Unit) {
        val session = TwitterCore.getInstance().sessionManager.activeSession
        // Only screen_name is sent; Twitter Kit's timeline also sends count and paging ids.
        TwitterApiClient(session).getService(UserTimelineService::class.java)
            .userTimeline(screenName)
            .enqueue(object : Callback<List<TimelineTweet>> {
                override fun onResponse(call: Call<List<TimelineTweet>>, response: Response<List<TimelineTweet>>) {
                    val tweets = response.body()
                    if (tweets != null) {
                        onLoaded(tweets)
                    } else {
                        Log.w(TAG, "user_timeline for $screenName answered HTTP ${response.code()}")
                    }
                }

                // A failure reaches no caller here, where Twitter Kit reports it to the timeline's
                // callback.
                override fun onFailure(call: Call<List<TimelineTweet>>, t: Throwable) {
                    Log.w(TAG, "user_timeline for $screenName failed", t)
                }
            })
    }

    class Builder {
        private var screenName: String? = null

        fun screenName(screenName: String?): Builder {
            this.screenName = screenName
            return this
        }

        fun build(): UserTimeline = UserTimeline(screenName)
    }

    private companion object {
        const val TAG = "UserTimeline"
    }
}

/**
 * One tweet of a timeline, as the list shows it.
 */
internal class TimelineTweet(
    @SerializedName("id")
    val id: Long = 0,
    @SerializedName("text")
    val text: String? = null,
)

internal interface UserTimelineService {
    @GET("/1.1/statuses/user_timeline.json")
    fun userTimeline(@Query("screen_name") screenName: String?): Call<List<TimelineTweet>>
}
