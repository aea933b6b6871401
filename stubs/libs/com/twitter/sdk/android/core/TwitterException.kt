// Stands in for Twitter Kit's TwitterException (com.twitter.sdk.android.core), written from this app's calls.
package com.twitter.sdk.android.core

/**
 * The error a failed Callback receives.
 */
class TwitterException(message: String) : RuntimeException(message)
