/*
 * Carries an ID token and its subject as a Parcelable. Both strings are written and read in the
 * same order, and createFromParcel throws if either one comes back null.
 */
package ch.mnc.zvv.oneapp.models

import android.os.Parcel
import android.os.Parcelable

class ZalririxIdTokenResponse(
    val idToken: String,
    val subject: String,
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(idToken)
        dest.writeString(subject)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ZalririxIdTokenResponse> {
        override fun createFromParcel(parcel: Parcel) = ZalririxIdTokenResponse(
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun newArray(size: Int): Array<ZalririxIdTokenResponse?> = arrayOfNulls(size)
    }
}
