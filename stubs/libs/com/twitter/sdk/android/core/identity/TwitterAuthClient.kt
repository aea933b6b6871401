// Stands in for Twitter Kit's identity.TwitterAuthClient (com.twitter.sdk.android.core.identity), written from this app's calls.
package com.twitter.sdk.android.core.identity

import android.app.Activity
import android.content.Intent
import android.os.Handler
import com.twitter.sdk.android.core.Callback
import com.twitter.sdk.android.core.Result
import com.twitter.sdk.android.core.TwitterCore
import com.twitter.sdk.android.core.TwitterException
import com.twitter.sdk.android.core.TwitterSession

/**
 * A plain sign-in: authorize signs in the configured local account, without leaving the app.
 *
 * The account is given by the system properties `twitter.user.id` (default "1") and
 * `twitter.user.name` (default "demo_listener"). It becomes the active session of
 * TwitterCore's session manager and is handed to the callback, on the main thread.
 */
class TwitterAuthClient {

    fun authorize(activity: Activity, callback: Callback<TwitterSession>) {
        val idText = System.getProperty("twitter.user.id", "1")
        val userName = System.getProperty("twitter.user.name", "demo_listener")
        Handler(activity.mainLooper).post {
            val userId = idText.toLongOrNull()
            if (userId == null) {
                callback.failure(TwitterException("twitter.user.id is not a number: $idText"))
            } else {
                val session = TwitterSession(userId, userName)
                TwitterCore.getInstance().sessionManager.activeSession = session
                callback.success(Result(session))
            }
        }
    }

    /**
     * Activities forward their results here. Sign-in finishes inside authorize, since no other
     * activity is started for it, so no result ever carries a sign-in to finish.
     */
    @Suppress("UNUSED_PARAMETER")
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }
}
