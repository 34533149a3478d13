// Stand-in for the app's API servers (api, cached-api, nazs/pazs, sessions, Kinesis, Cognito Identity, SNS, article pages, the ad host, the Synapse service list), run on loopback by the tests and the start command.
package stubs.server

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetAddress
import java.net.URLDecoder
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import javax.imageio.ImageIO

/**
 * Answers the app's Retrofit services (api/service/\*.kt), the sessions credentials call
 * (auth/SessionCredentialsProvider), article HTML pages and thumbnail images from the data in
 * [dataFile]; every host of the app is served by this one server, so all base URLs may point at
 * [url]. State that the app posts (push setting, demographic, device token, au ID connection,
 * missions) is kept in memory for the server's life.
 *
 * Switches: [maintenance] makes every answer a 503 with `X-Maintenance: maintenance`;
 * [appUpdate] sets the `app_update` that `POST /v1/init` answers ("force", "recommend" or null).
 */
class ApiServer(
    private val dataFile: File = File(System.getProperty("stubs.server.data") ?: "stubs/server/data.json"),
) {
    private val server = MockWebServer()
    private lateinit var data: Map<String, Any?>
    private var base = ""

    private var maintenance = false
    private var appUpdate: String? = null

    // duid -> user id and token given by /v1/init
    private val users = LinkedHashMap<String, Pair<Long, String>>()
    private lateinit var pushSetting: MutableMap<String, Any?>
    private lateinit var demographic: MutableMap<String, Any?>
    private lateinit var mission: MutableMap<String, Any?>
    private var deviceToken: Pair<String, String>? = null
    private var auid: MutableMap<String, Any?>? = null
    private val kinesisRecords = ArrayList<String>()
    // Cognito identity ids given by GetId, session tokens given with their credentials, SNS endpoint ARN per device token
    private val identities = HashSet<String>()
    private val sessionTokens = HashSet<String>()
    private val snsEndpoints = LinkedHashMap<String, String>()
    // Hits of the ad beacons (/ads/{kind}?...), as "kind query"
    private val adBeacons = ArrayList<String>()

    /** Loads the data file and starts on 127.0.0.1; port 0 takes any free port. */
    fun start(port: Int = 0): ApiServer {
        data = readJson(dataFile.readText()) as Map<String, Any?>
        pushSetting = copy(data["push_setting"]) as MutableMap<String, Any?>
        demographic = copy(data["demographic"]) as MutableMap<String, Any?>
        mission = copy(data["ponkatsu_mission"]) as MutableMap<String, Any?>
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = answer(request)
        }
        server.start(InetAddress.getByName("127.0.0.1"), port)
        base = url("/").removeSuffix("/")
        return this
    }

    fun shutdown() = server.shutdown()

    /** The server's URL for [path], e.g. the base URL of every service. */
    fun url(path: String = "/"): String = server.url(path).newBuilder().host("127.0.0.1").build().toString()

    fun port(): Int = server.port

    /** Every request the server got, oldest first (blocks until one comes). */
    fun takeRequest(): RecordedRequest = server.takeRequest()

    val requestCount: Int get() = server.requestCount

    @Synchronized
    fun maintenance(on: Boolean) {
        maintenance = on
    }

    /** "force", "recommend" or null (no update) for the next /v1/init answers. */
    @Synchronized
    fun appUpdate(type: String?) {
        require(type == null || type == "force" || type == "recommend") { "app_update: $type" }
        appUpdate = type
    }

    /** A/B test parameters that the next /v1/init answers carry besides the data file's (e.g. "push_re_request" to 1). */
    val abTests = java.util.concurrent.ConcurrentHashMap<String, Any>()

    /** Forgets the users' tokens that /v1/init gave, as a restart would: the au ID connection refuses an old token (401). */
    @Synchronized
    fun forgetUsers() = users.clear()

    /** Registers the device [duid] as an earlier install's: its next /v1/init answers `is_new_user: false`. */
    @Synchronized
    fun knownDevice(duid: String) { users.getOrPut(duid) { (num(data["first_user_id"]) + users.size).let { it to idToken(it) } } }

    /** Sets the mission campaign's status ("unentered", "wip", "done"), as if the user had entered or finished it. */
    @Synchronized
    fun campaignStatus(status: String) {
        mission["campaign_status"] = status
    }

    /** The last device token and endpoint ARN posted to /v1/user/device_token. */
    @Synchronized
    fun deviceToken(): Pair<String, String>? = deviceToken

    /** The data of the records that Kinesis PutRecords calls brought, oldest first. */
    @Synchronized
    fun kinesisRecords(): List<String> = kinesisRecords.toList()

    /** The hits of the ad beacons (impression, click, feedback, video logs) as "kind query", oldest first, e.g. "imp bid_id=bid-1&placement=2". */
    @Synchronized
    fun adBeacons(): List<String> = adBeacons.toList()

    /** The SNS endpoints that CreatePlatformEndpoint made, endpoint ARN by device token. */
    @Synchronized
    fun snsEndpoints(): Map<String, String> = snsEndpoints.toMap()

    @Synchronized
    private fun answer(request: RecordedRequest): MockResponse {
        if (maintenance) {
            return json(503, mapOf("message" to "maintenance")).setHeader("X-Maintenance", "maintenance")
        }
        val url = request.requestUrl ?: return status(400)
        val path = url.encodedPath
        val method = request.method ?: ""
        val form: Map<String, String> by lazy { parseForm(request.body.clone().readUtf8()) }
        if (path == "/" && request.getHeader("X-Amz-Target") == "Kinesis_20131202.PutRecords") {
            return putRecords(request.body.clone().readUtf8(), request.getHeader("X-Amz-Security-Token"))
        }
        val target = request.getHeader("X-Amz-Target").orEmpty()
        if (path == "/" && target.startsWith("AWSCognitoIdentityService.")) {
            return cognito(target.substringAfter('.'), readJson(request.body.clone().readUtf8()) as Map<String, Any?>)
        }
        if (path == "/" && method == "POST" && form["Action"] == "CreatePlatformEndpoint") {
            return createPlatformEndpoint(form, request.getHeader("X-Amz-Security-Token") ?: form["SecurityToken"])
        }
        if (path.startsWith("/v3/") || path.startsWith("/ads/")) return ads(path, url)
        val needsAuth = !(path == "/v1/init" || path == "/v1/sessions" || path.startsWith("/api/") ||
            path.startsWith("/articles/") || path.startsWith("/images/") || path.startsWith("/pages/") || path == "/list")
        if (needsAuth && request.getHeader("Authorization").isNullOrBlank()) {
            return json(401, mapOf("message" to "unauthorized"))
        }
        var m: MatchResult? = null
        fun route(verb: String, pattern: String): Boolean {
            if (method != verb) return false
            m = Regex(pattern).matchEntire(path)
            return m != null
        }
        fun group(i: Int) = m!!.groupValues[i]

        return when {
            route("POST", "/v1/init") -> init(form)
            route("GET", "/v1/tab/(\\d+)") -> tab(group(1).toInt(), url.queryParameter("next_page_token"),
                url.queryParameter("municipalities_code")?.toIntOrNull())
            route("GET", "/v1/articles") -> json(200, mapOf("articles" to (url.queryParameter("ids") ?: "")
                .split(',').mapNotNull { it.trim().toLongOrNull()?.let(::article) }))
            route("GET", "/v1/article/(\\d+)") -> article(group(1).toLong())?.let { json(200, it) } ?: status(404)
            route("GET", "/v1/articles/search") -> search(url.queryParameter("query") ?: "", url.queryParameter("next_page_token"))
            route("GET", "/v1/articles/search/predict") -> predict(url.queryParameter("query") ?: "")
            route("GET", "/v1/notices") -> notices(url.queryParameter("num")?.toIntOrNull() ?: return status(400))
            route("GET", "/v1/prefecture/(\\d+)/cities") -> json(200, cities().filter { num(it["prefecture_id"]) == group(1).toLong() })
            route("GET", "/v1/user/demographic") -> json(200, demographic)
            route("POST", "/v1/user/demographic") -> postDemographic(form)
            route("GET", "/v1/user/push_setting") -> json(200, pushSetting)
            route("POST", "/v1/user/push_setting") -> postPushSetting(form)
            route("POST", "/v1/user/device_token") -> postDeviceToken(form)
            route("GET", "/v1/auid/inquiry") -> if (auid?.get("enabled") == true) json(200, data["au_point"]) else json(401, mapOf("message" to "au ID is not connected"))
            route("POST", "/v2/auid/connect") -> connect(form["token"], request.getHeader("Authorization")!!)
            route("DELETE", "/v1/auid/connect") -> disconnect()
            route("GET", "/v1/ponkatsu_mission") -> json(200, mission)
            route("POST", "/v1/ponkatsu_mission/(\\d+)/entry") -> missionCall(group(1).toLong()) { entry() }
            route("POST", "/v1/ponkatsu_mission/(\\d+)/app_launch") -> missionCall(group(1).toLong()) { appLaunch() }
            route("POST", "/v1/ponkatsu_mission/(\\d+)/achievement/(\\d+)") -> missionCall(group(1).toLong()) { achieve(group(2).toLong()) }
            route("POST", "/v1/ponkatsu_mission/(\\d+)/give_point/(\\d+)") -> missionCall(group(1).toLong()) { givePoint(group(2).toLong()) }
            route("POST", "/api/v2/sync") -> nazs(request.body.clone().readUtf8())
            route("GET", "/api/v2/sync/app") -> if (listOf("uid", "ac", "bundle").all { !url.queryParameter(it).isNullOrEmpty() }) status(200) else status(400)
            route("GET", "/v1/sessions") -> sessions()
            route("GET", "/list") -> json(200, data["synapse"])
            route("GET", "/articles/(\\d+)(\\.html)?") -> articlePage(group(1).toLong(), url.queryParameter("font_size")
                ?: request.getHeader("Cookie")?.split(';')?.map { it.trim().split('=', limit = 2) }?.firstOrNull { it[0] == "font_size" }?.getOrNull(1))
            route("GET", "/images/([\\w-]+)\\.png") -> image(group(1))
            else -> status(if (knownPath(path)) 405 else 404)
        }
    }

    private fun knownPath(path: String) = listOf("/v1/", "/v2/", "/api/", "/articles/", "/images/").any { path.startsWith(it) }

    // ---- init

    private fun init(form: Map<String, String>): MockResponse {
        val duid = form["duid"]
        if (duid.isNullOrEmpty() || form["bundle_identifier"].isNullOrEmpty()) return json(400, mapOf("message" to "duid and bundle_identifier are required"))
        val isNew = duid !in users
        knownDevice(duid)
        val user = users.getValue(duid)
        return json(200, linkedMapOf(
            "tabs" to tabs().map { mapOf("id" to it["id"], "name" to it["name"]) },
            "user_id" to user.first,
            "settings" to data["settings"],
            "app_update" to appUpdate,
            "token" to user.second,
            "is_new_user" to isNew,
            "ab_tests" to (data["ab_tests"] as Map<String, Any?>? ?: emptyMap()) + abTests,
            "auid" to auid,
            "last_liked_datetime" to null,
            "ponkatsu_mission" to mission,
        ))
    }

    /** A user's token: an unsigned JWT (RFC 7519, alg "none") whose claims name the user, for the app's JWT viewer. */
    private fun idToken(userId: Long): String {
        fun part(json: String) = java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(json.toByteArray())
        return part("{\"alg\":\"none\",\"typ\":\"JWT\"}") + "." + part("{\"sub\":\"$userId\",\"jti\":\"${UUID.randomUUID()}\"}") + "."
    }

    // ---- articles

    private fun tabs() = data["tabs"] as List<Map<String, Any?>>

    private fun articles() = data["articles"] as List<Map<String, Any?>>

    private fun article(id: Long) = articles().firstOrNull { num(it["id"]) == id }

    private fun pageSize() = num(data["page_size"]).toInt()

    /** One page of [all] from the offset that [token] carries; the next token is "" on the last page. */
    private fun <T> page(all: List<T>, token: String?): Pair<List<T>, String>? {
        val from = if (token.isNullOrEmpty()) 0 else token.toIntOrNull()?.takeIf { it in 0..all.size } ?: return null
        val to = minOf(all.size, from + pageSize())
        return all.subList(from, to) to (if (to < all.size) to.toString() else "")
    }

    private fun tab(id: Int, token: String?, municipalitiesCode: Int?): MockResponse {
        val tab = tabs().firstOrNull { num(it["id"]) == id.toLong() } ?: return status(404)
        val ids = (tab["articles"] as List<Any?>).map { num(it) }
        val (ids2, next) = page(ids, token) ?: return json(400, mapOf("message" to "bad next_page_token"))
        val body = linkedMapOf<String, Any?>(
            "next_page_token" to next,
            "followable" to false,
            // A tab's other rows ("items": feature, notices, webviewcell) come first on its first page.
            "items" to (tab["items"].takeIf { token.isNullOrEmpty() } as List<Any?>?).orEmpty() +
                ids2.mapNotNull(::article).map { mapOf("content_type" to "article", "content" to it) },
        )
        val widget = tab["widget"] as Map<String, Any?>?
        if (widget != null && token.isNullOrEmpty()) body["widget"] = dashboard(widget, municipalitiesCode)
        return json(200, body)
    }

    /** The tab's widget: weather dated from now (for the city asked, if known), au points when connected, train status. */
    private fun dashboard(widget: Map<String, Any?>, municipalitiesCode: Int?): Map<String, Any?> {
        val weather = widget["weather"] as Map<String, Any?>
        val city = cities().firstOrNull { municipalitiesCode != null && num(it["municipalities_code"]) == municipalitiesCode.toLong() }
        val day = SimpleDateFormat("yyyy-MM-dd", Locale.JAPAN)
        val hour = SimpleDateFormat("yyyy-MM-dd.HH:mm", Locale.JAPAN)
        val cal = Calendar.getInstance()
        val daily = (weather["daily"] as List<Map<String, Any?>>).mapIndexed { i, d ->
            val c = cal.clone() as Calendar
            c.add(Calendar.DAY_OF_MONTH, i)
            d + mapOf("time" to day.format(c.time), "holiday" to if (c.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) 1 else 0)
        }
        val start = (cal.clone() as Calendar).apply { set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0) }
        val hourly = (weather["hourly"] as List<Map<String, Any?>>).mapIndexed { i, h ->
            val c = start.clone() as Calendar
            c.add(Calendar.HOUR_OF_DAY, 3 * i)
            h + ("time" to hour.format(c.time))
        }
        return mapOf(
            "weather" to listOf(mapOf(
                "placeName" to (city?.get("name") ?: weather["placeName"]),
                "mrf" to daily,
                "srf" to hourly,
                "observation" to weather["observation"],
                "short_name" to (city?.get("short_name") ?: weather["short_name"]),
                "citycode" to (city?.let { num(it["municipalities_code"]).toString() } ?: weather["citycode"]),
            )),
            "point" to if (auid?.get("enabled") == true) data["au_point"] else null,
            "navitime" to widget["navitime"],
        )
    }

    private fun words(query: String) = query.split(Regex("[\\s\u3000]+")).filter { it.isNotEmpty() }

    private fun search(query: String, token: String?): MockResponse {
        val words = words(query)
        if (words.isEmpty()) return json(400, mapOf("message" to "query is required"))
        val found = articles().filter { a -> words.all { (a["title"] as String? ?: "").contains(it, ignoreCase = true) } }
        val (page, next) = page(found, token) ?: return json(400, mapOf("message" to "bad next_page_token"))
        return json(200, mapOf("articles" to page, "next_page_token" to next))
    }

    /** Titles and feed names containing the query, those starting with it first; at most 10. */
    private fun predict(query: String): MockResponse {
        val q = query.trim()
        if (q.isEmpty()) return json(200, mapOf("words" to emptyList<String>()))
        val candidates = articles().flatMap { listOf(it["title"] as String?, (it["feed"] as Map<String, Any?>?)?.get("title") as String?) }
            .filterNotNull().distinct().filter { it.contains(q, ignoreCase = true) }
        val (first, rest) = candidates.partition { it.startsWith(q, ignoreCase = true) }
        return json(200, mapOf("words" to (first + rest).take(10)))
    }

    /** The article's page in the app's font size (ArticleDetailFontSize names, "large" when none is sent). */
    private fun articlePage(id: Long, fontSize: String?): MockResponse {
        val a = article(id) ?: return status(404)
        val name = fontSize ?: "large"
        val size = mapOf("small" to 14, "regular" to 16, "large" to 18, "extra_large" to 22)[name] ?: return status(400)
        val title = escape(a["title"] as String? ?: "")
        val feed = escape((a["feed"] as Map<String, Any?>?)?.get("title") as String? ?: "")
        val html = """<!DOCTYPE html>
<html><head><meta charset="utf-8"><meta name="viewport" content="width=device-width,initial-scale=1"><title>$title</title>
<style>body{font-size:${size}px}</style></head>
<body data-article-id="$id" data-font-size="$name"><h1>$title</h1><p class="feed">$feed</p><p class="published">${escape(a["published_at"].toString())}</p></body></html>
"""
        return MockResponse().setResponseCode(200).setHeader("Content-Type", "text/html; charset=utf-8").setBody(html)
    }

    /** A small PNG whose colour follows its name, for thumbnails, feed icons and notice images. */
    private fun image(name: String): MockResponse {
        val digest = MessageDigest.getInstance("MD5").digest(name.toByteArray())
        val img = BufferedImage(32, 18, BufferedImage.TYPE_INT_RGB)
        val g = img.createGraphics()
        g.color = Color(digest[0].toInt() and 0xff, digest[1].toInt() and 0xff, digest[2].toInt() and 0xff)
        g.fillRect(0, 0, img.width, img.height)
        g.dispose()
        val out = ByteArrayOutputStream()
        ImageIO.write(img, "png", out)
        return MockResponse().setResponseCode(200).setHeader("Content-Type", "image/png").setBody(Buffer().write(out.toByteArray()))
    }

    // ---- ad host: bids and mediation ad units from the data's "ads", beacons recorded

    private fun ads(path: String, url: okhttp3.HttpUrl): MockResponse {
        val ads = data["ads"] as Map<String, Any?>
        fun list(key: String) = ads[key] as List<Map<String, Any?>>
        // Each ad's log URLs lead to the beacon routes; the SDK appends "&placement=..." to them.
        fun logged(ad: Map<String, Any?>): Map<String, Any?> {
            val q = "bid_id=${ad["bid_id"]}"
            return ad + listOf("impression", "click", "feedback", "video_start", "video_finish", "video_stop", "video_fullscreen")
                .associate { "${it}_url" to "$base/ads/${it.removeSuffix("ression")}?$q" + if (it == "feedback") "&reason={REASON}" else "" } +
                ("area_click_url" to "$base/ads/click?$q&area={AREA}")
        }
        val acceptsVideo = !url.queryParameter("accept_video").isNullOrEmpty()
        fun regular(key: String) = list(key).filter { acceptsVideo || it["video_info"] == null }.map(::logged)
        val ssp = list("ssp").map { it + mapOf("request_log_url" to "$base/ads/ssp_request?unit=${it["ad_unit_id"]}&request_id={REQUEST_ID}",
            "impression_url" to "$base/ads/imp?unit=${it["ad_unit_id"]}&imp_id={IMP_ID}") }
        if (url.queryParameter("user_id").isNullOrEmpty() && path.startsWith("/v3/")) return json(400, mapOf("message" to "user_id is required"))
        return when (path) {
            "/v3/list/bid" -> json(200, mapOf(
                "regular" to mapOf("ads" to regular("regular"), "placements" to ads["placements"], "ssp" to ssp),
                "header" to mapOf("ads" to regular("header")),
                "carousel" to mapOf("ads" to list("carousel").map { c -> logged(c) + ("carousels" to (c["carousels"] as List<Map<String, Any?>>)
                    .mapIndexed { i, item -> item + mapOf("impression_url" to "$base/ads/imp?bid_id=${c["bid_id"]}&item=$i", "area_click_url" to "$base/ads/click?bid_id=${c["bid_id"]}&item=$i&area={AREA}") }) }),
                "mediation_enabled" to ads["mediation_enabled"],
                "feedback_reasons" to ads["feedback_reasons"],
            ))
            "/v3/overlay/bid" -> json(200, mapOf("regular" to mapOf("ads" to regular("overlay")), "feedback_reasons" to ads["feedback_reasons"]))
            "/v3/mediation/adunits" -> json(200, mapOf("ssp" to ssp))
            else -> if (path.startsWith("/ads/")) {
                adBeacons += path.removePrefix("/ads/") + " " + (url.encodedQuery ?: "")
                status(200)
            } else status(404)
        }
    }

    // ---- notices, areas

    private fun notices(count: Int): MockResponse {
        val now = Date()
        val f = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.JAPAN)
        val live = (data["notices"] as List<Map<String, Any?>>).filter { n ->
            f.parse(n["start_at"] as String) <= now && (n["end_at"] as String?)?.let { f.parse(it) >= now } != false
        }.sortedBy { num(it["position"]) }
        return json(200, mapOf("notices" to live.take(maxOf(0, count))))
    }

    private fun cities() = data["cities"] as List<Map<String, Any?>>

    // ---- user

    private fun postDemographic(form: Map<String, String>): MockResponse {
        val gender = form["gender_name"]?.lowercase() // the app sends its enum's name in lower case (male)
        if (gender !in listOf("female", "male", "other")) return json(400, mapOf("message" to "bad gender_name"))
        val year = form["birth_year"]
        if (year != null && year.toIntOrNull() == null) return json(400, mapOf("message" to "bad birth_year"))
        demographic["gender_name"] = gender
        demographic["birth_year"] = year?.toLong()
        return status(200)
    }

    private fun postPushSetting(form: Map<String, String>): MockResponse {
        val keys = listOf("morning_enable", "noon_enable", "evening_enable", "night_enable", "breaking")
        if (keys.any { form[it] != "true" && form[it] != "false" }) return json(400, mapOf("message" to "every push setting must be true or false"))
        keys.forEach { pushSetting[it] = form[it] == "true" }
        return status(200)
    }

    private fun postDeviceToken(form: Map<String, String>): MockResponse {
        val token = form["device_token"]
        val arn = form["endpoint_arn"]
        if (token.isNullOrEmpty() || arn == null) return json(400, mapOf("message" to "device_token and endpoint_arn are required"))
        deviceToken = token to arn
        return status(200)
    }

    private fun connect(token: String?, authorization: String): MockResponse {
        if (token.isNullOrEmpty()) return json(400, mapOf("message" to "token is required"))
        val now = now()
        val user = users.values.firstOrNull { "Bearer ${it.second}" == authorization }?.first
            ?: return json(401, mapOf("message" to "unknown user token"))
        val systemAuid = "auid-" + MessageDigest.getInstance("SHA-256").digest(token.toByteArray()).take(6).joinToString("") { "%02x".format(it) }
        auid = linkedMapOf("system_auid" to systemAuid, "user_id" to user, "enabled" to true, "created_at" to now, "updated_at" to now)
        return json(200, auid)
    }

    private fun disconnect(): MockResponse {
        val connection = auid ?: return json(404, mapOf("message" to "au ID is not connected"))
        connection["enabled"] = false
        connection["updated_at"] = now()
        auid = null
        return json(200, connection)
    }

    // ---- missions

    private fun missions() = mission["missions"] as List<MutableMap<String, Any?>>

    private fun missionCall(campaignId: Long, call: () -> MockResponse): MockResponse =
        if (num(mission["campaign_id"]) != campaignId) json(404, mapOf("message" to "no campaign $campaignId")) else call()

    /** Missions whose day has come (day_order up to the launch count) leave the inactive state. */
    private fun unlockMissions() {
        val days = num(mission["app_launch_count"])
        missions().filter { it["status"] == "inactive" && num(it["day_order"]) <= days }.forEach { it["status"] = "unachieved" }
    }

    private fun entry(): MockResponse {
        if (mission["campaign_status"] != "unentered") return json(409, mapOf("message" to "already entered"))
        mission["campaign_status"] = "wip"
        mission["app_launch_count"] = maxOf(1L, num(mission["app_launch_count"]))
        unlockMissions()
        return json(200, mission)
    }

    private fun appLaunch(): MockResponse {
        if (mission["campaign_status"] != "wip") return json(409, mapOf("message" to "campaign is not in progress"))
        mission["app_launch_count"] = num(mission["app_launch_count"]) + 1
        unlockMissions()
        return status(200)
    }

    private fun achieve(missionId: Long): MockResponse {
        val m = missions().firstOrNull { num(it["id"]) == missionId } ?: return json(404, mapOf("message" to "no mission $missionId"))
        if (mission["campaign_status"] != "wip" || m["status"] != "unachieved") return json(409, mapOf("message" to "mission is ${m["status"]}"))
        m["status"] = "achieved"
        return json(200, mapOf("message" to "ミッションを達成しました"))
    }

    private fun givePoint(missionId: Long): MockResponse {
        val m = missions().firstOrNull { num(it["id"]) == missionId } ?: return json(404, mapOf("message" to "no mission $missionId"))
        if (m["status"] != "achieved") return json(409, mapOf("message" to "mission is ${m["status"]}"))
        m["status"] = "obtained"
        if (missions().all { it["status"] == "obtained" }) mission["campaign_status"] = "done"
        return json(200, mapOf("message" to "${num(m["point"])}ポイントを獲得しました"))
    }

    // ---- nazs / pazs, sessions

    private fun nazs(body: String): MockResponse {
        val nazs = runCatching { readJson(body) as Map<String, Any?> }.getOrNull() ?: return status(400)
        return if (listOf("hashedid", "adId", "bundle").all { !(nazs[it] as String?).isNullOrEmpty() }) status(200) else status(400)
    }

    /** Fresh temporary credentials that expire in an hour. */
    private fun sessions(): MockResponse {
        val f = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
        val id = UUID.randomUUID().toString().replace("-", "").uppercase()
        return json(200, mapOf("Credentials" to mapOf(
            "AccessKeyId" to "ASIA" + id.take(16),
            "SecretAccessKey" to UUID.randomUUID().toString().replace("-", ""),
            "SessionToken" to UUID.randomUUID().toString(),
            "Expiration" to f.format(Date(System.currentTimeMillis() + 3_600_000L)),
        )))
    }

    /** Kinesis PutRecords, with the session credentials of [sessions]: each record's data is kept. */
    private fun putRecords(body: String, sessionToken: String?): MockResponse {
        // Only checks that a session token is present. It is neither matched against the tokens
        // that sessions() gave nor checked against any request signature, and StreamName and
        // PartitionKey are ignored. Kinesis, by contrast, rejects requests without a valid SigV4
        // signature.
        if (sessionToken.isNullOrEmpty()) return json(400, mapOf("__type" to "MissingAuthenticationTokenException"))
        val records = (readJson(body) as Map<String, Any?>)["Records"] as List<Map<String, Any?>>
        records.forEach { kinesisRecords += String(Base64.getDecoder().decode(it["Data"] as String)) }
        // FailedRecordCount is 0 in every answer here, while Kinesis can fail single records and
        // report each one. The shard id is fixed, and the sequence numbers are just the running
        // count of kept records, whereas Kinesis picks the shard by partition key and assigns its
        // own sequence numbers.
        return json(200, mapOf("FailedRecordCount" to 0, "Records" to records.map { mapOf("SequenceNumber" to "${kinesisRecords.size}", "ShardId" to "shardId-000000000000") }))
    }

    // ---- Cognito Identity (JSON protocol), SNS (query protocol, XML answers)

    /** GetId gives a new identity of the pool; GetCredentialsForIdentity an hour's credentials for an identity it gave. */
    private fun cognito(action: String, body: Map<String, Any?>): MockResponse {
        fun error(type: String, message: String) = json(400, mapOf("__type" to type, "message" to message))
        return when (action) {
            "GetId" -> {
                val pool = body["IdentityPoolId"] as String?
                if (pool.isNullOrEmpty() || ':' !in pool) return error("InvalidParameterException", "IdentityPoolId is region:guid")
                val id = pool.substringBefore(':') + ":" + UUID.randomUUID()
                identities += id
                json(200, mapOf("IdentityId" to id))
            }
            "GetCredentialsForIdentity" -> {
                val id = body["IdentityId"] as String?
                if (id !in identities) return error("ResourceNotFoundException", "no identity $id")
                val key = UUID.randomUUID().toString().replace("-", "").uppercase()
                val sessionToken = UUID.randomUUID().toString().also { sessionTokens += it }
                json(200, mapOf("IdentityId" to id, "Credentials" to mapOf(
                    "AccessKeyId" to "ASIA" + key.take(16),
                    "SecretKey" to UUID.randomUUID().toString().replace("-", ""),
                    "SessionToken" to sessionToken,
                    "Expiration" to System.currentTimeMillis() / 1000 + 3600,
                )))
            }
            else -> error("UnknownOperationException", action)
        }
    }

    /** SNS CreatePlatformEndpoint, with Cognito's credentials: one endpoint per token, the same ARN for a token again. */
    private fun createPlatformEndpoint(form: Map<String, String>, sessionToken: String?): MockResponse {
        fun xml(code: Int, root: String, inner: String) = MockResponse().setResponseCode(code).setHeader("Content-Type", "text/xml").setBody(
            "<$root xmlns=\"http://sns.amazonaws.com/doc/2010-03-31/\">$inner<ResponseMetadata><RequestId>${UUID.randomUUID()}</RequestId></ResponseMetadata></$root>")
        fun error(code: Int, type: String, message: String) =
            xml(code, "ErrorResponse", "<Error><Type>Sender</Type><Code>$type</Code><Message>$message</Message></Error>")
        // The token may come from the X-Amz-Security-Token header or the SecurityToken form field,
        // and only its membership in sessionTokens is checked. SNS also verifies the request's
        // SigV4 signature, which is not checked here.
        if (sessionToken !in sessionTokens) return error(403, "InvalidClientTokenId", "unknown security token")
        val app = form["PlatformApplicationArn"]
        val token = form["Token"]
        // Any ARN containing ":app/" passes this check, whereas SNS rejects a platform application
        // that does not exist.
        if (app.isNullOrEmpty() || ":app/" !in app || token.isNullOrEmpty()) return error(400, "InvalidParameter", "PlatformApplicationArn and Token are required")
        // Endpoints are keyed by the device token alone, so the same token posted under a second
        // PlatformApplicationArn gets back the first application's endpoint ARN. In SNS, endpoints
        // belong to their platform application, and each ARN names that application.
        // CustomUserData and Attributes are ignored here, so a repeat call never fails the way SNS
        // does when a token's endpoint already exists with different attributes.
        val arn = snsEndpoints.getOrPut(token) { app.replace(":app/", ":endpoint/") + "/" + UUID.randomUUID() }
        return xml(200, "CreatePlatformEndpointResponse", "<CreatePlatformEndpointResult><EndpointArn>${escape(arn)}</EndpointArn></CreatePlatformEndpointResult>")
    }

    // ---- helpers

    private fun now() = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.JAPAN).format(Date())

    private fun status(code: Int) = MockResponse().setResponseCode(code)

    private fun json(code: Int, body: Any?): MockResponse {
        val buffer = Buffer()
        val writer = JsonWriter.of(buffer)
        writer.serializeNulls = true
        write(writer, body)
        writer.close()
        return MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json; charset=utf-8").setBody(buffer)
    }

    /** Writes a value read from the data file; whole numbers go out without ".0", "{base}" becomes the server's URL. */
    private fun write(writer: JsonWriter, value: Any?) {
        when (value) {
            null -> writer.nullValue()
            is Map<*, *> -> {
                writer.beginObject()
                value.forEach { (k, v) -> writer.name(k.toString()); write(writer, v) }
                writer.endObject()
            }
            is List<*> -> {
                writer.beginArray()
                value.forEach { write(writer, it) }
                writer.endArray()
            }
            is String -> writer.value(value.replace("{base}", base))
            is Boolean -> writer.value(value)
            is Double -> if (value % 1.0 == 0.0 && Math.abs(value) < 1e15) writer.value(value.toLong()) else writer.value(value)
            is Number -> writer.value(value)
            else -> writer.value(value.toString())
        }
    }

    private fun escape(s: String) = s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")

    companion object {
        fun readJson(text: String): Any? = JsonReader.of(Buffer().writeUtf8(text)).readJsonValue()

        fun parseForm(body: String): Map<String, String> = body.split('&').filter { it.isNotEmpty() }.associate {
            val i = it.indexOf('=')
            val key = if (i < 0) it else it.substring(0, i)
            val value = if (i < 0) "" else it.substring(i + 1)
            URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(value, "UTF-8")
        }

        /** A JSON number (read as Double) as Long. */
        fun num(value: Any?): Long = (value as Number).toLong()

        /** A deep, mutable copy of data read from JSON. */
        fun copy(value: Any?): Any? = when (value) {
            is Map<*, *> -> LinkedHashMap<String, Any?>().also { m -> value.forEach { (k, v) -> m[k.toString()] = copy(v) } }
            is List<*> -> value.mapTo(ArrayList()) { copy(it) }
            else -> value
        }

        /**
         * Start command: `ApiServer [port]` serves on 127.0.0.1 until killed; `-Dstubs.server.maintenance=true`
         * and `-Dstubs.server.appUpdate=force|recommend` set the switches.
         */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = ApiServer().start(args.firstOrNull()?.toInt() ?: 0)
            server.maintenance(System.getProperty("stubs.server.maintenance") == "true")
            server.appUpdate(System.getProperty("stubs.server.appUpdate"))
            println("ApiServer listening on ${server.url()}")
            Thread.currentThread().join()
        }
    }
}
