/*
 * Holds the subscription profile screen's state. Twelve derived binding fields are each built on
 * the single input fieldChanges, so one new value there refreshes all of them together.
 * Construction starts loading at once: init calls loadData, which runs travelsLoadCoroutine on
 * viewModelScope, so the load is cancelled when the view model is cleared.
 */
package ch.mnc.zvv.oneapp.business.profile

import android.app.Application
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.util.AppHelpers
import ch.mnc.zvv.oneapp.business.UserViewModel
import ch.mnc.zvv.oneapp.helpers.SwissPassSession
import ch.mnc.zvv.oneapp.models.GetTravelsResponse
import ch.mnc.zvv.oneapp.models.TimeframeType
import kotlinx.coroutines.launch

class SubscriptionProfileViewModel(application: Application) : UserViewModel(application) {

    /**
     * The period shown, starting at the current month; it is not observable, so changing it
     * notifies no binding.
     */
    var timeframeType: TimeframeType = TimeframeType.CURRENT_MONTH

    // The observables below depend on this field and are re-evaluated when it changes.
    @JvmField
    val fieldChanges = ObservableField<GetTravelsResponse>()

    @JvmField
    val dataState = MutableLiveData<Boolean>()

    /**
     * Resolved on first access of its value, not at construction.
     */
    val swissPassSessionLazy: Lazy<SwissPassSession> = AppHelpers.lazyResolve(SwissPassSession::class.java)

    @JvmField
    val dateRangeText = DateRangeTextObservable(this, arrayOf<Observable>(fieldChanges))

    @JvmField
    val dateRangeResource = DateRangeResourceObservable(this, arrayOf<Observable>(fieldChanges))

    @JvmField
    val abosNotEmpty = AbosNotEmptyObservable(this, arrayOf<Observable>(fieldChanges))

    @JvmField
    val abosCountLabel = AbosCountLabelBinding(this, arrayOf<Observable>(fieldChanges))

    @JvmField
    val hasTravelElements = HasTravelElements(this, arrayOf<Observable>(fieldChanges))

    @JvmField
    val cicoTotalText = CicoTotalTextObservable(this, arrayOf<Observable>(fieldChanges))

    @JvmField
    val ticketsNotEmpty = TicketsNotEmptyObservable(this, arrayOf<Observable>(fieldChanges))

    @JvmField
    val ticketSummary = TicketSummaryField(this, arrayOf<Observable>(fieldChanges))

    @JvmField
    val multicardsNotEmpty = MulticardsNotEmptyObservable(this, arrayOf<Observable>(fieldChanges))

    @JvmField
    val travelCount = TravelCountField(this, arrayOf<Observable>(fieldChanges))

    @JvmField
    val travelsSummary = TravelsSummaryText(this, arrayOf<Observable>(fieldChanges))

    @JvmField
    val anyTravels = AnyTravelsObservable(this, arrayOf<Observable>(fieldChanges))

    @JvmField
    val hasValidTravellerFlag = ObservableBoolean(false)

    val emailObservable = ObservableField<Any>()
    val nameObservable = ObservableField<Any>()

    init {
        // Placed after all field initializers, so every observable exists before loading starts.
        this.loadData()
    }

    fun loadData() {
        // Each call starts another load; earlier ones are not cancelled.
        viewModelScope.launch {
            travelsLoadCoroutine(this@SubscriptionProfileViewModel)
        }
    }
}
