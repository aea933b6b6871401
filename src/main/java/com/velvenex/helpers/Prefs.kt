package com.velvenex.helpers

import android.content.Context
import android.content.SharedPreferences
import com.velvenex.RadioApplication

/**
 * The app's preferences file, named after the package, as MainActivity and OnAirFragment open it.
 */
fun getPrefs(context: Context): SharedPreferences =
    context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)

val prefs: SharedPreferences
    get() = getPrefs(RadioApplication.instance)
