package com.velvenex.helpers

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.velvenex.entities.response.DirectAd
import com.velvenex.entities.response.DirectAdType
import com.velvenex.helpers.rest.RestConstants

class AdsHelper {

    /**
     * The RECTANGULAR ads of the direct ads in memory. With none in memory, the list the splash
     * stored under ON_AIR_RECTANGULAR_IMAGES, or an empty list when nothing is stored.
     */
    val rectangularImages: List<DirectAd>
        get() {
            val ads = RestConstants.directAds?.imagenes
            if (!ads.isNullOrEmpty()) return ads.filter { it.orden == DirectAdType.RECTANGULAR }
            val json = prefs.getString(ConstantsHelper.ON_AIR_RECTANGULAR_IMAGES, null) ?: return listOf()
            return Gson().fromJson(json, object : TypeToken<ArrayList<DirectAd>>() {}.type)
        }

    companion object {
        private var mInstance: AdsHelper? = null

        fun getInstance(): AdsHelper {
            if (mInstance == null) mInstance = AdsHelper()
            return mInstance!!
        }
    }
}
