// Stands in for Twitter Kit's Callback (com.twitter.sdk.android.core), written from this app's calls.
package com.twitter.sdk.android.core

/**
 * Receives the outcome of a Twitter operation such as sign-in, on the main thread. Callers
 * subclass it with `object : Callback<T>() { ... }`.
 */
abstract class Callback<T> {

    abstract fun success(result: Result<T>)

    abstract fun failure(exception: TwitterException)
}
