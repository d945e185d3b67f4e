/*
 * Sorts a distance value into one of five categories; the companion names are aliases of the same
 * constants, not extra values.
 */
package ch.mnc.zvv.oneapp.business.timetable

/**
 * Zoom category of the zones map, deciding which point layer is shown.
 */
enum class DistanceRadius {
    ROUGH_BASE,
    ROUGH_CENTROID,
    ROUGH_4000,
    ROUGH_2000,
    ROUGH_1000;

    companion object {
        @JvmField
        val Nothing = ROUGH_BASE

        @JvmField
        val Centroids = ROUGH_CENTROID

        @JvmField
        val FOUR_KM = ROUGH_4000

        @JvmField
        val TWO_KM = ROUGH_2000

        @JvmField
        val ONE_KM = ROUGH_1000

        fun getDistanceCategory(distance: Float): DistanceRadius =
            when {
                // Thresholds are strict and checked from high to low: 13.5 gives TWO_KM, exactly
                // 14.0 also gives TWO_KM, and 10.0 or less gives Nothing.
                distance > 14.0f -> DistanceRadius.ONE_KM
                distance > 13.0f -> DistanceRadius.TWO_KM
                distance > 12.0f -> DistanceRadius.FOUR_KM
                distance > 10.0f -> DistanceRadius.Centroids
                else -> DistanceRadius.Nothing
            }
    }
}
