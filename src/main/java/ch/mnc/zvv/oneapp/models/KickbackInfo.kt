/*
 * Parcelable kickback summary: a current-month balance plus a list of events, each optionally
 * carrying details, with display helpers that derive a colour and a reformatted date.
 */
package ch.mnc.zvv.oneapp.models

import android.graphics.Color
import android.os.Parcelable

import ch.mnc.zvv.oneapp.extensions.reformatDate

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class KickbackInfo(
    val currentMonthBalance: Int?,
    val events: List<KickbackEvent>
) : Parcelable {

    @Parcelize
    class KickbackEvent(
        val date: String,
        val title: String,
        val titleBold: Boolean,
        val subtitle: String,
        val amount: Int,
        @SerializedName("amountColor")
        private val amountColorHex: String,

        val leistungsId: String? = null,
        val zalririxReferenceNumber: String? = null,
        val details: KickbackDetails? = null
    ) : Parcelable {

        /**
         * Parsed from the hex string on every access; Color.parseColor throws
         * IllegalArgumentException for an unparseable value.
         */
        val amountColor: Int
            get() = Color.parseColor(amountColorHex)

        /**
         * Falls back to an empty string when reformatDate yields null.
         */
        val displayableDate: String
            get() = date.reformatDate().orEmpty()
    }

    @Parcelize
    class KickbackDetails(
        val total: Int?,
        val days: Int?,
        val discount: String?,
    ) : Parcelable

    companion object {
        val empty = KickbackInfo(0, emptyList())
    }
}
