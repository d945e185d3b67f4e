/*
 * Presents the single-ticket buttons of the shop and turns a tap into an order for the hosting
 * ShopActivity. handleTickets routes by view id: some ids open other screens, two first launch a
 * stop search, and the rest go straight to startOrder. startOrder maps the id to a zone and a
 * product and passes them, with an optional stop, to startBonusOrder. Stop search results return
 * through the two launchers registered in onCreate, which write selectedStop, and only the
 * local-network result continues into an order.
 */
package ch.mnc.zvv.oneapp.business.shop

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import app.extras.IntentContract
import androidx.databinding.DataBindingUtil
import butterknife.OnClick
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.BaseFragment
import ch.mnc.zvv.oneapp.business.common.SearchStopActivity
import ch.mnc.zvv.oneapp.business.common.SearchType
import ch.mnc.zvv.oneapp.business.tickets.TicketAlbisDayPassActivity
import ch.mnc.zvv.oneapp.business.tickets.TicketZoneUpgradeActivity
import ch.mnc.zvv.oneapp.extensions.startBonusOrder
import ch.mnc.zvv.oneapp.models.NovaOrderParams
import ch.mnc.zvv.oneapp.models.NovaZone
import ch.mnc.zvv.oneapp.models.ProductType
import ch.mnc.zvv.oneapp.models.SaleFunnel
import ch.mnc.zvv.oneapp.models.Stop
import databinding.ShopTicketsBinding

class ShopTicketsFragment : BaseFragment<ShopTicketsBinding>() {

    /**
     * Resolved on first use, so it must not be read before the fragment is attached, and the cast
     * fails under any host other than ShopActivity.
     */
    private val activity by lazy { requireActivity() as ShopActivity }
    lateinit var localNetworkResult: ActivityResultLauncher<Any?>
    lateinit var classUpgradeResult: ActivityResultLauncher<Any?>
    var selectedStop: Stop? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered in onCreate, before the fragment starts, as the activity result API requires.
        // A non-null stop is kept and at once ordered as an any-local ticket, and a null result
        // does nothing.
        localNetworkResult = registerForActivityResult(IntentContract(2)) {
                (it as Stop?)?.let { stop ->
                    selectedStop = stop
                    startOrder(R.id.button_shop_ticket_zvv_any_local, stop)
                }
        }

        // Only records the returned stop and starts no order.
        classUpgradeResult = registerForActivityResult(IntentContract(2)) {
                (it as Stop?)?.let { stop ->
                    selectedStop = stop
                }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        val binding = ShopTicketsBinding.inflate(inflater, container, false)
        setBinding(binding)

        return binding.root
    }

    @OnClick
    fun handleTickets(view: View) {
        // Ids not listed here fall through to startOrder, which throws if it does not know them
        // either.
        when (view.id) {
            R.id.button_shop_ticket_album -> TicketAlbisDayPassActivity.start(activity)
            R.id.button_shop_ticket_zvv_any_local -> {
                // The any-local product needs a stop, so its order is started later from the
                // localNetworkResult callback.
                SearchStopActivity.launch(localNetworkResult, SearchType.ZVV_ORIGIN_REQUEST, null)
            }

            R.id.button_shop_ticket_zone_upgrade -> activity.startActivity(Intent(activity, TicketZoneUpgradeActivity::class.java))
            R.id.upgrade_ticket_class ->  {
                // Cleared first so a stop from an earlier search is not left over when this search
                // returns nothing.
                selectedStop = null
                SearchStopActivity.launch(classUpgradeResult, SearchType.TICKETSHOP_ORIGIN_REQUEST, null)
            }
            else -> startOrder(view.id)
        }
    }

    /**
     * For example, button_zone_110 gives ZONE110 with ZVV_TICKET, and button_shop_ticket_children
     * gives a null zone with CHILD_DAYPASS.
     */
    fun startOrder(tappedView: Int, stop: Stop? = null) {
        val zone = when (tappedView) {
            R.id.button_shop_ticket_zvv_9am_zone, R.id.button_all_zones -> NovaZone.ALL
            R.id.button_zone_110 -> NovaZone.ZONE110
            R.id.button_zone_120 -> NovaZone.ZONE120
            else -> null
        }
        // Unlike the zone, which falls back to null, an unknown id here throws an Error.
        val product = when (tappedView) {
            R.id.button_shop_ticket_album_dayticket_reduced -> ProductType.VELO_DAYPASS_REDUCED
            R.id.button_shop_ticket_children -> ProductType.CHILD_DAYPASS
            R.id.button_shop_ticket_half_fare_dayticket -> ProductType.DAYPASS_FOR_HALFFARE
            R.id.button_shop_ticket_zvv_any_local -> ProductType.ZVV_ANY_LOCAL
            R.id.button_shop_ticket_zvv_day -> ProductType.SAVER_DAYPASS
            R.id.button_shop_ticket_dogs -> ProductType.DOG_DAYPASS
            R.id.button_shop_ticket_zurich_card -> ProductType.ZVV_ZUERICH_CARD
            R.id.button_shop_ticket_zvv_9am_zone -> ProductType.ZVV_9UHR_TICKET
            R.id.button_zone_110, R.id.button_zone_120, R.id.button_all_zones -> ProductType.ZVV_TICKET
            else -> throw Error("Non existing params for product/zone")
        }

        // stop is non-null only when called from the localNetworkResult callback.
        val params = NovaOrderParams(
            product,
            stop = stop,
            zone = zone
        )
        activity.startBonusOrder(params, SaleFunnel.QuickSelection)
    }
}
