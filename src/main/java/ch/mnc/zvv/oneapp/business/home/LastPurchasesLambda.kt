/*
 * Callback routed by index: 0 shows an error dialog when given a non-null Int, and any other index
 * dismisses the loading dialog.
 */
package ch.mnc.zvv.oneapp.business.home


class LastPurchasesLambda(val activity: LastPurchasesActivity, val index: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (index) {
            0 -> (p1 as Int?)?.let { activity.showErrorDialog(it) }
            1 -> activity.dismissLoadingDialog()
            else -> activity.dismissLoadingDialog()
        }
    }
}
