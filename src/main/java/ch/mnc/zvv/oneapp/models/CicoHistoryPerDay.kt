/*
 * Builds one day's row of trip history from a list of journeys: a day label, one CicoHistory per
 * journey, a localized status and summed prices. The two secondary constructors feed the primary
 * one through companion helpers that map journeys to histories and add up their pricing.
 * Settledness is later derived from the stored status string, so status must come from the same
 * string resources the constructors use.
 */
package ch.mnc.zvv.oneapp.models

import app.context.AppUtils
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.extensions.DateUtils2
import com.zalririx.sdk.api.domains.Money
import com.zalririx.sdk.api.domains.journey.v3.JourneyPTLeg
import com.zalririx.sdk.api.domains.journey.v3.JourneyPricing
import com.zalririx.sdk.api.domains.journey.v3.JourneyV3
import com.zalririx.sdk.api.domains.journey.v3.TimedStation

data class CicoHistoryPerDay(
    val day: String,
    val historyList: List<CicoHistory>,
    val status: String,
    val estimatedPrice: String?,
    val optimizedPrice: String?
) {

    /**
     * A final optimized price overrides the estimate once every journey has one.
     */
    val price: String?
        get() = optimizedPrice ?: estimatedPrice

    /**
     * Compares against the localized FINISHED text, so this holds only when status was produced
     * from that resource in the same locale.
     */
    val isSettled: Boolean
        get() = status == AppUtils.getAppContext().getString(R.string.zvv_oneapp_journey_status_property_FINISHED)

    /**
     * Settled takes precedence and gives the paid hint even with no estimate; an unsettled day
     * without an estimate gets no hint.
     */
    val priceIndication: Int?
        get() = when {
            isSettled -> R.string.zvv_oneapp_bookings_totalPriceIndicatorPaidHint
            estimatedPrice != null -> R.string.zvv_oneapp_bookings_totalPriceIndicatorEstimatedHint
            else -> null
        }

    constructor(date: Long, journeys: List<JourneyV3>, isSettled: Boolean) : this(
        day = dateLabel(date),
        historyList = historiesWithPtLegs(journeys),
        status = AppUtils.getAppContext().getString(
            if (isSettled)
                R.string.zvv_oneapp_journey_status_property_FINISHED
            else
                R.string.zvv_oneapp_journey_status_property_ONGOING
        ),
        estimatedPrice = getFormattedEstimatedPrice(journeys),
        optimizedPrice = getFormattedFinalPrice(journeys)
    )

    /**
     * Always marks the day finished and takes its label from the first journey's checkout, so the
     * list must be non-empty. Every journey needs a public transport leg, because historiesAll
     * does not skip any journey.
     */
    constructor(journeys: List<JourneyV3>) : this(
        day = dateLabel(checkoutMillis(journeys)),
        historyList = historiesAll(journeys),
        status = AppUtils.getAppContext().getString(R.string.zvv_oneapp_journey_status_property_FINISHED),
        estimatedPrice = getFormattedEstimatedPrice(journeys),
        optimizedPrice = getFormattedFinalPrice(journeys)
    )

    companion object {

        // Shows "today" for the current day, otherwise the formatted date
        private fun dateLabel(date: Long): String = when {
            DateUtils2.isSameDayAsToday(date) ->
                AppUtils.getAppContext().getString(R.string.zvv_oneapp_today)
            else -> DateUtils2.formatLocalizedDateLong(date)
        }

        private fun checkoutMillis(journeys: List<JourneyV3>): Long =
            journeys.first().checkout.timestamp.toEpochMilli()

        private fun ptLegs(journey: JourneyV3): List<JourneyPTLeg> =
            journey.legs.filterIsInstance<JourneyPTLeg>()

        // Origin is the first station of the first leg, and destination is the last station of the
        // last leg. With a single leg both come from that leg, and an empty list makes first()
        // throw.
        private fun historyOf(journey: JourneyV3, ptLegs: List<JourneyPTLeg>): CicoHistory {
            val first = ptLegs.first()
            val last = ptLegs.last()
            return CicoHistory(
                journeyId = journey.id,
                origin = first.stations.first().stationName,
                destination = last.stations.last().stationName,
                originTime = first.stations.first().departOrScheduleDepartAt(),
                destinationTime = last.stations.last().arriveOrScheduleArriveAt()
            )
        }

        // Skips journeys without public transport legs
        private fun historiesWithPtLegs(journeys: List<JourneyV3>): List<CicoHistory> =
            journeys.mapNotNull { journey ->
                ptLegs(journey).takeIf { it.isNotEmpty() }?.let { historyOf(journey, it) }
            }

        private fun historiesAll(journeys: List<JourneyV3>): List<CicoHistory> =
            journeys.map { journey -> historyOf(journey, ptLegs(journey)) }

        // The sum of the journeys' prices in the first journey's currency; null when a journey has
        // no price.
        private fun getFormattedEstimatedPrice(journeys: List<JourneyV3>): String? =
            formattedSum(journeys) { it.price }

        // The sum of the journeys' final prices; null until every journey has one.
        private fun getFormattedFinalPrice(journeys: List<JourneyV3>): String? =
            formattedSum(journeys) { it.finalPrice }

        private fun formattedSum(journeys: List<JourneyV3>, amount: (JourneyPricing) -> Money?): String? {
            if (journeys.isEmpty()) return null
            val pricings = journeys.map { it.getPriceInfo() }
            // The return inside the lambda exits formattedSum itself. For amounts 3.00 and
            // missing, the whole result is null rather than a partial 3.00.
            val amounts = pricings.map { amount(it) ?: return null }
            // Values are added without conversion, and only the first pricing's currency is used
            // for formatting.
            return Money(amounts.sumOf { it.value }).getMoneyFormattedString(pricings.first().currency.orEmpty())
        }

        // Prefers the actual departure over the scheduled one, and falls back to 0L when both are
        // null.
        private fun TimedStation.departOrScheduleDepartAt(): Long =
            (departAt ?: scheduledDepartAt)?.toEpochMilli() ?: 0L

        private fun TimedStation.arriveOrScheduleArriveAt(): Long =
            (arriveAt ?: scheduledArriveAt)?.toEpochMilli() ?: 0L
    }
}
