package ch.mnc.zvv.oneapp.business.common

/**
 * Submits the preorder with the currently selected payment method.
 */
internal suspend fun PreorderBaseActivity.syncPayment() {
    // Sends whatever the LiveData holds now, which may be null.
    submitPreorder(paymentMethodLiveData.value)
}
