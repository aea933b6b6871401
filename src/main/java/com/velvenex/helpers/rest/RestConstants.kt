/*
 * Keeps mutable app-wide values in a companion object: the base URL, cached client data and direct
 * ads, the ad list, and playback flags and timings. Any code can read or change this single shared
 * copy.
 */
package com.velvenex.helpers.rest

import com.velvenex.entities.response.ClientData
import com.velvenex.entities.response.DirectAd
import com.velvenex.entities.response.DirectAdsResponse

class RestConstants {
    companion object {
        // Direct
        var listAds: List<DirectAd> = arrayListOf()
        var iSpotBaseURL =  "https://www.radio-service.example/ws/"
        var clientData: ClientData? = null
        var directAds: DirectAdsResponse? = null
        var menuUrl = ""
        var diferido = false
        var delayBlockTime = 15000
        var delayTotal = 0F
        var playDiferido = false
        var localBool = false
        var tiempoAudioInicial = 0L
    }
}
