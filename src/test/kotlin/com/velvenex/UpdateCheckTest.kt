package com.velvenex

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import cn.pedant.SweetAlert.SweetAlertDialog
import com.github.javiersantos.appupdater.AppUpdaterUtils
import com.velvenex.modules.main.MainActivity
import org.junit.Assert.*
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class UpdateCheckTest {
    private val pkg = "com.velvenex.radiomarcagranada"
    private val store = "market://details?id=$pkg"

    @Before
    @After
    fun reset() {
        AppUpdaterUtils.setLatestVersionForTests(null)
        AppHarness.siren.versions[pkg] = "1.0.0"
    }

    @Test
    fun updateChecksAtStart() {
        AppHarness.launch()
        // Play's check fails here (no Play Store), and that is logged.
        AppHarness.idleUntil { ShadowLog.getLogsForTag("listenererror").any { "Install Error(-9)" in it.msg } }
        // The versions document and the store list the installed 1.0.0: nothing shows.
        AppHarness.idleFor(1500)
        assertTrue(ShadowDialog.getShownDialogs().isEmpty())

        // The next start, with 1.1.0 published: Siren's alert and AppUpdater's dialog.
        AppHarness.siren.versions[pkg] = "1.1.0"
        AppUpdaterUtils.setLatestVersionForTests("1.1.0")
        val main = startAgain(2)
        val siren = dialogs().filterIsInstance<AlertDialog>().single()
        assertEquals("Hay una nueva versión de Radio Demo disponible (1.1.0).", shadowOf(siren).message)
        val sweet = dialogs().filterIsInstance<SweetAlertDialog>().single()
        assertEquals("Hay una nueva versión (1.1.0) disponible. ¿Quieres actualizar?", sweet.contentText)
        siren.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals(store, AppHarness.openedUrl(main))
        sweet.getButton(SweetAlertDialog.BUTTON_CANCEL).performClick()
        AppHarness.idleUntil { !sweet.isShowing }
        assertNull(AppHarness.openedUrl(main, waitMs = 0))

        // Opened from a notification (a "url" extra): AppUpdater is not asked, Siren is.
        val before = dialogs().size
        startAgain(1, Intent().putExtra("url", AppHarness.station.root + "pages/noticias.html"))
        AppHarness.idleFor(1000)
        assertTrue(dialogs().drop(before).single() is AlertDialog)
    }

    @Test
    fun storeButtonAndFailure() {
        AppHarness.launch()
        // AppUpdater's update button opens the store page.
        AppUpdaterUtils.setLatestVersionForTests("1.1.0")
        val main = startAgain(1)
        val sweet = dialogs().filterIsInstance<SweetAlertDialog>().single()
        sweet.getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick()
        assertEquals(store, AppHarness.openedUrl(main))
        assertFalse(sweet.isShowing)

        // A versions document that cannot be fetched reaches onError.
        System.setProperty("http.proxyPort", ServerSocket(0).use { it.localPort }.toString())
        try {
            Robolectric.buildActivity(MainActivity::class.java).setup()
            AppHarness.idleUntil { ShadowLog.getLogsForTag("MainActivity").any { it.msg == "onError" } }
        } finally {
            System.setProperty("http.proxyPort", AppHarness.siren.port.toString())
        }
    }

    private fun dialogs(): List<Dialog> = ShadowDialog.getShownDialogs()

    /** Opens MainActivity again, as the user starting the app anew, and lets its checks answer. */
    private fun startAgain(expectedDialogs: Int, intent: Intent? = null): MainActivity {
        val before = dialogs().size
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().visible().get()
        if (expectedDialogs == 0) AppHarness.idleFor(1500)
        else AppHarness.idleUntil { dialogs().size >= before + expectedDialogs }
        return main
    }
}
