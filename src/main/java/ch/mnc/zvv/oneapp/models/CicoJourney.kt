/*
 * Turns a tracked check-in journey from the Zalririx SDK into display strings and parcels them.
 * The public constructor builds the leg rows with toLegs, and the private one takes origin and
 * destination from the first and last row. It also formats the check-in date, the hours and the
 * prices in the journey's currency, and maps the companions to CicoTraveller. writeToParcel and
 * CREATOR must keep the same field order.
 */
package ch.mnc.zvv.oneapp.models

import android.os.Parcel
import android.os.Parcelable
import ch.mnc.zvv.oneapp.extensions.DateUtils2
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.journey.v3.JourneyNonPTLeg
import com.zalririx.sdk.api.domains.journey.v3.JourneyPTLeg
import com.zalririx.sdk.api.domains.journey.v3.JourneyV3
import com.zalririx.sdk.api.services.tracking.domain.Traveller

/** A check-in journey of the history as the screens show it: stations, times, prices and travellers. */
data class CicoJourney(
    @get:JvmName("journeyId")
    val journeyId: String,
    val legs: List<CicoJourneyLeg>,
    val org: String?,
    val dst: String?,
    val checkinDate: String?,
    val originHour: String?,
    val destinationHour: String?,
    val rawPrice: String?,
    val finalPrice: String?,
    private val fareDisplayName: String?,
    private val travelClass: String?,
    private val coTravellers: List<CicoTraveller>,
) : Parcelable {

    fun getJourneyId(): String = journeyId

    fun getFareDisplayName(): String? = fareDisplayName

    fun getTravelClass(): String? = travelClass

    fun getCoTravellers(): List<CicoTraveller> = coTravellers

    /**
     * The legs are built once here, so the private constructor can read both the list and its
     * first and last station without building it twice.
     */
    constructor(journey: JourneyV3) : this(journey, toLegs(journey))

    /**
     * org and dst come from the rows, so a journey without legs gives null for both; a missing
     * currency becomes an empty string before formatting.
     */
    private constructor(journey: JourneyV3, legs: List<CicoJourneyLeg>) : this(
        journeyId = journey.id,
        legs = legs,
        org = legs.firstOrNull()?.stationName,
        dst = legs.lastOrNull()?.stationName,
        checkinDate = journey.checkin.timestamp.toEpochMilli().let { DateUtils2.formatDate(it) },
        originHour = hour(journey.checkin.timestamp),
        destinationHour = hour(journey.checkout.timestamp),
        rawPrice = journey.getPriceInfo().let { it.rawPrice?.getMoneyFormattedString(it.currency.orEmpty()) },
        finalPrice = journey.getPriceInfo().let { it.finalPrice?.getMoneyFormattedString(it.currency.orEmpty()) },
        fareDisplayName = journey.ticketOptions.fareTypeDisplayName(),
        travelClass = CicoTraveller.travelClassDisplayName(journey.ticketOptions.classLevel()),
        coTravellers = journey.companions.mapNotNull { toCicoTraveller(it) },
    )

    /**
     * Fields are written in constructor order, and CREATOR reads them back in exactly this order,
     * so adding or moving a field means changing both.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(journeyId)
        dest.writeTypedList(legs)
        dest.writeString(org)
        dest.writeString(dst)
        dest.writeString(checkinDate)
        dest.writeString(originHour)
        dest.writeString(destinationHour)
        dest.writeString(rawPrice)
        dest.writeString(finalPrice)
        dest.writeString(fareDisplayName)
        dest.writeString(travelClass)
        dest.writeTypedList(coTravellers)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CicoJourney> = object : Parcelable.Creator<CicoJourney> {
            // The id and both lists are always written non-null, so these !! fail only on a parcel
            // that writeToParcel did not write.
            override fun createFromParcel(parcel: Parcel): CicoJourney = CicoJourney(
                parcel.readString()!!,
                parcel.createTypedArrayList(CicoJourneyLeg.CREATOR)!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.createTypedArrayList(CicoTraveller.CREATOR)!!,
            )

            override fun newArray(size: Int): Array<CicoJourney?> = arrayOfNulls(size)
        }

        /**
         * A null instant gives a null hour rather than a formatted time.
         */
        private fun hour(instant: Instant?): String? =
            instant?.let { DateUtils2.formatUserHour(it.toEpochMilli()) }

        /**
         * One row per leg at the station it starts from (a walk starts where the last ride ended),
         * then one row for the station the journey ends at.
         */
        private fun toLegs(journey: JourneyV3): List<CicoJourneyLeg> {
            val rows = ArrayList<CicoJourneyLeg>()
            var lastStation: String? = null
            var endTime: Instant? = null
            // Example: ride A→B, then a walk, then ride C→D gives the rows A (departure, ride), B
            // (walk start, walked), C (departure, ride), then D at the last ride's arrival.
            journey.legs.forEach { leg ->
                when (leg) {
                    is JourneyPTLeg -> {
                        val first = leg.stations.firstOrNull()
                        val last = leg.stations.lastOrNull()
                        // The actual departure wins; the scheduled time is used only when no
                        // actual one is set.
                        rows.add(CicoJourneyLeg(first?.stationName, hour(first?.departAt ?: first?.scheduledDepartAt), false))
                        lastStation = last?.stationName
                        endTime = last?.arriveAt ?: last?.scheduledArriveAt
                    }
                    is JourneyNonPTLeg -> {
                        // A walk has no station of its own, so it takes the end station of the
                        // previous ride; a walk before any ride gets null.
                        rows.add(CicoJourneyLeg(lastStation, hour(leg.startTime), true))
                        endTime = leg.endTime
                    }
                }
            }
            // With no legs no end row is added, so the list stays empty.
            if (rows.isNotEmpty()) {
                rows.add(CicoJourneyLeg(lastStation, hour(endTime), false))
            }
            return rows
        }

        /**
         * One-time travellers map to null and are dropped by mapNotNull; humans use the fare
         * type's enum name, while users use the fare display name.
         */
        private fun toCicoTraveller(traveller: Traveller): CicoTraveller? = when (traveller) {
            is Traveller.User -> CicoTraveller(traveller.firstName, traveller.lastName, traveller.fareTypeDisplayName, traveller.classLevel, TravellerType.PERSON)
            is Traveller.Human -> CicoTraveller(traveller.firstName, traveller.lastName, traveller.fareType.name, traveller.classLevel, TravellerType.PERSON)
            is Traveller.Dog -> CicoTraveller(traveller.displayName, null, null, null, TravellerType.DOG)
            is Traveller.Bike -> CicoTraveller(null, null, null, null, TravellerType.BICYCLE)
            is Traveller.OneTime -> null
        }
    }
}
