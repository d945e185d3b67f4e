/*
 * Backs the multicard detail screen with observable lists, summary bindings and ticket flows built
 * from one Multicard. sync reloads the card's tickets from the API, replaces the stored ones and
 * notifies the bindings on the main dispatcher. refreshTickets turns the selected travellers into
 * numbered person fields, requests new tickets for an optional stop and adds them to the
 * repository. updateTickets and updateTravellers rebuild the ticket and traveller lists and
 * refresh both summaries. The syncing flag keeps a second sync from starting while one is running.
 */
package ch.mnc.zvv.oneapp.business.multicards

import app.context.AppUtils.appContext
import ch.mnc.zvv.oneapp.extensions.businessService
import android.app.Application
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.models.Multicard
import ch.mnc.zvv.oneapp.models.MyObservableArrayList
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.Ticket
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.models.TravellerType
import ch.mnc.zvv.oneapp.extensions.DateUtils2.parseDate
import ch.mnc.zvv.oneapp.extensions.callWithApiErrors
import ch.mnc.zvv.oneapp.business.tickets.TravellerTicketViewModel
import ch.mnc.zvv.oneapp.business.DescriptionLineViewModel
import ch.mnc.zvv.oneapp.business.UserViewModel
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import kotlinx.coroutines.withContext
import timber.log.Timber
import androidx.lifecycle.asLiveData
import ch.mnc.zvv.oneapp.models.TicketsResponse

/**
 * Keeps the multicard passed in; where the code reads multicardFlow.value it prefers that newer
 * copy and falls back to this one.
 */
class MulticardViewModel2 (
    application: Application,
    @JvmField
    val multicard: Multicard
) : UserViewModel(application) {

    // MultiCardBinding3 and the Java bindings beside this class read these as fields.
    @JvmField
    val travellerSummary = MulticardSummaryText(this)
    @JvmField
    val ticketSummary = MulticardUnavailableBinding(this)
    /**
     * Must stay below travellerSummary, because initializers run in declaration order and moving
     * it up would put a null in the array.
     */
    @JvmField
    val travellerSummaryList = MulticardAddEnabledBinding(this, arrayOf(travellerSummary))
    val descriptionItems = MyObservableArrayList(multicard.descriptionLines.map { line ->
        DescriptionLineViewModel(application, line, true)
    })

    /** The application, which the item view models below are built with. */
    private val appContext: Application get() = getApplication()

    /**
     * Set at the start of sync and cleared on both of its return paths.
     */
    var syncing = false

    suspend fun sync() {
        if (syncing) {
            Timber.w("resync in progress, do not trigger one more")
            return
        }

        syncing = true

        // A null result ends the sync and leaves the stored tickets as they were.
        val tickets = callWithApiErrors({ MulticardTicketListLoader(this).load() }, MulticardErrorLambda(this))

        if (tickets == null) {
            syncing = false
            return
        }

        // Tags each ticket with the token that clearMulticardTicket and getMulticardTicketsFlow
        // key on.
        tickets.forEach { it.multicardTransactionAccessToken = multicard.transactionAccessToken }

        // Clearing before adding makes the stored set match the new list, so tickets absent from
        // the response disappear.
        ticketRepository.ticketDao.clearMulticardTicket(multicard.transactionAccessToken)
        ticketRepository.addTickets(tickets)

        // Runs NotifyChangeLambda on businessService.main so the binding notifications happen on
        // the main dispatcher.
        withContext(businessService.main, NotifyChangeLambda(this))

        syncing = false
    }

    // Multicards bought from 2021-12-15 on use a different headline
    val titleResId = if (multicard.purchaseTime == null || multicard.purchaseTime!! < parseDate("2021-12-15")!!) {
        R.string.text_multicard_detail_headline
    } else {
        R.string.text_multicard_detail_headline_after_15december
    }

    val travellerItems = MyObservableArrayList<TravellerTicketViewModel>()
    /** infoClicked: MultiCardBinding3's info button posts the multicard here; MulticardFragment shows its additional info. */
    @JvmField
    val selectedStopLiveData = MutableLiveData<Multicard>()
    /** actionClicked: MultiCardBinding3's action button posts the multicard here; MulticardFragment opens its submenu. */
    @JvmField
    val stopLiveData = MutableLiveData<Multicard>()

    @JvmField
    val ticketsFlow = ticketRepository.getMulticardTicketsFlow(multicard.transactionAccessToken)
    @JvmField
    val multicardFlow = accountRepository.getMulticardFlow(multicard.transactionAccessToken).asLiveData()

    var ticketsUnavailable = false

    @JvmField
    val ticketItems = MyObservableArrayList<MulticardTicketViewModel>()

    /**
     * True when any one of four conditions holds; productType matches by substring, so
     * "lokalnetz_zone" counts, and a null productType counts as no match.
     */
    fun isStopExempt() = multicard.needDepartureStop
            || multicard.kurzstrecke
            || multicard.lokalnetz != null
            || listOf("kurzstrecke", "lokalnetz").any { multicard.productType?.contains(it) ?: false }

    /**
     * Null and an empty list both count as having no tickets.
     */
    fun hasNoTickets() = multicard.tickets.isNullOrEmpty()

    fun isRefundClosed(): Boolean {
        // The flow's refunded and isCanceled count only when true, so a flow that has not emitted
        // leaves both checks false.
        return multicard.isFullyBooked || multicardFlow.value?.refunded == true || multicardFlow.value?.isCanceled == true || multicard.manuallyRefunded
    }

    // One entry per ticket, so a traveller appears as often as its quantity
    fun getTravellers(): ArrayList<Traveller> = ArrayList<Traveller>().apply {
        // Example: an adult with quantity 1 and a dog with quantity 2 give three entries (adult,
        // dog, dog); a quantity of 0 adds nothing.
        travellerItems.forEach { ticketViewModel ->
            addAll(ArrayList<Traveller>(ticketViewModel.quantity).apply {
                repeat(ticketViewModel.quantity) {
                    add(ticketViewModel.traveller)
                }
            })
        }
    }

    fun updateTickets(tickets: List<Ticket>) {
        val ticketItems = mutableListOf<MulticardTicketViewModel>()
        // Always builds six slots: four tickets fill slots 0 to 3 and leave 4 and 5 null, and any
        // tickets past the sixth are left out.
        for (index in 0..5) {
            val ticketsCount = tickets.size
            ticketItems.add(MulticardTicketViewModel(
                appContext,
                multicardFlow.value ?: multicard,
                index,
                if (index < ticketsCount) tickets[index] else null)
            )
        }
        // Replaces the whole list in one call rather than updating item by item.
        this.ticketItems.replaceAll(ticketItems)
        ticketSummary.notifyChange()
        travellerSummary.notifyChange()
    }

    fun updateTravellers(travellers: List<Traveller>, adultCount: Int, childrenCount: Int) {
        val recommendedDog = Traveller(ownerUuid = phoneNumberState.value?.uuid, type = TravellerType.DOG)
        // The dog suggestion's quantity is adultCount and appears only if adultCount > 0 and the
        // multicard accepts dogs; for example, 2 adults give one dog item of quantity 2.
        val recommendedDogTicketViewModels = if (adultCount > 0 && multicard.isTravellerSelectable(recommendedDog)) listOf(TravellerTicketViewModel(appContext, recommendedDog, quantity = adultCount)) else emptyList()

        val recommendedBicycle = Traveller(ownerUuid = phoneNumberState.value?.uuid, type = TravellerType.BICYCLE)
        // The bicycle suggestion mirrors the dog one, with childrenCount as its quantity.
        val recommendedBicycleTicketViewModels = if (childrenCount > 0 && multicard.isTravellerSelectable(recommendedBicycle)) listOf(TravellerTicketViewModel(appContext, recommendedBicycle, quantity = childrenCount)) else emptyList()

        val mergedTravellers = travellers.filter { multicard.isTravellerSelectable(it) }.map { traveller -> TravellerTicketViewModel(appContext, traveller) }

        // Fixes the order as bicycle suggestion, dog suggestion, then accepted travellers;
        // getTravellers expands items in this same order.
        val allItems = recommendedBicycleTicketViewModels + recommendedDogTicketViewModels + mergedTravellers
        travellerItems.replaceAll(allItems)

        ticketSummary.notifyChange()
        travellerSummary.notifyChange()
    }

    suspend fun refreshTickets(
        fragment: Fragment,
        fragmentResultLauncher: ActivityResultLauncher<Intent>,
        progressDialog: ObservableField<*>,
        stop: Stop?,
        lokalnetz: String?,
    ) {
        val allTravellers = travellerRepository.loadTravellers()
        var index = 0
        // Keys are numbered by position in getTravellers(), so a dog of quantity 2 yields person0_
        // and person1_ with its owner's names; index still advances when no owner is found, which
        // leaves a gap.
        val travellers = buildMap<String, Any?> {
            for (traveller in getTravellers()) {
                // Companions (dogs, bicycles) carry the data of their owner
                val actualTraveller = if (traveller.ownerUuid != null) allTravellers.firstOrNull { it.uuid == traveller.ownerUuid } else traveller

                if (actualTraveller != null) {
                    put("person${index}_firstname", actualTraveller.firstname)
                    put("person${index}_lastname", actualTraveller.lastname)
                    // Compares the listed traveller's uuid, not the resolved owner's, and throws
                    // if phoneNumberState holds no value.
                    put("person${index}_mainuser", traveller.uuid == phoneNumberState.value!!.uuid)
                    actualTraveller.birthdate?.let { put("person${index}_birthdate", it.toLong()) }
                    actualTraveller.customerNumber?.let { put("person${index}_clientnumber", it) }
                }

                index++
            }
        }

        // A null result marks tickets as unavailable; ApiErrorHandler receives the launcher,
        // fragment, stop and progress dialog to deal with the failure.
        val tickets = callWithApiErrors({ (TicketsFromNovaLoader(this, travellers as Map<String?, Any?>, stop, lokalnetz).load() as TicketsResponse).tickets }, ApiErrorHandler(fragmentResultLauncher as ActivityResultLauncher<Intent?>, fragment, stop, progressDialog as ObservableField<String?>, this)::handle)
        if (tickets == null) {
            ticketsUnavailable = true
            return
        }

        tickets.forEach { it.multicardTransactionAccessToken = multicard.transactionAccessToken }

        // Unlike sync, this adds tickets without clearing the card's existing ones.
        ticketRepository.addTickets(tickets)

        // A picked stop's didok is saved as the multicard's didokFrom and persisted.
        stop?.let {
            multicard.didokFrom = it.didok
            accountRepository.updateMulticard(multicard)
        }

        withContext(businessService.main, NotifyChangeLambda(this))

        ticketsUnavailable = false
    }
}
