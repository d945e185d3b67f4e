package ch.mnc.zvv.oneapp.business.common

import android.content.Context
import androidx.fragment.app.DialogFragment
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.models.NovaSavOffer
import ch.mnc.zvv.oneapp.models.Product
import ch.mnc.zvv.oneapp.models.Traveller

/**
 * Loads the refund offers of [product] and opens the refund overview; [dialog] is closed once an
 * offer matches. The caller shows the loading dialog (it attaches the job), which this closes.
 */
suspend fun showRefundOffer(leistungId: String, activity: BaseActivity, product: Product, dialog: DialogFragment) =
    refundOfferCoroutine(leistungId, activity, product, dialog)

fun ProductRefund.Companion.getProductRefund(product: Product): ProductRefund? = ProductRefundFactory.createRefund(product)

fun ProductRefundOverviewActivity.Companion.startProductRefundOverview(
    context: Context,
    product: ProductRefund,
    novaSavOffer: NovaSavOffer,
    paymentMethodType: String,
    selectedTraveller: Traveller?,
) = ch.mnc.zvv.oneapp.business.common.startProductRefundOverview(context, product, novaSavOffer, paymentMethodType, selectedTraveller)
