/*
 * Holds a parsed departure board: Gson fills elements from the "Departure" JSON key, or leaves the
 * list empty.
 */
package ch.mnc.zvv.oneapp.api.hafas

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class DepartureBoardResponse(
    @SerializedName("Departure")
    override val elements: List<DepartureElement> = ArrayList()
) : BoardResponse, Parcelable
