package com.velvenex

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import com.velvenex.entities.response.PodcastResponse
import com.velvenex.helpers.PodcastsHelper
import com.velvenex.helpers.rest.RestConstants
import com.velvenex.modules.main.MainActivity
import com.velvenex.modules.onair.OnAirFragment
import com.velvenex.modules.player.Player
import com.velvenex.modules.player.PlayerService
import com.velvenex.modules.splash.SplashActivity
import com.velvenex.radiomarcagranada.R
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.SirenDocServer
import stubs.StationServer
import stubs.TwitterApiServer
import java.time.Duration

/**
 * Runs the app as a phone would, against the local stand-ins of stubs/: used by the tests and by
 * the start command. The host's parts are here: registering PlayerService's binder, and letting
 * the main looper run.
 */
object AppHarness {
    init {
        // As on a device: Retrofit and OkHttp pick their Android platform (callbacks delivered on
        // the main thread) by this property.
        System.setProperty("java.vm.name", "Dalvik")
    }

    val station: StationServer by lazy { StationServer().start() }
    val twitter: TwitterApiServer by lazy { TwitterApiServer().start() }
    val siren: SirenDocServer by lazy { SirenDocServer().start() }

    /** The settings that point the app at this machine. */
    fun pointAppAtStandIns() {
        RestConstants.iSpotBaseURL = station.baseUrl
        System.setProperty("twitter.api.url", twitter.url)
        System.setProperty("http.proxyHost", "127.0.0.1")
        System.setProperty("http.proxyPort", siren.port.toString())
        siren.versions[RuntimeEnvironment.getApplication().packageName] = "1.0.0"
    }

    /** Lets the main looper (and its clock) run until [done] holds, or fails after [ms]. */
    fun idleUntil(ms: Long = 20000, done: () -> Boolean) {
        // The deadline is wall-clock time, while the looper's clock is advanced in 20 ms steps.
        val end = System.currentTimeMillis() + ms
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            // A real sleep lets the servers and player threads keep pace with the advanced looper
            // clock.
            Thread.sleep(20)
        }
    }

    fun idleFor(ms: Long) {
        val end = System.currentTimeMillis() + ms
        // The extra 5 s keeps the inner timeout from firing before the end time is reached.
        idleUntil(ms + 5000) { System.currentTimeMillis() >= end }
    }

    /** Starts the app from its launcher, follows it into MainActivity and waits for its data, if [waitForData]. */
    fun launch(extras: Intent? = null, waitForData: Boolean = true): MainActivity {
        pointAppAtStandIns()
        // Cleared so the wait below sees this start's data, not an earlier test's.
        RestConstants.clientData = null
        RestConstants.directAds = null
        // A new start of the app: no helper or player of an earlier one.
        for (c in listOf(PodcastsHelper::class.java, Player::class.java)) c.getDeclaredField("mInstance").apply { isAccessible = true }.set(null, null)
        val app = RuntimeEnvironment.getApplication()
        val service = Robolectric.setupService(PlayerService::class.java)
        // Without this binder registered, the app's bindService to PlayerService would not
        // connect.
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, PlayerService::class.java), service.onBind(Intent())
        )
        val splash = Robolectric.buildActivity(SplashActivity::class.java, extras).setup().get()
        var next: Intent? = null
        // The splash screen starts MainActivity itself; its intent is caught here and replayed
        // through Robolectric.
        idleUntil { shadowOf(splash).nextStartedActivity?.also { next = it } != null }
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().visible().get()
        // Ready only once both the client data and the remote podcasts have arrived.
        if (waitForData) idleUntil { RestConstants.clientData != null && remotePodcasts(main).isNotEmpty() }
        return main
    }

    /** The service the on-air screen has bound. */
    fun boundPlayerService(): PlayerService =
        OnAirFragment.getInstance().run { idleUntil { mPlaybackService != null }; mPlaybackService!! }

    /** Stops the player and takes the on-air screen down, then waits for its progress tasks to end. */
    fun takeDownOnAir(main: MainActivity, service: PlayerService) {
        // Released first, so the progress tasks have nothing left to follow.
        service.mPlayer?.releasePlayer()
        main.supportFragmentManager.run { findFragmentById(R.id.fragmentContainer)?.let { beginTransaction().remove(it).commitNowAllowingStateLoss() } }
        // Done only when no live thread has a SeekBarHandler frame on its stack.
        idleUntil { Thread.getAllStackTraces().values.none { t -> t.any { "SeekBarHandler" in it.className } } }
    }

    /** The address of the next page [main] opened (other started activities are passed over), or null. */
    fun openedUrl(main: MainActivity, waitMs: Long = 20000): String? {
        var url: String? = null
        // The sequence stops at the first null, so non-VIEW starts are consumed and skipped.
        val found = {
            generateSequence { shadowOf(main).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_VIEW }
                ?.also { url = it.dataString } != null
        }
        // With waitMs 0 the queue is checked once, without running the looper.
        if (waitMs > 0) idleUntil(waitMs, found) else found()
        return url
    }

    /** How many live threads have [name]: an ExoPlayer runs "ExoPlayer:Playback" until released. */
    fun threads(name: String = "ExoPlayer:Playback") = Thread.getAllStackTraces().keys.count { it.name == name }

    fun remotePodcasts(main: MainActivity): List<PodcastResponse> =
        PodcastsHelper.getInstance(main).getRemotePodcasts() ?: emptyList()
}
