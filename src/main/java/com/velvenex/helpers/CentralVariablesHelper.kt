package com.velvenex.helpers

import com.google.firebase.FirebaseApp

/**
 * The settings that differ from one station to another. The Firebase values are placeholders in
 * the formats Firebase checks: an application id "1:<project number>:android:<hex>" and a
 * 39-character key starting with "AIza".
 */
object CentralVariablesHelper {
    const val firebaseProjectID = "radio-station-demo"
    const val firebaseApplicationID = "1:000000000090:android:0123456789abcdef"
    const val firebaseApiKey = "AIzaSyD-radio-station-demo-placeholder0"

    /**
     * The default app's name, so FirebaseMessaging and FirebaseAnalytics find the app started with
     * these options.
     */
    const val firebaseAppName = FirebaseApp.DEFAULT_APP_NAME

    /**
     * Hides the WhatsApp entry of the left menu.
     */
    var hideWAMenu = false

    /**
     * The page the "news" entry of the left menu opens.
     */
    var newsUrl = "https://www.radio-service.example/noticias/"
}
