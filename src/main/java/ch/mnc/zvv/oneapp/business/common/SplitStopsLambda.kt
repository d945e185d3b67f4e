/*
 * Loads the request's stops into the owner and splits them into partitionCount consecutive
 * sublists, which are stored back on the owner.
 */
package ch.mnc.zvv.oneapp.business.common

import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.models.Stop

data class SplitStopsLambda(private val owner: StopSearchViewModel) {
    suspend operator fun invoke() {
        owner.originalStops = owner.request.loadStops()

        when {
            // An empty result posts the no-station message and clears the partitions.
            owner.originalStops.isEmpty() -> {
                owner.errorMessage.postValue(R.string.stop_search_no_station_message)
                owner.originalStopsPartitions = emptyList()
            }
            else -> {
                val partitions = mutableListOf<List<Stop>>()
                var start = 0
                var end: Int
                // Each slice takes size / partitionCount stops and the last takes the rest: 10
                // stops in 3 parts give 3, 3 and 4. With partitionCount below 1 the loop never
                // runs and the list stays empty.
                for (i in 1..owner.partitionCount) {
                    end = if (i == owner.partitionCount) {
                        owner.originalStops.size
                    } else {
                        start + (owner.originalStops.size / owner.partitionCount)
                    }
                    // subList returns views onto originalStops, not copies.
                    partitions.add(owner.originalStops.subList(start, end))
                    start = end
                }
                owner.originalStopsPartitions = partitions
            }
        }
    }
}
