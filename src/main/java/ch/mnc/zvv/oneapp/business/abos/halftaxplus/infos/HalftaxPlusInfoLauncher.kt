/*
 * Runs one navigation action chosen by kind, as a no-argument function that click handlers such as
 * those in HalftaxPlusInfoContent hold and call. Most kinds start one activity through context,
 * using an explicit Intent and an extras bundle that is either empty or holds a single key mapped
 * to null. Kind 0 first checks the stored login state and goes through the SwissPass login, with
 * kind 1 as the follow-up. Kind 7 may show a dialog instead of navigating, and kinds 3 and 11 open
 * the bonus screen. Any kind outside 0 to 16 opens BoatCruiseListInfoActivity.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos

import android.content.Context
import android.content.Intent

import androidx.core.os.bundleOf

import app.support2.SharedUtils.Companion.openBonusScreen

import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.business.cico.CicoHistoryActivity
import ch.mnc.zvv.oneapp.business.cico.CicoSettingsActivity
import ch.mnc.zvv.oneapp.business.talrivan.add.AddTalriVanActivity
import ch.mnc.zvv.oneapp.business.home.LastPurchasesActivity
import ch.mnc.zvv.oneapp.business.multicards.MyMulticardsActivity
import ch.mnc.zvv.oneapp.business.shop.ShopDayTicketsActivity
import ch.mnc.zvv.oneapp.business.shop.ShopMulticardsActivity
import ch.mnc.zvv.oneapp.business.shop.ShopTicketsActivity
import ch.mnc.zvv.oneapp.business.swisspass.SwissPassInfoActivity
import ch.mnc.zvv.oneapp.business.tickets.BoatCruiseListInfoActivity
import ch.mnc.zvv.oneapp.business.traffic.TrafficMessageOverviewActivity
import ch.mnc.zvv.oneapp.helpers.LoginMethod
import ch.mnc.zvv.oneapp.helpers.LoginStateHolder

import dialogs.showMessageDialogWithResource

import utils.ContextUtils.findActivity
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.startHalftaxPlusShop

import login.LoginHelpers.startSwissPassLogin

import ch.mnc.zvv.oneapp.business.shop.ShopTravelcardsActivity

/**
 * Opens the screen selected by [kind].
 */
class HalftaxPlusInfoLauncher(
    val context: Context,
    val kind: Int,
) : () -> Unit {
    /**
     * Kinds 0, 3 and 7 also look up the hosting activity with findActivity. When that lookup
     * yields null, those kinds do nothing beyond the steps that come before the lookup.
     */
    override fun invoke() {
        when (kind) {
            0 -> {
                // The follow-up is built before the check, so the same kind 1 launcher serves both
                // the logged-in path and the login callback.
                val doAfterHalftaxPlusLogin = HalftaxPlusInfoLauncher(context, 1)
                // Any login state other than WITH_SWISSPASS_AND_SPM sends the user through login
                // first.
                if (LoginStateHolder.loginState.value != LoginMethod.WITH_SWISSPASS_AND_SPM) {
                    // Login starts only when the found activity is a BaseActivity. Otherwise the
                    // tap has no effect and the shop is not opened.
                    findActivity(context)?.takeIf { it is BaseActivity }?.let {
                        startSwissPassLogin(it as BaseActivity, doAfterHalftaxPlusLogin)
                    }
                } else {
                    // The user is already logged in with SwissPass and SPM, so the shop opens at
                    // once.
                    doAfterHalftaxPlusLogin.invoke()
                }
            }
            1 -> {
                // Passes false as the second argument of startHalftaxPlusShop.
                startHalftaxPlusShop(
                    context,
                    false,
                )
            }
            2 -> {
                context.startActivity(
                    Intent(
                        context,
                        HalftaxPlusOffersListInfoActivity::class.java,
                    ).putExtras(
                        bundleOf(),
                    ),
                )
            }
            3 -> {
                // The bonus screen is opened first, and then the hosting activity, if one is
                // found, is finished. Kind 11 does the same without finishing.
                openBonusScreen(context)
                findActivity(context)?.finish()
            }
            // The extras hold BUNDLE_CICO_JOURNEY_IDS mapped to null, so the key is present but
            // carries no value. Kinds 7, 9, 10 and 14 pass their single keys the same way.
            4 -> {
                context.startActivity(
                    Intent(
                        context,
                        CicoHistoryActivity::class.java,
                    ).putExtras(
                        bundleOf(
                            "BUNDLE_CICO_JOURNEY_IDS" to null,
                        ),
                    ),
                )
            }
            5 -> {
                context.startActivity(
                    Intent(
                        context,
                        CicoSettingsActivity::class.java,
                    ).putExtras(
                        bundleOf(),
                    ),
                )
            }
            6 -> {
                context.startActivity(
                    Intent(
                        context,
                        SwissPassInfoActivity::class.java,
                    ).putExtras(
                        bundleOf(),
                    ),
                )
            }
            7 -> {
                // A null or empty AddTalriVanActivity.pushId shows the permission-denied message
                // on the found activity instead of opening the screen. If no activity is found,
                // nothing happens.
                if (AddTalriVanActivity.pushId.isNullOrEmpty()) {
                    findActivity(context)?.let {
                        it.showMessageDialogWithResource(
                            R.string.multilog_talrivan_permission_denied,
                        )
                    }
                } else {
                    context.startActivity(
                        Intent(
                            context,
                            AddTalriVanActivity::class.java,
                        ).putExtras(
                            bundleOf(
                                "BUNDLE_ROUTE" to null,
                            ),
                        ),
                    )
                }
            }
            8 -> {
                context.startActivity(
                    Intent(
                        context, TrafficMessageOverviewActivity::class.java,
                    ).putExtras(
                        bundleOf(),
                    ),
                )
            }
            9 -> {
                context.startActivity(
                    Intent(
                        context, LastPurchasesActivity::class.java,
                    )
                        .putExtras(
                            bundleOf(
                                "MESSAGE" to null,
                            ),
                        ),
                )
            }
            10 -> {
                context.startActivity(
                    Intent(
                        context, MyMulticardsActivity::class.java,
                    ).putExtras(
                        bundleOf(
                            "BUNDLE_MFK_TAT_TO_SCROLL_TO" to null,
                        ),
                    ),
                )
            }
            11 -> {
                openBonusScreen(context)
            }
            12 -> {
                context.startActivity(
                    Intent(
                        context,
                        ShopTicketsActivity::class.java,
                    ).putExtras(
                        bundleOf(),
                    ),
                )
            }
            13 -> {
                context.startActivity(
                    Intent(
                        context,
                        ShopMulticardsActivity::class.java,
                    ).putExtras(
                        bundleOf(),
                    ),
                )
            }
            14 -> {
                context.startActivity(
                    Intent(
                        context,
                        ShopTravelcardsActivity::class.java,
                    ).putExtras(
                        bundleOf(
                            "TRAVELCARD_REFUND_PARAMS" to null,
                        ),
                    ),
                )
            }
            15 -> {
                context.startActivity(
                    Intent(
                        context,
                        ShopDayTicketsActivity::class.java,
                    ).putExtras(
                        bundleOf(),
                    ),
                )
            }
            // Kind 16 opens HalftaxPlusOffersListActivity, while kind 2 opens the separate
            // HalftaxPlusOffersListInfoActivity.
            16 -> {
                context.startActivity(
                    Intent(
                        context,
                        HalftaxPlusOffersListActivity::class.java,
                    ).putExtras(
                        bundleOf(),
                    ),
                )
            }
            else -> {
                // This branch is reached by kind 17 from HalftaxPlusInfoContent and by any
                // negative or larger value. Unknown kinds therefore open the boat cruise info list
                // rather than failing.
                context.startActivity(
                    Intent(
                        context,
                        BoatCruiseListInfoActivity::class.java,
                    ).putExtras(
                        bundleOf(),
                    ),
                )
            }
        }
    }
}
