/*
 * Adapts an HtaPlusBalanceInfo to AboItemState so it can be shown as a list item. Each getter
 * derives its text or color from the balance through the application context. The contract state
 * and validity together choose the status text and its color. refresh republishes the same balance
 * through balanceLiveData unless loading is in progress.
 */
package ch.mnc.zvv.oneapp.business.abos

import androidx.lifecycle.MutableLiveData
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.extensions.formatAmount
import ch.mnc.zvv.oneapp.extensions.reformatDate
import ch.mnc.zvv.oneapp.models.HtaPlusBalanceInfo
import ch.mnc.zvv.oneapp.models.HtaPlusBalanceInfo.ContractState
import ch.mnc.zvv.oneapp.models.HtaPlusBalanceInfo.Validity
import ch.mnc.zvv.oneapp.models.HtaPlusBalanceInfo.ValiditySelection
import app.context.AppUtils

class HtaPlusBalanceItem(
    val htaPlusBalance: HtaPlusBalanceInfo,
    enabled: Boolean,
    val balanceLiveData: MutableLiveData<HtaPlusBalanceInfo>?,
    val loadingLiveData: MutableLiveData<Boolean>?
) : AboItemState(enabled) {
    /**
     * Starts empty; nothing in this class sets it.
     */
    private val bindingField = androidx.databinding.ObservableField<Any?>()
    override fun getBinding() = bindingField

    override fun getSubtitle(): String? {
        val packageBalance = htaPlusBalance.oldPackageBalance
        val packageTo = htaPlusBalance.oldPackageTo
        // The subtitle appears only when both the old package balance and its end date are
        // present. If either is null, there is no subtitle.
        return if (packageBalance != null && packageTo != null) {
            AppUtils.appContext.getString(R.string.hta_plus_hinweis_old_package, packageBalance.formatAmount(30), packageTo.reformatDate())
        } else {
            null
        }
    }

    override fun getDescription(): String? = null

    override fun getTitle(): String? = htaPlusBalance.subtitleText(AppUtils.appContext)

    override fun getName(): String = htaPlusBalance.validityText(AppUtils.appContext, ValiditySelection.REFILL)

    override fun getLifecycleOwner() = loadingLiveData

    override fun getPrice(): String? = htaPlusBalance.linkText(AppUtils.appContext)

    /**
     * UNPAID and UNACTIVATED each have their own text. For ACTIVATED, validity decides, and FUTURE
     * and REFILLED_NOT_YET_VALID share the future text. These when expressions over the enums must
     * be exhaustive, so a new constant has to be handled here and in getLabelResId.
     */
    override fun getCode(): String {
        return when (htaPlusBalance.state) {
            ContractState.UNPAID -> AppUtils.appContext.getString(R.string.htt_new_abo_state_unpaid)
            ContractState.UNACTIVATED -> AppUtils.appContext.getString(R.string.htt_new_abo_state_unactivated)
            ContractState.ACTIVATED -> {
                when (htaPlusBalance.validity) {
                    Validity.EXPIRED -> AppUtils.appContext.getString(R.string.kombiabo_state_expired)
                    Validity.VALID -> AppUtils.appContext.getString(R.string.kombiabo_state_valid)
                    Validity.FUTURE, Validity.REFILLED_NOT_YET_VALID -> AppUtils.appContext.getString(R.string.kombiabo_state_valid_future)
                }
            }
        }
    }

    /**
     * Returns a color value resolved through getColor. UNPAID, UNACTIVATED and future validity are
     * blue, EXPIRED is brand red, and VALID is green.
     */
    override fun getLabelResId(): Int {
        return when (htaPlusBalance.state) {
            ContractState.UNPAID, ContractState.UNACTIVATED -> AppUtils.appContext.getColor(R.color.text_blue)
            ContractState.ACTIVATED -> {
                when (htaPlusBalance.validity) {
                    Validity.EXPIRED -> AppUtils.appContext.getColor(R.color.text_brand_red)
                    Validity.VALID -> AppUtils.appContext.getColor(R.color.text_green)
                    Validity.FUTURE, Validity.REFILLED_NOT_YET_VALID -> AppUtils.appContext.getColor(R.color.text_blue)
                }
            }
        }
    }

    override fun getValidityText(): String = AppUtils.appContext.getString(R.string.hta_plus_hinweis_extend)

    /**
     * True only for a VALID balance for which willBeExpiredIn(7) holds. Expired or future balances
     * are never selected.
     */
    override fun isSelected(): Boolean =
        htaPlusBalance.validity == Validity.VALID && htaPlusBalance.willBeExpiredIn(7)

    /**
     * True for a VALID balance and false otherwise; it never returns null, although the type
     * allows it.
     */
    override fun getOptionalFlag(): Boolean? = htaPlusBalance.validity == Validity.VALID

    override fun isActive(): Boolean = false

    override fun getEntries(): List<Any>? = null

    override fun refresh() {
        // A null loadingLiveData or a null value counts as not loading. A null balanceLiveData
        // makes the call do nothing. MutableLiveData.value must be set on the main thread.
        if (loadingLiveData?.value != true) {
            balanceLiveData?.apply { value = htaPlusBalance }
        }
    }
}
