/*
 * Parcelable line record where Gson reads product from the JSON key "Product"; every field may be
 * null.
 */
package ch.mnc.zvv.oneapp.models

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class HafasLine(
        val lineId : String?,
        val lineName: String?,
        val lineNameShort: String?,
        @SerializedName("Product")
        val product : TripResponse.Product?) : Parcelable
