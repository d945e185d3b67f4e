/*
 * Models a purchased ticket on top of AnyMaterial's shared fields. It derives display strings, a
 * validity state, an expiry check and a QR code bitmap from its timestamps and Base64 payload. The
 * validity getter and the expiry check both give savDate and savLastValidTime precedence over
 * validFrom and validUntil. A hand-written Parceler writes and reads every field, inherited ones
 * included, in one fixed sequence, so the two lists in the companion must stay in the same order.
 */
package ch.mnc.zvv.oneapp.models

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.os.Parcel
import android.util.Base64

import app.context.AppUtils
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.extensions.clearSeconds
import ch.mnc.zvv.oneapp.extensions.createCalendar
import ch.mnc.zvv.oneapp.extensions.formatDateTimeHms
import ch.mnc.zvv.oneapp.models.enums.ProductOptionsClass

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException

import java.nio.charset.Charset
import java.util.Calendar
import java.util.UUID

import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

import timber.log.Timber

/**
 * With a companion Parceler, the generated Parcelable code delegates to create and write below, so
 * a new field only survives a Parcel round trip if it is added to both.
 */
@Parcelize
class Ticket(
    var uuid: String = UUID.randomUUID().toString(),

    var eticketId: String? = null,

    // Base64-encoded content of the QR code
    var eticketPayload: String? = null,

    var validFrom: Long? = null,
    var validUntil: Long? = null,
    var fromTripCtxRecon: String? = null,

    var person: Person? = null,
    var multicardTransactionAccessToken: String? = null,
    var devaluationTime: Long? = null, // the timestamp of entwertung/validation

    var removedFromFavorites: Boolean = false,
    var savDescriptionLines: List<String>? = null,
    var savLastValidTime: Long? = null,
    var cico: Boolean = false

) : AnyMaterial() {
    /**
     * False for both a null and an empty eticketId.
     */
    val hasETicket: Boolean
        get() = eticketId.isNullOrEmpty().not()

    /**
     * Null when validFrom is null; otherwise the millisecond timestamp goes to
     * formatUserDateOrDateTime, and validUntilFormatted below works the same way.
     */
    val validFromFormatted: String?
        get() = validFrom?.let { formatUserDateOrDateTime(it) }

    val validUntilFormatted: String?
        get() = validUntil?.let { formatUserDateOrDateTime(it) }

    // Refunds override the timings
    val validityState: ValidityState
        get() {
            val now = createCalendar().timeInMillis

            // Once savDate is set, the state depends only on savLastValidTime. With now before it
            // the ticket reads as Valid, and with now at or past it, or with savLastValidTime
            // null, it reads as Refunded. Example: savLastValidTime 1000 and now 999 gives Valid,
            // while now 1000 gives Refunded.
            if (savDate != null) {
                val returnDate = savLastValidTime
                val refunded = returnDate?.let { now < returnDate } ?: false
                return when {
                    refunded -> ValidityState.Valid
                    else -> ValidityState.Refunded
                }
            }

            // Without savDate, validFrom must be set, and validUntil must be set too unless the
            // ticket is still in the future, since the !! operators throw otherwise. Only
            // validFrom goes through clearSeconds before comparing.
            val validFrom = createCalendar().also {
                it.timeInMillis = this.validFrom!!
                clearSeconds(it)
            }
            return when {
                now < validFrom.timeInMillis -> ValidityState.ValidInFuture
                // A now exactly equal to validUntil still counts as Valid, because only a strictly
                // later time is Expired.
                now > validUntil!! -> ValidityState.Expired
                else -> ValidityState.Valid
            }
        }

    /**
     * Builds a newline-separated block of labelled lines from string resources. Which lines appear
     * depends first on cico and then on whether leistungReference is set.
     */
    val verticalInfo: String
        get() {
            // cico tickets show just two lines, the reference number and fqCode, with no date
            // line.
            if (cico) {
                val refNumber =
                    AppUtils.getAppContext().getString(R.string.ticket_ref_number, this.leistungReference)
                val externalTicketId = AppUtils.getAppContext().getString(R.string.etickettickid, this.fqCode)
                return "$refNumber\n$externalTicketId"
            }

            return if (leistungReference != null) {
                // A missing purchaseTime yields an empty date inside the label rather than
                // dropping the line.
                val transactionDateStr = purchaseTime?.let { formatDateTimeHms(it) } ?: ""

                val transactionDateVertical =
                    AppUtils.getAppContext().getString(R.string.ticket_date_time_vertical, transactionDateStr)
                val refNumber =
                    AppUtils.getAppContext().getString(R.string.ticketid, this.eticketId)
                val transactionNr =
                    AppUtils.getAppContext().getString(R.string.ticket_ref_number, this.leistungReference)
                val externalTicketId = AppUtils.getAppContext().getString(R.string.etickettickid, this.fqCode)
                "$transactionDateVertical\n$refNumber\n$transactionNr\n$externalTicketId"
            } else {
                // Without leistungReference, the date shown is the validation time from
                // devaluationTime instead of the purchase time, and the transaction number line is
                // left out.
                val transactionDateStr = devaluationTime?.let { formatDateTimeHms(it) } ?: ""

                val validationDate = AppUtils.getAppContext().getString(R.string.entwertet_am, transactionDateStr)
                val refNumber =
                    AppUtils.getAppContext().getString(R.string.ticketid, this.eticketId)
                val externalTicketId = AppUtils.getAppContext().getString(R.string.etickettickid, this.fqCode)
                "$validationDate\n$refNumber\n$externalTicketId"
            }
        }

    /**
     * Returns the payload's QR code as a width by width bitmap, paired with the row offset
     * computed below. eticketPayload must be Base64 without line wrapping.
     */
    fun qrCode(width: Int): Pair<Int, Bitmap> {
        val decodedPayload = Base64.decode(eticketPayload, Base64.NO_WRAP)

        val writer = MultiFormatWriter()
        val matrix = try {
            // ISO-8859-1 maps each decoded byte to exactly one char, so arbitrary payload bytes
            // pass through the String into the encoder unchanged.
            writer.encode(String(decodedPayload, Charset.forName("ISO-8859-1")), BarcodeFormat.QR_CODE, width, width)
        } catch (e: WriterException) {
            // Content cannot be legally encoded in this format - should never happen
            Timber.e("Content cannot be legally encoded in this format - should never happen $e")
            // An encoder failure is logged and rethrown as the unchecked IllegalArgumentException.
            throw IllegalArgumentException(e)
        }

        // row above the first row that contains a dark module
        val freeAreaHorizontalOffset = run {
            // Scans rows from the top, and the result is the index of the row just above the first
            // dark module. For example, a first dark module in row 12 gives 11, and one in row 0
            // gives -1. A matrix with no dark module makes run return null, and the !! then
            // throws.
            for (y in 0 until width) {
                for (x in 0 until width) {
                    if (matrix[x, y]) {
                        return@run y - 1
                    }
                }
            }
            null
        }!!

        // Pixels are laid out row-major: index y * width + x holds the module at column x, row y,
        // matching the stride of width passed to setPixels.
        val pixels = IntArray(width * width)

        for (y in 0 until width) {
            val offset = y * width
            for (x in 0 until width) {
                pixels[offset + x] = if (matrix[x, y]) Color.BLACK else Color.WHITE
            }
        }

        val bitmap = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888)
        bitmap.setPixels(pixels, 0, width, 0, 0, width, width)
        return freeAreaHorizontalOffset to bitmap
    }

    /**
     * Lists only a subset of the constructor fields, then appends the AnyMaterial representation.
     */
    override fun toString(): String {
        return "Ticket(uuid='$uuid', " +
                "devaluationTime=$devaluationTime, " +
                "eticketId=$eticketId, " +
                "eticketPayload=$eticketPayload, " +
                "validFrom=$validFrom, " +
                "validUntil=$validUntil, " +
                "person=$person, " +
                "multicardTransactionAccessToken=$multicardTransactionAccessToken, " +
                "${super.toString()})"
    }

    /**
     * Check if ticket/trip will be expired within [days] parameter
     *
     * @param days Number of days to check
     * @param ref Reference calendar object, default is created from current time and date
     * @return True if expiration date of ticket/trip is within [days] from [ref]
     */
    fun willBeExpiredIn(days: Int, ref: Calendar = createCalendar()): Boolean {
        // As in validityState, savLastValidTime takes precedence over validUntil; with neither
        // set, the result is false.
        val expiration = savLastValidTime ?: validUntil
        return expiration?.let {
            // days * 86_400_000L is computed as a Long, so large day counts do not overflow Int.
            // Example: days 2 gives 172,800,000 ms, and an expiration 100,000,000 ms after ref
            // lies within that, so the result is true. An expiration already before ref gives a
            // negative difference and is also true.
            expiration - ref.timeInMillis < days * 86_400_000L
        } ?: false
    }

    companion object : Parceler<Ticket> {
        /**
         * Reads fields in the exact order write emits them. Constructor arguments come first, and
         * the inherited AnyMaterial fields plus the remaining Ticket fields are set in apply
         * afterwards.
         */
        override fun create(parcel: Parcel): Ticket =
            Ticket(
                uuid = parcel.readString()!!,
                eticketId = parcel.readString(),
                eticketPayload = parcel.readString(),
                validFrom = parcel.readValue(Long::class.java.classLoader) as Long?,
                validUntil = parcel.readValue(Long::class.java.classLoader) as Long?,
                fromTripCtxRecon = parcel.readString(),
                person = Gson().fromJson(parcel.readString(), object : TypeToken<Person>() {}.type),
                multicardTransactionAccessToken = parcel.readString(),
                devaluationTime = parcel.readValue(Long::class.java.classLoader) as Long?
            ).apply {
                leistungId = parcel.readString()
                purchaseTime = parcel.readValue(Long::class.java.classLoader) as Long?
                classAndPriceCategory = parcel.readString()
                leistungReference = parcel.readString()
                price = parcel.readString()
                fqCode = parcel.readString()
                // Enums are stored by name, so valueOf throws on a name missing from
                // ProductOptionsClass; the same holds for ServiceType at the end.
                klass = parcel.readString()?.let { ProductOptionsClass.valueOf(it) }
                halfFare = parcel.readValue(Boolean::class.java.classLoader) as Boolean?
                descriptionLines = (if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    parcel.readArrayList(DescriptionLine::class.java.classLoader)
                } else {
                    parcel.readArrayList(DescriptionLine::class.java.classLoader, DescriptionLine::class.java)
                }) as ArrayList<DescriptionLine>
                additionalInfo = parcel.readString()
                productNumber = parcel.readValue(Int::class.java.classLoader) as Int?
                productType = parcel.readString()
                durationValue = parcel.readValue(Int::class.java.classLoader) as Int?
                durationUnit = parcel.readString()
                zones = parcel.readString()
                didokFrom = parcel.readValue(Int::class.java.classLoader) as Int?
                didokTo = parcel.readValue(Int::class.java.classLoader) as Int?
                viaList = parcel.readString()
                priceLevel = parcel.readValue(Int::class.java.classLoader) as Int?
                savLeistungReference = parcel.readString()
                savDate = parcel.readValue(Long::class.java.classLoader) as Long?
                removedFromFavorites = parcel.readValue(Boolean::class.java.classLoader) as Boolean? == true
                cico = parcel.readValue(Boolean::class.java.classLoader) as Boolean? == true
                isThirdParty = parcel.readValue(Boolean::class.java.classLoader) as Boolean? == true
                // The non-null cast relies on write substituting Medium.E_TICKET for a null
                // carrierMedium.
                carrierMedium = parcel.readValue(Medium::class.java.classLoader) as Medium
                savDescriptionLines = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    parcel.readArrayList(String::class.java.classLoader) as List<String>?
                } else {
                    parcel.readArrayList(String::class.java.classLoader, String::class.java)
                }
                savLastValidTime = parcel.readValue(Long::class.java.classLoader) as Long?
                type = parcel.readString()?.let { ServiceType.valueOf(it) }
            }

        /**
         * Writes fields in the order create reads them; flags is not used.
         */
        override fun Ticket.write(parcel: Parcel, flags: Int): Unit = with(parcel) {
            writeString(this@write.uuid)
            writeString(this@write.eticketId)
            writeString(this@write.eticketPayload)
            writeValue(this@write.validFrom)
            writeValue(this@write.validUntil)
            writeString(this@write.fromTripCtxRecon)
            // Person travels as a Gson JSON string, which create rebuilds with Gson and a
            // TypeToken.
            writeString(Gson().toJson(this@write.person))
            writeString(this@write.multicardTransactionAccessToken)
            writeValue(this@write.devaluationTime)
            writeString(this@write.leistungId)
            writeValue(this@write.purchaseTime)
            writeString(this@write.classAndPriceCategory)
            writeString(this@write.leistungReference)
            writeString(this@write.price)
            writeString(this@write.fqCode)
            writeString(this@write.klass?.name)
            writeValue(this@write.halfFare)
            writeList(this@write.descriptionLines)
            writeString(this@write.additionalInfo)
            writeValue(this@write.productNumber)
            writeString(this@write.productType)
            writeValue(this@write.durationValue)
            writeString(this@write.durationUnit)
            writeString(this@write.zones)
            writeValue(this@write.didokFrom)
            writeValue(this@write.didokTo)
            writeString(this@write.viaList)
            writeValue(this@write.priceLevel)
            writeString(this@write.savLeistungReference)
            writeValue(this@write.savDate)
            writeValue(this@write.removedFromFavorites)
            writeValue(this@write.cico)
            writeValue(this@write.isThirdParty)
            // A null carrierMedium is written as Medium.E_TICKET, so such a ticket comes back from
            // create with E_TICKET set.
            writeValue(this@write.carrierMedium ?: Medium.E_TICKET)
            writeList(this@write.savDescriptionLines)
            writeValue(this@write.savLastValidTime)
            writeString(this@write.type?.name)
        }
    }
}
