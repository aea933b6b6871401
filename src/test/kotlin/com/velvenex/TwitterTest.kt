/*
 * Tests the left drawer's Twitter sign-in card and the station's Twitter screen (TwitterFragment)
 * against the local Twitter API server in AppHarness.twitter. reset runs before and after each
 * test, so each one starts signed out, with no cached ConstantsHelper.restTwitter client and the
 * listener not following the station. setFollowing changes the follow state on the server over
 * HTTP, and following() reads it back, so the screen's "Seguir"/"Dejar Seguir" label can be
 * checked against the server. twitterScreen waits for a fresh fragment view and binds it, corner
 * reads the profile picture's top-left pixel, and dialogs() counts shown dialogs for the retry
 * flows.
 */
package com.velvenex

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.pedant.SweetAlert.SweetAlertDialog
import com.google.gson.JsonObject
import com.twitter.sdk.android.core.TwitterCore
import com.twitter.sdk.android.core.TwitterSession
import com.velvenex.helpers.ConstantsHelper
import com.velvenex.modules.main.MainActivity
import com.velvenex.helpers.twitter.MyTwitterApiClient
import com.velvenex.helpers.twitter.TwitterFriendship
import com.velvenex.modules.twitter.TwitterFragment
import com.velvenex.radiomarcagranada.R
import com.velvenex.radiomarcazaragoza.databinding.FragmentTwitterBinding
import org.junit.Assert.*
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.net.HttpURLConnection
import java.net.ServerSocket
import java.net.URL

/**
 * Native graphics makes decoded bitmaps hold real pixels, which corner depends on to tell the
 * purple picture from the transparent default.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TwitterTest {
    private val twitter get() = AppHarness.twitter
    private val sessions get() = TwitterCore.getInstance().sessionManager
    /**
     * The literal is a Long above Int range; toInt gives the same ARGB bits as the Int that
     * getPixel returns.
     */
    private val purple = 0xFF8E24AA.toInt()

    @Before
    @After
    fun reset() {
        sessions.clearActiveSession()
        // Dropping the cached client makes the next test build its own instead of reusing one tied
        // to an earlier session or URL.
        ConstantsHelper.restTwitter = null
        setFollowing(false)
    }

    @Test
    fun drawerSignInAndTheStationsTwitterScreen() {
        val main = AppHarness.launch()
        val nav = main.binding.navleft
        nav.btnLoginTwitterMain.performClick()
        // The card shows demo_listener's picture (a purple square) and the close icon.
        AppHarness.idleUntil { corner(nav.imgLoginLeftDrawer) == purple }
        assertEquals(View.GONE, nav.btnLoginTwitterMain.visibility)
        assertEquals(View.VISIBLE, nav.imgCloseLogin.visibility)
        nav.imgCloseLogin.performClick()
        // Signed out: the default picture (circle-cropped, so a transparent corner) and the button.
        AppHarness.idleUntil { corner(nav.imgLoginLeftDrawer) == 0 }
        assertNull(sessions.activeSession)
        assertEquals(View.VISIBLE, nav.btnLoginTwitterMain.visibility)
        assertEquals(View.GONE, nav.imgCloseLogin.visibility)

        // Following is set before signing in, so the screen's first lookup already answers "Dejar
        // Seguir".
        setFollowing(true)
        nav.btnLoginTwitterMain.performClick()
        AppHarness.idleUntil { sessions.activeSession != null }
        nav.navTwitter.performClick()
        val b = twitterScreen(main)
        // Profile and lookup answer separately, so both the follower text and the label are
        // awaited before reading either.
        AppHarness.idleUntil { b.textFollowTwitter.text.isNotEmpty() && b.imgBtnSeguir.text == "Dejar Seguir" }
        // Handle and follower count come from two views joined with a space.
        assertEquals("@Radio Demo 1521 Seguidores", "${b.textHastagTwitter.text} ${b.textFollowTwitter.text}")
        AppHarness.idleUntil { b.listViewTwitter.adapter.count == 3 }
        assertEquals("Ahora en directo: Informativo de las 14:00",
            (b.listViewTwitter.adapter.getView(0, null, b.listViewTwitter) as TextView).text)

        // Each click flips both the label and the server's state; the label change is awaited
        // before the server is checked.
        b.buttonSeguirCardView.performClick()
        AppHarness.idleUntil { b.imgBtnSeguir.text == "Seguir" }
        assertFalse(following())
        b.buttonSeguirCardView.performClick()
        AppHarness.idleUntil { b.imgBtnSeguir.text == "Dejar Seguir" }
        assertTrue(following())

        // The compose button starts a share intent prefilled with the station's handle.
        b.buttonCardView.performClick()
        val compose = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, compose.action)
        assertEquals("@demo_station", compose.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun followLabelComesFromTheLookupAndChangesOnlyWhenTheAnswerSaysFollowing() {
        val main = AppHarness.launch()
        main.binding.navleft.navTwitter.performClick()
        val b = twitterScreen(main)
        // No session: the screen's own login button, which signs in.
        assertEquals(View.VISIBLE, b.contentTwitterLogin.visibility)
        b.twitterLoginButton.performClick()
        AppHarness.idleUntil { b.contentTwitterLogin.visibility == View.GONE }
        setFollowing(true)
        // Leaving through the logo and reopening rebuilds the screen; passing b makes
        // twitterScreen wait for a different view.
        main.binding.toolbar.toolbarLogo.performClick()
        main.binding.navleft.navTwitter.performClick()
        val s = twitterScreen(main, b)
        AppHarness.idleUntil { s.imgBtnSeguir.text == "Dejar Seguir" }
        // Only an entry whose connections hold "following" counts; no list means not following.
        val fragment = TwitterFragment.getInstance()
        fragment.twitterIsFollowOK(listOf(friendship("following_requested")))
        assertEquals("Seguir", s.imgBtnSeguir.text)
        fragment.twitterIsFollowOK(listOf(friendship("none"), friendship("following_requested", "following")))
        assertEquals("Dejar Seguir", s.imgBtnSeguir.text)
        // Unfollowed elsewhere meanwhile: destroy answers following=false, so the label stays.
        setFollowing(false)
        s.buttonSeguirCardView.performClick()
        // The label is expected not to change, so a fixed wait is used instead of polling.
        AppHarness.idleFor(1500)
        assertEquals("Dejar Seguir", s.imgBtnSeguir.text)
        assertFalse(following())
        fragment.twitterIsFollowOK(null)
        assertEquals("Seguir", s.imgBtnSeguir.text)
        // A follow answer without "following" true leaves the label too.
        fragment.twitterFollowOK(JsonObject().apply { addProperty("following", false) })
        assertEquals("Seguir", s.imgBtnSeguir.text)
    }

    @Test
    fun failedRequestsShowRetryDialogs() {
        // A saved session shows the card at start.
        sessions.activeSession = TwitterSession(1, "demo_listener")
        setFollowing(true)
        val main = AppHarness.launch()
        AppHarness.idleUntil { corner(main.binding.navleft.imgLoginLeftDrawer) == purple }
        assertEquals(View.GONE, main.binding.navleft.btnLoginTwitterMain.visibility)

        // The API can't be reached while the screen opens: profile and lookup each show a dialog.
        System.setProperty("twitter.api.url", "http://127.0.0.1:" + ServerSocket(0).use { it.localPort })
        // Shown dialogs accumulate across the test, so counts are taken relative to this baseline.
        val before = dialogs().size
        main.binding.navleft.navTwitter.performClick()
        val b = twitterScreen(main)
        // One error dialog for the failed profile request and one for the failed lookup.
        AppHarness.idleUntil { dialogs().size == before + 2 }
        val failed = dialogs().drop(before).map { it as SweetAlertDialog }
        assertTrue(failed.all { it.alertType == SweetAlertDialog.ERROR_TYPE })
        // Back online, "yes" asks again with a fresh client.
        System.setProperty("twitter.api.url", twitter.url)
        // The property is restored before confirming, so the retries reach the server again.
        failed.forEach { it.getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick() }
        AppHarness.idleUntil { b.textHastagTwitter.text == "@Radio Demo" && b.imgBtnSeguir.text == "Dejar Seguir" }

        // The screen's client was made offline: unfollowing fails, "yes" retries with it (and fails again).
        b.buttonSeguirCardView.performClick()
        AppHarness.idleUntil { dialogs().size == before + 3 }
        (dialogs().last() as SweetAlertDialog).getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick()
        // The retried unfollow fails too and adds a fourth dialog; the server still reports
        // following.
        AppHarness.idleUntil { dialogs().size == before + 4 }
        assertTrue(following())

        // Answers that come once the screen is left change nothing and show nothing.
        main.onBackPressed()
        // Waits until the fragment is detached, so the late answers below arrive with no activity.
        AppHarness.idleUntil { TwitterFragment.getInstance().activity == null }
        // Requests go out through the screen's cached client and through a new client, and none of
        // their answers may show a dialog.
        ConstantsHelper.restTwitter!!.run { setFollowCreate("demo_station"); getIsFollow("demo_station") }
        MyTwitterApiClient(sessions.activeSession).getUserData("demo_station")
        AppHarness.idleFor(1500)
        assertEquals(before + 4, dialogs().size)
    }

    private fun twitterScreen(main: MainActivity, old: FragmentTwitterBinding? = null): FragmentTwitterBinding {
        var fragment: TwitterFragment? = null
        AppHarness.idleUntil {
            fragment = main.supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!
                .childFragmentManager.primaryNavigationFragment as? TwitterFragment
            // Accepts only a view that differs from the old root, so a screen that is being
            // replaced is not bound.
            fragment?.view.let { it != null && it !== old?.root }
        }
        return FragmentTwitterBinding.bind(fragment!!.requireView())
    }

    /**
     * Only the connections list matters to twitterIsFollowOK here; the other fields are left null
     * apart from the screen name.
     */
    private fun friendship(vararg connections: String) =
        TwitterFriendship(null, "demo_station", null, null, connections.toList())

    private fun dialogs() = ShadowDialog.getShownDialogs()

    private fun following() = twitter.follows("demo_listener", "demo_station")

    /** The top-left pixel of what the image view shows. */
    private fun corner(view: ImageView): Int? = (view.drawable as? BitmapDrawable)?.bitmap?.getPixel(0, 0)

    /** Makes demo_listener follow the station or not, as if done on another device. */
    private fun setFollowing(on: Boolean) {
        (URL(twitter.url + "/1.1/friendships/${if (on) "create" else "destroy"}.json").openConnection() as HttpURLConnection).run {
            doOutput = true
            // The header names user id 1, the same id as the demo_listener session used in these
            // tests.
            setRequestProperty("X-Twitter-User", "1")
            outputStream.use { it.write("screen_name=demo_station".toByteArray()) }
            // check throws if the server refuses, so a failed setup stops the test instead of
            // leaving the follow state unknown.
            check(responseCode == 200)
        }
    }
}
