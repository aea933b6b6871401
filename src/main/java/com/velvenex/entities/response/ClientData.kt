package com.velvenex.entities.response

import com.velvenex.entities.RestBaseObject

/**
 * The station's settings from "getdataclient". The field names are the server's JSON names:
 * attributes are the menu entries, url_streaming the live stream, audio_inicial the clip played
 * before it, url_anuncio the video ad with its skip flag saltar_anuncio ("1") and wait
 * tiempo_espera (seconds), and url_podcast* the podcast page and its page-number keys.
 */
class ClientData : RestBaseObject() {
    var attributes: MutableList<Attribute> = mutableListOf()
    var slogan: String? = null
    var url_streaming: String? = null
    var audio_inicial: String? = null
    var url_anuncio: String? = null
    var saltar_anuncio: String? = null
    var tiempo_espera: String? = null
    var url_podcast: String? = null
    var url_podcast_page_key: String? = null
    var url_podcast_page_key_without: String? = null
}
