/*
 * Models a purchased ticket or subscription from the back end, Parcelable so it can be passed
 * between Android components, and derives display and state values from its raw millisecond
 * timestamps. The time-dependent getters (validity, isRefunded, willBeExpiredIn's default and the
 * BonusFlex flags) read the current time through DateUtils.createCalendar() on each access, so
 * their results are never cached and shift as time passes. validity builds on isRefunded and
 * savAction, and endValidity feeds formatEndValidity. equals and hashCode are written out by hand
 * over every constructor property, including the mutable activations list.
 */
package ch.mnc.zvv.oneapp.models

import android.annotation.SuppressLint
import android.os.Parcelable

import androidx.annotation.Keep
import androidx.compose.runtime.Stable

import ch.mnc.zvv.oneapp.extensions.DateUtils
import ch.mnc.zvv.oneapp.helpers.EnumDeserializer
import ch.mnc.zvv.oneapp.models.enums.ProductOptionsClass

import com.google.gson.annotations.JsonAdapter

import kotlinx.parcelize.Parcelize

import java.util.Calendar

@Stable
@SuppressLint("ParcelCreator")
@Parcelize
@Keep
data class Leistung(
    // Back-end names:
    val name: String,
    val customerValidFromTime: Long,
    val customerValidUntilTime: Long,
    val lastValidTime: Long,
    val renewable: Boolean,
    val refundable: Boolean,
    val eSavRefundable: Boolean,
    val isKnownAbo: Boolean,
    val savAction: SavAction? = null,
    val descriptionLines: List<String>?,
    val durationUnit: DurationUnit? = null,
    val klass: ProductOptionsClass?,
    val productNumber: Int,
    val reference: String?,
    val leistungsId: String,
    val sellDate: String?,
    val isGa: Boolean? = false,
    val isHalfFare: Boolean? = false,
    // information part of the BonusFlex-card
    val totalActivations: Int? = null,
    val remainingActivations: Int? = null,
    // list of activations for that BonusFlex-card
    var activations: List<AboActivation> = emptyList(),
    // information part of the ZVV-abo
    val routeInfos: List<RouteInfo>? = null,
    val routeInfoKey: String? = null,
    val routeinfo: String? = null,
    // item is performed by a 3rd party
    val isThirdParty: Boolean = false,
    @JsonAdapter(EnumDeserializer::class) val type: ServiceType? = null,
    val carrierMedium: Medium? = null

) : Product(), Parcelable {

    /**
     * Chosen by the validity getter, which tests the states in the order Refunded, Invalid,
     * Future, then Current.
     */
    enum class Validity {
        Invalid, Current, Future, Refunded
    }

    /**
     * Refund details. refundTime is formatted as a date, and lastTimeOfUse is compared against the
     * current time in milliseconds by validity.
     */
    @Stable
    @Parcelize
    class SavAction constructor(
        val descriptionLines: List<String>,
        val refundTime: Long?,
        val lastTimeOfUse: Long?
    ) : Parcelable {

        /**
         * Null when refundTime is null. A new localized formatter is created on every read.
         */
        val refundedDate: String?
            get() = refundTime?.let { DateUtils.createLocalizedFormat().format(it) }
    }

    /**
     * One activation of a BonusFlex card, with its own validity window.
     */
    @Parcelize
    class AboActivation constructor(
        val leistungsId: String,
        val validFromTime: Long,
        val validUntilTime: Long
    ) : Parcelable

    /**
     * RouteInfo provides the relation the abo is valid for.
     */
    @Parcelize
    data class RouteInfo constructor(
        val itineraryInfo: String?,
        val from: String?,
        val fromCode: Int?,
        val to: String?,
        val toCode: Int?,
        val separator: String?,
        val info: String?
    ) : Parcelable

    /**
     * Returns true if the ticket will be expired in [days] days from today.
     */
    fun willBeExpiredIn(days: Int, ref: Calendar = DateUtils.createCalendar()): Boolean {
        // A negative diff means lastValidTime has already passed, so an expired item returns true
        // for any days of zero or more. For example, lastValidTime two days ahead with days = 3
        // gives 172,800,000 < 259,200,000, which returns true.
        val diff = lastValidTime - ref.timeInMillis
        // The 24L literal makes the product a Long, so large day counts don't overflow Int.
        return (diff < (days * 24L * 60 * 60 * 1000))
    }

    val sellDateDatetime: Long?
        get() {
            // Null when sellDate is null. Otherwise the result depends on DateUtils.parseDateTime.
            return sellDate?.let { DateUtils.parseDateTime(it) }
        }

    val validity: Validity
        get() {
            val now = DateUtils.createCalendar().timeInMillis
            // isRefunded already requires lastValidTime < now. If lastTimeOfUse is still in the
            // future, this branch is skipped and the next one yields Invalid.
            return if (isRefunded && (savAction == null || savAction.lastTimeOfUse == null || savAction.lastTimeOfUse < now)) {
                Validity.Refunded
            } else if (lastValidTime < now) {
                Validity.Invalid
            } else if (customerValidFromTime > now) {
                Validity.Future
            } else {
                // Reached only when customerValidFromTime <= now <= lastValidTime.
                // customerValidUntilTime plays no part here.
                Validity.Current
            }
        }

    val endValidity: Long
        get() {
            // If lastValidTime falls between 00:00 and 05:59 in the calendar's time zone, the
            // displayed end moves back one calendar day while keeping the time of day. For
            // example, 04:59 on the 15th becomes 04:59 on the 14th, and 18:00 stays unchanged.
            val cal = DateUtils.createCalendar().apply { timeInMillis = lastValidTime }
            val hour = cal[Calendar.HOUR_OF_DAY]
            return if (hour >= 0 && hour < 6) {
                DateUtils.createCalendar().apply {
                    timeInMillis = lastValidTime
                    add(Calendar.DAY_OF_YEAR, -1)
                }.timeInMillis
            } else {
                lastValidTime
            }
        }

    /**
     * Exposes the deserialized type to the Product base class.
     */
    override val serviceType: ServiceType?
        get() = type

    /**
     * Formats endValidity rather than lastValidTime, so early-morning ends show the previous day.
     */
    val formatEndValidity: String
        get() = formatUserDateOrDateTime(endValidity)

    /**
     * Get formatted customerValidFromTime with scheme
     * - type Ticket -> date with time
     * - other -> date
     */
    fun getFormatCustomerValidFromTime(): String {
        return formatUserDateOrDateTime(customerValidFromTime)
    }

    /**
     * Get formatted customerValidUntilTime with scheme
     * - type Ticket -> date with time
     * - other -> date
     */
    fun getFormatCustomerValidUntilTime(): String {
        return formatUserDateOrDateTime(customerValidUntilTime)
    }

    /**
     * Returns the city zones of the service
     */
    @get:Keep
    val displayableZones: String?
        get() = routeInfoKey?.replace("-", " ")

    /**
     * Returns formatted zones of the product or "all" for normal tickets without route info.
     */
    val zones: String
        get() = displayableZones ?: "all"

    /**
     * Get the product type based on number - if any (for some abo products).
     *
     * @return product type or null
     */
    @get:Keep
    val productType: String?
        get() {
            // The 9-hour set is tested first, so a number in both sets yields the 9-hour type. The
            // relation type needs a non-null first routeInfos element, so an empty list or a null
            // list falls through to null.
            return if (ZVV_9UH_ABO.contains((productNumber))) {
                ProductType.ZVV_9UHR_ABO.identifier
            } else if (ZVV_NORMAL_ABO.contains((productNumber))) {
                ProductType.ZVV_NORMAL_ABO.identifier
            } else if (routeInfos?.firstOrNull() != null) {
                ProductType.ZVV_RELATION_ABO.identifier
            } else {
                null
            }
        }

    val isBonusFlex: Boolean
        get() {
            // Depends only on both counters being present. Zero remaining activations still counts
            // as BonusFlex.
            return totalActivations != null && remainingActivations != null
        }

    val isBonusFlexValid: Boolean
        get() {
            // Both bounds are inclusive. The clock is read separately for each bound.
            return isBonusFlex && customerValidFromTime <= DateUtils.createCalendar().timeInMillis && lastValidTime >= DateUtils.createCalendar().timeInMillis
        }

    val isBonusFlexValidInFuture: Boolean
        get() {
            // Together with isBonusFlexValid and isBonusFlexNotValid, this covers a BonusFlex
            // item's whole timeline before, during and after validity. All three are false for
            // non-BonusFlex items.
            return isBonusFlex && customerValidFromTime > DateUtils.createCalendar().timeInMillis
        }

    val isBonusFlexNotValid: Boolean
        get() {
            return isBonusFlex && lastValidTime < DateUtils.createCalendar().timeInMillis
        }

    val isRefunded: Boolean
        get() {
            // A savAction alone is not enough. The item counts as refunded only after
            // lastValidTime has passed.
            return savAction != null && lastValidTime < DateUtils.createCalendar().timeInMillis
        }

    val isAbo: Boolean
        get() {
            // Enum constants are singletons, so identity comparison matches equality. A null type
            // gives false.
            return type === ServiceType.ABO
        }

    /**
     * Compares every constructor property, so two instances with the same leistungsId but
     * different timestamps are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Leistung) return false
        if (name != other.name) return false
        if (customerValidFromTime != other.customerValidFromTime) return false
        if (customerValidUntilTime != other.customerValidUntilTime) return false
        if (lastValidTime != other.lastValidTime) return false
        if (renewable != other.renewable) return false
        if (refundable != other.refundable) return false
        if (eSavRefundable != other.eSavRefundable) return false
        if (isKnownAbo != other.isKnownAbo) return false
        // SavAction does not override equals, so this compares by identity. Separately created but
        // identical SavAction objects make the two items unequal. The same holds for the
        // AboActivation entries in activations.
        if (savAction != other.savAction) return false
        if (descriptionLines != other.descriptionLines) return false
        if (durationUnit != other.durationUnit) return false
        if (klass != other.klass) return false
        if (productNumber != other.productNumber) return false
        if (reference != other.reference) return false
        if (leistungsId != other.leistungsId) return false
        if (sellDate != other.sellDate) return false
        if (isGa != other.isGa) return false
        if (isHalfFare != other.isHalfFare) return false
        if (totalActivations != other.totalActivations) return false
        if (remainingActivations != other.remainingActivations) return false
        if (activations != other.activations) return false
        if (routeInfos != other.routeInfos) return false
        if (routeInfoKey != other.routeInfoKey) return false
        if (routeinfo != other.routeinfo) return false
        if (isThirdParty != other.isThirdParty) return false
        if (type != other.type) return false
        return carrierMedium == other.carrierMedium
    }

    override fun hashCode(): Int {
        // Hashes the same properties that equals compares, with nullable ones contributing 0 when
        // null. activations is a var, so reassigning it changes the hash of an item already stored
        // in a hash-based collection.
        var result = name.hashCode()
        result = 31 * result + customerValidFromTime.hashCode()
        result = 31 * result + customerValidUntilTime.hashCode()
        result = 31 * result + lastValidTime.hashCode()
        result = 31 * result + renewable.hashCode()
        result = 31 * result + refundable.hashCode()
        result = 31 * result + eSavRefundable.hashCode()
        result = 31 * result + isKnownAbo.hashCode()
        result = 31 * result + (savAction?.hashCode() ?: 0)
        result = 31 * result + (descriptionLines?.hashCode() ?: 0)
        result = 31 * result + (durationUnit?.hashCode() ?: 0)
        result = 31 * result + (klass?.hashCode() ?: 0)
        // productNumber is an Int and is added directly as its own hash.
        result = 31 * result + productNumber
        result = 31 * result + (reference?.hashCode() ?: 0)
        result = 31 * result + leistungsId.hashCode()
        result = 31 * result + (sellDate?.hashCode() ?: 0)
        result = 31 * result + (isGa?.hashCode() ?: 0)
        result = 31 * result + (isHalfFare?.hashCode() ?: 0)
        result = 31 * result + (totalActivations?.hashCode() ?: 0)
        result = 31 * result + (remainingActivations?.hashCode() ?: 0)
        result = 31 * result + activations.hashCode()
        result = 31 * result + (routeInfos?.hashCode() ?: 0)
        result = 31 * result + (routeInfoKey?.hashCode() ?: 0)
        result = 31 * result + (routeinfo?.hashCode() ?: 0)
        result = 31 * result + isThirdParty.hashCode()
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (carrierMedium?.hashCode() ?: 0)
        return result
    }
}
