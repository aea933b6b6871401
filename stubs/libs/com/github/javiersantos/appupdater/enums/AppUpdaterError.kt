// Stands in for AppUpdater's enums.AppUpdaterError (com.github.javiersantos.appupdater.enums), written from this app's calls.
package com.github.javiersantos.appupdater.enums

/**
 * Why an update check failed.
 */
enum class AppUpdaterError {
    /** The installed app has no versionName to compare with. */
    INSTALLED_VERSION_UNKNOWN,
}
