/*
 * Records one past shop order as a Parcelable entry with a favourite flag, price level, timestamp
 * and OrderType. The order is a ticket, a multicard or one built from NovaOrderParams. Missing
 * order parameters are stored as sentinels: -1 for the didok numbers and an empty string for text.
 * getOrderParams turns them back into nulls. The from factories build entries from Ticket and
 * Multicard purchases. writeToParcel and CREATOR share one field order.
 */
package ch.mnc.zvv.oneapp.models

import android.os.Parcel
import android.os.Parcelable
import ch.mnc.zvv.oneapp.business.common.OrderType
import ch.mnc.zvv.oneapp.extensions.DateUtils2

/**
 * timestamp defaults to the current time when the object is built, so pass it explicitly to keep
 * an older purchase time.
 */
class ShopLastPurchases(
    val productType: String,
    val didokFrom: Int = -1,
    val didokTo: Int = -1,
    val viaList: String = "",
    val zones: String = "",
    val descriptionLines: ArrayList<DescriptionLine>,
    val isFavorite: Boolean = false,
    val viaGroup: String = "",
    val priceLevel: Int? = null,
    val timestamp: Long = DateUtils2.createCalendar().timeInMillis,
    val type: OrderType,
) : Parcelable {

    /**
     * Copies descriptionLines into a new ArrayList. Because timestamp is not passed, the entry is
     * stamped with the current time. Null parameters become -1 or an empty string.
     */
    constructor(
        novaOrderParams: NovaOrderParams,
        descriptionLines: List<DescriptionLine>,
        viaGroup: String = "",
        priceLevel: Int?,
        type: OrderType
    ) : this(
        productType = novaOrderParams.productType ?: "",
        didokFrom = novaOrderParams.didokFrom ?: -1,
        didokTo = novaOrderParams.didokTo ?: -1,
        viaList = novaOrderParams.viaList ?: "",
        zones = novaOrderParams.zones ?: "",
        descriptionLines = ArrayList(descriptionLines),
        isFavorite = false,
        viaGroup = viaGroup,
        priceLevel = priceLevel,
        type = type
    )

    /**
     * Unlike a new construction, this keeps the original timestamp. The new entry shares the same
     * descriptionLines list rather than copying it.
     */
    fun copy(
        isFavorite: Boolean
    ): ShopLastPurchases = ShopLastPurchases(
        productType = productType,
        didokFrom = didokFrom,
        didokTo = didokTo,
        viaList = viaList,
        zones = zones,
        descriptionLines = descriptionLines,
        isFavorite = isFavorite,
        viaGroup = viaGroup,
        priceLevel = priceLevel,
        timestamp = timestamp,
        type =  type
    )

    /**
     * Reverses the sentinels. For example, didokFrom -1 and zones "" come back as null, so an
     * order with no zones round-trips unchanged.
     */
    fun getOrderParams(): NovaOrderParams = NovaOrderParams(
        if (productType == "") null else productType,
        if (didokFrom == -1) null else didokFrom,
        if (didokTo == -1) null else didokTo,
        if (viaList == "") null else viaList,
        if (zones == "") null else zones,
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(productType)
        dest.writeInt(didokFrom)
        dest.writeInt(didokTo)
        dest.writeString(viaList)
        dest.writeString(zones)
        // The count written first tells createFromParcel how many DescriptionLine entries to read.
        dest.writeInt(descriptionLines.size)
        descriptionLines.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(if (isFavorite) 1 else 0)
        dest.writeString(viaGroup)
        // A 0/1 flag comes before the value so that a null priceLevel can be told apart from a
        // real 0.
        if (priceLevel == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(priceLevel)
        }
        dest.writeLong(timestamp)
        // Stored by enum name. createFromParcel uses valueOf, which throws on a name that
        // OrderType does not have.
        dest.writeString(type.name)
    }

    companion object CREATOR : Parcelable.Creator<ShopLastPurchases> {
        override fun createFromParcel(parcel: Parcel) = ShopLastPurchases(
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt().let { count -> ArrayList<DescriptionLine>(count).also { list -> repeat(count) { list.add(DescriptionLine.CREATOR.createFromParcel(parcel)) } } },
            parcel.readInt() != 0,
            parcel.readString()!!,
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readLong(),
            OrderType.valueOf(parcel.readString()!!)
        )

        override fun newArray(size: Int): Array<ShopLastPurchases?> = arrayOfNulls(size)

        /**
         * Returns null unless both productType and purchaseTime are set. The purchase time becomes
         * the entry's timestamp, and the type is always TICKET.
         */
        fun from(ticket: Ticket): ShopLastPurchases? = if (ticket.productType != null &&
            ticket.purchaseTime != null) {
            ShopLastPurchases(
                productType = ticket.productType!!,
                didokFrom = ticket.didokFrom ?: -1,
                didokTo = ticket.didokTo ?: -1,
                viaList = ticket.viaList ?: "",
                zones = ticket.zones ?: "",
                descriptionLines = ticket.descriptionLines,
                priceLevel = ticket.priceLevel,
                timestamp = ticket.purchaseTime!!,
                type = OrderType.TICKET
            )
        } else {
            ticket.toString()
            null
        }

        /**
         * Same mapping as the Ticket overload, but with type MULTICARD.
         */
        fun from(multicard: Multicard): ShopLastPurchases? = if (multicard.productType != null &&
            multicard.purchaseTime != null) {
            ShopLastPurchases(
                productType = multicard.productType!!,
                didokFrom = multicard.didokFrom ?: -1,
                didokTo = multicard.didokTo ?: -1,
                viaList = multicard.viaList ?: "",
                zones = multicard.zones ?: "",
                descriptionLines = multicard.descriptionLines,
                priceLevel = multicard.priceLevel,
                timestamp = multicard.purchaseTime!!,
                type = OrderType.MULTICARD
            )
        } else {
            multicard.toString()
            null
        }

        /**
         * Sample entry. Fields not given keep their defaults, including -1 didok values and a
         * timestamp of now.
         */
        fun mock(): ShopLastPurchases = ShopLastPurchases(
            productType = "11",
            descriptionLines = arrayListOf(
                DescriptionLine("Transit Ticket", color = Color.gray),
                DescriptionLine("Zone 110", color = Color.gray)
            ),
            priceLevel = 1,
            type =  OrderType.TICKET
        )
    }
}
