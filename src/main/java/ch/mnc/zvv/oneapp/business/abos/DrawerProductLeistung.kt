/*
 * Adapts a Leistung into a DrawerProduct so the drawer can show it. Most fields are copied from
 * the Leistung when the object is built, and validity is mapped onto ValidityState. The object
 * travels through a Parcel: writeToParcel writes the Leistung and then the renewed flag, and the
 * Parcel constructor reads them back in that order.
 */
package ch.mnc.zvv.oneapp.business.abos

import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import ch.mnc.zvv.oneapp.models.DescriptionLine
import ch.mnc.zvv.oneapp.models.Leistung
import ch.mnc.zvv.oneapp.models.Style
import ch.mnc.zvv.oneapp.models.ValidityState

class DrawerProductLeistung(leistung: Leistung, renewedByAnotherAbo: Boolean) : DrawerProduct(leistung, renewedByAnotherAbo) {

    val leistung = leistung

    override val type = leistung.type
    override val isBonusFlex = leistung.isBonusFlex
    override val displayableZones = leistung.displayableZones
    override val refunded = leistung.isRefunded
    override val refundedDate = leistung.savAction?.refundTime

    override val savDescriptionLines = leistung.savAction?.descriptionLines

    /**
     * Example: a renewable abo that is neither valid in the future nor renewed elsewhere offers
     * renewal if leistung.willBeExpiredIn(daysDisplayDelay) is true or its validity is invalid.
     */
    override fun isRenewAvailable(daysDisplayDelay: Int): Boolean {
        return leistung.renewable
                && leistung.isAbo
                && validity != ValidityState.ValidInFuture
                && !renewedByAnotherAbo
                && (leistung.willBeExpiredIn(daysDisplayDelay) || validity.isInvalid())
    }

    override fun willBeExpiredIn(days: Int): Boolean {
        return leistung.willBeExpiredIn(days)
    }

    override val name = leistung.name

    override val validFromFormatted = leistung.getFormatCustomerValidFromTime() ?: ""
    override val validUntilFormatted = leistung.getFormatCustomerValidUntilTime() ?: ""

    /**
     * Drops the line equal to routeinfo, then bolds every line but the first that is left.
     * Example: [A, route, B, C] gives A plain, B bold, C bold. A null list gives an empty one.
     */
    override val descriptionLines = leistung.descriptionLines
        ?.filter { it != leistung.routeinfo }
        ?.mapIndexed { i, it ->
            DescriptionLine(it, if (i > 0) Style.bold else null)
        }
        .orEmpty()


    /**
     * Reads in the order writeToParcel writes. A missing or null flag becomes false.
     */
    constructor(parcel: Parcel) : this(
        leistungFromParcel(parcel),
        parcel.readValue(Boolean::class.java.classLoader) as Boolean? ?: false
    ) {
    }

    /**
     * The when is an expression, so it must be exhaustive: a new Leistung.Validity value needs a
     * branch here or the code won't compile.
     */
    override val validity = when (leistung.validity) {
        Leistung.Validity.Current -> ValidityState.Valid
        Leistung.Validity.Future -> ValidityState.ValidInFuture
        Leistung.Validity.Invalid -> ValidityState.Expired
        Leistung.Validity.Refunded -> ValidityState.Refunded
    }

    /**
     * Writes in the order the Parcel constructor reads; swapping these two writes breaks reading.
     */
    override fun writeToParcel(parcel: Parcel, flag: Int) {
        parcel.writeParcelable(leistung, flag)
        parcel.writeValue(renewedByAnotherAbo)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        // The typed readParcelable overload only exists from API 33 on
        private fun leistungFromParcel(parcel: Parcel): Leistung {
            return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                parcel.readParcelable(Leistung::class.java.classLoader) as Leistung
            } else {
                parcel.readParcelable(Leistung::class.java.classLoader, Leistung::class.java) as Leistung
            }
        }
        @JvmField val CREATOR = object : Parcelable.Creator<DrawerProductLeistung> {
            override fun createFromParcel(parcel: Parcel): DrawerProductLeistung {
                return DrawerProductLeistung(parcel)
            }

            override fun newArray(size: Int): Array<DrawerProductLeistung?> {
                return arrayOfNulls(size)
            }
        }
    }
}
