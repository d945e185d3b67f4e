/*
 * The ticketing stand-in's account calls (see TicketingShop.kt), kept in memory as the app sends them:
 * half-fare plus contracts (offers from tariff.json's "htaPlus", signed, withdrawn while unpaid, paid only where a test's own
 * call says so, as the payment stand-in declines every transaction), push registrations (token by
 * push id), push and line subscriptions by push id, the phone number code (the SMS gateway is a device: the code it would text is printed to
 * the run's output, and only that code is accepted), the check-in access and quarantine flags,
 * communication preferences, feedback and info reports.
 */
package backend

import ch.mnc.zvv.oneapp.models.ContractDocumentLinkResponse
import ch.mnc.zvv.oneapp.models.HafasSubscriptionResponse
import ch.mnc.zvv.oneapp.models.HafasSubscriptionResponse.HafasIntervalSubscription
import ch.mnc.zvv.oneapp.models.HafasSubscriptionResponse.HafasSubscription
import ch.mnc.zvv.oneapp.models.HafasSubscriptionResponse.JourneyFilter
import ch.mnc.zvv.oneapp.models.HtaPlusBalanceInfo
import ch.mnc.zvv.oneapp.models.HtaPlusContractOffer
import ch.mnc.zvv.oneapp.models.IsZalririxUserQuarantinedResponse
import ch.mnc.zvv.oneapp.models.NovaCustomerCommunicationpreferences
import ch.mnc.zvv.oneapp.models.PreorderContractResponse
import ch.mnc.zvv.oneapp.models.ValidatedPhoneNumber
import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import kotlin.random.Random

object TicketingAccount {

    /** A customer's half-fare plus contract: signed, then paid (a test's own call), then activated when the app signals it paid. */
    class Contract(val id: String, val technicalId: String, val offer: HtaPlusContractOffer, val from: String, var uid: Int? = null, var paid: Boolean = false, var state: HtaPlusBalanceInfo.ContractState? = null)

    val contracts = ConcurrentHashMap<String, Contract>()
    private val uids = AtomicInteger(5000)

    /** The push registrations: each push id's token, check-in subject, auth type and provider, as last sent. */
    val pushRegistrations = ConcurrentHashMap<String, List<String?>>()

    /** The line and trip subscriptions, and the commuter routes, of each push id. */
    val subscriptions = ConcurrentHashMap<String, MutableList<HafasSubscription>>()
    /** Subscription ids are numbers, as a saved trip's notification id takes them (1, 2, …). */
    private val subscriptionIds = AtomicInteger()
    val intervals = ConcurrentHashMap<String, MutableList<HafasIntervalSubscription>>()

    /** The code texted to each phone number, and the tokens of the numbers confirmed. */
    private val codes = ConcurrentHashMap<String, String>()
    val phoneTokens = ConcurrentHashMap<String, String>()

    /** Check-in: the travellers (technical or customer ids) refused access, and the check-in users in quarantine (a test's own call sets them). */
    val deniedAccess: MutableSet<String> = ConcurrentHashMap.newKeySet()
    val quarantined: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** Feedback (email to text) and info reports (event type, name, attributes) as sent. */
    val feedback = CopyOnWriteArrayList<Pair<String, String>>()
    val reports = CopyOnWriteArrayList<List<String>>()
    private val preferences = ConcurrentHashMap<String, NovaCustomerCommunicationpreferences>()

    fun answer(call: String, form: Map<String, String>): Any? = when (call) {
        "createNovaHtaPlusContractOffers" -> contractOffers(TicketingShop.customerOf(form["sessionId"]).technicalId!!)
        "signNovaHtaPlusContractOffer" -> sign(form.getValue("offerId"))
        "unsignNovaHtaPlusContractOffer" -> unsign(form)
        "getContractDocumentLink" -> ContractDocumentLinkResponse("data:application/pdf;base64," + ShopOrders.pdf(listOf("Half-fare PLUS contract", contract(form["contractId"]).offer.name)))
        "preorderContract" -> preorderContract(form)
        "signalContractPaid" -> contractPaid(form)
        "getNovaHtaPlusBalanceInfo" -> balance(TicketingShop.customerOf(form["token"]).technicalId!!)
        "initHalfFarePlusContractRefill" -> refill(form)
        "getHafasSubscriptionFromUser" -> HafasSubscriptionResponse(subscriptions[form["pushId"]].orEmpty(), intervals[form["pushId"]].orEmpty())
        "addHafasSubscription" -> subscribe(form.getValue("pushId"), form)
        "removeHafasSubscription" -> unsubscribe(form.getValue("pushId"), form)
        "pushTokenNotification" -> pushRegistrations.put(form.getValue("pushId"), listOf(form["token"], form["cicoSubject"], form["authType"], form["provider"])).let { true }
        "setTechIds" -> Unit
        "setPhoneNumber" -> sendCode(form.getValue("phoneNumber"))
        "validatePhoneNumber" -> validate(form.getValue("phoneNumber"), form["code"])
        "getZalririxIdToken" -> CheckInIdp.idToken(form["phoneNumberToken"])
        "checkAccess" -> if (form.values.any { it in deniedAccess }) throw TicketingShop.Refusal("denied", "Check-in is not available for this traveller.") else Unit
        "isZalririxUserQuarantined" -> IsZalririxUserQuarantinedResponse(form["zalririxUserId"] in quarantined || form["phoneNumber"] in quarantined)
        "getNovaCustomerCommunicationpreferences" -> preferences[form["technicalId"]] ?: NovaCustomerCommunicationpreferences(
            NovaCustomerCommunicationpreferences.Medium.Email, NovaCustomerCommunicationpreferences.Medium.Email, NovaCustomerCommunicationpreferences.Medium.Inactive,
            TicketingShop.customerOf(form["technicalId"]).email, NovaCustomerCommunicationpreferences.Language.DE,
        )
        "setNovaCustomerCommunicationpreferences" -> setPreferences(form)
        "reportFeedback" -> feedback.add(form["email"].orEmpty() to form["feedback"].orEmpty()).let { Unit }
        "reportInfo" -> reports.add(listOf(form["eventType"].orEmpty(), form["eventName"].orEmpty(), form["attributes"].orEmpty())).let { Unit }
        else -> null
    }

    private fun contract(id: String?) = contracts[id] ?: throw TicketingShop.Refusal("nocontracttopay", "No half-fare plus contract is known.")

    /** The half-fare plus packages of tariff.json, each marked signed when the customer signed it and has not paid it yet. */
    private fun contractOffers(technicalId: String) = ShopTariff.table.htaPlus.map { offer ->
        offer.copy(id = "$technicalId/${offer.id}", alreadySigned = contracts.values.any { it.technicalId == technicalId && it.offer.id == offer.id && !it.paid })
    }

    private fun sign(offerId: String) {
        val technicalId = offerId.substringBefore("/")
        val offer = ShopTariff.table.htaPlus.firstOrNull { it.id == offerId.substringAfter("/") } ?: throw TicketingShop.Refusal("nocontracttopay", "This offer is not known.")
        val contract = Contract(UUID.randomUUID().toString(), technicalId, offer, SimpleDateFormat("yyyy-MM-dd").format(Date()), state = HtaPlusBalanceInfo.ContractState.UNPAID)
        contracts[contract.id] = contract
    }

    /**
     * unsignNovaHtaPlusContractOffer: withdraws the customer's signed, unpaid contracts of offerId, which names
     * the offer (as the shop lists it) or the contract (as the balance does).
     */
    private fun unsign(form: Map<String, String>) {
        val technicalId = TicketingShop.customerOf(form["token"]).technicalId
        if (!contracts.values.removeIf { it.technicalId == technicalId && form["offerId"] in listOf(it.id, "$technicalId/${it.offer.id}") && !it.paid })
            throw TicketingShop.Refusal("nocontracttopay", "There is no signed contract to withdraw.")
    }

    /** preorderContract: the customer's signed, unpaid contract of offerId, paying payAmount. */
    private fun preorderContract(form: Map<String, String>): PreorderContractResponse {
        val technicalId = TicketingShop.customerOf(form["token"]).technicalId
        val contract = contracts.values.firstOrNull { it.technicalId == technicalId && "$technicalId/${it.offer.id}" == form["offerId"] && !it.paid }
            ?: throw TicketingShop.Refusal("nocontracttopay", "There is no signed contract to pay.")
        if (form["payAmount"]?.toIntOrNull() != contract.offer.payAmount) throw TicketingShop.Refusal("wrongamount", "The amount does not match the contract.")
        val uid = uids.incrementAndGet()
        contract.uid = uid
        return PreorderContractResponse("contract-$uid", UUID.randomUUID().toString(), "stand-in", uid, "mobile-contract-$uid")
    }

    /** The payment of the contract preordered as [transactionUid] went through: a test's own call. */
    fun markContractPaid(transactionUid: Int) {
        contracts.values.first { it.uid == transactionUid }.paid = true
    }

    private fun contractPaid(form: Map<String, String>) {
        val contract = contracts.values.firstOrNull { it.uid == form["transactionUid"]?.toIntOrNull() && it.paid }
            ?: throw TicketingShop.Refusal("contractpayment.transaction.not.authorized", "The payment was not authorized.")
        contract.state = HtaPlusBalanceInfo.ContractState.ACTIVATED
    }

    private fun balance(technicalId: String) = contracts.values.filter { it.technicalId == technicalId }.map {
        HtaPlusBalanceInfo(it.offer.name, it.offer.totalAmount, if (it.paid) it.offer.totalAmount else null, it.offer.payAmount, it.from, null, it.id, it.state!!, null)
    }

    private fun refill(form: Map<String, String>) {
        val contract = contract(form["contractId"])
        if (contract.technicalId != TicketingShop.customerOf(form["token"]).technicalId) throw TicketingShop.Refusal("nocontracttopay", "This contract is not yours.")
        val next = Contract(UUID.randomUUID().toString(), contract.technicalId, contract.offer, SimpleDateFormat("yyyy-MM-dd").format(Date()), state = HtaPlusBalanceInfo.ContractState.UNPAID)
        contracts[next.id] = next
    }

    /**
     * addHafasSubscription: a subscription for each lineid1, lineid2, … (filtering by that line id), or
     * one for the trip ctxRecon on date, or a commuter route (fromStop, toStop, weekdays, …); answers
     * the subscriptions it made, or with a route all the push id's routes.
     */
    private fun subscribe(pushId: String, form: Map<String, String>): HafasSubscriptionResponse {
        if (form.containsKey("fromStop")) {
            val route = HafasIntervalSubscription(
                UUID.randomUUID().toString(), form["fromStop"], form["toStop"], form["viaStop"], form["weekdays"]?.split(","), form["startTimeOfDay"].orEmpty(),
                form["minutesDuration"]?.toLongOrNull() ?: 0, form["returnStartTimeOfDay"]?.let { UUID.randomUUID().toString() }, form["returnStartTimeOfDay"],
                form["returnMinutesDuration"]?.toIntOrNull(), form["paused"] == "true",
            )
            intervals.getOrPut(pushId) { CopyOnWriteArrayList() } += route
            return HafasSubscriptionResponse(emptyList(), intervals.getValue(pushId))
        }
        val made = form.filterKeys { it.startsWith("lineid") }.values.map { HafasSubscription(subscriptionIds.incrementAndGet().toString(), listOf(JourneyFilter("LINEID", it))) } +
            listOfNotNull(form["ctxRecon"]?.let { HafasSubscription(subscriptionIds.incrementAndGet().toString(), listOf(JourneyFilter("CTXRECON", it), JourneyFilter("DATE", form["date"].orEmpty()))) })
        subscriptions.getOrPut(pushId) { CopyOnWriteArrayList() } += made
        return HafasSubscriptionResponse(made)
    }

    /** removeHafasSubscription: removes the subscriptions and commuter routes subscriptionid1, … of the push id. */
    private fun unsubscribe(pushId: String, form: Map<String, String>) {
        val ids = form.filterKeys { it.startsWith("subscriptionid") }.values.toSet()
        subscriptions[pushId]?.removeAll { it.id in ids }
        intervals[pushId]?.removeAll { it.id in ids }
    }

    /** setPhoneNumber: makes the number's code and prints it, as the SMS would bring it. */
    private fun sendCode(phoneNumber: String) {
        val code = "%06d".format(Random.nextInt(1_000_000))
        codes[phoneNumber] = code
        println("== SMS to $phoneNumber: your code is $code")
    }

    /** The code last sent to [phoneNumber] (what the user reads in the SMS). */
    fun codeFor(phoneNumber: String) = codes[phoneNumber]

    private fun validate(phoneNumber: String, code: String?): ValidatedPhoneNumber {
        if (code == null || codes[phoneNumber] != code) throw TicketingShop.Refusal("invalidcode", "The code is not valid.")
        codes.remove(phoneNumber)
        return ValidatedPhoneNumber(UUID.randomUUID().toString().also { phoneTokens[it] = phoneNumber })
    }

    private fun setPreferences(form: Map<String, String>) {
        val medium = { key: String -> NovaCustomerCommunicationpreferences.Medium.entries.firstOrNull { it.name.equals(form[key], true) } ?: NovaCustomerCommunicationpreferences.Medium.Undefined }
        preferences[TicketingShop.customerOf(form["technicalId"]).technicalId!!] = NovaCustomerCommunicationpreferences(
            medium("yearlyAboReminder"), medium("monthlyAboReminder"), medium("generalReminder"), form["email"],
            NovaCustomerCommunicationpreferences.Language.entries.firstOrNull { it.name.equals(form["language"], true) } ?: NovaCustomerCommunicationpreferences.Language.undefined,
        )
    }
}
