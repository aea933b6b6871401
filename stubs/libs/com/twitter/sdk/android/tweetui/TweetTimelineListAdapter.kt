// Stands in for Twitter Kit's tweetui.TweetTimelineListAdapter (com.twitter.sdk.android.tweetui), written from this app's calls.
package com.twitter.sdk.android.tweetui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

/**
 * A list adapter showing a timeline's tweets, one text row per tweet. It starts fetching the
 * timeline when built and shows the tweets once they arrive.
 */
class TweetTimelineListAdapter private constructor(timeline: UserTimeline) : BaseAdapter() {

    private var tweets: List<TimelineTweet> = emptyList()

    /**
     * Loads once, with no paging, unlike Twitter Kit's adapter.
     */
    init {
        timeline.load { loaded ->
            tweets = loaded
            notifyDataSetChanged()
        }
    }

    override fun getCount(): Int = tweets.size

    override fun getItem(position: Int): Any = tweets[position]

    override fun getItemId(position: Int): Long = tweets[position].id

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val row = convertView as? TextView ?: TextView(parent.context).apply {
            val padding = (16 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
        }
        // Text only, unlike Twitter Kit's tweet views.
        row.text = tweets[position].text
        return row
    }

    /**
     * Takes the context of the screen that shows the list (the rows are made with the list's own
     * context, so a null one is allowed) and the timeline to list.
     */
    class Builder(@Suppress("UNUSED_PARAMETER") context: Context?) {
        private var timeline: UserTimeline? = null

        fun setTimeline(timeline: UserTimeline): Builder {
            this.timeline = timeline
            return this
        }

        fun build(): TweetTimelineListAdapter =
            TweetTimelineListAdapter(checkNotNull(timeline) { "setTimeline was not called" })
    }
}
