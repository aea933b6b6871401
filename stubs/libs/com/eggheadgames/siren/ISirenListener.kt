// Stands in for Siren's ISirenListener (com.eggheadgames.siren), written from this app's calls.
package com.eggheadgames.siren

/**
 * Hears what a Siren version check found and what the user did with the update alert. Every
 * call arrives on the main thread.
 */
interface ISirenListener {

    /** The update alert was shown. */
    fun onShowUpdateDialog()

    /** The user chose to update; the store page is being opened. */
    fun onLaunchGooglePlay()

    /** The user chose to skip the listed version. No alert type here offers that choice. */
    fun onSkipVersion()

    /** The user dismissed an optional update alert. */
    fun onCancel()

    /** A newer version was found for a level whose alert type is NONE. */
    fun onDetectNewVersionWithoutAlert(message: String)

    /** The check failed: the document could not be fetched or read, or had no entry for the app. */
    fun onError(e: Exception)
}
