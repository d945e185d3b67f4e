package ch.mnc.zvv.oneapp.business.common

import app.offer.OfferUtils
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.extensions.callWithApiErrors
import ch.mnc.zvv.oneapp.models.Multicard
import ch.mnc.zvv.oneapp.models.Product
import ch.mnc.zvv.oneapp.models.RefundReasonCode

/**
 * Fetches the NOVA eSAV offers for the product and opens the refund overview for the matching offer.
 *
 * @param leistungId The leistung id of the product.
 * @param activity The base activity.
 * @param product The product.
 * @param productDetailBottomSheetDialog The product detail bottom sheet fragment.
 */
internal suspend fun refundOfferCoroutine(
    leistungId: String,
    activity: BaseActivity,
    product: Product,
    productDetailBottomSheetDialog: androidx.fragment.app.DialogFragment
) {
    val getNovaOffersResponse = callWithApiErrors({
        novaEsavOffersFetchCoroutine(leistungId, null)
    }, null)
    // The loading dialog is closed on every path, before the response is inspected.
    activity.dismissLoadingDialog()

    if (getNovaOffersResponse != null) {
        if (!getNovaOffersResponse.esavOffers.isEmpty()) {
            // Multicards with tickets are refunded as partially used
            val refundReasonCode = when {
                // A Multicard with a null or empty ticket list counts as NOT_USED.
                product is Multicard && product.tickets?.isNotEmpty() == true -> RefundReasonCode.PARTIAL_USE
                else -> RefundReasonCode.NOT_USED
            }
            // Only the first offer with the matching reason code is used; any others are ignored.
            val esavOffer = getNovaOffersResponse.esavOffers.find { it.refundReasonCode == refundReasonCode }

            if (esavOffer != null) {
                val refund = ProductRefund.getProductRefund(product)
                if (refund != null) {
                    ProductRefundOverviewActivity.startProductRefundOverview(activity, refund, esavOffer, getNovaOffersResponse.paymentMethod, null)
                }
                // The sheet is closed once a matching offer exists, even if no refund could be
                // built; the return skips the message.
                productDetailBottomSheetDialog.dismiss()
                return
            }
        }

        // This is reached when the offer list is empty or no offer matches; a null response shows
        // nothing.
        OfferUtils.showMessageDialogWithResource(activity, R.string.novaEsavOffer1)
    }
}
