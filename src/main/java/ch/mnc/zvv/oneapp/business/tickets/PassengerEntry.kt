/*
 * Builds the ticket-selection state for one traveller on one trip. It keeps only the offers that
 * name this traveller and turns them into OfferSummaryViewModel items in standalone, related and
 * secondary lists, alongside counts, coverage flags and texts for binding. The chosen offers are
 * read back through getSelectedPair, which takes the first selected item across the three lists in
 * that order. Dog and bike totals come from sibling entries published in nonHumanViewModels. As a
 * TicketActionsListener it handles back and refresh by confirming the city item or posting to
 * action; two callbacks throw instead.
 */
package ch.mnc.zvv.oneapp.business.tickets

import androidx.lifecycle.map
import android.animation.ObjectAnimator
import android.app.Application
import android.view.View
import android.view.accessibility.AccessibilityManager
import androidx.databinding.ObservableBoolean
import app.context.AppUtils
import bbcode.parseBbTagsDefault
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.CommonUtils
import ch.mnc.zvv.oneapp.extensions.NonNullObservableField
import ch.mnc.zvv.oneapp.extensions.formatTime
import ch.mnc.zvv.oneapp.extensions.newCalendar
import ch.mnc.zvv.oneapp.helpers.CombinedLiveData
import ch.mnc.zvv.oneapp.models.MyObservableArrayList
import ch.mnc.zvv.oneapp.models.NovaOffer
import ch.mnc.zvv.oneapp.models.NovaOffer.ChoiceType
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.models.TripResponse
import ch.mnc.zvv.oneapp.models.isFullyCovered
import ch.mnc.zvv.oneapp.models.isInZVVArea
import ch.mnc.zvv.oneapp.models.isPartiallyCovered
import injection.lazyResolve
import app.offer.OfferUtils
import ch.mnc.zvv.oneapp.models.buildSpecificOffer
import java.util.Calendar

class PassengerEntry(
    private val application: Application,
    private val trip: TripResponse.Trip,
    offers: ArrayList<NovaOffer>,
    @JvmField
    internal val traveller: Traveller,
    @JvmField val travellersToUnselect: androidx.databinding.ObservableField<Any?>,
    @JvmField val action: androidx.lifecycle.MutableLiveData<TicketMessageBase>,
    @JvmField val allSelectedTravellers: List<Traveller>,
    private val nonHumanViewModels: androidx.lifecycle.MutableLiveData<List<PassengerEntry>>,
    @JvmField val scope: () -> Unit,
) : TicketActionsListener {
    /**
     * An offer is kept when its travellerUuids contains this traveller's uuid; a null uuid list
     * counts as empty, so such offers are dropped.
     */
    @JvmField val offersForTraveller: ArrayList<NovaOffer> = offers.filter {
        it.travellerUuids.orEmpty().contains(traveller.uuid)
    }.toCollection(ArrayList())
    /**
     * Assigned by createItems whenever a list has 4092 offers; because the secondary list is built
     * after the primary one, a secondary city item replaces a primary one.
     */
    internal var cityItem: OfferSummaryViewModel? = null
    /**
     * Set when the city offers arrive with a start or end already chosen, so that the first onBack
     * only clears it instead of confirming.
     */
    private var autoSelectedCity = false

    /**
     * Whether the fare is reduced is judged at the trip's origin time; non-persons get an empty
     * label, so their title is just the full name.
     */
    val fareLabel = if (traveller.isPerson()) ", " + traveller.fareToString(traveller.isReduced(trip.origin.dateTime)) else ""
    @JvmField
    val mainTravellerNotSelected = traveller.isMain && traveller !in allSelectedTravellers
    @JvmField
    val hasNonPersonTravellers = traveller.isMain && allSelectedTravellers.any { it.isNotPerson() }
    @JvmField
    val travellerTitle = traveller.fullname + fareLabel
    @JvmField
    val showSwisspassOffer = traveller.receiveOnSwisspassOffer && offersForTraveller.isEmpty()
    @JvmField
    val fullyCovered = isFullyCovered(offersForTraveller)
    @JvmField
    val partiallyCovered = isPartiallyCovered(offersForTraveller)
    val hasAutoExtension = offersForTraveller.any { it.autoExtensionTicket && it.hasAutoExtensionAbo }
    @JvmField
    val standaloneItems: MyObservableArrayList<OfferSummaryViewModel> = MyObservableArrayList()
    @JvmField
    val relatedItems: MyObservableArrayList<OfferSummaryViewModel> = MyObservableArrayList()
    @JvmField
    val secondaryItems: MyObservableArrayList<OfferSummaryViewModel> = MyObservableArrayList()
    @JvmField
    val expanded = ObservableBoolean(false)
    @JvmField
    val headerText = CommonUtils.getStringResource(R.string.tickets_passenger_header_text).parseBbTagsDefault(application)
    @JvmField
    val footerText = CommonUtils.getStringResource(R.string.tickets_passenger_footer_text).parseBbTagsDefault(application)
    private val accessibilityManager: kotlin.Lazy<AccessibilityManager> = lazyResolve(AccessibilityManager::class.java)
    @JvmField
    val accessibilityLabel = NonNullObservableField(CommonUtils.getStringResource(R.string.base_expand_label))

    @JvmField
    val dogCount = allSelectedTravellers.count { it.isDog() }
    @JvmField
    val dogCountText = "${dogCount}x"
    @JvmField
    val personCount = allSelectedTravellers.count { it.isPerson() }
    @JvmField
    val personCountText = "${personCount}x"
    @JvmField
    val bikeCount = allSelectedTravellers.count { it.isBike() }
    @JvmField
    val bikeCountText = "${bikeCount}x"

    /**
     * Recomputed whenever nonHumanViewModels changes; null when no sibling entry is a dog (or
     * bike, below).
     */
    val dogViewModelLive = nonHumanViewModels.map { entries: List<PassengerEntry> -> entries.find { it.traveller.isDog() } }
    val bikeViewModelLive = nonHumanViewModels.map { entries: List<PassengerEntry> -> entries.find { it.traveller.isBike() } }
    /**
     * Ignores the combined values and calls getTotalPrice, which reads both live values directly.
     */
    val totalPriceMediator = CombinedLiveData(dogViewModelLive, bikeViewModelLive) { _, _ -> getTotalPrice() }

    init {
        // Primary items that are neither savers nor have relationDepartureAndArrival go to
        // standaloneItems; any saver goes to relatedItems even without a relation.
        createItems(application, ChoiceType.Primary)
            .partition { !it.isAnySaver && it.offer?.relationDepartureAndArrival == null }
            .apply {
                standaloneItems.replaceAll(first)
                relatedItems.replaceAll(second)
            }
        secondaryItems.replaceAll(createItems(application, ChoiceType.Secondary))
        // Within each list, every item after the first one gets the flag set
        listOf(standaloneItems, relatedItems).forEach { items ->
            items.forEachIndexed { index, offer -> offer.isLoading.value = index > 0 }
        }

        // The expand label is replaced only if touch exploration is on when the entry is built;
        // otherwise base_expand_label stays until toggleExpanded.
        with(accessibilityManager.value) {
            if (isTouchExplorationEnabled) {
                accessibilityLabel.set(AppUtils.getAppContext().getString(R.string.base_expand))
            }
        }
    }

    /**
     * Builds the items for one choice type. Ordinary offers exclude 4092 and the extension-extra
     * ticket. An ordinary offer whose autoExtensionExtraTicketNotNecessary is exactly false is
     * paired as (extra, offer); otherwise it stands alone as (offer, null). For example, with
     * extra E, offer A flagged false gives (E, A), and B flagged true or null gives (B, null).
     * Only primary items are preselected: the first ordinary offer by input order, before sorting.
     */
    private fun createItems(application: Application, type: ChoiceType): List<OfferSummaryViewModel> {
        val isPrimary = type == ChoiceType.Primary
        val allItems = offersForTraveller.filter { it.choiceType == type }
        val autoExtensionExtra = allItems.firstOrNull { it.autoExtensionExtraTicket }
        val stdItems = allItems.filter { it.productNumber != 4092 && !it.autoExtensionExtraTicket }
        val items: MutableList<OfferSummaryViewModel> = stdItems.mapIndexed { index, offer ->
            val firstOffer = autoExtensionExtra.takeIf { offer.autoExtensionExtraTicketNotNecessary == false } ?: offer
            val secondOffer = offer.takeIf { offer.autoExtensionExtraTicketNotNecessary == false && autoExtensionExtra != null }
            val reset = ResetSelectionAction(this, 0)
            OfferSummaryViewModel(application, firstOffer, secondOffer, reset, isPrimary && index == 0, null)
        }.toMutableList()

        // Offers with product number 4092 are combined into a single city item
        if (allItems.isNotEmpty() && allItems.any { it.productNumber == 4092 }) {
            // The !! throws if buildSpecificOffer returns no cityOffers for offers that include
            // 4092.
            val cityOffers = OfferUtils.buildSpecificOffer(allItems)?.cityOffers!!
            cityItem = OfferSummaryViewModel(
                application,
                autoExtensionExtra.takeIf { !cityOffers.autoExtensionExtraTicketNotNecessary },
                null,
                onConfirm = ResetSelectionAction(this, 1),
                isPrimary && items.isEmpty(),
                NovaOfferSummaryViewModel(
                    application,
                    NonNullObservableField(cityOffers),
                    this,
                    autoExtensionExtra.takeIf { !cityOffers.autoExtensionExtraTicketNotNecessary },
                ),
            ).also {
                items.add(it)
                if (cityOffers.hasCityStartAutoSelected || cityOffers.hasCityEndAutoSelected) {
                    autoSelectedCity = true
                }
            }
        }
        // false sorts before true, so savers come first, then single-city offers, then by
        // ascending price with null prices first; e.g. a non-saver at 5 and a saver at 10 sort as
        // saver, then non-saver.
        return items.sortedWith(compareBy({ !it.isAnySaver }, { !it.isSingleCityOffer }, { it.offer?.price }))
    }

    /**
     * This order decides which selected item getSelectedPair sees first.
     */
    fun getAllItems() = standaloneItems + relatedItems + secondaryItems

    /** The offers chosen for this traveller; throws like [getSelectedPair] when none is selected. */
    @get:JvmName("selectedOffers")
    val allItems: List<NovaOffer>
        get() = getSelectedPair().filterNotNull()

    /** Whether an item is selected for this traveller. */
    val isAssigned: Boolean
        get() = getAllItems().any { it.isSelected.get() }

    /**
     * Returns two slots derived from the first selected item. With no city offer: if visibility is
     * true → [offer, secondOffer], otherwise → [null, secondOffer]. With a city offer: if
     * visibility is not false → [cityOffer, offer], otherwise → [cityOffer, secondOffer]. Throws
     * IllegalArgumentException when nothing is selected.
     */
    fun getSelectedPair(): List<NovaOffer?> = getAllItems().firstOrNull { it.isSelected.get() }?.let { vm ->
        val isPrimary: Boolean? = vm.visibility.value
        val cityVM = vm.cityViewModel
        val cityOffer = cityVM?.offerSelection?.get()?.selectedOffers?.firstOrNull()
        listOf(elements =
            arrayOf(
                cityOffer ?: vm.offer.takeIf { isPrimary == true },
                if (cityOffer == null || isPrimary == false) vm.secondOffer else vm.offer,
            ),
        )
    } ?: throw IllegalArgumentException("Programming error, no selected offer found")

    /**
     * Any listed condition makes the answer false; otherwise it is true only when some offer
     * carries an autoExtensionAbo.
     */
    fun needsSwisspassAbo(): Boolean = if (
        getAllItems().isEmpty() ||
        fullyCovered ||
        offersForTraveller.isInZVVArea() ||
        !traveller.hasAbo ||
        traveller.hasSwisspassHalfFare ||
        hasAutoExtension
    ) false else offersForTraveller.firstNotNullOfOrNull { it.autoExtensionAbo } != null

    /**
     * A missing sibling entry, a missing selection or a null price counts as 0; e.g. a selected
     * dog offer priced 500 with two dogs and no bike gives 1000.
     */
    fun getTotalPrice(): Int {
        val dogPrice = dogViewModelLive.value?.getAllItems()?.firstOrNull { it.isSelected.get() }?.offer?.price ?: 0
        val bikePrice = bikeViewModelLive.value?.getAllItems()?.firstOrNull { it.isSelected.get() }?.offer?.price ?: 0
        return dogPrice * dogCount + bikePrice * bikeCount
    }

    /**
     * The first back after an automatic city choice only clears the flag; later backs confirm the
     * city item. The submit state is refreshed in both cases.
     */
    override fun onBack() {
        if (autoSelectedCity) {
            autoSelectedCity = false
        } else {
            cityItem?.confirm()
        }
        cityItem?.updateSubmitState()
    }

    override fun onItemsChanged(novaOffers: List<NovaOffer>) {
        throw UnsupportedOperationException()
    }

    override fun onRefresh() {
        // Tells the screen that the connection has expired by posting a message through action.
        action.value = TicketMessage(CommonUtils.getStringResource(R.string.trips_verbindung_abgelaufen))
    }

    override fun onDismiss() {
        throw UnsupportedOperationException()
    }

    /**
     * Posts a bb-tagged message with the extension name in bold and the first description line
     * bold between [r/] tags. The remaining lines are joined with [r/], followed by the extendable
     * validity range. The end shown is lastValidTime minus one day. Does nothing when no offer has
     * an autoExtensionAbo.
     */
    fun showAutoExtensionInfo(view: View) {
        val autoExtension = offersForTraveller.firstNotNullOfOrNull { it.autoExtensionAbo }
        if (autoExtension != null) {
            val lastValidCalendar = newCalendar()
            lastValidCalendar.timeInMillis = autoExtension.lastValidTime
            lastValidCalendar.add(Calendar.DAY_OF_YEAR, -1)
            val message = AppUtils.getAppContext().getString(R.string.invalid_ticket_with_autoextension) +
                "\n[b]" + autoExtension.name + "[/b]" + autoExtension.descriptionLines?.firstOrNull()?.let { "[r/][b]$it[/b][r/]" }.orEmpty() +
                autoExtension.descriptionLines?.let { it.drop(1).joinToString("[r/]") }.orEmpty() +
                "[r/][c:g]" + AppUtils.getAppContext().getString(
                    R.string.this_ticket_can_be_extended_to_until_x_auto_extension,
                    autoExtension.customerValidFromTime.formatTime(),
                    lastValidCalendar.timeInMillis.formatTime(),
                ) + "[/c:g]"
            this.action.value = TicketMessage(message)
        }
    }

    fun toggleExpanded(view: View) {
        // Flipping expanded first lets the label and the animation below read the new state.
        expanded.set(!expanded.get())
        with(accessibilityManager.value) {
            if (isTouchExplorationEnabled) {
                accessibilityLabel.set(
                    if (expanded.get())
                        AppUtils.getAppContext().getString(R.string.base_collapse)
                    else
                        AppUtils.getAppContext().getString(R.string.base_expand),
                )
            }
        }

        var pair = (0f to -180f)
        if (!expanded.get()) {
            pair = AppUtils.copyPair(pair)
        }

        // The view passed in must contain orangeDownIcon; expanding rotates it from 0 to -180
        // degrees over 300 ms.
        ObjectAnimator.ofFloat(view.findViewById<View>(R.id.orangeDownIcon), View.ROTATION, pair.first, pair.second).apply {
            duration = 300
        }.start()
    }
}
