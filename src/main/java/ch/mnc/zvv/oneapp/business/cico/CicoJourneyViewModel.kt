/*
 * Holds three text selections for a journey report and passes them with this view model to
 * CicoReportCanSubmitBinding. The init block launches loadTravellerEmail on viewModelScope, so it
 * is cancelled when the view model is cleared. fetchCicoTickets reads the fields at call time and
 * sends them with the journey id through cicoService.value.
 */
package ch.mnc.zvv.oneapp.business.cico

import android.app.Application
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.util.AppHelpers
import ch.mnc.zvv.oneapp.business.cico.services.CicoService
import ch.mnc.zvv.oneapp.models.CicoJourney
import kotlinx.coroutines.launch

class CicoJourneyViewModel(application: Application, journey: CicoJourney) :
    CicoJourneyViewModel2(application, journey) {

    internal val cicoService = AppHelpers.resolve<CicoService>()

    val firstSelectionField = ObservableField<String>()
    val secondSelectionField = ObservableField<String>()
    val thirdSelectionField = ObservableField<String>()

    val itemsField = MutableLiveData<List<String>>(emptyList())

    val combinedFields =
        CicoReportCanSubmitBinding(this, firstSelectionField, secondSelectionField, thirdSelectionField)

    init {
        viewModelScope.launch { loadTravellerEmail() }
    }

    /**
     * The non-null assertions throw NullPointerException if any of the three selection fields is
     * still unset when this is called.
     */
    @JvmName("fetchCicoTickets")
    suspend fun fetchCicoTickets() = cicoService.value.sendJourney(
        journeyId = journey.getJourneyId(),
        requesterEmail = firstSelectionField.get()!!,
        subject = secondSelectionField.get()!!,
        description = thirdSelectionField.get()!!
    )

}
