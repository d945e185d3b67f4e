/*
 * Builds the flat list of leg view models that a trip's detail view shows, plus the padding and
 * accessibility values that depend on the trip. The init block walks the legs in order. It inserts
 * a pseudo connection item between two consecutive journey legs and one pseudo item for each
 * intermediate stop. Last comes a pseudo end item built from the trip's destination. Every item
 * shares selectedLegLiveData, so one selection value covers the whole list. Alighting intermediate
 * stops are appended right after their leg, and the other stops are held by the leg or by the
 * alighting stop before them.
 */
package ch.mnc.zvv.oneapp.business.timetable

import app.util.AppHelpers
import androidx.lifecycle.map
import android.app.Application
import ch.mnc.zvv.oneapp.business.tickets.TicketsComposeLambda
import ch.mnc.zvv.oneapp.models.AccessibilityLegend
import ch.mnc.zvv.oneapp.models.IsoDuration
import ch.mnc.zvv.oneapp.models.MyObservableArrayList
import ch.mnc.zvv.oneapp.models.TripResponse

class TripViewModel(application: Application, trip: TripResponse.Trip, @JvmField val first: Boolean) :
        TripItemViewModel(application, trip, null) {

    /**
     * Passed to every LegViewModel built below, so all items of this trip observe one selection
     * value.
     */
    val selectedLegLiveData = androidx.lifecycle.MutableLiveData<Boolean>()

    /**
     * Recomputed from tripLiveData whenever it changes; accessibilityData exposes this same
     * LiveData under a list type.
     */
    @JvmField
    val destinationTitle: androidx.lifecycle.LiveData<Any?> = tripLiveData.map(TicketsComposeLambda(9))

    /** The trip's accessibility legends, which [destinationTitle] builds from the trip. */
    @Suppress("UNCHECKED_CAST")
    val accessibilityData: androidx.lifecycle.LiveData<List<AccessibilityLegend>>
        get() = destinationTitle as androidx.lifecycle.LiveData<List<AccessibilityLegend>>

    /** The legends come from the trip itself, so there is nothing to load. */
    val accessibilityLoading: Boolean = false
    /**
     * No extra top padding for the first trip; each later trip gets 20 dp converted to pixels.
     */
    @JvmField
    val topPadding: Int = AppHelpers.dpToPx(if (first) 0 else 20)

    @JvmField
    val legItems: MyObservableArrayList<LegViewModel>

    init {
        // The leg handled on the previous pass. It is reset to null after a connection item is
        // inserted, so the following journey leg's item then gets no previous leg.
        var prevLeg: TripResponse.Leg? = null
        val legItems = MyObservableArrayList<LegViewModel>()

        // last() throws NoSuchElementException on a trip with no legs, so the trip must have at
        // least one leg.
        val lastLeg = trip.legs.last()

        val newLegs = ArrayList<LegViewModel>()

        for (l in trip.legs) {
            // Skipped on the first pass, when there is no predecessor.
            prevLeg?.let {
                // Insert a pseudo connection leg between two consecutive journey legs
                if (it.type == TripResponse.LegType.JNY && l.type == TripResponse.LegType.JNY) {
                    // The connection runs from the previous leg's destination, which must be
                    // non-null, to this leg's origin, with zero duration.
                    val pseudo = TripResponse.Leg(
                            origin = it.destination!!,
                            destination = l.origin,
                            type = TripResponse.LegType.__PSEUDO_CONNECTION_LEG,
                            duration = IsoDuration(0L))
                    val plvm = LegViewModel(application, selectedLegLiveData, it, pseudo, trip)
                    newLegs.add(plvm)
                    prevLeg = null
                }

                // Pass the notes of the arrival stop on to the following walk leg
                if (prevLeg?.type == TripResponse.LegType.JNY &&
                        l.type == TripResponse.LegType.WALK) {
                    // For example, after a journey leg the following walk leg's origin stop
                    // receives the notes of the journey's arrival stop. This changes the Stop
                    // object held by the trip itself.
                    l.origin.noteList = prevLeg!!.destination!!.noteList
                }
            }

            // Construct pseudo legs for the intermediate stops of the leg
            val stops = l.stops
            // A leg with null stops yields no intermediate items.
            val intermediateStops = if (stops != null) {
                var prevStopLeg: TripResponse.Leg? = null
                // Drops the leg's first and last stop, so stops A, B, C, D yield items for B and C
                // only. B's item gets a null previous leg and C's gets B's pseudo leg. Fewer than
                // three stops yield nothing.
                stops.drop(1).dropLast(1).map { s ->
                    val pseudo = TripResponse.Leg(
                            type = TripResponse.LegType.__PSEUDO_INTERMEDIARY_STOP,
                            origin = TripResponse.Stop(
                                    name = s.name,
                                    depTime = s.depTime,
                                    rtDepTime = s.rtDepTime,
                                    depDate = s.depDate,
                                    rtDepDate = s.rtDepDate,
                                    depTrack = s.depTrack,
                                    rtDepTrack = s.rtDepTrack,
                                    noteList = s.noteList,
                                    alighting = s.alighting,
                                    cancelled = s.cancelled,
                                    cancelledDeparture = s.cancelledDeparture,
                                    cancelledArrival = s.cancelledArrival,
                            ),
                            duration = IsoDuration(0L),
                            // Inherit cancellation from leg
                            cancelled = l.cancelled,
                            // Inherit product from leg
                            products = l.products)
                    val plvm = LegViewModel(application, selectedLegLiveData, prevStopLeg, pseudo, trip, false)
                    prevStopLeg = pseudo
                    plvm
                }
            } else {
                emptyList()
            }
            // Group intermediary and alighting stops.
            val mlist = ArrayList<LegViewModel>()
            // The most recent alighting stop seen. Non-alighting stops after it go into its
            // extraItems instead of mlist.
            var lastAl: LegViewModel? = null
            // For example, stops S1 (not alighting), S2 (alighting) and S3 (not alighting) give
            // mlist = [S1], S2.extraItems = [S3] and alightings = [S2].
            for (s in intermediateStops) {
                if (!s.isAlighting) {
                    // Not alighting: attach to the last alighting stop, if any
                    if (lastAl != null) {
                        lastAl.extraItems.add(s)
                    } else {
                        mlist.add(s)
                    }
                    continue
                }
                // Alighting: record as group for the following stops
                lastAl = s
            }
            val alightings = ArrayList<LegViewModel>()
            // Collects every alighting stop in order; each one carries the non-alighting stops
            // that followed it.
            for (s in intermediateStops) if (s.isAlighting) alightings.add(s)

            // Add leg
            val plvm2 = LegViewModel(application, selectedLegLiveData,
                    if (prevLeg?.type != TripResponse.LegType.JNY) null else prevLeg,
                    l, trip, true, alightings, mlist)

            // List order is the leg item, then its alighting stop items. The mlist items are not
            // added to the list here but are held by the leg.
            newLegs.add(plvm2)
            // Append items in alighting immediately after legs, if available.
            newLegs.addAll(alightings)
            prevLeg = l
        }
        // The end stop takes its name from the last leg's destination, which must be non-null. Its
        // times, track, notes and cancellation flags come from the trip destination and are placed
        // in the departure fields.
        val endLegStop = TripResponse.Stop(
                name = lastLeg.destination!!.name,
                depTime = trip.destination.time,
                rtDepTime = trip.destination.rtTime,
                depDate = trip.destination.date,
                rtDepDate = trip.destination.rtDate,
                depTrack = trip.destination.track,
                rtDepTrack = trip.destination.rtTrack,
                noteList = trip.destination.noteList,
                alighting = trip.destination.alighting,
                cancelled = trip.destination.cancelled,
                cancelledDeparture = trip.destination.cancelledDeparture,
                cancelledArrival = trip.destination.cancelledArrival)

        // And lastly, the end leg
        val endLeg = TripResponse.Leg(
                type = TripResponse.LegType.__PSEUDO_END_LEG,
                origin = endLegStop,
                duration = IsoDuration(0L),
                products = lastLeg.products)
        // prevLeg is the trip's last leg here, because every loop pass ends by setting it.
        val plvm3 = LegViewModel(application, selectedLegLiveData, prevLeg, endLeg, trip)
        newLegs.add(plvm3)

        // Cancel the realtime jobs of the replaced items
        for (i in legItems) {
            i.realtimeJob?.cancel(null)
        }

        legItems.replaceAll(newLegs)
        this.legItems = legItems
    }
}
