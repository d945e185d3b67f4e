package handlers

import ch.mnc.zvv.oneapp.business.multicards.MulticardOptionsActivity

/**
 * Observer of the multicard options screen's selection sources ([kind] tags the call site): every
 * change of a selection refreshes the selected offer, as the abo options screen does with its
 * selection sources.
 */
class StateSourceHandler(private val activity: MulticardOptionsActivity, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        activity.viewModel.onCouponsChanged()
    }
}
