/*
 * Holds app-wide keys, Twitter endpoint paths and shared mutable values in a companion object,
 * plus a helper that offers to open a pushed link. The Firebase fields are read once from
 * CentralVariablesHelper when the companion is initialized. restTwitter and session start null and
 * are meant to be read and written from outside this class. modalPushUrl shows a two-button dialog
 * whose confirm action hands the URL to whichever activity handles ACTION_VIEW.
 */
package com.velvenex.helpers

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import com.velvenex.helpers.twitter.MyTwitterApiClient
import com.velvenex.radiomarcagranada.R
import com.velvenex.tooolsdialog.DialogHelper
import com.twitter.sdk.android.core.TwitterSession

class ConstantsHelper {

    companion object {

        const val ISPOT_DATA = "ISPOT_DATA"

        const val delayMax = 60

        const val FRAGMENT_ON_AIR = 0

        const val iSpotAlreadySent = "iSpotAlreadySent2"

        /**
         * These are vars holding the values read at initialization, so reassigning them here
         * leaves CentralVariablesHelper unchanged.
         */
        var firebaseProjectID = CentralVariablesHelper.firebaseProjectID
        var firebaseApplicationID = CentralVariablesHelper.firebaseApplicationID
        var firebaseApiKey = CentralVariablesHelper.firebaseApiKey
        var firebaseAppName = CentralVariablesHelper.firebaseAppName

        /**
         * PodcastsHelper uses this as the Retrofit base URL, and it ends with a slash, which
         * Retrofit requires of a base URL.
         */
        const val podcastsURL_base = "https://www.ivoox.com/"

        const val MAIN_TEXT = "main_text"

        const val NOTIFI_TITLE_VIDEO = "title"
        const val NOTIFI_BODY = "body"

        const val NOTIFI_URL_VIDEO = "url"
        const val NOTIFI_ID_VIDEO = "idVideo"

        const val registeredFirebaseToken = "registeredFirebaseToken"
        const val timeShared = "timeShared"
        const val so = "android"
        const val uuid = "uuid"

        /**
         * TWITTER
         */

        var SEGUIR = "Seguir"
        var DEJAR_SEGUIR = "Dejar Seguir"

        /**
         * This stays null until it is set, so callers must handle null.
         */
        var restTwitter: MyTwitterApiClient? = null
        var session: TwitterSession? = null

        const val TWITTER_FOLLOW_URL = "/1.1/friendships/create.json"
        const val TWITTER_UNFOLLOW_URL = "/1.1/friendships/destroy.json"
        const val TWITTER_USER_URL = "/1.1/users/show.json"
        const val TWITTER_IDS_FOLLOW_URL = "/1.1/friendships/lookup.json"

        const val ON_AIR_FULLSCREEN_IMAGE = "ON_AIR_FULLSCREEN_IMAGE"
        const val ON_AIR_CIRCULAR_IMAGES = "ON_AIR_CIRCULAR_IMAGES"

        const val ON_AIR_FULLSCREEN_IMAGE_URL = "ON_AIR_FULLSCREEN_IMAGE_URL"
        const val ON_AIR_RECTANGULAR_IMAGES = "ON_AIR_RECTANGULAR_IMAGES"

        const val SPLASH_SQUARE_IMAGE = "SPLASH_SQUARE_IMAGE"
        const val SPLASH_RECTANGULAR_IMAGE = "SPLASH_RECTANGULAR_IMAGE"

        const val SPLASH_SQUARE_IMAGE_URL = "SPLASH_SQUARE_IMAGE_URL"
        const val SPLASH_RECTANGULAR_IMAGE_URL = "SPLASH_RECTANGULAR_IMAGE_URL"


        private var mInstance: ConstantsHelper? = null

        /**
         * Creates one ConstantsHelper on the first call and returns that same object afterwards;
         * the class has no instance members, so everything useful stays in the companion.
         */
        fun getInstance(): ConstantsHelper {
            if (mInstance == null) mInstance =
                ConstantsHelper()
            return mInstance!!
        }

        /**
         * Cancel does nothing and View opens urlVideo. act must be an AppCompatActivity or the
         * cast throws ClassCastException, and a null title is shown as the text "null" because of
         * toString().
         */
        fun modalPushUrl(act: Activity, title: String?, urlVideo: String?) {

            DialogHelper.getInstance().showTwoButtonsAlert(
                act as AppCompatActivity,
                R.string.new_notificacion,
                title.toString(),
                R.drawable.ic_notif,
                R.string.cancelar,
                {},
                R.string.ver,
                {
                    // The intent names no component, so the system picks the app; if none can
                    // handle the URL, startActivity throws ActivityNotFoundException.
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(urlVideo)
                    act.startActivity(intent)
                }
            )
        }
    }
}
