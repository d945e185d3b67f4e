/*
 * Adapts one Leistung to the AboItemState display contract, deriving each text, colour and flag
 * from the Leistung's validity, refund data and bonus-flex status. The name, code and description
 * are formatted from app string resources, and the label colour is resolved from app colour
 * resources. A lazily created observable BonusPassFlex slot is exposed through getBinding and read
 * by getOptionalFlag. refresh forwards either that slot or the Leistung itself into whichever
 * LiveData the caller supplied, chosen by abo.isBonusFlex.
 */
package ch.mnc.zvv.oneapp.business.abos

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import ch.mnc.zvv.oneapp.models.Leistung
import app.context.AppUtils

class AboItem(
    var abo: Leistung,
    isAbo: Boolean,
    private val leistungLiveData: MutableLiveData<Leistung>?,
    private val flexLiveData: MutableLiveData<BonusPassFlex?>?
) : AboItemState(isAbo) {

    /**
     * Holds null until something writes through getBinding; while it is null, getOptionalFlag
     * returns false and refresh forwards null for bonus-flex items.
     */
    private val flexState by lazy { ObservableField<BonusPassFlex?>() }

    override fun getBinding() = flexState

    override fun getLifecycleOwner(): MutableLiveData<*>? = null
    override fun getTitle(): String? = null
    /**
     * The valid-from time and the end of validity are the two format arguments, in that order.
     */
    override fun getName(): String = AppUtils.getAppContext().getString(
        2131951718,
        abo.getFormatCustomerValidFromTime(), abo.formatEndValidity
    )
    /**
     * Text is produced only when the abo is refunded and savAction carries a refundedDate; a
     * refund without a date, or no refund, yields null.
     */
    override fun getDescription(): String? {
        if (abo.isRefunded) {
            val savActionRefundedDate = abo.savAction?.refundedDate
            if (savActionRefundedDate != null) {
                return AppUtils.getAppContext().getString(2131953500, savActionRefundedDate)
            }
        }
        return null
    }
    override fun getValidityText(): String = abo.name
    override fun getPrice(): String? = null
    override fun getSubtitle(): String? = null
    /**
     * A null descriptionLines becomes an empty list, so callers never receive null.
     */
    override fun getEntries(): List<String> = abo.descriptionLines.orEmpty()
    override fun getCode(): String {
        // The when covers all four Validity values as an expression, so adding a value forces a
        // new branch here and in getLabelResId.
        return when (abo.validity) {
            Leistung.Validity.Current -> {
                AppUtils.getAppContext().getString(2131953502)
            }

            Leistung.Validity.Future -> {
                AppUtils.getAppContext().getString(2131953503)
            }

            Leistung.Validity.Refunded -> {
                AppUtils.getAppContext().getString(2131953501)
            }

            Leistung.Validity.Invalid -> AppUtils.getAppContext().getString(2131953499)
        }
    }
    /**
     * Returns a resolved colour value from getColor, not a resource id; Invalid and Refunded share
     * one colour.
     */
    override fun getLabelResId(): Int {
        return when (abo.validity) {
            Leistung.Validity.Current -> AppUtils.getAppContext().getColor(2131100543)

            Leistung.Validity.Future -> AppUtils.getAppContext().getColor(2131100544)

            Leistung.Validity.Invalid, Leistung.Validity.Refunded -> AppUtils.getAppContext().getColor(2131100545)
        }
    }
    /**
     * All three conditions must hold, so Future, Refunded and Invalid abos are never selected.
     * Note that the flag checked is abo.isAbo, not the isAbo constructor argument.
     */
    override fun isSelected(): Boolean {
        return abo.validity == Leistung.Validity.Current
                && abo.willBeExpiredIn(7)
                && abo.isAbo
    }

    override fun isActive(): Boolean =
        abo.isBonusFlex

    /**
     * The comparison with true turns both an empty slot and a null field into false.
     */
    override fun getOptionalFlag(): Boolean? =
        flexState.get()?.isActivationAvailableToday == true

    /**
     * Only one of the two LiveData objects is written per call; a null LiveData makes the call do
     * nothing.
     */
    override fun refresh() {
        if (abo.isBonusFlex) {
            flexLiveData?.value = flexState.get()
        } else {
            leistungLiveData?.value = abo
        }
    }
}
