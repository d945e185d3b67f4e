/*
 * Exposes the list of payment methods that belong to this owner.
 */
package com.zalririx.sdk.api.domains.user.payment

interface OwnerInfo {
    fun paymentMethods(): List<PaymentMethod>
}
