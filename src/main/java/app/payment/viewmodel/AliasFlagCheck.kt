/*
 * True when the request JSON sets useAlias to true or aliasBlocked holds false; a null useAlias
 * counts as not true.
 */
package app.payment.viewmodel

import functions.ButtonAction
import app.context.AppUtils

class AliasFlagCheck(@JvmField val source: PaymentRequest) : ButtonAction {
    override fun invoke() =
        AppUtils.optBoolean(source.json, "useAlias") == true ||
            !source.aliasBlocked.value
}
