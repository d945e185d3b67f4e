/*
 * A suspending wrapper that starts the activity's preorder flow.
 */
package ch.mnc.zvv.oneapp.business.common

class ReloadCoroutine(private val activity: PreorderBaseActivity) {
    suspend operator fun invoke() {
        activity.startPreorderFlow()
    }
}
