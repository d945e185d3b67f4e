/*
 * An activity action with no argument: kind 0 reloads through resetState, and any other kind shows
 * the unsigned dialog.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop

class ShopActivityAction(
    val kind: Int,
    val activity: HalftaxPlusShopActivity,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> activity.viewModel.resetState()
            else -> activity.showUnsignedDialog()
        }
    }
}
