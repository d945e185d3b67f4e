/*
 * Holds a parsed arrival board: Gson fills elements from the "Arrival" JSON key, or leaves the
 * list empty.
 */
package ch.mnc.zvv.oneapp.api.hafas

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class ArrivalBoardResponse(
    @SerializedName("Arrival")
    override val elements: List<DepartureElement> = ArrayList()
) : BoardResponse, Parcelable
