package ch.mnc.zvv.oneapp.business.common

import ch.mnc.zvv.oneapp.models.PreorderResponse

/**
 * Holds the response until this callback runs, then hands it to the activity.
 */
class PreorderResponseAction(
    private val owner: PreorderBaseActivity,
    private val response: PreorderResponse,
    /** 0: the payment succeeded; 1: retry after the tickets could not be loaded. Both load the tickets. */
    private val kind: Int = 0
) : () -> Unit {
    override fun invoke() {
        owner.onPreorderSuccess(response)
    }
}
