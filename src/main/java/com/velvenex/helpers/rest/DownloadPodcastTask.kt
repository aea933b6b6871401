/*
 * Downloads the URL in f_url[0] on a background thread into extCacheDir, naming the file from
 * f_url[1] and f_url[2]. While copying it publishes the percentage done as a string through
 * publishProgress, about once per hundredth of the reported length. It returns the file path, or
 * null when any exception occurs.
 */
package com.velvenex.helpers.rest

import android.os.AsyncTask
import java.io.BufferedInputStream
import java.io.FileOutputStream
import java.net.URL

open class DownloadPodcastTask(private val extCacheDir: String) : AsyncTask<String, String, String>() {

    /**
     * Downloading file in background thread
     */
    override fun doInBackground(vararg f_url: String): String? {
        var count: Int
        var error = false
        var input: BufferedInputStream? = null
        var output: FileOutputStream? = null
        try {
            val url = URL(f_url[0])
            val connection = url.openConnection()
            connection.connect()
            val lenghtOfFile = connection.contentLength
            // Example: 500000 bytes gives limit 5000, so progress is published whenever total
            // passes the next multiple of 5000. If the length is unknown (-1), limit is 0, so
            // every read publishes and the percentage comes out negative.
            val limit = lenghtOfFile / 100
            val limitF = limit.toFloat()
            input = BufferedInputStream(url.openStream(), 8192)
            // Example: f_url[1] "ep" and f_url[2] "12:30" give "ep[x[12xxxx30". The colon
            // replacement covers the whole path, extCacheDir included.
            output = FileOutputStream("$extCacheDir/${f_url[1]}[x[${f_url[2]}".replace(":", "xxxx"))
            var total: Long = 0
            var lastLimit = 0
            val data = ByteArray(1024)
            while (true) {
                count = input.read(data)
                if (count == -1) break
                total += count.toLong()
                output.write(data, 0, count)
                if (total > lastLimit * limitF) {
                    lastLimit++
                    val perc = (100 * total).toFloat() / lenghtOfFile
                    publishProgress(perc.toString())
                }
            }
            output.flush()
            output.close()
            input.close()
        } catch (e: Exception) {
            e.printStackTrace()
            error = true
        } finally {
            // A failed download closes its file and stream too.
            output?.close()
            input?.close()
        }
        // The path is built again by the same expression used when opening the file, so callers
        // receive exactly the file that was written.
        return if (!error) "$extCacheDir/${f_url[1]}[x[${f_url[2]}".replace(":", "xxxx") else null
    }

}
