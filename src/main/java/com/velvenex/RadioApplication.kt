package com.velvenex

import android.app.Application
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.joanzapata.iconify.Iconify
import com.joanzapata.iconify.fonts.IoniconsModule
import com.velvenex.helpers.ConstantsHelper

class RadioApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this

        // Firebase is started here with the station's options, under firebaseAppName (the default
        // app, which FirebaseMessaging and FirebaseAnalytics use). An app already started in this
        // process, for example by Firebase's own provider, is kept.
        if (FirebaseApp.getApps(this).isEmpty()) {
            FirebaseApp.initializeApp(
                this,
                FirebaseOptions.Builder()
                    .setProjectId(ConstantsHelper.firebaseProjectID)
                    .setApplicationId(ConstantsHelper.firebaseApplicationID)
                    .setApiKey(ConstantsHelper.firebaseApiKey)
                    .build(),
                ConstantsHelper.firebaseAppName
            )
        }

        // IconTextView shows the {ion-...} markup of the iconify_* strings with this font.
        Iconify.with(IoniconsModule())
    }

    companion object {
        lateinit var instance: RadioApplication
    }
}
