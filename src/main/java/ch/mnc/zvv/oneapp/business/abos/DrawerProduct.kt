/*
 * Defines the common shape of a product shown in the drawer: a wrapped Product plus abstract
 * display data that subclasses supply. Concrete rules built on those values decide whether a
 * product is an abo, is about to expire, or can be refunded. The refund object is always built
 * fresh from the wrapped product.
 */
package ch.mnc.zvv.oneapp.business.abos

import android.os.Parcelable
import ch.mnc.zvv.oneapp.business.DescriptionLineStyle
import ch.mnc.zvv.oneapp.business.common.ProductRefund
import ch.mnc.zvv.oneapp.models.ABO_RENEWAL_DISPLAY_DELAY
import ch.mnc.zvv.oneapp.models.DescriptionLine
import ch.mnc.zvv.oneapp.models.Product
import ch.mnc.zvv.oneapp.models.ServiceType
import ch.mnc.zvv.oneapp.models.ValidityState

/**
 * Subclasses must also be Parcelable so drawer products can be passed between screens.
 */
abstract class DrawerProduct(
    val wrappedProduct: Product,
    val renewedByAnotherAbo: Boolean,
) : Parcelable {

    abstract val type: ServiceType?
    abstract val descriptionLines: List<DescriptionLine>
    abstract val savDescriptionLines: List<String>?
    abstract val displayableZones: String?
    abstract val validity: ValidityState
    abstract val validFromFormatted: String
    abstract val validUntilFormatted: String
    abstract val name: String?
    abstract val refunded: Boolean
    abstract val isBonusFlex: Boolean
    abstract val refundedDate: Long?

    val descriptionLineViewModels: List<DescriptionLineStyle>
        get() = descriptionLines.map { line ->
            DescriptionLineStyle(
                descriptionLine = line,
                highlighted = false,
            )
        }

    /**
     * Subclasses decide what expiring within the given number of days means for their validity
     * dates.
     */
    abstract fun willBeExpiredIn(days: Int): Boolean

    fun isAbo(): Boolean {
        return type == ServiceType.ABO
    }

    /**
     * True only for a currently valid abo that willBeExpiredIn reports as ending within 7 days.
     */
    fun isAboutToExpire(): Boolean {
        return isAbo() && validity == ValidityState.Valid && willBeExpiredIn(days = 7)
    }

    /**
     * Abos qualify while not invalid; other products only while valid in the future; either way a
     * refunded product never qualifies.
     */
    fun isRefundAvailable(): Boolean {
        return when {
            isAbo() && validity.isInvalid().not() -> refunded.not()
            isAbo().not() && validity == ValidityState.ValidInFuture -> refunded.not()
            else -> false
        }
    }

    /**
     * Defaults to the shared renewal display delay when callers pass no value.
     */
    abstract fun isRenewAvailable(daysDisplayDelay: Int = ABO_RENEWAL_DISPLAY_DELAY): Boolean

    /**
     * Built anew on every read from the wrapped product, and null when createRefund yields none.
     */
    val productRefund: ProductRefund? get() {
        return ProductRefund.createRefund(wrappedProduct)
    }
}
