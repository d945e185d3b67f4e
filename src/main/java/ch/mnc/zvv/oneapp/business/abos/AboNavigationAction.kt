/*
 * Wraps a BaseActivity as a one-argument callback that performs the host step selected by an
 * integer code. Codes 0, 3, 5 and any other value dismiss the loading dialog. Code 1 opens the
 * companion abo list for a Traveller argument, code 2 hands an HtaPlusBalanceInfo to
 * HalftaxPlusNavigator, and code 4 opens the ticket zone upgrade screen, which ignores the
 * argument.
 */
package ch.mnc.zvv.oneapp.business.abos

import android.content.Intent
import androidx.core.os.bundleOf
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.HalftaxPlusNavigator
import ch.mnc.zvv.oneapp.business.tickets.TicketZoneUpgradeActivity
import ch.mnc.zvv.oneapp.models.HtaPlusBalanceInfo
import ch.mnc.zvv.oneapp.models.Traveller

// action selects which of the host's callbacks this instance performs
class AboNavigationAction(private val host: BaseActivity, private val action: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        with(host) {
            when (action) {
                0 -> dismissLoadingDialog()
                // Precondition: p1 must be a non-null Traveller, or the cast throws before any
                // activity starts.
                1 -> startActivity(
                    Intent(
                        this,
                        CompanionAboListActivity::class.java,
                    ).putExtras(
                        bundleOf(
                            "BUNDLE_TRAVELLER" to p1 as Traveller,
                        )
                    )
                )
                // Precondition: p1 must be a non-null HtaPlusBalanceInfo; the screen opened
                // depends on its contract state.
                2 -> HalftaxPlusNavigator.startByContractState(this, p1 as HtaPlusBalanceInfo)
                3 -> dismissLoadingDialog()
                4 -> startActivity(Intent(this, TicketZoneUpgradeActivity::class.java))
                5 -> dismissLoadingDialog()
                else -> dismissLoadingDialog()
            }
        }
    }
}
