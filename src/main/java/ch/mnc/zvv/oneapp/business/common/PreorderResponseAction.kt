package ch.mnc.zvv.oneapp.business.common

import ch.mnc.zvv.oneapp.models.PreorderResponse

/**
 * Holds the response until this callback runs, then hands it to the activity.
 */
class PreorderResponseAction(
    private val owner: PreorderBaseActivity,
    private val response: PreorderResponse
) : () -> Unit {
    override fun invoke() {
        owner.onPreorderSuccess(response)
    }
}
