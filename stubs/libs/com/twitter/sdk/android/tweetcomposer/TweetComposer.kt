// Stands in for Twitter Kit's tweetcomposer.TweetComposer (com.twitter.sdk.android.tweetcomposer), written from this app's calls.
package com.twitter.sdk.android.tweetcomposer

import android.content.Context
import android.content.Intent

/**
 * Opens a compose screen for a tweet: an ACTION_SEND intent of type text/plain carrying the text
 * in EXTRA_TEXT.
 */
class TweetComposer private constructor() {

    class Builder(private val context: Context?) {
        private var text: String? = null

        fun text(text: String?): Builder {
            this.text = text
            return this
        }

        fun show() {
            val ctx = checkNotNull(context) { "TweetComposer.Builder was given no context" }
            // Unlike Twitter Kit, any app may answer this send.
            val intent = Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, text)
            ctx.startActivity(intent)
        }
    }
}
