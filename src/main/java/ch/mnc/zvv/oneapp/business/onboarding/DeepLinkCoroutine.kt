/*
 * Handles a deep link opened on the splash screen. It reads boarding times and stop ids from
 * JSON-array query parameters, resolves the first origin and last destination against the tariff
 * stop list, and then either starts a trip order or falls back to the timetable. The checks run in
 * order: unknown stops, a departure more than three minutes past, then a search that must return
 * exactly one trip whose journey legs match the linked departure stops and minutes. Every exit
 * except a null search response reports a result string through trackLinkingResult, with null
 * meaning success.
 */
package ch.mnc.zvv.oneapp.business.onboarding

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.api.hafas.stopFromOurStop
import ch.mnc.zvv.oneapp.api.hafas.toSimpleStop
import ch.mnc.zvv.oneapp.business.CommonUtils
import ch.mnc.zvv.oneapp.business.common.CommonState
import ch.mnc.zvv.oneapp.business.timetable.TimetableActivity
import ch.mnc.zvv.oneapp.extensions.allFieldsEqual
import ch.mnc.zvv.oneapp.extensions.callWithApiErrors
import ch.mnc.zvv.oneapp.extensions.createCalendar
import ch.mnc.zvv.oneapp.extensions.startTripOrder
import ch.mnc.zvv.oneapp.models.SaleFunnel
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.UserMode
import ch.mnc.zvv.oneapp.models.TripResponse
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dialogs.showMessageDialogWithResource
import java.util.Calendar
import timber.log.Timber

@Suppress("UNCHECKED_CAST")
suspend fun SplashActivity.deepLinkCoroutine() {
    try {
        // deep linking: from Google Maps
        val tokenType = object : TypeToken<List<String>>() {}.type

        // Each time string is parsed with dateFormat into epoch millis. If the parameter is
        // missing, Gson yields null and the map call throws, which lands in the catch block below.
        val times = Gson().fromJson<List<String>>(intent.data?.getQueryParameter("boarding_time"), tokenType)
                .map { dateFormat.parse(it)!!.time }
        val fromStops = Gson().fromJson<List<String>>(intent.data?.getQueryParameter("from_ticketing_stop_time_id"), tokenType)!!
        val fromStop = fromStops.first()
        val toStops = Gson().fromJson<List<String>>(intent.data?.getQueryParameter("to_ticketing_stop_time_id"), tokenType)
        val toStop = toStops.last()
        // The last entry is the destination. With two or more entries the first is the via stop,
        // and with three or more the second is the high-priority via. For example, ["A","B","C"]
        // gives via A, high priority B and destination C.
        val viaStop = if (toStops.size >= 2) toStops[0] else null
        val highPriorityStop = if (toStops.size >= 3) toStops[1] else null

        val outwardTime = times.first()

        // Waited on before the tariffsList lookups below.
        CommonState.scope.awaitStops()

        // A non-numeric id throws NumberFormatException here, which is handled by the catch block.
        val fromDidok = fromStop.toInt()
        val fromTariffStop = (CommonState.tariffsList as List<Stop>).find { it.didok == fromDidok }
        val toDidok = toStop.toInt()
        val toTariffStop = (CommonState.tariffsList as List<Stop>).find { it.didok == toDidok }

        // The dialog action opens the timetable with whichever stop was found and null for the
        // other.
        if (fromTariffStop == null || toTariffStop == null) {
            showMessageDialogWithResource(R.string.tracking_google_maps_criteria,
                    action = {
                        TimetableActivity.start(this, fromTariffStop?.let { stopFromOurStop(it) },
                                toTariffStop?.let { stopFromOurStop(it) })
                    })
            trackLinkingResult("unknown didok")
            return
        }

        // The cutoff is now minus three minutes. For a departure at 10:00 with now at 10:02, the
        // cutoff is 9:59 and diff is +1 minute, so the flow continues. With now at 10:04 the
        // cutoff is 10:01, diff is negative, and the link counts as a past trip.
        val diff = outwardTime - (createCalendar().timeInMillis - 3 * 60 * 1000) // 3 minutes
        if (diff < 0) {
            showMessageDialogWithResource(R.string.tracking_google_maps_route_invalid,
                    action = {
                        TimetableActivity.start(this, stopFromOurStop(fromTariffStop),
                                stopFromOurStop(toTariffStop))
                    })
            trackLinkingResult("past trip")
            return
        }

        val response = callWithApiErrors({ searchTripCoroutine(fromStop,
                toStop, viaStop, outwardTime, highPriorityStop) }, null)

        // This exit shows no dialog and records no linking result.
        if (response == null) {
            return
        }

        // Only a single returned trip is accepted. Zero or several trips fall back to the
        // timetable.
        if (response.trips.size == 1) {
            val trip = response.trips.first()
            // departIndex walks fromStops and times in step and advances once per journey leg
            // whose first stop matched. Legs of any other type are skipped.
            var departIndex = 0
            trip.legs.forEach { leg ->
                if (leg.type == TripResponse.LegType.JNY) {
                    val stop = leg.stops?.first()
                    if (stop?.didok == fromStops[departIndex]) {
                        val expectedTime = times[departIndex]
                        val actualTime = stop.depDateTime
                        if (actualTime != null) {
                            val expectedCalendar = createCalendar().apply { timeInMillis = expectedTime }
                            val actualCalendar = createCalendar().apply { timeInMillis = actualTime }

                            // Only year, day of year, hour and minute are compared, so 08:15:00
                            // and 08:15:40 match but 08:16 does not. When depDateTime is null the
                            // time check is skipped, but the index still advances.
                            if (!allFieldsEqual(actualCalendar, expectedCalendar, Calendar.YEAR,
                                            Calendar.DAY_OF_YEAR, Calendar.HOUR_OF_DAY, Calendar.MINUTE)) {
                                Timber.w("mismatching departing times #$departIndex: ${stop.depDateTime}/$expectedTime")
                                val fromSimpleStop = stopFromOurStop(fromTariffStop)
                                val toSimpleStop = stopFromOurStop(toTariffStop)
                                TimetableActivity.start(this, fromSimpleStop, toSimpleStop)
                                trackLinkingResult("mismatching departing time")
                                return
                            }
                        }
                        departIndex++
                    } else {
                        Timber.w("mismatching departing #$departIndex: ${stop?.didok}/${fromStops[departIndex]}")
                        val fromSimpleStop = stopFromOurStop(fromTariffStop)
                        val toSimpleStop = stopFromOurStop(toTariffStop)
                        TimetableActivity.start(this, fromSimpleStop, toSimpleStop)
                        trackLinkingResult("mismatching departing didok")
                        return
                    }
                }
            }

            // These are stored on the activity before startTripOrder, which reads them back with
            // !!.
            startStop = trip.origin.toSimpleStop()
            destinationStop = trip.destination.toSimpleStop()
            this.trip = trip

            val travellerData = viewModel.fetchTravellerData()
            // Only ever set to true here, never reset.
            if (travellerData == UserMode.ANONYMOUS) {
                isAnonymous = true
            }

            trackLinkingResult(null)
            startTripOrder(startStop!!, destinationStop!!, this.trip!!, SaleFunnel.DeepLinkingGmaps,
                    permissionLauncher as ActivityResultLauncher<Intent>)
        } else {
            TimetableActivity.start(this, stopFromOurStop(fromTariffStop),
                    stopFromOurStop(toTariffStop))
            trackLinkingResult("no trip received")
        }
    } catch (e: Exception) {
        // Any exception thrown in the block, including parse, index or conversion errors, ends
        // here, and the dialog action closes the activity.
        Timber.e(CommonUtils.formatError("Invalid values in linking parameters: ", e))
        showMessageDialogWithResource(R.string.tracking_google_maps_criteria,
                action = { finish() })
        trackLinkingResult("invalid linking parameters")
    }
}
