// Stands in for Twitter's REST API v1.1 as the app uses it (TwitterApiEndPointInterface and the
// user timeline list): users/show, friendships/lookup|create|destroy and statuses/user_timeline,
// over the accounts and tweets of stubs/data/twitter.json, with who follows whom kept in memory.
// The caller is the user id the Twitter Kit replacement sends in the "X-Twitter-User" header.
package stubs

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import java.io.File
import java.util.concurrent.ConcurrentHashMap

class TwitterApiServer(dataFile: File = File("stubs/data/twitter.json")) : LocalServer<TwitterApiServer>() {
    /** "http://127.0.0.1:<port>": the value of the system property twitter.api.url. */
    val url = root.removeSuffix("/")
    private val users = JsonParser.parseString(dataFile.readText().replace("{root}", root)).asJsonObject
        .getAsJsonArray("users").map { it.asJsonObject }
    private val follows = ConcurrentHashMap.newKeySet<Pair<Long, Long>>()

    /** Whether the account [follower] follows [followed] (screen names). */
    fun follows(follower: String, followed: String) =
        Pair(find(mapOf("screen_name" to follower))?.id, find(mapOf("screen_name" to followed))?.id) in follows

    private val JsonObject.id get() = this["id"].asLong

    /** The account named by the user_id or screen_name field. */
    private fun find(p: Map<String, String>) =
        users.firstOrNull { p["user_id"] == it["id"].asString || p["screen_name"].equals(it["screen_name"].asString, true) }

    /**
     * The caller comes from this header; the real API identifies the user by the OAuth signature.
     */
    private fun HttpExchange.caller() =
        requestHeaders.getFirst("X-Twitter-User")?.toLongOrNull()?.takeIf { id -> users.any { it.id == id } }

    private fun HttpExchange.error(code: Int, twitterCode: Int, message: String) =
        json(mapOf("errors" to listOf(mapOf("code" to twitterCode, "message" to message))), code)

    /** The v1.1 user object; followers_count counts the follows made here too. */
    private fun user(u: JsonObject, following: Boolean) = u.deepCopy().apply {
        remove("tweets")
        addProperty("id_str", u.id.toString())
        addProperty("followers_count", u["followers_count"].asInt + follows.count { it.second == u.id })
        addProperty("following", following)
    }

    /** Runs [action] for a signed-in caller and an existing account, else answers the API's error. */
    private fun withCaller(ex: HttpExchange, action: (Long, JsonObject) -> Unit) {
        val caller = ex.caller() ?: return ex.error(401, 215, "Bad Authentication data.")
        action(caller, find(ex.params()) ?: return ex.error(404, 50, "User not found."))
    }

    init {
        // Answers with no caller too, where Twitter's v1.1 API rejects unauthenticated requests.
        route("/1.1/users/show.json") { ex ->
            val caller = ex.caller()
            find(ex.params())?.let { ex.json(user(it, Pair(caller, it.id) in follows)) } ?: ex.error(404, 50, "User not found.")
        }
        route("/1.1/friendships/lookup.json") { ex ->
            val caller = ex.caller() ?: return@route ex.error(401, 215, "Bad Authentication data.")
            ex.json(ex.params()["screen_name"].orEmpty().split(",").mapNotNull { find(mapOf("screen_name" to it)) }.map {
                mapOf("name" to it["name"].asString, "screen_name" to it["screen_name"].asString, "id" to it.id,
                    "id_str" to it.id.toString(), "connections" to listOf(if (Pair(caller, it.id) in follows) "following" else "none"))
            })
        }
        route("/1.1/friendships/create.json") { ex ->
            withCaller(ex) { caller, u -> follows += Pair(caller, u.id); ex.json(user(u, true)) }
        }
        // Answers the account as it was when the request came: "following" is true when a follow was removed.
        route("/1.1/friendships/destroy.json") { ex ->
            withCaller(ex) { caller, u -> ex.json(user(u, follows.remove(Pair(caller, u.id)))) }
        }
        // No caller or paging is checked, unlike the real endpoint, which needs authentication and
        // pages by count and max_id.
        route("/1.1/statuses/user_timeline.json") { ex ->
            find(ex.params())?.let { ex.json(it["tweets"]) } ?: ex.error(404, 34, "Sorry, that page does not exist.")
        }
        // Profile pictures "<screen_name>_normal.png" (48 px) and "_bigger.png" (73 px).
        route("/profile_images/") { ex ->
            val u = users.firstOrNull { ex.name.startsWith(it["screen_name"].asString + "_") } ?: return@route ex.notFound()
            val size = if ("bigger" in ex.name) 73 else 48
            ex.send(200, "image/png", png(size, size, "#" + u["profile_background_color"].asString))
        }
    }
}
