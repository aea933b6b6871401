// Stands in for AppUpdater's objects.Update (com.github.javiersantos.appupdater.objects), written from this app's calls.
package com.github.javiersantos.appupdater.objects

/**
 * What the store offers: its latest version name.
 */
class Update(val latestVersion: String)
