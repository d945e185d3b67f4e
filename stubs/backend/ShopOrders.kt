/*
 * The ticketing stand-in's orders (see TicketingShop.kt): preorderTickets checks the offers it is
 * sent (kept by ShopTariff) and computes the total itself, less coupons and the bonus the app uses;
 * the payment stand-in declines every transaction, so an order is paid only when a test's own call
 * says so (markPaid), whatever it costs. getTickets answers 425 ("not ready") until then and then
 * issues the tickets; signalPaymentFailed cancels the order. The paid orders are the customer's
 * purchased products, expenses, receipts (small PDFs) and bonus.
 */
package backend

import ch.mnc.zvv.oneapp.models.DescriptionLine
import ch.mnc.zvv.oneapp.models.GetNovaEsavOffersResponse
import ch.mnc.zvv.oneapp.models.GetTravelsResponse
import ch.mnc.zvv.oneapp.models.GetTravelsResponse.TravelElements
import ch.mnc.zvv.oneapp.models.GetTravelsResponse.TravelElements.TravelElement
import ch.mnc.zvv.oneapp.models.KickbackInfo
import ch.mnc.zvv.oneapp.models.Leistung
import ch.mnc.zvv.oneapp.models.Multicard
import ch.mnc.zvv.oneapp.models.MulticardStatusResponse
import ch.mnc.zvv.oneapp.models.NovaCustomer
import ch.mnc.zvv.oneapp.models.NovaOffer
import ch.mnc.zvv.oneapp.models.NovaSavOffer
import ch.mnc.zvv.oneapp.models.PdfResponse
import ch.mnc.zvv.oneapp.models.Person
import ch.mnc.zvv.oneapp.models.PreorderResponse
import ch.mnc.zvv.oneapp.models.RefundReasonCode
import ch.mnc.zvv.oneapp.models.RefundTicketResponse
import ch.mnc.zvv.oneapp.models.ServiceType
import ch.mnc.zvv.oneapp.models.Ticket
import ch.mnc.zvv.oneapp.models.TicketsResponse
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.util.Base64
import java.util.Date
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.roundToInt

object ShopOrders {

    /** One person's product in an order. */
    class Item(val offer: NovaOffer, val person: Person, val leistungId: String, var refunded: Boolean = false)

    class Order(
        val uid: Int, val token: String, val secret: String, val customer: NovaCustomer?, val items: List<Item>,
        val total: Int, val bonusUsed: Int, val time: Long, var paid: Boolean, var cancelled: Boolean = false,
    ) {
        /** The rides a multi-journey card order holds (0 for tickets), and the tickets issued from it. */
        val rides = items.sumOf { ShopTariff.table.products[it.offer.viaGroup]?.rides ?: 0 }
        val rideTickets = mutableListOf<Ticket>()
        var manualRefund: String? = null
    }

    /** The orders, by transaction access token. */
    val orders = ConcurrentHashMap<String, Order>()
    private val uids = AtomicInteger(1000)

    /** The payment of the order with [transactionAccessToken] went through: a test's own call (the payment stand-in declines all). */
    fun markPaid(transactionAccessToken: String) {
        orders.getValue(transactionAccessToken).paid = true
    }

    private fun paid(customer: NovaCustomer) = orders.values.filter { it.paid && it.customer?.technicalId == customer.technicalId }.sortedBy { it.time }

    /**
     * The bonus a customer has: the earlier kickbacks customers.json gives the customer, and
     * [ShopTariff.Table.bonusPercent] of each paid order's total, less the bonus used.
     */
    fun bonus(customer: NovaCustomer) = history(customer).sumOf { it.amount } + paid(customer).sumOf { it.total * ShopTariff.table.bonusPercent / 100 - it.bonusUsed }

    /**
     * The earlier kickbacks of [customer] in customers.json ("kickbacks": how many days ago, title,
     * bonus, and the month's travel costs, travel days and discount it was reckoned from), latest first.
     */
    private fun history(customer: NovaCustomer) = TicketingShop.record(customer)?.getAsJsonArray("kickbacks")?.map { it.asJsonObject }.orEmpty().map { k ->
            KickbackInfo.KickbackEvent(date(System.currentTimeMillis() - k["daysAgo"].asLong * 86_400_000), k["title"].asString, false, "Bonus credited",
                k["amount"].asInt, "#2E7D32", details = KickbackInfo.KickbackDetails(k["total"].asInt, k["days"].asInt, k["discount"].asString))
        }

    /**
     * preorderTickets: person0_offerids, person0_firstname, … name the offers of each person (made by
     * getNovaOffers); person0_coupon or coupon a promo code (refused, as getCoupons refuses it, outside
     * its validity dates); remainingPrice what is left to pay after
     * the bonus. The buyer is the customer of customer_number or of the access token.
     */
    fun preorder(form: Map<String, String>): PreorderResponse {
        val items = generateSequence(0) { it + 1 }.takeWhile { form.containsKey("person${it}_offerids") }.flatMap { i ->
            form.getValue("person${i}_offerids").split(",").map { id ->
                val offer = ShopTariff.offers[id] ?: throw TicketingShop.Refusal("offernotfound", "This offer is no longer valid. Please load the offers again.")
                val person = Person(form["person${i}_firstname"].orEmpty(), form["person${i}_lastname"].orEmpty(), form["person${i}_birthdate"]?.toLongOrNull(), form["person${i}_tkid"])
                Triple(Item(offer, person, UUID.randomUUID().toString()), form["person${i}_coupon"], i)
            }
        }.toList()
        val offerId = form["offerid"]
        val all = items.ifEmpty {
            val offer = ShopTariff.offers[offerId ?: throw TicketingShop.Refusal("nooffer", "The order holds no offer.")]
                ?: throw TicketingShop.Refusal("offernotfound", "This offer is no longer valid. Please load the offers again.")
            listOf(Triple(Item(offer, Person(form["buyer_firstname"].orEmpty(), form["buyer_lastname"].orEmpty(), form["buyer_birthdate"]?.toLongOrNull()), UUID.randomUUID().toString()), form["coupon"], 0))
        }
        val discount = all.sumOf { (item, code) ->
            code?.let { c -> ShopTariff.coupons(mapOf("user_code" to c)).first().getDiscount(item.offer.price, item.offer.productNumber) } ?: 0
        }
        val total = (all.sumOf { it.first.offer.price } - discount).coerceAtLeast(0)
        val customer = TicketingShop.customers.firstOrNull { it.customerNumber == form["customer_number"] }
            ?: runCatching { TicketingShop.customerOf(form["accessToken"] ?: form["token"]) }.getOrNull()
        val due = form["remainingPrice"]?.toIntOrNull()?.coerceIn(0, total) ?: total
        if (total - due > (customer?.let(::bonus) ?: 0)) throw TicketingShop.Refusal("kickbackbalance", "The bonus balance is too low.")
        val uid = uids.incrementAndGet()
        val order = Order(uid, UUID.randomUUID().toString(), UUID.randomUUID().toString(), customer, all.map { it.first }, total, total - due, System.currentTimeMillis(), paid = false)
        orders[order.token] = order
        return PreorderResponse("mobile-$uid", uid.toString(), order.token, order.secret, order.items.map { it.leistungId })
    }

    private fun order(token: String?) = orders[token] ?: throw TicketingShop.Refusal("transactionnotfound", "No order is known for this transaction.")

    /** getTickets: the order's tickets once it is paid; 425 before; a refusal for a cancelled order. */
    fun tickets(form: Map<String, String>): TicketsResponse {
        val order = order(form["transactionAccessToken"])
        if (order.cancelled) throw TicketingShop.Refusal("paymentfailed", "The payment of this order failed.")
        if (!order.paid) throw TicketingShop.NotReady()
        if (order.rides > 0) return TicketsResponse(false, "VIS", emptyList(), multicard(order))
        return TicketsResponse(false, "VIS", order.items.map { ticket(order, it) }, null)
    }

    private fun multicard(order: Order): Multicard {
        val offer = order.items.first().offer
        return Multicard(order.token, order.secret, offer.isShortDistance, offer.localNetwork, offer.validUntilTime?.let { SimpleDateFormat("yyyy-MM-dd").format(Date(it)) }).apply {
            leistungId = order.items.first().leistungId
            purchaseTime = order.time
            price = "%.2f".format(order.total / 100.0)
            klass = offer.klass
            productNumber = offer.productNumber
            productType = offer.viaGroup
            zones = offer.zones?.joinToString(",") { it.code }
            descriptionLines = ArrayList(offer.descriptionHeaderLines)
            type = ServiceType.MULTICARD
        }
    }

    /** The paid multi-journey card of transactionAccessToken whose secret is [secret]. */
    private fun card(form: Map<String, String>): Order {
        val order = order(form["transactionAccessToken"])
        if (!order.paid || order.rides == 0 || order.secret != form["secret"]) throw TicketingShop.Refusal("multicardnotfound", "This multi-journey card is not known.")
        return order
    }

    /** listTicketsFromNovaMulticard: the tickets issued from the card. */
    fun cardTickets(form: Map<String, String>): List<Ticket> = card(form).rideTickets

    /**
     * getTicketsFromNovaMulticard: uses one ride of the card for each person (person0_firstname, …),
     * each a ticket valid for the card's product from now; a card without rides left refuses.
     */
    fun useCard(form: Map<String, String>): TicketsResponse {
        val order = card(form)
        val persons = generateSequence(0) { it + 1 }.takeWhile { form.containsKey("person${it}_firstname") }
            .map { Person(form.getValue("person${it}_firstname"), form["person${it}_lastname"].orEmpty(), form["person${it}_birthdate"]?.toLongOrNull(), form["person${it}_clientnumber"]) }
            .toList().ifEmpty { listOf(order.items.first().person) }
        if (order.rideTickets.size + persons.size > order.rides) throw TicketingShop.Refusal("multicardempty", "This multi-journey card has no rides left.")
        val item = order.items.first()
        val now = System.currentTimeMillis()
        val tickets = persons.map { person ->
            val offer = item.offer.copy(validFromTime = now, validUntilTime = now + 3_600_000)
            ticket(order, Item(offer, person, UUID.randomUUID().toString())).apply {
                multicardTransactionAccessToken = order.token
                didokFrom = form["didok"]?.toIntOrNull()
                form["zones"]?.let { zones = it }
            }
        }
        order.rideTickets += tickets
        return TicketsResponse(false, "VIS", tickets, multicard(order))
    }

    /** getMulticardStatus: for each card of transactionAccessTokensAndSecrets (token/secret, …) whether it is used up, refunded or refund-requested. */
    fun cardStatus(form: Map<String, String>): List<MulticardStatusResponse> =
        form["transactionAccessTokensAndSecrets"].orEmpty().split(",").filter { it.contains("/") }.map { pair ->
            val order = orders[pair.substringBefore("/")]?.takeIf { it.secret == pair.substringAfter("/") && it.paid }
            val refunded = order?.items?.any { it.refunded } == true
            MulticardStatusResponse(
                pair.substringBefore("/"),
                when {
                    order == null -> "leistungnomatch"
                    refunded -> "novacanceled"
                    (order.items.first().offer.validUntilTime ?: Long.MAX_VALUE) < System.currentTimeMillis() -> "novaexpired"
                    else -> null
                },
                if (refunded) System.currentTimeMillis() else null, null, order?.manualRefund,
            )
        }

    /** registerManualRefundInfos: the refund of the card whose leistung is mfkLeistungsId is requested to the IBAN given. */
    fun manualRefund(form: Map<String, String>) {
        val order = orders.values.firstOrNull { o -> o.items.any { it.leistungId == form["mfkLeistungsId"] } }
            ?: throw TicketingShop.Refusal("refunderror", "No multi-journey card is known for this product.")
        if (form["iban"].isNullOrBlank()) throw TicketingShop.Refusal("invalidiban", "Please enter an IBAN.")
        order.manualRefund = SimpleDateFormat("yyyy-MM-dd").format(Date())
    }

    /** signalPaymentFailed: cancels the order, unless it is paid. */
    fun paymentFailed(form: Map<String, String>) {
        val order = order(form["transactionAccessToken"])
        if (!order.paid) order.cancelled = true
    }

    private fun ticket(order: Order, item: Item): Ticket {
        val offer = item.offer
        return Ticket(
            eticketId = item.leistungId,
            eticketPayload = Base64.getEncoder().encodeToString("ZVV|${item.leistungId}|${offer.productNumber}|${offer.klass}|${item.person.firstName} ${item.person.lastName}|${offer.validFromTime}|${offer.validUntilTime}".toByteArray()),
            validFrom = offer.validFromTime,
            validUntil = offer.validUntilTime,
            person = item.person,
        ).apply {
            leistungId = item.leistungId
            purchaseTime = order.time
            price = "%.2f".format(offer.price / 100.0)
            klass = offer.klass
            halfFare = offer.passenger != "adult"
            classAndPriceCategory = "${offer.klassAsString ?: ""} ${offer.passenger}"
            productNumber = offer.productNumber
            productType = offer.viaGroup
            durationValue = offer.durationValue
            durationUnit = offer.durationUnit.name
            zones = offer.zones?.joinToString(",") { it.code }
            descriptionLines = ArrayList(offer.descriptionHeaderLines)
            type = ServiceType.TICKET
        }
    }

    private fun item(leistungId: String?) = orders.values.filter { it.paid }.flatMap { it.items }.firstOrNull { it.leistungId == leistungId }
        ?: throw TicketingShop.Refusal("refunderror", "No purchase is known for this product.")

    /** The abos of customers.json that are refunded (by leistungsId). */
    val refundedAbos: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /**
     * getNovaEsavOffers: a product not yet refunded and still valid is refunded whole, as not used;
     * an abo of customers.json from its last day of validity on (last_validity_date, else today): its
     * monthly price for each 30 days left (a started day counts), as an exchange and as a refund after its validity start.
     */
    fun refundOffers(form: Map<String, String>): GetNovaEsavOffersResponse {
        TicketingShop.abo(form["leistungs_id"])?.let { (abo, monthly) ->
            val last = (form["last_validity_date"]?.toLongOrNull() ?: System.currentTimeMillis()).coerceIn(abo.customerValidFromTime, abo.lastValidTime)
            val amount = (monthly * ((abo.lastValidTime - last + 86_399_999) / 86_400_000) / 300.0).roundToInt() * 10
            val offers = listOf(RefundReasonCode.EXCHANGE, RefundReasonCode.REFUND_AFTER_VALIDITY_START).map { NovaSavOffer("sav-${abo.leistungsId}", it, null, amount, 0, amount, null, last) }
            return GetNovaEsavOffersResponse("VIS", if (abo.leistungsId in refundedAbos) emptyList() else offers)
        }
        val item = item(form["leistungs_id"])
        val valid = !item.refunded && (item.offer.validUntilTime ?: 0) > System.currentTimeMillis()
        val offer = NovaSavOffer("sav-${item.leistungId}", RefundReasonCode.NOT_USED, null, item.offer.price, 0, item.offer.price, null, item.offer.validUntilTime)
        return GetNovaEsavOffersResponse("VIS", if (valid) listOf(offer) else emptyList())
    }

    /** refundTicket: refunds the product of the refund offer offer_id. */
    fun refund(form: Map<String, String>): RefundTicketResponse {
        TicketingShop.abo(form["offer_id"]?.removePrefix("sav-"))?.let { (abo, _) ->
            if (!refundedAbos.add(abo.leistungsId)) throw TicketingShop.Refusal("refunderror", "This product is already refunded.")
            return RefundTicketResponse(false, "SAV-${abo.leistungsId}", listOf("Refunded: ${abo.name}"), System.currentTimeMillis())
        }
        val item = item(form["offer_id"]?.removePrefix("sav-"))
        if (item.refunded) throw TicketingShop.Refusal("refunderror", "This product is already refunded.")
        item.refunded = true
        return RefundTicketResponse(false, "SAV-${item.leistungId}", listOf("Refunded: ${item.offer.productName}", "CHF %.2f".format(item.offer.price / 100.0)), System.currentTimeMillis())
    }

    private fun date(time: Long) = SimpleDateFormat("yyyy-MM-dd HH:mm").format(Date(time))

    /** getNovaCustomerLeistungs: the products of the customer's paid orders, and of the customer's abos in customers.json, less the refunded ones. */
    fun leistungs(customer: NovaCustomer): List<Leistung> = paid(customer).flatMap { order ->
        order.items.filter { !it.refunded }.map { item ->
            val offer = item.offer
            Leistung(
                name = offer.productName.orEmpty(), customerValidFromTime = offer.validFromTime ?: order.time,
                customerValidUntilTime = offer.validUntilTime ?: order.time, lastValidTime = offer.validUntilTime ?: order.time,
                renewable = false, refundable = true, eSavRefundable = true, isKnownAbo = false,
                descriptionLines = offer.descriptionHeaderLines.map { it.text }, durationUnit = offer.durationUnit, klass = offer.klass,
                productNumber = offer.productNumber, reference = item.leistungId, leistungsId = item.leistungId, sellDate = date(order.time),
                type = ServiceType.TICKET,
            )
        }
    } + TicketingShop.abos(customer).filter { it.leistungsId !in refundedAbos }

    /**
     * getTravels: the customer's purchases and refunds in the period timeframeType names (Zurich days):
     * the current month or year until now, the last month, dateFrom to dateTo for RANGE, else the last 18 months.
     */
    fun travels(customer: NovaCustomer, form: Map<String, String>): GetTravelsResponse {
        val now = System.currentTimeMillis()
        val month = LocalDate.now(Network.zurich).withDayOfMonth(1)
        fun start(day: LocalDate) = day.atStartOfDay(Network.zurich).toInstant().toEpochMilli()
        val (from, to) = when (form["timeframeType"]) {
            "CURRENT_MONTH" -> start(month) to now
            "LAST_MONTH" -> start(month.minusMonths(1)) to start(month) - 1
            "CURRENT_YEAR" -> start(month.withMonth(1)) to now
            "RANGE" -> (form["dateFrom"]?.toLongOrNull() ?: 0) to (form["dateTo"]?.toLongOrNull() ?: now)
            else -> now - 548L * 86_400_000 to now
        }
        val elements = paid(customer).filter { it.time in from..to }.flatMap { order ->
            order.items.flatMap { item ->
                val lines = item.offer.descriptionHeaderLines
                listOf(TravelElement(TravelElement.TravelElementType.PURCHASE, order.time, item.offer.price, lines, item.leistungId, null)) +
                    if (item.refunded) listOf(TravelElement(TravelElement.TravelElementType.REFUND, order.time, -item.offer.price, lines, item.leistungId, null)) else emptyList()
            }
        }
        fun of(elements: List<TravelElement>) = TravelElements(elements.sumOf { it.cost }, elements)
        return GetTravelsResponse(from, to, of(elements), of(emptyList()), of(emptyList()), null)
    }

    /** getKickbackInfo: the customer's bonus, one event per paid order that earned or used some, then the earlier kickbacks. */
    fun kickback(customer: NovaCustomer) = KickbackInfo(bonus(customer), paid(customer).flatMap { order ->
        val earned = order.total * ShopTariff.table.bonusPercent / 100
        listOfNotNull(
            KickbackInfo.KickbackEvent(date(order.time), order.items.first().offer.productName.orEmpty(), false, "Bonus earned", earned, "#2E7D32", order.items.first().leistungId),
            if (order.bonusUsed > 0) KickbackInfo.KickbackEvent(date(order.time), "Bonus used", false, "", -order.bonusUsed, "#C62828") else null,
        )
    }.reversed() + history(customer))

    /** getReceipt: the receipt of the paid product [leistungId] of the customer. */
    fun receipt(customer: NovaCustomer, leistungId: String?): PdfResponse {
        val (order, item) = paid(customer).flatMap { o -> o.items.map { o to it } }.firstOrNull { it.second.leistungId == leistungId }
            ?: throw TicketingShop.Refusal("receiptnotfound", "No receipt is known for this purchase.")
        return PdfResponse(pdf(listOf("Receipt", "${customer.firstname} ${customer.name}", date(order.time)) + line(item)))
    }

    /** getReceiptsSummary: one receipt over the customer's paid products between dateTimeFrom and dateTimeTo. */
    fun receiptsSummary(customer: NovaCustomer, form: Map<String, String>): PdfResponse {
        val from = form["dateTimeFrom"]?.toLongOrNull() ?: 0
        val to = form["dateTimeTo"]?.toLongOrNull() ?: Long.MAX_VALUE
        val orders = paid(customer).filter { it.time in from..to }
        return PdfResponse(pdf(listOf("Receipts ${date(from)} - ${date(to)}", "${customer.firstname} ${customer.name}") +
            orders.flatMap { o -> o.items.map { date(o.time) + " " + line(it) } } + "Total CHF %.2f".format(orders.sumOf { it.total } / 100.0)))
    }

    private fun line(item: Item) = "${item.offer.productName}, ${ShopTariff.zonesText(item.offer)}, ${item.person.firstName} ${item.person.lastName}: CHF %.2f".format(item.offer.price / 100.0)

    /** A one-page PDF showing [lines], Base64-encoded as the app's PdfResponse carries it. */
    fun pdf(lines: List<String>): String {
        val text = lines.mapIndexed { i, l -> "BT /F1 12 Tf 50 ${780 - 18 * i} Td (${l.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")}) Tj ET" }.joinToString("\n")
        val objects = listOf(
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 5 0 R >> >> /Contents 4 0 R >>",
            "<< /Length ${text.toByteArray(Charsets.ISO_8859_1).size} >>\nstream\n$text\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
        )
        val out = StringBuilder("%PDF-1.4\n")
        val offsets = objects.mapIndexed { i, o -> out.length.also { out.append("${i + 1} 0 obj\n$o\nendobj\n") } }
        val xref = out.length
        out.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
        offsets.forEach { out.append("%010d 00000 n \n".format(it)) }
        out.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        return Base64.getEncoder().encodeToString(out.toString().toByteArray(Charsets.ISO_8859_1))
    }
}
