package com.velvenex.entities.response

/**
 * The answer of "getappdirectpubli": the station's ads of every kind.
 */
class DirectAdsResponse(var imagenes: List<DirectAd> = listOf())
