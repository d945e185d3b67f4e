/*
 * Holds the state of the travels screen. Each selector and filter object gets this view model and
 * the same observableState instance. It also holds a mutable timeframe that starts at the current
 * month, loading, error and empty flags, and LiveData for the loaded response. Loading starts as
 * soon as the object is constructed, because init calls loadTravels.
 */
package ch.mnc.zvv.oneapp.business.profile

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.business.AbstractViewModel
import ch.mnc.zvv.oneapp.models.GetTravelsResponse
import ch.mnc.zvv.oneapp.models.TimeframeType
import kotlinx.coroutines.launch

class TravelsViewModel(application: Application) : AbstractViewModel(application) {
    val observableState = androidx.databinding.h_2<Int>()
    val travelsLiveData = androidx.lifecycle.MutableLiveData<GetTravelsResponse?>()
    val monthSelector = MonthSelector(this, observableState)
    val yearSelector = YearSelector(this, observableState)
    val ticketFilter = TicketFilter(this, observableState)
    val cardFilter = CardFilter(this, observableState)
    val dateRangeSelector = DateRangeSelector(this, observableState)
    val typeSelector = TypeSelector(this, observableState)
    val sortSelector = SortSelector(this, observableState)
    val pageSelector = PageSelector(this, observableState)
    val visibilitySelector = VisibilitySelector(this, observableState)
    val categorySelector = CategorySelector(this, observableState)
    val labelSelector = LabelSelector(this, observableState)
    val receiptSelector = ReceiptSelector(this, observableState)
    var timeframe = TimeframeType.CURRENT_MONTH;
    val isLoading = ObservableBoolean(false)
    val errorObservable = androidx.databinding.h_2<Boolean>()
    val emptyObservable = androidx.databinding.h_2<Boolean>()

    /**
     * Each call launches a separate coroutine in viewModelScope and passes this view model to
     * loadTravelsRequest. The scope cancels the coroutine when the view model is cleared.
     */
    fun loadTravels() {
        viewModelScope.launch {
            loadTravelsRequest(this@TravelsViewModel)
        }
    }

    /**
     * The property initializers above run before this block, so every selector and flag already
     * exists when the first load starts.
     */
    init {

        loadTravels();
    }
}
