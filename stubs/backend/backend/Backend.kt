// Stands in for the company's API server (and its SMS gateway, see Sms.kt): an okhttp MockWebServer
// on 127.0.0.1 whose Dispatcher looks each request up in a route table keyed "METHOD /path" and
// computes the answer from the request and the in-memory Store. Endpoints live in *Routes.kt files.
package backend

import com.squareup.moshi.FromJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartReader
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.math.BigDecimal
import java.net.InetAddress
import java.net.URLDecoder
import java.time.LocalDateTime

/** The answer envelopes the app parses: entity.Resp and entity.Page. */
data class Resp(val status: Int, val data: Any?, val data2: Any?, val message: String?)
data class Page(val draw: Int?, val recordsTotal: Long?, val recordsFiltered: Long?, val data: List<Any>?)

fun ok(data: Any? = null) = Resp(0, data, null, null)
fun fail(message: String, status: Int = 1) = Resp(status, null, null, message)

typealias Handler = Call.() -> Any

class Backend {
    val store = Store()
    val sms = SmsGateway()
    private val routes = LinkedHashMap<String, Handler>()
    private val server = MockWebServer()

    init {
        accountRoutes()
        homeRoutes()
        workRoutes()
        orderRoutes()
    }

    /** Adds an endpoint; [key] is "METHOD /path", where a segment {name} matches any value. */
    fun route(key: String, handler: Handler) {
        routes[key] = handler
    }

    /** Starts on 127.0.0.1 (port 0: any free one) and returns the base URL the app's setting takes. */
    fun start(port: Int = 0): String {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = answer(request)
        }
        server.start(InetAddress.getByName("127.0.0.1"), port)
        return url
    }

    val url: String get() = "http://127.0.0.1:${server.port}/"

    fun shutdown() = server.shutdown()

    private fun answer(request: RecordedRequest): MockResponse {
        val segments = request.requestUrl!!.pathSegments
        for ((key, handler) in routes) {
            val (method, path) = key.split(" ")
            val pattern = path.trim('/').split("/")
            if (method != request.method || pattern.size != segments.size) continue
            val params = HashMap<String, String>()
            val matches = pattern.indices.all { i ->
                val p = pattern[i]
                if (p.startsWith("{")) params[p.trim('{', '}')] = segments[i]
                p.startsWith("{") || p == segments[i]
            }
            if (!matches) continue
            val body = synchronized(this) { Call(this, request, params).handler() }
            if (body is MockResponse) return body
            return MockResponse().setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(json.adapter(Any::class.java).serializeNulls().toJson(body))
        }
        return MockResponse().setResponseCode(404)
    }

    companion object {
        /** BigDecimal as a JSON string and LocalDateTime as ISO text, as the app's adapters read them. */
        val json: Moshi = Moshi.Builder()
            .add(object {
                @ToJson fun decimal(value: BigDecimal) = value.toPlainString()
                @FromJson fun decimal(value: String) = BigDecimal(value)
                @ToJson fun time(value: LocalDateTime) = value.toString()
                @FromJson fun time(value: String) = LocalDateTime.parse(value)
            })
            .addLast(KotlinJsonAdapterFactory())
            .build()
    }
}

/** One request as a handler sees it: its fields (form, multipart or query), files and worker. */
class Call(val backend: Backend, val request: RecordedRequest, val pathParams: Map<String, String>) {
    val store get() = backend.store
    val fields = HashMap<String, String>()
    val files = HashMap<String, ByteArray>()

    init {
        val url = request.requestUrl!!
        url.queryParameterNames.forEach { fields[it] = url.queryParameter(it) ?: "" }
        val type = request.getHeader("Content-Type")?.toMediaType()
        val body = request.body
        if (type?.subtype == "x-www-form-urlencoded") {
            body.readUtf8().split("&").filter { it.isNotEmpty() }.forEach {
                val (name, value) = (it.split("=", limit = 2) + "").map { s -> URLDecoder.decode(s, "UTF-8") }
                fields[name] = value
            }
        } else if (type?.type == "multipart") {
            val reader = MultipartReader(body, type.parameter("boundary")!!)
            while (true) {
                val part = reader.nextPart() ?: break
                val disposition = part.headers["Content-Disposition"].orEmpty()
                val name = Regex("""name="([^"]*)"""").find(disposition)?.groupValues?.get(1) ?: continue
                if ("filename=" in disposition) files[name] = part.body.readByteArray()
                else fields[name] = part.body.readUtf8()
            }
        }
    }

    operator fun get(name: String): String? = fields[name]

    /** The signed-in worker whose token the request carries, or null. */
    val worker: Worker? get() = store.tokens[request.getHeader("token")]?.let { store.workers[it] }

    /** Answers with [block]'s Resp for a signed-in worker; without a valid token, status -1. */
    fun signedIn(block: (Worker) -> Resp): Resp = worker?.let(block) ?: Resp(-1, null, null, "token invalid")

    /** One page (query offset, limit) of [block]'s list; without a valid token, data is null. */
    fun signedInPage(block: (Worker) -> List<Any>): Page {
        val all = worker?.let(block) ?: return Page(null, null, null, null)
        val offset = (this["offset"]?.toInt() ?: 0).coerceAtMost(all.size)
        val limit = this["limit"]?.toInt() ?: all.size
        val total = all.size.toLong()
        return Page(null, total, total, all.subList(offset, minOf(all.size, offset + limit)))
    }
}

/** Starts the stand-in alone: mvn -q test-compile exec:java [-Dexec.args=PORT] (default 8080). */
fun main(args: Array<String>) {
    val backend = Backend()
    val url = backend.start(args.firstOrNull()?.toInt() ?: 8080)
    println("Backend stand-in listening on $url (set the app's server_url to it)")
    Thread.currentThread().join()
}
