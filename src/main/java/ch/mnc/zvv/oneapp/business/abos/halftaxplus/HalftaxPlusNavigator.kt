/*
 * Routes the app to the half-fare plus screen that matches a contract's state, passing data
 * through intent extras. An activated contract opens the overview and an unactivated one opens
 * activation, both receiving the whole balance info. An unpaid contract opens payment with only
 * its contract offer. Two top-level helpers open the shop and the purchase summary in the same
 * way.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus

import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation.HalftaxPlusActivationActivity
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation.HalftaxPlusOverviewActivity
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment.HalftaxPlusPaymentActivity
import ch.mnc.zvv.oneapp.models.HtaPlusBalanceInfo
import ch.mnc.zvv.oneapp.models.HtaPlusContractOffer

object HalftaxPlusNavigator {

    fun startByContractState(context: Context, info: HtaPlusBalanceInfo) {
        when (info.state) {
            HtaPlusBalanceInfo.ContractState.ACTIVATED -> context.startActivity(
                Intent(context, HalftaxPlusOverviewActivity::class.java)
                    .putExtras(bundleOf("INFO" to info))
            )
            HtaPlusBalanceInfo.ContractState.UNACTIVATED -> context.startActivity(
                Intent(context, HalftaxPlusActivationActivity::class.java)
                    .putExtras(bundleOf("INFO" to info))
            )
            // The payment screen receives info.contract under "OFFER", not the balance info, and
            // FROM_LAUNCHER is always false from this route.
            HtaPlusBalanceInfo.ContractState.UNPAID -> context.startActivity(
                Intent(context, HalftaxPlusPaymentActivity::class.java)
                    .putExtras(
                        bundleOf(
                            "OFFER" to info.contract,
                            "FROM_LAUNCHER" to false,
                        )
                    )
            )
        }
    }
}

/** Opens the half-fare plus shop; [unsigned] says the contract is still to be signed. */
fun startHalftaxPlusShop(context: Context, unsigned: Boolean) {
    context.startActivity(
        Intent(context, ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop.HalftaxPlusShopActivity::class.java)
            .putExtras(bundleOf("UNSIGNED" to unsigned))
    )
}

/** Opens the purchase summary of [offer]; [refill] says it tops up an existing contract. */
fun showPurchaseSummary(context: Context, offer: HtaPlusContractOffer, refill: Boolean) {
    // bundleOf accepts only bundle-storable types and throws IllegalArgumentException otherwise,
    // so HtaPlusContractOffer must be parcelable or serializable.
    context.startActivity(
        Intent(context, ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment.HalftaxPlusPurchaseSummaryActivity::class.java)
            .putExtras(bundleOf("OFFER" to offer, "REFILL" to refill))
    )
}
