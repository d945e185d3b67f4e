/*
 * Holds one traffic disruption message and derives display values from its raw fields:
 * HTML-rendered text, start and end strings, and the affected means of transport. The date and
 * time strings are joined and parsed by parseDateTime before formatting, unless an alternative
 * text overrides them. Parcelling is written by hand: writeToParcel emits the fields in a fixed
 * order, with a 0/1 presence flag before each nullable number or list, and Creator must read them
 * back in exactly that order.
 */
package ch.mnc.zvv.oneapp.business.traffic

import android.os.Parcel
import android.os.Parcelable
import android.text.Html
import android.text.Spanned
import ch.mnc.zvv.oneapp.extensions.DateUtils2.createFormat
import ch.mnc.zvv.oneapp.extensions.formatDateTimeHm
import ch.mnc.zvv.oneapp.models.TransportMeans
import ch.mnc.zvv.oneapp.models.TripResponse
import java.util.Date
import kotlinx.parcelize.parcelableCreator

data class TrafficMessage(
	val messageId: String?, val head: String?, val text: String?,
	val altStart: String?, val altEnd: String?,
	val sDate: String?, val sTime: String?,
	val eDate: String?, val eTime: String?,
	val products: Int?, val channel: List<MessageChannel>?, val affectedProduct: List<TripResponse.Product>?,
) : Parcelable {
	/**
	 * Links come only from the first channel, and the result is null when channel is null or
	 * empty.
	 */
	val allUrls: List<UrlLink>?
		get() = channel?.firstOrNull()?.url


	val textFromHtml: Spanned?
		get() = text?.let { Html.fromHtml(it, Html.FROM_HTML_MODE_COMPACT) }

	val startText: String
		get() = if (!altStart.isNullOrBlank()) altStart
		else {
			val date: Date? = sDate?.let {
				parseDateTime(it, sTime ?: "00:00:00")
			}
			date?.time?.formatDateTimeHm() ?: ""
		}

	val endText: String
		get() = if (!altEnd.isNullOrBlank()) altEnd
		else if (sDate == eDate && eTime != null) eTime
		else {
			val date: Date? = eDate?.let {
				parseDateTime(it, eTime ?: "00:00:00")
			}

			date?.time?.formatDateTimeHm() ?: ""
		}

	/**
	 * extracted means of transport from [TrafficMessage.affectedProduct], or from [TrafficMessage.products] if none were found
	 *
	 * (distinct removes duplicated entries)
	 */
	val transports: List<TransportMeans>
		get() {
			val result = mutableListOf<TransportMeans>()

			affectedProduct?.forEach { prod ->
				TransportMeans.entries.forEach {
					if (it.isPartOfTransportMean(prod.clsInt))
						result.add(it)
				}
			}

			// The products bits are consulted only when affectedProduct gave no match, including
			// when it is null or empty.
			if (result.isEmpty())
				products?.let { prod ->
					TransportMeans.entries.forEach {
						if (it.isPartOfTransportMean(prod))
							result.add(it)
					}
				}

			return result.distinct()
		}

	private fun parseDateTime(date: String, time: String): Date? {
		val dateFormat = createFormat("yyyy-MM-dd HH:mm:ss")
		var tmp = time
		// times given as HH:mm get the seconds appended
		if (time.filter { it == ':' }.count() == 1)
			tmp += ":00"
		return dateFormat.parse(date + " " + tmp)
	}

	override fun describeContents(): Int {
		return 0
	}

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
		// Presence flag: 0 means null, and 1 is followed by the value; lists also write their size
		// before their elements.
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
			channel.forEach { it.writeToParcel(dest, flags) }
		}
		if (affectedProduct == null) {
			dest.writeInt(0)
			return
		}
		dest.writeInt(1)
		dest.writeInt(affectedProduct.size)
		affectedProduct.forEach { it.writeToParcel(dest, flags) }
	}


	class Creator : Parcelable.Creator<TrafficMessage> {
		/**
		 * Reads in the same order writeToParcel writes; Kotlin evaluates arguments left to right,
		 * so each flag is read just before its value.
		 */
		override fun createFromParcel(parcel: Parcel) =
				TrafficMessage(
						parcel.readString(), parcel.readString(), parcel.readString(),
						parcel.readString(), parcel.readString(),
						parcel.readString(), parcel.readString(),
						parcel.readString(), parcel.readString(),
						if (parcel.readInt() == 0) null else parcel.readInt(),
						if (parcel.readInt() == 0) null else List(parcel.readInt()) {
							parcelableCreator<MessageChannel>().createFromParcel(parcel)
						},
						if (parcel.readInt() == 0) null else List(parcel.readInt()) {
							parcelableCreator<TripResponse.Product>().createFromParcel(parcel)
						})

		override fun newArray(size: Int): Array<TrafficMessage?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<TrafficMessage> = Creator()
	}
}

private fun Long.formatDateTimeHm(): String = formatDateTimeHm(this)
