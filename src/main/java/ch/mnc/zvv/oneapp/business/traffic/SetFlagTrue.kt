/*
 * Sets `owner.disabled`; `FetchTrafficData` calls it when the second stage fails with an API
 * error.
 */
package ch.mnc.zvv.oneapp.business.traffic

class SetFlagTrue(private val owner: TrafficLinesViewModel) {
    suspend fun invoke() {
        owner.disabled.value = true
    }
}
