/*
 * Applies the first preselected offer as the traveller and submits it, or else collects the
 * travellers stream.
 */
package ch.mnc.zvv.oneapp.business.abos

import androidx.compose.ui.platform.t1_2
import androidx.lifecycle.asFlow

suspend fun AboOffersViewModel.loadSelectedTravellerSuspend() {
    val travellerSelection = this.selectedOffers?.firstOrNull()

    if((this.selectedOffers != null) && (travellerSelection != null)) {
        travellerLiveData.value = travellerSelection
        loadJob?.cancel()
        submitSelection()
    } else if(this.selectedOffers == null) {
        travellersLiveData.asFlow().collect(t1_2(this, 4))
    }
}
