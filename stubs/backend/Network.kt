/*
 * The network of the local stand-ins, read from stubs/backend/network.json: stops (numeric id, name,
 * position, tariff zones), lines (stop sequence, minutes from the first stop, headway, first and last
 * departure), local networks, short distances, boat cruises, bike stations, incidents and promotions.
 * Its timetable is computed: every line runs both ways every headway minutes from its first to its
 * last departure (from the line's first stop, in Zurich time; a last departure before the first one is
 * after midnight). Journeys between two stops are found from these runs, direct or with one change of
 * at least two minutes. The ticketing stand-in (NetworkCalls) and the HAFAS stand-in (HafasServer)
 * serve it in their JSON.
 */
package backend

import ch.mnc.zvv.oneapp.api.hafas.LocationResponse
import com.google.gson.Gson
import com.google.gson.JsonArray
import java.io.File
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import kotlin.math.cos
import kotlin.math.hypot

object Network {

    class Stop(val id: Int, val name: String, val lat: Double, val lon: Double, val zones: List<Int>)
    class Zone(val zone: Int, val name: String, val color: String, val area: List<List<Double>>)
    class Line(
        val id: String, val name: String, val category: String, val cls: Int, val foreground: String, val background: String,
        val stops: List<Int>, val minutes: List<Int>, val headway: Int, val first: String, val last: String,
    )
    class LocalNetwork(val id: String, val name: String, val stops: List<Int>)
    class ShortDistance(val from: Int, val to: Int)
    class BikeStation(val id: String, val name: String, val address: String?, val lat: Double, val lon: Double, val bikes: Int, val ebikes: Int, val backend: String)
    class Incident(val id: String, val name: String, val body: String, val createdAt: String, val from: String, val until: String, val lines: List<String>, val stops: List<Int>)
    class Promotion(val id: String, val title: String, val body: String?, val from: String?, val until: String?)
    class Data(
        val stops: List<Stop>, val zones: List<Zone>, val lines: List<Line>, val localNetworks: List<LocalNetwork>,
        val shortDistances: List<ShortDistance>, val boatCruises: JsonArray, val bikeStations: List<BikeStation>,
        val incidents: List<Incident>, val promotions: List<Promotion>,
    )

    val file = File("stubs/backend/network.json")
    val data: Data by lazy { Gson().fromJson(file.readText(), Data::class.java) }
    val zurich: ZoneId = ZoneId.of("Europe/Zurich")

    fun stop(id: Int): Stop? = data.stops.firstOrNull { it.id == id }

    /** The stop a HAFAS or ticketing id names: a plain number or a location id with `L=number`. */
    fun stopOf(id: String?): Stop? =
        (Regex("L=(\\d+)").find(id ?: return null)?.groupValues?.get(1) ?: id.trim()).toIntOrNull()?.let(::stop)

    /** The HAFAS product classes of the lines that stop at [stop], as one bit mask. */
    fun products(stop: Stop): Int = data.lines.filter { stop.id in it.stops }.fold(0) { bits, line -> bits or line.cls }

    /** The means of transport the app shows for [stop] (its name in the app's TransportMeans). */
    fun means(stop: Stop): String? = LocationResponse.StopLocation(stop.name, "${stop.id}", stop.lat, stop.lon, products(stop)).getTransport()?.name

    /** The distance in metres between a position and [stop] (flat, which is close enough here). */
    fun metres(lat: Double, lon: Double, stop: Stop): Double =
        hypot((stop.lat - lat) * 111_195.0, (stop.lon - lon) * 111_195.0 * cos(Math.toRadians(lat)))

    /** Folds accents and case away, so "zurich hb" finds "Zürich HB". */
    fun plain(text: String): String =
        java.text.Normalizer.normalize(text, java.text.Normalizer.Form.NFD).replace(Regex("\\p{M}"), "").lowercase()

    /** Stops whose name holds every word of [input], those starting with it first. */
    fun search(input: String): List<Stop> {
        val words = plain(input).split(Regex("[\\s,]+")).filter { it.isNotEmpty() }
        return data.stops.filter { s -> words.isNotEmpty() && words.all { it in plain(s.name) } }
            .sortedBy { if (plain(it.name).startsWith(words.first())) 0 else 1 }
    }

    /** One run of [line] in direction [dir] (0 as listed, 1 back), leaving its first stop at [start] (epoch minutes). */
    class Run(val line: Line, val dir: Int, val start: Long) {
        val stops: List<Int> = if (dir == 0) line.stops else line.stops.reversed()
        private val minutes = if (dir == 0) line.minutes else line.minutes.reversed().map { line.minutes.last() - it }
        fun at(i: Int): Long = start + minutes[i]
        val ref: String get() = "${line.id}|$dir|$start"
        val direction: String get() = stop(stops.last())!!.name
    }

    /** The run a journey reference ([Run.ref]) names, or null. */
    fun run(ref: String): Run? = ref.split('|').takeIf { it.size == 3 }?.let { (id, dir, start) ->
        data.lines.firstOrNull { it.id == id }?.let { line -> Run(line, dir.toInt(), start.toLong()) }
    }

    /** Every run that leaves its first stop between the epoch minutes [from] and [to]. */
    fun runs(from: Long, to: Long): List<Run> {
        val days = generateSequence(day(from).minusDays(1)) { it.plusDays(1) }.takeWhile { !it.isAfter(day(to)) }
        return days.flatMap { day ->
            data.lines.asSequence().flatMap { line ->
                val first = minute(day, LocalTime.parse(line.first))
                val last = minute(day, LocalTime.parse(line.last)).let { if (it < first) it + 24 * 60 else it }
                (first..last step line.headway.toLong()).filter { it in from..to }.flatMap { start -> listOf(Run(line, 0, start), Run(line, 1, start)) }
            }
        }.toList()
    }

    fun minute(day: LocalDate, time: LocalTime): Long = day.atTime(time).atZone(zurich).toEpochSecond() / 60
    fun day(minute: Long): LocalDate = Instant.ofEpochSecond(minute * 60).atZone(zurich).toLocalDate()
    fun date(minute: Long): String = Instant.ofEpochSecond(minute * 60).atZone(zurich).format(DateTimeFormatter.ISO_LOCAL_DATE)
    fun time(minute: Long): String = Instant.ofEpochSecond(minute * 60).atZone(zurich).format(DateTimeFormatter.ofPattern("HH:mm:ss"))

    /** The epoch minute of a HAFAS date ("yyyy-MM-dd") and time ("HH:mm"). */
    fun minute(date: String?, time: String?): Long =
        minute(date?.let(LocalDate::parse) ?: day(System.currentTimeMillis() / 60000), time?.let(LocalTime::parse) ?: LocalTime.now(zurich))

    /** A ride on [run] from its stop index [from] to [to]. */
    class Ride(val run: Run, val from: Int, val to: Int) {
        val dep get() = run.at(from)
        val arr get() = run.at(to)
        override fun toString() = "${run.ref}|$from|$to"
    }

    /** The rides of one journey; its text (the reconstruction context) names them all. */
    class Journey(val rides: List<Ride>) {
        val dep get() = rides.first().dep
        val arr get() = rides.last().arr
        val stops get() = rides.flatMap { r -> r.run.stops.subList(r.from, r.to + 1) }.distinct()
        val zones get() = stops.flatMap { stop(it)!!.zones }.distinct()
        override fun toString() = rides.joinToString(";")
    }

    /** The journey a reconstruction context ([Journey.toString]) names, or null. */
    fun journey(ctx: String): Journey? = runCatching {
        Journey(ctx.split(';').map { r -> r.split('|').let { Ride(run(it.take(3).joinToString("|"))!!, it[3].toInt(), it[4].toInt()) } })
    }.getOrNull()

    /**
     * The journeys from [a] to [b] (stop ids) that leave between the epoch minutes [from] and [to],
     * passing [via] when given, direct or (when [changes] allows) with one change, on lines of the
     * product [classes] (bits of the lines' cls, all by default); for each departure the one that
     * arrives first, less those that a later departure reaches as early. By departure.
     */
    fun journeys(a: Int, b: Int, via: Int?, from: Long, to: Long, changes: Int, classes: Int = -1): List<Journey> {
        val runs = runs(from - 6 * 60, to + 4 * 60).filter { it.line.cls and classes != 0 }
        val found = mutableListOf<Journey>()
        for (first in runs) {
            val i = first.stops.indexOf(a)
            if (i < 0 || i == first.stops.lastIndex || first.at(i) !in from..to) continue
            val j = first.stops.indexOf(b)
            if (j > i) {
                found += Journey(listOf(Ride(first, i, j)))
                continue
            }
            if (changes == 0) continue
            for (k in i + 1..first.stops.lastIndex) {
                val change = first.stops[k]
                runs.filter { it.line !== first.line }.mapNotNull { next ->
                    val p = next.stops.indexOf(change)
                    val q = next.stops.indexOf(b)
                    if (p in 0 until q && next.at(p) >= first.at(k) + 2) Ride(next, p, q) else null
                }.minByOrNull { it.arr }?.let { found += Journey(listOf(Ride(first, i, k), it)) }
            }
        }
        val best = found.filter { via == null || via in it.stops }
            .groupBy { it.dep }.map { (_, same) -> same.minWith(compareBy({ it.arr }, { it.rides.size })) }
        return best.filter { j -> best.none { it.dep > j.dep && it.arr <= j.arr } }.sortedBy { it.dep }
    }
}
