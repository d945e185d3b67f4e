/*
 * Extends the journey view model with a multi-line passenger summary that is built in a background
 * coroutine. The main traveller is loaded from the repository and posted to phoneNumberState. It
 * is then combined with the journey's fare and class to form the first line, and co-travellers
 * follow on further lines.
 */
package ch.mnc.zvv.oneapp.business.cico

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.context.AppUtils.appContext
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.extensions.ioContext
import ch.mnc.zvv.oneapp.models.CicoJourney
import ch.mnc.zvv.oneapp.models.CicoTraveller
import ch.mnc.zvv.oneapp.models.TravellerType
import kotlinx.coroutines.launch

class CicoJourneyViewModel3(application: Application, journey: CicoJourney) :
    CicoJourneyViewModel2(application, journey) {
    @JvmField
    val description: MutableLiveData<String>

    init {
        // Starts empty, so observers have a value before the background load posts the real text.
        description = MutableLiveData<String>("")
        viewModelScope.launch(ioContext) {
            val mainTraveller = travellerRepository.findMainTraveller()
            phoneNumberState.postValue(mainTraveller)
            // postValue is needed because this runs off the main thread, where setValue throws.
            description.postValue(
                String.format(
                    "%s (%s, %s)",
                    mainTraveller?.fullname,
                    journey.getFareDisplayName(),
                    journey.getTravelClass()
                ) +
                        (if (journey.getCoTravellers().isEmpty()) "" else "\n") +
                        journey.getCoTravellers()
                            .filter {
                                // Only persons get a detail line of their own, while bicycles and
                                // dogs are counted below instead.
                                it.type == TravellerType.PERSON
                            }.map {
                                String.format(
                                    "%s (%s, %s)",
                                    "${it.firstname} ${it.lastname}",
                                    it.fareInfo,
                                    it.classLevel?.let { level -> CicoTraveller.travelClassDisplayName(level) }
                                )
                            }.let { persons ->

                                val bikeCount = journey.getCoTravellers()
                                    .count { it.type == TravellerType.BICYCLE }
                                val bikeText = appContext.getString(R.string.bikeCount, bikeCount)
                                    .takeIf { bikeCount > 0 }
                                val dogCount = journey.getCoTravellers()
                                    .count { it.type == TravellerType.DOG }
                                val dogText = appContext.getString(R.string.dogCount, dogCount)
                                    .takeIf { dogCount > 0 }

                                // Counts come first, then persons. For one person plus two
                                // bicycles, the bike-count line comes first and the person line
                                // follows it. A zero count drops its line through takeIf.
                                listOf(bikeText, dogText).filterNotNull() + persons
                            }.joinToString("\n")
            )
        }
    }
}
