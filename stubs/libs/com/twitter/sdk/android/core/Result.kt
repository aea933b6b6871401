// Stands in for Twitter Kit's Result (com.twitter.sdk.android.core), written from this app's calls.
package com.twitter.sdk.android.core

/**
 * The value a successful Callback receives.
 */
class Result<T>(val data: T)
