/*
 * NovaOffer holds one purchasable ticket offer. Two of its fields are mapped from JSON keys
 * through Gson's SerializedName. It is passed between Android components as a Parcelable, using a
 * hand-written writeToParcel and a private Parcel constructor that read and write one shared
 * sequence of values. Derived properties turn fields into display text through string resources
 * reached via getAppContext, and predicates classify the offer by productNumber. Zone and
 * SupplementOffer follow the same hand-written Parcel pattern, and their bytes are embedded inline
 * in the parent's stream. isSameOffer compares a chosen subset of fields, while the generated
 * data-class equals compares every constructor property.
 */
package ch.mnc.zvv.oneapp.models

import android.os.Parcel
import android.os.Parcelable
import appcontext.getAppContext
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.extensions.toEpochTime
import ch.mnc.zvv.oneapp.models.enums.ProductOptionsClass
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.parcelableCreator

/**
 * Constructor parameters without defaults must be passed explicitly when building an instance in
 * Kotlin. The data-class equals and hashCode include id and createdAt, so two offers that
 * isSameOffer treats as equal can still differ under ==. Adding a property here also means
 * extending writeToParcel and the Parcel constructor at the same position in both.
 */
data class NovaOffer(
    val id: String = "",

    val price: Int = 0,
    val priceLevel: Int? = null,
    val priceLevelDesc: String? = null,

    val productName: String? = null,
    val productNumber: Int = 0,
    val networkName: String? = null,
    val validFrom: String? = null,
    val validUntil: String? = null,
    val validFromTime: Long? = null,
    val validUntilTime: Long? = null,

    val customerValidFrom: String? = null,
    val customerValidUntil: String? = null,
    val customerValidFromTime: Long? = null,
    val customerValidUntilTime: Long? = null,

    val tripInfo: String? = null,
    val routeInfo: String? = null,
    val tarifOwner: Int = 0,
    val changesAmount: Int? = null,
    val journeyPart: JourneyPart? = null,
    val tripTime: Long? = null,

    val durationValue: Int = 0,
    val durationUnit: DurationUnit = DurationUnit.MINUTE,

    val klass: ProductOptionsClass? = null,
    val clientSegment: NovaClientSegment? = null,

    val passenger: String? = null,
    val allZones: Boolean = false,
    val isKickbackEligible: Boolean = false,
    val isZvvTicket: Boolean = false,
    val isKnownDv: Boolean = false,
    val autoExtensionExtraTicketNotNecessary: Boolean? = false,

    @SerializedName("lokalnetz")
    val localNetwork: String? = null,

    @SerializedName("kurzstrecke")
    val isShortDistance: Boolean = false,

    val zones: List<Zone>?,
    val additiveZones: List<Zone>?,
    val supplementOffers: List<SupplementOffer>,

    val cityStart: String?,
    val cityEnd: String?,
    val start: String?,
    val end: String?,
    val descriptionHeaderLines: List<DescriptionLine>,
    val descriptionViaLines: List<DescriptionLine>,
    val viaGroup: String,
    val createdAt: Long?,
    val travellerUuids: List<String>?,
    val choiceType: ChoiceType?,

    val autoExtensionTicket: Boolean,
    val autoExtensionExtraTicket: Boolean,
    val autoExtensionAbo: Leistung?,
    val autoExtensionRelevantArrivalTime: Long?,
    val messageInfo: String?,

    val carrierMedium: Medium? = null,

    val relationDepartureTime: String? = null,
    val relationArrivalTime: String? = null
) : Parcelable {

    // Computed once from durationValue and durationUnit when the primary constructor runs, and it
    // is not written to the parcel. The Parcel constructor delegates to the primary one, so the
    // value is recomputed after unparcelling rather than restored.
    @IgnoredOnParcel
    val duration : Long = PeriodSegment(durationValue, durationUnit).duration()

    val aboFullCoverage: Boolean get () = (this.productNumber == -2)

    val hasAutoExtensionAbo: Boolean
        get () = this.autoExtensionAbo != null


    // The label is looked up from resources on every read. ProductOptionsClass values other than
    // the three listed, and a null klass, give null.
    @Suppress("DEPRECATION")
    val klassAsString: String? get() = when (this.klass) {
        ProductOptionsClass.Class1 -> getAppContext().getString(R.string.NOVA_class1)
        ProductOptionsClass.Class2 -> getAppContext().getString(R.string.NOVA_class2)
        ProductOptionsClass.Surcharge -> getAppContext().getString(R.string.NOVA_surchage)
        else -> null
    }

    // Both endpoints must be non-empty. For example, start "A" and end "B" give "A - B", while
    // start "A" with end "" or null gives "---".
    val originDestination: String
        get() {
            return if (start.isNullOrEmpty() || end.isNullOrEmpty()) {
                "---"
            } else {
                "${start} - ${end}"
            }
        }

    // Same value as tripInfo. viaKey also prefers tripInfo when it is present.
    val via: String?
        get() = tripInfo

    fun isClassUpgradeDayPass() = productNumber == 50456

    // Membership test on the NOVA_PRODUCT_NINE_HOURS_DAY_PASS collection. The other predicates
    // here compare productNumber against a single fixed code.
    fun isNineHoursDayPassOffer() = NOVA_PRODUCT_NINE_HOURS_DAY_PASS.contains(productNumber)

    fun isTimetableClassUpgrade() = TIMETABLE_CLASS_UPGRADE_PRODUCTS.contains(productNumber)

    fun isInZVVArea() = productNumber == 52509

    fun isCityTicket() = productNumber == 4092

    // Without the JvmName, this getter would compile to isCityTicket(), the same JVM signature as
    // the function above. Renaming it to isCityTicketValue avoids the clash for Java callers.
    @get:JvmName("isCityTicketValue")
    val isCityTicket: Boolean
        get() = isCityTicket()

    fun isDayPassDog() = productNumber == 54557

    fun isDayPassBike() = productNumber == 1872

    fun isPointToPointTicketOffer() = productNumber == 125

    // The JvmName has the same purpose as on isCityTicket: it keeps the property getter from
    // colliding with isPointToPointTicketOffer().
    @get:JvmName("isPointToPointTicketOfferValue")
    val isPointToPointTicketOffer: Boolean
        get() = isPointToPointTicketOffer()

    // Each string is parsed by toEpochTime once for the null check and again to build the pair.
    // The non-null assertions rely on the second parse of the same string giving the same result.
    // If either time is missing or does not parse, the result is null.
    val relationDepartureAndArrival: Pair<Long, Long>?
        get() = if (relationDepartureTime?.toEpochTime() != null && relationArrivalTime?.toEpochTime() != null) {
            Pair(
                relationDepartureTime.toEpochTime()!!,
                relationArrivalTime.toEpochTime()!!
            )
        } else {
            null
        }

    val tripTimeAndChanges: String?
        get() = if (tripTime != null && tripTime > 0) {
            // split the trip time in milliseconds into whole hours and remaining minutes
            val hours = tripTime / 3600000L
            // Example: a tripTime of 5,400,000 ms gives hours = 1 and minutes = (5,400,000 −
            // 3,600,000) / 60,000 = 30. Leftover seconds are truncated by the integer division.
            val minutes = (tripTime - 3600000L * hours) / 60000L
            // The changes text comes first, then one space, then the hours-and-minutes text.
            // changesAmount is passed to the format as-is, even when it is null. A tripTime that
            // is null, zero or negative gives null instead of text.
            String.format(
                "%s %s",
                getAppContext().getString(R.string.NOVA_changes, changesAmount),
                getAppContext().getString(R.string.common_h_m, hours, minutes)
            )
        } else null

    fun isAnySaverOffer(): Boolean {
        return productNumber in ANY_SAVER_OFFERS
    }

    // With dvVias set, a non-null tripInfo wins. Otherwise the key is the third "/"-separated
    // segment of viaGroup; for example, "a/b/c/d" gives "c". This branch expects viaGroup to
    // contain at least three segments. Without dvVias, the whole viaGroup string is the key.
    fun viaKey(dvVias: Boolean): String {
        return if (dvVias) {
            (tripInfo ?: viaGroup.split("/")[2])
        } else {
            viaGroup
        }
    }

    // Equivalent to receiveOnSwisspassOffer == (carrierMedium == SWISSPASS). When the traveller
    // does not want SwissPass, a null carrierMedium also counts as valid.
    fun isMediumValidForTraveller(receiveOnSwisspassOffer: Boolean): Boolean {
        return (receiveOnSwisspassOffer && carrierMedium == Medium.SWISSPASS)
                || (!receiveOnSwisspassOffer && carrierMedium != Medium.SWISSPASS)
    }

    // Fields not compared include id, every validity string and time, journeyPart, passenger,
    // isKickbackEligible, additiveZones, both description line lists, viaGroup, createdAt,
    // travellerUuids, choiceType, autoExtensionTicket, autoExtensionExtraTicket, autoExtensionAbo,
    // autoExtensionRelevantArrivalTime, messageInfo, carrierMedium and the relation times. zones
    // and supplementOffers use list equality, which is element-wise and order-sensitive.
    fun isSameOffer(otherOffer: NovaOffer): Boolean {
        return this.price == otherOffer.price &&
                this.priceLevel == otherOffer.priceLevel &&
                this.priceLevelDesc == otherOffer.priceLevelDesc &&
                this.productName == otherOffer.productName &&
                this.productNumber == otherOffer.productNumber &&
                this.networkName == otherOffer.networkName &&
                this.tripInfo == otherOffer.tripInfo &&
                this.routeInfo == otherOffer.routeInfo &&
                this.tarifOwner == otherOffer.tarifOwner &&
                this.changesAmount == otherOffer.changesAmount &&
                this.tripTime == otherOffer.tripTime &&
                this.durationValue == otherOffer.durationValue &&
                this.durationUnit == otherOffer.durationUnit &&
                this.klass == otherOffer.klass &&
                this.clientSegment == otherOffer.clientSegment &&
                this.allZones == otherOffer.allZones &&
                this.isZvvTicket == otherOffer.isZvvTicket &&
                this.autoExtensionExtraTicketNotNecessary == otherOffer.autoExtensionExtraTicketNotNecessary &&
                this.isKnownDv == otherOffer.isKnownDv &&
                this.localNetwork == otherOffer.localNetwork &&
                this.isShortDistance == otherOffer.isShortDistance &&
                this.zones == otherOffer.zones &&
                this.supplementOffers == otherOffer.supplementOffers &&
                this.cityStart == otherOffer.cityStart &&
                this.cityEnd == otherOffer.cityEnd &&
                this.start == otherOffer.start &&
                this.end == otherOffer.end
    }

    // A Zone is written as its code followed by its owner. The parent writes zones back to back
    // with no separators, so both sides must agree on exactly these two values.
    data class Zone (
        val code: String,
        val owner: Int
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Zone> = object : Parcelable.Creator<Zone> {
                override fun createFromParcel(parcel: Parcel) = Zone(parcel)
                override fun newArray(size: Int): Array<Zone?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Reads in the same order writeToParcel writes. code is asserted non-null, so a parcel
         * holding a null string at this position throws.
         */
        private constructor(parcel: Parcel) : this(
            code = parcel.readString()!!,
            owner = parcel.readInt()
        )

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(code)
            dest.writeInt(owner)
        }
    }

    // Parcelled as id, price, productNumber in that order, inline inside the parent offer's
    // stream.
    data class SupplementOffer (
        val id: String,
        val price: Int,
        val productNumber: Int
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SupplementOffer> = object : Parcelable.Creator<SupplementOffer> {
                override fun createFromParcel(parcel: Parcel) = SupplementOffer(parcel)
                override fun newArray(size: Int): Array<SupplementOffer?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * The read order mirrors writeToParcel. id is asserted non-null.
         */
        private constructor(parcel: Parcel) : this(
            id = parcel.readString()!!,
            price = parcel.readInt(),
            productNumber = parcel.readInt()
        )

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
            dest.writeInt(price)
            dest.writeInt(productNumber)
        }
    }

    // Parcelled by constant name and restored with valueOf, so renaming a constant stops earlier
    // parcels from being read.
    enum class ChoiceType {
        Primary,
        Secondary
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NovaOffer> = object : Parcelable.Creator<NovaOffer> {
            override fun createFromParcel(parcel: Parcel) = NovaOffer(parcel)
            override fun newArray(size: Int): Array<NovaOffer?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Must read exactly what writeToParcel writes, in the same order. Each nullable value is
    // preceded by an int flag: 0 means null and nothing follows, and any other value means the
    // value follows. For example, priceLevel 3 is stored as 1 then 3, and null as a single 0.
    // Enums travel as their names.
    private constructor(parcel: Parcel) : this(
        id = parcel.readString()!!,
        price = parcel.readInt(),
        priceLevel = if (parcel.readInt() == 0) null else parcel.readInt(),
        priceLevelDesc = parcel.readString(),

        productName = parcel.readString(),
        productNumber = parcel.readInt(),
        networkName = parcel.readString(),
        validFrom = parcel.readString(),
        validUntil = parcel.readString(),
        validFromTime = if (parcel.readInt() == 0) null else parcel.readLong(),
        validUntilTime = if (parcel.readInt() == 0) null else parcel.readLong(),

        customerValidFrom = parcel.readString(),
        customerValidUntil = parcel.readString(),
        customerValidFromTime = if (parcel.readInt() == 0) null else parcel.readLong(),
        customerValidUntilTime = if (parcel.readInt() == 0) null else parcel.readLong(),

        tripInfo = parcel.readString(),
        routeInfo = parcel.readString(),
        tarifOwner = parcel.readInt(),
        changesAmount = if (parcel.readInt() == 0) null else parcel.readInt(),
        journeyPart = if (parcel.readInt() == 0) null else JourneyPart.valueOf(parcel.readString()!!),
        tripTime = if (parcel.readInt() == 0) null else parcel.readLong(),

        durationValue = parcel.readInt(),
        durationUnit = DurationUnit.valueOf(parcel.readString()!!),

        klass = if (parcel.readInt() == 0) null else ProductOptionsClass.valueOf(parcel.readString()!!),
        clientSegment = if (parcel.readInt() == 0) null else NovaClientSegment.valueOf(parcel.readString()!!),

        passenger = parcel.readString(),
        allZones = parcel.readInt() != 0,
        isKickbackEligible = parcel.readInt() != 0,
        isZvvTicket = parcel.readInt() != 0,
        isKnownDv = parcel.readInt() != 0,
        autoExtensionExtraTicketNotNecessary = if (parcel.readInt() == 0) null else parcel.readInt() != 0,

        localNetwork = parcel.readString(),
        isShortDistance = parcel.readInt() != 0,

        zones = if (parcel.readInt() != 0) {
            val zone = mutableListOf<NovaOffer.Zone>()
            // The range end is evaluated once, so the count int is consumed before any Zone is
            // read from the stream.
            for (i in 0 until parcel.readInt()) {
                zone.add(NovaOffer.Zone.CREATOR.createFromParcel(parcel))
            }
            zone
        } else null,
        additiveZones = if (parcel.readInt() != 0) {
            val additiveZones = mutableListOf<NovaOffer.Zone>()
            for (i in 0 until parcel.readInt()) {
                additiveZones.add(NovaOffer.Zone.CREATOR.createFromParcel(parcel))
            }
            additiveZones
        } else null,
        supplementOffers = mutableListOf<NovaOffer.SupplementOffer>().apply {
            // supplementOffers has no null flag, only a count, which matches writeToParcel for
            // this non-null list.
            for (i in 0 until parcel.readInt()) {
                add(NovaOffer.SupplementOffer.CREATOR.createFromParcel(parcel))
            }
        },

        cityStart = parcel.readString(),
        cityEnd = parcel.readString(),
        start = parcel.readString(),
        end = parcel.readString(),

        descriptionHeaderLines = mutableListOf<DescriptionLine>().apply {
            // Each DescriptionLine is read by its own CREATOR, consuming exactly the bytes its
            // writeToParcel produced.
            for (i in 0 until parcel.readInt()) {
                add(DescriptionLine.CREATOR.createFromParcel(parcel))
            }
        },
        descriptionViaLines = mutableListOf<DescriptionLine>().apply {
            for (i in 0 until parcel.readInt()) {
                add(DescriptionLine.CREATOR.createFromParcel(parcel))
            }
        },
        viaGroup = parcel.readString()!!,
        createdAt = if (parcel.readInt() == 0) null else parcel.readLong(),
        travellerUuids = parcel.createStringArrayList(),
        choiceType = if (parcel.readInt() == 0) null else ChoiceType.valueOf(parcel.readString()!!),

        autoExtensionTicket = parcel.readInt() != 0,
        autoExtensionExtraTicket = parcel.readInt() != 0,
        autoExtensionAbo = if (parcel.readInt() == 0) null else parcelableCreator<Leistung>().createFromParcel(parcel),
        autoExtensionRelevantArrivalTime = if (parcel.readInt() == 0) null else parcel.readLong(),
        messageInfo = parcel.readString(),

        carrierMedium = if (parcel.readInt() == 0) null else Medium.valueOf(parcel.readString()!!),

        relationDepartureTime = parcel.readString(),
        relationArrivalTime = parcel.readString()
    )





    // Returns 0 because no file descriptors are written.
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeInt(price)
        // This is the presence-flag pattern for nullable values. The flag is always written, so
        // the reader stays aligned even when the value is absent.
        if (priceLevel == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(priceLevel)
        }
        dest.writeString(priceLevelDesc)

        dest.writeString(productName)
        dest.writeInt(productNumber)
        dest.writeString(networkName)
        dest.writeString(validFrom)
        dest.writeString(validUntil)
        if (validFromTime == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(validFromTime)
        }
        if (validUntilTime == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(validUntilTime)
        }

        dest.writeString(customerValidFrom)
        dest.writeString(customerValidUntil)
        if (customerValidFromTime == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(customerValidFromTime)
        }
        if (customerValidUntilTime == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(customerValidUntilTime)
        }

        dest.writeString(tripInfo)
        dest.writeString(routeInfo)
        dest.writeInt(tarifOwner)
        if (changesAmount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(changesAmount)
        }
        if (journeyPart == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(journeyPart.name)
        }
        if (tripTime == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(tripTime)
        }

        dest.writeInt(durationValue)
        // durationUnit is non-null, so its name is written without a flag. The reader's valueOf
        // expects this name.
        dest.writeString(durationUnit.name)

        if (klass == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(klass.name)
        }
        if (clientSegment == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(clientSegment.name)
        }

        dest.writeString(passenger)
        // Booleans are stored as 1 or 0 and read back with != 0.
        dest.writeInt(if (allZones) 1 else 0)
        dest.writeInt(if (isKickbackEligible) 1 else 0)
        dest.writeInt(if (isZvvTicket) 1 else 0)
        dest.writeInt(if (isKnownDv) 1 else 0)
        // Three states are kept: a 0 flag means null, otherwise a flag of 1 is followed by 1 for
        // true or 0 for false.
        if (autoExtensionExtraTicketNotNecessary == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (autoExtensionExtraTicketNotNecessary) 1 else 0)
        }
        dest.writeString(localNetwork)
        dest.writeInt(if (isShortDistance) 1 else 0)
        // Writes a flag, then the count, then each Zone. This keeps a null list distinct from an
        // empty one, which the Parcel constructor restores.
        if (zones == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(zones.size)
            zones.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        if (additiveZones == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(additiveZones.size)
            additiveZones.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        // Only the count is written here because the property is non-null. An empty list writes 0
        // and nothing else.
        dest.writeInt(supplementOffers.size)
        supplementOffers.forEach {
            it.writeToParcel(dest, flags)
        }

        dest.writeString(cityStart)
        dest.writeString(cityEnd)
        dest.writeString(start)
        dest.writeString(end)

        // The header-line count comes first, then the lines, then the via-line count and its
        // lines. The Parcel constructor reads both lists in this order.
        dest.writeInt(descriptionHeaderLines.size)
        descriptionHeaderLines.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeInt(descriptionViaLines.size)
        descriptionViaLines.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeString(viaGroup)

        if (createdAt == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(createdAt)
        }

        // Android's writeStringList writes -1 for a null list, and createStringArrayList returns
        // null on reading it. This keeps travellerUuids nullable across the parcel.
        dest.writeStringList(travellerUuids)

        if (choiceType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(choiceType.name)
        }

        dest.writeInt(if (autoExtensionTicket) 1 else 0)
        dest.writeInt(if (autoExtensionExtraTicket) 1 else 0)

        if (autoExtensionAbo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Written with Leistung's own writeToParcel and read back through the
            // kotlinx.parcelize parcelableCreator for Leistung. The two must consume the same
            // bytes.
            autoExtensionAbo.writeToParcel(dest, flags)
        }

        if (autoExtensionRelevantArrivalTime == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(autoExtensionRelevantArrivalTime)
        }

        dest.writeString(messageInfo)

        // Written by name after a flag. The reader restores it with Medium.valueOf.
        if (carrierMedium == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(carrierMedium.name)
        }

        // These two strings are the last values in the stream, matching the last two reads of the
        // Parcel constructor.
        dest.writeString(relationDepartureTime)
        dest.writeString(relationArrivalTime)
    }

}
