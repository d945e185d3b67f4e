package ch.mnc.zvv.oneapp.business.common

/**
 * Submits the preorder without a payment method.
 */
internal suspend fun PreorderBaseActivity.clearPayment() {
    // Passing null instead of the selected method is the only difference from syncPayment.
    submitPreorder(null)
}
