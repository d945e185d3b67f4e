/*
 * Suspend callable that only delegates to the owner's refresh.
 */
package ch.mnc.zvv.oneapp.business.cico

internal class CicoRefreshContinuation(private val owner: CicoViewModel) {
    suspend operator fun invoke() {
        owner.refresh()
    }
}
