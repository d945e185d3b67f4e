/*
 * Models a trip-search response that Gson fills (JSON names mapped with @SerializedName) and that
 * Android can pass between components as a Parcelable: TripResponse holds Trips, each Trip a
 * LegList of Legs, and each Leg holds Stops, Products, notes, messages and polylines. Many types
 * write their own parcels: each writeToParcel emits fields in a fixed order, lists as a count
 * followed by the items, and nullable values behind an int flag of 0 or 1, and the matching
 * CREATOR must read exactly that sequence back; the remaining types use @Parcelize. Derived
 * getters compute display values again on each access: stop times parse the date and time strings,
 * colours and drawables come from Product and Icon under night mode and the accessibility-contrast
 * option, and texts come from app string resources through AppUtils. Stop names are mutable, so
 * Trip can swap a stop's name for the current-position label and restore it later.
 */
package ch.mnc.zvv.oneapp.models

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import android.text.Spannable
import androidx.annotation.DrawableRes
import android.content.SharedPreferences
import org.koin.java.KoinJavaComponent
import app.context.AppUtils
import bbcode.parseBbTagsDefault
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.api.hafas.Ref
import ch.mnc.zvv.oneapp.business.CommonUtils
import ch.mnc.zvv.oneapp.business.timetable.TimetableOptions
import ch.mnc.zvv.oneapp.business.timetable.TimetableOptionsStore
import ch.mnc.zvv.oneapp.extensions.DateUtils
import ch.mnc.zvv.oneapp.extensions.DateUtils2
import ch.mnc.zvv.oneapp.extensions.createCalendar
import ch.mnc.zvv.oneapp.extensions.toStringList
import ch.mnc.zvv.oneapp.models.TripResponse.Product.Companion.getRealtimeBackground
import ch.mnc.zvv.oneapp.models.TripResponse.Product.Companion.getTransportIcon
import ch.mnc.zvv.oneapp.models.TripResponse.Product.Companion.getTransportIconAccessibility
import ch.mnc.zvv.oneapp.models.TripResponse.Product.Companion.getTransportLineBackground
import ch.mnc.zvv.oneapp.models.TripResponse.Product.Companion.getTransportName
import ch.mnc.zvv.oneapp.models.TripResponse.Product.Companion.getTransportNameBackground
import ch.mnc.zvv.oneapp.models.TripResponse.Product.Companion.getTransportNameColor
import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.SerializedName
import androidx.core.content.ContextCompat
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.parcelableCreator
import ch.mnc.zvv.oneapp.extensions.StringUtils
import ch.mnc.zvv.oneapp.extensions.firstChars

/**
 * Parcel layout: the trip count, each Trip, scrB, scrF, asyncPricesId, then a 0/1 flag followed by
 * the long only when asyncPricesDelay is set. scrB and scrF are read back with !!, so both must be
 * non-null when written.
 */
data class TripResponse constructor(
        @SerializedName("Trip") val trips: List<Trip>,
        val scrB: String = "",
        val scrF: String = "",
        val asyncPricesId: String? = null,
        val asyncPricesDelay: Long? = null,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TripResponse> = object : Parcelable.Creator<TripResponse> {
            override fun createFromParcel(source: Parcel): TripResponse {
                // Reads the count that writeToParcel writes first, then that many Trips through
                // the Parcelize-generated creator; every read after this must follow the order of
                // writeToParcel.
                val tripsSize = source.readInt()
                val trips = ArrayList<Trip>(tripsSize)
                repeat(tripsSize) { trips.add(parcelableCreator<Trip>().createFromParcel(source)) }
                return TripResponse(
                    trips,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString(),
                    if (source.readInt() != 0) source.readLong() else null,
                )
            }

            override fun newArray(size: Int): Array<TripResponse?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(trips.size)
        trips.forEach { it.writeToParcel(dest, flags) }
        dest.writeString(scrB)
        dest.writeString(scrF)
        dest.writeString(asyncPricesId)
        // The flag lets the reader tell null apart from every long value, including 0.
        asyncPricesDelay?.let {
            dest.writeInt(1)
            dest.writeLong(it)
        } ?: dest.writeInt(0)
    }

    /**
     * Holds a colour as the hex text received; Icon compares these texts literally (for example
     * "#FFFFFF"), so a lower-case spelling of the same colour would not match.
     */
    data class Color(val hex: String) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Color> = object : Parcelable.Creator<Color> {
                override fun createFromParcel(source: Parcel): Color = Color(source.readString()!!)
                override fun newArray(size: Int): Array<Color?> = arrayOfNulls(size)
            }
        }

        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(hex)
        }
    }

    /**
     * A flat list of coordinate values plus their dimension dim; PolylineGroup reads the list in
     * groups of dim values. Parcel: a 0/1 flag, then the size and every double only when crd is
     * non-null, then dim.
     */
    data class CrdElement(
        val crd: List<Double>?,
        val dim: Int,
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<CrdElement> = object : Parcelable.Creator<CrdElement> {
                override fun createFromParcel(source: Parcel): CrdElement {
                    val crd = if (source.readInt() != 0) {
                        val size = source.readInt()
                        ArrayList<Double>(size).apply { repeat(size) { add(source.readDouble()) } }
                    } else null
                    return CrdElement(crd, source.readInt())
                }

                override fun newArray(size: Int): Array<CrdElement?> = arrayOfNulls(size)
            }
        }

        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            crd?.let {
                dest.writeInt(1)
                dest.writeInt(it.size)
                it.forEach(dest::writeDouble)
            } ?: dest.writeInt(0)
            dest.writeInt(dim)
        }
    }

    /**
     * Frequency data for a leg; its parcel is a 0/1 flag, then the journey count and each
     * FreqJourney when the list is non-null.
     */
    data class Freq(
            val journey: List<FreqJourney>?,
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Freq> = object : Parcelable.Creator<Freq> {
                override fun createFromParcel(source: Parcel) = Freq(
                        if (source.readInt() != 0) {
                            val size = source.readInt()
                            ArrayList<FreqJourney>(size).apply { repeat(size) { add(FreqJourney.CREATOR.createFromParcel(source)) } }
                        } else null,
                )

                override fun newArray(size: Int): Array<Freq?> = arrayOfNulls(size)
            }
        }

        // Shortened departure time at the first stop of each journey
        fun getAlternativeDepartures(): List<String> {
            // Journeys with no stops, or whose first stop has no departure time, are dropped, so
            // the result can be shorter than journey; a null journey list gives an empty list
            // rather than null.
            return journey?.mapNotNull { it.stops?.firstOrNull()?.depTime?.let { depTime -> StringUtils.firstChars(3, depTime) } } ?: emptyList()
        }

        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            journey?.let {
                dest.writeInt(1)
                dest.writeInt(it.size)
                it.forEach { j -> j.writeToParcel(dest, flags) }
            } ?: dest.writeInt(0)
        }
    }

    /**
     * Parcel order: name, direction, flagged lon, flagged lat, trainNumber, trainCategory, flagged
     * journeyDetailRef, flagged stopList; the CREATOR above reads exactly this sequence, so a new
     * field must be added to both at the same position.
     */
    data class FreqJourney(
            val name: String?,
            val direction: String?,
            val lon: Double?,
            val lat: Double?,
            val trainNumber: String?,
            val trainCategory: String?,
            val journeyDetailRef: Ref?,
            @SerializedName("Stops") private val stopList: StopList? = null,
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<FreqJourney> = object : Parcelable.Creator<FreqJourney> {
                override fun createFromParcel(source: Parcel): FreqJourney = FreqJourney(
                    source.readString(),
                    source.readString(),
                    if (source.readInt() != 0) source.readDouble() else null,
                    if (source.readInt() != 0) source.readDouble() else null,
                    source.readString(),
                    source.readString(),
                    if (source.readInt() != 0) parcelableCreator<Ref>().createFromParcel(source) else null,
                    if (source.readInt() != 0) StopList.CREATOR.createFromParcel(source) else null,
                )
                override fun newArray(size: Int): Array<FreqJourney?> = arrayOfNulls(size)
            }
        }

        /**
         * Null when the JSON had no Stops element, not only when the list is empty.
         */
        val stops: List<Stop>? get() = stopList?.stops

        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(name)
            dest.writeString(direction)
            lon?.let {
                dest.writeInt(1)
                dest.writeDouble(it)
            } ?: dest.writeInt(0)
            lat?.let {
                dest.writeInt(1)
                dest.writeDouble(it)
            } ?: dest.writeInt(0)
            dest.writeString(trainNumber)
            dest.writeString(trainCategory)
            journeyDetailRef?.let {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            } ?: dest.writeInt(0)
            stopList?.let {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            } ?: dest.writeInt(0)
        }
    }

	/**
	 * One section of a trip; type decides which derived values make sense (walks have no products,
	 * pseudo types mark arrival and intermediary rows). The parcel written below and the CREATOR
	 * companion must keep the same field order.
	 */
	data class Leg(
		@SerializedName("Origin") val origin: Stop,
		@SerializedName("Destination") val destination: Stop? = null,
		val type: LegType,
		val duration: IsoDuration = IsoDuration(0L),
		@SerializedName("Product") val products: List<Product>? = null,
		@SerializedName("Stops") val stopList: StopList? = null,
		@SerializedName("Notes") val noteList: NoteList? = null,
		val name: String? = null,
		val direction: String? = null,
		@SerializedName("PolylineGroup") private val polylineGroup: PolylineGroup? = null,
		@SerializedName("GisRef") private val gisRef: GisRef? = null,
		@SerializedName("GisRoute") val gisRoute: GisRoute? = null,
		@SerializedName("Messages") val messageList: MessageList? = null,
		val dist: Int? = null,
		@SerializedName("Freq") private val freq:Freq? = null,
		@SerializedName("JourneyDetailRef") val journeyDetail: Ref? = null,
		val cancelled: Boolean = false,
		val partCancelled: Boolean = false
	) : Parcelable {

		val isWalk: Boolean get() {
			return LegType.WALK == type
		}
		val isJNY: Boolean get() {
			return LegType.JNY == type
		}
		/**
		 * The two pseudo types for end and connection rows both count as arrivals; any other type,
		 * including __PSEUDO_INTERMEDIARY_STOP, does not.
		 */
		val isArrival: Boolean get() {
			return listOf(LegType.__PSEUDO_END_LEG, LegType.__PSEUDO_CONNECTION_LEG).contains(type)
		}
		val isIntermediaryStop: Boolean get() {
			return LegType.__PSEUDO_INTERMEDIARY_STOP == type
		}
		/**
		 * This getter and the six that follow delegate to the Product companion helpers, which
		 * only look at the first product; with null or empty products they return null, or the
		 * default colour for the two Int values.
		 */
		val transportName: String? get() {
			return getTransportName(products)
		}
		val realtimeBackground: Drawable? get() {
			return getRealtimeBackground(products)
		}
		val transportIcon: Int? get() {
			return getTransportIcon(products)
		}
		val transportIconAccessibility: Int? get() {
			return getTransportIconAccessibility(products)
		}
		val transportLineBackground: Int get() {
			return getTransportLineBackground(products)
		}
		val transportNameBackground: Drawable? get() {
			return getTransportNameBackground(products)
		}
		val transportNameColor: Int get() {
			return getTransportNameColor(products)
		}
		/**
		 * Only a journey leg that is neither cancelled nor over is followed live; walks and GIS
		 * legs never are.
		 */
		val shouldObserveRealTime: Boolean get() {
			return !tripIsOver && !cancelled && LegType.JNY == type
		}
		val journeyDetailRef: String? get() {
			return journeyDetail?.ref
		}
		/**
		 * Compares the last stop's real-time arrival, else its planned arrival, with
		 * createCalendar().timeInMillis. A last stop with no parseable arrival uses 0 and so
		 * counts as over, while a leg without stops never does.
		 */
		val tripIsOver: Boolean get() {
			return stops?.lastOrNull()?.let {
				(it.rtOrArrDateTime ?: 0L) < createCalendar().timeInMillis
			} ?: false
		}
		val gisref: String? get() {
			return gisRef?.ref
		}
		val polylineCoords: List<LatLng>? get() {
			return polylineGroup?.polylineCoords
		}
		/**
		 * Same conversion as polylineCoords, but taken from the GIS route; null when either the
		 * route or its group is missing.
		 */
		val gisPolylineCoords: List<LatLng>? get() = gisRoute?.polylineGroup?.polylineCoords
		val stops: List<Stop>? get() {
			return stopList?.stops
		}
		/** The track of the origin as the legs show it ("Track 7"); null when it has none. */
		val originTrackLabel: String? get() = origin.rtOrTrackNumber?.let {
			AppUtils.appContext.getString(R.string.trip_track, it)
		}
		/**
		 * The destination's counterpart of originTrackLabel; also null when the leg has no
		 * destination.
		 */
		val destTrackLabel: String? get() = destination?.rtOrTrackNumber?.let {
			AppUtils.appContext.getString(R.string.trip_track, it)
		}

		/**
		 * The delay at the last stop the vehicle reached (the stop at [position]'s order, the
		 * origin without one) as "+3'"; null when it is under a minute or not known.
		 */
		fun delayStringForPosition(leg: Leg, position: RealtimeVehiclePosition?): String? {
			// The position's order indexes the stops of the leg passed in, not of this leg; a
			// missing position, a null order or an index outside the list falls back to that leg's
			// origin.
			val stop = position?.order?.let { leg.stops?.getOrNull(it) } ?: leg.origin
			// Departure times are preferred because the position refers to a stop the vehicle has
			// left; the stop's general date and time are used when it has none.
			val planned = stop.depDateTime ?: stop.dateTime ?: return null
			val actual = stop.rtDepDateTime ?: stop.rtDateTime ?: return null
			val delay = actual - planned
			// Example: planned 10:00:00 and actual 10:03:30 give 210000 ms, which is not under
			// MINUTE_IN_MILLIS (60000), so DateUtils2.formatQuotedOffset formats it; a 40-second
			// delay, or a train running early, gives null.
			return if (delay < android.text.format.DateUtils.MINUTE_IN_MILLIS) null else DateUtils2.formatQuotedOffset(delay)
		}
		val hasHimMessages: Boolean get() {
			return noteList?.hasHimMessages ?: false
		}
		val noteMessage: String get() {
			return noteList?.noteMessage ?: ""
		}
		/**
		 * Comparing with true turns a missing note list, or its null answer, into false.
		 */
		val containsElevator: Boolean get() = noteList?.containsElevator == true
		val containsLowFloor: Boolean get() = noteList?.containsLowFloor == true
		val realTimeNotes: List<Note> get() {
			return noteList?.realTimeNotes ?: emptyList()
		}
		/**
		 * Builds a key from both ends, e.g. origin "A" at 1000 and destination "B" at 2000 give "A
		 * 1000-B 2000". The origin falls back to its departure time and the destination to its
		 * arrival time; a value still missing is printed as "null".
		 */
		fun getStringId(): String {
			val name = origin.name
			var time: Long? = origin.dateTime
			time = time ?: origin.depDateTime

			val destinationName = destination?.name
			val destinationTime: Long? =
				if (destination?.dateTime != null) {
					destination.dateTime
				} else {
					destination?.arrDateTime
				}

			return "$name $time-$destinationName $destinationTime"
		}

		/**
		 * Writes nullable members behind a 0/1 flag and lists as a count followed by the items;
		 * CREATOR.createFromParcel reads the same order, so the two must change together.
		 */
		override fun writeToParcel(parcel: Parcel, flags: Int) {
			origin.writeToParcel(parcel, flags)
			if (destination == null) {
				parcel.writeInt(0)
			} else {
				parcel.writeInt(1)
				destination.writeToParcel(parcel, flags)
			}
			// The enum is stored by name; reading uses valueOf, which throws
			// IllegalArgumentException for a name that no longer exists.
			parcel.writeString(type.name)
			duration.writeToParcel(parcel, flags)
			if (products == null) {
				parcel.writeInt(0)
			} else {
				parcel.writeInt(1)
				parcel.writeInt(products.size)
				for (product in products) {
					product.writeToParcel(parcel, flags)
				}
			}
			if (stopList == null) {
				parcel.writeInt(0)
			} else {
				parcel.writeInt(1)
				stopList.writeToParcel(parcel, flags)
			}
			if (noteList == null) {
				parcel.writeInt(0)
			} else {
				parcel.writeInt(1)
				noteList.writeToParcel(parcel, flags)
			}
			parcel.writeString(name)
			parcel.writeString(direction)
			if (polylineGroup == null) {
				parcel.writeInt(0)
			} else {
				parcel.writeInt(1)
				polylineGroup.writeToParcel(parcel, flags)
			}
			if (gisRef == null) {
				parcel.writeInt(0)
			} else {
				parcel.writeInt(1)
				gisRef.writeToParcel(parcel, flags)
			}
			if (gisRoute == null) {
				parcel.writeInt(0)
			} else {
				parcel.writeInt(1)
				gisRoute.writeToParcel(parcel, flags)
			}
			if (messageList == null) {
				parcel.writeInt(0)
			} else {
				parcel.writeInt(1)
				messageList.writeToParcel(parcel, flags)
			}
			if (dist == null) {
				parcel.writeInt(0)
			} else {
				parcel.writeInt(1)
				parcel.writeInt(dist)
			}
			if (freq == null) {
				parcel.writeInt(0)
			} else {
				parcel.writeInt(1)
				freq.writeToParcel(parcel, flags)
			}
			if (journeyDetail == null) {
				parcel.writeInt(0)
			} else {
				parcel.writeInt(1)
				journeyDetail.writeToParcel(parcel, flags)
			}
			// Booleans are stored as ints, and the reader treats any non-zero value as true.
			parcel.writeInt(if (cancelled) 1 else 0)
			parcel.writeInt(if (partCancelled) 1 else 0)
		}

		override fun describeContents(): Int {
			return 0
		}

		/**
		 * Because the companion is named CREATOR, Kotlin keeps its instance in a static field of
		 * that name on Leg, which is the field Android's Parcelable mechanism looks up.
		 */
		companion object CREATOR : Parcelable.Creator<Leg> {
			override fun createFromParcel(parcel: Parcel): Leg {
				val origin = parcelableCreator<Stop>().createFromParcel(parcel)
				val destination =
					if(parcel.readInt() == 0) null
					else	parcelableCreator<Stop>().createFromParcel(parcel)
				// The type is always written, so the !! holds for parcels produced by
				// writeToParcel above.
				val legType = LegType.valueOf(parcel.readString()!!)
				val duration = parcelableCreator<IsoDuration>().createFromParcel(parcel)
				val products =
					if(parcel.readInt() == 0) null
					else {
						val productCount = parcel.readInt()
						val productList = ArrayList<Product>(productCount)
						for (i in 0 until productCount) {
							productList.add(parcelableCreator<Product>().createFromParcel(parcel))
						}
						productList
					}
				val stopList =
					if(parcel.readInt() == 0) null
					else StopList.CREATOR.createFromParcel(parcel)
				val noteList =
					if(parcel.readInt() == 0) null
					else parcelableCreator<NoteList>().createFromParcel(parcel)
				val name = parcel.readString()
				val direction = parcel.readString()
				val polylineGroup =
					if(parcel.readInt() == 0) null
					else parcelableCreator<PolylineGroup>().createFromParcel(parcel)
				val gisRef =
					if(parcel.readInt() == 0) null
					else GisRef.CREATOR.createFromParcel(parcel)
				val gisRoute =
					if(parcel.readInt() == 0) null
					else GisRoute.CREATOR.createFromParcel(parcel)
				val messageList =
					if(parcel.readInt() == 0) null
					else MessageList.CREATOR.createFromParcel(parcel)
				val dist =
					if(parcel.readInt() == 0) null
					else parcel.readInt()
				val freq =
					if(parcel.readInt() == 0) null
					else Freq.CREATOR.createFromParcel(parcel)
				val journeyRef =
					if(parcel.readInt() == 0) null
					else parcelableCreator<Ref>().createFromParcel(parcel)
				val cancelled = parcel.readInt() != 0
				val partCancelled = parcel.readInt() != 0

				return Leg(
					origin,
					destination,
					legType,
					duration,
					products,
					stopList,
					noteList,
					name,
					direction,
					polylineGroup,
					gisRef,
					gisRoute,
					messageList,
					dist,
					freq,
					journeyRef,
					cancelled,
					partCancelled,
				)
			}

			override fun newArray(size: Int): Array<Leg?> {
				return arrayOfNulls(size)
			}
		}
	}

	/**
	 * Wraps the JSON "Leg" array; its parcel is the leg count followed by each Leg in order.
	 */
	data class LegList(
		@SerializedName("Leg") val legs: List<Leg>
	) : Parcelable {

		companion object {
			@JvmField
			val CREATOR = object : Parcelable.Creator<LegList> {
				override fun createFromParcel(parcel: Parcel): LegList {
					val legCount = parcel.readInt()
					val legs = ArrayList<Leg>(legCount)
					for (i in 0 until legCount) {
						legs.add(Leg.CREATOR.createFromParcel(parcel))
					}
					return LegList(legs)
				}

				override fun newArray(size: Int): Array<LegList?> {
					return arrayOfNulls(size)
				}
			}
		}

		override fun writeToParcel(parcel: Parcel, flags: Int) {
			parcel.writeInt(legs.size)
			for (leg in legs) {
				leg.writeToParcel(parcel, flags)
			}
		}

		override fun describeContents(): Int {
			return 0
		}
	}

	/**
	 * Leg parcels store these constants by name, so renaming one breaks reading a parcel that
	 * holds the old name.
	 */
	enum class LegType {
		JNY,
		WALK,
		TRSF,
		DEVI,
		GIS_FOOT,
		GIS_BIKE,
		GIS_PARK,
		GIS_KISS,
		GIS_TAXI,
		__PSEUDO_INTERMEDIARY_STOP,
		__PSEUDO_CONNECTION_LEG,
		__PSEUDO_END_LEG,
	}

    @Parcelize
    data class Trip(
        @SerializedName("Origin")
        val origin: Stop,
        @SerializedName("Destination")
        val destination: Stop,
        @SerializedName("LegList")
        private val legList: LegList,
        val duration: IsoDuration?,
        val rtDuration: IsoDuration?,
        val cancelled: Boolean,
        @SerializedName("Notes")
        var noteList: NoteList?,
        @SerializedName("ServiceDays")
        var serviceDays: List<ServiceDays>?,
        val ctxRecon: String,
        var price: Int?,
        var saverTicket: Boolean?,
        val uuid: String?,
        val transferCount: Int?,
        val createdAt: Long
    ) : Parcelable {
        /**
         * Prints the origin, the destination and the formatted real-time or planned departure; the
         * time part is "null" when the origin has neither.
         */
        override fun toString(): String {
            return "${origin.name} -> ${destination.name} / ${origin.rtOrDateTime?.let { DateUtils.formatDateTimeHm(it) }}"
        }
        val legs: List<Leg>
            get() = legList.legs
        /** The stops of all legs, in trip order. */
        val stops: List<Stop>
            get() = legs.flatMap { it.stops.orEmpty() }

        /**
         * A trip counts as cancelled when it is flagged itself or when any non-walking leg, its
         * origin or its destination is cancelled; cancelled walking legs are ignored.
         */
        val isCancelled: Boolean get() =
            cancelled || nonWalkingLegs.any { it.cancelled || it.origin.cancelled || it.destination?.cancelled == true }
        val nonWalkingLegs get() = legs.filter { it.type != LegType.WALK }
        /**
         * Null unless the very first leg is a walk.
         */
        val departureWalkingLeg: Leg?
            get() = legs.firstOrNull()?.takeIf { it.type == LegType.WALK }
        /**
         * toSet removes messages that are equal as data classes, so a message repeated on several
         * legs appears once.
         */
        val messages get() = legs.flatMap { it.messageList?.messages.orEmpty() }.toSet()
        /**
         * An empty leg list gives false, the same result as any on an empty list.
         */
        val containsElevator
            get() = legs.takeIf { it.isNotEmpty() }?.any { it.containsElevator } == true
        val containsLowFloor
            get() = legs.takeIf { it.isNotEmpty() }?.any { it.containsLowFloor } == true
        val hasHimMessage
            get() = legs.takeIf { it.isNotEmpty() }?.any { it.hasHimMessages } == true
        /**
         * Both need at least one non-walking leg: last() and first() throw NoSuchElementException
         * otherwise, and the header getters below depend on them.
         */
        val lastNonWalkLeg get() = nonWalkingLegs.last()
        val firstNonWalkLeg get() = nonWalkingLegs.first()

        /**
         * Builds a plain-text summary: a heading with the departure time, one block per shown leg,
         * the number of interchanges when there is at least one, and the total duration.
         */
        val shareText: String
            get() {
                val timeFormat = DateUtils.createLocalizedFormat()
                var shareText = AppUtils.appContext.getString(R.string.ui_trip_page_share_routing, timeFormat.format(origin.dateTime)) + "\n\n"
                legs.withIndex().forEach { (index, leg) ->
                    if (leg.type != LegType.WALK || index == 0 || index == legs.size - 1) {
                        shareText += when (leg.type) {
                            // Walk numbers are the leg's position counted from 1, so the numbering
                            // skips the indices of omitted walks; a missing distance is shown as
                            // 0.
                            LegType.WALK -> AppUtils.appContext.getString(R.string.ui_trip_page_share_walk_details, index + 1, leg.dist ?: 0, DateUtils.formatDurationHours(leg.duration.value))
                            else -> {
                                AppUtils.appContext.getString(R.string.ui_trip_page_share_leg_details, index + 1, leg.name, leg.direction ?: "")
                            }
                        } + "\n"
                        shareText += AppUtils.appContext.getString(
                            R.string.ui_trip_page_share_stop_details,
                            "${leg.origin.rtTime?.firstChars(3) ?: leg.origin.time?.firstChars(3) ?: ""} ${leg.origin.name}${leg.origin.rtOrTrack?.let { ", $it" } ?: ""}"
                        ) + "\n"

                        leg.destination?.let { destination ->
                            shareText += AppUtils.appContext.getString(
                                R.string.ui_trip_page_share_destination_details,
                                "${destination.rtTime?.firstChars(3) ?: destination.time?.firstChars(3) ?: ""} ${destination.name}${destination.rtOrTrack?.let { ", $it" } ?: ""}"
                            ) + "\n\n"
                        }
                    }
                }

                // Interchanges are journey legs minus one: 3 journey legs give 2, while a single
                // journey leg gives 0, which fails the check, so no interchange line is added.
                legs.count { it.type == LegType.JNY }.takeIf { it -1 > 0 }?.let {
                    shareText += AppUtils.appContext.getString(R.string.ui_trip_page_share_interchange_duration, it - 1) + "\n"
                }

                // Real-time duration is preferred over the planned one.
                shareText += AppUtils.appContext.getString(R.string.ui_trip_page_share_trip_duration, DateUtils.formatDurationHours(rtOrDuration?.value)) + "\n"

                return shareText
            }

        val headerTripOrigin: String?
            get() = firstNonWalkLeg.origin.nameHandlingCurrentPositionFlag
        val headerTripOriginTime: String?
            get() = firstNonWalkLeg.origin.dateTime?.let {
                val timeFormat = DateUtils.createFormat(AppUtils.appContext.getString(R.string.desktop_view_formatted_time))
                timeFormat.format(it)
            }
        /**
         * Uses the last non-walking leg's destination, or its origin when that leg has no
         * destination.
         */
        val headerTripDestination: String?
            get() = lastNonWalkLeg.destination?.nameHandlingCurrentPositionFlag ?: lastNonWalkLeg.origin.nameHandlingCurrentPositionFlag
        /**
         * Renaming the getter on the JVM keeps it from clashing with the getTripDescription()
         * function below, which would otherwise have the same signature.
         */
        @get:JvmName("tripDescriptionValue")
        val tripDescription: Spannable
            get() {
                // The bb-tagged text is turned into a Spannable by parseBbTagsDefault using the
                // app context.
                return "$headerTripOrigin  [i]ic_timetable_arrow_white[/i]  $headerTripDestination".parseBbTagsDefault(AppUtils.appContext)
            }

        fun getTripDescription(): Spannable = tripDescription

        val tripDescriptionAccessibility: String
            get() = AppUtils.appContext.getString(R.string.ui_trip_page_trip_container_accessibility_description, headerTripOrigin, headerTripDestination)

        val calendarEntryTitle: String
            get() {
                // The first journey leg supplies the time and departure station; without one both
                // parts are empty, leaving only the arrow and the trip's destination.
                val tripOriginLeg = legs.find {it.type == LegType.JNY}
                val tripDepartureTime = (tripOriginLeg?.origin?.rtTime?.firstChars(3) ?: tripOriginLeg?.origin?.time?.firstChars(3)) ?: ""
                val tripDepartureStation = tripOriginLeg?.origin?.name ?: ""
                val tripArrivalStation = destination.name
                return "$tripDepartureTime $tripDepartureStation → $tripArrivalStation"
            }

        val realTimeNotes: List<Note>
            get() {
                val tripNotes = noteList?.realTimeNotes.orEmpty()
                val legNotes = legs.flatMap { it.realTimeNotes }

                // Leg notes come first in leg order, followed by the trip's own notes.
                return legNotes + tripNotes
            }
        val hasRealTimeNotes get() = realTimeNotes.isNotEmpty()

        val retryUnsharpNewRadius: Note?
            get() = noteList?.retryUnsharpNewRadius

        /**
         * Restores the real names of the trip ends, of the first and last leg ends and of the
         * first and last stops of those legs, and returns this same trip. It needs at least one
         * leg, and a leg whose stop list is present but empty makes first() throw.
         */
        fun removeCurrentPositionInformation(): Trip {
            origin.removeCurrentPosition()
            destination.removeCurrentPosition()

            listOf(legs.first(), legs.last()).forEach { relevant ->
                relevant.origin.removeCurrentPosition()
                relevant.destination?.removeCurrentPosition()

                listOf(relevant.stops?.first(), relevant.stops?.last()).forEach {
                    it?.removeCurrentPosition()
                }
            }

            return this
        }

        /**
         * Applies the current-position label to the same places that
         * removeCurrentPositionInformation restores; each flag is handled on its own, and the
         * first and last leg may be the same leg.
         */
        fun manageCurrentPosition(originIsCurrentPosition: Boolean, destinationIsCurrentPosition: Boolean) {
            if (originIsCurrentPosition) {
                origin.setCurrentPosition()

                legs.first().apply {
                    origin.setCurrentPosition()
                    stops?.first()?.setCurrentPosition()
                }
            }

            if (destinationIsCurrentPosition) {
                destination.setCurrentPosition()

                legs.last().apply {
                    (destination ?: origin).setCurrentPosition()
                    stops?.last()?.setCurrentPosition()
                }
            }

        }

        val rtOrDuration get() = rtDuration ?: duration

        // Legends of the BAIM notes of all stops of all legs, one per note key
        fun getAccessibilityLegends(): List<AccessibilityLegend> {
            // Collects BAIM notes from every stop of every leg in trip order. distinctBy keeps the
            // first note for each key, and notes for which AccessibilityLegend.from gives null are
            // left out.
            val legs = this.legs
            val stops = mutableListOf<Stop>().apply {
                for (leg in legs) {
                    addAll(leg.stops ?: emptyList())
                }
            }

            val allBaimNotes = mutableListOf<Note>().apply {
                for (stop in stops) {
                    addAll(stop.baimNotes ?: emptyList())
                }
            }

            val uniqueBaimNotes = allBaimNotes.distinctBy { it.key }

            return buildList {
                for (note in uniqueBaimNotes) {
                    AccessibilityLegend.from(note)?.also {
                        add(it)
                    }
                }
            }
        }
    }

    /**
     * Parcel form: the stop count followed by each Stop as written by its Parcelize code.
     */
    data class StopList(
        @SerializedName("Stop")
        val stops: List<Stop>
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(stops.size)
            for (stop in stops) {
                stop.writeToParcel(dest, flags)
            }
        }

        /**
         * Reads the count first and then creates that many stops, matching writeToParcel.
         */
        internal class Creator : Parcelable.Creator<StopList> {
            override fun createFromParcel(parcel: Parcel): StopList {
                return StopList(arrayListOf<Stop>().apply {
                    repeat(parcel.readInt()) {
                        add(parcelableCreator<Stop>().createFromParcel(parcel))
                    }
                })
            }

            override fun newArray(i: Int): Array<StopList?> {
                return arrayOfNulls(i)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<StopList> = Creator()
        }
    }

	/**
	 * Matched by Gson against the stop's type field.
	 */
	enum class StopType {
		ADR,
		ST,
	}

	/**
	 * Holds the times, dates and tracks as the strings received, each with an rt counterpart for
	 * real-time data; the getters below turn them into epoch milliseconds. name, noteList,
	 * isCurrentlocation and hafasName are mutable, and being constructor properties they are all
	 * parceled.
	 */
	@Parcelize
	data class Stop(
		var name: String,

		val time: String? = null,

		val rtTime: String? = null,

		val date: String? = null,

		val rtDate: String? = null,

		val track: String? = null,

		val rtTrack: String? = null,

		val depTime: String? = null,

		val rtDepTime: String? = null,

		val depTrack: String? = null,

		val rtDepTrack: String? = null,

		val depDate: String? = null,

		val rtDepDate: String? = null,

		val arrTime: String? = null,

		val rtArrTime: String? = null,

		val arrDate: String? = null,

		val rtArrDate: String? = null,

		val type: StopType? = null,

		val lon: Double? = null,

		val lat: Double? = null,

		val id: String? = null,

		@SerializedName("Notes")
		var noteList: NoteList? = null,

		val alighting: Boolean? = null,

		val trackNumber: String? = null,

		val rtTrackNumber: String? = null,

		val didok: String? = null,

		val extId: String? = null,

		val cancelled: Boolean = false,

		val cancelledDeparture: Boolean = false,

		val cancelledArrival: Boolean = false,

		val mainMastExtId: String? = null,

		var isCurrentlocation: Boolean? = null,

		var hafasName: String? = null
	) : Parcelable {
		/**
		 * Joins date and time with a space and parses them with the pattern "yyyy-MM-dd HH:mm:ss";
		 * null when date is null. These getters are not parceled and parse the strings again on
		 * every access.
		 */
		@IgnoredOnParcel
		val dateTime: Long?
			get() = date?.let {
				DateUtils2.createFormat("yyyy-MM-dd HH:mm:ss").parse("$it $time")?.time
			}

		@IgnoredOnParcel
		val rtDateTime: Long?
			get() = rtDate?.let {
				DateUtils2.createFormat("yyyy-MM-dd HH:mm:ss").parse("$it $rtTime")?.time
			}

		/**
		 * Real-time first: a stop with a real-time date uses it even when the planned date
		 * differs.
		 */
		@IgnoredOnParcel
		val rtOrDateTime: Long?
			get() = rtDateTime ?: dateTime

		/**
		 * The departure, arrival and real-time variants below follow the same pattern, each
		 * pairing its own date string with the matching time string.
		 */
		@IgnoredOnParcel
		val depDateTime: Long?
			get() = depDate?.let {
				DateUtils2.createFormat("yyyy-MM-dd HH:mm:ss").parse("$it $depTime")?.time
			}

		@IgnoredOnParcel
		val rtDepDateTime: Long?
			get() = rtDepDate?.let {
				DateUtils2.createFormat("yyyy-MM-dd HH:mm:ss").parse("$it $rtDepTime")?.time
			}

		@IgnoredOnParcel
		val rtOrDepDateTime: Long?
			get() = rtDepDateTime ?: depDateTime

		@IgnoredOnParcel
		val arrDateTime: Long?
			get() = arrDate?.let {
				DateUtils2.createFormat("yyyy-MM-dd HH:mm:ss").parse("$it $arrTime")?.time
			}

		@IgnoredOnParcel
		val rtArrDateTime: Long?
			get() = rtArrDate?.let {
				DateUtils2.createFormat("yyyy-MM-dd HH:mm:ss").parse("$it $rtArrTime")?.time
			}

		@IgnoredOnParcel
		val rtOrArrDateTime: Long?
			get() = rtArrDateTime ?: arrDateTime

		/**
		 * Real-time track first. rtOrTrackNumber below falls back to this text's last word, e.g.
		 * "Track 7" gives "7"; text without a space is returned whole.
		 */
		@IgnoredOnParcel
		val rtOrTrack: String?
			get() = rtTrack ?: track

		// Falls back to the last word of the track text when no track number is given.
		@IgnoredOnParcel
		val rtOrTrackNumber: String?
			get() = rtTrackNumber ?: trackNumber ?: rtOrTrack?.substringAfterLast(" ")?.trim()

		/**
		 * Null when the stop has no notes; otherwise only the notes whose key BaimNoteKey
		 * recognises.
		 */
		@IgnoredOnParcel
		val baimNotes: List<Note>?
			get() = noteList?.baimNotes

		/**
		 * While the stop shows the current-position label, the stored original name is returned
		 * instead.
		 */
		@IgnoredOnParcel
		val nameHandlingCurrentPositionFlag: String?
			get() = if (isCurrentlocation == true) hafasName else name

		/**
		 * Saves the present name in hafasName and replaces name with the string resource
		 * your_current_position. A second call would save that label as hafasName, so it should
		 * follow a removeCurrentPosition.
		 */
		fun setCurrentPosition(): Stop {
			this.hafasName = this.name
			this.name = AppUtils.getAppContext().getString(R.string.your_current_position)
			this.isCurrentlocation = true
			return this
		}

		/**
		 * Puts back the saved name when there is one, otherwise keeps name; hafasName itself is
		 * not cleared.
		 */
		fun removeCurrentPosition(): Stop {
			this.name = this.hafasName ?: this.name
			this.isCurrentlocation = null
			return this
		}
	}

    /**
     * A message attached to a leg; the hand-written parcel code below stores the nine strings
     * first, then products, channel and affectedProduct.
     */
    data class Message(
        @SerializedName("id") val messageId: String?,
        val head: String?,
        val text: String?,
        val altStart: String?,
        val altEnd: String?,
        val sDate: String?,
        val sTime: String?,
        val eDate: String?,
        val eTime: String?,
        val products: Int?,
        val channel: List<MessageChannel>?,
        val affectedProduct: List<Product>?
    ) : Parcelable {

        /**
         * Builds a message from a line, with no texts or dates: the line id becomes the id (empty
         * when missing) and the product's cls becomes products; Integer.parseInt throws
         * NumberFormatException when cls is not a number.
         */
        constructor(hafasLine: HafasLine) : this(
            hafasLine.lineId ?: "",
            null, null, null, null, null, null, null, null,
            hafasLine.product?.cls?.let { Integer.parseInt(it) },
            null,
            hafasLine.product?.let { listOf(it) }
        )

        /** The start as the message words it (altStart), else its date and time. */
        val startText: String
            get() = altStart ?: listOfNotNull(sDate, sTime).joinToString(" ")

        /** The end as the message words it (altEnd), else its date and time. */
        val endText: String
            get() = altEnd ?: listOfNotNull(eDate, eTime).joinToString(" ")

        override fun describeContents() = 0

        /**
         * The strings need no flag because writeString and readString carry null themselves.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(messageId)
            dest.writeString(head)
            dest.writeString(text)
            dest.writeString(altStart)
            dest.writeString(altEnd)
            dest.writeString(sDate)
            dest.writeString(sTime)
            dest.writeString(eDate)
            dest.writeString(eTime)
            // nullable values are preceded by a flag: 0 for null, 1 when the value follows
            if (products == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(products)
            }
            if (channel == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(channel.size)
                for (messageChannel in channel) {
                    messageChannel.writeToParcel(dest, flags)
                }
            }
            if (affectedProduct == null) {
                dest.writeInt(0)
                // Returning here is enough because affectedProduct is the last field of the
                // parcel.
                return
            }
            dest.writeInt(1)
            dest.writeInt(affectedProduct.size)
            for (product in affectedProduct) {
                product.writeToParcel(dest, flags)
            }
        }

        /**
         * A channel of a message with its links; the parcel holds the name, then a 0/1 flag and,
         * for non-null, the count and each UrlLink.
         */
        data class MessageChannel(val name: String, val url: List<UrlLink>?) : Parcelable {
            override fun describeContents() = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(name)
                if (url == null) {
                    dest.writeInt(0)
                    return
                }
                dest.writeInt(1)
                dest.writeInt(url.size)
                for (link in url) {
                    link.writeToParcel(dest, flags)
                }
            }

            class Creator : Parcelable.Creator<MessageChannel> {
                override fun createFromParcel(parcel: Parcel): MessageChannel {
                    // The name is non-null in the model, so a null read here throws.
                    val name = parcel.readString()!!
                    val url: ArrayList<UrlLink>?
                    if (parcel.readInt() == 0) {
                        url = null
                    } else {
                        val size = parcel.readInt()
                        url = ArrayList(size)
                        repeat(size) { url.add(UrlLink.CREATOR.createFromParcel(parcel)) }
                    }
                    return MessageChannel(name, url)
                }

                override fun newArray(size: Int): Array<MessageChannel?> = arrayOfNulls(size)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<MessageChannel> = Creator()
            }
        }

        /**
         * Both strings are written non-null and read back with !!.
         */
        data class UrlLink(val name: String, val url: String) : Parcelable {
            override fun describeContents() = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(name)
                dest.writeString(url)
            }

            class Creator : Parcelable.Creator<UrlLink> {
                override fun createFromParcel(parcel: Parcel) = UrlLink(parcel.readString()!!, parcel.readString()!!)

                override fun newArray(size: Int): Array<UrlLink?> = arrayOfNulls(size)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<UrlLink> = Creator()
            }
        }

        class Creator : Parcelable.Creator<Message> {
            /**
             * Reads the fields in exactly the order writeToParcel wrote them; each list is read as
             * a flag, a count and that many items.
             */
            override fun createFromParcel(parcel: Parcel): Message {
                val messageId = parcel.readString()
                val head = parcel.readString()
                val text = parcel.readString()
                val altStart = parcel.readString()
                val altEnd = parcel.readString()
                val sDate = parcel.readString()
                val sTime = parcel.readString()
                val eDate = parcel.readString()
                val eTime = parcel.readString()
                // The flag decides whether an int follows, so a null product class is not confused
                // with 0.
                val products = if (parcel.readInt() == 0) null else parcel.readInt()
                val channel: ArrayList<MessageChannel>?
                if (parcel.readInt() == 0) {
                    channel = null
                } else {
                    val size = parcel.readInt()
                    channel = ArrayList(size)
                    repeat(size) { channel.add(MessageChannel.CREATOR.createFromParcel(parcel)) }
                }
                val affectedProduct: ArrayList<Product>?
                if (parcel.readInt() == 0) {
                    affectedProduct = null
                } else {
                    val size = parcel.readInt()
                    affectedProduct = ArrayList(size)
                    repeat(size) { affectedProduct.add(parcelableCreator<Product>().createFromParcel(parcel)) }
                }
                return Message(
                    messageId, head, text, altStart, altEnd, sDate, sTime, eDate, eTime,
                    products, channel, affectedProduct
                )
            }

            override fun newArray(size: Int): Array<Message?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Message> = Creator()
        }
    }

    /**
     * A null message list is written as the flag 0 alone; otherwise the flag 1, the count and each
     * Message.
     */
    data class MessageList(
        @SerializedName("Message") val messages: List<Message>?
    ) : Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            if (messages == null) {
                dest.writeInt(0)
                return
            }
            dest.writeInt(1)
            dest.writeInt(messages.size)
            for (message in messages) {
                message.writeToParcel(dest, flags)
            }
        }

        class Creator : Parcelable.Creator<MessageList> {
            override fun createFromParcel(parcel: Parcel): MessageList {
                val messages: ArrayList<Message>?
                if (parcel.readInt() == 0) {
                    messages = null
                } else {
                    val size = parcel.readInt()
                    messages = ArrayList(size)
                    repeat(size) { messages.add(Message.CREATOR.createFromParcel(parcel)) }
                }
                return MessageList(messages)
            }

            override fun newArray(size: Int): Array<MessageList?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<MessageList> = Creator()
        }
    }

    /**
     * A note keyed by key with up to three texts; type "R" marks a real-time note, and NoteList
     * filters on these predicates.
     */
    @Parcelize
    data class Note(
        val key: String?,
        val priority: Int,
        val txtN: String?,
        val txtS: String?,
        val txtL: String?,
        val type: String?,
    ) : Parcelable {
        /**
         * isBaim depends on this being non-null, so a key that BaimNoteKey.from does not map is
         * not a BAIM note.
         */
        val baimNoteKey: BaimNoteKey?
            get() = BaimNoteKey.from(key)

        val hasElevator: Boolean
            get() = key == "HL"

        // first non-empty text of txtN, txtS and txtL
        val value: String?
            get() = when {
                !txtN.isNullOrEmpty() -> txtN
                !txtS.isNullOrEmpty() -> txtS
                !txtL.isNullOrEmpty() -> txtL
                else -> null
            }

        fun isBaim() = baimNoteKey != null
        /**
         * Real-time notes and moreHim notes are excluded; everything else may be shown.
         */
        fun isDisplayable() = !isRealTime() && !isMoreHim()
        fun isLowFloor() = key == "NF"
        fun isRealTime() = type == "R"
        fun isMoreHim() = key == "moreHim"
        fun isRetryUnsharpNewRadius() = key == "RETRY_UNSHARP_NEW_RADIUS"
    }

    @Parcelize
    data class NoteList(
        @SerializedName("Note")
        private val n: List<Note>?
    ) : Parcelable {
        /**
         * Each getter here gives null when the JSON had no Note list, and the Leg getters turn
         * that null into false or an empty list.
         */
        val baimNotes: List<Note>?
            get() = n?.filter { it.isBaim() }

        val containsElevator: Boolean?
            get() = n?.any { it.hasElevator }

        val containsLowFloor: Boolean?
            get() = n?.any { it.isLowFloor() }

        /**
         * Starts from notes, so the key exclusions and the non-null text check of notes also hold
         * here.
         */
        val displayableNotes: List<Note>?
            get() = notes?.filter { it.isDisplayable() }

        val hasHimMessages: Boolean?
            get() = n?.any { it.isMoreHim() }

        val noteMessage: String
            get() = (displayableNotes ?: emptyList()).toSet().sortedBy { it.priority }
                .joinToString("\n") {
                    // notes with a priority of 0 or less are shown in bold
                    if (it.priority <= 0) "\u2022 [b]${it.value}[/b]" else "\u2022 ${it.value}"
                }

        // leaves out notes with these keys, low floor and elevator notes and notes without text
        val notes: List<Note>?
            get() = n?.filter { note ->
                note.key !in listOf("JF", "RN", "JY", "OP", "sj") && !note.isLowFloor() &&
                    !note.hasElevator && note.value != null
            }

        // real time notes whose key is in the stored key list, or all of them if that list is empty
        val realTimeNotes: List<Note>?
            get() = notes?.filter { note ->
                note.isRealTime() && realtimeNoteKeys().let { keys -> note.key in keys || keys.isEmpty() }
            }

        /**
         * The first matching note, or null when there is none or no note list.
         */
        val retryUnsharpNewRadius: Note?
            get() = n?.firstOrNull { it.isRetryUnsharpNewRadius() }

        private fun realtimeNoteKeys(): List<String> =
            KoinJavaComponent.get<SharedPreferences>(SharedPreferences::class.java).getString("realtime note keys", "")!!.toStringList().toList()
    }

    @Parcelize
    data class PolylineGroup(
        val polylineDesc: List<CrdElement>,
    ) : Parcelable {
        /**
         * Example: dim 3 with [x1, y1, z1, x2, y2, z2] drops indices 2 and 5, leaving [x1, y1, x2,
         * y2], which becomes LatLng(y1, x1) and LatLng(y2, x2); all elements are then flattened
         * into one list.
         */
        val polylineCoords: List<LatLng>
            get() = polylineDesc.map { elem ->
                // every third value of 3d coordinates is left out of the shape
                val coords = if (elem.dim == 3) {
                    elem.crd?.filterIndexed { index, _ -> index % 3 != 2 }
                } else {
                    elem.crd
                }
                coords?.chunked(2)?.mapNotNull {
                    // The second value is the latitude and the first the longitude; an odd value
                    // left over at the end is dropped.
                    if (it.size == 2) LatLng(it[1].toDouble(), it[0].toDouble()) else null
                } ?: emptyList()
            }.flatten()
    }

    /**
     * A means of transport on a leg; its colour and drawable getters combine icon colours with
     * isNightMode() and the lineId table in adjustedNightModeColor.
     */
    @Parcelize
    data class Product(
        val icon: Icon?,
        val name: String,
        val cls: String?,
        val line: String?,
        val catIn: String?,
        val internalName: String?,
        val lineId: String?,
        val catOut: String?
    ) : Parcelable {
        val realtimeBackground: Drawable?
            get() {
                return getProductBackground(
                    borderedId = R.drawable.bordered_ellipse,
                    filledId = R.drawable.filled_ellipse
                )
            }

        /**
         * A null cls gives 0, but a non-numeric cls makes toInt throw NumberFormatException, as in
         * the two getters below.
         */
        val clsInt: Int
            get() = cls?.toInt() ?: 0

        val transportIcon: Int?
            get() = TransportMeans.icon(cls?.toInt())

        val transportIconAccessibility: Int?
            get() = TransportMeans.contentDescription(cls?.toInt())

        /**
         * Order: no background colour gives the default; otherwise a night-mode colour for this
         * lineId wins; otherwise the background is parsed, except that "#FFFFFF" is replaced by
         * the foreground colour.
         */
        val transportLineBackground: Int
            get() {
                // If not background color, defaults to the default background color

                var result = if (icon?.backgroundColorHex == null) {
                    defaultTransportLineBackground
                } else if(adjustedNightModeColor!=null) {
                    adjustedNightModeColor!!
                } else {
                    android.graphics.Color.parseColor(
                        // A white background is replaced by the foreground color
                        if (icon.backgroundColorHex == "#FFFFFF") icon.foregroundColorHex else icon.backgroundColorHex
                    )
                }
                // In night mode, a black background is replaced with the transport_line_foreground color

                if(result == android.graphics.Color.parseColor("#000000") && isNightMode()) {
                     // Applies to any of the three sources above, including the default, whenever
                     // it equals "#000000".
                     result = android.graphics.Color.parseColor(AppUtils.getAppContext().resources.getString(R.string.transport_line_foreground))
                }
                return result
            }
        val transportName: String
            get() {

                // The icon's text is preferred over the product name.
                return icon?.txt ?: name
            }

        val transportNameBackground: Drawable?
            get() = getProductBackground(
                borderedId = R.drawable.bordered_rectangle,
                filledId = R.drawable.filled_rectangle
            )

        /**
         * Without a foreground colour the default name colour is used; otherwise the foreground
         * colour is used, except when both border and foreground are "#000000" in night mode.
         */
        val transportNameColor: Int
            get() {
                // If not color, defaults to the default color

                 val result = if (icon?.foregroundColorHex == null) {
                    defaultTransportNameColor
                } else {
                    // If border and foreground are black in night mode, the transport_line_foreground color is used instead
                    if(icon.borderColorHex == "#000000" && icon.foregroundColorHex == "#000000" && isNightMode()) {
                         android.graphics.Color.parseColor(AppUtils.getAppContext().resources.getString(R.string.transport_line_foreground))
                    } else {

                        android.graphics.Color.parseColor(icon.foregroundColorHex)
                    }
                }
                return result
            }

        private val adjustedNightModeColor: Int?
            get() {
                // Outside night mode this is always null, so transportLineBackground and
                // getProductBackground fall back to the icon colours.
                if (isNightMode()) {
                    // Define mappings of lineIds and their corresponding new colors for night mode
                    val lineColors = mapOf(
                        listOf("85:3849:004", "85:3849:009", "85:849:317", "85:849:751") to "#294DB6", // Blue
                        listOf("85:3849:017", "85:41:020", "85:849:704") to "#C00052", // Red
                        listOf("85:3849:005", "85:849:305") to "#8F572D", // Brown
                        listOf("85:882:110") to "#5090E3" // Light Blue
                    )

                    // Return the new color if there is a matching lineId
                    return lineColors.entries.firstOrNull { it.key.contains(lineId) }?.value
                        ?.let { android.graphics.Color.parseColor(it) }
                }
                // Return null if not in night mode
                return null
            }

        /**
         * With a border colour, the bordered drawable is tinted with the transport_line_foreground
         * colour (black border in night mode), else with the night-mode line colour, else with the
         * border colour; with only a background colour, the filled drawable is tinted with the
         * line colour or the background. The result is null without an icon colour or when the
         * drawable cannot be loaded.
         */
        private fun getProductBackground(@DrawableRes borderedId: Int, @DrawableRes filledId: Int): Drawable? {
            val colorHex = if (icon?.borderColorHex != null) {
                val drawable = ContextCompat.getDrawable(AppUtils.getAppContext(), borderedId)
                if (drawable != null) {
                    // If the border color is black in night mode, it is tinted with the transport_line_foreground color.
                    if (icon.borderColorHex == "#000000" && isNightMode()) {
                        val colorHex = android.graphics.Color.parseColor(AppUtils.getAppContext().resources.getString(R.string.transport_line_foreground))
                         drawable.setTint(colorHex)
                         (drawable)
                    } else {
                        val colorHex = adjustedNightModeColor
                        if(colorHex!=null) {
                             drawable.setTint(colorHex)
                             (drawable)
                        } else
                            drawable.setTint(android.graphics.Color.parseColor(icon.borderColorHex))
                         (drawable)
                    }
                } else null
            } else if (icon?.backgroundColorHex != null) {
                val drawable = ContextCompat.getDrawable(AppUtils.getAppContext(), filledId)
                if (drawable != null) {
                    // The night-mode line colour takes precedence over the icon's background
                    // colour.
                    drawable.setTint(adjustedNightModeColor ?: android.graphics.Color.parseColor(icon.backgroundColorHex)
                    )
                     (drawable)
                } else null
            } else null
          return colorHex
        }

        companion object {

            val defaultTransportLineBackground: Int =
                android.graphics.Color.parseColor("#808080")
            /**
             * Read from resources when the companion is first initialised, so AppUtils must
             * already have an app context at that point.
             */
            val defaultTransportNameColor: Int =
                android.graphics.Color.parseColor(AppUtils.getAppContext().resources.getString(R.string.transport_line_foreground))

            /**
             * Each helper below looks only at the first product; the rest of the list never
             * affects the result.
             */
            fun getTransportLineBackground(products: List<Product>?): Int {
                return if (products.isNullOrEmpty()) {
                    defaultTransportLineBackground
                } else {
                    products.first().transportLineBackground
                }
            }

            fun getTransportName(products: List<Product>?): String? {
                // firstOrNull already covers a null or empty list, giving null there.
                return products?.firstOrNull()?.transportName
            }

            fun getTransportIcon(products: List<Product>?): Int? {
                return if (products.isNullOrEmpty()) {
                    null
                } else {
                    products.first().transportIcon
                }
            }

            fun getTransportIconAccessibility(products: List<Product>?): Int? {
                return if (products.isNullOrEmpty()) {
                    null
                } else {
                    products.first().transportIconAccessibility
                }
            }

            fun getTransportNameColor(products: List<Product>?): Int {
                return if (products.isNullOrEmpty()) {
                    defaultTransportNameColor
                } else {
                    products.first().transportNameColor
                }
            }

            fun getTransportNameBackground(products: List<Product>?): Drawable? {
                return if (products.isNullOrEmpty()) {
                    null
                } else {
                    products.first().transportNameBackground
                }
            }

            fun getRealtimeBackground(products: List<Product>?): Drawable? {
                return if (products.isNullOrEmpty()) null else products.first().realtimeBackground
            }
        }
    }

    /**
     * Maps the API's planningPeriod and sDays fields to readable names.
     */
    @Parcelize
    @Deprecated("Unused / untested")
    data class ServiceDays(
        @SerializedName("planningPeriodBegin")
        val planningBegin: String,
        @SerializedName("planningPeriodEnd")
        val planningEnd: String,
        @SerializedName("sDaysB")
        val base: String,
        @SerializedName("sDaysI")
        val irregularServices: String,
        @SerializedName("sDaysR")
        val regularServices: String
    ) : Parcelable

	/**
	 * Wraps the reference string that Leg exposes as gisref; the parcel holds only that string,
	 * read back with !!.
	 */
	@Suppress("ParcelCreator")
	data class GisRef(
		val ref: String,
	) : Parcelable {
		override fun describeContents(): Int = 0

		override fun writeToParcel(dest: Parcel, flags: Int) {
			dest.writeString(ref)
		}

		companion object {
			@Suppress("unused")
			@JvmField
			val CREATOR: Parcelable.Creator<GisRef> = object : Parcelable.Creator<GisRef> {
				override fun createFromParcel(parcel: Parcel): GisRef = GisRef(
					ref = parcel.readString()!!,
				)

				override fun newArray(size: Int): Array<GisRef?> = arrayOfNulls(size)
			}
		}
	}

	/**
	 * The parcel is a 0/1 flag followed by the PolylineGroup when one is present.
	 */
	@Suppress("ParcelCreator")
	data class GisRoute(
		val polylineGroup: PolylineGroup? = null,
	) : Parcelable {
		override fun describeContents(): Int = 0

		override fun writeToParcel(dest: Parcel, flags: Int) {
			if (polylineGroup == null) {
				dest.writeInt(0)
			} else {
				dest.writeInt(1)
				polylineGroup.writeToParcel(dest, flags)
			}
		}

		companion object {
			@Suppress("unused")
			@JvmField
			val CREATOR: Parcelable.Creator<GisRoute> = object : Parcelable.Creator<GisRoute> {
				override fun createFromParcel(parcel: Parcel): GisRoute = GisRoute(
					polylineGroup = if (parcel.readInt() == 0) null else parcelableCreator<PolylineGroup>().createFromParcel(parcel),
				)

				override fun newArray(size: Int): Array<GisRoute?> = arrayOfNulls(size)
			}
		}
	}

	/**
	 * Colours and text of a product's icon. When the accessibility-contrast option is on, the hex
	 * getters swap particular colours for others; the private Color fields are parceled unchanged.
	 */
	@Suppress("ParcelCreator")
	data class Icon(
		private val foregroundColor: Color?,
		private val backgroundColor: Color?,
		private val borderColor: Color?,
		val txt: String?,
	) : Parcelable {
		/* ktlint-disable experimental:property-naming */
		private val barrierFreeColors: Boolean
			get() = TimetableOptionsStore.loadTimetableOptions().optionsAccessibilityContrast

		/**
		 * Keyed by the background colour, not the foreground: a matching background changes the
		 * text colour.
		 */
		private val barrierFreeTextColors: Map<String, String?>
			get() = CommonUtils.singletonMap("#FFCC00", "#FFFFFF")

		private val barrierFreeBackgrounds: Map<String, String?>
			get() = CommonUtils.singletonMap("#FFCC00", "#A66B00")
		/* ktlint-enable experimental:property-naming */

		override fun describeContents(): Int = 0

		/**
		 * The timetable options are loaded anew through barrierFreeColors on each access, so
		 * toggling the contrast option takes effect on the next read.
		 */
		val foregroundColorHex: String?
			get() {
				val colorHex = foregroundColor?.hex
				if (barrierFreeColors) {
					// The override is chosen by the background hex; when the background is not in
					// the map, the icon's own foreground colour is kept.
					val overrideColorHex = barrierFreeTextColors[backgroundColor?.hex]
					if (overrideColorHex != null) {
						return overrideColorHex
					}
				}
				return colorHex
			}

		/**
		 * Looks up its own hex in barrierFreeBackgrounds; without a match, or with the option off,
		 * the original colour is returned.
		 */
		val backgroundColorHex: String?
			get() {
				val colorHex = backgroundColor?.hex
				if (barrierFreeColors) {
					val overrideColorHex = barrierFreeBackgrounds[colorHex]
					if (overrideColorHex != null) {
						return overrideColorHex
					}
				}
				return colorHex
			}

		/**
		 * Shares the background override map, so a border in the listed colour changes in the same
		 * way as a background.
		 */
		val borderColorHex: String?
			get() {
				val colorHex = borderColor?.hex
				if (barrierFreeColors) {
					val overrideColorHex = barrierFreeBackgrounds[colorHex]
					if (overrideColorHex != null) {
						return overrideColorHex
					}
				}
				return colorHex
			}

		/**
		 * Each colour is a 0/1 flag followed by its hex when present, then txt; the CREATOR below
		 * reads them in the same order.
		 */
		override fun writeToParcel(dest: Parcel, flags: Int) {
			if (foregroundColor == null) {
				dest.writeInt(0)
			} else {
				dest.writeInt(1)
				foregroundColor.writeToParcel(dest, flags)
			}
			if (backgroundColor == null) {
				dest.writeInt(0)
			} else {
				dest.writeInt(1)
				backgroundColor.writeToParcel(dest, flags)
			}
			if (borderColor == null) {
				dest.writeInt(0)
			} else {
				dest.writeInt(1)
				borderColor.writeToParcel(dest, flags)
			}
			dest.writeString(txt)
		}

		companion object {
			@Suppress("unused")
			@JvmField
			val CREATOR: Parcelable.Creator<Icon> = object : Parcelable.Creator<Icon> {
				// Named arguments are evaluated in the order written, so the three colours are
				// read from the parcel in the order writeToParcel wrote them.
				override fun createFromParcel(parcel: Parcel): Icon = Icon(
					foregroundColor = if (parcel.readInt() == 0) null else Color.CREATOR.createFromParcel(parcel),
					backgroundColor = if (parcel.readInt() == 0) null else Color.CREATOR.createFromParcel(parcel),
					borderColor = if (parcel.readInt() == 0) null else Color.CREATOR.createFromParcel(parcel),
					txt = parcel.readString(),
				)

				override fun newArray(size: Int): Array<Icon?> = arrayOfNulls(size)
			}
		}
	}
}
