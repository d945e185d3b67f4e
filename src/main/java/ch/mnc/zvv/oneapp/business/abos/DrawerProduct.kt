package ch.mnc.zvv.oneapp.business.abos

import android.os.Parcelable
import ch.mnc.zvv.oneapp.business.DescriptionLineStyle
import ch.mnc.zvv.oneapp.business.common.ProductRefund
import ch.mnc.zvv.oneapp.models.DescriptionLine
import ch.mnc.zvv.oneapp.models.Product
import ch.mnc.zvv.oneapp.models.ServiceType
import ch.mnc.zvv.oneapp.models.ValidityState

/**
 * Parcelable base for products shown in the drawer. Subclasses supply the type, validity, texts
 * and refund state.
 */
abstract class DrawerProduct(
    val wrappedProduct: Product,
    val renewedByAnotherAbo: Boolean,
) : Parcelable {

    abstract fun getType(): ServiceType?
    abstract fun getDescriptionLines(): List<DescriptionLine>
    abstract fun getSavDescriptionLines(): List<String>
    abstract fun getDisplayableZones(): String
    abstract fun getValidity(): ValidityState
    abstract fun getValidFromFormatted(): String
    abstract fun getValidUntilFormatted(): String
    abstract fun getName(): String
    abstract fun getRefunded(): Boolean
    abstract fun isBonusFlex(): Boolean
    abstract val refundedDate: Long?

    val descriptionLineViewModels: List<DescriptionLineStyle>
        get() = getDescriptionLines().map { line ->
            DescriptionLineStyle(
                line = line,
                shouldBeBold = false,
            )
        }

    abstract fun willBeExpiredIn(days: Int): Boolean

    fun isAbo(): Boolean {
        return getType() == ServiceType.ABO
    }

    /**
     * About to expire means an abo that is currently Valid and expires within 7 days.
     */
    fun isAboutToExpire(): Boolean {
        return isAbo() && getValidity() == ValidityState.Valid && willBeExpiredIn(days = 7)
    }

    /**
     * Abos are refundable while not invalid, and other products only while ValidInFuture. In both
     * cases the product must not already be refunded.
     */
    fun isRefundAvailable(): Boolean {
        return when {
            isAbo() && getValidity().isInvalid().not() -> getRefunded().not()
            isAbo().not() && getValidity() == ValidityState.ValidInFuture -> getRefunded().not()
            else -> false
        }
    }

    abstract fun isRenewAvailable(daysDisplayDelay: Int = 60): Boolean

    /**
     * Returns null when ProductRefund cannot build a refund for the wrapped product.
     */
    fun getProductRefund(): ProductRefund? {
        return ProductRefund.createRefund(wrappedProduct)
    }
}
