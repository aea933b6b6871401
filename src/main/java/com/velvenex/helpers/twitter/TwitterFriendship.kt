/*
 * Holds one friendship lookup result, and Gson maps screen_name and id_str onto the camel-case
 * fields.
 */
package com.velvenex.helpers.twitter

import com.google.gson.annotations.SerializedName

data class TwitterFriendship(
    var name: String?,
    @SerializedName("screen_name")
    var screenName: String?,
    var id: String?,
    @SerializedName("id_str")
    var idStr: String?,
    var connections: List<String>?,
)
