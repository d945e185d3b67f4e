/*
 * Backs the order screen for an abo. The constructor fills the price, the total and the
 * description rows from the order's selected offer, and coupon changes refresh the price texts.
 * submitAbo finishes a purchase in this order: it clears the coupons on the main thread; then,
 * only when termsAccepted is true, it stores an AboPushNotification with two reminder times and
 * has the activity schedule its alarms; in every case it then adds the returned tickets and saves
 * a ShopLastPurchases record. The repositories are resolved lazily, so none is created before
 * first use, and the terms URL comes from the settings.
 */
package ch.mnc.zvv.oneapp.business.abos

import android.app.Application
import app.callbacks.DispatchLambda
import app.context.AppUtils
import app.database.AboPushNotificationWriteTask
import app.util.AppHelpers
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.DescriptionLineViewModel
import ch.mnc.zvv.oneapp.business.common.AbstractOrderViewModel
import ch.mnc.zvv.oneapp.business.common.OrderType
import ch.mnc.zvv.oneapp.business.profile.TestTasksActivity
import ch.mnc.zvv.oneapp.database.ZVVRoomDatabase_Impl
import ch.mnc.zvv.oneapp.extensions.CoroutineHelpers
import ch.mnc.zvv.oneapp.extensions.DateUtils2
import ch.mnc.zvv.oneapp.extensions.GeoUtils
import ch.mnc.zvv.oneapp.helpers.BooleanPreference
import ch.mnc.zvv.oneapp.helpers.TextChangedListener
import ch.mnc.zvv.oneapp.models.AboPushNotification
import ch.mnc.zvv.oneapp.models.DescriptionLine
import ch.mnc.zvv.oneapp.models.MyObservableArrayList
import ch.mnc.zvv.oneapp.models.NovaOrder
import ch.mnc.zvv.oneapp.models.PreorderResponse
import ch.mnc.zvv.oneapp.models.ShopLastPurchases
import ch.mnc.zvv.oneapp.models.TicketsResponse
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.models.enums.ProductOptionsClass
import ch.mnc.zvv.oneapp.repository.ShopPurchaseRepository
import ch.mnc.zvv.oneapp.repository.AboPushNotificationRepository
import ch.mnc.zvv.oneapp.repository.SettingsRepository
import ch.mnc.zvv.oneapp.repository.TicketRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.withContext
import java.util.Calendar

class AboOrderViewModel(
    application: Application,
    novaOrder: NovaOrder,
    traveller: Traveller
) : AbstractOrderViewModel(application, novaOrder) {

    private val application: Application = application
    val traveller: Traveller = traveller

    /**
     * Held as a Lazy and read through .value, unlike settingsRepository, which is delegated with
     * by and read directly.
     */
    private val repository: kotlin.Lazy<ShopPurchaseRepository> = AppHelpers.lazyResolve(ShopPurchaseRepository::class.java)
    private val aboPushNotificationRepository = AppHelpers.lazyResolve(AboPushNotificationRepository::class.java)
    private val ticketsRepository = AppHelpers.lazyResolve(TicketRepository::class.java)
    private val settingsRepository: SettingsRepository by AppHelpers.lazyResolve(SettingsRepository::class.java)

    override fun orderType(): OrderType = OrderType.ABO

    /**
     * Persisted flag under that key, defaulting to false; acceptedTerms reads and writes it
     * through the delegate.
     */
    private val acceptedTermsPref = BooleanPreference("accepted terms abos", false)
    var acceptedTerms by acceptedTermsPref

    /**
     * Seeded once from the stored flag when the view model is built; a later write to
     * acceptedTerms does not update this LiveData.
     */
    val acceptedTermsLive = MutableLiveData(acceptedTerms)
    /**
     * Kept apart from acceptedTermsLive: submitAbo checks only this field to decide whether
     * reminders are stored.
     */
    val termsAccepted = ObservableField(false)
    val submitting = ObservableField(false)
    val ticketTotal = ObservableField<Any?>()
    /** Whether the receipt e-mail typed so far is an e-mail address. */
    val inputValid = ObservableField(false)
    /** The terms switch (two-way bound by PromoCodeBinding), which the screen stores as the accepted terms. */
    val confirmationChecked get() = acceptedTermsLive
    /** An error message replaces the form's action with the error views (PromoCodeBinding). */
    val hasError: LiveData<Boolean> = errorMessage.map { it != null }

    val priceText: MutableLiveData<String>
    val totalText: MutableLiveData<String>
    val items: MyObservableArrayList<DescriptionLineViewModel>
    val travellerClass: MutableLiveData<ProductOptionsClass?>
    val stateFlow: Flow<Nothing>
    val textChangedListener: TextChangedListener

    /**
     * The base class reads the class type through travellerClass.
     */
    override val classTypeLiveData: MutableLiveData<ProductOptionsClass?> get() = travellerClass

    // The base class collects it from its constructor, before stateFlow below is set.
    override fun buildPaymentFlow(): Flow<Any?> = emptyFlow()

    init {
        // Requires a selected offer; the !! throws NullPointerException otherwise.
        val selectedEbtOffer = novaOrder.selectedNovaOffer!!
        // Price and total both start from the full offer price; onCouponsChanged later switches
        // the total to the remaining price.
        priceText = MutableLiveData(GeoUtils.formatAmount(31, selectedEbtOffer.price))
        val totalTextStr = AppUtils.getAppContext()
            .getString(R.string._total, priceText.value)
        totalText = MutableLiveData(totalTextStr)

        // The rows are the offer's header lines followed by one class line, flattened into items
        // in that order.
        val headerVms = selectedEbtOffer.descriptionHeaderLines.map {
            DescriptionLineViewModel(application, it, true)
        }

        // Only Class1 shows the first-class text; any other value shows second class.
        val klassName = AppUtils.getAppContext().getString(
            if (selectedEbtOffer.klass == ProductOptionsClass.Class1) R.string.first_class
            else R.string.second_class
        )
        val klassLine = listOf(DescriptionLine(klassName))
        val vms = listOf(
            headerVms,
            klassLine.map {
                DescriptionLineViewModel(application, it, true)
            }
        )
        items = MyObservableArrayList(vms.flatten())
        // Comes from the first traveller offer, not from the selected offer used for the class
        // row; it is null when the list is null or empty, or when that entry has no offer.
        travellerClass = MutableLiveData(
            novaOrder.selectedTravellerOffers
                ?.firstOrNull()
                ?.offer?.klass
        )
        stateFlow = emptyFlow()
        // the receipt e-mail field: what it holds is the order's receipt e-mail
        textChangedListener = TextChangedListener { receiptEmail.set(it.toString()); DispatchLambda(this, 13)(it) }
    }

    /**
     * priceText keeps the full offer price, while the total uses retrieveRemainingPrice, which is
     * the price left after coupons.
     */
    override fun onCouponsChanged() {
        val selectedEbtOffer = order.selectedNovaOffer!!
        priceText.value = GeoUtils.formatAmount(31, selectedEbtOffer.price)
        totalText.value = AppUtils.getAppContext().getString(
            R.string._total,
            GeoUtils.formatAmount(31, retrieveRemainingPrice())
        )
    }

    /**
     * The main-thread switch covers only clearCoupons; the rest runs on the caller's context.
     */
    suspend fun submitAbo(
        preorderResponse: PreorderResponse,
        ticketsResponse: TicketsResponse,
        activity: AboPurchaseOverviewActivity
    ) {
        // The purchase screen saves the tickets on the IO context; the coupons are LiveData.
        withContext(CoroutineHelpers.mainThread) { clearCoupons() }

        if (termsAccepted.get() == true) {
            val selectedEbtOffer = order.selectedNovaOffer!!
            // Both [0] reads throw IndexOutOfBoundsException on an empty list, and validUntilTime
            // must be set for the !! below.
            val description = selectedEbtOffer.descriptionHeaderLines[0].text
            val preorderId = preorderResponse.leistungIds[0]

            val validUntilTime = selectedEbtOffer.validUntilTime!!

            // First reminder. With TestTasksActivity.switchOn3 set, it is 120000 ms (two minutes)
            // past a freshly created calendar's time. Otherwise it is 19:00:00 eight days before
            // validUntilTime; for example, an abo valid until the 20th gives the 12th at 19:00.
            val l1 = if (TestTasksActivity.switchOn3) {
                val calendar = DateUtils2.createCalendar()
                calendar.timeInMillis + 120000L
            } else {
                val calendar = DateUtils2.createCalendar()
                calendar.timeInMillis = validUntilTime
                calendar.add(Calendar.DAY_OF_YEAR, -8)
                calendar.set(Calendar.HOUR_OF_DAY, 19)
                calendar.set(Calendar.MINUTE, 0)
                calendar.set(Calendar.SECOND, 0)
                calendar.timeInMillis
            }

            // Second reminder. The test branch gives 180000 ms (three minutes); otherwise it is
            // 13:00:00 the day before, for example the 19th at 13:00 for an abo valid until the
            // 20th.
            val l2 = if (TestTasksActivity.switchOn3) {
                val calendar = DateUtils2.createCalendar()
                calendar.timeInMillis + 180000L
            } else {
                val calendar = DateUtils2.createCalendar()
                calendar.timeInMillis = validUntilTime
                calendar.add(Calendar.DAY_OF_YEAR, -1)
                calendar.set(Calendar.HOUR_OF_DAY, 13)
                calendar.set(Calendar.MINUTE, 0)
                calendar.set(Calendar.SECOND, 0)
                calendar.timeInMillis
            }

            val abo = AboPushNotification(
                description, preorderId, l1, l2
            )

            val aboPushNotificationDao = aboPushNotificationRepository.value.aboPushNotificationDao
            val task = AboPushNotificationWriteTask(aboPushNotificationDao, abo, 1)

            // The write runs through Room's suspending performSuspending, so it finishes before
            // the alarms are scheduled.
            androidx.room.util.performSuspending<Any?>(
                aboPushNotificationDao.db as ZVVRoomDatabase_Impl,
                false, true, task
            )

            activity.scheduleAboAlarms(abo)
        }
        // Runs whether or not the terms were accepted.
        ticketsRepository.value.addTickets(ticketsResponse.tickets)

        val selectedNovaOffer = order.selectedNovaOffer
        val shopRepository = repository.value
        // Holds the order's novaOrderParams, which become the saved purchase's first field.
        val selectedTravellerOffers = order.novaOrderParams
        // With no selected offer the record is still saved, with empty header lines and an empty
        // via key.
        val descriptionHeaderLines = selectedNovaOffer?.descriptionHeaderLines ?: emptyList()
        val utrNumber = selectedNovaOffer?.viaKey(selectedNovaOffer.isCityTicket()) ?: ""
        val purchase = ShopLastPurchases(
            selectedTravellerOffers,
            descriptionHeaderLines,
            utrNumber,
            null,
            orderType()
        )
        shopRepository.savePurchase(purchase)
    }

    /**
     * Gives the same result as getTermsUrl.
     */
    suspend fun loadTermsUrl(): String? = getTermsUrl()

    suspend fun getTermsUrl(): String? {
        val settings = settingsRepository.getSettings()
        // Null when the settings, their urls map or the termsEtickets entry is missing.
        return settings?.urls?.get("termsEtickets")
    }
}

/** The promo code form of an abo order. */
typealias AboFormViewModel = AboOrderViewModel
