/*
 * Reloads the payment methods without the forced flag, then removes the given one. With no other
 * methods left it only selects the default method and removes nothing; while the journey model has
 * a tracker, a dialog must confirm the removal first.
 */
package ch.mnc.zvv.oneapp.business.profile

import ch.mnc.zvv.oneapp.models.PaymentMethod
import dialogs.showMessageDialogWithResource

suspend fun PaymentMethodsActivity.removePaymentMethod(paymentMethod: PaymentMethod) {
    viewModel.loadPaymentMethods(false) // reload pmId list

    val otherPaymentMethods = viewModel.otherPaymentMethods
    if (otherPaymentMethods.isEmpty()) {
        viewModel.cicoPaymentService.value.selectDefaultPaymentMethod()
        return
    }

    val cicoTicketService = viewModel.cicoTicketService.value

    if (cicoTicketService.getJourneyModel().tracker != null) {
        showMessageDialogWithResource(
            2131953227,
            2131953046,
            {
                onRemovePm(paymentMethod)
            },
            2131953044,
            {
                // Declining keeps the method and re-enables the screen.
                viewModel.isEnabled.value = true
            }
        )
    } else {
        onRemovePm(paymentMethod)
    }
}
