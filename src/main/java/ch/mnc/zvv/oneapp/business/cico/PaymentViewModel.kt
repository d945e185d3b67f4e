/*
 * Holds the services and state behind the payment screen: the location status that
 * LocationAccuracyCoroutine fills in, the be-out toggle mirrored from a preference, and payment
 * method selection through cicoService.
 */
package ch.mnc.zvv.oneapp.business.cico

import androidx.lifecycle.ViewModel
import ch.mnc.zvv.oneapp.business.cico.LocationStatus.NOT_AVAILABLE
import ch.mnc.zvv.oneapp.business.cico.services.BeOutServiceHandler
import ch.mnc.zvv.oneapp.business.cico.services.PaymentMethodSelector
import ch.mnc.zvv.oneapp.business.common.services.LocationService
import ch.mnc.zvv.oneapp.helpers.PreferenceDelegate
import ch.mnc.zvv.oneapp.models.PaymentMethod
import app.util.AppHelpers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow

class PaymentViewModel : ViewModel() {

    var locationJob: Job? = null

    val beOutService: LocationService by AppHelpers.inject(LocationService::class.java)

    val cicoService: PaymentMethodSelector by AppHelpers.inject(PaymentMethodSelector::class.java)

    val beOutPrefService: BeOutServiceHandler by AppHelpers.inject(BeOutServiceHandler::class.java)

    /**
     * The status stays NOT_AVAILABLE until the first location update arrives.
     */
    val locationStatus: MutableStateFlow<LocationStatus> = MutableStateFlow(NOT_AVAILABLE)

    private val beOutEnabled: Boolean by PreferenceDelegate("be out enabled", false)

    /**
     * The preference is read once when the view model is created; later changes reach this flow
     * only through setBeOutEnabled.
     */
    val beOutEnabledState: MutableStateFlow<Boolean> = MutableStateFlow(beOutEnabled)

    fun setBeOutEnabled(enabled: Boolean) {
        // The value is written through the handler first, then the flow that the screen collects
        // is updated.
        beOutPrefService.setBeOutEnabled(enabled)
        beOutEnabledState.value = enabled
    }

    suspend fun selectPaymentMethod(method: PaymentMethod) {
        // The alias is persisted first, and only then does selectZalririxPaymentMethod run.
        cicoService.persistPaymentMethodAlias(method.aliasPaymentMethod)
        cicoService.selectZalririxPaymentMethod()
    }
}
