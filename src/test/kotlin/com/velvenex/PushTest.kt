/*
 * Tests the push path with Robolectric. MyFirebaseMessagingService turns a RemoteMessage into a
 * posted notification whose content intent starts MainActivity with the message's extras, and
 * onNewToken sends the token to the station's user registration and sets the "iSpotAlreadySent2"
 * preference. The tests read posted notifications through the shadow NotificationManager and
 * rebuild MainActivity from the saved tap intent. They poll the station with idleUntil because
 * registration is not finished when onNewToken returns. The last test calls
 * ConstantsHelper.modalPushUrl directly.
 */
package com.velvenex

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.firebase.messaging.RemoteMessage
import com.velvenex.helpers.ConstantsHelper
import com.velvenex.helpers.firebase.MyFirebaseMessagingService
import com.velvenex.helpers.getPrefs
import com.velvenex.modules.main.MainActivity
import com.velvenex.tooolsdialog.R
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PushTest {
    /**
     * A getter, so each access reads the application of the environment Robolectric set up for the
     * current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = getPrefs(app)
    /**
     * Lists every notification posted in this test, so single() below also asserts that exactly
     * one is present.
     */
    private val notifications get() =
        shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    @Test
    fun notificationOpensItsUrlAndNewTokenIsRegistered() {
        AppHarness.launch()
        val service = Robolectric.setupService(MyFirebaseMessagingService::class.java)
        val url = AppHarness.station.root + "pages/noticias.html"
        // Title and body go under gcm.n.* keys, so RemoteMessage exposes them as a notification
        // payload; the url travels as a plain data field.
        service.onMessageReceived(message("Última hora", "Noticias", url))
        val posted = notifications.single()
        assertEquals("avisos_emisora", posted.channelId)
        assertEquals("Noticias", posted.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Última hora", posted.extras.getString(Notification.EXTRA_TEXT))

        // Tapping it opens MainActivity with the extras; the url opens after a short delay.
        val tap = shadowOf(posted.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, tap.component!!.className)
        // Building the activity from the saved intent replays what a user's tap would start.
        val main = Robolectric.buildActivity(MainActivity::class.java, tap).setup().get()
        assertEquals(url, AppHarness.openedUrl(main))

        // The flag is checked false first, so the true value at the end can only come from
        // onNewToken.
        assertFalse(prefs.getBoolean("iSpotAlreadySent2", false))
        service.onNewToken("token-nuevo")
        AppHarness.idleUntil { AppHarness.station.registeredUsers().any { it["token"] == "token-nuevo" } }
        // The registration carries exactly these three fields; last picks the newest entry in case
        // the token was registered more than once.
        assertEquals(mapOf("token" to "token-nuevo", "sistem" to "android", "pid" to "90"),
            AppHarness.station.registeredUsers().last { it["token"] == "token-nuevo" })
        assertTrue(prefs.getBoolean("iSpotAlreadySent2", false))
    }

    @Test
    fun dataOnlyMessageNoTitleAndRegisteredToken() {
        val service = Robolectric.setupService(MyFirebaseMessagingService::class.java)
        // Without gcm.n.* keys the message has no notification part, and the empty list shows that
        // nothing is posted for it.
        service.onMessageReceived(RemoteMessage(Bundle().apply { putString("url", "http://127.0.0.1/x") }))
        assertTrue(notifications.isEmpty())

        // A later message's notification opens its own extras, not the earlier one's.
        service.onMessageReceived(message("Tráfico", "Tráfico", null))
        service.onMessageReceived(message("Sin título", null, null))
        // Two messages were posted but only one notification remains, so the second took the first
        // one's place.
        val posted = notifications.single()
        // With no title in the message, "Notificación" is used both on screen and in the tap
        // intent's extras.
        assertEquals("Notificación", posted.extras.getString(Notification.EXTRA_TITLE))
        val tap = shadowOf(posted.contentIntent).savedIntent
        assertEquals("Notificación", tap.getStringExtra("title"))
        assertFalse(tap.hasExtra("url"))

        // A token already registered is not sent again.
        AppHarness.pointAppAtStandIns()
        // commit() writes synchronously, so the stored token is in place before onNewToken
        // compares against it.
        prefs.edit().putString(ConstantsHelper.registeredFirebaseToken, "token-viejo").commit()
        service.onNewToken("token-viejo")
        assertFalse(prefs.getBoolean("iSpotAlreadySent2", false))
        // Nothing changes that could be polled, so a fixed wait gives any stray request time to
        // reach the station before the check.
        AppHarness.idleFor(500)
        assertTrue(AppHarness.station.registeredUsers().none { it["token"] == "token-viejo" })
    }

    @Test
    fun pushUrlDialogVerOpensTheUrl() {
        val main = AppHarness.launch()
        ConstantsHelper.modalPushUrl(main, "Concierto esta noche", "http://127.0.0.1/concierto")
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Nueva notificación", dialog.findViewById<TextView>(R.id.tituloTextView)!!.text)
        assertEquals("Ver", dialog.findViewById<TextView>(R.id.twoButtonCancelTextView)!!.text)
        // The "Ver" label sits on the cancel-slot card; clicking it must both start the view
        // intent and dismiss the dialog.
        dialog.findViewById<android.view.View>(R.id.twoButtonCancelCardView)!!.performClick()
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("http://127.0.0.1/concierto", opened.dataString)
        assertFalse(dialog.isShowing)
    }

    /** A message as FCM hands it over: notification fields under gcm.n.*, data fields as they are. */
    private fun message(body: String, title: String?, url: String?) = RemoteMessage(Bundle().apply {
        putString("gcm.n.e", "1")
        putString("gcm.n.body", body)
        title?.let { putString("gcm.n.title", it) }
        url?.let { putString("url", it) }
    })
}
