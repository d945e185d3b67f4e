/*
 * The ticketing stand-in's tariff (see TicketingShop.kt): prices the offers of getNovaOffers and its
 * renewal and refund forms from the price table stubs/backend/tariff.json and the stops, local
 * networks and short distances of the network data (Network.data), and keeps every offer it made by id.
 */
package backend

import ch.mnc.zvv.oneapp.models.Coupon
import ch.mnc.zvv.oneapp.models.DescriptionLine
import ch.mnc.zvv.oneapp.models.DurationUnit
import ch.mnc.zvv.oneapp.models.HtaPlusContractOffer
import ch.mnc.zvv.oneapp.models.NovaClientSegment
import ch.mnc.zvv.oneapp.models.NovaOffer
import ch.mnc.zvv.oneapp.models.PeriodSegment
import ch.mnc.zvv.oneapp.models.enums.ProductOptionsClass
import com.google.gson.Gson
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.roundToInt

object ShopTariff {

    /** [city]: the product sold beside this one for the start and end of a route that lie in a city (a local network). */
    class Product(val name: String, val number: Int, val duration: Int, val unit: DurationUnit, val prices: List<Int>, val shortDistance: Int?, val localNetwork: Int?, val levels: Boolean, val rides: Int, val yearly: Int?, val city: String? = null)

    class Table(
        val allZones: Int, val zoneCounts: Map<String, Int>, val categories: Map<String, Double>, val firstClass: Double,
        val bonusPercent: Int, val products: Map<String, Product>, val coupons: List<Coupon>, val htaPlus: List<HtaPlusContractOffer>,
    )

    /** What a request's stops or zones cover: its zones (all of them when [allZones]), or a local network or short distance. */
    class Coverage(val zones: List<String>, val allZones: Boolean, val localNetwork: String? = null, val shortDistance: Boolean = false)

    val table: Table by lazy { Gson().fromJson(File("stubs/backend/tariff.json").readText(), Table::class.java) }

    /** Every offer made, by id. */
    val offers = ConcurrentHashMap<String, NovaOffer>()

    /** The zones, local network or short distance of [form] (zones, the stops of the journey trip_uuid, or didok_from/didok_to/via_list). */
    fun coverage(form: Map<String, String>): Coverage {
        form["zones"]?.takeIf { it.isNotEmpty() }?.let { zones ->
            val list = zones.split(",").map { it.trim() }
            return Coverage(list, list.sumOf { table.zoneCounts[it] ?: 1 } >= table.allZones)
        }
        val journey = Network.journey(form["trip_uuid"].orEmpty())
        val from = journey?.stops?.first() ?: form["didok_from"]?.toIntOrNull() ?: return Coverage(emptyList(), true)
        val ids = journey?.stops ?: (listOf(from) + form["via_list"].orEmpty().split(",").mapNotNull { it.trim().toIntOrNull() } + listOfNotNull(form["didok_to"]?.toIntOrNull()))
        val stops = ids.map { id ->
            Network.stop(id)
                ?: throw TicketingShop.Refusal(if (id == from) "invaliddidokfrom" else "invaliddidokto", "No tariff is known for stop $id.")
        }
        val zones = stops.flatMap { it.zones }.distinct().map { it.toString() }
        val to = ids.last()
        val local = Network.data.localNetworks.firstOrNull { it.stops.containsAll(ids) }?.name
        val short = ids.size == 2 && Network.data.shortDistances.any { it.from == from && it.to == to || it.from == to && it.to == from }
        return Coverage(zones, zones.sumOf { table.zoneCounts[it] ?: 1 } >= table.allZones, local, short)
    }

    /** The traveller category of a person born on [birthdate] (ISO date) with or without half fare, or of a dog or bicycle. */
    fun category(type: String?, birthdate: String?, halfFare: Boolean): String {
        if (type != null && type != "PERSON") return "child"
        val born = birthdate?.let { runCatching { SimpleDateFormat("yyyy-MM-dd").parse(it.take(10)) }.getOrNull() }
        val age = born?.let { (System.currentTimeMillis() - it.time) / (365.25 * 86_400_000) } ?: 30.0
        return if (age < 16) "child" else if (halfFare) "halffare" else "adult"
    }

    /** The price of [product] over [coverage] ([level] zones where given) for [category] in [klass], rounded to 10 centimes. */
    fun price(product: Product, coverage: Coverage, category: String, klass: ProductOptionsClass, level: Int? = null): Int {
        val zoneCount = level ?: if (coverage.allZones) table.allZones else coverage.zones.sumOf { table.zoneCounts[it] ?: 1 }.coerceAtLeast(1)
        val base = when {
            coverage.shortDistance && product.shortDistance != null -> product.shortDistance
            coverage.localNetwork != null && product.localNetwork != null -> product.localNetwork
            else -> product.prices[minOf(zoneCount, product.prices.size) - 1]
        }
        val factor = table.categories.getValue(category) * if (klass == ProductOptionsClass.Class1) table.firstClass else 1.0
        return (base * factor / 10).roundToInt() * 10
    }

    /**
     * getNovaOffers: for each traveller of the request (traveller0uuid, …) an offer at his fare, and
     * one naming no traveller for anyone else (an adult's; for a multi-journey card, whose options
     * offer both fares, a half-fare one too), in each class of the product_type over the
     * request's zones, valid from valid_from or now; for a product sold by zone count ("levels") one
     * such offer for each zone count (its price level); a product sold by the year too ("yearly": a
     * year's price in prices of its period) also for one year.
     */
    fun novaOffers(form: Map<String, String>): List<NovaOffer> {
        val type = form["product_type"]
        val product = table.products[type] ?: throw TicketingShop.Refusal("nooffers", "There is no offer for this product.")
        val coverage = coverage(form)
        if (type == "ZVV_ANY_LOCAL" && form.containsKey("didok_from") && coverage.localNetwork == null) {
            throw TicketingShop.Refusal("nooffers", "These stops lie in no local network.")
        }
        val travellers = generateSequence(0) { it + 1 }.takeWhile { form.containsKey("traveller${it}uuid") }
            .map { i -> form.getValue("traveller${i}uuid") to category(form["traveller${i}type"], form["traveller${i}birthdate"], form["traveller${i}hashalffare"] == "true") }
            .toList() + (null to "adult") + listOfNotNull((null to "halffare").takeIf { product.rides > 0 })
        val from = form["valid_from"]?.toLongOrNull() ?: System.currentTimeMillis()
        val periods = listOf(PeriodSegment(product.duration, product.unit) to 1) + listOfNotNull(product.yearly?.let { PeriodSegment(1, DurationUnit.YEAR) to it })
        val levels = if (product.levels) (1..product.prices.size).toList() else listOf(null)
        return periods.flatMap { (period, times) -> levels.flatMap { level ->
            travellers.flatMap { (uuid, category) ->
                listOf(ProductOptionsClass.Class2, ProductOptionsClass.Class1).map { klass ->
                    offer(product, type!!, coverage, category, klass, listOfNotNull(uuid), from, period, times, form, level)
                }
            }
        } } + cityOffers(product, type!!, travellers, from, form)
    }

    /**
     * The city offers beside a route's (its product's [Product.city]): for the local network that its
     * start (cityStart), its end (cityEnd) or both lie in, each priced for that many cities.
     */
    private fun cityOffers(product: Product, type: String, travellers: List<Pair<String?, String>>, from: Long, form: Map<String, String>): List<NovaOffer> {
        val city = table.products[product.city ?: return emptyList()] ?: return emptyList()
        fun cityOf(id: String?) = id?.toIntOrNull()?.let { stop -> Network.data.localNetworks.firstOrNull { stop in it.stops }?.name }
        val start = cityOf(form["didok_from"])
        val end = cityOf(form["didok_to"])
        val ends = listOfNotNull(start?.let { it to null }, end?.let { null to it }) + listOfNotNull((start to end).takeIf { start != null && end != null })
        return ends.flatMap { (cityStart, cityEnd) ->
            val coverage = Coverage(emptyList(), false, listOfNotNull(cityStart, cityEnd).joinToString(", "))
            travellers.flatMap { (uuid, category) ->
                listOf(ProductOptionsClass.Class2, ProductOptionsClass.Class1).map { klass ->
                    val single = offer(city, type, coverage, category, klass, listOfNotNull(uuid), from, PeriodSegment(city.duration, city.unit), 1, form, null)
                    single.copy(price = single.price * listOfNotNull(cityStart, cityEnd).size, cityStart = cityStart, cityEnd = cityEnd).also { offers[it.id] = it }
                }
            }
        }
    }

    private fun offer(
        product: Product, type: String, coverage: Coverage, category: String, klass: ProductOptionsClass,
        travellerUuids: List<String>, from: Long, period: PeriodSegment, times: Int, form: Map<String, String>, level: Int?,
    ): NovaOffer {
        val until = from + period.duration()
        val stops = listOfNotNull(form["didok_from"], form["didok_to"]).mapNotNull { id -> Network.stopOf(id)?.name }
        val zonesText = when {
            level != null -> "$level zones"
            coverage.shortDistance -> "Short distance"
            coverage.localNetwork != null -> "Local network ${coverage.localNetwork}"
            coverage.allZones -> "All zones"
            else -> "Zones " + coverage.zones.joinToString(", ")
        }
        val offer = NovaOffer(
            id = UUID.randomUUID().toString(),
            price = price(product, coverage, category, klass, level) * times,
            priceLevel = level,
            priceLevelDesc = level?.let { "$it zones" },
            productName = product.name,
            productNumber = product.number,
            networkName = "ZVV",
            validFrom = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(Date(from)),
            validUntil = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(Date(until)),
            validFromTime = from,
            validUntilTime = until,
            customerValidFromTime = from,
            customerValidUntilTime = until,
            tarifOwner = 1,
            durationValue = period.durationValue,
            durationUnit = period.durationUnit,
            klass = klass,
            clientSegment = if (category == "adult") NovaClientSegment.FULL_FARE else NovaClientSegment.HALF_FARE,
            passenger = category,
            allZones = coverage.allZones,
            isKickbackEligible = true,
            isZvvTicket = true,
            localNetwork = coverage.localNetwork,
            isShortDistance = coverage.shortDistance,
            zones = coverage.zones.map { NovaOffer.Zone(it, 1) },
            additiveZones = null,
            supplementOffers = emptyList(),
            cityStart = null,
            cityEnd = null,
            start = stops.firstOrNull(),
            end = stops.drop(1).lastOrNull(),
            descriptionHeaderLines = listOf(DescriptionLine(product.name), DescriptionLine(zonesText)),
            descriptionViaLines = emptyList(),
            viaGroup = type,
            createdAt = System.currentTimeMillis(),
            travellerUuids = travellerUuids,
            choiceType = NovaOffer.ChoiceType.Primary,
            autoExtensionTicket = false,
            autoExtensionExtraTicket = false,
            autoExtensionAbo = null,
            autoExtensionRelevantArrivalTime = null,
            messageInfo = null,
        )
        offers[offer.id] = offer
        return offer
    }

    /** The settings' htaPlusDetails, which the half-fare plus info shows: what each package gives for its price. */
    fun htaPlusDetails() = table.htaPlus.joinToString("\n") { "${it.name}: CHF ${it.totalAmount / 100} of travel credit for CHF ${it.payAmount / 100}." }

    /** The zones text of an offer, as its second header line says. */
    fun zonesText(offer: NovaOffer) = offer.descriptionHeaderLines.getOrNull(1)?.text ?: ""

    /** getCoupons: the coupons of the table whose code is user_code and that apply to one of the offered products. */
    fun coupons(form: Map<String, String>): List<Coupon> {
        val code = form["user_code"].orEmpty()
        val products = form["productNumbersAndAmounts"].orEmpty().split(",").mapNotNull { it.substringBefore("/").toIntOrNull() }
        val now = System.currentTimeMillis()
        val found = table.coupons.filter { it.userCode.equals(code, true) && now in it.validSince..it.validUntil }
        if (found.isEmpty()) throw TicketingShop.Refusal("invalidcoupon", "This promo code is not valid.")
        return found.filter { coupon -> products.isEmpty() || products.any { it in coupon.productNumbers } }
            .ifEmpty { throw TicketingShop.Refusal("invalidcoupon", "This promo code is not valid for these tickets.") }
    }
}
