/*
 * Tests the side drawer's navigation, the contact dialog's mail chooser, and how the client-data
 * request reports server answers and survives failure. The UI tests launch through AppHarness and
 * wait on the nested host's primary navigation fragment. The REST tests point
 * RestConstants.iSpotBaseURL at a ScriptedStation; the start-up test also swaps the RESTHelper
 * singleton in through reflection. restore runs after every test and resets the singleton, the
 * base URL and the WhatsApp flag, because these are process-wide statics the next launch would
 * otherwise inherit.
 */
package com.velvenex

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.velvenex.AppHarness.idleUntil
import com.velvenex.entities.response.Attribute
import com.velvenex.entities.response.ClientData
import com.velvenex.helpers.CentralVariablesHelper
import com.velvenex.helpers.prefs
import com.velvenex.helpers.rest.RESTHelper
import com.velvenex.helpers.rest.RestApiCallback
import com.velvenex.helpers.rest.RestConstants
import com.velvenex.modules.main.MainActivity
import com.velvenex.modules.onair.OnAirFragment
import com.velvenex.modules.twitter.TwitterFragment
import com.velvenex.modules.webview.WebViewFragment
import com.velvenex.modules.whatsapp.WhatsappFragment
import com.velvenex.radiomarcagranada.R
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import stubs.LocalServer
import stubs.json
import stubs.params

@RunWith(RobolectricTestRunner::class)
class MenuAndContactTest {
    /** A station backend answering getdataclient as told by the pid; any other pid (and any other call) fails in transport. */
    private class ScriptedStation : LocalServer<ScriptedStation>() {
        init {
            // Only the pid query parameter picks the answer, so one server serves every case by
            // changing the pid alone.
            route("/ws/") { ex ->
                when (val pid = ex.params()["pid"]) {
                    "ok" -> ex.json(mapOf("status" to "OK", "slogan" to "Hola"))
                    "2001", "2002" -> ex.json(mapOf("status" to "KO", "error" to pid))
                    else -> ex.close() // connection closed with no answer
                }
            }
        }
    }

    @Before
    fun pointAtStandIns() = AppHarness.pointAppAtStandIns()

    @After
    fun restore() {
        // Clearing mInstance drops any RESTHelper a test installed, so later code builds a new
        // one.
        RESTHelper::class.java.getDeclaredField("mInstance").apply { isAccessible = true }.set(null, null)
        RestConstants.iSpotBaseURL = AppHarness.station.baseUrl
        CentralVariablesHelper.hideWAMenu = false
    }

    /**
     * The fragment container holds a navigation host, and the screen on show is that host's
     * primary navigation fragment.
     */
    private fun shown(main: MainActivity): Fragment? =
        main.supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!.childFragmentManager.primaryNavigationFragment

    private fun menuNames(main: MainActivity): List<String> = main.binding.navleft.recyclerMenu.let { menu ->
        (0 until menu.childCount).map { menu.getChildAt(it).findViewById<TextView>(R.id.menuItemTextView)!!.text.toString() }
    }

    /**
     * The wait asks for a different fragment of the expected class with its view created, so a
     * stale screen of that class, or one not yet laid out, does not pass.
     */
    private fun tap(main: MainActivity, view: View, shows: Class<*>): Fragment {
        val before = shown(main)
        view.performClick()
        idleUntil { shown(main) !== before && shows.isInstance(shown(main)) && shown(main)!!.view != null }
        return shown(main)!!
    }

    /**
     * Robolectric's WebView shadow records the last URL given to loadUrl.
     */
    private fun loadedUrl(page: Fragment) = shadowOf(page.requireView().findViewById<WebView>(R.id.webView)).lastLoadedUrl

    @Test
    fun sideMenuOpensThePagesTheScreensAndTheContactDialog() {
        val main = AppHarness.launch()
        val nav = main.binding.navleft
        // The menu rows are bound only after the client data arrives, so the test waits until all
        // three exist.
        idleUntil { nav.recyclerMenu.childCount == 3 }
        assertEquals(listOf("DIRECTO", "PROGRAMACIÓN", "NOTICIAS"), menuNames(main))

        // Index 1 is the second row, PROGRAMACIÓN, whose page is served by the local station.
        val page = tap(main, nav.recyclerMenu.getChildAt(1), WebViewFragment::class.java)
        assertEquals(AppHarness.station.root + "pages/programacion.html", loadedUrl(page))
        // Back returns to the screen before.
        main.onBackPressed()
        idleUntil { shown(main) is OnAirFragment && shown(main)!!.view != null }
        // The news entry loads the address held in CentralVariablesHelper.newsUrl, not one from
        // the menu rows.
        assertEquals(CentralVariablesHelper.newsUrl, loadedUrl(tap(main, nav.navNews, WebViewFragment::class.java)))
        tap(main, nav.navTwitter, TwitterFragment::class.java)
        tap(main, main.binding.toolbar.toolbarLogo, OnAirFragment::class.java)
        tap(main, nav.navWhatsapp, WhatsappFragment::class.java)
        tap(main, nav.navDirecto, OnAirFragment::class.java)
        nav.navPodcasts.performClick()
        // As a device's screen does, the window is drawn as time runs: DrawerLayout slides a drawer while drawn.
        val screen = Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))
        // Each pass draws the window once and idles the looper, until the right drawer reports
        // that it is open.
        idleUntil { main.window.decorView.draw(screen); main.binding.drawerLayout.isDrawerOpen(main.binding.navigationViewRight) }

        // A mail app on the device, so the chooser lists only it.
        val mailApp = ComponentName("org.example.mail", "org.example.mail.Compose")
        // Registering one activity with a mailto SENDTO filter gives the app's email intent
        // exactly one app to resolve to.
        shadowOf(main.packageManager).apply {
            addActivityIfNotPresent(mailApp)
            addIntentFilterForActivity(mailApp, IntentFilter(Intent.ACTION_SENDTO).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("mailto") })
        }
        while (shadowOf(main).nextStartedActivity != null) {} // what the start opened (the permission request)
        // Each pair is a dialog button and the address its mail must go to; null means that button
        // starts no activity at all.
        for ((button, to) in listOf(R.id.threeButtonTopCardView to "radio@example.org", R.id.threeButtonMiddleCardView to "app@example.org", R.id.threeButtonBottomCardView to null)) {
            nav.navContacto.performClick()
            idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
            val dialog = ShadowDialog.getLatestDialog()
            assertEquals("Contacta", dialog.findViewById<TextView>(R.id.tituloTextView)!!.text)
            dialog.findViewById<View>(button)!!.performClick()
            idleUntil { !dialog.isShowing }
            val chooser = shadowOf(main).nextStartedActivity
            if (to == null) { assertNull(chooser); continue }
            assertEquals(Intent.ACTION_CHOOSER, chooser.action)
            // The chooser wraps the real email intent in EXTRA_INTENT, which is then checked for
            // its package, recipient, subject and device details.
            val email = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals("org.example.mail", email.`package`)
            assertArrayEquals(arrayOf(to), email.getStringArrayExtra(Intent.EXTRA_EMAIL))
            assertEquals("Contacto desde la app", email.getStringExtra(Intent.EXTRA_SUBJECT))
            assertTrue(email.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Dispositivo: ${Build.MODEL}\nVersión de la app: 1.0.0"))
        }
    }

    @Test
    fun clientDataStatusAndErrorCodes() {
        val server = ScriptedStation().start()
        RestConstants.iSpotBaseURL = server.root + "ws/"
        // A RESTHelper is built directly, so the shared singleton is not touched.
        val rest = RESTHelper()
        // Sends one request and idles the main looper until either callback fires; success yields
        // the ClientData and failure its message, so both can be compared by value.
        fun ask(pid: String): Any {
            var result: Any? = null
            rest.getClientData(pid, object : RestApiCallback<ClientData> {
                override fun onSuccess(response: ClientData) { result = response }
                override fun onFailure(throwable: Throwable) { result = throwable.message }
            })
            idleUntil { result != null }
            return result!!
        }
        try {
            assertEquals("Hola", (ask("ok") as ClientData).slogan)
            // A KO with error 2001 passes that code on as the failure message, while 2002 and a
            // dropped connection both give the same generic text.
            assertEquals("2001", ask("2001"))
            val generic = "Se ha producido un error al iniciar"
            assertEquals(generic, ask("2002"))
            assertEquals(generic, ask("dropped"))
        } finally {
            // The server is stopped even when an assertion fails, so its port is released.
            server.stop()
        }
    }

    @Test
    fun failingServerFallsBackToTheCachedSettings() {
        val root = AppHarness.station.root
        // The cached copy has one attribute and its own stream and podcast settings on the local
        // station, so a start can run from it alone.
        val cached = ClientData().apply {
            slogan = "Copia guardada"
            attributes = mutableListOf(Attribute("Agenda", root + "pages/agenda.html"))
            url_streaming = root + "media/directo.wav"
            url_podcast = root + "podcasts/emisora_pg_1.html"
            url_podcast_page_key = "pg_1"
            url_podcast_page_key_without = "pg_"
        }
        // Every request of these starts fails: the shared RESTHelper talks to a station that drops them.
        val server = ScriptedStation().start()
        RestConstants.iSpotBaseURL = server.root + "ws/"
        // The RESTHelper is built after the base URL change and installed as the shared instance
        // the app uses.
        RESTHelper::class.java.getDeclaredField("mInstance").apply { isAccessible = true }.set(null, RESTHelper())
        try {
            // A first start, with nothing cached: no menu, and no crash (on a device, an exception
            // that reaches the main thread's handler ends the app).
            val crashes = mutableListOf<Throwable>()
            // Exceptions that reach this thread's handler are collected instead of ending the run,
            // so a crash shows up as a failed assertion.
            Thread.currentThread().setUncaughtExceptionHandler { _, e -> crashes += e }
            // waitForData is false because client data never arrives on this start.
            val first = AppHarness.launch(waitForData = false)
            // The app logs ERROR under the Client Data tag once its request has failed.
            idleUntil { ShadowLog.getLogsForTag("Client Data").any { it.msg == "ERROR" } }
            assertEquals(View.GONE, first.binding.navleft.recyclerMenu.visibility)
            assertEquals(emptyList<Throwable>(), crashes)

            // The copy is stored under the key the app reads its saved settings from.
            prefs.edit().putString("ISPOT_DATA", Gson().toJson(cached)).commit()
            // This station also hides the WhatsApp entry.
            CentralVariablesHelper.hideWAMenu = true
            val main = AppHarness.launch()
            // One row, from the cached attribute, which the menu shows in capitals.
            idleUntil { main.binding.navleft.recyclerMenu.childCount == 1 }
            assertEquals(listOf("AGENDA"), menuNames(main))
            assertEquals("Copia guardada", main.findViewById<TextView>(R.id.detailsTitle)!!.text)
            assertEquals(View.GONE, main.binding.navleft.navWhatsapp.visibility)
            // The cache still lacks the station's usual slogan, because every request of this
            // start fails and nothing overwrites it.
            assertFalse(prefs.getString("ISPOT_DATA", null)!!.contains("La radio de tu ciudad"))
        } finally {
            // The handler is cleared again, so later failures on this thread are not collected
            // silently.
            Thread.currentThread().uncaughtExceptionHandler = null
            server.stop()
        }
    }
}
