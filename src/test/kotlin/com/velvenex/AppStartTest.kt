/*
 * Launches the app through AppHarness, follows it from the launcher into MainActivity with its
 * client data loaded, and checks what the first screen shows: the on-air screen as the nested
 * host's primary navigation fragment, the station slogan in the title, and a visible side menu.
 */
package com.velvenex

import android.view.View
import com.velvenex.helpers.prefs
import com.velvenex.modules.main.MainActivity
import com.velvenex.modules.onair.OnAirFragment
import com.velvenex.radiomarcagranada.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun launcherOpensMainActivityWithTheOnAirScreen() {
        val main: MainActivity = AppHarness.launch()
        val shown = main.supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!
            .childFragmentManager.primaryNavigationFragment
        assertTrue(shown is OnAirFragment)
        assertEquals("La radio de tu ciudad", main.findViewById<android.widget.TextView>(R.id.detailsTitle)!!.text)
        // The fetched settings are kept in preferences under ISPOT_DATA; MenuAndContactTest later
        // seeds this same key as the cached copy.
        assertTrue(prefs.getString("ISPOT_DATA", null)!!.contains("La radio de tu ciudad"))
        assertEquals(View.VISIBLE, main.binding.navleft.recyclerMenu.visibility)
    }
}
