package com.velvenex

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.velvenex.AppHarness.idleUntil
import com.velvenex.entities.response.PodcastResponse
import com.velvenex.helpers.PodcastsHelper
import com.velvenex.helpers.rest.RestConstants
import com.velvenex.modules.main.MainActivity
import com.velvenex.modules.onair.OnAirFragment
import com.velvenex.modules.player.PlayerService
import com.velvenex.radiomarcagranada.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL

/**
 * Drives MainActivity and a bound PlayerService under Robolectric, against the station pages
 * served under AppHarness.station.root.
 */
@RunWith(RobolectricTestRunner::class)
class PodcastsTest {
    private lateinit var main: MainActivity
    private lateinit var service: PlayerService
    private val app get() = RuntimeEnvironment.getApplication()
    private val helper get() = PodcastsHelper.getInstance(main)
    private val drawer get() = main.binding.navright
    /**
     * Every link is forced with !!, so reading this with nothing loaded in the player throws
     * instead of returning null.
     */
    private val playing get() = service.mPlayer!!.mPlayer!!.currentMediaItem!!.localConfiguration!!.uri.toString()
    private val episodes get() = AppHarness.station.root + "podcasts/"

    /**
     * Scrolls first because RecyclerView only binds holders near the viewport. Rows are looked up
     * again on each call rather than kept, since holders get recycled.
     */
    private fun row(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        idleUntil { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun text(row: View, id: Int) = row.findViewById<TextView>(id)!!.text.toString()
    private fun View.tap(id: Int) = findViewById<View>(id)!!.performClick()
    private fun toast() = ShadowToast.getTextOfLatestToast()
    /**
     * One string per episode, so a failing list comparison shows all five fields, in the order
     * mp3URL|name|fecha|fechaText|isDownloaded.
     */
    private fun fields(p: PodcastResponse) = "${p.mp3URL}|${p.name}|${p.fecha}|${p.fechaText}|${p.isDownloaded}"

    @Before
    fun setUp() {
        // These flags live on RestConstants, not on the activity, so they are set before each
        // launch.
        RestConstants.run { diferido = false; localBool = false }
        main = AppHarness.launch()
        service = AppHarness.boundPlayerService()
    }

    @After
    fun tearDown() = AppHarness.takeDownOnAir(main, service)

    @Test
    fun listDownloadKeepDeleteAndPlayEpisodes() {
        val first = "Tertulia deportiva: la previa del derbi"
        val firstFile = episodes + "tertulia-deportiva-la-previa-del-derbi_mf_1001_1.mp3"
        main.binding.toolbar.slidingMenuRightButton.performClick()
        // As on a device, each drawn frame (computeScroll) moves the drawer on.
        idleUntil { main.binding.drawerLayout.run { computeScroll(); isDrawerOpen(GravityCompat.END) } }

        // Page 1 with names and durations; its end brings page 2, and so on to a page that lists
        // nothing; pull-to-refresh reloads page 1, and its end brings page 2 again.
        val remote = drawer.slidingRightRecyclerView
        assertEquals(first, text(row(remote, 0), R.id.nameText))
        assertEquals("00:02", text(row(remote, 0), R.id.fechaText))
        // Pages hold 10 episodes. Reaching row 9 loads page 2 (10 to 20), and row 19 loads page 3,
        // which has 5 (20 to 25).
        row(remote, 9)
        idleUntil { remote.adapter!!.itemCount == 20 }
        assertEquals("Tertulia deportiva: el post-partido", text(row(remote, 12), R.id.nameText))
        row(remote, 19)
        idleUntil { remote.adapter!!.itemCount == 25 }
        row(remote, 24)
        // Page 4 lists nothing, so after this wait the count must still be 25.
        AppHarness.idleFor(500)
        // SwipeRefreshLayout has no public way to fire its listener, so the private mListener
        // field is read. Renaming that field in the library breaks this line.
        val pull = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (pull.get(drawer.remoteSwipeRefreshLayout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // Waits for both the reset to page 1 and the spinner stopping, so the next scroll is not
        // swallowed by a refresh still in flight.
        idleUntil { remote.adapter!!.itemCount == 10 && !drawer.remoteSwipeRefreshLayout.isRefreshing }
        row(remote, 9)
        idleUntil { remote.adapter!!.itemCount == 20 }

        // Download: the row shows its percentage, then it is done, faded, and not downloaded twice.
        val shown = mutableListOf<String>()
        // Attached before the tap, so that percentages later overwritten by the final text are
        // still recorded.
        row(remote, 0).findViewById<TextView>(R.id.fechaText)!!.doAfterTextChanged { shown += it.toString() }
        row(remote, 0).tap(R.id.downloadImage)
        idleUntil { toast() == "Podcast «$first» descargado" }
        assertTrue(shown.toString(), shown.any { Regex("Descargando… \\d+%").matches(it) })
        // The 0.4 alpha is how a downloaded row is marked.
        assertEquals(0.4f, row(remote, 0).findViewById<View>(R.id.nameText)!!.alpha)
        row(remote, 0).tap(R.id.downloadImage)
        assertEquals(app.getString(R.string.podcast_already_downloaded), toast())
        // The last visible row shows a download's progress too.
        val last = (remote.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
        // Called directly with 50f, which must show as a whole "50%".
        main.podcastDownloadPercentChanged(last, 50f)
        assertEquals("Descargando… 50%", text(row(remote, last), R.id.fechaText))

        // "Mis podcasts" lists it under the same name; tapping it plays the file.
        drawer.misPodcastsOption.performClick()
        val local = drawer.slidingRightLocalRecyclerView
        assertEquals(first, text(row(local, 0), R.id.nameText))
        row(local, 0).performClick()
        assertEquals(helper.getLocalPodcasts()!![0].mp3URL, playing)
        // Progress above zero shows the file really plays, not just that it was queued.
        idleUntil { service.progress > 0 }

        // The delete icon removes it and says so; with none left the empty view shows.
        row(local, 0).tap(R.id.downloadImage)
        assertEquals(app.getString(R.string.local_podcast_deleted_ok), toast())
        // The only local episode was deleted, so the list is empty.
        assertEquals(View.VISIBLE, drawer.localEmptyDataSetView.visibility)

        // A remote row plays from the station; the on-air previous/next wrap at the list's ends.
        drawer.remotePodcastsOption.performClick()
        row(remote, 0).performClick()
        assertEquals(firstFile, playing)
        // Previous from the first row wraps to the last episode loaded, and next from there wraps
        // back.
        main.window.decorView.tap(R.id.prev)
        assertEquals(episodes + "informativo-de-las-20-00_mf_1020_1.mp3", playing)
        main.window.decorView.tap(R.id.next)
        assertEquals(firstFile, playing)
    }

    @Test
    fun pagesAreAskedByTheKeysAndParsedIntoEpisodes() {
        // The page key becomes key-without + page ("…_pg_3.html"), the only form the stand-in answers.
        helper.retrieveRemotePodcasts(3)
        // Page 3's 5 episodes are appended to the 10 from page 1 loaded at launch: 10 + 5 = 15,
        // and index 10 is page 3's first.
        idleUntil { helper.getRemotePodcasts()!!.size == 15 }
        assertEquals("Motor: la carrera del domingo", helper.getRemotePodcasts()!![10].name)

        // A first page that lists nothing (page 9), or that does not load, shows the empty view.
        for (page in listOf("emisora_pg_9.html", "otra_pg_1.html")) {
            // Replaces the page url, so every later page request in this test goes to this key.
            RestConstants.clientData!!.url_podcast = episodes + page
            helper.retrieveRemotePodcasts(1)
            idleUntil { drawer.remoteEmptyDataSetView.visibility == View.VISIBLE }
            // Hidden again, so that the next page's wait really sees its own result.
            drawer.remoteEmptyDataSetView.visibility = View.GONE
        }

        // An episode block's "content" gives the first titled link (page link -> file) and the "time".
        val e = "<div class='front modulo-view modulo-type-episodio'><div class='content'>"
        // The untitled link is skipped, "_rf_7.html" becomes "_mf_7.mp3", and a block with no time
        // gives empty dates. The last block has no titled link and gives no episode.
        val html = "$e<span class='time'>12:34</span><a href='http://h/x.html'>-</a>" +
            "<a href='http://h/uno_rf_7.html' title='Uno: el primero'>Uno</a></div></div>" +
            "$e<a href='http://h/dos_rf_8.html' title='Dos'>Dos</a></div></div>$e<span class='time'>01:00</span></div></div>"
        // getPodcasts is private and found by name and signature. Changing either breaks this
        // test.
        val parse = PodcastsHelper::class.java.getDeclaredMethod("getPodcasts", String::class.java, MutableList::class.java)
            .apply { isAccessible = true }
        val found = parse.invoke(helper, html, ArrayList<PodcastResponse>()) as List<*>
        assertEquals(listOf("http://h/uno_mf_7.mp3|Uno: el primero|12:34|12:34|false", "http://h/dos_mf_8.mp3|Dos|||false"),
            found.map { fields(it as PodcastResponse) })
    }

    @Test
    fun localFileNamesGiveTheEpisodesBackAndMarkThemDownloaded() {
        // A finished download of "Informativo de las 14:00" (00:05), an unfinished one, another file.
        val done = File(app.filesDir, "00xxxx05]]Informativo de las 14xxxx00").apply { writeText("a") }
        File(app.filesDir, "00xxxx03[x[Entrevista al alcalde").writeText("b")
        File(app.filesDir, "notas.txt").writeText("c")
        helper.initLocalPodcasts(main)
        // Only the "]]" file becomes an episode, with "xxxx" read back as ":" and mp3URL set to
        // the file path.
        assertEquals(listOf("${done.path}|Informativo de las 14:00|00:05|00:05|true"), helper.getLocalPodcasts()!!.map(::fields))
        // Only the same remote episode shows as downloaded.
        val remote = helper.getRemotePodcasts()!!
        assertEquals(listOf("Informativo de las 14:00"), remote.filter { it.isDownloaded }.map { it.name })
        assertTrue(helper.isRemotePodcastDownloaded(remote.indexOfFirst { it.isDownloaded }))
    }

    @Test
    fun previousAndNextWrapAtTheEndsOfTheList() {
        // The local list, with the on-air buttons.
        val audio = URL(episodes + "entrevista-al-alcalde_mf_1002_1.mp3").readBytes()
        for (n in 1..3) File(app.filesDir, "00xxxx0$n]]Episodio $n").writeBytes(audio)
        helper.initLocalPodcasts(main)
        val local = helper.getLocalPodcasts()!!.toList()
        val fragment = OnAirFragment.getInstance()
        // Thread count before any podcast plays; the wait below expects it again.
        val players = AppHarness.threads()
        service.playLocalPodcast(main, local[2])
        // Starting at the last of three: next wraps to 0, previous wraps from 0 to 2, then
        // previous goes to 1.
        for ((press, i) in listOf(fragment::nextButtonPressed to 0, fragment::prevButtonPressed to 2, fragment::prevButtonPressed to 1)) {
            press()
            assertEquals(local[i].mp3URL, playing)
        }
        // Each podcast's player took the place of the one before: one is alive.
        idleUntil { AppHarness.threads() == players }

        // The remote list, with the notification's buttons.
        val remote = helper.getRemotePodcasts()!!
        service.playRemotePodcast(main, remote[9])
        // The notification's big view is inflated so its buttons can be clicked. A click only
        // records a started service, so each intent is handed to onStartCommand by hand.
        val shade = shadowOf(service).lastForegroundNotification.bigContentView.apply(app, FrameLayout(app))
        // remote[9] is the last loaded: next wraps to 0, last goes back to 9, then to 8.
        for ((button, expected) in listOf(R.id.button_play_next to 0, R.id.button_play_last to 9, R.id.button_play_last to 8)) {
            // Cleared first, so nextStartedService is the intent from this click.
            shadowOf(app).clearStartedServices()
            shade.tap(button)
            service.onStartCommand(shadowOf(app).nextStartedService, 0, 1)
            assertEquals(remote[expected].mp3URL, playing)
        }
    }
}
