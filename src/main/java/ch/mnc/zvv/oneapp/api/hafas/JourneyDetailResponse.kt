/*
 * Holds a journey-detail response that Gson fills from keys like "Stops" and "Names", and derives
 * display values from the stop list and from the product of the first name. All transport styling
 * getters go through that single product. The object is flattened into an Android Parcel by hand,
 * so writeToParcel and Creator.createFromParcel must keep the same field order. That order is the
 * stop list, then the name list, then four optional parts, each written after an int flag of 0 for
 * null or 1 for present. The nested list types write a size prefix and then their elements, and
 * readers rebuild each list from that count.
 */
package ch.mnc.zvv.oneapp.api.hafas

import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import ch.mnc.zvv.oneapp.extensions.DateUtils2
import ch.mnc.zvv.oneapp.models.TripResponse
import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class JourneyDetailResponse constructor(
    @SerializedName("Stops")
    private val stopList: TripResponse.StopList,

    @SerializedName("Names")
    private val nameList: NameList,

    @SerializedName("Directions")
    private val directionList: DirectionList? = null,

    @SerializedName("Messages")
    val messageList: TripResponse.MessageList? = null,

    @SerializedName("Notes")
    private var noteList: TripResponse.NoteList? = null,

    
    @SerializedName("PolylineGroup")
    private val polylineGroup: TripResponse.PolylineGroup? = null
) : Parcelable {

    /**
     * Only the first direction's value is used; the result is null when the response had no
     * "Directions".
     */
    val direction: String?
        get() = directionList?.directions?.get(0)?.value

    val polylineCoords: List<LatLng>?
        get() = polylineGroup?.polylineCoords

    /**
     * Every transport getter below reads this product, so each of them indexes names[0] on every
     * access.
     */
    val product: TripResponse.Product
        get() = nameList.names[0].product

    /**
     * A missing "Notes" block yields an empty list rather than null, so callers can iterate
     * directly.
     */
    val realTimeNotes: List<TripResponse.Note>
        get() = noteList?.realTimeNotes ?: emptyList()

    val realtimeBackground: Drawable?
        get() = product.realtimeBackground

    val stops: List<TripResponse.Stop>
        get() = stopList.stops

    val transportIcon: Int?
        get() = product.transportIcon

    val transportIconAccessibility: Int?
        get() = product.transportIconAccessibility

    val transportLineBackground: Int
        get() = product.transportLineBackground

    val transportName: String
        get() = product.transportName

    val transportNameBackground: Drawable?
        get() = product.transportNameBackground

    val transportNameColor: Int
        get() = product.transportNameColor

    // The trip is over once the last stop's (real-time or scheduled) arrival lies in the past.
    val tripIsOver: Boolean
        get() {
            // With no stops there is nothing to compare, so the trip is reported as not over.
            val stop = stops.lastOrNull() ?: return false
            // A stop without either time is treated as epoch 0, so the trip counts as over. An
            // arrival of 1000 ms compared against a current time of 2000 ms also gives true.
            return (stop.rtOrArrDateTime ?: 0L) < DateUtils2.createCalendar().timeInMillis
        }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<JourneyDetailResponse> {
        override fun createFromParcel(parcel: Parcel): JourneyDetailResponse {
            // The reads mirror writeToParcel step by step. The stop and name lists have no flag,
            // while each optional part reads an int first; a 0 leaves the part null and reads no
            // object bytes.
            return JourneyDetailResponse(
                stopList = TripResponse.StopList.CREATOR.createFromParcel(parcel),
                nameList = NameList.CREATOR.createFromParcel(parcel),
                directionList = if (parcel.readInt() == 0) null else DirectionList.CREATOR.createFromParcel(parcel),
                messageList = if (parcel.readInt() == 0) null else TripResponse.MessageList.CREATOR.createFromParcel(
                    parcel
                ),
                noteList = if (parcel.readInt() == 0) null else parcelableCreator<TripResponse.NoteList>().createFromParcel(parcel),
                polylineGroup = if (parcel.readInt() == 0) null else parcelableCreator<TripResponse.PolylineGroup>().createFromParcel(
                    parcel
                )
            )
        }

        override fun newArray(size: Int): Array<JourneyDetailResponse?> {
            return arrayOfNulls(size)
        }

    }

    /**
     * The write order here is the contract that Creator.createFromParcel depends on. Adding or
     * reordering a field means changing both places.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        stopList.writeToParcel(dest, flags)
        nameList.writeToParcel(dest, flags)
        if (directionList == null) dest.writeInt(0) else {
            dest.writeInt(1); directionList.writeToParcel(dest, flags)
        }
        if (messageList == null) dest.writeInt(0) else {
            dest.writeInt(1); messageList.writeToParcel(dest, flags)
        }
        if (noteList == null) dest.writeInt(0) else {
            // noteList is a var, so Kotlin cannot smart-cast it after the null check; hence the
            // !!.
            dest.writeInt(1); noteList!!.writeToParcel(dest, flags)
        }
        if (polylineGroup == null) dest.writeInt(0) else {
            dest.writeInt(1); polylineGroup.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<JourneyDetailResponse> =
            Creator()
    }

    /**
     * Wraps the "Name" array of the response. JourneyDetailResponse only reads the product of its
     * first element.
     */
    data class NameList constructor(
        @SerializedName("Name")
        val names: List<Name>
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        class Creator : Parcelable.Creator<NameList> {
            override fun createFromParcel(parcel: Parcel): NameList {
                // This count was written first by writeToParcel; MutableList then calls the Name
                // creator exactly that many times, in order.
                val length = parcel.readInt()
                return NameList(
                    names = MutableList(length) { Name.CREATOR.createFromParcel(parcel) }
                )
            }

            override fun newArray(size: Int): Array<NameList?> {
                return arrayOfNulls(size)
            }

        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The size prefix lets the reader know how many Name entries follow in the parcel.
            dest.writeInt(names.size)
            names.forEach { it.writeToParcel(dest, flags) }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<NameList> = Creator()
        }
    }

    /**
     * Wraps the "Direction" array and uses the same size-prefix layout as NameList.
     */
    data class DirectionList constructor(
        @SerializedName("Direction")
        val directions: List<Direction>
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        class Creator : Parcelable.Creator<DirectionList> {
            override fun createFromParcel(parcel: Parcel): DirectionList {
                // For example, a stored count of 2 makes MutableList read two Direction strings in
                // succession.
                val length = parcel.readInt()
                return DirectionList(
                    directions = MutableList(length) { Direction.CREATOR.createFromParcel(parcel) }
                )
            }

            override fun newArray(size: Int): Array<DirectionList?> {
                return arrayOfNulls(size)
            }

        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(directions.size)
            directions.forEach { it.writeToParcel(dest, flags) }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<DirectionList> = Creator()
        }

    }

    data class Direction constructor(
        val value: String
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        class Creator : Parcelable.Creator<Direction> {
            override fun createFromParcel(parcel: Parcel): Direction {
                // The !! asserts a non-null string, which matches the non-null value written in
                // writeToParcel.
                return Direction(
                    value = parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<Direction?> {
                return arrayOfNulls(size)
            }
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(value)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Direction> = Creator()
        }
    }

    /**
     * Wraps the "Product" object; the product supplies the transport name, icons, colors and
     * backgrounds shown for the journey.
     */
    data class Name constructor(
        @SerializedName("Product")
        val product: TripResponse.Product
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        class Creator : Parcelable.Creator<Name> {
            override fun createFromParcel(parcel: Parcel): Name {
                // The product is read with its parcelize-generated creator, so its layout must
                // match what Product.writeToParcel produced.
                return Name(
                    product = parcelableCreator<TripResponse.Product>().createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<Name?> {
                return arrayOfNulls(size)
            }
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            product.writeToParcel(dest, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Name> = Creator()
        }
    }
}
