/*
 * Handles a DCC lookup result for the first view model. It stops loading and updates the shared
 * AppState profile. It then posts a DCC retry event if DCC is needed and otherwise posts the card
 * details.
 */
package app.payment.ui

import app.payment2.FormStatus
import app.payment2.PaymentMethodKind
import app.state.AppState
import dcc.DccCardAlias

internal class OnDccResultHandler(
    val viewModel: PaymentViewModel,
) : (DccCardAlias, PaymentMethodKind) -> Unit {

    override fun invoke(result: DccCardAlias, dccType: PaymentMethodKind) {
        viewModel.loading.postValue(false)
        AppState.profile.update(result)
        // The status checked here is the one update has just set from result.
        if (AppState.profile.dccStatus == FormStatus.NEEDED) {
            viewModel.retryEvent.postValue(PaymentOption.DCC)
        } else {
            viewModel.postCardDetails()
        }
    }
}
