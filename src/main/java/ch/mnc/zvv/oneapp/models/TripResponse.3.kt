package ch.mnc.zvv.oneapp.models

import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable

import ch.mnc.zvv.oneapp.api.hafas.Ref
import ch.mnc.zvv.oneapp.extensions.createCalendar
import ch.mnc.zvv.oneapp.models.TripResponse.Product.Companion.getRealtimeBackground
import ch.mnc.zvv.oneapp.models.TripResponse.Product.Companion.getTransportIcon
import ch.mnc.zvv.oneapp.models.TripResponse.Product.Companion.getTransportIconAccessibility
import ch.mnc.zvv.oneapp.models.TripResponse.Product.Companion.getTransportLineBackground
import ch.mnc.zvv.oneapp.models.TripResponse.Product.Companion.getTransportName
import ch.mnc.zvv.oneapp.models.TripResponse.Product.Companion.getTransportNameBackground
import ch.mnc.zvv.oneapp.models.TripResponse.Product.Companion.getTransportNameColor

import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.SerializedName

data class TripResponse(
    @SerializedName("Trip") val trips:List<Trip>,
	@SerializedName("scrB") val scrB: String?,
	@SerializedName("scrF") val scrF: String?,
	@SerializedName("AsyncPricesId") val asyncPricesId: String? = null,
	@SerializedName("AsyncPricesDelay") val asyncPricesDelay: Long? = null
) : Parcelable {

	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<TripResponse> {
			override fun createFromParcel(parcel: Parcel): TripResponse {
				// Lists are stored as a count followed by the elements, without per-element markers
				val tripCount = parcel.readInt()
				// A negative count from a corrupt parcel makes the ArrayList constructor throw.
				val tripList = ArrayList<Trip>(tripCount)
				for (i in 0 until tripCount) {
					tripList.add(Trip.CREATOR.createFromParcel(parcel))
				}
				val scrB = parcel.readString()
				val scrF = parcel.readString()
				val asyncPricesId = parcel.readString()
				// The delay is preceded by a presence int, and the long is read only when that int
				// is non-zero.
				val asyncPricesDelay =
					if(parcel.readInt() == 0) null
					else parcel.readLong()
				return TripResponse(tripList, scrB, scrF, asyncPricesId, asyncPricesDelay)
			}

			override fun newArray(size: Int): Array<TripResponse?> {
				return arrayOfNulls(size)
			}
		}
	}

	data class Leg(
		@SerializedName("Origin") val origin: Stop,
		@SerializedName("Destination") private val destination: Stop?,
		val type: LegType,
		private val duration: IsoDuration,
		@SerializedName("Product") val products: List<Product>?,
		@SerializedName("Stops") private val stopList: StopList?,
		@SerializedName("Notes") private val noteList: NoteList?,
		val name: String?,
		private val direction: String?,
		@SerializedName("PolylineGroup") private val polylineGroup: PolylineGroup?,
		@SerializedName("GisRef") private val gisRef: GisRef?,
		@SerializedName("GisRoute") val gisRoute: GisRoute? = null,
		@SerializedName("Messages") val messageList: MessageList?,
		private val dist: Int?,
		@SerializedName("Freq") private val freq:Freq?,
		@SerializedName("JourneyDetailRef") val journeyDetail: Ref?,
		private val cancelled: Boolean,
		val partCancelled: Boolean
	) : Parcelable {

		fun isWalk(): Boolean {
			return LegType.WALK == type
		}
		fun isJNY(): Boolean {
			return LegType.JNY == type
		}
		/**
		 * Both pseudo end and pseudo connection legs count as arrivals, and no real leg type does.
		 */
		fun isArrival():Boolean{
			return listOf(LegType.__PSEUDO_END_LEG, LegType.__PSEUDO_CONNECTION_LEG).contains(type)
		}
		fun isIntermediaryStop(): Boolean {
			return LegType.__PSEUDO_INTERMEDIARY_STOP == type
		}
		fun getTransportName(): String {
			return products.getTransportName()
		}
		fun getRealtimeBackground(): Drawable? {
			return products.getRealtimeBackground()
		}
		fun getTransportIcon(): Int? {
			return products.getTransportIcon()
		}
		fun getTransportIconAccessibility(): Int? {
			return products.getTransportIconAccessibility()
		}
		fun getTransportLineBackground(): Int {
			return products.getTransportLineBackground()
		}
		fun getTransportNameBackground(): Drawable? {
			return products.getTransportNameBackground()
		}
		fun getTransportNameColor(): Int {
			return products.getTransportNameColor()
		}
		/**
		 * Only journey legs that are neither cancelled nor over are worth polling for realtime
		 * data.
		 */
		fun getShouldObserveRealTime(): Boolean {
			return !getTripIsOver() && !cancelled && LegType.JNY == type
		}
		fun getJourneyDetailRef(): String? {
			return journeyDetail?.ref
		}
		/**
		 * Uses the last stop's realtime or scheduled arrival. A missing time counts as 0, so such
		 * a leg is already over, while a leg with no stops is never over.
		 */
		fun getTripIsOver(): Boolean {
			return getStops()?.lastOrNull()?.let {
				(it.getRtOrArrDateTime() ?: 0L) < createCalendar().timeInMillis
			} ?: false
		}
		fun getGisref(): String? {
			return gisRef?.ref
		}
		fun getPolylineCoords(): List<LatLng>? {
			return polylineGroup?.getPolylineCoords()
		}
		fun getStops(): List<Stop>? {
			return stopList?.stops
		}
		fun getHasHimMessages(): Boolean {
			return noteList?.getHasHimMessages() ?: false
		}
		fun getNoteMessage(): String {
			return noteList?.getNoteMessage() ?: ""
		}
		fun getRealTimeNotes(): List<Note> {
			return noteList?.getRealTimeNotes() ?: emptyList()
		}
		/**
		 * Prefers the generic time and falls back to the departure or arrival time. For example,
		 * origin "A" at 1000 and destination "B" at 2000 give "A 1000-B 2000". A missing
		 * destination gives "A 1000-null null".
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
		 * Field order here must match createFromParcel exactly; each nullable field is written as
		 * a 0/1 presence int followed by its value only when the int is 1.
		 */
		override fun writeToParcel(parcel: Parcel, flags: Int) {
			origin.writeToParcel(parcel, flags)
			if (destination == null) {
				parcel.writeInt(0)
			} else {
				parcel.writeInt(1)
				destination.writeToParcel(parcel, flags)
			}
			// The enum is stored by name and restored with LegType.valueOf, so renaming a constant
			// makes previously written parcels fail to restore.
			parcel.writeString(type.name)
			duration.writeToParcel(parcel, flags)
			if (products == null) {
				parcel.writeInt(0)
			} else {
				parcel.writeInt(1)
				// The product count goes after the presence flag, so an empty list stays distinct
				// from null.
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
			// Booleans are stored as 1 or 0 ints, and any non-zero value reads back as true.
			parcel.writeInt(if (cancelled) 1 else 0)
			parcel.writeInt(if (partCancelled) 1 else 0)
		}

		override fun describeContents(): Int {
			return 0
		}

		companion object CREATOR : Parcelable.Creator<Leg> {
			override fun createFromParcel(parcel: Parcel): Leg {
				val origin = Stop.CREATOR.createFromParcel(parcel)
				val destination =
					if(parcel.readInt() == 0) null
					else	Stop.CREATOR.createFromParcel(parcel)
				// A null or unknown name throws here rather than producing a leg with a default
				// type.
				val legType = LegType.valueOf(parcel.readString()!!)
				val duration = IsoDuration.CREATOR.createFromParcel(parcel)
				val products =
					if(parcel.readInt() == 0) null
					else {
						val productCount = parcel.readInt()
						val productList = ArrayList<Product>(productCount)
						for (i in 0 until productCount) {
							productList.add(Product.CREATOR.createFromParcel(parcel))
						}
						productList
					}
				val stopList =
					if(parcel.readInt() == 0) null
					else StopList.CREATOR.createFromParcel(parcel)
				val noteList =
					if(parcel.readInt() == 0) null
					else NoteList.CREATOR.createFromParcel(parcel)
				val name = parcel.readString()
				val direction = parcel.readString()
				val polylineGroup =
					if(parcel.readInt() == 0) null
					else PolylineGroup.CREATOR.createFromParcel(parcel)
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
					else Ref.CREATOR.createFromParcel(parcel)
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

		/**
		 * Writes the count first and then each leg, which is the layout createFromParcel reads.
		 */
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
}
