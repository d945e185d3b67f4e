package ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class AwaitDataThenReset(
    private val viewModel: HalftaxPlusShopViewModel,
) {
    suspend operator fun invoke() {
        // Waits for the session, then loads the contact phone number
        viewModel.authManager.value.awaitReady()
        // The shop is for the main traveller: its card tops the screen.
        viewModel.traveller.value = viewModel.paymentRepository.value.findMainTraveller()
        // Launched separately, so invoke returns once the session is ready, without waiting for
        // the phone load.
        viewModel.viewModelScope.launch {
            LoadContactPhone(viewModel = viewModel)()
        }
    }
}
