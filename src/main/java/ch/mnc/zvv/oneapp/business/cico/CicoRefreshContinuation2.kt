/*
 * Suspends until the view model's fetchCustomerNumber completes, and exposes it as a refresh call.
 */
package ch.mnc.zvv.oneapp.business.cico

suspend fun CicoViewModel.refreshCustomerNumber() {
    fetchCustomerNumber()
}
