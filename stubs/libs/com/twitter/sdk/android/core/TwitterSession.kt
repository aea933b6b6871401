// Stands in for Twitter Kit's TwitterSession (com.twitter.sdk.android.core), written from this app's calls.
package com.twitter.sdk.android.core

/**
 * A signed-in account: its numeric id and its screen name.
 */
class TwitterSession(val userId: Long, val userName: String)
