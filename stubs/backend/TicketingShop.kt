/*
 * Stand-in for the selling and account part of the operator's ticketing backend, which can't be had:
 * TicketingBackend hands it every call it serves (serve), and it computes the answers from the
 * customers in stubs/backend/customers.json (the app's NovaCustomer), the price table
 * stubs/backend/tariff.json and the stops of stubs/backend/network.json, and keeps what the app
 * orders and sends in memory for the run. A refused request is answered 400 with the error body the
 * app reads ({"type", "message"}).
 *
 * Access tokens: an access token, user id or token field names its customer of customers.json by the
 * customer's technicalId or customerNumber, either as the token itself or as the "sub" of a JWT
 * (three dot-separated parts, the middle one base64url JSON), as the SwissPass sign-in stand-in issues.
 */
package backend

import ch.mnc.zvv.oneapp.models.CheckExchangeAboResponse
import ch.mnc.zvv.oneapp.models.DurationUnit
import ch.mnc.zvv.oneapp.models.GetNovaCustomerLeistungsResponse
import ch.mnc.zvv.oneapp.models.GetNovaOffersResponse
import ch.mnc.zvv.oneapp.models.Leistung
import ch.mnc.zvv.oneapp.models.NovaCustomer
import ch.mnc.zvv.oneapp.models.PdfResponse
import ch.mnc.zvv.oneapp.models.PostNovaOffersRenewalUrlResponse
import ch.mnc.zvv.oneapp.models.PreorderResponse
import ch.mnc.zvv.oneapp.models.ServiceType
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.models.UpdateUserProfileResponse
import ch.mnc.zvv.oneapp.models.enums.ProductOptionsClass
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import java.io.File
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

object TicketingShop {

    private val gson = Gson()

    /** The customers of customers.json. */
    val customers: List<NovaCustomer> by lazy {
        gson.fromJson(File("stubs/backend/customers.json").readText(), Array<NovaCustomer>::class.java).toList()
    }

    /** A request the backend refuses: answered 400 with {"type": [type], "message": message}. */
    class Refusal(val type: String, message: String) : Exception(message)

    /** Tickets that are not ready yet: answered 425 with no error body, which the app polls again after. */
    class NotReady : Exception()

    /**
     * Answers [call] (form [body], or the query of a GET) on [exchange] when it is one of this part's
     * calls; false for the others.
     */
    fun serve(exchange: HttpExchange, call: String, body: String): Boolean {
        val form = form(body) + form(exchange.requestURI.rawQuery ?: "")
        val (status, answer) = try {
            200 to (answer(call, form) ?: return false)
        } catch (refusal: Refusal) {
            400 to mapOf("type" to refusal.type, "message" to refusal.message)
        } catch (notReady: NotReady) {
            exchange.sendResponseHeaders(425, -1)
            exchange.close()
            return true
        }
        val bytes = (if (answer == Unit) "{}" else gson.toJson(answer)).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
        return true
    }

    /** The fields of a form; a repeated field keeps its first value, as a form server reads it. */
    private fun form(encoded: String): Map<String, String> = encoded.split("&").filter { it.isNotEmpty() }
        .map { URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("=", ""), "UTF-8") }
        .distinctBy { it.first }.toMap()

    private fun answer(call: String, form: Map<String, String>): Any? = when (call) {
        "searchNovaCustomer" -> searchCustomer(form.getValue("ckm"), form.getValue("plz"))
        "updateUserProfile" -> updateProfile(form)
        "getTravellers" -> travellers(customerOf(form["userId"]))
        "getNovaOffers" -> GetNovaOffersResponse(ShopTariff.novaOffers(form), null, tokenCustomer(form)?.let(ShopOrders::bonus))
        "getNovaRenewalOffers" -> PostNovaOffersRenewalUrlResponse().apply { addAll(ShopTariff.novaOffers(form)) }
        "getCoupons" -> ShopTariff.coupons(form)
        "preorderTickets" -> ShopOrders.preorder(form)
        "getTickets" -> ShopOrders.tickets(form)
        "signalPaymentFailed" -> ShopOrders.paymentFailed(form)
        "getNovaEsavOffers" -> ShopOrders.refundOffers(form)
        "checkExchangeAbo" -> CheckExchangeAboResponse(ShopOrders.refundOffers(mapOf("leistungs_id" to form["leistungsId"].orEmpty())).esavOffers.lastOrNull())
        "refundTicket" -> ShopOrders.refund(form)
        "getMulticardStatus" -> ShopOrders.cardStatus(form)
        "listTicketsFromNovaMulticard" -> ShopOrders.cardTickets(form)
        "getTicketsFromNovaMulticard" -> ShopOrders.useCard(form)
        "registerManualRefundInfos" -> ShopOrders.manualRefund(form)
        "getNovaCustomerLeistungs" -> GetNovaCustomerLeistungsResponse(ShopOrders.leistungs(customerOf(form["technicalId"])), emptyList())
        "getTravels" -> ShopOrders.travels(customerOf(form["uuid"]), form)
        "getReceipt" -> ShopOrders.receipt(customerOf(form["token"]), form["leistungId"])
        "getReceiptsSummary" -> ShopOrders.receiptsSummary(customerOf(form["token"]), form)
        "getKickbackInfo" -> ShopOrders.kickback(customerOf(form["accessToken"]))
        "getKickbackSummary" -> PdfResponse(ShopOrders.pdf(listOf("Bonus", form["eventDate"].orEmpty()) + ShopOrders.kickback(customerOf(form["token"])).events.map { "${it.date} ${it.title}: CHF %.2f".format(it.amount / 100.0) }))
        "bonusPassFlexGetOverviewPdf" -> PdfResponse(ShopOrders.pdf(listOf("Overview") + ShopOrders.leistungs(customerOf(form["technicalId"])).filter { it.leistungsId == form["leistungsId"] }.map { it.name }))
        "createAlias" -> PreorderResponse("mobile-alias", null, UUID.randomUUID().toString(), UUID.randomUUID().toString(), emptyList())
        else -> TicketingAccount.answer(call, form)
    }

    /** The customer of a request's access token (accessToken or token), if it names one. */
    private fun tokenCustomer(form: Map<String, String>) = runCatching { customerOf(form["accessToken"] ?: form["token"]) }.getOrNull()

    /** Each customer's fellow travellers as updateUserProfile last sent them, by technical id. */
    private val fellowTravellers = ConcurrentHashMap<String, List<Traveller>>()

    /**
     * updateUserProfile: keeps the fellow travellers (traveller0firstname, …) of the customer its user
     * id names and answers the profile with that customer's technical id as the user's id.
     */
    private fun updateProfile(form: Map<String, String>): UpdateUserProfileResponse {
        val customer = customerOf(form["userId"])
        val travellers = form.keys.mapNotNull { Regex("traveller(\\d+)firstname").matchEntire(it)?.groupValues?.get(1) }.sortedBy { it.toInt() }.map { i ->
            Traveller(
                uuid = UUID.nameUUIDFromBytes("${customer.technicalId}/$i/${form["traveller${i}firstname"]}".toByteArray()).toString(),
                firstname = form["traveller${i}firstname"].orEmpty(), lastname = form["traveller${i}lastname"].orEmpty(),
                birthdate = form["traveller${i}birthdate"]?.let { runCatching { SimpleDateFormat("yyyy-MM-dd").parse(it).time }.getOrNull() },
                hasHalfFare = form["traveller${i}hashalffare"] == "true", technicalId = form["traveller${i}tkid"]?.ifEmpty { null },
                customerNumber = form["traveller${i}customerNumber"]?.ifEmpty { null }, zipCode = form["traveller${i}zipCode"]?.ifEmpty { null },
            )
        }
        fellowTravellers[customer.technicalId!!] = travellers
        return UpdateUserProfileResponse(id = customer.technicalId, receiptEmail = form["receiptEmail"], phoneNumber = form["phoneNumber"],
            phoneNumberToken = form["phoneNumberToken"], travellers = travellers(customer))
    }

    /** getTravellers: the customer as the main traveller, and the fellow travellers the profile holds. */
    private fun travellers(customer: NovaCustomer): List<Traveller> = listOf(
        Traveller(
            uuid = UUID.nameUUIDFromBytes(customer.technicalId!!.toByteArray()).toString(), firstname = customer.firstname, lastname = customer.name,
            birthdate = customer.birthdate?.let { SimpleDateFormat("yyyy-MM-dd").parse(it).time }, customerNumber = customer.customerNumber,
            technicalId = customer.technicalId, gender = customer.gender, zip = customer.zip, hasSwisspassHalfFare = customer.hasValidHalffare,
            hasHalfFare = customer.hasValidHalffare, isMain = true, email = customer.email, zipCode = customer.zip, street = customer.street,
            city = customer.city, countryCode = customer.country, userId = customer.technicalId, hasAbo = customer.hasAbo, hasGa = customer.hasValidGa,
        ),
    ) + fellowTravellers[customer.technicalId].orEmpty()

    /** The abos customers.json gives a customer ("abos": name, productNumber, zones, leistungsId, bought startedDaysAgo for validDays). */
    fun abos(customer: NovaCustomer): List<Leistung> {
        val record = record(customer) ?: return emptyList()
        return record.getAsJsonArray("abos")?.map { it.asJsonObject }.orEmpty().map { abo ->
            val from = System.currentTimeMillis() - abo["startedDaysAgo"].asLong * 86_400_000
            val until = from + abo["validDays"].asLong * 86_400_000
            Leistung(
                name = abo["name"].asString, customerValidFromTime = from, customerValidUntilTime = until, lastValidTime = until,
                renewable = true, refundable = true, eSavRefundable = true, isKnownAbo = true,
                descriptionLines = listOf(abo["name"].asString, "Zones " + abo["zones"].asString), durationUnit = DurationUnit.MONTH,
                klass = ProductOptionsClass.Class2, productNumber = abo["productNumber"].asInt, reference = abo["leistungsId"].asString,
                leistungsId = abo["leistungsId"].asString, sellDate = SimpleDateFormat("yyyy-MM-dd HH:mm").format(from), type = ServiceType.ABO,
            )
        }
    }

    /**
     * The abo [leistungsId] of customers.json and what a month of it costs: the tariff's price of its
     * product (by number) over its zones, for its holder's age.
     */
    fun abo(leistungsId: String?): Pair<Leistung, Int>? = customers.firstNotNullOfOrNull { customer ->
        val record = record(customer)!!
        val zones = record.getAsJsonArray("abos")?.map { it.asJsonObject }?.firstOrNull { it["leistungsId"].asString == leistungsId }?.get("zones")?.asString
        zones?.let {
            val abo = abos(customer).first { it.leistungsId == leistungsId }
            val product = ShopTariff.table.products.values.first { it.number == abo.productNumber }
            abo to ShopTariff.price(product, ShopTariff.coverage(mapOf("zones" to zones)), ShopTariff.category(null, customer.birthdate, false), ProductOptionsClass.Class2)
        }
    }

    /** The record of [customer] in customers.json, with what the app's NovaCustomer leaves out (abos, kickbacks). */
    fun record(customer: NovaCustomer) = customerRecords.firstOrNull { it["technicalId"]?.asString == customer.technicalId }

    private val customerRecords: List<JsonObject> by lazy {
        JsonParser.parseString(File("stubs/backend/customers.json").readText()).asJsonArray.map { it.asJsonObject }
    }

    /**
     * The customer with SwissPass number [ckm] whose postcode or technical id is [plz]; the numbers are
     * compared by their digits, as the app's field takes digits and dashes only.
     */
    fun searchCustomer(ckm: String, plz: String): NovaCustomer =
        customers.firstOrNull { it.customerNumber?.filter(Char::isDigit) == ckm.filter(Char::isDigit) && ckm.any(Char::isDigit) && (it.zip == plz || it.technicalId == plz) }
            ?: throw Refusal("customernotfound", "No SwissPass customer with this number and postcode.")

    /** The customer [token] names (see the file's header), or a refusal. */
    fun customerOf(token: String?): NovaCustomer {
        val parts = token.orEmpty().split(".")
        val id = if (parts.size == 3) {
            runCatching { JsonParser.parseString(String(Base64.getUrlDecoder().decode(parts[1]))).asJsonObject["sub"].asString }.getOrNull()
        } else token
        return customers.firstOrNull { id != null && (it.technicalId == id || it.customerNumber == id) }
            ?: throw Refusal("unauthorized", "Not signed in.")
    }
}
