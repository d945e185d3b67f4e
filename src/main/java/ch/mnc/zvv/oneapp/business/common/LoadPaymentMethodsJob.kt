/*
 * Builds the common view model's list of payment methods. It first refreshes the HTA plus balance
 * if it is stale, then loads every method and wraps each one in a PaymentMethodViewModel. HTA
 * methods are disabled when htaEligible is false and get the first usable balance entry.
 * Half-fare-plus methods that got no balance entry are dropped. The rest replace items in sorted
 * order, and only then is the loading flag cleared and the selection updated.
 */
package ch.mnc.zvv.oneapp.business.common

import ch.datatrans.payment.paymentmethods.PaymentMethodType
import ch.mnc.zvv.oneapp.business.profile.PaymentMethodViewModel
import ch.mnc.zvv.oneapp.models.HtaPlusBalanceInfo
import ch.mnc.zvv.oneapp.repository.PaymentMethodRepositoryImpl
import ch.mnc.zvv.oneapp.business.profile.ElementComparator

suspend fun CommonViewModel.loadPaymentMethodsJob(
    htaEligible: Boolean
) {
    (appConfigRepository as PaymentMethodRepositoryImpl).refreshHtaPlusBalanceIfStale()
    val list1 = items
    val list2 = (appConfigRepository as PaymentMethodRepositoryImpl).loadAllPaymentMethods()
    val list4 = ArrayList<PaymentMethodViewModel>(10)
    for (t in list2) {
        val method = t
        val method2 = method.isHTA()
        val application = getApplication<android.app.Application>()
        val paymentMethod = t
        val mutableLiveData = liveData
        var disabled: Boolean
        // Only an HTA method can be disabled, and only when the caller is not eligible; every
        // other method stays enabled.
        if (method2 && !htaEligible) {
            disabled = true
        } else {
            disabled = false
        }

        val htaPlusBalanceInfo: HtaPlusBalanceInfo?
        if (method2) {
            // Takes the first balance entry that can be used as a payment method and is VALID or
            // REFILLED_NOT_YET_VALID; with no such entry the value is null.
            htaPlusBalanceInfo = service.value.items.firstOrNull { info ->
                info.availableAsPaymentMethod && info.validity in listOf(
                    HtaPlusBalanceInfo.Validity.VALID,
                    HtaPlusBalanceInfo.Validity.REFILLED_NOT_YET_VALID)
            }
        } else {
            htaPlusBalanceInfo = null
        }
        list4.add(
            PaymentMethodViewModel(
                application, paymentMethod, mutableLiveData, false, disabled, htaPlusBalanceInfo, 0)
        )
    }
    val list5 = ArrayList<PaymentMethodViewModel?>()
    for (t2 in list4) {
        // A method is dropped only if its alias type is HALF_FARE_PLUS and it found no balance
        // entry. A null paymentMethod or alias gives a null type, so that row is kept.
        if (t2.paymentMethod?.aliasPaymentMethod?.type != PaymentMethodType.HALF_FARE_PLUS || t2.balanceInfo != null) {
            list5 += t2
        }
    }
    // The list is sorted with ElementComparator(0) before it replaces the items.
    list1.replaceAll(list5.sortedWith(ElementComparator(0)))
    loadingFlag.set(false)
    updateAllSelected()
}
