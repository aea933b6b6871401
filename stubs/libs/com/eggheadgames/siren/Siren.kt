// Stands in for Siren (com.eggheadgames.siren), written from this app's calls.
package com.eggheadgames.siren

import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import org.json.JSONObject
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlin.concurrent.thread

/**
 * Checks whether a newer version of the app is listed in a versions document and, by the alert
 * type set for the level of the change, shows an update alert or tells the listener.
 *
 * The document (fetched with HttpURLConnection, so the JVM's http proxy properties apply) is a
 * JSON object keyed by package name:
 *
 *     {"<packageName>": {"minVersionName": "1.2.3"}}
 *
 * minVersionName is compared with the installed versionName part by part (the leading digits of
 * each dot-separated part, missing parts count as 0). The first part that differs gives the
 * level: the first part major, the second minor, the third patch, any later one revision. An
 * entry may instead give {"minVersionCode": 42}, compared with the installed version code under
 * the version-code alert type. A listed version that is the same or older does nothing.
 *
 * FORCE and OPTION show an alert with the description and image set here; its update button
 * opens the app's store page (market://details?id=..., else the https Play page). NONE calls
 * onDetectNewVersionWithoutAlert. Any failure (fetch, HTTP status other than 200, bad JSON, no
 * entry for the package) reaches onError. Listener calls happen on the main thread.
 */
class Siren private constructor(private val appContext: Context) {

    private var listener: ISirenListener? = null
    private var majorUpdateAlertType = SirenAlertType.OPTION
    private var minorUpdateAlertType = SirenAlertType.OPTION
    private var patchUpdateAlertType = SirenAlertType.OPTION
    private var revisionUpdateAlertType = SirenAlertType.OPTION
    private var versionCodeUpdateAlertType = SirenAlertType.OPTION
    private var desc: String? = null
    private var image: Bitmap? = null

    private val mainHandler = Handler(Looper.getMainLooper())

    fun setSirenListener(listener: ISirenListener?) {
        this.listener = listener
    }

    fun setMajorUpdateAlertType(type: SirenAlertType) {
        majorUpdateAlertType = type
    }

    fun setMinorUpdateAlertType(type: SirenAlertType) {
        minorUpdateAlertType = type
    }

    fun setPatchUpdateAlertType(type: SirenAlertType) {
        patchUpdateAlertType = type
    }

    fun setRevisionUpdateAlertType(type: SirenAlertType) {
        revisionUpdateAlertType = type
    }

    fun setVersionCodeUpdateAlertType(type: SirenAlertType) {
        versionCodeUpdateAlertType = type
    }

    /** The description the update alert shows (the app's name, as the app calls it). */
    fun setmDesc(desc: String?) {
        this.desc = desc
    }

    /** The image the update alert shows. */
    fun setmImagen(image: Bitmap?) {
        this.image = image
    }

    fun checkVersion(activity: Activity, checkType: SirenVersionCheckType, url: String) {
        when (checkType) {
            SirenVersionCheckType.IMMEDIATELY -> thread(name = "SirenVersionCheck") {
                try {
                    val update = findUpdate(fetch(url))
                    if (update != null) {
                        mainHandler.post { present(activity, update) }
                    }
                } catch (e: Exception) {
                    mainHandler.post { listener?.onError(e) }
                }
            }
        }
    }

    private fun fetch(url: String): String {
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            connection.connectTimeout = TIMEOUT_MS
            connection.readTimeout = TIMEOUT_MS
            val code = connection.responseCode
            if (code != HttpURLConnection.HTTP_OK) {
                throw IOException("Versions document $url answered HTTP $code")
            }
            return connection.inputStream.bufferedReader(Charsets.UTF_8).use { it.readText() }
        } finally {
            connection.disconnect()
        }
    }

    private class FoundUpdate(val listedVersion: String, val alertType: SirenAlertType)

    private fun findUpdate(document: String): FoundUpdate? {
        val packageName = appContext.packageName
        val entry = JSONObject(document).optJSONObject(packageName)
            ?: throw IllegalStateException("Versions document has no entry for $packageName")
        val info = appContext.packageManager.getPackageInfo(packageName, 0)
        if (entry.has("minVersionName")) {
            val listed = entry.getString("minVersionName")
            val installed = info.versionName
                ?: throw IllegalStateException("The installed app has no versionName")
            val alertType = when (updateLevel(installed, listed)) {
                null -> return null
                0 -> majorUpdateAlertType
                1 -> minorUpdateAlertType
                2 -> patchUpdateAlertType
                else -> revisionUpdateAlertType
            }
            return FoundUpdate(listed, alertType)
        }
        val listedCode = entry.getLong("minVersionCode")
        val installedCode =
            if (Build.VERSION.SDK_INT >= 28) info.longVersionCode else info.versionCode.toLong()
        return if (listedCode > installedCode) {
            FoundUpdate(listedCode.toString(), versionCodeUpdateAlertType)
        } else {
            null
        }
    }

    private fun present(activity: Activity, update: FoundUpdate) {
        val message = if (desc.isNullOrEmpty()) {
            "Hay una nueva versión disponible (${update.listedVersion})."
        } else {
            "Hay una nueva versión de $desc disponible (${update.listedVersion})."
        }
        when (update.alertType) {
            SirenAlertType.NONE -> listener?.onDetectNewVersionWithoutAlert(message)
            SirenAlertType.OPTION, SirenAlertType.FORCE -> {
                if (activity.isFinishing) return
                val builder = AlertDialog.Builder(activity)
                    .setTitle("Actualización disponible")
                    .setMessage(message)
                    .setPositiveButton("Actualizar") { _, _ ->
                        listener?.onLaunchGooglePlay()
                        openStorePage(activity)
                    }
                image?.let { builder.setIcon(BitmapDrawable(activity.resources, it)) }
                if (update.alertType == SirenAlertType.OPTION) {
                    builder.setNegativeButton("Ahora no") { _, _ -> listener?.onCancel() }
                        .setOnCancelListener { listener?.onCancel() }
                } else {
                    builder.setCancelable(false)
                }
                builder.show()
                listener?.onShowUpdateDialog()
            }
        }
    }

    private fun openStorePage(activity: Activity) {
        val packageName = activity.packageName
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            activity.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
            )
        }
    }

    companion object {
        private const val TIMEOUT_MS = 10_000

        private var siren: Siren? = null

        /**
         * The Siren of the given context's application (a new one when the application changes).
         */
        @JvmStatic
        fun getInstance(context: Context): Siren = synchronized(this) {
            val appContext = context.applicationContext
            siren?.takeIf { it.appContext === appContext } ?: Siren(appContext).also { siren = it }
        }

        /**
         * The level at which listed is newer than installed: 0 major, 1 minor, 2 patch, 3 revision
         * (any later part counts as revision), or null when listed is the same or older. Each
         * dot-separated part counts by its leading digits; missing parts count as 0.
         */
        internal fun updateLevel(installed: String, listed: String): Int? {
            val installedParts = versionParts(installed)
            val listedParts = versionParts(listed)
            for (i in 0 until maxOf(installedParts.size, listedParts.size)) {
                val have = installedParts.getOrElse(i) { 0 }
                val want = listedParts.getOrElse(i) { 0 }
                if (want != have) return if (want > have) minOf(i, 3) else null
            }
            return null
        }

        private fun versionParts(version: String): List<Int> =
            version.trim().split('.').map { part -> part.takeWhile { it.isDigit() }.toIntOrNull() ?: 0 }
    }
}
