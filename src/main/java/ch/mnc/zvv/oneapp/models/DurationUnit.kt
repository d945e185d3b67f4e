/*
 * Lists the duration units that Gson maps from one-letter codes, where case tells minute "m" from
 * month "M", and gives each unit a label from string resources.
 */
package ch.mnc.zvv.oneapp.models

import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.CommonUtils

import com.google.gson.annotations.SerializedName

enum class DurationUnit {
    @SerializedName("m")
    MINUTE,

    @SerializedName("h")
    HOUR,

    @SerializedName("D")
    DAY,

    @SerializedName("M")
    MONTH,

    @SerializedName("y")
    YEAR
    ;

    /**
     * The label is resolved again on each access and is not cached.
     */
    val displayValue: String get() =
        when (this) {
            MINUTE -> CommonUtils.getStringResource(R.string.settings_travel_minutes, "getString(...)")
            HOUR -> CommonUtils.getStringResource(R.string.settings_travel_hours, "getString(...)")
            DAY -> CommonUtils.getStringResource(R.string.duration_days, "getString(...)")
            MONTH -> CommonUtils.getStringResource(R.string.settings_travel_months, "getString(...)")
            YEAR -> CommonUtils.getStringResource(R.string.settings_travel_years, "getString(...)")
        }

    companion object {
        /**
         * Mirrors the SerializedName codes for strings read outside Gson. The match is
         * case-sensitive, and any other string throws IllegalStateException.
         */
        fun fromSerializedName(serializedName: String): DurationUnit =
            when (serializedName) {
                "m" -> MINUTE
                "h" -> HOUR
                "D" -> DAY
                "M" -> MONTH
                "y" -> YEAR
                else -> error("unsupported value $serializedName")
            }
    }
}
