package ch.mnc.zvv.oneapp.business.abos

import androidx.lifecycle.MutableLiveData
import ch.mnc.zvv.oneapp.models.Traveller

/** A screen model that opens the refund of the traveller posted to [refundLiveData]. */
interface AboTravellerHost {
    val refundLiveData: MutableLiveData<Traveller>
}
