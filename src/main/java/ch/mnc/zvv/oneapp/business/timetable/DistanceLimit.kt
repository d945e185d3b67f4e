package ch.mnc.zvv.oneapp.business.timetable

/**
 * Longest walk to the first and from the last stop, in metres. The value is also the slider
 * position, so findByValue maps a slider position back.
 */
enum class DistanceLimit(val value: Float) {
    THREE_HUNDRED(300f),
    FIVE_HUNDRED(500f),
    TWO_THOUSAND(2000f);

    fun sliderValue(): Float = value

    fun distance(): Float = value

    fun label(): String = "${value.toInt()} m"

    fun toRequestValue(): Int = value.toInt()

    companion object {

        /**
         * Only an exact match is found. For example, 400f throws NoSuchElementException.
         */
        fun findByValue(value: Float): DistanceLimit = values().first { it.value == value }
    }
}

typealias WalkDistance = DistanceLimit
