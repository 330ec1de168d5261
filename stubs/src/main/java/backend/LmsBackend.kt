// Stand-in for the Lemon LMS backend (the PHP server behind R.string.baseUrl): serves every endpoint that
// LemonApi and LemonNoCookieApi declare, over its own state loaded fresh from backend/data.json, on loopback.
package backend

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class LmsBackend private constructor(val port: Int) {

    companion object {
        /** Starts a server with fresh state from the data file on 127.0.0.1:[port]. */
        @JvmStatic
        fun start(port: Int) = LmsBackend(port)

        private const val COOKIE_ERROR = "Cookie ERROR - cookie is not valid"
        private val hidden = setOf("password", "salt", "reset_password_code", "session_cookie", "seen_text_rules")
        private val open = setOf("checkForLogin.php", "passwordForgotten.php", "sendServerErrorFromMobile.php", "addPushToken.php")
    }

    private val gson = Gson()
    private val db = JsonParser.parseReader(LmsBackend::class.java.getResourceAsStream("data.json")!!.reader()).asJsonObject
    private val uploads = HashMap<String, ByteArray>()
    private val sessions = HashMap<String, Int>()
    private val executor: ExecutorService = Executors.newCachedThreadPool { Thread(it, "lms-backend").apply { isDaemon = true } }
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0).apply {
        createContext("/") { exchange -> try { handle(exchange) } finally { exchange.close() } }
        executor = this@LmsBackend.executor
        start()
    }

    fun stop() {
        server.stop(0)
        executor.shutdownNow()
    }

    private class Req(val form: Map<String, String>, val files: Map<String, Pair<String, ByteArray>>, val user: JsonObject?, val token: String?) {
        var setCookie: String? = null
        val u get() = user!!
        operator fun get(key: String) = form[key]
        fun int(key: String) = form[key]?.toIntOrNull()
    }

    // ---- HTTP ----

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path.removePrefix("/")
        val base = "http://" + (exchange.requestHeaders.getFirst("Host") ?: "127.0.0.1:$port") + "/"
        synchronized(db) {
            if (path.startsWith("files/")) {
                val name = path.removePrefix("files/")
                val bytes = fileBytes(name) ?: return send(exchange, 404, "not found".toByteArray(), "text/plain")
                return send(exchange, 200, bytes, contentTypeOf(name))
            }
            val endpoint = endpoints[path] ?: return send(exchange, 404, json(failure("Unknown endpoint $path"), base), "application/json")
            val (form, files) = parse(exchange)
            val token = exchange.requestHeaders["Cookie"].orEmpty().flatMap { it.split(";") }
                .map { it.trim() }.firstOrNull { it.startsWith("PHPSESSID=") }?.substringAfter("=")
            val user = sessions[token]?.let { byId("customers", it) }
            val req = Req(form, files, user, token)
            val answer = if (user == null && path !in open) failure(COOKIE_ERROR) else
                try { req.endpoint() } catch (e: Exception) { failure(e.toString()) }
            req.setCookie?.let { exchange.responseHeaders.add("Set-Cookie", it) }
            send(exchange, 200, json(answer, base), "application/json; charset=utf-8")
        }
    }

    private fun send(exchange: HttpExchange, code: Int, bytes: ByteArray, type: String) {
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    /** Form fields and file parts of a url-encoded or multipart body. */
    private fun parse(exchange: HttpExchange): Pair<Map<String, String>, Map<String, Pair<String, ByteArray>>> {
        val body = exchange.requestBody.readBytes()
        val type = exchange.requestHeaders.getFirst("Content-Type").orEmpty()
        val form = HashMap<String, String>()
        val files = HashMap<String, Pair<String, ByteArray>>()
        if (type.startsWith("multipart/")) {
            val boundary = "--" + type.substringAfter("boundary=").substringBefore(";").trim('"')
            String(body, Charsets.ISO_8859_1).split(boundary).drop(1).dropLast(1).forEach { part ->
                val head = part.substringBefore("\r\n\r\n")
                val content = part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
                val name = Regex(" name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: return@forEach
                val filename = Regex("filename=\"([^\"]*)\"").find(head)?.groupValues?.get(1)
                if (filename != null) files[name] = filename to content else form[name] = String(content)
            }
        } else {
            String(body).split("&").filter { "=" in it }.forEach {
                form[URLDecoder.decode(it.substringBefore("="), "UTF-8")] = URLDecoder.decode(it.substringAfter("="), "UTF-8")
            }
        }
        return form to files
    }

    /** The answer as JSON: relative URLs made absolute on this server, file sizes of the built files, no secrets. */
    private fun json(answer: JsonObject, base: String) = gson.toJson(outward(answer, base)).toByteArray()

    private fun outward(element: JsonElement, base: String): JsonElement = when {
        element.isJsonArray -> JsonArray().apply { element.asJsonArray.forEach { add(outward(it, base)) } }
        element.isJsonObject -> JsonObject().apply {
            val source = element.asJsonObject
            source.entrySet().forEach { (key, value) ->
                add(key, when {
                    key in hidden -> JsonNull.INSTANCE
                    (key.endsWith("url", true) || key == "Path") && value.isJsonPrimitive && !value.asString.startsWith("http") ->
                        JsonPrimitive(base + value.asString)
                    else -> outward(value, base)
                })
            }
            source.str("content_file_name")?.let(::fileBytes)?.let { addProperty("file_size", it.size) }
        }
        else -> element
    }

    private fun fileBytes(name: String): ByteArray? =
        uploads[name] ?: db.getAsJsonObject("files").str(name)?.let { buildFile(name, it) }

    private fun store(upload: Pair<String, ByteArray>?, prefix: String): String? {
        upload ?: return null
        val name = "${prefix}_upload${uploads.size + 1}.${upload.first.substringAfterLast('.', "jpg")}"
        uploads[name] = upload.second
        return "files/$name"
    }

    // ---- state ----

    private fun JsonObject.int(key: String) = get(key)?.takeIf { it.isJsonPrimitive }?.asInt
    private fun JsonObject.str(key: String) = get(key)?.takeIf { it.isJsonPrimitive }?.asString
    private fun JsonObject.ints(key: String) = get(key)?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asInt }
    private operator fun JsonObject.set(key: String, value: Any?) = add(key, gson.toJsonTree(value))
    private val JsonObject.id get() = int("id")!!

    private fun obj(vararg fields: Pair<String, Any?>) = JsonObject().apply { fields.forEach { (k, v) -> this[k] = v } }
    private fun ok(vararg fields: Pair<String, Any?>) = obj("Status" to "ok", "Message" to "", *fields)
    private fun failure(message: String) = obj("Status" to "error", "Message" to message)
    private fun now() = Instant.now().truncatedTo(ChronoUnit.SECONDS).toString()

    private fun table(name: String): JsonArray = db.getAsJsonArray(name) ?: JsonArray().also { db.add(name, it) }
    fun rows(name: String) = table(name).map { it.asJsonObject }
    private fun byId(name: String, id: Int?) = rows(name).firstOrNull { it.int("id") == id }
    private fun mine(name: String, user: JsonObject) = rows(name).filter { it.int("customer_id") == user.id }
    private fun removeWhere(name: String, test: (JsonObject) -> Boolean) = table(name).removeAll { test(it.asJsonObject) }

    private fun add(name: String, vararg fields: Pair<String, Any?>): JsonObject {
        val row = obj("id" to (rows(name).maxOfOrNull { it.int("id") ?: 0 } ?: 0) + 1, *fields)
        if (!row.has("crDate")) row["crDate"] = now()
        table(name).add(row)
        return row
    }

    private fun mandant(user: JsonObject) = byId("mandants", user.int("mandant_id")) ?: JsonObject()
    private fun balance(user: JsonObject) = mine("points_bookings", user).sumOf { it.int("amount") ?: 0 }

    /** Books points unless the user may not collect points (removed right 1); answers the points booked. */
    private fun book(user: JsonObject, type: Int, amount: Int?, text: String, ref: JsonObject? = null): Int {
        if (amount == null || amount == 0 || 1 in user.ints("removed_rights").orEmpty()) return 0
        add("points_bookings", "customer_id" to user.id, "booking_type" to type, "amount" to amount,
            "new_point_sum" to balance(user) + amount, "booking_text" to text,
            "ref_title" to (ref?.str("title") ?: ref?.str("title1")), "ref_subtitle" to (ref?.str("sub_title") ?: ref?.str("title2")))
        return amount
    }

    private fun progress(user: JsonObject, contentId: Int?, courseId: Int?) =
        mine("customer_contents", user).firstOrNull { it.int("content_id") == contentId && it.int("course_id") == courseId }
            ?: add("customer_contents", "customer_id" to user.id, "content_id" to contentId, "course_id" to courseId,
                "progress_value" to 0.0, "test_tries" to 0)

    private fun countTry(user: JsonObject, contentId: Int?, courseId: Int?) = progress(user, contentId, courseId).apply {
        this["test_tries"] = (int("test_tries") ?: 0) + 1
        this["last_test_date"] = now()
    }

    /** Marks a content or course finished once, with its points; answers the points earned. */
    private fun finish(user: JsonObject, contentId: Int?, courseId: Int?, type: Int, points: Int?): Int {
        if (mine("contents_finished", user).any { it.int("content_id") == contentId && it.int("course_id") == courseId }) return 0
        val ref = if (contentId != null) byId("contents", contentId) else byId("courses", courseId)
        val earned = if (ref?.int("points_are_granted_by_admin") == 1) 0 else book(user, type, points, "Abgeschlossen", ref)
        add("contents_finished", "customer_id" to user.id, "content_id" to contentId, "course_id" to courseId, "points_received" to earned.toDouble())
        return earned
    }

    private fun customer(user: JsonObject) = user.deepCopy().apply { this["points"] = balance(user) }

    private fun catalogue(user: JsonObject): JsonObject {
        val links = rows("course_contents")
        val votes = rows("customer_contents").filter { it.int("vote") != null }
        val contents = rows("contents").map { content ->
            val own = votes.filter { it.int("content_id") == content.id }
            content.deepCopy().apply { this["vote_count"] = own.size; this["vote_sum"] = own.sumOf { it.int("vote")!! } }
        }
        return obj(
            "Courses" to rows("courses"),
            "CourseContents" to links,
            "Contents" to contents.filter { (it.int("only_in_course") ?: 0) == 0 },
            "ContentsForCourses" to contents.filter { content -> links.any { it.int("content_id") == content.id } },
            "ContentApprovalRequests" to mine("approval_requests", user),
            "Categories" to rows("categories"),
            "CoursesQuestions" to rows("questions").filter { it.int("course_id") != null },
            "ContentQuestions" to rows("questions").filter { it.int("content_id") != null },
            "ContentsFinished" to mine("contents_finished", user),
            "CustomerContents" to mine("customer_contents", user),
            "News" to rows("news"),
            "NewsCategories" to rows("news_categories"),
            "CustomerNews" to mine("customer_news", user),
            "CustomerFavorites" to mine("favorites", user),
            "PointsEarnedForSeminars" to mine("customer_seminars", user).filter { it.int("state") == 4 }.mapNotNull { booking ->
                byId("seminars", byId("seminar_venues", booking.int("seminar_venue_id"))?.int("seminar_id"))?.let {
                    obj("id" to booking.id, "customer_id" to user.id, "seminar_id" to it.id, "points" to it.int("points"),
                        "title1" to it.str("title1"), "title2" to it.str("title2"))
                }
            }
        )
    }

    private fun loginData(user: JsonObject): JsonObject {
        val mandant = mandant(user)
        val seen = user.ints("seen_text_rules").orEmpty()
        val rules = rows("text_rules").filter { it.id !in seen && user.id in (it.ints("customer_ids") ?: listOf(user.id)) }
        return obj(
            "firstname" to user.str("first_name"), "lastname" to user.str("last_name"),
            "min_app_version_android" to mandant.int("min_app_version_android"), "CustomerMandant" to mandant,
            "company" to user.str("company"), "password_must_change" to user.int("password_must_change"),
            "points" to balance(user), "forum_token" to user.str("forum_token").orEmpty(),
            "CustomerContents" to mine("customer_contents", user), "support_email" to mandant.str("support_email"),
            "avatar_url" to user.str("avatar_url"), "country_code" to user.str("country_code"),
            "removed_rights" to user.ints("removed_rights"),
            "greeting_dialog" to rules.takeIf { it.isNotEmpty() }?.let {
                obj("ids" to it.map { rule -> rule.id }, "text" to it.joinToString("\n\n") { rule -> rule.str("text")!! },
                    "buttons" to it.flatMap { rule -> rule.ints("buttons").orEmpty() }.distinct())
            },
            "points_for_reading_news" to mandant.int("points_for_reading_news"), "points_for_voting" to mandant.int("points_for_voting"),
            "points_for_feedback" to mandant.int("points_for_feedback"), "points_for_using_search" to mandant.int("points_for_using_search"),
            "redeem_points_url" to mandant.str("redeem_points_url")
        )
    }

    // ---- seminars ----

    private fun booking(user: JsonObject, venueId: Int?) = mine("customer_seminars", user).firstOrNull { it.int("seminar_venue_id") == venueId }

    private fun freePlaces(venue: JsonObject): Int? {
        val max = venue.int("max_participants") ?: byId("seminars", venue.int("seminar_id"))?.int("max_participants") ?: return null
        return max - rows("customer_seminars").count { it.int("seminar_venue_id") == venue.id && it.int("state") == 2 }
    }

    private fun waiting(venueId: Int) =
        rows("customer_seminars").filter { it.int("seminar_venue_id") == venueId && it.int("state") == 3 }.sortedBy { it.int("waiting_nr") }

    private fun seminarAnswer(booking: JsonObject, vararg more: Pair<String, Any?>) =
        ok("CustomerSeminarId" to booking.id, "State" to booking.int("state"), *more, "Servertime" to now())

    private fun setState(booking: JsonObject, state: Int, waitingNr: Int? = null) {
        booking["state"] = state
        booking["waiting_nr"] = waitingNr
        booking["mdDate"] = now()
    }

    // ---- endpoints ----

    private val endpoints: Map<String, Req.() -> JsonObject> = mapOf(
        "checkForLogin.php" to {
            val user = rows("customers").firstOrNull { it.str("email").equals(this["email"], true) && it.str("password") == this["password"] }
            if (user == null) failure("Login failed") else {
                val token = UUID.randomUUID().toString()
                sessions[token] = user.id
                setCookie = "PHPSESSID=$token; Path=/"
                user["last_activity"] = now()
                ok("accountId" to user.id, "Data" to loginData(user))
            }
        },
        "passwordForgotten.php" to {
            val user = rows("customers").firstOrNull { it.str("email").equals(this["email"], true) }
            user?.set("reset_password_code", UUID.randomUUID().toString())
            if (user == null) obj("Status" to "error", "Message" to "Account not found", "accountFound" to 0) else ok("accountFound" to 1)
        },
        "changePassword.php" to {
            if (u.str("password") != this["oldPassword"]) failure("Old password is wrong") else {
                u["password"] = this["newPassword"]
                u["password_must_change"] = 0
                ok()
            }
        },
        "logout.php" to { sessions.remove(token); ok() },
        "deleteAccount.php" to {
            sessions.values.removeAll { it == u.id }
            db.entrySet().filter { it.value.isJsonArray }.forEach { (name, _) -> removeWhere(name) { it.int("customer_id") == u.id } }
            removeWhere("customers") { it.id == u.id }
            ok()
        },
        "getCoursesAndContents.php" to { ok("Data" to catalogue(u), "Servertime" to now()) },
        "contentSeen.php" to {
            val entry = progress(u, int("contentId"), null)
            entry["progress_value"] = form["progressValue"]?.toDouble()
            entry["content_cookie"] = form["cookieStr"]
            entry["seenDate"] = now()
            ok()
        },
        "contentFinished.php" to {
            val content = byId("contents", int("contentId")) ?: return@to failure("Unknown content")
            ok("points_earned" to finish(u, content.id, null, 1, content.int("points")), "new_pointsum" to balance(u))
        },
        "courseFinished.php" to {
            val course = byId("courses", int("courseId")) ?: return@to failure("Unknown course")
            ok("points_earned" to finish(u, null, course.id, 2, course.int("points")), "new_pointsum" to balance(u))
        },
        "contentVoted.php" to {
            val entry = progress(u, int("contentId"), null)
            val first = entry.int("vote") == null
            entry["vote"] = int("vote")
            val earned = if (first) book(u, 4, mandant(u).int("points_for_voting"), "Bewertung", byId("contents", int("contentId"))) else 0
            ok("new_pointsum" to balance(u), "points_earned" to earned)
        },
        "contentCommented.php" to {
            add("comments", "customer_id" to u.id, "content_id" to int("contentId"), "comment" to this["comment"])
            ok("new_pointsum" to balance(u), "points_earned" to 0)
        },
        "contentTestFinished.php" to {
            val content = byId("contents", int("contentId")) ?: return@to failure("Unknown content")
            add("test_results", "customer_id" to u.id, "content_id" to content.id, "correct_count" to int("correctCount"),
                "question_count" to int("questionCount"), "finished" to int("finished"), "answers" to this["answers"])
            countTry(u, content.id, null)
            if (int("finished") == 1) finish(u, content.id, null, 3, content.int("points"))
            ok()
        },
        "trainingFinished.php" to {
            add("test_results", "customer_id" to u.id, "course_id" to int("courseId"), "correct_count" to int("correctCount"),
                "question_count" to int("questionCount"), "finished" to int("finished"), "answers" to this["answers"])
            ok()
        },
        "certificateFinished.php" to {
            val courseId = int("courseId")
            val contentId = int("contentId")
            val ref = (if (contentId != null) byId("contents", contentId) else byId("courses", courseId)) ?: return@to failure("Unknown course or content")
            val image = store(files["image"], "zertifikat")
            if (contentId == null && mine("certificates", u).none { it.int("course_id") == courseId })
                book(u, 3, ref.int("points_for_certificate") ?: ref.int("points_test_certificate"), "Zertifikat", ref)
            val certificate = add("certificates", "customer_id" to u.id, "course_id" to courseId, "content_id" to contentId,
                "correct_count" to int("correctCount"), "question_count" to int("questionCount"), "answers" to this["answers"],
                "certificate_pngfile_url" to image, "pngfilename" to image?.substringAfter("files/"),
                "thumbnail_file_url" to image, "thumbnail_file_name" to image?.substringAfter("files/"),
                "valid_until" to this["validUntil"]?.let { it + "T00:00:00Z" }, "ref_id" to this["refId"],
                "crDate" to (this["certDate"]?.replace(' ', 'T')?.plus("Z") ?: now()))
            val pdf = "zertifikat_${certificate.id}.pdf"
            certificate["certificate_file_url"] = "files/$pdf"
            certificate["filename"] = pdf
            db.getAsJsonObject("files")[pdf] = listOf("Zertifikat", ref.str("title"), "${u.str("first_name")} ${u.str("last_name")}",
                "${int("correctCount")} von ${int("questionCount")} Fragen richtig", "Gültig bis ${this["validUntil"]}").joinToString("\n")
            countTry(u, contentId, if (contentId == null) courseId else null)
            ok("Data" to catalogue(u), "Servertime" to now())
        },
        "certificateFailed.php" to {
            add("certificate_attempts", "customer_id" to u.id, "course_id" to int("courseId"), "result" to "failed")
            countTry(u, null, int("courseId"))
            ok()
        },
        "certificateCancelled.php" to {
            add("certificate_attempts", "customer_id" to u.id, "course_id" to int("courseId"), "result" to "cancelled")
            countTry(u, null, int("courseId"))
            ok()
        },
        "getCertificates.php" to { ok("Data" to obj("Certificates" to mine("certificates", u))) },
        "removeLearningProgressAndCertificates.php" to {
            listOf("customer_contents", "contents_finished", "certificates", "test_results", "certificate_attempts")
                .forEach { name -> removeWhere(name) { it.int("customer_id") == u.id } }
            ok("ReloadContents" to 1)
        },
        "newsDownloaded.php" to {
            val news = byId("news", int("newsId")) ?: return@to failure("Unknown news")
            news["downloads"] = (news.int("downloads") ?: 0) + 1
            ok()
        },
        "newsSeen.php" to {
            val news = byId("news", int("newsId")) ?: return@to failure("Unknown news")
            val seen = mine("customer_news", u).firstOrNull { it.int("news_id") == news.id }
                ?: add("customer_news", "customer_id" to u.id, "news_id" to news.id, "count" to 0)
            val earned = if (seen.int("count") == 0) book(u, 5, mandant(u).int("points_for_reading_news"), "News gelesen", news) else 0
            seen["count"] = seen.int("count")!! + 1
            seen["seenDate"] = now()
            ok("new_pointsum" to balance(u), "points_earned" to earned)
        },
        "addContentFavorite.php" to {
            if (mine("favorites", u).none { it.int("content_id") == int("contentId") })
                add("favorites", "customer_id" to u.id, "content_id" to int("contentId"))
            ok()
        },
        "removeContentFavorite.php" to {
            removeWhere("favorites") { it.int("customer_id") == u.id && it.int("content_id") == int("contentId") }
            ok()
        },
        "requestContentApproval.php" to {
            val contentId = int("contentId") ?: 0
            val courseId = int("courseId") ?: 0
            if (mine("approval_requests", u).none { it.int("content_id") == contentId && it.int("course_id") == courseId })
                add("approval_requests", "system_user_id" to mandant(u).int("system_user_id"), "customer_id" to u.id,
                    "content_id" to contentId, "course_id" to courseId, "approved" to 0)
            ok()
        },
        "saveContentFeedbackResult.php" to {
            val first = mine("feedback_results", u).none { it.int("content_id") == int("contentId") }
            add("feedback_results", "customer_id" to u.id, "content_id" to int("contentId"), "feedback" to this["feedbackJSON"])
            if (first) book(u, 6, mandant(u).int("points_for_feedback"), "Feedback", byId("contents", int("contentId")))
            ok()
        },
        "dialogSeen.php" to {
            val ids = JsonParser.parseString(this["textRuleIds"]).asJsonObject.getAsJsonArray("array").map { it.asInt }
            u["seen_text_rules"] = (u.ints("seen_text_rules").orEmpty() + ids).distinct()
            ok()
        },
        "sendSupportEntry.php" to {
            add("support_entries", "customer_id" to u.id, "type" to int("type"), "content_id" to int("contentId"), "comment" to this["comment"])
            ok()
        },
        "sendServerErrorFromMobile.php" to { add("mobile_errors", "system_user" to this["systemuserName"], "message" to this["errorMsg"]); ok() },
        "addPushToken.php" to {
            removeWhere("push_tokens") { it.str("udid") == this["UDID"] }
            add("push_tokens", "udid" to this["UDID"], "token" to this["token"])
            ok()
        },
        "getPointsBalance.php" to { ok("points" to balance(u)) },
        "getPointsCollected.php" to {
            ok("points_collected" to mine("points_bookings", u).sumOf { maxOf(it.int("amount") ?: 0, 0) }, "Servertime" to now())
        },
        "getPointsBookingStatistics.php" to {
            val byType = mine("points_bookings", u).groupBy { it.int("booking_type")!! }
            ok("Data" to obj(
                "statistics" to byType.map { (type, list) -> obj("points" to list.sumOf { it.int("amount") ?: 0 }, "booking_type" to type) },
                "details" to obj(*(1..10).map { "$it" to byType[it].orEmpty() }.toTypedArray()),
                "point_sums" to rows("point_sums").map { sum ->
                    obj("name" to sum.str("name"), "points" to sum.ints("types")!!.sumOf { type -> byType[type].orEmpty().sumOf { it.int("amount") ?: 0 } })
                }
            ), "Servertime" to now())
        },
        "saveProfilePicture.php" to {
            val url = store(files["image"], "avatar") ?: return@to failure("No image")
            u["avatar_url"] = url
            ok("avatar_url" to url)
        },
        "getProfilePictureURL.php" to {
            val owner = byId("customers", int("accountIdOfPicture")) ?: return@to failure("Unknown account")
            ok("avatar_url" to owner.str("avatar_url"))
        },
        "chat/saveChatUploadImage.php" to { store(files["image"], "chat")?.let { ok("Path" to it) } ?: failure("No image") },
        "chat/getCustomers.php" to {
            val ids = JsonParser.parseString(this["idList"]).asJsonObject.getAsJsonArray("ids").map { it.asInt }
            ok("Data" to obj("Customer" to rows("customers").filter { it.id in ids }.map { customer(it) }))
        },
        "chat/searchForEmail.php" to {
            val email = this["email"].orEmpty()
            ok("Data" to obj("Customer" to rows("customers")
                .filter { it.id != u.id && email.isNotBlank() && it.str("email").orEmpty().contains(email, true) }.map { customer(it) }))
        },
        "getSeminars.php" to {
            ok("Data" to obj("SeminarFolders" to rows("seminar_folders"), "Trainers" to rows("trainers"), "Venues" to rows("venues"),
                "SeminarVenues" to rows("seminar_venues"), "SeminarVenueTrainers" to rows("seminar_venue_trainers"),
                "SeminarMaterials" to rows("seminar_materials"), "Seminars" to rows("seminars"),
                "CustomerSeminars" to mine("customer_seminars", u)), "Servertime" to now())
        },
        "getFreePlacesInSeminar.php" to {
            val venue = byId("seminar_venues", int("seminarVenueId")) ?: return@to failure("Unknown seminar venue")
            ok("FreePlaces" to freePlaces(venue), "Servertime" to now())
        },
        "getWaitingPositionInSeminar.php" to {
            val position = waiting(int("seminarVenueId") ?: 0).indexOfFirst { it.int("customer_id") == u.id } + 1
            ok("WaitingPosition" to position, "Servertime" to now())
        },
        "bookSeminar.php" to {
            val venue = byId("seminar_venues", int("seminarVenueId")) ?: return@to failure("Unknown seminar venue")
            if (venue.int("cancelled") == 1) return@to failure("Seminar venue is cancelled")
            val seminar = byId("seminars", venue.int("seminar_id"))!!
            val booking = booking(u, venue.id) ?: add("customer_seminars", "customer_id" to u.id, "seminar_venue_id" to venue.id, "state" to 0)
            if (booking.int("state") !in listOf(2, 3, 4)) {
                val free = freePlaces(venue)
                if (free == null || free > 0) setState(booking, 2)
                else setState(booking, 3, (waiting(venue.id).maxOfOrNull { it.int("waiting_nr") ?: 0 } ?: 0) + 1)
                booking["approved"] = if (seminar.int("approval_necessary") == 1) 0 else 1
            }
            seminarAnswer(booking, "Approved" to booking.int("approved"), "WaitingNr" to booking.int("waiting_nr"))
        },
        "cancelSeminar.php" to {
            val booking = booking(u, int("seminarVenueId"))?.takeIf { it.int("state") in listOf(2, 3) } ?: return@to failure("Not booked")
            val wasBooked = booking.int("state") == 2
            setState(booking, 5)
            if (wasBooked) waiting(booking.int("seminar_venue_id")!!).firstOrNull()?.let { setState(it, 2) }
            seminarAnswer(booking)
        },
        "markSeminar.php" to {
            val venueId = int("seminarVenueId")
            if (byId("seminar_venues", venueId) == null) return@to failure("Unknown seminar venue")
            val booking = booking(u, venueId) ?: add("customer_seminars", "customer_id" to u.id, "seminar_venue_id" to venueId, "approved" to 0)
            if (booking.int("state") !in listOf(2, 3, 4)) setState(booking, 1)
            seminarAnswer(booking)
        },
        "unmarkSeminar.php" to {
            val booking = booking(u, int("seminarVenueId"))?.takeIf { it.int("state") == 1 } ?: return@to failure("Not marked")
            removeWhere("customer_seminars") { it.id == booking.id }
            ok("CustomerSeminarId" to booking.id, "State" to 0, "Servertime" to now())
        },
        "seminarCommented.php" to {
            add("seminar_comments", "customer_id" to u.id, "seminar_venue_id" to int("seminarVenueId"), "comment" to this["comment"])
            ok()
        }
    )
}
