/*
 * Holds one line of text with an optional style, size and color, and adds a spoken form of the
 * text and Parcelable support.
 */
package ch.mnc.zvv.oneapp.models

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

data class DescriptionLine(
    val text: String,
    val style: Style? = null,
    val size: Size? = null,
    val color: Color? = null
) : Parcelable {

    /**
     * Rejoins the tokens split on spaces with single spaces, but puts a comma between two
     * neighbouring all-digit tokens, so "8 15 Uhr" becomes "8, 15 Uhr". Repeated spaces give empty
     * tokens, and TextUtils.isDigitsOnly counts those as digits-only.
     */
    fun getTextAccessibility(): String {
        val tokens = text.split(' ')

        return tokens.mapIndexed { index, current ->
            if (index == 0) {
                current
            } else {
                val previous = tokens[index - 1]
                val separator =
                    if (TextUtils.isDigitsOnly(previous) && TextUtils.isDigitsOnly(current)) "," else ""
                separator + " " + current
            }
        }.joinToString(separator = "")
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)

        // Each optional enum is written as a 1 or 0 presence flag, followed by its name only when
        // present; createFromParcel must read the fields in this same order.
        style?.let {
            dest.writeInt(1)
            dest.writeString(it.name)
        } ?: dest.writeInt(0)

        size?.let {
            dest.writeInt(1)
            dest.writeString(it.name)
        } ?: dest.writeInt(0)

        color?.let {
            dest.writeInt(1)
            dest.writeString(it.name)
        } ?: dest.writeInt(0)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<DescriptionLine> {
        /**
         * Names are restored with valueOf, so a name not in Style, Size or Color throws.
         */
        override fun createFromParcel(parcel: Parcel) = DescriptionLine(
            parcel.readString()!!,
            if (parcel.readInt() == 0) null else Style.valueOf(parcel.readString()!!),
            if (parcel.readInt() == 0) null else Size.valueOf(parcel.readString()!!),
            if (parcel.readInt() == 0) null else Color.valueOf(parcel.readString()!!)
        )

        override fun newArray(size: Int): Array<DescriptionLine?> = arrayOfNulls(size)
    }
}
