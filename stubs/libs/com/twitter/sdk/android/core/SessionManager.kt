// Stands in for Twitter Kit's SessionManager (com.twitter.sdk.android.core), written from this app's calls.
package com.twitter.sdk.android.core

/**
 * Keeps the signed-in session in memory. TwitterAuthClient sets it on sign-in; clearActiveSession
 * signs out.
 */
class SessionManager<T> {

    @Volatile
    var activeSession: T? = null

    fun clearActiveSession() {
        activeSession = null
    }
}
