// Shared plumbing of the local stand-ins in this folder (station backend, Twitter API, app-versions
// document): a JDK HttpServer on 127.0.0.1 at a free port, plus the media they serve, generated at
// run time (PCM WAV tones, PNG shapes).
package stubs

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.Executors
import javax.imageio.ImageIO
import kotlin.math.sin

abstract class LocalServer<S : LocalServer<S>> {
    private val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val pool = Executors.newCachedThreadPool { Thread(it).apply { isDaemon = true } }

    /** "http://127.0.0.1:<port>/" */
    val root = "http://127.0.0.1:${http.address.port}/"
    val port: Int get() = http.address.port

    /** Serves on a thread pool, so a long stream does not hold up other requests. */
    @Suppress("UNCHECKED_CAST")
    fun start(): S {
        http.executor = pool
        http.start()
        return this as S
    }

    fun stop() {
        http.stop(0)
        pool.shutdownNow()
    }

    /** Answers requests whose path starts with [path]; an error before the answer began becomes a 500. */
    protected fun route(path: String, handler: (HttpExchange) -> Unit) {
        http.createContext(path) { ex ->
            try {
                handler(ex)
            } catch (e: IOException) {
                // The client closed the connection (a player stopping a stream): nothing to answer.
            } catch (e: Exception) {
                e.printStackTrace()
                if (ex.responseCode == -1) ex.send(500, "text/plain", e.toString().toByteArray())
            } finally {
                ex.close()
            }
        }
    }
}

fun HttpExchange.send(code: Int, type: String, body: ByteArray) {
    responseHeaders.set("Content-Type", type)
    sendResponseHeaders(code, if (body.isEmpty()) -1 else body.size.toLong())
    responseBody.write(body)
}

fun HttpExchange.json(value: Any?, code: Int = 200) =
    send(code, "application/json; charset=utf-8", Gson().toJson(value).toByteArray())

fun HttpExchange.html(title: String, body: String) = send(200, "text/html; charset=utf-8",
    "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>$title</title></head><body>$body</body></html>".toByteArray())

fun HttpExchange.notFound() = send(404, "text/plain", "Not found".toByteArray())

/** Last segment of the request path. */
val HttpExchange.name: String get() = requestURI.path.substringAfterLast('/')

/** Query and form-encoded body fields together. */
fun HttpExchange.params(): Map<String, String> =
    (requestURI.rawQuery.orEmpty() + "&" + requestBody.readBytes().decodeToString()).split("&")
        .filter { "=" in it }
        .associate { p -> p.split("=", limit = 2).map { URLDecoder.decode(it, "UTF-8") }.let { it[0] to it[1] } }

fun String.escapeHtml() = replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")

/** Answers a PCM 16-bit mono WAV holding a [hz] sine tone of [seconds], written one second at a time. */
fun HttpExchange.wav(seconds: Int, hz: Double, rate: Int = 8000) {
    val data = seconds * rate * 2
    responseHeaders.set("Content-Type", "audio/wav")
    sendResponseHeaders(200, 44L + data)
    val head = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN)
    head.put("RIFF".toByteArray()).putInt(36 + data).put("WAVEfmt ".toByteArray()).putInt(16)
        .putShort(1).putShort(1).putInt(rate).putInt(rate * 2).putShort(2).putShort(16)
        .put("data".toByteArray()).putInt(data)
    responseBody.write(head.array())
    val second = ByteBuffer.allocate(rate * 2).order(ByteOrder.LITTLE_ENDIAN)
    for (i in 0 until rate) second.putShort((sin(2 * Math.PI * hz * i / rate) * 8000).toInt().toShort())
    repeat(seconds) { responseBody.write(second.array()) }
}

/** A [w]x[h] PNG filled with [color] ("#RRGGBB") with a white oval in the middle. */
fun png(w: Int, h: Int, color: String): ByteArray {
    val img = BufferedImage(w, h, BufferedImage.TYPE_INT_RGB)
    img.createGraphics().apply {
        this.color = Color.decode(color)
        fillRect(0, 0, w, h)
        this.color = Color.WHITE
        fillOval(w / 4, h / 4, w / 2, h / 2)
        dispose()
    }
    return ByteArrayOutputStream().also { ImageIO.write(img, "png", it) }.toByteArray()
}
