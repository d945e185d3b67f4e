package ch.mnc.zvv.oneapp.models

/**
 * The transport means the user limited a search to. None chosen means no limit; otherwise the
 * HAFAS product classes of the chosen means are combined into one bitmask.
 */
data class OptionsTransportMeans(
    val train: Boolean,
    val tram: Boolean,
    val bus: Boolean,
    val night: Boolean,
    val boat: Boolean,
    val mountain: Boolean,
) {
    /** The product class bitmask of the chosen means, or null when none is chosen. */
    val transportMeansValue: Int?
        get() {
            val chosen = listOf(
                TransportMeans.Train to train,
                TransportMeans.Tram to tram,
                TransportMeans.Bus to bus,
                TransportMeans.Night to night,
                TransportMeans.Boat to boat,
                TransportMeans.Mountain to mountain,
            ).filter { it.second }
            if (chosen.isEmpty()) return null
            return chosen.fold(0) { mask, (means, _) -> means.values.fold(mask) { m, cls -> m or cls } }
        }

    @get:JvmName("productFilterValue")
    val productFilter: Int?
        get() = transportMeansValue

    fun getProductFilter(): Int? = transportMeansValue
}
