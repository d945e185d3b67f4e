/*
 * Builds AliasRequestData from the request JSON: merchantId, currency and refno are read with
 * getString, while refno2 and refno3 go through optString and may be null.
 */
package app.payment.viewmodel

import functions.ButtonAction
import app.context.AppUtils
import app.payment3.AliasRequestData

class MerchantParamsLoader(@JvmField val source: PaymentRequest) : ButtonAction {
    override fun invoke() =
        AliasRequestData(
            source.json.getString("merchantId"),
            source.json.getString("currency"),
            source.json.getString("refno"),
            AppUtils.optString(source.json, "refno2"),
            AppUtils.optString(source.json, "refno3"),
        )
}
