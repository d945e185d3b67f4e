/*
 * Reads useSplitMode from the request JSON, treating a null result as false.
 */
package app.payment.viewmodel

import functions.ButtonAction
import app.context.AppUtils

class SplitModeProvider(@JvmField val source: PaymentRequest) : ButtonAction {
    override fun invoke() = AppUtils.optBoolean(source.json, "useSplitMode") ?: false

}
