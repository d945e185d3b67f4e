/*
 * Parcelable duration made of a count and a unit, which can be shown as text or converted to
 * milliseconds.
 */
package ch.mnc.zvv.oneapp.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PeriodSegment(
    val durationValue: Int,
    val durationUnit: DurationUnit
) : Parcelable {
    /**
     * Prints the count, a space and the unit's displayValue.
     */
    fun display() = "%d %s".format(durationValue, durationUnit.displayValue)

    /**
     * Converts to milliseconds using fixed lengths, with a month as 31 days and a year as 365
     * days. For example, 2 MONTH gives 2 × 2,678,400,000 = 5,356,800,000 ms. The Int is widened to
     * Long first so the product doesn't overflow.
     */
    fun duration() =
            durationValue.toLong() * when (durationUnit) {
                DurationUnit.MINUTE -> 1000L * 60
                DurationUnit.HOUR -> 1000L * 60 * 60
                DurationUnit.DAY -> 1000L * 60 * 60 * 24
                DurationUnit.MONTH -> 1000L * 60 * 60 * 24 * 31
                DurationUnit.YEAR -> 1000L * 60 * 60 * 24 * 365
            }

    companion object {
        /**
         * Resolves the unit from its serialized string through DurationUnit.fromSerializedName.
         */
        fun build(durationValue: Int, durationUnit: String): PeriodSegment {
            return PeriodSegment(
                    durationValue,
                    DurationUnit.fromSerializedName(durationUnit)
            )
        }
    }
}
