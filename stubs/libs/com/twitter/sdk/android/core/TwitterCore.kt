// Stands in for Twitter Kit's TwitterCore (com.twitter.sdk.android.core), written from this app's calls.
package com.twitter.sdk.android.core

/**
 * Process-wide holder of the Twitter session store. Sessions are kept in memory only.
 */
class TwitterCore private constructor() {

    val sessionManager: SessionManager<TwitterSession> = SessionManager()

    companion object {
        private val core = TwitterCore()

        @JvmStatic
        fun getInstance(): TwitterCore = core
    }
}
