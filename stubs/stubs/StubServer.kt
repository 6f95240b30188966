// Stand-in for the club web service: answers every AppService path on 127.0.0.1 from in-memory
// state seeded from stubs/data.json (relative times there become absolute times at start).
package stubs

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class StubServer(dataFile: String = System.getProperty("stubs.data") ?: "stubs/data.json") {

    private class Fail(val code: Int, message: String) : Exception(message)

    /** One class on one day: seeded others booked/waiting, then members in arrival order. */
    private inner class Inst(val ev: JsonObject, val day: Int) {
        val id = ev.i("eventID") * 10 + day
        val start = dayStart(day) + ev.s("time")!!.split(":").let { it[0].toLong() * 60 + it[1].toLong() } * MIN
        val end = start + ev.i("duration") * MIN
        var others = ev.i("booked")
        var waitOthers = ev.i("waiting")
        val regs = mutableListOf<Int>()
        val wait = mutableListOf<Int>()
        val checkedIn = mutableSetOf<Int>()
        val count get() = others + regs.size
        val max get() = ev.i("maximumSignUp")
        val regOpens get() = start - 4 * DAY
        fun place(user: Int) = wait.indexOf(user).let { if (it < 0) 0 else waitOthers + it + 1 }
    }

    private val gson = Gson()
    private val d = JsonParser.parseString(File(dataFile).readText()).asJsonObject
    private val now get() = System.currentTimeMillis()
    private val today = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.timeInMillis
    private val clubs = d.objs("clubs")
    private val members = d.objs("members")
    private val notes = d.objs("notifications").onEach { it.addProperty("time", now - it.remove("ageMinutes").asLong * MIN) }
        .toMutableList()
    private val insts = d.objs("events").flatMap { ev -> (0..6).map { Inst(ev, it) } }
    private val lastCheckIn = mutableMapOf<Pair<Int, Int>, Long>()
    private var server: HttpServer? = null

    init {
        members.forEach { m ->
            m.add("checkIns", JsonArray().apply { m.arr("checkIns").forEach { add(now - it.asLong * MIN) } })
        }
        d.objs("registrations").forEach { r ->
            val inst = insts.first { it.ev.i("eventID") == r.i("eventID") && it.day == r.i("day") }
            (if (r.has("waitlist")) inst.wait else inst.regs).add(r.i("appUserId"))
        }
    }

    /** Starts on 127.0.0.1 (port 0 = any free port) and returns the bound port. */
    fun start(port: Int): Int {
        val s = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        s.createContext("/") { handle(it) }
        s.start()
        server = s
        return s.address.port
    }

    fun stop() {
        server?.stop(0)
    }

    private fun handle(ex: HttpExchange) {
        val (code, body) = try {
            val p = params(ex.requestURI.rawQuery) + params(ex.requestBody.readBytes().toString(Charsets.UTF_8))
            200 to gson.toJson(route(ex.requestURI.path.trim('/'), p))
        } catch (e: Fail) {
            e.code to e.message!!
        } catch (e: Exception) {
            500 to e.toString()
        }
        val bytes = body.toByteArray()
        ex.responseHeaders.add("Content-Type", if (code == 200) "application/json" else "text/plain")
        ex.sendResponseHeaders(code, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    private fun route(path: String, p: Map<String, String>): Any = when (path) {
        "organizations" -> if (p.i("networkId") == d.i("networkID")) clubs.map { club(it) } else listOf<Any>()
        "organization/hours" -> club(p.i("organizationID"))["hours"]
        "organization/promotions" -> club(p.i("organizationID"))["promotions"]
        "banners" -> banners(p.i("organizationID"), null)
        "banners/user" -> banners(p.i("organizationID"), p.i("appUserId"))
        "departments" -> if (p.i("networkId") == d.i("networkID")) d["departments"] else listOf<Any>()
        "schedule" -> schedule(p)
        "favorite" -> member(p.i("appUserId")).arr("favorites").let { favs ->
            val id = p.i("eventID")
            favs.remove(JsonParser.parseString("$id"))
            if (p["isFavorite"] == "true") favs.add(id)
            listOf(idValue(id, if (p["isFavorite"] == "true") "True" else "False"))
        }
        "register" -> listOf(register(p.i("appUserId"), p.i("eventID"), p.s("date")))
        "unregister" -> listOf(unregister(p.i("scheduleID"), p.i("appUserId")))
        "instructors" -> d.objs("events")
            .filter { ev -> p.i("eventGroupId").let { it == 0 || it == ev.i("eventGroupId") } }
            .filter { ev -> p.i("organizationID").let { it == 0 || it == ev.i("organizationID") } }
            .flatMap { ev -> ev.arr("instructors").map { it.asInt } }.distinct().map { instructor(it) }
        "notifications" -> member(p.i("userId")).let { notes.filter { n -> n.i("appUserId") == p.i("userId") } }
            .sortedByDescending { it["time"].asLong }
            .map { n -> n.deepCopy().apply {
                addProperty("messageTime", age(n["time"].asLong)); addProperty("messageDate", fmt("MM/dd/yyyy h:mm a", n["time"].asLong))
            } }
        "notifications/delete" -> deleteNote(p.i("id")) { it.i("appUserId") == p.i("appUserId") }
        "notifications/deleteReview" -> deleteNote(p.i("id")) { it.s("messageType") == "ClassReview" }
        "signin" -> members.filter {
            it.u.s("screenName").equals(p.s("userName"), true) && it.s("password") != null && it.s("password") == p.s("password")
        }.map { it.u }
        "member" -> members.filter {
            it.u.s("memberBarcode") == p.s("barcode") && it.u.s("lastName").equals(p.s("lastName").trim(), true) && it.u.s("screenName").isNullOrEmpty()
        }.map { it.u }
        "user/update" -> listOf(update(member(p.i("appUserId")), p))
        "user/favoriteOrganization" -> club(club(member(p.i("appUserId")).u.i("favoriteOrganizationID")))
        "user/schedule" -> p.i("appUserId").let { u -> insts.filter { it.start > now && (u in it.regs || u in it.wait) } }
            .sortedBy { it.start }.map {
                mapOf("scheduleID" to it.id, "eventName" to it.ev.s("eventName"), "scheduleDate" to "/Date(${it.start})/",
                    "localTime" to fmt("h:mm a", it.start), "organizationName" to club(it.ev.i("organizationID")).s("organizationName"))
            }
        "user/organizations" -> member(p.i("appUserId")).arr("clubs").map { club(club(it.asInt)) }
        "user/stats" -> member(p.i("appUserId")).let { m ->
            val month = Calendar.getInstance().apply { timeInMillis = today; set(Calendar.DAY_OF_MONTH, 1) }.timeInMillis
            val times = m.arr("checkIns").map { it.asLong }
            mapOf("checkInsCount" to times.count { it >= month }, "totalCheckIns" to times.size, "rewardPoints" to m.i("rewardPoints"))
        }
        "user/services" -> member(p.i("appUserId")).objs("services").map {
            mapOf("title" to it.s("title"), "purchaseDate" to fmt("MM/dd/yyyy", dayStart(-it.i("purchasedDaysAgo"))),
                "expireDate" to fmt("MM/dd/yyyy", dayStart(it.i("expiresInDays"))), "remainingSessions" to "${it.i("sessions")}",
                "isActive" to (it.i("expiresInDays") >= 0 && it.i("sessions") > 0))
        }
        "user/reservations" -> member(p.i("appUserId")).objs("reservations").sortedBy { it.i("inDays") }.map {
            mapOf("reservationID" to it.i("reservationID"), "date" to fmt("MM/dd/yyyy", dayStart(it.i("inDays"))) + " " + it.s("time"),
                "instructor" to it.s("instructor"), "location" to it.s("location"), "program" to it.s("program"))
        }
        "user/reservations/cancel" -> member(p.i("appUserId")).arr("reservations").let { list ->
            val r = list.firstOrNull { it.asJsonObject.i("reservationID") == p.i("reservationID") }
            idValue(p.i("reservationID"), if (r != null && list.remove(r)) "Success" else "Reservation not found")
        }
        "checkin" -> checkIn(member(p.i("appUserId")), p.i("organizationID"))
        // A review is taken once: the member's review reminder for that class goes away.
        "review" -> member(p.i("appUserId")).let {
            if (p.i("rating") !in 1..5) return@let idValue(0, "Rating must be 1 to 5")
            notes.removeAll { n -> n.i("appUserId") == p.i("appUserId") && n.i("scheduleID") == p.i("scheduleID") && n.s("messageType") == "ClassReview" }
            idValue(p.i("scheduleID"), "Success")
        }
        else -> throw Fail(404, "No such call: $path")
    }

    private fun schedule(p: Map<String, String>): Any {
        val user = p.i("appUserID")
        val from = parseDate(p.s("startDate"))
        val to = parseDate(p.s("endDate")).let { if (it <= from) from + DAY else it }
        val dept = p.i("departmentID")
        val cat = p.i("departmentNCID")
        val favs = member(user).arr("favorites").map { it.asInt }
        val list = insts.filter {
            it.ev.i("organizationID") == p.i("organizationID") && it.start in from until to &&
                (dept == 0 || it.ev.i("departmentID") == dept) && (cat == 0 || it.ev.i("categoryID") == cat)
        }.sortedBy { it.start }.map { c ->
            val ev = c.ev
            val names = ev.arr("instructors").map { instructor(it.asInt).let { i -> "${i.s("firstName")} ${i.s("lastName")}" } }
            mapOf(
                "scheduleID" to c.id, "eventID" to ev.i("eventID"), "eventGroupId" to ev.i("eventGroupId"),
                "organizationID" to ev.i("organizationID"), "organizationName" to club(ev.i("organizationID")).s("organizationName"),
                "scheduleDate" to "/Date(${c.start})/", "localTime" to fmt("h:mm a", c.start), "localEndTime" to fmt("h:mm a", c.end),
                "duration" to "${ev.i("duration")} min", "isFavorite" to (ev.i("eventID") in favs),
                "eventName" to ev.s("eventName"), "studioName" to ev.s("studioName"),
                "instructorNameArray" to names.ifEmpty { listOf("") },
                "instructorPicsLiveArray" to ev.arr("instructors").map { instructor(it.asInt).s("profileFileNameMobile") }.ifEmpty { listOf("") },
                "registrationDateLocal" to "/Date(${c.regOpens})/", "registrationOpen" to (now in c.regOpens until c.start),
                "isRegistered" to (user in c.regs || user in c.wait),
                "checkInOpen" to (user in c.regs && now in c.start - 30 * MIN until c.end),
                "isCheckedIn" to (user in c.checkedIn), "highDemand" to (c.count * 10 >= c.max * 8),
                "allowWaitlist" to ev.b("allowWaitlist"), "scheduleRegisterCount" to c.count, "maximumSignUp" to c.max,
                "studioMapName" to (ev.s("studioMapName") ?: ""), "scheduleWaitListCount" to c.place(user),
                "isCycle" to ev.b("isCycle"), "waitingListID" to c.place(user),
                "intensityLevel" to ev.s("intensityLevel"), "experience" to ev.s("experience"), "eventDescription" to ev.s("eventDescription")
            )
        }
        return mapOf("scheduleResultList" to list)
    }

    private fun register(user: Int, eventID: Int, date: String): Map<String, Any> {
        member(user)
        val c = insts.firstOrNull { it.ev.i("eventID") == eventID && fmt("MM/dd/yyyy", it.start) == date }
        fun answer(place: Int, message: String) = mapOf("waitlistNumber" to place, "message" to message)
        return when {
            c == null -> answer(0, "Class not found")
            user in c.regs || user in c.wait -> answer(0, "You are already registered")
            now !in c.regOpens until c.start -> answer(0, "Registration is not open")
            c.count < c.max -> answer(0, "Registered").also { c.regs.add(user) }
            c.ev.b("allowWaitlist") -> { c.wait.add(user); answer(c.place(user), "Added to the waitlist") }
            else -> answer(0, "Class is full")
        }
    }

    private fun unregister(scheduleID: Int, user: Int): Map<String, Any?> {
        member(user)
        val c = insts.firstOrNull { it.id == scheduleID }
        if (c == null || !(c.regs.remove(user) || c.wait.remove(user)))
            return mapOf("message" to "You are not registered for this class", "scheduleID" to null)
        c.checkedIn.remove(user)
        // The first in line takes a freed place: seeded waiters came first, then members.
        while (c.count < c.max && (c.waitOthers > 0 || c.wait.isNotEmpty())) {
            if (c.waitOthers > 0) { c.waitOthers--; c.others++ } else c.regs.add(c.wait.removeAt(0))
        }
        return mapOf("message" to "Unregistered", "scheduleID" to scheduleID)
    }

    private fun update(m: JsonObject, p: Map<String, String>): Map<String, String> {
        val name = p["screenName"]?.trim()
        val password = p["password"]
        val org = p["defaultOrganizationId"]?.toIntOrNull()
        val refusal = when {
            name != null && name.length !in 3..30 -> "User name must be 3 to 30 characters"
            name != null && members.any { it !== m && it.u.s("screenName").equals(name, true) } -> "User name is already taken"
            password != null && password.length !in 4..12 -> "Password must be 4 to 12 characters"
            org != null && m.arr("clubs").none { it.asInt == org } -> "This club is not one of your clubs"
            else -> null
        }
        if (refusal != null) return idValue(0, refusal)
        name?.let { m.u.addProperty("screenName", it) }
        password?.let { m.addProperty("password", it) }
        org?.let { m.u.addProperty("favoriteOrganizationID", it) }
        return idValue(m.u.i("appUserId"), "Success")
    }

    private fun checkIn(m: JsonObject, org: Int): Map<String, String> {
        club(org)
        val user = m.u.i("appUserId")
        val times = m.arr("checkIns")
        if ((lastCheckIn[user to org] ?: 0L) >= today) return idValue(0, "You already checked in here today")
        lastCheckIn[user to org] = now
        times.add(now)
        m.addProperty("rewardPoints", m.i("rewardPoints") + 10)
        insts.filter { it.ev.i("organizationID") == org && user in it.regs && now in it.start - 30 * MIN until it.end }
            .forEach { it.checkedIn.add(user) }
        return idValue(times.size(), "Success")
    }

    private fun deleteNote(id: Int, allowed: (JsonObject) -> Boolean): Map<String, String> {
        val n = notes.firstOrNull { it.i("id") == id && allowed(it) }
        return idValue(id, if (n != null && notes.remove(n)) "" else "Notification not found")
    }

    private fun banners(org: Int, user: Int?) = d.objs("banners").filter { b ->
        (b.i("organizationID") == 0 || b.i("organizationID") == org) &&
            b.arr("memberIDs").let { it.size() == 0 || (user != null && it.any { id -> id.asInt == user }) }
    }.map { b -> b.deepCopy().apply { remove("memberIDs") } }

    private fun club(id: Int) = clubs.firstOrNull { it.i("organizationID") == id } ?: throw Fail(404, "Unknown club $id")
    private fun club(c: JsonObject) = c.deepCopy().apply { remove("hours"); remove("promotions") }
    private fun member(id: Int) = members.firstOrNull { it.u.i("appUserId") == id } ?: throw Fail(404, "Unknown member $id")
    private fun instructor(id: Int) = d.objs("instructors").first { it.i("instructorID") == id }
    private fun idValue(id: Int, value: String) = mapOf("ID" to "$id", "value" to value)

    private fun age(time: Long): String {
        val m = (now - time) / MIN
        return when {
            m < 1 -> "now"
            m < 60 -> "$m mins ago"
            m < 24 * 60 -> "${m / 60} hrs ago"
            m < 48 * 60 -> "1 day ago"
            else -> "${m / (24 * 60)} days ago"
        }
    }

    private fun dayStart(days: Int) = Calendar.getInstance().apply { timeInMillis = today; add(Calendar.DAY_OF_YEAR, days) }.timeInMillis
    private fun fmt(pattern: String, time: Long) = SimpleDateFormat(pattern, Locale.US).format(Date(time))
    private fun parseDate(s: String) = try {
        SimpleDateFormat("MM/dd/yyyy", Locale.US).parse(s)!!.time
    } catch (e: Exception) {
        throw Fail(400, "Bad date $s")
    }

    private fun params(q: String?) = q.orEmpty().split('&').filter { '=' in it }
        .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
    private fun Map<String, String>.s(k: String) = this[k] ?: throw Fail(400, "Missing $k")
    private fun Map<String, String>.i(k: String) = s(k).toIntOrNull() ?: throw Fail(400, "Bad $k")

    private val JsonObject.u get() = getAsJsonObject("user")
    private fun JsonObject.v(k: String): JsonElement? = get(k)?.takeUnless { it.isJsonNull }
    private fun JsonObject.i(k: String) = v(k)?.asInt ?: 0
    private fun JsonObject.b(k: String) = v(k)?.asBoolean ?: false
    private fun JsonObject.s(k: String) = v(k)?.asString
    private fun JsonObject.arr(k: String): JsonArray = getAsJsonArray(k) ?: JsonArray().also { add(k, it) }
    private fun JsonObject.objs(k: String) = arr(k).map { it.asJsonObject }

    companion object {
        private const val MIN = 60_000L
        private const val DAY = 24 * 60 * MIN

        /** Starts a server with fresh state from the data file; returns its port. */
        fun start(port: Int) = StubServer().start(port)

        /** Runs the server on the port given (default 8080) until the process is stopped. */
        @JvmStatic
        fun main(args: Array<String>) {
            val port = start(args.firstOrNull()?.toInt() ?: 8080)
            println("Club service stub on http://127.0.0.1:$port/")
            Thread.currentThread().join()
        }
    }
}
