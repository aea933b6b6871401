package com.velvenex

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.gson.Gson
import com.velvenex.AppHarness.idleUntil
import com.velvenex.entities.response.DirectAd
import com.velvenex.entities.response.DirectAdType
import com.velvenex.helpers.ConstantsHelper
import com.velvenex.helpers.prefs
import com.velvenex.helpers.rest.RestConstants
import com.velvenex.modules.main.MainActivity
import com.velvenex.modules.onair.OnAirFragment
import com.velvenex.radiomarcagranada.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    private val root get() = AppHarness.station.root

    @Before
    fun pointAtStandIns() = AppHarness.pointAppAtStandIns()

    /** The link the app opened since the last call (earlier starts drained), or null. */
    private fun opened(main: MainActivity, action: () -> Unit): String? {
        // Each read pops one recorded start, so this empties the queue and only a start caused by
        // the action is seen below.
        while (shadowOf(main).nextStartedActivity != null) {}
        action()
        // Click handlers may post work, so the main looper runs before the result is read.
        shadowOf(Looper.getMainLooper()).idle()
        // Only a VIEW intent counts as an opened link; any other start, or none, gives null.
        return shadowOf(main).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW }?.dataString
    }

    private fun tap(v: View, x: Float, y: Float) {
        val t = SystemClock.uptimeMillis()
        // A down and an up at the same point, 50 ms apart, give the view one complete tap.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
    }

    private fun timeShared() = prefs.getString(ConstantsHelper.timeShared, null)

    private fun setTimeShared(value: String) = prefs.edit().putString(ConstantsHelper.timeShared, value).commit()

    @Test
    fun launcherKeepsTheAdsAndShowsThem() {
        // Taken before launch, so a stored show time at or after it proves the video ad was shown
        // during this start.
        val before = System.currentTimeMillis()
        val main = AppHarness.launch()
        val b = main.binding
        assertEquals(4, RestConstants.directAds!!.imagenes.size)
        assertTrue(prefs.getString(ConstantsHelper.ON_AIR_CIRCULAR_IMAGES, null)!!.contains("circular-2.png"))

        // Fullscreen ad over the app: a tap opens its link, the close button hides it.
        assertEquals(View.VISIBLE, b.adFullscreenContainer.visibility)
        assertEquals(root + "pages/anunciante-4.html", opened(main) { b.adFullscreenContainer.performClick() })
        b.closeImageFullScreen.performClick()
        assertEquals(View.GONE, b.adFullscreenContainer.visibility)

        // The video ad played over the app at start, and closed when its playback stopped.
        assertTrue(timeShared()!!.toLong() >= before)
        // The player ran for at least 3.9 s before the ad closed.
        assertTrue(main.simplePlayer!!.currentPosition >= 3900)
        assertEquals(View.GONE, b.videoAdsCL.visibility)

        // The circle shows the circular ads in turn; a tap inside opens the one shown, outside nothing.
        val art = main.findViewById<View>(R.id.album_art)!!
        // The centre of the view; the tap at (1, 1) below lands in a corner, outside the circle.
        val c = art.width / 2f
        val ad1 = root + "pages/anunciante-1.html"
        val ad2 = root + "pages/anunciante-2.html"
        // The ads rotate on a timer, so each wait retries until the wanted ad is the one shown, up
        // to 7.5 s each.
        idleUntil(7500) { opened(main) { tap(art, c, c) } == ad2 }
        idleUntil(7500) { opened(main) { tap(art, c, c) } == ad1 }
        assertNull(opened(main) { tap(art, 1f, 1f) })

        // Back on the on-air screen (a new one, from the toolbar logo), still one rotation at a time.
        fun rotations() = AppHarness.threads("CircularAdsTimer")
        // Counted before leaving; the count must come back to this, so the replaced screen's timer
        // does not keep running.
        val running = rotations()
        val first = OnAirFragment.getInstance()
        // A tap as soon as it shows, before its first ad, opens the fixed page.
        var early: String? = null
        // Registered before the logo tap and not recursive, so the click runs when the new screen
        // starts, before any ad is loaded.
        main.supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!.childFragmentManager.registerFragmentLifecycleCallbacks(
            object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
                    while (shadowOf(main).nextStartedActivity != null) {}
                    f.requireView().findViewById<View>(R.id.album_art)!!.performClick()
                    early = shadowOf(main).nextStartedActivity?.dataString
                }
            }, false)
        main.binding.toolbar.toolbarLogo.performClick()
        // The old instance may still be resumed, so the wait requires a different one.
        idleUntil { OnAirFragment.getInstance() !== first && OnAirFragment.getInstance().isResumed }
        assertEquals("http://www.radio-ads.example", early)
        // The old rotation thread gets up to 3 s to end.
        idleUntil(3000) { rotations() == running }
    }

    @Test
    fun circularAdsComeFromMemoryThenCacheThenDefault() {
        val circle = DirectAd("A", root + "images/circular-1.png", root + "pages/anunciante-1.html", DirectAdType.CIRCULAR)
        val banner = DirectAd("B", root + "images/rectangular-1.png", root + "pages/anunciante-3.html", DirectAdType.RECTANGULAR)
        val onAir = OnAirFragment()
        fun titles() = onAir.getCircularImages().map { it.titulo }

        // Nothing in memory and nothing cached gives the default ad.
        assertEquals(listOf("VELVENEX"), titles())
        // An empty cached list falls back to the default too.
        prefs.edit().putString(ConstantsHelper.ON_AIR_CIRCULAR_IMAGES, "[]").commit()
        assertEquals(listOf("VELVENEX"), titles())
        prefs.edit().putString(ConstantsHelper.ON_AIR_CIRCULAR_IMAGES, Gson().toJson(listOf(circle))).commit()
        assertEquals(listOf("A"), titles())
        // Only the CIRCULAR entry is kept, and memory wins over the cache. The cache still says
        // "A", as it was serialized before the title changed.
        onAir.listaAds = listOf(banner, circle.apply { titulo = "M" }, banner)
        assertEquals(listOf("M"), titles())
        // A memory list with no circular ad gives the default, not the cache.
        onAir.listaAds = listOf(banner)
        assertEquals(listOf("VELVENEX"), titles())
    }

    @Test
    fun circularAdCounterWraps() {
        // The counter is private, so it is read and set by reflection.
        val counter = OnAirFragment::class.java.getDeclaredField("circularAdCounter").apply { isAccessible = true }
        val onAir = OnAirFragment()
        onAir.circularAds = List(3) { DirectAd.defaultCircularDirectAd() }
        // With 3 ads the counter goes 1, 2, then wraps to 0.
        assertEquals(listOf(1, 2, 0, 1), List(4) { onAir.increaseCircularAdCounter(); counter.get(onAir) })
        onAir.circularAds = List(1) { DirectAd.defaultCircularDirectAd() }
        // With a single ad an increase from 0 stays at 0.
        counter.set(onAir, 0)
        onAir.increaseCircularAdCounter()
        assertEquals(0, counter.get(onAir))
    }

    @Test
    fun videoAdAtMostOnceEveryTwoHours() {
        val main = AppHarness.launch()
        val cl = main.binding.videoAdsCL
        idleUntil { cl.visibility == View.GONE }
        val shown = timeShared()!!.toLong()
        // Counted after the first showing, as the baseline for later showings.
        val players = AppHarness.threads()

        // One hour ago is within the two-hour window: no ad, and the stored time stays.
        setTimeShared((shown - 3_600_000).toString())
        main.timeVideoAds()
        assertEquals(View.GONE, cl.visibility)
        assertEquals((shown - 3_600_000).toString(), timeShared())

        // A stored "null" and a time 7201 s ago, just over two hours, both show the ad and store a
        // new time.
        for (stored in listOf("null", (shown - 7_201_000).toString())) {
            setTimeShared(stored)
            main.timeVideoAds()
            assertEquals(View.VISIBLE, cl.visibility)
            assertTrue(timeShared()!!.toLong() >= shown)
            idleUntil { cl.visibility == View.GONE } // closes when playback stops
        }
        // Each showing's player took the place of the one before.
        idleUntil { AppHarness.threads() == players }
    }

    @Test
    fun skipCounterBranches() {
        val main = AppHarness.launch()
        val b = main.binding
        // The start's own ad has closed and its close button was left visible; both are checked
        // again below.
        idleUntil { b.cerrarAdsImageView.visibility == View.VISIBLE && b.videoAdsCL.visibility == View.GONE }
        val data = RestConstants.clientData!!

        // Skippable after a wait: the counter runs down, then the close button hides the ad. (An ad
        // that does not load, so it is still over the app: here audio plays as fast as it loads.)
        data.tiempo_espera = "2"
        data.url_anuncio = root + "media/anuncio-perdido.mp4"
        // A stored time of 0 is long past, so the ad is due.
        setTimeShared("0")
        main.timeVideoAds()
        idleUntil { b.numAdsTextView.visibility == View.VISIBLE }
        assertEquals("1", b.numAdsTextView.text.toString()) // whole seconds left, rounded down
        assertEquals(View.GONE, b.cerrarAdsImageView.visibility)
        idleUntil { b.cerrarAdsImageView.visibility == View.VISIBLE }
        assertEquals(View.GONE, b.numAdsTextView.visibility)
        assertEquals(View.VISIBLE, b.videoAdsCL.visibility)
        b.cerrarAdsImageView.performClick()
        assertEquals(View.GONE, b.videoAdsCL.visibility)

        // Skippable with no wait: the close button at once.
        data.tiempo_espera = null
        // Called directly: only the counter logic runs again, no new ad is loaded.
        main.timerCountDownAds()
        assertEquals(View.VISIBLE, b.cerrarAdsImageView.visibility)
        assertEquals(View.GONE, b.numAdsTextView.visibility)

        // Not skippable: neither.
        data.saltar_anuncio = "0"
        main.timerCountDownAds()
        assertEquals(View.GONE, b.cerrarAdsImageView.visibility)
        assertEquals(View.GONE, b.numAdsTextView.visibility)
        // The ad is marked as ended even though no counter or close button shows.
        assertTrue(main.finAnuncio)
    }
}
