/*
 * Wraps one transport element and works out whether it shows as enabled. It checks the element's
 * product-class bit against the saved transport-means mask, but only when the filter field holds a
 * value.
 */
package ch.mnc.zvv.oneapp.business.departureboard

import android.app.Application
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import ch.mnc.zvv.oneapp.business.UserViewModel
import ch.mnc.zvv.oneapp.business.home.DepartureOptionsStorage

/**
 * [UserViewModel] for a HAFAS transport element.
 */
class TransportElementViewModel(
    app: Application,
    val transportElement: TransportElement,
    val filterTransport: ObservableField<*>
) : UserViewModel(app) {

    val enabled = MutableLiveData(true)
    /**
     * This is recomputed whenever enabled emits, but the emitted value is ignored. A null filter
     * field gives true.
     */
    val enabledState = enabled.map {

        // only occur if transport type filtering is enabled
        filterTransport.get()?.let { _ ->
            val longSetCategory = DepartureOptionsStorage.loadDepartureOptions().transportMeansOptions
            // A null product class gives true. Example: class 4 with mask 6 gives 4 and 6 = 4, so
            // it is enabled. With mask 3 it gives 0, so it is disabled. A null mask counts as the
            // bit itself, so it is enabled.
            transportElement.productClass?.let { productClass ->
                val bit = productClass
                (bit.toLong() and (longSetCategory.transportMeansValue ?: bit).toLong()) == bit.toLong()
            }
        } ?: true
    }

}
