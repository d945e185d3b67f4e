/*
 * A no-argument action for DrawerProductDetailActivity, chosen by type. Type 0 shows an
 * AboListSubmenuFragment given the product and traveller under the keys "DrawerProduct" and
 * "ARG_TRAVELLER"; any other type starts the leistung flow for the product's abo refund. Both
 * branches do nothing when the activity has no traveller.
 */
package ch.mnc.zvv.oneapp.business.abos

import androidx.core.os.bundleOf
import ch.mnc.zvv.oneapp.business.common.ProductRefund
import ch.mnc.zvv.oneapp.extensions.startLeistung

class ProductDetailAction(val activity: DrawerProductDetailActivity, val type: Int) :
    Function0<Unit> {
    override fun invoke() {
        when (this.type) {
            0 -> {
                val traveller = activity.traveller ?: return

                val product = activity.product
                AboListSubmenuFragment().also {
                    it.arguments = bundleOf(
                        "DrawerProduct" to product,
                        "ARG_TRAVELLER" to traveller
                    )
                    it.show(
                        activity.supportFragmentManager,
                        it.tag
                    )
                }
            }
            else -> {
                val traveller = activity.traveller ?: return

                val product = activity.product
                // Products whose refund is not an Abo, or whose Abo has no leistung, end here
                // without any visible effect.
                val abo = product.productRefund as? ProductRefund.Abo ?: return

                val leistung = abo.asLeistung ?: return

                // OrderFlowKt.startLeistung takes no traveller list, so a non-main traveller is not passed on.
                activity.startLeistung(
                    leistung
                )
            }
        }
    }
}
