/*
 * Stand-in API server: the app's backend cannot be had, so this small JDK HttpServer serves, on
 * 127.0.0.1 and a free port, the endpoints of networkmodule/network/apis that the app's jobs call.
 * It answers from seed.json beside it and keeps in memory what the app writes (accounts and
 * session cookies, follows, likes, bookmarks, clips, harklists, progress, settings); each reply is
 * computed from that data and the request. It also serves short generated WAV files as episode
 * audio. Tests and the start launcher use start(), stop() and signIn().
 */
package com.dallevik.podcast.stubserver

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.UUID
import kotlin.math.PI
import kotlin.math.sin

class StandInApiServer(seedResource: String = "seed.json") {

    class Req(val method: String, val path: String, val query: Map<String, String>, val body: ByteArray, val uid: String?) {
        val json: JsonObject by lazy { runCatching { JsonParser.parseString(String(body)).asJsonObject }.getOrElse { JsonObject() } }
        fun q(name: String) = query[name]
        fun int(name: String, default: Int) = query[name]?.toIntOrNull() ?: default
    }

    class Reply(val code: Int, val body: ByteArray, val type: String = "application/json", val cookie: String? = null)

    private class Route(val method: String, val regex: Regex, val names: List<String>, val handler: (Req, Map<String, String>) -> Reply)

    private val gson = Gson()
    private val seed: JsonObject = JsonParser.parseString(
        StandInApiServer::class.java.getResourceAsStream(seedResource)!!.bufferedReader().readText()
    ).asJsonObject
    private var server: HttpServer? = null
    private var baseUrl = ""
    private val routes = mutableListOf<Route>()
    private val lock = Any()

    // State: the seed's lists are copied, so each server starts from the same data.
    private val users = seed.list("users").toMutableList()
    private val podcasts = seed.list("podcasts")
    private val questions = seed.list("questions").toMutableList()
    private val answers = seed.list("answers").toMutableList()
    private val tags = seed.list("tags")
    private val publishers = seed.list("publishers")
    private val audiobooks = seed.list("audiobooks")
    private val categories = seed.list("categories")
    private val series = seed.list("series")
    private val partners = seed.list("partners")
    private val codes = seed.getAsJsonArray("invitationCodes").map { it.asString }.toSet()
    private val waitlist = seed.list("waitlist").associate { it.str("email") to it.bool("approved") }.toMutableMap()
    private val sessions = mutableMapOf<String, String>()
    private val resetKeys = mutableMapOf<String, String>()
    private val relations = mutableMapOf<String, MutableSet<Pair<Int, String>>>()
    private val bookmarks = mutableMapOf<String, MutableList<Pair<String, String>>>()
    private val progress = mutableMapOf<String, MutableList<JsonObject>>()
    private val notified = mutableMapOf<String, MutableSet<String>>()
    private val uploads = mutableMapOf<String, ByteArray>()
    /** Clips suggested for another member's harklist, waiting for its creator: suggester, clip id, harklist id. */
    private val suggestions = mutableListOf<Triple<String, Int, Int>>()
    private var nextId = 1000

    init {
        users.forEach { u ->
            u.getAsJsonArray("follows").forEach { follow(u.str("uid"), FOLLOW_USER, it.asString) }
            u.getAsJsonArray("followedTags").forEach { follow(u.str("uid"), FOLLOW_TAG, it.asString) }
            u.getAsJsonArray("subscribed").forEach { follow(u.str("uid"), SUBSCRIBE, it.asString) }
        }
        registerRoutes()
    }

    /** Starts on a free loopback port and returns the base URL, ending in "/". */
    fun start(): String {
        val s = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        s.createContext("/") { handle(it) }
        s.start()
        server = s
        baseUrl = "http://127.0.0.1:${s.address.port}/"
        return baseUrl
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    /** Opens a session for the seeded user with this email and returns its cookie, "name=value". */
    fun signIn(email: String): String = synchronized(lock) {
        "$SESSION_COOKIE=${newSession(userByEmail(email)!!.str("uid"))}"
    }

    // ---- plumbing ----

    private fun handle(exchange: HttpExchange) {
        val reply = try {
            val uri = exchange.requestURI
            val query = (uri.rawQuery ?: "").split("&").filter { it.contains("=") }.associate {
                URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("="), "UTF-8")
            }
            val token = exchange.requestHeaders["Cookie"].orEmpty().flatMap { it.split(";") }
                .map { it.trim() }.firstOrNull { it.startsWith("$SESSION_COOKIE=") }?.substringAfter("=")
            val req = Req(exchange.requestMethod, uri.path.trimStart('/'), query, exchange.requestBody.readBytes(),
                synchronized(lock) { sessions[token] })
            synchronized(lock) { dispatch(req) }
        } catch (e: IllegalArgumentException) {
            err(400, e.message ?: "Bad request.")
        } catch (e: Exception) {
            err(500, "Server error: ${e.message}")
        }
        exchange.responseHeaders.add("Content-Type", reply.type)
        reply.cookie?.let { exchange.responseHeaders.add("Set-Cookie", "$SESSION_COOKIE=$it; Path=/; HttpOnly") }
        exchange.sendResponseHeaders(reply.code, if (reply.body.isEmpty()) -1 else reply.body.size.toLong())
        if (reply.body.isNotEmpty()) exchange.responseBody.use { it.write(reply.body) }
        exchange.close()
    }

    private fun dispatch(req: Req): Reply {
        for (route in routes) {
            if (route.method != req.method) continue
            val m = route.regex.matchEntire(req.path) ?: continue
            return route.handler(req, route.names.zip(m.groupValues.drop(1)).toMap())
        }
        return err(404, "No such endpoint: ${req.method} /${req.path}")
    }

    private fun on(method: String, path: String, handler: (Req, Map<String, String>) -> Reply) {
        val names = Regex("\\{(\\w+)}").findAll(path).map { it.groupValues[1] }.toList()
        val regex = Regex(path.trimStart('/').replace(Regex("\\{\\w+}"), "([^/]+)"))
        routes.add(Route(method, regex, names, handler))
    }

    /** Like on(), for endpoints that need a signed-in member. */
    private fun member(method: String, path: String, handler: (Req, Map<String, String>, String) -> Reply) =
        on(method, path) { r, p -> if (r.uid == null) err(401, "Please sign in.", true) else handler(r, p, r.uid) }

    private fun ok(body: Any?): Reply = Reply(200, gson.toJson(body ?: JsonObject()).toByteArray())
    private fun err(code: Int, message: String, invalidSession: Boolean = false) =
        ok(JsonObject().apply {
            addProperty("message", message)
            addProperty("invalidSession", invalidSession.toString())
            addProperty("status", code)
        }).let { Reply(code, it.body) }

    // ---- data views ----

    private fun userByUid(uid: String?) = users.firstOrNull { it.str("uid") == uid }
    private fun userByEmail(email: String?) = users.firstOrNull { it.str("email").equals(email, true) }
    private fun newSession(uid: String) = UUID.randomUUID().toString().also { sessions[it] = uid }

    private fun follow(uid: String, type: Int, entity: String) { relations.getOrPut(uid) { mutableSetOf() }.add(type to entity) }
    private fun unfollow(uid: String, type: Int, entity: String) { relations[uid]?.remove(type to entity) }
    private fun related(uid: String?, type: Int) = relations[uid].orEmpty().filter { it.first == type }.map { it.second }
    private fun relatedBy(type: Int, entity: String) = relations.filter { (type to entity) in it.value }.keys

    private fun creator(uid: String?): JsonObject {
        val u = userByUid(uid)
        return JsonObject().apply {
            addProperty("uid", uid ?: "")
            addProperty("name", u?.str("name") ?: "Unknown")
            addProperty("isVerified", false)
            addProperty("updateTime", u?.get("updateTime")?.asLong ?: 0L)
        }
    }

    private fun userResponse(u: JsonObject): JsonObject {
        val uid = u.str("uid")
        return JsonObject().apply {
            for (k in listOf("_id", "name", "uid", "email", "description", "userName", "memberJoiningType", "memberJoiningCode", "creationDate", "updateTime")) u.get(k)?.let { add(k, it) }
            addProperty("followerCount", relatedBy(FOLLOW_USER, uid).size)
            addProperty("followingCount", related(uid, FOLLOW_USER).size)
            addProperty("createdQuestionCount", questions.count { it.str("creatorUid") == uid })
            add("claimedPodcast", JsonArray().apply { podcasts.filter { it.str("claimedBy") == uid }.forEach { add(podcastItem(it, uid)) } })
        }
    }

    private fun profile(u: JsonObject) = JsonObject().apply {
        for (k in listOf("_id", "name", "email", "uid", "userName")) u.get(k)?.let { add(k, it) }
    }

    private fun audio(id: String, seconds: Int) = "${baseUrl}audio/$id.wav?s=$seconds"

    private fun podcastOf(episodeId: String) = podcasts.first { p -> p.list("episodes").any { it.str("_id") == episodeId } }
    private fun episodeById(id: String?) = podcasts.flatMap { p -> p.list("episodes").map { p to it } }.firstOrNull { it.second.str("_id") == id }

    /** A podcast in the EpisodeDetail form the lists use. */
    private fun podcastItem(p: JsonObject, uid: String?) = JsonObject().apply {
        addProperty("_id", p.str("podcastSlug"))
        addProperty("name", p.str("title"))
        addProperty("title", p.str("title"))
        addProperty("podcast_name", p.str("title"))
        addProperty("description", p.str("description"))
        addProperty("artistName", p.str("artistName"))
        addProperty("href", p.str("href"))
        addProperty("audioUrl", "")
        addProperty("podcastSlug", p.str("podcastSlug"))
        addProperty("podcastImageHash", p.str("podcastImageHash"))
        addProperty("imageHash", p.str("podcastImageHash"))
        addProperty("podcasterUid", p.str("podcasterUid"))
        addProperty("isClaimed", p.has("claimedBy"))
        addProperty("isClippingBlocked", p.bool("clippingBlocked"))
        addProperty("isNotificationEnabled", notified[uid].orEmpty().contains(p.str("podcastSlug")))
    }

    private fun episodeItem(p: JsonObject, e: JsonObject, uid: String?) = podcastItem(p, uid).apply {
        addProperty("_id", e.str("_id"))
        addProperty("name", e.str("name"))
        addProperty("description", e.str("description"))
        addProperty("slug", e.str("episodeSlug"))
        addProperty("episodeSlug", e.str("episodeSlug"))
        addProperty("audioUrl", audio(e.str("_id"), e.int("duration")))
        addProperty("s3audioUrl", audio(e.str("_id"), e.int("duration")))
        addProperty("duration", e.int("duration"))
        add("pubDate", e.get("pubDate"))
    }

    private fun podcastDetail(p: JsonObject, uid: String?) = JsonObject().apply {
        addProperty("image", p.str("podcastImageHash"))
        addProperty("podcastImageHash", p.str("podcastImageHash"))
        addProperty("title", p.str("title"))
        addProperty("description", p.str("description"))
        addProperty("href", p.str("href"))
        addProperty("artistName", p.str("artistName"))
        addProperty("podcasterUid", p.str("podcasterUid"))
        addProperty("isClaimed", p.has("claimedBy"))
        addProperty("isClippingBlocked", p.bool("clippingBlocked"))
        add("podcasts", JsonArray().apply { p.list("episodes").forEach { add(episodeItem(p, it, uid)) } })
    }

    private fun articleById(id: Int) = publishers.flatMap { pub -> pub.list("articles").map { pub to it } }.firstOrNull { it.second.int("_id") == id }

    private fun articleItem(pub: JsonObject, a: JsonObject) = JsonObject().apply {
        for (k in listOf("_id", "title", "description", "authorName", "articleSlug", "duration", "pubDate")) add(k, a.get(k))
        addProperty("slug", a.str("articleSlug"))
        addProperty("link", pub.str("link") + "/" + a.str("articleSlug"))
        addProperty("publisherSlug", pub.str("publisherSlug"))
        addProperty("publisherName", pub.str("title"))
        addProperty("publisherImageHash", pub.str("imageHash"))
        addProperty("articleImageHash", pub.str("imageHash"))
        addProperty("audioUrl", audio("article-" + a.int("_id"), a.int("duration")))
    }

    private fun publisherItem(pub: JsonObject) = JsonObject().apply {
        for (k in listOf("_id", "title", "description", "link", "publisherSlug")) add(k, pub.get(k))
        addProperty("_type", "publisher")
        addProperty("image", pub.str("imageHash"))
        add("articles", JsonArray().apply { pub.list("articles").forEach { add(articleItem(pub, it)) } })
    }

    private fun chapterById(id: Int) = audiobooks.flatMap { b -> b.list("chapters").map { b to it } }.firstOrNull { it.second.int("chapterId") == id }

    private fun chapterItem(b: JsonObject, c: JsonObject) = JsonObject().apply {
        for (k in listOf("chapterId", "name", "chapterSlug", "chapterDescription", "duration")) add(k, c.get(k))
        for (k in listOf("bookTitle", "bookSlug", "artistName", "bookImageHash")) add(k, b.get(k))
        addProperty("audioUrl", audio("chapter-" + c.int("chapterId"), c.int("duration")))
        addProperty("s3audioUrl", audio("chapter-" + c.int("chapterId"), c.int("duration")))
        add("pubDate", b.get("bookPublishingDate"))
    }

    private fun audiobookItem(b: JsonObject) = JsonObject().apply {
        for ((k, v) in b.entrySet()) if (k != "chapters") add(k, v)
        add("chapters", JsonArray().apply { b.list("chapters").forEach { add(chapterItem(b, it)) } })
    }

    private fun tagItem(t: JsonObject) = t.deepCopy().apply { addProperty("_type", "tag") }
    private fun tagsOf(o: JsonObject) = JsonArray().apply { o.getAsJsonArray("tags")?.forEach { id -> tags.firstOrNull { it.int("_id") == id.asInt }?.let { add(tagItem(it)) } } }

    private fun answerItem(a: JsonObject, uid: String?): JsonObject {
        val attrs = JsonObject()
        val start = a.int("startTime")
        val end = a.int("endTime")
        val clipAudio = audio("clip-" + a.int("_id"), end - start)
        when (a.str("type")) {
            "voicedarticle" -> articleById(a.int("articleId"))?.let { (pub, art) -> attrs.add("voicedarticle", articleItem(pub, art).withClip(start, end, clipAudio)) }
            "audiobook" -> chapterById(a.int("chapterId"))?.let { (b, c) -> attrs.add("bookChapter", chapterItem(b, c).withClip(start, end, clipAudio)) }
            else -> episodeById(a.str("episodeId"))?.let { (p, e) -> attrs.add("podcast", episodeItem(p, e, uid).withClip(start, end, clipAudio)) }
        }
        // The clip creator's spoken intro as the app sent it, which names the file it uploaded, under
        // its type's key. The app downloads an intro with every clip, so a seeded intro, which names
        // no file, and a clip saved without one are served a tone (of its duration, else a second).
        val intro = a.getAsJsonObject("intro") ?: JsonObject().apply { addProperty("duration", 1) }
        val key = mapOf("voicedarticle" to "voicedarticleIntro", "audiobook" to "bookChapterIntro")[a.str("type")] ?: "podcastIntro"
        attrs.add(key, intro.deepCopy().apply { if (str("contentURI").isBlank()) addProperty("contentURI", audio("intro-" + a.int("_id"), intro.int("duration"))) })
        return JsonObject().apply {
            for (k in listOf("_id", "title", "description", "creationDate", "type")) add(k, a.get(k))
            addProperty("activeDate", a.get("creationDate").asLong)
            addProperty("href", clipHref(a))
            add("creator", creator(a.str("creatorUid")))
            addProperty("likeCount", relatedBy(LIKE_CLIP, a.int("_id").toString()).size)
            add("tags", tagsOf(a))
            add("customAttributes", attrs)
            // The harklist that holds the clip.
            questions.firstOrNull { q -> a.int("_id") in q.ints("answers") }?.let { q -> add("question", JsonObject().apply { add("_id", q.get("_id")); add("title", q.get("title")) }) }
            // The share cards of a clip, one media file per layout.
            add("shareUrls", JsonArray().apply {
                for (t in listOf("square", "portrait", "landscape")) add(JsonObject().apply { addProperty("type", t); addProperty("path", audio("share-$t-" + a.int("_id"), 1)) })
            })
        }
    }

    /** A clip's href in the two-segment shape the app's links route to a clip: its harklist's href, then its own. */
    private fun clipHref(a: JsonObject) =
        (questions.firstOrNull { q -> a.int("_id") in q.ints("answers") }?.let { "harklist-" + it.int("_id") } ?: "clip") + "/clip-" + a.int("_id")

    private fun JsonObject.withClip(start: Int, end: Int, clipAudio: String) = apply {
        addProperty("startTime", start)
        addProperty("endTime", end)
        addProperty("clipAudioUrl", clipAudio)
    }

    private fun answersOf(q: JsonObject) = q.getAsJsonArray("answers").mapNotNull { id -> answers.firstOrNull { it.int("_id") == id.asInt } }

    private fun questionItem(q: JsonObject, uid: String?, withAnswers: Boolean = false): JsonObject {
        val clips = answersOf(q)
        return JsonObject().apply {
            for (k in listOf("_id", "title", "description", "color", "creationDate")) add(k, q.get(k))
            addProperty("activeDate", q.get("creationDate").asLong)
            addProperty("href", "harklist-" + q.int("_id"))
            addProperty("hidden", q.bool("hidden"))
            addProperty("answerCount", clips.size)
            addProperty("harklistType", "Normal")
            addProperty("isEditable", q.str("creatorUid") == uid)
            addProperty("isLiked", relatedBy(LIKE_HARKLIST, q.int("_id").toString()).contains(uid))
            addProperty("clipRuntime", clips.sumOf { it.int("endTime") - it.int("startTime") }.toFloat())
            add("creator", creator(q.str("creatorUid")))
            add("tags", tagsOf(q))
            partners.firstOrNull { p -> p.ints("playlist").contains(q.int("_id")) }?.let { add("partner", it) }
            add("recentAnswerIds", gson.toJsonTree(clips.map { it.int("_id") }))
            add("podcastImagesHash", gson.toJsonTree(clips.mapNotNull { episodeById(it.str("episodeId"))?.first?.str("podcastImageHash") }.distinct()))
            q.getAsJsonObject("playlistIntro")?.let { add("customAttributes", JsonObject().apply { add("playlistIntro", it) }) }
            add("recentAnswers", JsonArray().apply { (if (withAnswers) clips else clips.take(3)).forEach { add(answerItem(it, uid)) } })
            // The share cards of a harklist, as for a clip.
            add("shareUrls", JsonArray().apply {
                for (t in listOf("square", "portrait", "landscape")) add(JsonObject().apply { addProperty("type", t); addProperty("path", audio("share-$t-harklist-" + q.int("_id"), 1)) })
            })
        }
    }

    private fun categoryItem(c: JsonObject, type: String, uid: String?) = JsonObject().apply {
        for (k in listOf("_id", "title", "titleSlug", "description")) add(k, c.get(k))
        addProperty("_type", type)
        add("playlist", JsonArray().apply { c.getAsJsonArray("playlist").forEach { id -> questions.firstOrNull { it.int("_id") == id.asInt }?.let { add(questionItem(it, uid)) } } })
    }

    private fun allEpisodes(uid: String?) = podcasts.flatMap { p -> p.list("episodes").map { episodeItem(p, it, uid) } }.sortedByDescending { it.get("pubDate").asLong }
    private fun subscribed(uid: String?) = podcasts.filter { related(uid, SUBSCRIBE).contains(it.str("href")) }

    private fun <T> page(list: List<T>, r: Req) = list.drop(r.int("from", 0)).take(r.int("limit", 20))

    private fun sections(vararg entries: Triple<String, String, JsonElement>) = JsonObject().apply {
        val dictionary = JsonObject()
        add("sections", JsonArray().apply {
            entries.forEachIndexed { i, (design, dataType, data) ->
                add(JsonObject().apply {
                    addProperty("designType", design)
                    addProperty("dataType", dataType)
                    addProperty("dataKey", "key$i")
                })
                dictionary.add("key$i", data)
            }
        })
        add("dictionary", dictionary)
    }

    private fun listSection(title: String, items: List<JsonElement>) = JsonObject().apply {
        addProperty("title", title)
        add("data", JsonArray().apply { items.forEach { add(it) } })
    }

    private fun matches(text: String?, qs: String?) = !qs.isNullOrBlank() && text?.contains(qs, true) == true

    // ---- endpoints ----

    private fun registerRoutes() {
        // Accounts and sessions
        on("POST", "api/v1/auth/milq") { r, _ ->
            val u = userByEmail(r.json.str("email"))
            if (u == null || u.str("password") != r.json.str("password")) err(401, "Incorrect email or password.")
            else Reply(200, gson.toJson(creator(u.str("uid"))).toByteArray(), cookie = newSession(u.str("uid")))
        }
        on("POST", "api/v0/auth/signup") { r, _ ->
            val b = r.json
            val email = b.str("email")
            when {
                email.isBlank() || !email.contains("@") -> err(400, "Please enter a valid email.")
                b.str("password").length < 6 -> err(400, "The password needs at least 6 characters.")
                userByEmail(email) != null -> err(409, "email in use")
                b.str("memberJoiningType") == "Code" && b.str("memberJoiningCode") !in codes -> err(400, "This invitation code is not valid.")
                b.str("memberJoiningType") == "WaitlistApproved" && waitlist[email] != true -> err(400, "This email is not approved yet.")
                else -> {
                    val uid = "u-" + UUID.randomUUID().toString().take(8)
                    users.add(JsonObject().apply {
                        addProperty("_id", nextId++)
                        addProperty("uid", uid)
                        addProperty("name", b.str("name"))
                        addProperty("email", email)
                        addProperty("password", b.str("password"))
                        addProperty("userName", email.substringBefore("@"))
                        addProperty("description", "")
                        addProperty("creationDate", System.currentTimeMillis())
                        addProperty("memberJoiningType", b.str("memberJoiningType"))
                        addProperty("memberJoiningCode", b.str("memberJoiningCode"))
                    })
                    Reply(200, gson.toJson(creator(uid).apply { addProperty("isNew", true) }).toByteArray(), cookie = newSession(uid))
                }
            }
        }
        on("POST", "api/v0/auth/google") { r, _ ->
            // The Google sign-in stand-in hands over the account's email as its token.
            val u = userByEmail(r.json.str("token"))
            // Google Sign-In gives a server an ID token signed by Google, which the server
            // verifies; here the token is only matched as an email against known members, and
            // nothing is checked.
            if (u == null) err(401, "This Google account is not known.")
            else Reply(200, gson.toJson(creator(u.str("uid"))).toByteArray(), cookie = newSession(u.str("uid")))
        }
        // Stand-in for Sign in with Apple's web flow: a form asks for the Apple ID's email, then the
        // member is signed in (and made when new) and the page moves on to the app's callback.
        on("GET", "api/v0/auth/apple") { r, _ ->
            val email = r.q("email") ?: return@on Reply(200, "<form><input name=\"email\" type=\"email\"><button>Sign in with Apple</button></form>".toByteArray(), "text/html")
            // Sign in with Apple has the user authenticate with Apple before any account is named;
            // this form signs in, or creates, a member for whatever email is typed, with no
            // password or Apple check.
            val existing = userByEmail(email)
            val uid = existing?.str("uid") ?: ("u-" + UUID.randomUUID().toString().take(8)).also { id ->
                users.add(JsonObject().apply {
                    addProperty("_id", nextId++); addProperty("uid", id); addProperty("name", email.substringBefore("@"))
                    addProperty("email", email); addProperty("userName", email.substringBefore("@")); addProperty("description", "")
                    addProperty("creationDate", System.currentTimeMillis()); addProperty("memberJoiningType", "Regular")
                })
            }
            val callback = "${baseUrl}api/v0/auth/apple/callback?status=true&uid=$uid&new=${existing == null}"
            Reply(200, "<script>location.href='$callback'</script>".toByteArray(), "text/html", newSession(uid))
        }
        on("POST", "api/v0/auth/sendpasswordreset") { r, _ ->
            val u = userByEmail(r.json.str("email")) ?: return@on err(404, "No account uses this email.")
            val key = UUID.randomUUID().toString()
            resetKeys[key] = u.str("uid")
            ok(JsonObject().apply { addProperty("message", "A reset link was sent."); addProperty("key", key) })
        }
        on("POST", "api/v0/auth/resetpassword") { r, _ ->
            val uid = resetKeys.remove(r.json.str("key")) ?: return@on err(400, "This reset link has expired.")
            userByUid(uid)!!.addProperty("password", r.json.str("password"))
            Reply(200, gson.toJson(creator(uid)).toByteArray(), cookie = newSession(uid))
        }
        member("GET", "api/v0/me") { _, _, uid -> ok(userResponse(userByUid(uid)!!)) }
        member("DELETE", "api/v0/me") { _, _, uid ->
            users.removeIf { it.str("uid") == uid }
            sessions.values.removeIf { it == uid }
            relations.remove(uid)
            ok(JsonObject().apply { addProperty("message", "Your account was deleted.") })
        }
        member("POST", "api/v1/me/logout") { _, _, uid -> sessions.values.removeIf { it == uid }; ok(null) }
        member("POST", "api/v0/me/device") { r, _, uid -> userByUid(uid)!!.add("device", r.json); ok(null) }
        member("GET", "api/v0/me/preferences") { _, _, uid -> ok(JsonObject().apply { add("member", memberPrefs(uid)) }) }
        member("POST", "api/v0/me/preferences") { r, _, uid ->
            val u = userByUid(uid)!!
            r.json.get("pushPrefs")?.let { u.add("pushPrefs", it) }
            r.json.get("description")?.let { u.add("description", it) }
            ok(memberPrefs(uid))
        }
        member("POST", "api/v0/me/checkusername") { r, _, uid ->
            val name = r.json.str("userName").removePrefix("@")
            val taken = users.any { it.str("userName").equals(name, true) && it.str("uid") != uid }
            ok(JsonObject().apply {
                addProperty("userNameAvailable", !taken)
                // The app reads one suggestion: the name itself when free, else the first free numbered one.
                addProperty("suggestedUserName", if (!taken) name else (1..99).map { "$name$it" }.first { n -> users.none { it.str("userName") == n } })
            })
        }
        member("POST", "api/v0/me/username") { r, _, uid ->
            val name = r.json.str("userName").removePrefix("@")
            if (users.any { it.str("userName").equals(name, true) && it.str("uid") != uid }) err(409, "This username is taken.")
            else { userByUid(uid)!!.addProperty("userName", name); ok(null) }
        }
        member("POST", "api/v0/me/updatename") { r, _, uid -> userByUid(uid)!!.addProperty("name", r.json.str("name")); ok(creator(uid)) }
        member("POST", "api/v0/me/uploadimage") { _, _, uid -> userByUid(uid)!!.addProperty("updateTime", System.currentTimeMillis()); ok(null) }
        member("GET", "api/v0/me/notificationStatus") { _, _, uid ->
            val seen = userByUid(uid)!!.get("notificationsSeen")?.asInt ?: 0
            val count = relatedBy(FOLLOW_USER, uid).size - seen
            ok(JsonObject().apply { addProperty("hasNewNotification", count > 0); addProperty("notificationCount", maxOf(count, 0)) })
        }
        member("POST", "api/v0/me/notificationStatus") { _, _, uid -> userByUid(uid)!!.addProperty("notificationsSeen", relatedBy(FOLLOW_USER, uid).size); ok(null) }
        member("GET", "api/v0/me/notifications") { r, _, uid ->
            val dictionary = JsonObject()
            val activities = JsonArray()
            page(relatedBy(FOLLOW_USER, uid).toList(), r).forEach { follower ->
                dictionary.add("member-$follower", userResponse(userByUid(follower) ?: return@forEach))
                dictionary.add("member-$uid", userResponse(userByUid(uid)!!))
                activities.add(JsonObject().apply {
                    addProperty("verb", "follow"); addProperty("actor", "member-$follower"); addProperty("target", "member-$uid"); addProperty("time", System.currentTimeMillis())
                })
            }
            ok(JsonObject().apply { add("activities", activities); add("dictionary", dictionary) })
        }
        // The clips suggested for the member's own harklists.
        member("GET", "api/v0/me/clipsuggestions") { _, _, uid ->
            val dictionary = JsonObject()
            val activities = JsonArray()
            suggestions.filter { (_, _, qid) -> questions.any { it.int("_id") == qid && it.str("creatorUid") == uid } }.forEach { (by, aid, qid) ->
                dictionary.add("member-$by", userResponse(userByUid(by) ?: return@forEach))
                dictionary.add("answer-$aid", answerItem(answers.firstOrNull { it.int("_id") == aid } ?: return@forEach, uid))
                dictionary.add("question-$qid", questionItem(questions.first { it.int("_id") == qid }, uid))
                activities.add(JsonObject().apply {
                    addProperty("verb", "newsuggestion"); addProperty("actor", "member-$by"); addProperty("topic", "answer-$aid")
                    addProperty("target", "question-$qid"); addProperty("time", System.currentTimeMillis())
                })
            }
            ok(JsonObject().apply { add("activities", activities); add("dictionary", dictionary) })
        }
        // The harklist's creator takes a suggested clip into it (status true) or turns it down.
        member("POST", "api/v0/answers/updatesuggestion") { r, _, uid ->
            val q = questions.firstOrNull { it.int("_id") == r.json.get("questionId")?.asInt } ?: return@member err(404, "No such harklist.")
            if (q.str("creatorUid") != uid) return@member err(403, "Only its creator can review suggestions.")
            val answerId = r.json.get("answerId")?.asInt
            if (!suggestions.removeIf { it.second == answerId && it.third == q.int("_id") }) return@member err(404, "No such suggestion.")
            if (r.json.get("status")?.asBoolean == true) q.getAsJsonArray("answers").add(answerId)
            ok(null)
        }

        // Members and follows
        on("GET", "api/v0/members/bookmark/onlyids") { r, _ -> if (r.uid == null) err(401, "Please sign in.", true) else ok(bookmarkIds(r.uid)) }
        member("GET", "api/v0/members/bookmark") { r, _, uid -> ok(bookmarkSections(uid, r.q("type") ?: "all")) }
        member("POST", "api/v0/members/bookmark") { r, _, uid ->
            val item = r.json.str("type") to r.json.str("id")
            val list = bookmarks.getOrPut(uid) { mutableListOf() }
            if (item !in list) list.add(0, item)
            ok(bookmarkIds(uid))
        }
        member("DELETE", "api/v0/members/bookmark") { r, _, uid -> bookmarks[uid]?.remove(r.json.str("type") to r.json.str("id")); ok(bookmarkIds(uid)) }
        member("PUT", "api/v0/members/bookmark") { r, _, uid ->
            val list = bookmarks.getOrPut(uid) { mutableListOf() }
            val item = list.firstOrNull { it.second == r.json.str("id") } ?: return@member err(404, "This item is not bookmarked.")
            list.remove(item)
            list.add(r.json.get("position").asInt.coerceIn(0, list.size), item)
            ok(bookmarkIds(uid))
        }
        member("POST", "api/v0/members/questions/rearangeclips") { r, _, uid ->
            val q = questions.firstOrNull { it.int("_id") == r.json.get("questionId").asInt } ?: return@member err(404, "No such harklist.")
            if (q.str("creatorUid") != uid) return@member err(403, "Only its creator can reorder a harklist.")
            q.add("answers", r.json.get("sortClipsIds"))
            ok(null)
        }
        on("GET", "api/v0/members/{uid}/relations") { _, p -> ok(JsonObject().apply { add("data", relationsOf(p.getValue("uid"))) }) }
        on("GET", "api/v0/members/{uid}/followed-tags") { _, p ->
            ok(tags.filter { related(p["uid"], FOLLOW_TAG).contains(it.str("_id")) }.map { tagItem(it) })
        }
        on("GET", "api/v0/members/{uid}/following") { r, p -> ok(page(related(p["uid"], FOLLOW_USER).mapNotNull { userByUid(it) }, r).map { profile(it) }) }
        on("GET", "api/v0/members/{uid}/followers") { r, p -> ok(page(relatedBy(FOLLOW_USER, p.getValue("uid")).mapNotNull { userByUid(it) }, r).map { profile(it) }) }
        on("GET", "api/v1/members/{uid}/answers") { r, p ->
            val mine = answers.filter { it.str("creatorUid") == p["uid"] }.sortedByDescending { it.get("creationDate").asLong }
            ok(JsonObject().apply { addProperty("answeredCount", mine.size); add("answers", gson.toJsonTree(page(mine, r).map { answerItem(it, r.uid) })) })
        }
        on("GET", "api/v0/members/{uid}/questions") { r, p ->
            val mine = questions.filter { it.str("creatorUid") == p["uid"] && (!it.bool("hidden") || r.uid == p["uid"]) }
            ok(JsonObject().apply { addProperty("questionCount", mine.size); add("questions", gson.toJsonTree(page(mine, r).map { questionItem(it, r.uid) })) })
        }
        on("GET", "api/v0/members/{uid}") { r, p -> userByUid(p["uid"])?.let { ok(userResponse(it)) } ?: err(404, "No such member.") }
        member("POST", "api/v0/members/{uid}/follow") { _, p, uid ->
            if (userByUid(p["uid"]) == null) err(404, "No such member.") else { follow(uid, FOLLOW_USER, p.getValue("uid")); ok(null) }
        }
        member("POST", "api/v0/members/{uid}/unfollow") { _, p, uid -> unfollow(uid, FOLLOW_USER, p.getValue("uid")); ok(null) }

        // Tags
        on("GET", "api/v0/onboardingTags") { _, _ -> ok(tagResponse(tags.filter { it.getAsJsonArray("parentTags").size() == 0 })) }
        on("GET", "api/v0/tags/type-ahead") { r, _ -> ok(tagResponse(tags.filter { matches(it.str("name"), r.q("qs")) })) }
        on("GET", "api/v0/tags/{tagId}/child-tags") { r, p -> ok(tags.filter { it.getAsJsonArray("parentTags").any { id -> id.asString == p["tagId"] } }.take(r.int("limit", 20)).map { tagItem(it) }) }
        on("GET", "api/v0/tags") { r, _ ->
            val level = r.q("level")
            ok(tagResponse(page(tags.filter { level != "parent" || it.getAsJsonArray("parentTags").size() == 0 }, r)))
        }
        on("POST", "api/v0/tags/load-more") { r, _ ->
            val seen = (r.json.ints("selectedTags") + r.json.ints("unselectedTags")).toSet()
            val selected = r.json.ints("selectedTags")
            ok(tags.filter { it.int("_id") !in seen && it.getAsJsonArray("parentTags").any { p -> p.asInt in selected } }.take(r.json.get("limit")?.asInt ?: 10).map { tagItem(it) })
        }
        member("POST", "api/v0/tags/follow") { r, _, uid -> r.json.ints("tags").forEach { follow(uid, FOLLOW_TAG, "$it") }; ok(null) }
        member("POST", "api/v0/tags/unfollow") { r, _, uid -> r.json.ints("tags").forEach { unfollow(uid, FOLLOW_TAG, "$it") }; ok(null) }
        on("POST", "api/v0/getsuggestedpodcasts") { r, _ ->
            val ids = r.json.ints("tagIds")
            ok(podcasts.filter { p -> p.getAsJsonArray("tags").any { it.asInt in ids } }.map { podcastItem(it, r.uid) })
        }
        // "More like this" follows the content's tags for the user, "less like this" unfollows them.
        on("POST", "api/v0/likedislikeContent") { r, _ ->
            val uid = r.uid ?: return@on err(401, "Please sign in.", true)
            r.json.ints("tags").forEach { if (r.json.bool("isLiked")) follow(uid, FOLLOW_TAG, "$it") else unfollow(uid, FOLLOW_TAG, "$it") }
            ok(null)
        }

        // App setup, invitation gate, tracking
        on("GET", "api/v0/appconfig") { _, _ -> ok(JsonObject().apply { add("appVersion", seed.get("appconfig")) }) }
        on("GET", "api/v0/checkCode") { r, _ -> if (r.q("codeName") in codes) ok(JsonObject().apply { addProperty("message", "Code accepted.") }) else err(404, "This invitation code is not valid.") }
        on("POST", "api/v0/external/waitlist/captureEmail") { r, _ ->
            val email = r.json.str("email")
            if (!email.contains("@")) return@on err(400, "Please enter a valid email.")
            waitlist.putIfAbsent(email, false)
            ok(waitlistStatus(email))
        }
        on("GET", "api/v0/external/checkEmailStatus") { r, _ -> ok(waitlistStatus(r.q("email").orEmpty())) }
        for (path in listOf("api/v0/track/openpushnotification", "api/v0/track/clipPlay", "api/v0/analytics/playtrack", "api/v0/analytics/sectionImpressionTrack", "api/v0/entities/flagcontent")) {
            on("POST", path) { r, _ -> if (r.body.isEmpty()) err(400, "Empty request.") else ok(null) }
        }

        // Home and categories
        for (path in listOf("api/v5/home", "api/v5/home/carplay", "api/v0/home", "api/v1/home", "api/v2/home", "api/v3/home", "api/v4/home")) on("GET", path) { r, _ ->
            // The app sends its home UI version; the server knows v0 (the app's default) only.
            if ((r.q("home_ui_version") ?: "v0") != "v0") err(400, "Unknown home version.") else ok(home(r.uid))
        }
        on("GET", "api/v0/categories") { r, _ -> ok(categories.map { categoryItem(it, "category", r.uid) }) }
        on("GET", "api/v0/categories/app/slug/{slug}") { r, p -> categories.firstOrNull { it.str("titleSlug") == p["slug"] }?.let { ok(categoryPage(it, r.uid)) } ?: err(404, "No such category.") }
        on("GET", "api/v0/categories/app/{id}") { r, p -> categories.firstOrNull { it.str("_id") == p["id"] }?.let { ok(categoryPage(it, r.uid)) } ?: err(404, "No such category.") }
        // The daily hark: each series' first harklist with all its clips, as the home screen's big header.
        on("GET", "api/v0/app/featuredSeriesHarklist") { r, _ -> ok(sections(*series.map { s -> Triple("featuredPlaylistBigHeaderType1", "question", questionItem(questions.first { it.int("_id") == s.getAsJsonArray("playlist")[0].asInt }, r.uid, withAnswers = true) as JsonElement) }.toTypedArray())) }
        // A partner's harklists, under a harklist opened from its page.
        on("GET", "api/v0/app/partners/more/playlists") { r, _ ->
            val partner = partners.firstOrNull { it.str("partnerSlug") == r.q("slug") } ?: return@on err(404, "No such partner.")
            ok(partnerHarklists(partner, r.uid))
        }
        // A partner page: its header, then its harklists.
        on("GET", "api/v0/app/partners/{slug}") { r, p ->
            val partner = partners.firstOrNull { it.str("partnerSlug") == p["slug"] } ?: return@on err(404, "No such partner.")
            ok(sections(Triple("partnerHeaderType1", "partner", partner), Triple("playlistListSectionType1", "questionList", listSection(partner.str("name"), partnerHarklists(partner, r.uid)))))
        }
        on("GET", "api/v0/series/app/slug/{slug}") { r, p -> series.firstOrNull { it.str("titleSlug") == p["slug"] }?.let { ok(categoryItem(it, "series", r.uid)) } ?: err(404, "No such series.") }
        on("GET", "api/v0/app/series/{id}/playlist") { r, p ->
            val s = series.firstOrNull { it.str("_id") == p["id"] } ?: return@on err(404, "No such series.")
            ok(page(s.getAsJsonArray("playlist").mapNotNull { id -> questions.firstOrNull { it.int("_id") == id.asInt } }, r).map { questionItem(it, r.uid) })
        }
        on("GET", "api/v0/app/series/{id}") { r, p -> series.firstOrNull { it.str("_id") == p["id"] }?.let { ok(categoryItem(it, "series", r.uid)) } ?: err(404, "No such series.") }
        member("POST", "api/v0/series/{id}/follow") { _, p, uid -> follow(uid, FOLLOW_SERIES, p.getValue("id")); ok(null) }
        member("DELETE", "api/v0/series/{id}/follow") { _, p, uid -> unfollow(uid, FOLLOW_SERIES, p.getValue("id")); ok(null) }

        // Podcasts, episodes, articles, books
        on("GET", "api/v0/external/getPodcastBySlug") { r, _ -> podcasts.firstOrNull { it.str("podcastSlug") == r.q("podcast") }?.let { ok(podcastDetail(it, r.uid)) } ?: err(404, "No such podcast.") }
        on("GET", "api/v0/external/parse-podcast-rss") { r, _ -> podcasts.firstOrNull { it.str("href") == r.q("url") }?.let { ok(podcastDetail(it, r.uid)) } ?: err(404, "This feed could not be read.") }
        on("POST", "api/v0/external/episodeDetails") { r, _ ->
            val b = r.json
            val found = podcasts.flatMap { p -> p.list("episodes").map { p to it } }.firstOrNull { (p, e) ->
                e.str("episodeSlug") == b.str("episodeSlug") || (p.str("href") == b.str("href") && e.str("name") == b.str("name"))
            } ?: return@on err(404, "No such episode.")
            val item = episodeItem(found.first, found.second, r.uid)
            if (b.has("episodeSearch")) return@on ok(item)
            val clips = answers.filter { it.str("episodeId") == found.second.str("_id") }
            ok(JsonObject().apply {
                add("details", item)
                add("answers", gson.toJsonTree(clips.map { answerItem(it, r.uid) }))
                add("questions", gson.toJsonTree(questions.filter { q -> answersOf(q).any { it in clips } }.map { questionItem(it, r.uid) }))
            })
        }
        on("POST", "api/v0/external/articleDetails") { r, _ ->
            val found = publishers.flatMap { pub -> pub.list("articles").map { pub to it } }.firstOrNull { it.second.str("articleSlug") == r.json.str("articleSlug") }
                ?: return@on err(404, "No such article.")
            val clips = answers.filter { it.str("type") == "voicedarticle" && it.int("articleId") == found.second.int("_id") }
            ok(JsonObject().apply {
                add("details", articleItem(found.first, found.second))
                add("answers", gson.toJsonTree(clips.map { answerItem(it, r.uid) }))
                add("questions", gson.toJsonTree(questions.filter { q -> answersOf(q).any { it in clips } }.map { questionItem(it, r.uid) }))
            })
        }
        on("GET", "api/v0/external/getVoicedArticlesPublisherBySlug") { r, _ -> publishers.firstOrNull { it.str("publisherSlug") == r.q("publisherSlug") }?.let { ok(publisherItem(it)) } ?: err(404, "No such publisher.") }
        on("GET", "api/v0/external/getBookBySlug") { r, _ -> audiobooks.firstOrNull { it.str("bookSlug") == r.q("bookSlug") }?.let { ok(audiobookItem(it)) } ?: err(404, "No such book.") }
        member("GET", "api/v0/external/my-subscribed-podcast") { r, _, uid -> ok(page(subscribed(uid), r).map { podcastItem(it, uid) }) }
        member("GET", "api/v0/external/episodes-of-my-sub-podcast") { r, _, uid ->
            ok(page(subscribed(uid).flatMap { p -> p.list("episodes").map { episodeItem(p, it, uid) } }.sortedByDescending { it.get("pubDate").asLong }, r))
        }
        member("POST", "api/v0/external/subscribe-podcast") { r, _, uid ->
            val href = r.json.str("podcastUrl")
            if (podcasts.none { it.str("href") == href }) err(404, "No such podcast.") else { follow(uid, SUBSCRIBE, href); ok(null) }
        }
        member("DELETE", "api/v0/external/subscribe-podcast") { r, _, uid -> unfollow(uid, SUBSCRIBE, r.json.str("podcastUrl")); ok(null) }
        member("POST", "api/v0/external/subscribe-multi-podcast") { r, _, uid ->
            r.json.getAsJsonArray("href").map { it.asString }.filter { h -> podcasts.any { it.str("href") == h } }.forEach { follow(uid, SUBSCRIBE, it) }
            ok(null)
        }
        member("POST", "api/v0/external/podcast-share-email") { r, _, uid -> podcasts.firstOrNull { it.str("href") == r.json.str("podcastUrl") }?.let { it.add("sharedEmails", JsonArray().apply { add(userByUid(uid)!!.str("email")) }); ok(null) } ?: err(404, "No such podcast.") }
        member("POST", "api/v0/getnewepisodenotifications") { r, _, uid -> notified.getOrPut(uid) { mutableSetOf() }.add(r.json.str("podcastSlug")); ok(null) }
        member("POST", "api/v0/unfollowNewEpisodeNotification") { r, _, uid -> notified[uid]?.remove(r.json.str("podcastSlug")); ok(null) }
        on("GET", "api/v0/external/checkclaimedpodcast") { r, _ ->
            val p = podcasts.firstOrNull { it.str("href") == r.q("href") } ?: return@on err(404, "No such podcast.")
            ok(JsonObject().apply { addProperty("message", if (p.has("claimedBy")) "claimed" else "unclaimed") })
        }
        member("POST", "api/v0/external/claimpodcast") { r, _, uid ->
            val p = podcasts.firstOrNull { it.str("href") == r.json.str("href") } ?: return@member err(404, "No such podcast.")
            if (p.has("claimedBy")) return@member err(409, "This podcast is already claimed.")
            p.addProperty("claimedBy", uid)
            ok(JsonObject().apply { addProperty("message", "Your claim was received.") })
        }
        // The Spotify sign-in stand-in's token stands for a library holding the podcasts this member
        // does not subscribe to yet; like the OPML import, they are subscribed here.
        member("POST", "api/v0/external/catchspotifypodcast") { r, _, uid ->
            if (r.json.str("token").isBlank()) return@member err(400, "Spotify is not connected.")
            val found = podcasts.filter { it.str("href") !in related(uid, SUBSCRIBE) }
            found.forEach { follow(uid, SUBSCRIBE, it.str("href")) }
            ok(JsonObject().apply { add("podcasts", gson.toJsonTree(found.map { podcastItem(it, uid) })) })
        }
        member("POST", "api/v0/import/opml") { r, _, uid ->
            val hrefs = Regex("xmlUrl=\"([^\"]+)\"").findAll(String(r.body)).map { it.groupValues[1] }.toList()
            val found = podcasts.filter { it.str("href") in hrefs }
            found.forEach { follow(uid, SUBSCRIBE, it.str("href")) }
            ok(JsonObject().apply { addProperty("message", "${found.size} of ${hrefs.size} podcasts found."); add("podcasts", gson.toJsonTree(found.map { podcastItem(it, uid) })) })
        }
        member("POST", "api/v0/external/episodeProgress") { r, _, uid -> ok(saveProgress(uid, r.json, "episode")) }
        member("POST", "api/v0/external/articleProgress") { r, _, uid -> ok(saveProgress(uid, r.json, "voicedarticle")) }
        member("GET", "api/v0/external/episodeProgress") { r, _, uid -> ok(progress[uid].orEmpty().filter { it.get("lastModified").asLong > (r.q("timestamp")?.toLongOrNull() ?: 0L) }) }

        // Search
        on("GET", "api/v0/external/search-podcast") { r, _ -> ok(page(podcasts.filter { matches(it.str("title"), r.q("q")) || matches(it.str("artistName"), r.q("q")) }, r).map { podcastItem(it, r.uid) }) }
        on("GET", "api/v0/external/search-episode") { r, _ -> ok(page(allEpisodes(r.uid).filter { matches(it.str("name"), r.q("qs")) || matches(it.str("description"), r.q("qs")) }, r)) }
        on("GET", "api/v0/searchoption") { _, _ -> ok(seed.get("suggestions")) }
        on("GET", "api/v0/entities/usersearchtags") { r, _ -> ok(tags.filter { r.uid == null || related(r.uid, FOLLOW_TAG).contains(it.str("_id")) }.map { tagItem(it) }) }
        on("GET", "api/v0/entities/searchviatags") { r, _ ->
            val ids = r.q("tags").orEmpty().split(",").mapNotNull { it.trim().toIntOrNull() }
            fun tagged(o: JsonObject) = o.getAsJsonArray("tags")?.any { it.asInt in ids } == true
            ok(explore(questions.filter(::tagged), answers.filter(::tagged), listOf(), podcasts.filter(::tagged), r.uid))
        }
        on("GET", "api/v0/entities/hark-search-all") { r, _ ->
            val qs = r.q("qs")
            ok(explore(questions.filter { matches(it.str("title"), qs) || matches(it.str("description"), qs) },
                answers.filter { matches(it.str("title"), qs) || matches(it.str("description"), qs) },
                allEpisodes(r.uid).filter { matches(it.str("name"), qs) },
                podcasts.filter { matches(it.str("title"), qs) }, r.uid))
        }
        on("GET", "api/v0/entities/hark-search") { r, _ ->
            val qs = r.q("qs")
            val tagId = if (r.q("searchSectionType") == "tags") r.q("searchSectionId")?.toIntOrNull() else null
            fun hit(o: JsonObject) = if (tagId != null) o.getAsJsonArray("tags")?.any { it.asInt == tagId } == true else matches(o.str("title"), qs) || matches(o.str("description"), qs)
            when (r.q("type")) {
                "members" -> ok(page(users.filter { matches(it.str("name"), qs) || matches(it.str("userName"), qs) }, r).map { profile(it) })
                "clips-condensed", "clips" -> ok(page(answers.filter(::hit), r).map { answerItem(it, r.uid) })
                "question-create-clip" -> ok(page(questions.filter { it.str("creatorUid") == r.uid && (qs.isNullOrBlank() || hit(it)) }, r).map { questionItem(it, r.uid) })
                else -> ok(page(questions.filter { !it.bool("hidden") && hit(it) }, r).map { questionItem(it, r.uid) })
            }
        }

        // Harklists (questions)
        on("GET", "api/v0/questions/getHarkListWithClip") { r, _ -> ok(questions.filter { q -> q.getAsJsonArray("answers").any { it.asString == r.q("answerId") } }.map { questionItem(it, r.uid) }) }
        on("POST", "api/v0/questions/getnextplaylists") { r, _ ->
            val current = questions.filter { q -> q.getAsJsonArray("answers").any { it.asInt == r.json.get("answerId")?.asInt } }
            ok(questions.filter { it !in current && !it.bool("hidden") }.map { questionItem(it, r.uid, true) })
        }
        on("GET", "api/v0/questions/collected") { r, _ -> ok(page(related(r.q("uid"), FOLLOW_HARKLIST).mapNotNull { id -> questions.firstOrNull { it.str("_id") == id } }, r).map { questionItem(it, r.uid) }) }
        member("GET", "api/v0/member/followingquestions") { r, _, uid -> ok(page(related(uid, FOLLOW_HARKLIST).mapNotNull { id -> questions.firstOrNull { it.str("_id") == id } }, r).map { questionItem(it, uid) }) }
        on("GET", "api/v0/questions/slug/{href}") { r, p -> questions.firstOrNull { "harklist-" + it.int("_id") == p["href"] }?.let { ok(questionItem(it, r.uid, true)) } ?: err(404, "No such harklist.") }
        on("GET", "api/v0/questions") { r, _ ->
            ok(page(questions.filter { it.str("creatorUid") == r.q("createdby") && (!it.bool("hidden") || r.uid == r.q("createdby")) }.sortedByDescending { it.get("creationDate").asLong }, r).map { questionItem(it, r.uid) })
        }
        on("GET", "api/v0/questions/{id}") { r, p -> questions.firstOrNull { it.str("_id") == p["id"] }?.let { ok(questionItem(it, r.uid, r.q("withAnswers") == "true")) } ?: err(404, "No such harklist.") }
        member("POST", "api/v1/questions") { r, _, uid -> ok(questionItem(saveQuestion(JsonObject().apply { addProperty("_id", nextId++); addProperty("creatorUid", uid); add("answers", JsonArray()); addProperty("creationDate", System.currentTimeMillis()) }, r.json, uid).also { questions.add(it) }, uid)) }
        member("POST", "api/v1/questions/{id}") { r, p, uid ->
            val q = questions.firstOrNull { it.str("_id") == p["id"] } ?: return@member err(404, "No such harklist.")
            if (q.str("creatorUid") != uid) err(403, "Only its creator can edit a harklist.") else ok(questionItem(saveQuestion(q, r.json, uid), uid))
        }
        member("DELETE", "api/v0/questions/{id}") { _, p, uid ->
            val q = questions.firstOrNull { it.str("_id") == p["id"] } ?: return@member err(404, "No such harklist.")
            if (q.str("creatorUid") != uid) err(403, "Only its creator can delete a harklist.") else { questions.remove(q); ok(null) }
        }
        member("POST", "api/v0/questions/{id}/follow") { _, p, uid -> follow(uid, FOLLOW_HARKLIST, p.getValue("id")); ok(null) }
        member("DELETE", "api/v0/questions/{id}/follow") { _, p, uid -> unfollow(uid, FOLLOW_HARKLIST, p.getValue("id")); ok(null) }
        member("POST", "api/v0/question/like/{id}") { _, p, uid -> follow(uid, LIKE_HARKLIST, p.getValue("id")); ok(null) }
        member("DELETE", "api/v0/question/like/{id}") { _, p, uid -> unfollow(uid, LIKE_HARKLIST, p.getValue("id")); ok(null) }
        on("GET", "api/v0/entities/more-harklist/{id}") { r, p -> ok(questions.filter { it.str("_id") != p["id"] && !it.bool("hidden") }.map { questionItem(it, r.uid) }) }
        for (path in listOf("api/v0/answers/podcast/same-source-playlist", "api/v0/answers/audiobook/same-source-playlist", "api/v0/answers/same-source-playlist")) {
            on("POST", path) { r, _ -> ok(questions.filter { q -> answersOf(q).any { sameSource(it, r.json) } }.map { questionItem(it, r.uid) }) }
        }
        for (path in listOf("api/v0/answers/voicedarticle/same-sourced-clips", "api/v0/answers/same-sourced-clips")) {
            on("POST", path) { r, _ ->
                val clips = answers.filter { sameSource(it, r.json) }
                ok(JsonObject().apply { addProperty("clipCount", clips.size); add("clips", gson.toJsonTree(clips.map { answerItem(it, r.uid) })) })
            }
        }

        // Clips (answers)
        on("GET", "api/v0/answers/slug/{href}") { r, p -> answers.firstOrNull { clipHref(it).substringAfterLast('/') == p["href"] }?.let { ok(answerItem(it, r.uid)) } ?: err(404, "No such clip.") }
        on("GET", "api/v0/answers/{id}") { r, p -> answers.firstOrNull { it.str("_id") == p["id"] }?.let { ok(answerItem(it, r.uid)) } ?: err(404, "No such clip.") }
        on("GET", "api/v1/answers") { r, _ ->
            val q = questions.firstOrNull { it.str("_id") == r.q("question") } ?: return@on err(404, "No such harklist.")
            ok(page(answersOf(q), r).map { answerItem(it, r.uid) })
        }
        member("POST", "api/v1/answers/{id}/like") { _, p, uid -> follow(uid, LIKE_CLIP, p.getValue("id")); ok(related(uid, LIKE_CLIP).map { it.toInt() }) }
        member("DELETE", "api/v1/answers/{id}/like") { _, p, uid -> unfollow(uid, LIKE_CLIP, p.getValue("id")); ok(listOf(p.getValue("id").toInt())) }
        member("POST", "api/v1/answers") { r, _, uid ->
            val b = r.json
            val q = questions.firstOrNull { it.int("_id") == b.get("questionId")?.asInt } ?: return@member err(404, "Pick a harklist for the clip.")
            if (b.str("title").isBlank()) return@member err(400, "The clip needs a title.")
            val a = JsonObject().apply { addProperty("_id", nextId++); addProperty("creatorUid", uid); addProperty("creationDate", System.currentTimeMillis()) }
            val source = b.getAsJsonObject("podcast") ?: b.getAsJsonObject("voicedarticle") ?: b.getAsJsonObject("audiobook") ?: return@member err(400, "The clip needs a source.")
            when {
                b.has("voicedarticle") -> { a.addProperty("type", "voicedarticle"); a.add("articleId", source.get("_id")) }
                b.has("audiobook") -> { a.addProperty("type", "audiobook"); a.add("chapterId", source.get("chapterId")) }
                else -> {
                    val p = episodeById(source.str("_id"))?.first ?: return@member err(404, "No such episode.")
                    if (p.bool("clippingBlocked")) return@member err(403, "Clipping is not allowed from this podcast.")
                    a.addProperty("type", "episode"); a.add("episodeId", source.get("_id"))
                }
            }
            val start = source.get("startTime")?.asInt ?: 0
            val end = source.get("endTime")?.asInt ?: 0
            if (end <= start) return@member err(400, "The clip must end after it starts.")
            a.addProperty("startTime", start); a.addProperty("endTime", end)
            a.addProperty("title", b.str("title")); a.addProperty("description", b.str("description"))
            b.getAsJsonObject("podcastIntro")?.let { a.add("intro", it) }
            a.add("tags", q.get("tags") ?: JsonArray())
            answers.add(a)
            q.getAsJsonArray("answers").add(a.get("_id"))
            ok(answerItem(a, uid))
        }
        member("POST", "api/v1/answers/{id}") { r, p, uid ->
            val a = answers.firstOrNull { it.str("_id") == p["id"] } ?: return@member err(404, "No such clip.")
            if (a.str("creatorUid") != uid) return@member err(403, "Only its creator can edit a clip.")
            for (k in listOf("title", "description")) r.json.get(k)?.let { a.add(k, it) }
            r.json.getAsJsonObject("podcastIntro")?.let { a.add("intro", it) } ?: a.remove("intro")
            ok(answerItem(a, uid))
        }
        member("DELETE", "api/v0/answers/{id}") { _, p, uid ->
            val a = answers.firstOrNull { it.str("_id") == p["id"] } ?: return@member err(404, "No such clip.")
            if (a.str("creatorUid") != uid) return@member err(403, "Only its creator can delete a clip.")
            answers.remove(a)
            questions.forEach { q -> q.getAsJsonArray("answers").remove(a.get("_id")) }
            ok(null)
        }
        member("POST", "api/v0/answers/repost") { r, _, uid ->
            val q = questions.firstOrNull { it.int("_id") == r.json.get("questionId")?.asInt } ?: return@member err(404, "No such harklist.")
            val a = answers.firstOrNull { it.int("_id") == r.json.get("answerId")?.asInt } ?: return@member err(404, "No such clip.")
            // Into another member's harklist the clip goes as a suggestion, for its creator to review.
            if (q.getAsJsonArray("answers").contains(a.get("_id"))) return@member ok(null)
            if (q.str("creatorUid") == uid) q.getAsJsonArray("answers").add(a.get("_id"))
            else if (suggestions.none { it.second == a.int("_id") && it.third == q.int("_id") }) suggestions.add(Triple(uid, a.int("_id"), q.int("_id")))
            ok(null)
        }
        member("POST", "api/v0/episode/like") { r, _, uid -> follow(uid, LIKE_EPISODE, r.json.str("id")); ok(null) }
        member("POST", "api/v0/episode/unlike") { r, _, uid -> unfollow(uid, LIKE_EPISODE, r.json.str("id")); ok(null) }
        member("POST", "api/v0/article/like/{id}") { _, p, uid -> follow(uid, LIKE_ARTICLE, p.getValue("id")); ok(null) }
        member("DELETE", "api/v0/article/like/{id}") { _, p, uid -> unfollow(uid, LIKE_ARTICLE, p.getValue("id")); ok(null) }

        // Making harklists: colours, recorded intros, files
        on("GET", "api/v0/colors") { _, _ -> ok(seed.get("colors")) }
        member("POST", "api/v0/external/uploadIntro") { r, _, _ ->
            if (r.body.isEmpty()) return@member err(400, "No file was sent.")
            val name = "intro-${nextId++}.m4a"
            uploads[name] = filePart(r.body)
            ok(JsonObject().apply { addProperty("location", "${baseUrl}files/$name") })
        }
        on("GET", "files/{name}") { _, p -> uploads[p["name"]]?.let { Reply(200, it, "application/octet-stream") } ?: err(404, "No such file.") }
        on("GET", "audio/{name}") { r, p -> Reply(200, wav(r.int("s", 3)), "audio/wav").takeIf { p.getValue("name").endsWith(".wav") } ?: err(404, "No such file.") }
    }

    /** Waitlist states as the invitation screen reads them: 0 unknown, 1 waiting, 2 approved, 3 has an account. */
    private fun waitlistStatus(email: String) = JsonObject().apply {
        val (status, message) = when {
            userByEmail(email) != null -> 3 to "This email already has an account."
            waitlist[email] == true -> 2 to "You are in."
            waitlist[email] == false -> 1 to "You are on the waitlist. We will write when it is your turn."
            else -> 0 to "This email is not on the waitlist."
        }
        addProperty("status", status.toFloat())
        addProperty("message", message)
        addProperty("userId", email)
    }

    private fun memberPrefs(uid: String) = userByUid(uid)!!.let { u ->
        JsonObject().apply {
            for (k in listOf("name", "email", "uid", "description")) add(k, u.get(k))
            add("pushPrefs", u.get("pushPrefs") ?: JsonObject().apply { addProperty("onFollow", true); addProperty("onClipSaved", true) })
        }
    }

    private fun relationsOf(uid: String) = JsonArray().apply {
        relations[uid].orEmpty().filter { it.first < 100 }.forEach { (type, entity) ->
            add(JsonObject().apply { addProperty("type", type); addProperty("entity", entity); addProperty("collected", ""); addProperty("notification", false) })
        }
    }

    private fun partnerHarklists(partner: JsonObject, uid: String?) =
        partner.getAsJsonArray("playlist").mapNotNull { id -> questions.firstOrNull { it.int("_id") == id.asInt } }.map { questionItem(it, uid) }

    private fun tagResponse(list: List<JsonObject>) = JsonObject().apply {
        addProperty("totalTags", list.size)
        add("tagList", gson.toJsonTree(list.map { tagItem(it) }))
        // The children of the listed tags, which the app matches an item's tags against.
        add("childTagList", gson.toJsonTree(tags.filter { c -> c.getAsJsonArray("parentTags").any { p -> list.any { it.int("_id") == p.asInt } } }.map { tagItem(it) }))
    }

    private fun bookmarkIds(uid: String) = JsonObject().apply {
        val list = bookmarks[uid].orEmpty()
        fun ids(type: String) = gson.toJsonTree(list.filter { it.first == type }.mapNotNull { it.second.toIntOrNull() })
        add("questions", ids("question"))
        add("answers", ids("answer"))
        add("articles", ids("article"))
        add("episodes", gson.toJsonTree(list.filter { it.first == "episode" }.map { it.second }))
    }

    private fun bookmarkSections(uid: String, type: String): JsonObject {
        val entries = bookmarks[uid].orEmpty().filter { type == "all" || it.first == type }.mapNotNull { (kind, id) ->
            when (kind) {
                "answer" -> answers.firstOrNull { it.str("_id") == id }?.let { Triple("clipCard", "answer", answerItem(it, uid) as JsonElement) }
                "question" -> questions.firstOrNull { it.str("_id") == id }?.let { Triple("harklistCard", "question", questionItem(it, uid) as JsonElement) }
                "article" -> id.toIntOrNull()?.let { articleById(it) }?.let { Triple("articleCard", "article", articleItem(it.first, it.second) as JsonElement) }
                "episode" -> episodeById(id)?.let { Triple("episodeCard", "episode", episodeItem(it.first, it.second, uid) as JsonElement) }
                else -> null
            }
        }
        return sections(*entries.toTypedArray())
    }

    private fun saveProgress(uid: String, b: JsonObject, type: String): JsonObject {
        val key = listOf("episodeSlug", "articleSlug", "chapterSlug").firstNotNullOfOrNull { k -> b.get(k)?.asString?.let { k to it } }
            ?: ("episodeSlug" to "")
        val list = progress.getOrPut(uid) { mutableListOf() }
        val old = list.firstOrNull { it.str(key.first) == key.second }
        val entry = (old ?: JsonObject().also { list.add(it); it.addProperty("creationDate", System.currentTimeMillis()) }).apply {
            for ((k, v) in b.entrySet()) add(k, v)
            addProperty("type", if (b.has("chapterSlug")) "bookChapter" else type)
            addProperty("isFinished", b.get("resumeTime").asInt >= b.get("duration").asInt)
            addProperty("lastModified", maxOf(System.currentTimeMillis(), (old?.get("lastModified")?.asLong ?: 0L) + 1))
        }
        return entry
    }

    private fun saveQuestion(q: JsonObject, b: JsonObject, uid: String): JsonObject = q.apply {
        if (b.str("title").isBlank()) throw IllegalArgumentException("The harklist needs a title.")
        addProperty("title", b.str("title"))
        addProperty("description", b.str("description"))
        addProperty("color", b.str("color"))
        addProperty("hidden", b.bool("hidden"))
        addProperty("creatorUid", uid)
        b.getAsJsonObject("playlistIntro")?.let { add("playlistIntro", it) } ?: remove("playlistIntro")
    }

    /** Whether a clip comes from the source a same-source request names. */
    private fun sameSource(a: JsonObject, b: JsonObject): Boolean {
        val slug = b.str("slug").ifBlank { b.str("href") }
        val parent = b.bool("isParent")
        return when (a.str("type")) {
            "voicedarticle" -> articleById(a.int("articleId"))?.let { (pub, art) -> slug == (if (parent) pub.str("publisherSlug") else art.str("articleSlug")) } == true
            "audiobook" -> chapterById(a.int("chapterId"))?.let { (book, ch) -> slug == (if (parent) book.str("bookSlug") else ch.str("chapterSlug")) } == true
            else -> episodeById(a.str("episodeId"))?.let { (p, e) -> slug == (if (parent) p.str("podcastSlug") else e.str("episodeSlug")) || slug == p.str("href") } == true
        }
    }

    private fun home(uid: String?): JsonObject {
        val mine = subscribed(uid)
        val episodes = if (mine.isEmpty()) allEpisodes(uid) else mine.flatMap { p -> p.list("episodes").map { episodeItem(p, it, uid) } }.sortedByDescending { it.get("pubDate").asLong }
        val entries = mutableListOf(
            Triple("episodeListSectionType1", "episodeList", listSection(if (mine.isEmpty()) "Latest episodes" else "New from your podcasts", episodes) as JsonElement)
        )
        categories.forEach { entries.add(Triple("playlistListSectionType1", "category", categoryItem(it, "category", uid))) }
        series.forEach { entries.add(Triple("playlistListSectionType1", "series", categoryItem(it, "series", uid))) }
        entries.add(Triple("podcastListSectionType1", "podcastList", listSection("Podcasts", podcasts.map { podcastItem(it, uid) })))
        entries.add(Triple("answerListSectionType1", "answerList", listSection("Recent clips", answers.sortedByDescending { it.get("creationDate").asLong }.map { answerItem(it, uid) })))
        entries.add(Triple("bookListSectionType1", "bookList", listSection("Audiobooks", audiobooks.map { audiobookItem(it) })))
        entries.add(Triple("voicedarticleListSectionType1", "voicedarticleList", listSection("Read aloud", publishers.flatMap { pub -> pub.list("articles").map { articleItem(pub, it) } })))
        // Category and series rows offer "see more", which opens their detail screen.
        return sections(*entries.toTypedArray()).apply {
            getAsJsonArray("sections").map { it.asJsonObject }.filter { it.str("dataType") in setOf("category", "series") }.forEach { section ->
                section.addProperty("seeMoreKey", "more-" + section.str("dataKey"))
                getAsJsonObject("dictionary").add("more-" + section.str("dataKey"), JsonObject().apply {
                    addProperty("seeMoreText", "See more")
                    addProperty("seeMoreTextAction", if (section.str("dataType") == "series") "SERIES_DETAIL" else "CATEGORY_DETAIL")
                })
            }
        }
    }

    private fun categoryPage(c: JsonObject, uid: String?) = sections(
        Triple("playlistListSectionType1", "questionList", listSection(c.str("title"), c.getAsJsonArray("playlist").mapNotNull { id -> questions.firstOrNull { it.int("_id") == id.asInt } }.map { questionItem(it, uid) }))
    )

    private fun explore(qs: List<JsonObject>, clips: List<JsonObject>, episodes: List<JsonObject>, pods: List<JsonObject>, uid: String?): JsonObject {
        val entries = mutableListOf<Triple<String, String, JsonElement>>()
        if (qs.isNotEmpty()) entries.add(Triple("list", "questions", listSection("Harklists", qs.map { questionItem(it, uid) })))
        if (clips.isNotEmpty()) entries.add(Triple("list", "answers", listSection("Clips", clips.map { answerItem(it, uid) })))
        if (episodes.isNotEmpty()) entries.add(Triple("list", "episodes", listSection("Episodes", episodes)))
        if (pods.isNotEmpty()) entries.add(Triple("list", "podcasts", listSection("Podcasts", pods.map { podcastItem(it, uid) })))
        return sections(*entries.toTypedArray())
    }

    /** The content of the first part of a multipart body: what lies between its headers and the next boundary. */
    private fun filePart(body: ByteArray): ByteArray {
        val text = String(body, Charsets.ISO_8859_1)
        val boundary = text.substringBefore("\r\n")
        val start = text.indexOf("\r\n\r\n").takeIf { it >= 0 }?.plus(4) ?: return body
        val end = text.indexOf("\r\n" + boundary, start).takeIf { it >= 0 } ?: body.size
        return body.copyOfRange(start, end)
    }

    /** A WAV file of the given length: 8 kHz, 8-bit mono, a soft 440 Hz tone. */
    private fun wav(seconds: Int): ByteArray {
        val rate = 8000
        val samples = rate * seconds.coerceIn(1, 600)
        val header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN).apply {
            put("RIFF".toByteArray()); putInt(36 + samples); put("WAVE".toByteArray())
            put("fmt ".toByteArray()); putInt(16); putShort(1); putShort(1); putInt(rate); putInt(rate); putShort(1); putShort(8)
            put("data".toByteArray()); putInt(samples)
        }
        return ByteArrayOutputStream().apply {
            write(header.array())
            for (i in 0 until samples) write((128 + 40 * sin(2 * PI * 440 * i / rate)).toInt())
        }.toByteArray()
    }

    companion object {
        const val SESSION_COOKIE = "podcast_member"
        // Relation types as the app reads them (HarkClient.setDataFromRelations).
        const val FOLLOW_USER = 3
        const val FOLLOW_HARKLIST = 9
        const val LIKE_CLIP = 17
        const val FOLLOW_SERIES = 20
        const val LIKE_HARKLIST = 21
        const val LIKE_EPISODE = 22
        const val LIKE_ARTICLE = 23
        // Kept by the server only, never listed as relations.
        const val SUBSCRIBE = 101
        const val FOLLOW_TAG = 102

        /** The system property the app reads its API base URL from (networkmodule/di). */
        const val BASE_URL_PROPERTY = "podcast.api.baseUrl"

        /**
         * One server for a whole test run, started on first use with the app pointed at it: the
         * app builds its Retrofit client once, so every test of a run talks to the same server.
         */
        val shared: StandInApiServer by lazy { StandInApiServer().also { System.setProperty(BASE_URL_PROPERTY, it.start()) } }

        /** Runs the server alone and prints its base URL. */
        @JvmStatic
        fun main(args: Array<String>) {
            println(StandInApiServer().start())
        }
    }
}

private fun JsonObject.list(key: String): List<JsonObject> = getAsJsonArray(key)?.map { it.asJsonObject.deepCopy() } ?: listOf()
private fun JsonObject.str(key: String): String = get(key)?.takeIf { it !is JsonNull }?.asString ?: ""
private fun JsonObject.int(key: String): Int = get(key)?.takeIf { it !is JsonNull }?.asInt ?: 0
private fun JsonObject.bool(key: String): Boolean = get(key)?.takeIf { it !is JsonNull }?.asBoolean ?: false
private fun JsonObject.ints(key: String): List<Int> = getAsJsonArray(key)?.map { it.asInt } ?: listOf()
