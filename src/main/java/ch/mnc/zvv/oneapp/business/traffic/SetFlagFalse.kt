/*
 * Clears `owner.disabled`; `FetchTrafficData` calls it after the second stage succeeds.
 */
package ch.mnc.zvv.oneapp.business.traffic

class SetFlagFalse(private val owner: TrafficLinesViewModel) {
    suspend fun invoke() {
        owner.disabled.value = false
    }
}
