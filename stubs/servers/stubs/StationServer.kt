// Stands in for the station's backend: the "ws" API of ISpotApiEndpoint (getdataclient,
// getappdirectpubli, adduser) and what its answers point at: the live stream, the initial audio,
// the video ad, the ad images, the menu's web pages and the podcast site (episode list pages in the
// form PodcastsHelper.getPodcasts parses, and the episode files). Data: stubs/data/station.json.
package stubs

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.net.URI
import java.util.concurrent.CopyOnWriteArrayList

class StationServer(dataFile: File = File("stubs/data/station.json")) : LocalServer<StationServer>() {
    /** Base URL of the API: what RestConstants.iSpotBaseURL is set to. */
    val baseUrl = root + "ws/"
    private val data = JsonParser.parseString(dataFile.readText().replace("{root}", root)).asJsonObject
    private val clients = data.getAsJsonObject("clients")
    private val episodes = data.getAsJsonObject("podcast").getAsJsonArray("episodes").map { it.asJsonObject }
    private val perPage = data.getAsJsonObject("podcast")["per_page"].asInt
    private val users = CopyOnWriteArrayList<Map<String, String>>()

    /** The devices adduser recorded (their fields token, sistem, pid), oldest first. */
    fun registeredUsers(): List<Map<String, String>> = users.toList()

    init {
        route("/ws/getdataclient") { ex ->
            val client = clients[ex.params()["pid"]]?.asJsonObject?.deepCopy()
            // Error 2001 is the one RESTHelper passes on as is: no client under that pid.
            ex.json(client?.apply { addProperty("status", "OK") } ?: mapOf("status" to "KO", "error" to "2001"))
        }
        route("/ws/getappdirectpubli") { ex ->
            ex.json(JsonObject().apply { add("imagenes", data.getAsJsonObject("ads")[ex.params()["pid"]] ?: JsonArray()) })
        }
        route("/ws/adduser") { ex ->
            users += ex.params()
            ex.json(mapOf("status" to "OK"))
        }
        route("/media/") { ex ->
            val m = data.getAsJsonObject("media")[ex.name]?.asJsonObject ?: return@route ex.notFound()
            ex.wav(m["seconds"].asInt, m["hz"].asDouble)
        }
        route("/images/") { ex ->
            val i = data.getAsJsonObject("images")[ex.name]?.asJsonObject ?: return@route ex.notFound()
            ex.send(200, "image/png", png(i["w"].asInt, i["h"].asInt, i["color"].asString))
        }
        route("/pages/") { ex ->
            val p = data.getAsJsonObject("pages")[ex.name]?.asJsonObject ?: return@route ex.notFound()
            val title = p["title"].asString.escapeHtml()
            ex.html(title, "<h1>$title</h1><p>${p["text"].asString.escapeHtml()}</p>")
        }
        route("/podcasts/") { ex ->
            val page = pageNumber(ex.requestURI.path)
            if (page != null) ex.html("Podcasts", podcastPage(page))
            else episodes.firstOrNull { it["file"].asString == ex.name }?.let { ex.wav(it["seconds"].asInt, 523.0) } ?: ex.notFound()
        }
    }

    /**
     * The page number of a podcast list URL, as PodcastsHelper.retrieveRemotePodcasts builds it from a
     * client's url_podcast: the url_podcast_page_key replaced by url_podcast_page_key_without + page.
     */
    private fun pageNumber(path: String) = clients.entrySet().firstNotNullOfOrNull { (_, c) ->
        val url = URI(c.asJsonObject["url_podcast"].asString).path
        val key = c.asJsonObject["url_podcast_page_key"].asString
        val prefix = url.substringBefore(key) + c.asJsonObject["url_podcast_page_key_without"].asString
        val suffix = url.substringAfter(key)
        if (path.startsWith(prefix) && path.endsWith(suffix)) path.removePrefix(prefix).removeSuffix(suffix).toIntOrNull() else null
    }?.takeIf { it >= 1 }

    /**
     * One list page: each episode is an element of class "front modulo-view modulo-type-episodio"
     * whose "content" element holds the duration (class "time") and a link with href and title. The
     * link is in the list-page form the app turns into the file URL ("_rf_" -> "_mf_", ".html" ->
     * ".mp3"). A page past the last lists nothing.
     */
    private fun podcastPage(page: Int) = episodes.drop((page - 1) * perPage).take(perPage).joinToString("") {
        val title = it["title"].asString.escapeHtml()
        val link = root + "podcasts/" + it["file"].asString.replace("_mf_", "_rf_").replace(".mp3", ".html")
        val s = it["seconds"].asInt
        "<div class=\"front modulo-view modulo-type-episodio\"><div class=\"content\">" +
            "<a href=\"$link\" title=\"$title\">$title</a><span class=\"time\">${"%02d:%02d".format(s / 60, s % 60)}</span></div></div>"
    }
}
