/*
 * Returns true when the request JSON has a positive amount, useAlias false, or useAlias null with
 * aliasCC non-null or aliasAllowed set.
 */
package app.payment.viewmodel

import functions.ButtonAction
import app.context.AppUtils

class AliasEligibilityCheck(@JvmField val source: PaymentRequest, @JvmField val aliasAllowed: Boolean) :
    ButtonAction {
        override fun invoke(): Boolean {
            val amount = source.json.getInt("amount")
            val useAlias = AppUtils.optBoolean(source.json, "useAlias")
            val aliasCC = AppUtils.optString(source.json, "aliasCC")
            // Example: amount 0, useAlias null, aliasCC null, aliasAllowed false gives false.
            return amount > 0 || useAlias == false || (useAlias == null && (aliasCC != null || aliasAllowed))
        }
    }
