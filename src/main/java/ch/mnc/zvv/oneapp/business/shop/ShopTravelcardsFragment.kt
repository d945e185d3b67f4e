/*
 * Turns a tap on a travelcard button into a subscription order for the hosting ShopActivity.
 * onTravelcardClicked reads the view id twice, once for the product and once for the zone, and
 * passes both to startAboOrder together with the refund parameters that the activity supplies.
 */
package ch.mnc.zvv.oneapp.business.shop

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import butterknife.OnClick
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.BaseFragment
import ch.mnc.zvv.oneapp.extensions.startAboOrder
import ch.mnc.zvv.oneapp.models.NovaOrderParams
import ch.mnc.zvv.oneapp.models.NovaZone
import ch.mnc.zvv.oneapp.models.ProductType
import ch.mnc.zvv.oneapp.models.SaleFunnel
import databinding.ShopTravelcardsBinding

class ShopTravelcardsFragment : BaseFragment<ShopTravelcardsBinding>() {

    private val activity by lazy { requireActivity() as ShopActivity }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ShopTravelcardsBinding.inflate(inflater, container, false)
        setBinding(binding)
        return binding.root
    }

    @OnClick
    fun onTravelcardClicked(view: View) {
        val product = when (view.id) {
            // Plain zone buttons give ZVV_NORMAL_ABO and 9am buttons give ZVV_9UHR_ABO. For
            // example, button_shop_travelcards_zvv_9am_abo_120 becomes ZVV_9UHR_ABO in ZONE120,
            // and any other id throws an Error.
            R.id.button_all_zones, R.id.button_zone_110, R.id.button_zone_120 -> ProductType.ZVV_NORMAL_ABO
            R.id.button_shop_travelcards_zvv_9am_abo_all, R.id.button_shop_travelcards_zvv_9am_abo_120, R.id.button_shop_travelcards_zvv_9am_abo_110 -> ProductType.ZVV_9UHR_ABO
            else -> throw Error("Non existing product")
        }
        val zone = when (view.id) {
            R.id.button_all_zones, R.id.button_shop_travelcards_zvv_9am_abo_all -> NovaZone.ALL
            R.id.button_zone_110 -> NovaZone.ZONE110
            R.id.button_shop_travelcards_zvv_9am_abo_120, R.id.button_zone_120 -> NovaZone.ZONE120
            R.id.button_shop_travelcards_zvv_9am_abo_110 -> NovaZone.ZONE110
            else -> throw Error("Non existing zone")
        }
        val params = NovaOrderParams(
            product,
            zone = zone
        )
        // The refund parameters are fetched from the activity at tap time.
        activity.startAboOrder(params, SaleFunnel.QuickSelection, refundParams = activity.getTravelcardRefundParams())
    }
}
