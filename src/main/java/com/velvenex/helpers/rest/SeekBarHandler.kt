/*
 * Runs as an AsyncTask that sleeps one second and then publishes progress, repeating while
 * OnAirFragment's instance still has a context. A NullPointerException stops the loop. Progress
 * reaches onProgressUpdate on the main thread, which does nothing here unless a subclass overrides
 * it.
 */
package com.velvenex.helpers.rest

import android.content.Context
import android.os.AsyncTask
import com.velvenex.modules.onair.OnAirFragment

@Suppress("DEPRECATION")
open class SeekBarHandler(ctx: Context): AsyncTask<Void, Void, Void>() {

    var context = ctx

    // Publishes progress once a second while the on-air screen is attached
    @Deprecated("Deprecated in Java")
    override fun doInBackground(vararg params: Void?): Void? {
        try {
            while (OnAirFragment.getInstance().context != null){
                try {
                    Thread.sleep(1000)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                publishProgress()
            }
        }catch (e: NullPointerException){
            e.printStackTrace()
        }
        return null
    }
}
