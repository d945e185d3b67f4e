/*
 * Routes a payment method picked in PaymentMethodsActivity into one of three branches. Hta
 * methods, real or carrying the dummy alias, open HalftaxPlusNavigator for a matching store item.
 * Any other method gets a dialog, whose text depends on whether a tracked journey already uses
 * this same alias.
 */
package ch.mnc.zvv.oneapp.business.profile

import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.HalftaxPlusNavigator
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.HalftaxPlusStore
import ch.mnc.zvv.oneapp.business.cico.services.PaymentMethodSelector
import ch.mnc.zvv.oneapp.models.PaymentMethod
import di.KoinHelpers
import app.util.AppHelpers

class HtaPaymentCheckCoroutine(
    private val activity: PaymentMethodsActivity, private val paymentMethod: PaymentMethod
) {

    suspend fun run() {
        val isDummyHta = paymentMethod.aliasPaymentMethod.alias == PaymentMethod.dummyHtaAlias
        val isHta = paymentMethod.isHTA()
        if (isDummyHta || isHta) {
            // The dummy alias matches the first store item not available as a payment method, and
            // a real Hta method matches the first one that is. If nothing matches, firstOrNull
            // yields null and nothing is shown.
            KoinHelpers.getKoinDependency<HalftaxPlusStore>().items
                .firstOrNull { (isDummyHta && !it.availableAsPaymentMethod) || (isHta && it.availableAsPaymentMethod) }
                ?.let { HalftaxPlusNavigator.startByContractState(activity, it) }

        } else if (activity.viewModel.cicoTicketService.value.journeyModel.tracker != null && (activity.viewModel.cicoPaymentService.value as PaymentMethodSelector).isSameAliasAs(
                paymentMethod
            )
        ) {
            activity.loadingDialog = AppHelpers.showMessageDialogWithResource(
                activity,
                R.string.unused_one_app_ch,
            )

        } else {
            AppHelpers.showMessageDialogWithResource(
                activity,
                R.string.dialog_attention,
                R.string.dialog_text_payment_method,
                PaymentMethodAction(activity, paymentMethod, 1),
                R.string.alert_ok,
            )
        }
    }
}
