/*
 * Ticket shop screen. It draws Compose content from ShopContentLambda with this activity and 3,
 * and it holds a nullable selectedStop. onCreate sets the content first and then registers two
 * activity-result launchers. Both use IntentContract(2), and each has a ShopStopSelectionCallback
 * of kind 0 or kind 1. orderTicket turns a TicketCategory into product parameters and starts a
 * bonus order through the Shop sale funnel.
 */
package ch.mnc.zvv.oneapp.business.shop

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import ch.mnc.zvv.oneapp.R.string
import ch.mnc.zvv.oneapp.business.BaseActivity2
import ch.mnc.zvv.oneapp.business.map.MapViewModelProvider
import ch.mnc.zvv.oneapp.extensions.startBonusOrder
import ch.mnc.zvv.oneapp.models.NovaOrderParams
import ch.mnc.zvv.oneapp.models.NovaZone
import ch.mnc.zvv.oneapp.models.ProductType
import ch.mnc.zvv.oneapp.models.SaleFunnel
import ch.mnc.zvv.oneapp.models.Stop
import app.databinding.ComposeViewBinding2
import tariff.TicketCategory

class ShopTicketsActivity : BaseActivity2() {

    var selectedStop: Stop? = null
    val viewModel by lazy(LazyThreadSafetyMode.NONE) { MapViewModelProvider(this, 18)() }
    /**
     * These are lateinit, so reading either launcher before onCreate has assigned it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var localNetworkResult: androidx.activity.result.ActivityResultLauncher<*>
    lateinit var classUpgradeResult: androidx.activity.result.ActivityResultLauncher<*>

    override fun getScreenTitle(): String = getString(string.shop_ticketsBtn)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ComposeViewBinding2.inflate(layoutInflater).also { setContentBinding(it) }
        binding.composeView.setContent(content = composableLambdaInstance(-488535746, true, ShopContentLambda(this, 3, 0.toByte())) as @Composable () -> Unit)
        // registerForActivityResult has to be called before the activity reaches the started
        // state, and doing it in onCreate meets that rule.
        localNetworkResult = registerForActivityResult(app.extras.IntentContract(2), ShopStopSelectionCallback(this, 0))
        classUpgradeResult = registerForActivityResult(app.extras.IntentContract(2), ShopStopSelectionCallback(this, 1))
    }

    // Maps the ticket option (by its position) to product type and zone; options without a product are ignored
    fun orderTicket(option: TicketCategory, stop: Stop?) {
        // Ordinal 0 gives ZVV_ANY_LOCAL, 1 to 3 give ZVV_TICKET, 4 gives ZVV_9UHR_TICKET and 8
        // gives ZVV_ZUERICH_CARD. Ordinals 5, 6, 7 and 9 give null. Any ordinal above 9 throws
        // NoWhenBranchMatchedException, so a new enum constant needs its own branch here.
        val type = when (option.ordinal) {
            0 -> ProductType.ZVV_ANY_LOCAL
            1, 2, 3 -> ProductType.ZVV_TICKET
            4 -> ProductType.ZVV_9UHR_TICKET
            5, 6, 7, 9 -> null
            8 -> ProductType.ZVV_ZUERICH_CARD
            else -> throw NoWhenBranchMatchedException()
        }
        type?.let {
            // Only ordinals 1 to 4 get a zone. Option 3, for example, gives ZVV_TICKET with ALL,
            // while option 0 gives ZVV_ANY_LOCAL with a null zone.
            val zone = when (option.ordinal) {
                1 -> NovaZone.ZONE110
                2 -> NovaZone.ZONE120
                3, 4 -> NovaZone.ALL
                else -> null
            }
            val params = NovaOrderParams(productType = type, stop = stop, zone = zone)
            // The same stop goes into the params and is also passed separately as fromStop.
            startBonusOrder(params, SaleFunnel.Shop, fromStop = stop)
        }
    }
}
