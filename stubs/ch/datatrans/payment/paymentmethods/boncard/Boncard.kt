// Stand-in for the payment SDK (ch.datatrans.payment), which no registry serves: only the members
// the app calls.
package ch.datatrans.payment.paymentmethods.boncard

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ch.datatrans.payment.R

enum class BoncardType(@StringRes val titleId: Int, @DrawableRes val logo: Int) {
    SBB_VOUCHER(R.string.datatrans_sdk_boncard_sbb_voucher, R.drawable.dtpl_logo_boncard),
}

class BoncardConfig(val boncardTypes: List<BoncardType> = BoncardType.entries)
