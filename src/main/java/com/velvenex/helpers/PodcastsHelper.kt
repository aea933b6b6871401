/*
 * Keeps two podcast lists in one lazily created instance: episodes saved in the app's files
 * directory and episodes scraped from a paged web listing. initLocalPodcasts rebuilds the local
 * list from file names, while retrieveRemotePodcasts builds a page URL and getHtmlPodcasts fetches
 * it through Retrofit, parses the HTML with Jsoup and appends the results. downloadRemote runs a
 * background DownloadPodcastTask and renames its finished file so the next local scan lists it.
 * The two lists are tied by one file-name scheme, date then "]]" then name with ":" stored as
 * "xxxx", and each outcome is reported through MainActivity callbacks.
 */
package com.velvenex.helpers

import android.content.Context
import android.os.AsyncTask
import com.velvenex.RadioApplication
import com.velvenex.entities.response.PodcastResponse
import com.velvenex.helpers.rest.DownloadPodcastTask
import com.velvenex.helpers.rest.RESTHelper
import com.velvenex.helpers.rest.RestConstants
import com.velvenex.helpers.rest.endpoints.PodcastsEndPointerInterface
import com.velvenex.modules.main.MainActivity
import com.velvenex.radiomarcagranada.R
import okhttp3.ResponseBody
import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import org.jsoup.select.Elements
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File
import java.io.IOException

class PodcastsHelper private constructor(ctx: Context) {
    /**
     * Page 1 replaces this list and later pages append to it, so positions follow the order in
     * which pages were loaded.
     */
    private var remotePodcasts: MutableList<PodcastResponse>? = null
    /**
     * Positions passed to deleteLocalPodcast index into this list.
     */
    private var localPodcasts: MutableList<PodcastResponse>? = null
    private var context: Context? = null
    /**
     * Created inside initLocalPodcasts, so getHtmlPodcasts depends on the constructor having run
     * it.
     */
    private var service: PodcastsEndPointerInterface? = null

    /**
     * Both lists must exist before initLocalPodcasts runs, because it clears and fills
     * localPodcasts.
     */
    init {
        context = ctx
        remotePodcasts = ArrayList()
        localPodcasts = ArrayList()
        initLocalPodcasts(ctx)
    }

    /**
     * Also rebuilds the Retrofit service on every call; it runs again after each delete and each
     * finished download, so the list matches the disk.
     */
    fun initLocalPodcasts(ctx: Context) {
        service = Retrofit.Builder()
            .baseUrl(ConstantsHelper.podcastsURL_base)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(PodcastsEndPointerInterface::class.java)
        // mkdirs does nothing when the directory exists, and listFiles returns only its direct
        // entries, so subfolders are not searched.
        val path = ctx.filesDir.toString()
        val directory = File(path)
        directory.mkdirs()
        val files = directory.listFiles()
        val tempPodcastsList = ArrayList<PodcastResponse>()
        for (file in files!!) {
            val name = file.name
            try {
                // Only names containing "]]" are listed as podcasts. The text before "]]" is the
                // date, given as both date fields, and the text after it is the name, each with
                // "xxxx" turned back into ":".
                if (name.contains("]]")) {
                    // For example, a file named "Axxxx1]]Bxxxx2" gives the date "A:1" and the
                    // title "B:2".
                    val path1 = file.absolutePath
                    val title =
                        name.substring(name.indexOf("]]") + 2).replace("xxxx", ":")
                    val fecha = name.substring(0, name.indexOf("]]"))
                    val fechaFormatted = fecha.replace("xxxx", ":")
                    tempPodcastsList.add(PodcastResponse(path1, title, fechaFormatted, fechaFormatted, true))
                }
            } catch (ex: Exception) {
                // A failure on one file is printed and that file is skipped, so the rest of the
                // scan continues.
                ex.printStackTrace()
            }
        }
        // The list is cleared in place rather than replaced, so a reference already returned by
        // getLocalPodcasts sees the new contents.
        if (localPodcasts!!.size > 0) {
            localPodcasts!!.clear()
        }
        localPodcasts!!.addAll(tempPodcastsList)
    }

    /**
     * Returns the live list, not a copy, so its contents change on the next rescan.
     */
    fun getLocalPodcasts(): List<PodcastResponse>? = localPodcasts

    /**
     * Returns false when position is past the end or the file cannot be deleted; the list is
     * rebuilt only after a successful delete, so later positions shift by one.
     */
    fun deleteLocalPodcast(position: Int, ctx: Context): Boolean {
        return if (localPodcasts!!.size > position) {
            if (File(localPodcasts!![position].mp3URL).delete()) {
                initLocalPodcasts(ctx)
                true
            } else {
                false
            }
        } else {
            false
        }
    }

    /**
     * Refreshes every entry's isDownloaded flag against the disk before returning the live list.
     */
    fun getRemotePodcasts(): List<PodcastResponse>? {
        if (remotePodcasts != null) {
            checkAlreadyDownloaded()
        }
        return remotePodcasts
    }

    /**
     * Reads the flag as last set by checkAlreadyDownloaded without touching the disk.
     */
    fun isRemotePodcastDownloaded(position: Int): Boolean {
        return if (remotePodcasts!!.size > position) {
            remotePodcasts!![position].isDownloaded
        } else {
            false
        }
    }

    fun checkAlreadyDownloaded() {
        val path = RadioApplication.instance.getFilesDir().toString()
        for (item in remotePodcasts!!) {
            // Builds the same name that initLocalPodcasts parses; for fecha "A:1" and name "B" it
            // checks ".../Axxxx1]]B".
            item.isDownloaded = File((path + "/" + item.fecha + "]]" + item.name).replace(":", "xxxx")).exists()
        }
    }

    /**
     * Without connectivity, failure is reported at once with the entry's name. position must be
     * valid in remotePodcasts, because the task arguments read it without a bounds check.
     */
    fun downloadRemote(ctx: Context, position: Int) {
        if (RESTHelper.getInstance().checkConnectivity(ctx)) {
            val path = ctx.filesDir.toString()
            object : DownloadPodcastTask(path) {
                // Runs on the main thread after the task ends, and a null path means the download
                // failed.
                override fun onPostExecute(file_url: String?) {
                    if (file_url != null) {
                        val oldFile = File(file_url)
                        // The finished path has "[x[" where the final name has "]]"; a name
                        // without "]]" is not listed by initLocalPodcasts, so only renamed files
                        // show up locally.
                        val newFile = File(file_url.replace("[x[", "]]"))
                        oldFile.renameTo(newFile)
                        // Rescans so the renamed file is in localPodcasts before MainActivity is
                        // told.
                        initLocalPodcasts(ctx)
                        // remotePodcasts can be replaced by a page-1 reload while the download
                        // runs, so the entry is checked again; when it is missing, the callback
                        // gets null instead of a name.
                        if (remotePodcasts != null && remotePodcasts!!.size > position && remotePodcasts!![position] != null && remotePodcasts!![position]!!.name != null) {
                            remotePodcasts!![position]!!.isDownloaded
                            // Recomputes the flags so that the finished episode reads as
                            // downloaded.
                            checkAlreadyDownloaded()
                            MainActivity.getInstance().downloadFinishedOK(
                                if (remotePodcasts!![position] != null) remotePodcasts!![position]!!.name else null
                            )
                        } else {
                            MainActivity.getInstance().downloadFinishedOK(null)
                        }
                    } else {
                        // Uses the same recheck on failure, so the failure callback also gets null
                        // when the entry is gone.
                        if (remotePodcasts != null && remotePodcasts!!.size > position && remotePodcasts!![position] != null && remotePodcasts!![position]!!.name != null) {
                            MainActivity.getInstance().downloadFinishedKO(
                                if (remotePodcasts!![position] != null) remotePodcasts!![position]!!.name else null
                            )
                        } else {
                            MainActivity.getInstance().downloadFinishedKO(null)
                        }
                    }
                }

                override fun onProgressUpdate(vararg values: String) {
                    // values[0] must be numeric text, or toFloat throws NumberFormatException.
                    MainActivity.getInstance().podcastDownloadPercentChanged(
                        position,
                        values[0].toFloat()
                    )
                }
            }.executeOnExecutor(
                AsyncTask.THREAD_POOL_EXECUTOR, *arrayOf(
                    remotePodcasts!![position].mp3URL,
                    remotePodcasts!![position].fecha, remotePodcasts!![position].name
                )
            )
        } else {
            MainActivity.getInstance()
                .downloadFinishedKO(remotePodcasts!![position].name)
        }
    }

    /**
     * Pages count from 1, because getHtmlPodcasts treats page 1 as the start of a fresh list.
     */
    fun retrieveRemotePodcasts(page: Int) {
        val url: String
        val pageKey: String
        val commonKey: String
        // Client-provided podcast settings are used only when its podcast URL is set
        if (!RestConstants.clientData?.url_podcast.isNullOrEmpty()) {
            url = RestConstants.clientData?.url_podcast.toString()
            pageKey = RestConstants.clientData?.url_podcast_page_key.toString()
            commonKey = RestConstants.clientData?.url_podcast_page_key_without.toString()
        } else {
            // This fallback listing is used when no client URL is set, and its page key is the
            // part that changes from page to page.
            url = "https://www.ivoox.com/podcast-emisora-ejemplo_sq_f1443013_1.html"
            pageKey = "sq_f1443013_1"
            commonKey = "sq_f1443013_"
        }

        // The page key is replaced by the common key and the page number. For example,
        // "sq_f1443013_1" with page 2 becomes "sq_f1443013_2".
        val newUrlFinished = url.replace(pageKey, commonKey + page)
        getHtmlPodcasts(newUrlFinished, page)
    }

    /**
     * A missing body or a network failure is reported through remotePodcastsKO with the default
     * error text.
     */
    fun getHtmlPodcasts(url: String?, page: Int) {
        service!!.fetch(url).enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                if (response.body() == null) {
                    try {
                        MainActivity.getInstance().remotePodcastsKO(
                            RadioApplication.instance.getString(R.string.podcasts_default_error)
                        )
                    } catch (e: Exception) {
                        MainActivity.getInstance().remotePodcastsKO(
                            RadioApplication.instance.getString(R.string.podcasts_default_error)
                        )
                    }
                    return
                }
                // The list is reset only after a body arrives, so a failed page-1 load keeps the
                // earlier list.
                if (page == 1) {
                    remotePodcasts = ArrayList()
                }
                var podcastsFounded: List<PodcastResponse>
                podcastsFounded = try {
                    getPodcasts(
                        response.body()!!.string(),
                        ArrayList<PodcastResponse>()
                    )
                } catch (e: IOException) {
                    // On an IOException while reading the body, the error is reported and an empty
                    // page still goes on to remotePodcastsOK below.
                    MainActivity.getInstance().remotePodcastsKO(
                        RadioApplication.instance.getString(R.string.podcasts_default_error)
                    )
                    ArrayList<PodcastResponse>()
                }
                remotePodcasts!!.addAll(podcastsFounded)
                checkAlreadyDownloaded()
                // MainActivity receives only this page's items and the page number, not the
                // accumulated list.
                MainActivity.getInstance().remotePodcastsOK(podcastsFounded, page)
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                MainActivity.getInstance().remotePodcastsKO(
                    RadioApplication.instance.getString(R.string.podcasts_default_error)
                )
            }
        })
    }

    /**
     * For each episode block, takes the time text of its first "content" child as the date and the
     * first element there with both href and title as the link and title. Blocks with no content
     * child or no such link are skipped, and a missing time gives an empty date.
     */
    private fun getPodcasts(resString: String, podcasts: MutableList<PodcastResponse>): List<PodcastResponse> {
        val doc: Document = Jsoup.parse(resString)
        var elements: Elements? = null
        // The value is a regular expression searched within the class attribute, so extra class
        // names around this text still match.
        if (doc.getElementsByAttributeValueMatching(
                "class",
                "front modulo-view modulo-type-episodio"
            ) != null
        ) {
            elements =
                doc.getElementsByAttributeValueMatching("class", "front modulo-view modulo-type-episodio")
        }
        if (elements != null) {
            val size = elements.size
            for (i in 0 until size) {
                var date: String? = null
                var file_url: String? = null
                var title: String? = null
                var sendItem = true
                val classElement = elements[i]
                val elementContent = classElement.getElementsByAttributeValueMatching("class", "content")
                if (elementContent.size > 0) {
                    date = try {
                        elementContent.get(0).getElementsByAttributeValueMatching("class", "time")[0].text()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ""
                    }
                    // allElements includes the content element itself first, then its descendants
                    // in document order.
                    for (element in elementContent[0].allElements) {
                        if (element.hasAttr("href") && element.hasAttr("title")) {
                            title = element.attr("title")
                            file_url = element.attr("href")

                            /*ivoox URL replacement*/
                            file_url = file_url.replace("_rf_".toRegex(), "_mf_")
                            file_url = file_url.replace(".html".toRegex(), ".mp3")
                            break
                        }
                    }
                    if (title != null) {
                        sendItem = true
                    }
                    val newPodcast =
                        if (file_url != null) PodcastResponse(file_url, title, date, date, false) else null
                    if (sendItem && newPodcast != null) {
                        podcasts.add(newPodcast)
                    }
                }
            }
        }

        return podcasts
    }

    companion object {
        private var mInstance: PodcastsHelper? = null

        /**
         * Only the first call builds the instance, so the ctx passed on any later call is ignored
         * and the first context stays in use.
         */
        fun getInstance(ctx: Context): PodcastsHelper {
            if (mInstance == null) {
                mInstance = PodcastsHelper(ctx)
            }
            return mInstance!!
        }
    }
}
