/*
 * Wraps a single link string and writes it to and reads it from an Android Parcel by hand.
 */
package ch.mnc.zvv.oneapp.models

import android.os.Parcel
import android.os.Parcelable

data class ContractDocumentLinkResponse(val link: String):Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.link)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ContractDocumentLinkResponse> = Creator()
    }

    class Creator : Parcelable.Creator<ContractDocumentLinkResponse> {
        override fun createFromParcel(source: Parcel): ContractDocumentLinkResponse {
            // The !! throws if the parcel holds a null string. writeToParcel always writes the
            // non-null link, so a parcel it wrote reads back.
            val link = source.readString()!!
            return ContractDocumentLinkResponse(link)
        }

        override fun newArray(size: Int): Array<ContractDocumentLinkResponse?> {
            return arrayOfNulls(size)
        }
    }
}
