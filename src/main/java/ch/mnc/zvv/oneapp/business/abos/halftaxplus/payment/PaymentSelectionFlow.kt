package ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment

import ch.mnc.zvv.oneapp.business.common.ProductOptionsPaymentMethodsFragment

// Shows the loading state while the payment method selection is running.
internal suspend fun HalftaxPlusPurchaseSummaryActivity.loadPaymentSelection() {
    // Set before the chooser starts, so loading shows for its whole run.
    viewModel.isLoading.value = true
    ProductOptionsPaymentMethodsFragment.selector.choosePaymentMethod(
        this,
        false, false,
        PaymentSelectionCallback(this, 1),
        null
    )
    // Reached only once choosePaymentMethod returns normally.
    viewModel.isLoading.value = false
}
