// Stands in for Twitter Kit's models.User (com.twitter.sdk.android.core.models), written from this app's calls.
package com.twitter.sdk.android.core.models

import com.google.gson.annotations.SerializedName

/**
 * The account fields the app shows, read by Gson from a Twitter API v1.1 user object.
 */
class User(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("followers_count")
    val followersCount: Int = 0,
    @SerializedName("profile_image_url")
    val profileImageUrl: String? = null,
    @SerializedName("profile_image_url_https")
    val profileImageUrlHttps: String = "",
)
