package ch.mnc.zvv.oneapp.models

import android.os.Parcel
import android.os.Parcelable
import ch.mnc.zvv.oneapp.api.hafas.Ref
import ch.mnc.zvv.oneapp.business.CommonUtils
import ch.mnc.zvv.oneapp.business.timetable.TimetableOptions
import ch.mnc.zvv.oneapp.business.timetable.loadTimetableOptions
import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.SerializedName

data class TripResponse(
	val trips: List<Trip>,
	val scrB: String?,
	val scrF: String?,
	val asyncPricesId: String?,
	val asyncPricesDelay: Long?,
) : Parcelable {
	/**
	 * Leg parcels this enum through readSerializable, and enum serialization goes by constant
	 * name, so renaming a constant changes what can be read back.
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

	override fun describeContents(): Int = 0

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
				// Throws if the parcel holds a null string, so ref must never be written as null.
				override fun createFromParcel(parcel: Parcel): GisRef = GisRef(
					ref = parcel.readString()!!,
				)

				override fun newArray(size: Int): Array<GisRef?> = arrayOfNulls(size)
			}
		}
	}

	@Suppress("ParcelCreator")
	data class GisRoute(
		val polylineGroup: PolylineGroup? = null,
	) : Parcelable {
		override fun describeContents(): Int = 0

		override fun writeToParcel(dest: Parcel, flags: Int) {
			// A leading int of 0 means null and 1 means a value follows; the creator reads the
			// same flag first.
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
					polylineGroup = if (parcel.readInt() == 0) null else PolylineGroup.CREATOR.createFromParcel(parcel),
				)

				override fun newArray(size: Int): Array<GisRoute?> = arrayOfNulls(size)
			}
		}
	}

	@Suppress("ParcelCreator")
	data class Icon(
		private val foregroundColor: Color?,
		private val backgroundColor: Color?,
		private val borderColor: Color?,
		val txt: String?,
	) : Parcelable {
		/* ktlint-disable experimental:property-naming */
		private val barrierFreeColors: Boolean
			get() = TimetableOptions.loadTimetableOptions().optionsAccessibilityContrast

		private val barrierFreeTextColors: Map<String, String>
			get() = CommonUtils.singletonMap("#FFCC00", "#FFFFFF")

		private val barrierFreeBackgrounds: Map<String, String>
			get() = CommonUtils.singletonMap("#FFCC00", "#A66B00")
		/* ktlint-enable experimental:property-naming */

		override fun describeContents(): Int = 0

		/**
		 * The override is keyed by the background colour, not the foreground. With contrast on,
		 * background "#FFCC00" turns any foreground into "#FFFFFF". Map lookup is exact, so
		 * "#ffcc00" is not matched.
		 */
		val foregroundColorHex: String?
			get() {
				val colorHex = foregroundColor?.hex
				if (barrierFreeColors) {
					val overrideColorHex = barrierFreeTextColors[backgroundColor?.hex]
					if (overrideColorHex != null) {
						return overrideColorHex
					}
				}
				return colorHex
			}

		/**
		 * With contrast on, "#FFCC00" becomes "#A66B00"; any other value, or null, passes through
		 * unchanged.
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
		 * The creator reads the fields in this exact order: a presence flag and colour for each of
		 * the three colours, then txt.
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

	@Suppress("ParcelCreator")
	data class Leg(
		@SerializedName("Origin") val origin: Stop,
		@SerializedName("Destination") val destination: Stop? = null,
		val type: LegType,
		val duration: IsoDuration = IsoDuration(0L),
		@SerializedName("Product") val products: List<Product>? = null,
		@SerializedName("Stops") private val stopList: StopList? = null,
		@SerializedName("Notes") private val noteList: NoteList? = null,
		val name: String? = null,
		val direction: String? = null,
		@SerializedName("PolylineGroup") private val polylineGroup: PolylineGroup? = null,
		@SerializedName("GisRef") private val gisRef: GisRef? = null,
		@SerializedName("GisRoute") val gisRoute: GisRoute? = null,
		@SerializedName("Messages") val messageList: MessageList? = null,
		val dist: Int? = 0,
		@SerializedName("Freq") val freq: Freq? = null,
		@SerializedName("JourneyDetailRef") val journeyDetail: Ref? = null,
		val cancelled: Boolean = false,
		val partCancelled: Boolean = false,
	): Parcelable {
		override fun describeContents(): Int = 0

		val displayableNotes
			get() = noteList?.displayableNotes ?: listOf()

		/**
		 * Destination notes come before origin notes; a missing destination contributes nothing.
		 */
		val baimNotes
			get() = (destination?.baimNotes.orEmpty() + origin.baimNotes.orEmpty())

		/**
		 * A missing note list counts as no elevator.
		 */
		val containsElevator
			get() = noteList?.containsElevator == true

		val containsLowFloor
			get() = noteList?.containsLowFloor == true

		val gisPolylineCoords: List<LatLng>?
			get() = gisRoute?.polylineGroup?.polylineCoords

		companion object {
			@Suppress("unused")
			@JvmField
			val CREATOR: Parcelable.Creator<Leg> = object : Parcelable.Creator<Leg> {
				// Read order must match the write order exactly. Origin has no presence flag.
				// Every other nullable object is preceded by an int flag where 0 means null.
				// Booleans are ints where only 1 means true.
				override fun createFromParcel(parcel: Parcel): Leg = Leg(
					origin = Stop.CREATOR.createFromParcel(parcel),
					destination = if (parcel.readInt() == 0) null else Stop.CREATOR.createFromParcel(parcel),
					type = parcel.readSerializable() as LegType,
					duration = IsoDuration(parcel.readLong()),
					products = parcel.createTypedArrayList(Product.CREATOR),
					stopList = if (parcel.readInt() == 0) null else StopList.CREATOR.createFromParcel(parcel),
					noteList = if (parcel.readInt() == 0) null else NoteList.CREATOR.createFromParcel(parcel),
					name = parcel.readString(),
					direction = parcel.readString(),
					polylineGroup = if (parcel.readInt() == 0) null else PolylineGroup.CREATOR.createFromParcel(parcel),
					gisRef = if (parcel.readInt() == 0) null else GisRef.CREATOR.createFromParcel(parcel),
					gisRoute = if (parcel.readInt() == 0) null else GisRoute.CREATOR.createFromParcel(parcel),
					messageList = if (parcel.readInt() == 0) null else MessageList.CREATOR.createFromParcel(parcel),
					dist = if (parcel.readInt() == 0) null else parcel.readInt(),
					freq = if (parcel.readInt() == 0) null else Freq.CREATOR.createFromParcel(parcel),
					journeyDetail = if (parcel.readInt() == 0) null else Ref(parcel.readString()!!),
					cancelled = parcel.readInt() == 1,
					partCancelled = parcel.readInt() == 1,
				)

				override fun newArray(size: Int): Array<Leg?> = arrayOfNulls(size)
			}
		}
	}

	companion object {
		@Suppress("unused")
		@JvmField
		val CREATOR: Parcelable.Creator<TripResponse> = object : Parcelable.Creator<TripResponse> {
			override fun createFromParcel(parcel: Parcel): TripResponse = TripResponse(
				trips = run {
					// Count first, then each trip without a presence flag
					val size = parcel.readInt()
					// A negative count makes the ArrayList constructor throw
					// IllegalArgumentException.
					val list = ArrayList<Trip>(size)
					repeat(size) {
						list.add(Trip.CREATOR.createFromParcel(parcel))
					}
					list
				},
				scrB = parcel.readString(),
				scrF = parcel.readString(),
				asyncPricesId = parcel.readString(),
				asyncPricesDelay = if (parcel.readInt() == 0) null else parcel.readLong(),
			)

			override fun newArray(size: Int): Array<TripResponse?> = arrayOfNulls(size)
		}
	}
}
