/*
 * Holds one traveller's name, fare text, optional class level and type, and parcels them by hand.
 * writeToParcel writes the fields in a fixed order and Creator reads them back in that same order,
 * so a change to one side must be matched in the other. The companion maps the FIRST and SECOND
 * class levels to labels from EventBusRegistry.resolveLabel.
 */
package ch.mnc.zvv.oneapp.models

import android.os.Parcel
import android.os.Parcelable

import ch.mnc.zvv.oneapp.extensions.EventBusRegistry

import com.zalririx.sdk.api.domains.user.ClassLevel

data class CicoTraveller(
    val firstname: String?,
    val lastname: String?,
    val fareInfo: String?,
    val classLevel: ClassLevel?,
    val type: TravellerType,
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(firstname)
        dest.writeString(lastname)
        dest.writeString(fareInfo)
        // A 0 or 1 flag comes before the enum name so that createFromParcel can tell a null class
        // level apart before it decides whether to read a string.
        if (classLevel == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(classLevel.name)
        }
        // type is non-null, so it is written with no flag. On reading, valueOf throws if the
        // stored name matches no TravellerType constant.
        dest.writeString(type.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CicoTraveller> = Creator()

        /**
         * Any level other than FIRST or SECOND gives null, so callers must handle a missing label.
         */
        fun travelClassDisplayName(classLevel: ClassLevel): String? {
            return when (classLevel) {
                ClassLevel.FIRST -> EventBusRegistry.resolveLabel(false)
                ClassLevel.SECOND -> EventBusRegistry.resolveLabel(true)
                else -> null
            }
        }

    }

    class Creator : Parcelable.Creator<CicoTraveller> {
        override fun createFromParcel(parcel: Parcel): CicoTraveller {
            return CicoTraveller(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else ClassLevel.valueOf(parcel.readString()!!),
                TravellerType.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<CicoTraveller?> {
            return arrayOfNulls(size)
        }
    }
}
