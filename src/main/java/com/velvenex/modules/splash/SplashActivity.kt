package com.velvenex.modules.splash

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.velvenex.entities.Resource
import com.velvenex.entities.RestBaseObject
import com.velvenex.entities.response.DirectAdType
import com.velvenex.entities.response.DirectAdsResponse
import com.velvenex.helpers.ConstantsHelper
import com.velvenex.helpers.prefs
import com.velvenex.helpers.rest.RestConstants
import com.velvenex.modules.main.MainActivity
import com.velvenex.radiomarcagranada.R

/**
 * The launcher: fetches the station's direct ads, keeps them for the on-air screen, registers the
 * device once, then opens MainActivity whatever the ads request gives.
 */
class SplashActivity : AppCompatActivity() {

    private val viewModel: SplashViewModel by lazy {
        ViewModelProvider(this).get(SplashViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ImageView(this).apply { setImageResource(R.drawable.big_radio_logo) })

        viewModel.directAdsDataReceived.observe(this, directAdsObserver)
        registerDevice()
        viewModel.callDirectAds("90")
    }

    private val directAdsObserver = Observer<Resource<DirectAdsResponse>> { resource ->
        when (resource.status) {
            Resource.Status.SUCCESS -> {
                resource.data?.let { keepAds(it) }
                openMain()
            }
            // Without fresh ads the screens use the ones stored by an earlier start.
            Resource.Status.ERROR -> openMain()
            else -> {}
        }
    }

    /**
     * Keeps the ads in memory and stores each kind under the ON_AIR_* keys that MainActivity,
     * OnAirFragment and AdsHelper read on later starts too.
     */
    private fun keepAds(response: DirectAdsResponse) {
        RestConstants.directAds = response
        RestConstants.listAds = response.imagenes
        val gson = Gson()
        val fullscreen = response.imagenes.firstOrNull { it.orden == DirectAdType.FULLSCREEN }
        val editor = prefs.edit()
            .putString(ConstantsHelper.ON_AIR_CIRCULAR_IMAGES, gson.toJson(response.imagenes.filter { it.orden == DirectAdType.CIRCULAR }))
            .putString(ConstantsHelper.ON_AIR_RECTANGULAR_IMAGES, gson.toJson(response.imagenes.filter { it.orden == DirectAdType.RECTANGULAR }))
        if (fullscreen != null) {
            editor.putString(ConstantsHelper.ON_AIR_FULLSCREEN_IMAGE, fullscreen.img)
                .putString(ConstantsHelper.ON_AIR_FULLSCREEN_IMAGE_URL, fullscreen.enlace)
        } else {
            editor.remove(ConstantsHelper.ON_AIR_FULLSCREEN_IMAGE)
                .remove(ConstantsHelper.ON_AIR_FULLSCREEN_IMAGE_URL)
        }
        editor.apply()
    }

    /**
     * Sends the Firebase messaging token to the station's "adduser" once. The answer is watched
     * without the activity, so it still lands after MainActivity has opened; a token that cannot
     * be had leaves the device for a later start or for MyFirebaseMessagingService.onNewToken.
     */
    private fun registerDevice() {
        if (prefs.getBoolean(ConstantsHelper.iSpotAlreadySent, false)) return
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            val token = if (task.isSuccessful) task.result else null
            if (token.isNullOrEmpty()) return@addOnCompleteListener
            viewModel.addUserLiveDataReceived.observeForever(object : Observer<Resource<RestBaseObject>> {
                override fun onChanged(value: Resource<RestBaseObject>) {
                    if (value.status == Resource.Status.LOADING) return
                    viewModel.addUserLiveDataReceived.removeObserver(this)
                    if (value.status == Resource.Status.SUCCESS) {
                        prefs.edit()
                            .putBoolean(ConstantsHelper.iSpotAlreadySent, true)
                            .putString(ConstantsHelper.registeredFirebaseToken, token)
                            .apply()
                    }
                }
            })
            viewModel.callISpotAddUser(token, ConstantsHelper.so, "90")
        }
    }

    /**
     * The extras are passed on, so a notification's "url" still reaches MainActivity.
     */
    private fun openMain() {
        val main = Intent(this, MainActivity::class.java)
        intent.extras?.let { main.putExtras(it) }
        startActivity(main)
        finish()
    }
}
