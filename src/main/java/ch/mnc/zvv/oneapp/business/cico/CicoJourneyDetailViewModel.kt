/*
 * Extends the journey detail with a loading message and starts a background coroutine when
 * created.
 */
package ch.mnc.zvv.oneapp.business.cico

import android.app.Application

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import ch.mnc.zvv.oneapp.extensions.backgroundDispatcher
import ch.mnc.zvv.oneapp.models.CicoJourney

import kotlinx.coroutines.launch

class CicoJourneyDetailViewModel(application: Application?, journey: CicoJourney) :
    CicoJourneyDetail(application, journey) {
    /**
     * Starts as an empty string.
     */
    val loadingMessage = MutableLiveData("")

    init {
        viewModelScope.launch(backgroundDispatcher()) {
        }
    }
}
