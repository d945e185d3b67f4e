/*
 * Carries a refund offer between Android components by writing its fields into a Parcel and
 * reading them back through CREATOR in the same order. Nullable numbers go through writeValue and
 * readValue so that a null survives the trip. The refund reason travels as its enum name.
 */
package ch.mnc.zvv.oneapp.models

import android.os.Parcel
import android.os.Parcelable

/**
 * A refund (SAV) offer for a travelcard: what the refund pays out, as credit on the payment
 * transaction and on the kickback account, after the coupon discount is taken back.
 */
data class NovaSavOffer(
    val id: String,
    val refundReasonCode: RefundReasonCode?,
    val refundReasonMessage: String?,
    val refundAmount: Int,
    val couponDiscount: Int,
    val creditOnTransaction: Int,
    val creditOnKickback: Int?,
    val lastValidityTime: Long?,
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The write order here must match the argument order in createFromParcel, because a shift
     * would misread every later field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        // Stored by name, so RefundReasonCode.valueOf throws if the name written is no longer an
        // entry.
        dest.writeString(refundReasonCode?.name)
        dest.writeString(refundReasonMessage)
        dest.writeInt(refundAmount)
        dest.writeInt(couponDiscount)
        dest.writeInt(creditOnTransaction)
        dest.writeValue(creditOnKickback)
        dest.writeValue(lastValidityTime)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NovaSavOffer> = object : Parcelable.Creator<NovaSavOffer> {
            // id is never null, so readString()!! pairs with writeString(id), and readValue
            // returns null wherever null was written.
            override fun createFromParcel(parcel: Parcel): NovaSavOffer = NovaSavOffer(
                parcel.readString()!!,
                parcel.readString()?.let { RefundReasonCode.valueOf(it) },
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readValue(Int::class.java.classLoader) as Int?,
                parcel.readValue(Long::class.java.classLoader) as Long?,
            )

            override fun newArray(size: Int): Array<NovaSavOffer?> = arrayOfNulls(size)
        }
    }
}
