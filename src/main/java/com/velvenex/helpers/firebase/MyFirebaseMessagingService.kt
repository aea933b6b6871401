/*
 * Turns incoming FCM messages into a system notification and reports refreshed tokens to the
 * server. onMessageReceived takes the notification body, title and the "url" data entry, and posts
 * only when a body is present. sendNotification packs them as extras of an intent to MainActivity,
 * creates the channel on API 26+ and posts under one fixed id. onNewToken forwards the token to
 * the server through RESTHelper only when it differs from the stored preference
 * registeredFirebaseToken.
 */
package com.velvenex.helpers.firebase

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.velvenex.entities.RestBaseObject
import com.velvenex.helpers.ConstantsHelper
import com.velvenex.helpers.getPrefs
import com.velvenex.helpers.rest.RESTHelper
import com.velvenex.helpers.rest.RestApiCallback
import com.velvenex.modules.main.MainActivity
import com.velvenex.radiomarcagranada.R

/**
 * Every notification is posted with this one id, so a new message replaces any notification of
 * this service still shown.
 */
private const val NOTIFICATION_INFO = 16515073
/**
 * With this single request code and FLAG_UPDATE_CURRENT, the existing PendingIntent has its extras
 * replaced, so tapping opens MainActivity with the latest message's extras.
 */
private const val NOTIFICATION_INFO_REQUEST = 16515074

class MyFirebaseMessagingService : FirebaseMessagingService() {

    companion object {
        private val TAG = "MyFirebaseMsgService"
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        val msg = remoteMessage.notification?.body
        val title =  remoteMessage.notification?.title
        val url = remoteMessage.data["url"]
        // A message with no notification body, such as a data-only message, posts nothing; a
        // missing title falls back to "Notificación".
        msg?.let { body ->
            title?.let { sendNotification(body, it, url) } ?: sendNotification(body, "Notificación", url)

        }
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param messageBody FCM message body received.
     */
    private fun sendNotification(messageBody: String, messageTitle: String?, url: String?) {
        val intent = Intent(this, MainActivity::class.java).apply {
            putExtra("title", messageTitle ?: "")
            putExtra("body", messageBody)
            url?.let {
                putExtra("url", url)
            }
        }
        // The extras go in before the PendingIntent is built; FLAG_IMMUTABLE keeps them from being
        // changed by whoever fires it.
        val pendingIntent = PendingIntent.getActivity(this, NOTIFICATION_INFO_REQUEST, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)

        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val mNotificationManager = this.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        val NOTIFICATION_STRING_CHANNEL = getString(R.string.app_notification_channel_id)

        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_HIGH
            val channel = NotificationChannel(NOTIFICATION_STRING_CHANNEL, getString(R.string.app_name), importance).apply {
                description = getString(R.string.app_notification_channel_description)
                enableLights(true)
                lightColor = Color.RED
                setVibrationPattern(longArrayOf(0, 1000, 500, 1000))
                enableVibration(true)
            }
            // This runs on every message; re-creating a channel with an id that already exists
            // leaves its importance, lights and vibration as first set.
            mNotificationManager.createNotificationChannel(channel)
        }

        // On API 26+ the channel's settings govern sound and vibration, so setDefaults and
        // setSound take effect only on older versions.
        val builder = NotificationCompat.Builder(this, NOTIFICATION_STRING_CHANNEL).apply {
            this.setAutoCancel(true)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.drawable.ic_notif)
                    .setColor(ContextCompat.getColor(this@MyFirebaseMessagingService, R.color.colorPrimary))
                    .setContentText(messageBody)
                    .setAutoCancel(true)
                    .setSound(defaultSoundUri)
                    .setContentIntent(pendingIntent)
            if (messageTitle != null) this.setContentTitle(messageTitle)
        }

        mNotificationManager.notify(NOTIFICATION_INFO, builder.build())
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        shouldSendRegistrationToServer(token)
    }

    private fun shouldSendRegistrationToServer(refreshedToken: String) {
        // A null stored value never equals the token, so with nothing saved the token is always
        // sent.
        if (refreshedToken != getPrefs(this).getString(ConstantsHelper.registeredFirebaseToken, null)) {
            sendRegistrationToServer(refreshedToken)
        }
    }


    private fun sendRegistrationToServer(refreshedToken: String) {

        // The flag is written before the request starts and stays set whatever its outcome,
        // because both callbacks below are empty.
        val editor = getPrefs(this).edit()
        editor.putBoolean(ConstantsHelper.iSpotAlreadySent, true)
        editor.apply()

        // The token goes with ConstantsHelper.so and a fixed "90".
        RESTHelper.getInstance().addUserData(refreshedToken, ConstantsHelper.so, "90", object : RestApiCallback<RestBaseObject> {
            override fun onFailure(throwable: Throwable) {
            }

            override fun onSuccess(response: RestBaseObject) {
            }
        })

    }

}
