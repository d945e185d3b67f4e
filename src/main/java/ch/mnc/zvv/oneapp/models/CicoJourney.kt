package ch.mnc.zvv.oneapp.models

import android.os.Parcel
import android.os.Parcelable
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.journey.v3.JourneyNonPTLeg
import com.zalririx.sdk.api.domains.journey.v3.JourneyPTLeg
import com.zalririx.sdk.api.domains.journey.v3.JourneyV3
import com.zalririx.sdk.api.services.tracking.domain.Traveller
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** A check-in journey of the history as the screens show it: stations, times, prices and travellers. */
data class CicoJourney(
    val journeyId: String,
    val legs: List<CicoJourneyLeg>,
    val org: String?,
    val dst: String?,
    val checkinDate: String?,
    val originHour: String?,
    val destinationHour: String?,
    val rawPrice: String?,
    val finalPrice: String?,
    val fareDisplayName: String?,
    val travelClass: String?,
    val coTravellers: List<CicoTraveller>,
) : Parcelable {

    constructor(journey: JourneyV3) : this(journey, toLegs(journey))

    private constructor(journey: JourneyV3, legs: List<CicoJourneyLeg>) : this(
        journeyId = journey.id,
        legs = legs,
        org = legs.firstOrNull()?.stationName,
        dst = legs.lastOrNull()?.stationName,
        checkinDate = format(journey.checkin.timestamp, "dd.MM.yyyy"),
        originHour = format(journey.checkin.timestamp, "HH:mm"),
        destinationHour = format(journey.checkout.timestamp, "HH:mm"),
        rawPrice = journey.getPriceInfo().let { it.rawPrice?.getMoneyFormattedString(it.currency.orEmpty()) },
        finalPrice = journey.getPriceInfo().let { it.finalPrice?.getMoneyFormattedString(it.currency.orEmpty()) },
        fareDisplayName = journey.ticketOptions.fareTypeDisplayName(),
        travelClass = CicoTraveller.travelClassDisplayName(journey.ticketOptions.classLevel()),
        coTravellers = journey.companions.mapNotNull { toCicoTraveller(it) },
    )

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

        private fun format(instant: Instant?, pattern: String): String? =
            instant?.let { SimpleDateFormat(pattern, Locale.getDefault()).format(Date(it.toEpochMilli())) }

        /**
         * One row per leg at the station it starts from (a walk starts where the last ride ended),
         * then one row for the station the journey ends at.
         */
        private fun toLegs(journey: JourneyV3): List<CicoJourneyLeg> {
            val rows = ArrayList<CicoJourneyLeg>()
            var lastStation: String? = null
            var endTime: Instant? = null
            journey.legs.forEach { leg ->
                when (leg) {
                    is JourneyPTLeg -> {
                        val first = leg.stations.firstOrNull()
                        val last = leg.stations.lastOrNull()
                        rows.add(CicoJourneyLeg(first?.stationName, format(first?.departAt ?: first?.scheduledDepartAt, "HH:mm"), false))
                        lastStation = last?.stationName
                        endTime = last?.arriveAt ?: last?.scheduledArriveAt
                    }
                    is JourneyNonPTLeg -> {
                        rows.add(CicoJourneyLeg(lastStation, format(leg.startTime, "HH:mm"), true))
                        endTime = leg.endTime
                    }
                }
            }
            if (rows.isNotEmpty()) {
                rows.add(CicoJourneyLeg(lastStation, format(endTime, "HH:mm"), false))
            }
            return rows
        }

        private fun toCicoTraveller(traveller: Traveller): CicoTraveller? = when (traveller) {
            is Traveller.User -> CicoTraveller(traveller.firstName, traveller.lastName, traveller.fareTypeDisplayName, traveller.classLevel, TravellerType.PERSON)
            is Traveller.Human -> CicoTraveller(traveller.firstName, traveller.lastName, traveller.fareType.name, traveller.classLevel, TravellerType.PERSON)
            is Traveller.Dog -> CicoTraveller(traveller.displayName, null, null, null, TravellerType.DOG)
            is Traveller.Bike -> CicoTraveller(null, null, null, null, TravellerType.BICYCLE)
            is Traveller.OneTime -> null
        }
    }
}
