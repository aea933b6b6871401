package com.velvenex.entities.response

/**
 * One podcast episode: mp3URL is the remote MP3 or, for a downloaded episode, the local file path;
 * fecha is the date that names the downloaded file ("fecha]]name") and fechaText the date shown.
 */
class PodcastResponse(
    var mp3URL: String,
    var name: String?,
    var fecha: String,
    var fechaText: String,
    var isDownloaded: Boolean
)
