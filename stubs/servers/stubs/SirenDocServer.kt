// Stands in for the host of Siren's versions document, http://apps.example/jsonApps: the JVM's
// http.proxyHost/http.proxyPort point at this server, so it gets proxy-form requests
// ("GET http://apps.example/jsonApps") and answers the document for that host and path.
package stubs

import java.util.concurrent.ConcurrentHashMap

class SirenDocServer : LocalServer<SirenDocServer>() {
    /** Package name -> the minVersionName the document lists for it. */
    val versions = ConcurrentHashMap<String, String>()

    init {
        route("/jsonApps") { ex ->
            if ((ex.requestURI.host ?: ex.requestHeaders.getFirst("Host")?.substringBefore(':')) != "apps.example") return@route ex.notFound()
            ex.json(versions.mapValues { mapOf("minVersionName" to it.value) })
        }
    }
}
