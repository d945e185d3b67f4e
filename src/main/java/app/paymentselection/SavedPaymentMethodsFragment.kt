/*
 * Shows the customer's saved payment methods and builds the adapter for them, optionally adding
 * Google Pay and Samsung Pay entries. Tapping a saved entry stores it as the selected saved
 * method, enables the state and sets the shared notifier. The optional other-method action clears
 * that selection and validates method configurations against the registry's transaction model. It
 * then replaces that model with this state and routes the payment step. The route goes straight to
 * a method when one is set or only one is allowed. It goes to the selection screen when any
 * non-card method is allowed, and otherwise to the last allowed type.
 */
package app.paymentselection

import text.Dynamic
import app.payment5.PaymentScreen
import ch.datatrans.payment.R
import ch.datatrans.payment.api.TransactionRegistry
import ch.datatrans.payment.paymentmethods.PaymentMethodType
import ch.datatrans.payment.paymentmethods.SavedPaymentMethod
import ch.datatrans.payment.paymentmethods.validateConfigurations
import ch.datatrans.payment.exception.ModuleMissingException
import ch.datatrans.payment.exception.PaymentMethodValidationException

internal class SavedPaymentMethodsFragment : PaymentMethodSelectionFragment() {
    override val titleResId = R.string.datatrans_sdk_saved_method_selection_title

    override val isSavedMethodSelection = true

    override fun createAdapter(): PaymentMethodAdapter {
        val viewModel = methodSelectionViewModel
        val context = requireContext()
        val state = viewModel.state

        // Each step below replaces this list rather than mutating it.
        var methods = state.savedMethods

        if (state.paymentConfig.googlePay?.showGooglePayAsSavedPaymentMethod == true &&
            viewModel.state.allowedMethods.contains(PaymentMethodType.GOOGLE_PAY) &&
            methods.none { it.type == PaymentMethodType.GOOGLE_PAY }) {
            methods = listOf(SavedPaymentMethod(PaymentMethodType.GOOGLE_PAY, "")) + methods
        }

        // Each wallet entry is added only when its config flag is set, its type is allowed and no
        // saved entry of that type exists. Because Samsung Pay is prepended after Google Pay, it
        // comes first when both are added.
        if (state.paymentConfig.samsungPay?.showSamsungPayAsSavedPaymentMethod == true &&
            viewModel.state.allowedMethods.contains(PaymentMethodType.SAMSUNG_PAY) &&
            methods.none { it.type == PaymentMethodType.SAMSUNG_PAY }) {
            methods = listOf(SavedPaymentMethod(PaymentMethodType.SAMSUNG_PAY, "")) + methods
        }

        if (state.paymentConfig.filterFakeAliases)
            // This filter runs after the wallet entries are prepended, so they are dropped unless
            // their type passes the test.
            methods = methods.filter { it.type.isCreditCard || it.type.usesFakeAlias || it.type == PaymentMethodType.HALF_FARE_PLUS }

        // The name receives getDisplayTitle as a reference rather than its result.
        val items = methods.map { method ->
            PaymentMethodItem(
                name = Dynamic(method::getDisplayTitle),
                logo = method.getLogo(context),
                contentDescription = method.getAccessibilityTitle(context)
            ) {
                // The selection is stored and enabled before notifier is set, so observers find it
                // in place.
                viewModel.state.selectedSavedMethod = method

                viewModel.state.apply {
                    enabled = true
                }

                viewModel.notifier.value = null
            }
        }

        paymentStepViewModel
        // Read from the registry once, when the adapter is built, so it alone decides whether the
        // other-method action exists.
        val allowedMethods = TransactionRegistry.transactionModel.allowedMethods
        // No way to pick another method when half fare plus is the only allowed one
        val otherMethodAction: (() -> Unit)? =
            if (allowedMethods.size == 1 && allowedMethods[0] == PaymentMethodType.HALF_FARE_PLUS) null
            else {
                {
                    with(methodSelectionViewModel) {
                        state.apply {
                            methodSelectionViewModel.state.apply {
                                // Clears the saved choice and the chosen method, so the branches
                                // below decide how to continue.
                                selectedSavedMethod = null
                                enabled = false
                                paymentMethodType = null
                            }
                            val stepViewModel = paymentStepViewModel
                            // Validates either the preset method alone or every allowed method
                            // against the registry's current model. When throwOnError is false,
                            // the exception is caught and the flow still continues to the routing
                            // below.
                            try {
                                if (TransactionRegistry.transactionModel.paymentMethodType != null)
                                    validateConfigurations(TransactionRegistry.transactionModel.paymentMethodType!!,
                                        TransactionRegistry.transactionModel.paymentConfig,
                                        TransactionRegistry.transactionModel.enabled)
                                else TransactionRegistry.transactionModel.allowedMethods.forEach {
                                    validateConfigurations(it,
                                        TransactionRegistry.transactionModel.paymentConfig,
                                        TransactionRegistry.transactionModel.enabled)
                                }
                            } catch (e: PaymentMethodValidationException) {
                                if (TransactionRegistry.transactionModel.paymentConfig.throwOnError) throw e else e.message
                            } catch (e: ModuleMissingException) {
                                if (TransactionRegistry.transactionModel.paymentConfig.throwOnError) throw e else e.message
                            }
                            // Here this is the view model's state, the receiver of state.apply.
                            // The routing below therefore reads the state just cleared above,
                            // while validation ran against the previous registry model.
                            TransactionRegistry.transactionModel = this
                            with(stepViewModel) {
                                // Routing examples: with one allowed type X, it continues with X.
                                // With only card types [A, B], it picks B, the last one, and
                                // continues.
                                when {
                                    TransactionRegistry.transactionModel.paymentMethodType != null -> {
                                        continueWithPaymentMethod()
                                    }
                                    TransactionRegistry.transactionModel.allowedMethods.size == 1 -> {
                                        TransactionRegistry.transactionModel.paymentMethodType =
                                            TransactionRegistry.transactionModel.allowedMethods.lastOrNull()
                                        continueWithPaymentMethod()
                                    }
                                    TransactionRegistry.transactionModel.allowedMethods.any { !it.isCreditCard } -> {
                                        // The flag is set before the selection step is posted.
                                        paymentMethodSelectionShown = true
                                        _step.postValue(PaymentScreen.PAYMENT_METHOD_SELECTION)
                                    }
                                    else -> {
                                        TransactionRegistry.transactionModel.paymentMethodType =
                                            TransactionRegistry.transactionModel.allowedMethods.lastOrNull()
                                        continueWithPaymentMethod()
                                    }
                                }
                            }
                        }
                    }
                }
            }

        // Items keep the order built above, with any added wallet entries ahead of the saved
        // methods.
        return PaymentMethodAdapter(items, otherMethodAction)
    }
}
