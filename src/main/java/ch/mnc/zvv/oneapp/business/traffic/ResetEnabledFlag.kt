/*
 * Sets `owner.enabled` to false; `FetchTrafficData` runs it last, after both stages.
 */
package ch.mnc.zvv.oneapp.business.traffic

class ResetEnabledFlag(private val owner: TrafficLinesViewModel) {
    suspend fun invoke() {
        owner.enabled.value = false
    }
}
