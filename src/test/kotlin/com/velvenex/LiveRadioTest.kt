/*
 * Drives live playback from the on-air screen and the notification. Before each test, setUp resets
 * the delay statics, launches the app against the local station and takes the PlayerService that
 * the on-air screen bound. After each test, tearDown releases the player and removes the on-air
 * screen, so no progress thread carries into the next test. Results are read from several places:
 * the ExoPlayer wrapped by the service's Player (its current URI, play state and position), the
 * resource ids of the drawables shown, and a freshly inflated copy of the notification's expanded
 * layout.
 */
package com.velvenex

import android.content.ComponentName
import android.net.ConnectivityManager
import android.os.SystemClock
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import cn.pedant.SweetAlert.SweetAlertDialog
import com.github.stefanodp91.android.circularseekbar.CircularSeekBar
import com.google.android.exoplayer2.Player.STATE_IDLE
import com.velvenex.AppHarness.idleUntil
import com.velvenex.entities.response.PodcastResponse
import com.velvenex.helpers.rest.RestConstants
import com.velvenex.modules.main.MainActivity
import com.velvenex.modules.onair.OnAirFragment
import com.velvenex.modules.player.PlayerService
import com.velvenex.radiomarcagranada.R
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class LiveRadioTest {
    private lateinit var main: MainActivity
    private lateinit var service: PlayerService
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Null once the service's Player has released its ExoPlayer, which is what the assertNull(exo)
     * checks rely on.
     */
    private val exo get() = service.mPlayer!!.mPlayer
    /**
     * The address of the item being played, or null when there is no player or no item; it is
     * compared against files on the local station.
     */
    private val uri get() = exo?.currentMediaItem?.localConfiguration?.uri?.toString()
    private val media get() = AppHarness.station.root + "media/"

    /**
     * Searches under the window's decor view by default, or under another root such as the
     * inflated notification; the !! makes a missing id fail at once.
     */
    private fun <T : View> v(id: Int, root: View = main.window.decorView): T = root.findViewById<T>(id)!!
    private fun click(id: Int, times: Int = 1) = repeat(times) { v<View>(id).performClick() }
    /**
     * Robolectric records the resource id a drawable was created from, so the icon on show can be
     * compared with R.drawable ids.
     */
    private fun icon(id: Int, root: View = main.window.decorView) = shadowOf(v<ImageView>(id, root).drawable).createdFromResId

    /**
     * Each call inflates the last foreground notification's expanded layout into a new throwaway
     * frame, so its texts and buttons can be read and clicked like ordinary views.
     */
    private fun shade(): View = shadowOf(service).lastForegroundNotification.bigContentView.apply(app, FrameLayout(app))

    /** Taps a notification button; as the system would, its intent reaches the service. */
    private fun tap(button: Int) {
        // Started services are cleared first, so nextStartedService below is the one this button's
        // intent started.
        shade().also { shadowOf(app).clearStartedServices() }.findViewById<View>(button)!!.performClick()
        val sent = shadowOf(app).nextStartedService
        assertEquals(ComponentName(app, PlayerService::class.java), sent.component)
        // Robolectric only records the start, so the intent is handed to onStartCommand by hand.
        service.onStartCommand(sent, 0, 1)
    }

    @Before
    fun setUp() {
        // These statics outlive each test in the process; zeroing delayTotal and clearing
        // diferido, playDiferido and localBool makes every test begin on the live stream with no
        // delay.
        RestConstants.run { delayTotal = 0F; diferido = false; playDiferido = false; localBool = false }
        main = AppHarness.launch()
        // Waits until the on-air screen has bound the service.
        service = AppHarness.boundPlayerService()
    }

    @After
    fun tearDown() = AppHarness.takeDownOnAir(main, service)

    @Test
    fun playPauseDelayAndNotificationDriveTheStream() {
        // Play: the initial audio, then the stream; the icon, the times and the bar follow it.
        click(R.id.playPause)
        assertEquals(media + "sintonia.wav", uri)
        idleUntil { uri == media + "directo.wav" && v<TextView>(R.id.total_time_textview).text == "00:10:00" &&
            v<TextView>(R.id.current_time_textview).text != "00:00:00" }
        assertEquals(R.drawable.ic_pause, icon(R.id.playPause))
        assertTrue(v<CircularSeekBar>(R.id.circularSeekBar).progress > 0)
        assertEquals(app.getString(R.string.streaming), v<TextView>(R.id.text_view_name, shade()).text)
        assertEquals(R.drawable.ic_remote_view_pause, icon(R.id.image_view_play_toggle, shade()))

        // Delay: the icon shows the steps; "-5" puts the stream 5 s behind, starting it 5 s later.
        click(R.id.delayIcon)
        assertEquals(View.VISIBLE, v<View>(R.id.delayMinus5TextView).visibility)
        // The thread count is taken before the tap, so the final check can tell that the delayed
        // player replaced the live one rather than adding a second.
        val players = AppHarness.threads()
        // idleUntil advances the main looper's clock, so the 5000 ms check measures the scheduled
        // delay, not wall time.
        val tapped = SystemClock.uptimeMillis()
        click(R.id.delayMinus5TextView)
        assertEquals("5", v<TextView>(R.id.delayCountTV).text)
        assertEquals(media + "directo.wav", uri)
        // The delayed start keeps the same source but holds playback until the delay has run out.
        assertFalse(exo!!.playWhenReady)
        idleUntil { exo!!.playWhenReady }
        assertTrue(SystemClock.uptimeMillis() - tapped >= 5000)
        idleUntil { exo!!.currentPosition > 0 && icon(R.id.playPause) == R.drawable.ic_pause }
        idleUntil { AppHarness.threads() == players } // the delayed player replaced the live one

        // Play/pause stops it and resets the delay.
        click(R.id.playPause)
        assertNull(exo)
        assertFalse(RestConstants.diferido)
        assertEquals(R.drawable.ic_play, icon(R.id.playPause))

        // The notification's play/pause and close buttons each stop it.
        for (button in listOf(R.id.button_play_toggle, R.id.button_close)) {
            click(R.id.playPause)
            // Each round restarts playback, so the service is confirmed in the foreground before
            // each button stops it.
            assertFalse(shadowOf(service).isForegroundStopped)
            tap(button)
            assertNull(exo)
            assertTrue(shadowOf(service).isForegroundStopped)
            assertEquals(R.drawable.ic_play, icon(R.id.playPause))
        }

        // The "on air" text starts it from the initial audio too.
        click(R.id.onair_textview)
        assertEquals(media + "sintonia.wav", uri)
        idleUntil { uri == media + "directo.wav" && exo!!.currentPosition > 0 }
        click(R.id.playPause)
        assertNull(exo)

        // A stream that answers 404: the error shows, the loading animation stops and play shows again.
        RestConstants.clientData!!.run { audio_inicial = null; url_streaming = media + "ninguno.wav" }
        click(R.id.playPause)
        idleUntil { (ShadowDialog.getLatestDialog() as? SweetAlertDialog)?.isShowing == true }
        assertEquals(app.getString(R.string.ups), (ShadowDialog.getLatestDialog() as SweetAlertDialog).titleText)
        idleUntil { v<View>(R.id.loadingView).visibility == View.GONE }
        assertEquals(R.drawable.ic_play, icon(R.id.playPause))
        service.pause()

        // With no network, play says so.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        click(R.id.playPause)
        assertEquals(app.getString(R.string.error_no_connection), ShadowToast.getTextOfLatestToast())
        assertNull(exo)
    }

    @Test
    fun leavingTheOnAirScreenLetsTheServiceGo() {
        // Kept for the end check: a service set up again must return this same Player, so the
        // player outlives its service.
        val player = service.mPlayer
        AppHarness.takeDownOnAir(main, service)
        // Removing the on-air screen makes the service stop itself and leaves the screen's
        // connection unbound.
        assertTrue(shadowOf(service).isStoppedBySelf)
        assertTrue(shadowOf(app).boundServiceConnections.isEmpty() && shadowOf(app).unboundServiceConnections.isNotEmpty())
        // A service started again works with the same player.
        assertSame(player, Robolectric.setupService(PlayerService::class.java).mPlayer)
    }

    /** Which delay steps show their disabled overlay. */
    private fun disabled() = listOf(R.id.delayMinus5DisabledTextView, R.id.delayMinus1DisabledTextView,
        R.id.delayPlus1DisabledTextView, R.id.delayPlus5DisabledTextView)
        .map { v<TextView>(it) }.filter { it.visibility == View.VISIBLE }.joinToString(" ") { it.text }

    @Test
    fun delayStaysWithin0And60AndOverlaysMarkTheRefusedSteps() {
        // The rules alone: with no service no delayed playback starts.
        OnAirFragment.getInstance().mPlaybackService = null
        // With the service cleared, only the counter and overlay rules run.
        click(R.id.delayIcon)
        // Checks the three places a delay shows: the float in RestConstants, the counter text, and
        // which refused-step overlays are visible.
        fun check(total: Int, overlays: String) {
            assertEquals(total.toFloat(), RestConstants.delayTotal)
            assertEquals(total.toString(), v<TextView>(R.id.delayCountTV).text)
            assertEquals(overlays, disabled())
        }
        // Minus steps raise the delay and plus steps lower it, so at 0 both plus steps are
        // refused.
        assertEquals("+1 +5", disabled())
        click(R.id.delayPlus1TextView); click(R.id.delayPlus5TextView)
        assertEquals(0F, RestConstants.delayTotal)
        // Eleven -5 steps give 55; both minus steps still fit under 60, so no overlay shows.
        click(R.id.delayMinus5TextView, 11); check(55, "")
        // At 56 a -5 would reach 61, so that step is refused, and the next tap leaves the total at
        // 56.
        click(R.id.delayMinus1TextView); check(56, "-5")
        click(R.id.delayMinus5TextView); check(56, "-5")
        // Four -1 steps go 57, 58, 59, 60; at 60 neither minus step fits, and further taps change
        // nothing.
        click(R.id.delayMinus1TextView, 4); check(60, "-5 -1")
        click(R.id.delayMinus1TextView); click(R.id.delayMinus5TextView); check(60, "-5 -1")
        // Eleven +5 steps bring 60 down to 5; one +1 then gives 4, where a +5 would go below 0 and
        // is refused.
        click(R.id.delayPlus5TextView, 11); check(5, "")
        click(R.id.delayPlus1TextView); check(4, "+5")
        click(R.id.delayPlus5TextView); check(4, "+5")
        click(R.id.delayPlus1TextView, 4); check(0, "+1 +5")
        click(R.id.delayPlus1TextView); check(0, "+1 +5")
    }

    @Test
    fun pauseTearsDownTheStreamButHoldsALocalPodcastInPlace() {
        // The player alone: the on-air screen, unbound, does not move it on at the end of a podcast.
        OnAirFragment.getInstance().mPlaybackService = null
        // The stream: the player is released and the notification goes.
        service.playStreaming(main, null)
        // Waits until the stream is really playing, so the pause below acts on a running player.
        idleUntil { (exo?.currentPosition ?: 0) > 0 }
        service.pause()
        assertNull(exo)
        assertTrue(shadowOf(service).isForegroundStopped)

        // A local podcast pauses in place, keeps its notification (play icon) and resumes.
        val file = File(app.filesDir, "00xxxx03]]Entrevista al alcalde")
        // The file holds the second remote podcast's audio, downloaded from the local station, so
        // the local podcast is real playable media.
        file.writeBytes(URL(AppHarness.remotePodcasts(main)[1].mp3URL).readBytes())
        service.playLocalPodcast(main, PodcastResponse(file.path, "Entrevista al alcalde", "00:03", "00:03", true))
        idleUntil { (exo?.currentPosition ?: 0) > 0 }
        val kept = exo!!
        service.pause()
        // It is the same ExoPlayer instance: a local podcast is paused, not released.
        assertSame(kept, exo)
        val at = kept.currentPosition
        assertTrue(at > 0 && !kept.playWhenReady)
        assertFalse(shadowOf(service).isForegroundStopped)
        assertEquals(R.drawable.ic_remote_view_play, icon(R.id.image_view_play_toggle, shade()))
        service.play(main)
        assertSame(kept, exo)
        assertTrue(kept.playWhenReady)
        // Resuming continues from the paused position, with no seek.
        assertEquals(at, kept.currentPosition)

        // ...but while a delay is on, pausing stops it and rewinds it.
        RestConstants.diferido = true
        service.pause()
        assertSame(kept, exo)
        // While a delay is on, pause stops the player to idle and rewinds it to 0, but keeps the
        // instance.
        assertEquals(STATE_IDLE, kept.playbackState)
        assertEquals(0L, kept.currentPosition)
    }
}
