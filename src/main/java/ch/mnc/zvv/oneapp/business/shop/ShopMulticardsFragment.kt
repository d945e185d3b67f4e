/*
 * Lists fixed multicard offers as buttons, one of the tab fragments hosted by ShopActivity. A
 * click maps the button id to a product type and an optional zone, then starts a product order
 * through the host activity with the QuickSelection funnel.
 */
package ch.mnc.zvv.oneapp.business.shop

import databinding.MulticardsBinding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import butterknife.OnClick

import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.BaseFragment
import ch.mnc.zvv.oneapp.extensions.startProductOrder
import ch.mnc.zvv.oneapp.models.NovaOrderParams
import ch.mnc.zvv.oneapp.models.NovaZone
import ch.mnc.zvv.oneapp.models.ProductType
import ch.mnc.zvv.oneapp.models.SaleFunnel

class ShopMulticardsFragment : BaseFragment<MulticardsBinding>() {
    /**
     * The cast runs lazily on first click; hosting this fragment in any other activity throws
     * ClassCastException there.
     */
    private val shopActivity: ShopActivity by lazy { requireActivity() as ShopActivity }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = MulticardsBinding.inflate(inflater, container, false).apply { setBinding(this) }
        return binding.root
    }

    @OnClick(
            R.id.all_zones_button,
            R.id.all_zones_kurzstrecke_button,
            R.id.all_zones_lokalnetz_button,
            R.id.from_zone_110_button,
            R.id.all_zones_9uhr_button,
            R.id.from_zone_120_button
    )
    fun onMuticardClicked(view: View) {
        // Both the all-zones button and the 9 o'clock button map to ALL. The short-distance and
        // local-network buttons get no zone.
        val novaZone = when (view.id) {
            R.id.all_zones_button, R.id.all_zones_9uhr_button -> NovaZone.ALL
            R.id.from_zone_110_button -> NovaZone.ZONE110
            R.id.from_zone_120_button -> NovaZone.ZONE120
            else -> null
        }
        // Example: from_zone_110_button yields MULTICARD_ZVV with ZONE110. Only the six ids bound
        // above are mapped; any other id throws.
        val orderParams = NovaOrderParams(
                when (view.id) {
                    R.id.all_zones_kurzstrecke_button -> ProductType.MULTICARD_ZVV_KURZSTRECKE
                    R.id.all_zones_lokalnetz_button -> ProductType.MULTICARD_ZVV_LOKALNETZ
                    R.id.all_zones_button, R.id.from_zone_110_button, R.id.from_zone_120_button -> ProductType.MULTICARD_ZVV
                    R.id.all_zones_9uhr_button -> ProductType.MULTICARD_ZVV_9UHR
                    else -> throw Error("Non existing zone")
                }, zone = novaZone)
        shopActivity.startProductOrder(orderParams, SaleFunnel.QuickSelection)
    }
}
