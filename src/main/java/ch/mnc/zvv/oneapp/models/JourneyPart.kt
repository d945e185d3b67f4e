/*
 * Journey parts, mapped by Gson from the JSON values Outward, Return and Round.
 */
package ch.mnc.zvv.oneapp.models

import com.google.gson.annotations.SerializedName

@SuppressWarnings("EnumNaming")
enum class JourneyPart {
    @SerializedName("Outward")
    OUTWARD,
    @SerializedName("Return")
    RETURN,
    @SerializedName("Round")
    ROUND
}
