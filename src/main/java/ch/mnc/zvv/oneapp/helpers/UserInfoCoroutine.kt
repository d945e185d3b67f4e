/*
 * Matches a SwissPass user-info result to a customer. It takes the CKM number and zip code, runs
 * searchNovaCustomerCoroutine on the business background dispatcher and forwards its Boolean
 * outcome to block.
 */
package ch.mnc.zvv.oneapp.helpers

import ch.mnc.zvv.oneapp.extensions.CoroutineHelpers
import ch.sbb.swisspass.mobile.UserInfoResponse
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

internal suspend fun SwissPassLoginManager.checkCustomer(
    result: UserInfoResponse,
    block: CancellableContinuation<Boolean>,
) {
    // d and both fields must be non-null, or a NullPointerException is thrown before any search
    // starts.
    val ckmNumber = result.d!!.ckmNumber!!
    val zipcode = result.d!!.zipcode!!
    // block is resumed with whether the customer search found the customer.
    suspendCancellableCoroutine<Boolean> { continuation ->
        CoroutineHelpers.appScope.launch(businessService.value.background) {
            searchNovaCustomerCoroutine(this@checkCustomer, ckmNumber, zipcode, continuation)
        }
    }.let { success ->
        block.resume(success)
    }
}
