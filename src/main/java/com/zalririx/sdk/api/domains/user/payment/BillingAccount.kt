/*
 * Defines a billing account as an owner info, a validated name, a set of tags and an insolvency
 * flag. Both companion factories return the internal BillingAccountRest implementation, so callers
 * never construct it directly. The short factory fills in the defaults that the long one takes as
 * arguments.
 */
package com.zalririx.sdk.api.domains.user.payment

import com.zalririx.sdk.api.domains.Tag
import com.zalririx.sdk.internal.domains.user.payment.BillingAccountRest
import com.zalririx.sdk.internal.domains.user.payment.OwnerInfoRest

interface BillingAccount {

    /**
     * Nullable in the interface, although both factories below always set a non-null owner info.
     */
    fun ownerInfo(): OwnerInfo?

    fun name(): BillingAccountName

    fun tags(): Set<Tag>

    fun insolvent(): Boolean

    companion object {

        /**
         * Starts a new account as solvent with no tags; the example call create(info, name) yields
         * insolvent() == false and tags() empty.
         */
        fun create(
            ownerInfo: OwnerInfo,
            name: BillingAccountName
        ): BillingAccount {
            // Only ownerInfo.paymentMethods() goes into a new OwnerInfoRest, so the returned
            // account does not hold the caller's OwnerInfo object itself.
            return BillingAccountRest(
                ownerInfo = OwnerInfoRest(
                    paymentMethods = ownerInfo.paymentMethods()
                ),
                insolvent = false,
                name = name,
                tags = emptySet()
            )
        }

        /**
         * Use this overload when the insolvency flag and tags come from elsewhere.
         */
        fun create(
            ownerInfo: OwnerInfo,
            insolvent: Boolean,
            name: BillingAccountName,
            tags: Set<Tag>,
        ): BillingAccount {
            return BillingAccountRest(
                ownerInfo = OwnerInfoRest(
                    paymentMethods = ownerInfo.paymentMethods()
                ),
                insolvent = insolvent,
                name = name,
                tags = tags
            )
        }
    }

}
