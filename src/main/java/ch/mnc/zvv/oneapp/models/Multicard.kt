/*
 * Models a multicard purchase whose own flags and refund fields sit beside product fields
 * inherited from AnyMaterial, plus a separately held ticket list. Derived properties compare the
 * ticket count against a limit of six and combine refund state and the expiration date to decide
 * whether the card is full, refundable, hideable or expired. They also build the card's display
 * text. A hand-written Parceler writes fields in one fixed order: constructor fields first, then
 * inherited fields, then tickets. create must read them back in exactly that order.
 */
package ch.mnc.zvv.oneapp.models

import android.os.Build
import android.os.Parcel

import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.extensions.createCalendar
import ch.mnc.zvv.oneapp.extensions.DateUtils2.parseDate
import ch.mnc.zvv.oneapp.extensions.DateUtils2.reformatDate
import ch.mnc.zvv.oneapp.models.enums.ProductOptionsClass

import com.google.gson.annotations.SerializedName

import app.context.AppUtils.getAppContext

import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

import parcels.readNullableBoolean
import parcels.readNullableInt
import parcels.readNullableLong

@Parcelize
data class Multicard(
    var transactionAccessToken: String,
    var secret: String,
    var kurzstrecke: Boolean = false,
    var lokalnetz: String? = null,
    var expirationDay: String? = null,
    var isCanceled: Boolean = false,
    var isHidden: Boolean = false,
    var needDepartureStop: Boolean = false,
    @SerializedName("failedRefundCost")
    var failedRefundAmount: Int? = null,
    @SerializedName("manualRefundRequestDate")
    var manualRefundDate: String? = null,
) : AnyMaterial() {
    /**
     * Declared in the body rather than the constructor, so it is parceled by hand as the final
     * field.
     */
    var tickets: List<Ticket>? = null


    /**
     * A null ticket list counts as zero, giving 6; with two tickets the result is 4.
     */
    val availableTickets: Int
        get() = 6 - (tickets?.size ?: 0)

    /**
     * Skips null lines and joins the remaining texts with single spaces.
     */
    val displayableTitle: String
        get() = descriptionLines.filterNotNull().map { it.text }.joinToString(" ")

    val manuallyRefunded: Boolean
        get() = manualRefundDate != null

    val verticalInfo: String
        get() {
            val appContext = getAppContext()

            // Groups the number as XXXX-XXXX-rest
            fun String.formatNumber(): String {
                // Needs a token of at least eight characters, otherwise substring throws;
                // "123456789012" becomes "1234-5678-9012".
                return "${substring(0, 4)}-${substring(4, 8)}-${substring(8)}"
            }

            var result =
                appContext.getString(R.string.mc_detail_card_number, transactionAccessToken.formatNumber()) // Multicard number
            // The validity line is appended only when an expiration day is set, using the date as
            // reformatted by reformatDate.
            expirationDay?.let {
                result = "$result\n${
                    getAppContext().getString(
                        R.string.mc_detail_valid_until,
                        reformatDate(it)
                    )
                }" // Multicard expiration date
            }

            return result
        }


    /** The validity period as shown on the card, e.g. "6 months"; null without one. */
    fun duration(): String? = durationValue?.let { value -> durationUnit?.let { PeriodSegment.build(value, it).display() } }

    /**
     * True when a failed refund amount is recorded but no manual refund date exists yet.
     */
    val manualRefundAvailable: Boolean
        get() = failedRefundAmount != null && !manuallyRefunded

    /**
     * A SAV reference together with no failed refund amount marks a completed refund.
     */
    val refunded: Boolean
        get() = savLeistungReference != null && failedRefundAmount == null

    /**
     * Any one of these four states is enough to make the card hideable.
     */
    val hideable: Boolean
        get() = isFullyBooked ||
                refunded ||
                isExpired ||
                manuallyRefunded


    /**
     * All three must hold: fewer than six tickets, no SAV reference and no manual refund.
     */
    val refundable: Boolean
        get() = (tickets?.size ?: 0) < 6 && savLeistungReference == null && !manuallyRefunded

    val isFullyBooked: Boolean
        get() = tickets?.size == 6

    fun isTravellerSelectable(traveller: Traveller): Boolean {

        // halfFare is dereferenced only when the traveller is not reduced, thanks to
        // short-circuiting; a null there throws. A reduced traveller, or a card without half fare,
        // needs only a non-hideable card; otherwise the traveller must also have hasGa.
        return if (traveller.isReduced() || !halfFare!!) {
            !this.hideable
        } else traveller.hasGa && !this.hideable
    }
    val isExpired: Boolean
        get() = expirationDay?.let {
            // A null expiration day makes the card never expired.
            val now = createCalendar().timeInMillis
            // Adding 86,400,000 ms (24 hours) keeps the card valid through its whole expiration
            // day; a date that parseDate cannot read becomes Long.MAX_VALUE, so it never expires.
            val expirationTime = parseDate(it)?.plus(86_400_000L) // Add a day to the expiration date
                ?: Long.MAX_VALUE
            now > expirationTime
        } ?: false

    /**
     * Lists only some constructor fields plus tickets, then appends AnyMaterial's own string.
     */
    override fun toString(): String {
        return "Multicard(transactionAccessToken='$transactionAccessToken', expirationDay=$expirationDay, secret='$secret', isCanceled=$isCanceled, isHidden=$isHidden, needDepartureStop=$needDepartureStop, tickets=$tickets, ${super.toString()})"
    }

    companion object : Parceler<Multicard> {
        override fun create(parcel: Parcel): Multicard {
            // The eight constructor arguments follow the order of the first eight writes; booleans
            // come back from 1/0 ints, and the first two strings must be non-null.
            return Multicard(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() == 1,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() == 1,
                parcel.readInt() == 1,
                parcel.readInt() == 1,
            ).apply {
                // Inherited fields are read in the same order that write emits them.
                leistungId = parcel.readString()
                purchaseTime = parcel.readNullableLong()
                classAndPriceCategory = parcel.readString()
                leistungReference = parcel.readString()
                price = parcel.readString()
                fqCode = parcel.readString()
                val name = parcel.readString()
                // The enum is restored from its stored name; an unknown name makes valueOf throw.
                klass = if (name != null) ProductOptionsClass.valueOf(name) else null
                halfFare = parcel.readNullableBoolean()
                val classLoader = DescriptionLine::class.java.classLoader
                @Suppress("UNCHECKED_CAST")
                descriptionLines = (if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    @Suppress("DEPRECATION")
                    parcel.readArrayList(classLoader)
                } else {
                    parcel.readArrayList(classLoader, DescriptionLine::class.java)
                }) as ArrayList<DescriptionLine>
                additionalInfo = parcel.readString()
                productNumber = parcel.readNullableInt()
                productType = parcel.readString()
                durationValue = parcel.readNullableInt()
                durationUnit = parcel.readString()
                zones = parcel.readString()
                didokFrom = parcel.readNullableInt()
                didokTo = parcel.readNullableInt()
                viaList = parcel.readString()
                priceLevel = parcel.readNullableInt()
                savLeistungReference = parcel.readString()
                savDate = parcel.readNullableLong()
                failedRefundAmount = parcel.readNullableInt()
                manualRefundDate = parcel.readString()
                val ticketClassLoader = Ticket::class.java.classLoader
                @Suppress("UNCHECKED_CAST")
                tickets = (if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    @Suppress("DEPRECATION")
                    parcel.readArrayList(ticketClassLoader)
                } else {
                    parcel.readArrayList(ticketClassLoader, Ticket::class.java)
                }) as ArrayList<Ticket>?
            }
        }

        /**
         * Nullable boxed values go through writeValue and are read back with the matching
         * readNullable helpers; reordering any write here requires the same change in create.
         */
        override fun Multicard.write(parcel: Parcel, flags: Int) {
            parcel.writeString(transactionAccessToken)
            parcel.writeString(secret)
            parcel.writeInt(if (kurzstrecke) 1 else 0)
            parcel.writeString(lokalnetz)
            parcel.writeString(expirationDay)
            parcel.writeInt(if (isCanceled) 1 else 0)
            parcel.writeInt(if (isHidden) 1 else 0)
            parcel.writeInt(if (needDepartureStop) 1 else 0)
            parcel.writeString(leistungId)
            parcel.writeValue(purchaseTime)
            parcel.writeString(classAndPriceCategory)
            parcel.writeString(leistungReference)
            parcel.writeString(price)
            parcel.writeString(fqCode)
            parcel.writeString(klass?.name)
            parcel.writeValue(halfFare)
            parcel.writeList(descriptionLines)
            parcel.writeString(additionalInfo)
            parcel.writeValue(productNumber)
            parcel.writeString(productType)
            parcel.writeValue(durationValue)
            parcel.writeString(durationUnit)
            parcel.writeString(zones)
            parcel.writeValue(didokFrom)
            parcel.writeValue(didokTo)
            parcel.writeString(viaList)
            parcel.writeValue(priceLevel)
            parcel.writeString(savLeistungReference)
            parcel.writeValue(savDate)
            parcel.writeValue(failedRefundAmount)
            parcel.writeString(manualRefundDate)
            // Written last to match the final read in create.
            parcel.writeList(tickets)
        }
    }
}
