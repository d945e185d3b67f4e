package ch.mnc.zvv.oneapp.business.common

import ch.mnc.zvv.oneapp.business.profile.PaymentMethodViewModel
import ch.mnc.zvv.oneapp.models.PaymentMethod
import kotlinx.coroutines.CoroutineScope

/**
 * Task to add a payment method card to the list
 */
internal fun addPaymentMethod(
    viewModel: CommonViewModel,
    byjunoAboOnly: PaymentMethod
): suspend CoroutineScope.() -> Unit = {
    // wait until the list has been loaded
    viewModel.loadJob.await()

    // add payment method to the list
    viewModel.items.add(0,
        PaymentMethodViewModel(
            viewModel.getApplication(), byjunoAboOnly, viewModel.liveData, true, false, null, 0
        )
    )

    // refresh display
    viewModel.items.triggerObservationCallback()

    // all selected ?
    viewModel.updateAllSelected()
}
