package ch.mnc.zvv.oneapp.extensions

import ch.mnc.zvv.oneapp.business.common.PreorderBaseActivity
import functions.ButtonAction

/** The hint after the first purchase ([showErrorDialog]); [action] runs when it closes. */
fun PreorderBaseActivity.showPurchaseHint(action: () -> Unit) = showErrorDialog(object : ButtonAction {
    override fun invoke() = action()
})
