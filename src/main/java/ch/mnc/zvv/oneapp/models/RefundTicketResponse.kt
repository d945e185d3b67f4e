/*
 * Result of a ticket refund, passed between Android components as a `Parcelable`. `writeToParcel`
 * and `Creator.createFromParcel` must keep the same field order: the flag as an int, the reference
 * string, the description list, then an int marker followed by the long only when the marker is
 * nonzero.
 */
package ch.mnc.zvv.oneapp.models

import android.os.Parcel
import android.os.Parcelable
import ch.mnc.zvv.oneapp.business.CommonUtils

data class RefundTicketResponse(val phoneNumberTokenObsolete: Boolean,
                                val savLeistungReference: String,
                                var savDescriptionLines: List<String>? = null,
                                var savLastValidTime: Long? = null) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<RefundTicketResponse> = Creator()
    }

    class Creator : Parcelable.Creator<RefundTicketResponse> {
        /**
         * `readString()!!` throws if a null reference was read back. `createStringArrayList`
         * returns null when a null list was written.
         */
        override fun createFromParcel(parcel: Parcel) =
            RefundTicketResponse(parcel.readInt() != 0, parcel.readString()!!,
                parcel.createStringArrayList(),
                if (parcel.readInt() == 0) null else parcel.readLong()
            )

        override fun newArray(size: Int): Array<RefundTicketResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (phoneNumberTokenObsolete) 1 else 0)
        dest.writeString(savLeistungReference)
        dest.writeStringList(savDescriptionLines)

        // A null time writes only 0. Otherwise `writeLongValue` gets marker 1, and the reader
        // expects a nonzero int followed by the long.
        savLastValidTime?.run {
            CommonUtils.writeLongValue(dest, 1, this)
        }?: dest.writeInt(0)
    }
}
