/*
 * Runs one of three navigation actions for a stored contract, chosen by kind, when invoked with no
 * arguments. Kind 0 starts the refill activity with the contract under the INFO extra. Kind 1
 * shows the purchase summary for an offer built from the contract. Every other kind, 2 included,
 * delegates to HalftaxPlusNavigator.startByContractState.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation

import android.content.Context
import android.content.Intent
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.HalftaxPlusNavigator
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment.HalftaxPlusPurchaseSummaryActivity
import ch.mnc.zvv.oneapp.models.HtaPlusBalanceInfo
import ch.mnc.zvv.oneapp.models.HtaPlusContractOffer
import androidx.core.os.bundleOf
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.showPurchaseSummary

class HalftaxPlusNavigationAction(
    val context: Context,
    val contract: HtaPlusBalanceInfo,
    val kind: Int,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                val openRefill = HalftaxPlusRefillActivity.MODE
                val extraPair = Pair("INFO", contract)
                val intent = Intent(context, HalftaxPlusRefillActivity::class.java)
                // The bundle holds a single pair; bundleOf throws if the contract's type is not
                // one a Bundle can store.
                val extras = bundleOf(*arrayOf(extraPair))
                intent.putExtras(extras)
                context.startActivity(intent)
            }
            1 -> {
                HalftaxPlusPurchaseSummaryActivity.RESULT_CODE
                showPurchaseSummary(
                    context,
                    HtaPlusContractOffer(contract),
                    true,
                )
            }
            2 -> {
                HalftaxPlusNavigator.startByContractState(context, contract)
            }
            else -> {
                HalftaxPlusNavigator.startByContractState(context, contract)
            }
        }
    }
}
