package ch.mnc.zvv.oneapp.business.abos

import app.databinding.AboEditBinding
import ch.mnc.zvv.oneapp.R

/**
 * A coupon that does not fit the abo offer is reported and dropped, as the ticket order does; a
 * valid one clears the promo field's error.
 */
fun handlePromotionCodesUserEvent(
    valid: Boolean,
    viewModel: AboOrderViewModel,
    binding: AboEditBinding,
    activity: AboPurchaseOverviewActivity
) {
    if (valid) {
        binding.inputLayout.error = null
        return
    }
    activity.showErrorDialog(activity.getString(R.string.coupon_invalid))
    viewModel.clearCoupons()
}
