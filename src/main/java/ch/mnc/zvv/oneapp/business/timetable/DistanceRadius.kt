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

        fun getDistanceCategory(zoom: Float): DistanceRadius =
            ch.mnc.zvv.oneapp.business.common.getDistanceCategory(zoom)
    }
}
