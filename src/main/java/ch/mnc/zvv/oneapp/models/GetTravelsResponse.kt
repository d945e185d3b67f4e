package ch.mnc.zvv.oneapp.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The user's purchases and refunds between dateTimeFrom and dateTimeTo, grouped by kind of
 * product; cico is missing for users without check-in/check-out journeys.
 */
@Parcelize
data class GetTravelsResponse(
    val dateTimeFrom: Long,
    val dateTimeTo: Long,
    val tickets: TravelElements,
    val multicards: TravelElements,
    val abos: TravelElements,
    val cico: TravelElements?,
) : Parcelable {

    /** The elements of one kind of product, with their summed cost. */
    @Parcelize
    data class TravelElements(
        val total: Int,
        val elements: List<TravelElement>,
    ) : Parcelable {

        @Parcelize
        data class TravelElement(
            val type: TravelElementType,
            val transactionDateTime: Long,
            val cost: Int,
            val descriptionLines: List<DescriptionLine>,
            val leistungId: String?,
            val journeyIds: List<String>?,
        ) : Parcelable {

            enum class TravelElementType {
                PURCHASE,
                REFUND,
                PARTIAL_REFUND,
            }
        }
    }
}
