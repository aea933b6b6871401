// Stands in for AppUpdater's AppUpdaterUtils (com.github.javiersantos.appupdater), written from this app's calls.
package com.github.javiersantos.appupdater

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.github.javiersantos.appupdater.enums.AppUpdaterError
import com.github.javiersantos.appupdater.objects.Update

/**
 * An app-store stand-in that answers whether a newer version of the app is published.
 *
 * No store is reachable, so the store's latest version is the installed versionName, and start()
 * reports "no update", unless a test has set a published version with setLatestVersionForTests;
 * then that version is reported, as an available update when it is newer than the installed one.
 * The answer reaches the listener on the main thread.
 */
class AppUpdaterUtils(private val context: Context) {

    private var listener: UpdateListener? = null

    fun withListener(listener: UpdateListener): AppUpdaterUtils {
        this.listener = listener
        return this
    }

    fun start() {
        Handler(Looper.getMainLooper()).post {
            val installed = context.packageManager.getPackageInfo(context.packageName, 0).versionName
            if (installed == null) {
                listener?.onFailed(AppUpdaterError.INSTALLED_VERSION_UNKNOWN)
            } else {
                val latest = publishedVersion ?: installed
                listener?.onSuccess(Update(latest), isNewer(latest, installed))
            }
        }
    }

    interface UpdateListener {
        fun onSuccess(update: Update, isUpdateAvailable: Boolean)

        fun onFailed(error: AppUpdaterError?)
    }

    companion object {
        @Volatile
        private var publishedVersion: String? = null

        /**
         * For tests only: the version the store publishes from now on (null: the installed one).
         */
        @JvmStatic
        fun setLatestVersionForTests(version: String?) {
            publishedVersion = version
        }

        /**
         * Whether latest is a newer version than installed, comparing the dot-separated parts in
         * order by their leading digits (missing parts count as 0).
         */
        internal fun isNewer(latest: String, installed: String): Boolean {
            val latestParts = versionParts(latest)
            val installedParts = versionParts(installed)
            for (i in 0 until maxOf(latestParts.size, installedParts.size)) {
                val offered = latestParts.getOrElse(i) { 0 }
                val have = installedParts.getOrElse(i) { 0 }
                if (offered != have) return offered > have
            }
            return false
        }

        private fun versionParts(version: String): List<Int> =
            version.trim().split('.').map { part -> part.takeWhile { it.isDigit() }.toIntOrNull() ?: 0 }
    }
}
