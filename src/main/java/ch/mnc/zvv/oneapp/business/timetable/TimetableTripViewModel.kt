/*
 * Turns a trip's legs into one ordered list of LegViewModel rows for a timeline. The init block
 * walks the legs once and puts a connection row between two journey legs in a row. It expands each
 * leg's inner stops into rows placed after that leg, and closes with an end row built from the
 * trip's destination. Every row shares the same legSelection LiveData, and the finished list is
 * exposed as legs.
 */
package ch.mnc.zvv.oneapp.business.timetable

import android.app.Application
import ch.mnc.zvv.oneapp.business.tickets.TicketsComposeLambda
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import ch.mnc.zvv.oneapp.models.IsoDuration
import ch.mnc.zvv.oneapp.models.MyObservableArrayList
import ch.mnc.zvv.oneapp.models.TripResponse.Leg
import ch.mnc.zvv.oneapp.models.TripResponse.LegType
import ch.mnc.zvv.oneapp.models.TripResponse.Stop
import ch.mnc.zvv.oneapp.models.TripResponse.Trip
import androidx.compose.ui.unit.dp

class TimetableTripViewModel(application: Application, trip: Trip, val isDeparture: Boolean) : BaseTripViewModel(application, trip, null) {
    /**
     * Departure views get no indent; any other view is offset by 20 dp.
     */
    val paddingDp = (if (isDeparture) 0 else 20).dp
    val legs: MyObservableArrayList<LegViewModel>
    /**
     * This one LiveData is handed to every LegViewModel built below, so all rows read and write
     * the same selection state.
     */
    val legSelection: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Built with the lifecycle map transformation, so it is re-evaluated whenever the inherited
     * trip LiveData emits.
     */
    val legStateHolder = this.trip.map(TicketsComposeLambda(9))

    init {
        val viewModelList = MyObservableArrayList<LegViewModel>()
        // The last leg feeds the closing end row. last() throws on a trip with no legs, so a trip
        // must have at least one leg.
        val leg = trip.legs.last()
        val listOfViewModels = mutableListOf<LegViewModel>().also { list ->
            var previousLeg: Leg? = null
            for (leg in trip.legs) {
                if (previousLeg != null) {
                    // For example, legs [JNY A, JNY B] give the rows A, A's stops, connection(A to
                    // B), B, B's stops and then the end row.
                    if (previousLeg.type == LegType.JNY && leg.type == LegType.JNY) {
                        // The previous leg's destination is force-unwrapped, so a journey leg
                        // followed by another journey leg must carry a destination.
                        val pseudoLeg = Leg(
                            origin = previousLeg.destination!!,
                            destination = leg.origin,
                            type = LegType.__PSEUDO_CONNECTION_LEG,
                            duration = IsoDuration(0L),
                        )
                        list.add(LegViewModel(application, legSelection, previousLeg, pseudoLeg, trip))
                        // Clearing previousLeg makes the next leg row start with no previous leg,
                        // since the connection row already links the two journeys.
                        previousLeg = null
                    }
                    if (previousLeg?.type == LegType.JNY && leg.type == LegType.WALK) {
                        // A walk that follows a journey shows the notes of the stop where the
                        // journey ended.
                        leg.origin.noteList = previousLeg!!.destination!!.noteList
                    }
                }
                // build intermediary stops
                val intermediaryStops: List<LegViewModel> = leg.stops?.let { stops ->
                    var previousIntermediaryLeg: Leg? = null
                    // The first and last stops match the leg's own origin and destination, so only
                    // the inner stops become rows, each built from departure times and tracks.
                    stops.drop(1).dropLast(1).map { stop ->
                        val intermediaryLeg = Leg(
                            origin = Stop(
                                name = stop.name,
                                time = stop.depTime,
                                rtTime = stop.rtDepTime,
                                date = stop.depDate,
                                rtDate = stop.rtDepDate,
                                track = stop.depTrack,
                                rtTrack = stop.rtDepTrack,
                                noteList = stop.noteList,
                                alighting = stop.alighting,
                                // TODO: check if cancelled, cancelledArrival, cancelledDeparture should be passed further
                                cancelled = stop.cancelled,
                                cancelledDeparture = stop.cancelledDeparture,
                                cancelledArrival = stop.cancelledArrival,
                            ),
                            type = LegType.__PSEUDO_INTERMEDIARY_STOP,
                            duration = IsoDuration(0L),
                            cancelled = leg.cancelled,
                            products = leg.products,
                        )
                        // Each inner stop row links to the inner stop before it in the same leg,
                        // and the first one has no previous leg.
                        val viewModel = LegViewModel(
                            application = application,
                            legSelection = legSelection,
                            previousLeg = previousIntermediaryLeg,
                            leg = intermediaryLeg,
                            trip = trip,
                            isIntermediary = false,
                        )
                        previousIntermediaryLeg = intermediaryLeg
                        viewModel
                    }
                } ?: listOf()
                // non-alighting stops are attached to the preceding alighting stop, the ones before any alighting stop are collected
                var lastAlightingStop: LegViewModel? = null
                // For example, inner stops s1(non), s2(alighting), s3(non), s4(alighting) give s1
                // in the returned list, s3 in s2's extraItems and [s2, s4] as alighting rows. A
                // non-alighting stop also goes into the list when the current alighting stop has
                // no extraItems.
                val specialIntermediaryStopAlightingList = intermediaryStops.fold(mutableListOf<LegViewModel>()) { list, stop ->
                    if (!stop.isAlighting) {
                        lastAlightingStop?.extraItems?.add(stop) ?: list.add(stop)
                    } else {
                        lastAlightingStop = stop
                    }
                    list
                }
                val specialIntermediaryStopList = intermediaryStops.filter { it.isAlighting }

                // add the current leg

                list.add(
                    LegViewModel(
                        application = application,
                        legSelection = legSelection,
                        previousLeg = previousLeg?.takeIf { it.type == LegType.JNY },
                        leg = leg,
                        trip = trip,
                        isIntermediary = true,
                        intermediaryStops = specialIntermediaryStopList,
                        intermediaryStopsNonAlightingMap = specialIntermediaryStopAlightingList,
                    )
                )

                // Only alighting inner stops become top-level rows after their leg. The other
                // stops are reached through extraItems or the leg's non-alighting list.
                list.addAll(specialIntermediaryStopList)

                // Kept for the next iteration, both for the connection check and as the next row's
                // previous leg when it is a journey.
                previousLeg = leg
            }
        }

        // pseudo leg for the final end location
        val pseudoLeg = Leg(
            origin = Stop(
                name = leg.destination!!.name,
                time = trip.destination.time,
                rtTime = trip.destination.rtTime,
                date = trip.destination.date,
                rtDate = trip.destination.rtDate,
                track = trip.destination.track,
                rtTrack = trip.destination.rtTrack,
                noteList = trip.destination.noteList,
                alighting = trip.destination.alighting,
                //  TODO: check if cancelled, cancelledArrival, cancelledDeparture should be passed further
                cancelled = trip.destination.cancelled,
                cancelledArrival = trip.destination.cancelledArrival,
                cancelledDeparture = trip.destination.cancelledDeparture,
            ),
            type = LegType.__PSEUDO_END_LEG,
            duration = IsoDuration(0L),
            products = leg.products,
        )
        // The end row takes the last leg as its previous leg and the name of that leg's
        // destination, with times, tracks and notes from the trip's destination.
        listOfViewModels += LegViewModel(application, legSelection, leg, pseudoLeg, trip)
        viewModelList.forEach { it.realtimeJob?.cancel(null) }
        viewModelList.replaceAll(listOfViewModels)
        // legs is assigned only after all rows are built, so readers get the complete sequence.
        legs = viewModelList

    }
}
