package ch.mnc.zvv.oneapp.models

import android.os.Parcelable
import app.context.AppUtils
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.extensions.DateUtils2
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

// The StopType enum and the Stop class of TripResponse: its fields, its date and time
// properties, and the current-position handling. The constructor and the other members of
// TripResponse, among them the nested classes Note and NoteList, are declared with the rest
// of the class.
class TripResponse : Parcelable {

	enum class StopType {
		ADR,
		ST,
	}

	@Parcelize
	data class Stop(
		var name: String,

		val time: String?,

		val rtTime: String?,

		val date: String?,

		val rtDate: String?,

		val track: String?,

		val rtTrack: String?,

		val depTime: String?,

		val rtDepTime: String?,

		val depTrack: String?,

		val rtDepTrack: String?,

		val depDate: String?,

		val rtDepDate: String?,

		val arrTime: String?,

		val rtArrTime: String?,

		val arrDate: String?,

		val rtArrDate: String?,

		val type: StopType?,

		val lon: Double?,

		val lat: Double?,

		val id: String?,

		@SerializedName("Notes")
		var noteList: NoteList?,

		val alighting: Boolean?,

		val trackNumber: String?,

		val rtTrackNumber: String?,

		val didok: String?,

		val extId: String?,

		val cancelled: Boolean,

		val cancelledDeparture: Boolean,

		val cancelledArrival: Boolean,

		val mainMastExtId: String?,

		var isCurrentlocation: Boolean?,

		var hafasName: String? = null
	) : Parcelable {
		/**
		 * Epoch milliseconds from date and time joined as "yyyy-MM-dd HH:mm:ss"; null when date is
		 * absent. Derived on each read, so nothing goes into the parcel.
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
		 * Real-time wins over the scheduled value; null only when both are missing.
		 */
		@IgnoredOnParcel
		val rtOrDateTime: Long?
			get() = rtDateTime ?: dateTime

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

		@IgnoredOnParcel
		val rtOrTrack: String?
			get() = rtTrack ?: track

		// Falls back to the last word of the track text when no track number is given.
		@IgnoredOnParcel
		val rtOrTrackNumber: String?
			get() = rtTrackNumber ?: trackNumber ?: rtOrTrack?.substringAfterLast(" ")?.trim()

		@IgnoredOnParcel
		val baimNotes: List<Note>?
			get() = noteList?.baimNotes

		/**
		 * While flagged, this gives the saved stop name instead of the current-position label.
		 */
		@IgnoredOnParcel
		val nameHandlingCurrentPositionFlag: String?
			get() = if (isCurrentlocation == true) hafasName else name

		fun setCurrentPosition(): Stop {
			// Save the name before it is overwritten. A second call before removeCurrentPosition
			// would save the label itself.
			this.hafasName = this.name
			// Resolved through the app context, in whatever language is active at call time.
			this.name = AppUtils.getAppContext().getString(R.string.your_current_position)
			this.isCurrentlocation = true
			return this
		}

		fun removeCurrentPosition(): Stop {
			// Keeps the current name if none was saved, so name never becomes null.
			this.name = this.hafasName ?: this.name
			this.isCurrentlocation = null
			return this
		}
	}
}
