/*
 * Fetches the user's payment profile from the repository and converts the API result.
 */
package com.zalririx.sdk.internal

class FetchPaymentProfileJob(
    val repository: PaymentsRepository
) {
    suspend fun run(): Any {
        return repository.userPayments.getPaymentProfile().fromApiResult()
    }
}
