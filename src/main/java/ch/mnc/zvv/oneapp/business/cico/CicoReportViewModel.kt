/*
 * Collects a reason, details and contact for a journey report and sends them through
 * ZalririxManager. The three observable fields feed a combined boolean that tells whether all are
 * filled. submitReport reads the same fields, so it should only run once that boolean is true.
 */
package ch.mnc.zvv.oneapp.business.cico

import android.app.Application

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import ch.mnc.zvv.oneapp.helpers.ZalririxManager
import ch.mnc.zvv.oneapp.models.CicoJourney

import kotlinx.coroutines.launch

class CicoReportViewModel(application: Application?, journey: CicoJourney) :
    CicoJourneyDetail(application, journey) {
    val reasonField = ObservableField<String>()

    val detailsField = ObservableField<String>()

    val contactField = ObservableField<String>()

    /**
     * Starts as an empty list.
     */
    val emptyChoices =
        MutableLiveData<List<Any>>(emptyList())

    // recomputed whenever one of the three input fields changes
    val observableGroup = object : ObservableBoolean(reasonField, detailsField, contactField) {
        // True only when all three fields are non-blank; for example, reason "late", details "  "
        // and any contact give false.
        override fun get(): Boolean =
            !reasonField.get().isNullOrBlank() &&
                !detailsField.get().isNullOrBlank() &&
                !contactField.get().isNullOrBlank()
    }

    init {
        viewModelScope.launch {
        }
    }

    /**
     * A suspend function, so it must be called from a coroutine; each field is read with !!, and a
     * field that was never set throws NullPointerException.
     */
    suspend fun submitReport() =
        ZalririxManager.reportJourney(
            journey.journeyId,
            reasonField.get()!!,
            detailsField.get()!!,
            contactField.get()!!
        )

    companion object {
        const val zeroFlag = 0x0
    }
}
