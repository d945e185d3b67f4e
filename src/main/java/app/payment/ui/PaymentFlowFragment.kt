/*
 * Hosts the credit card flow. The transaction controller and state holder are shared across the
 * activity, the form and amount view models are shared with the parent fragment, and the payment
 * view model comes from TransactionViewModelFactoryProvider. Once the view exists, the form view
 * model is seeded with card types, submit label, amount and DCC data. The LiveData streams are
 * observed for the view's lifetime, and on a fresh start the initial form is chosen.
 */
package app.payment.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import base.PaymentSheetViewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import ch.datatrans.payment.R
import ch.datatrans.payment.api.TransactionRegistry
import app.payment5.StateHolderViewModel
import app.payment5.PaymentController2
import app.payment2.CreditCardDccCurrencyModel
import app.payment2.CreditCardDccData
import text.FormattedMessageText

/**
 * Hosts the credit card flow and initializes the form view model with the
 * payment details of the transaction.
 */
internal class PaymentFlowFragment : Fragment() {

    val transactionViewModel: PaymentController2 by activityViewModels()

    val cardViewModel: StateHolderViewModel by activityViewModels()

    /**
     * Scoped to the parent fragment, so this fragment and its parent share one CardFormViewModel;
     * requireParentFragment throws if there is no parent.
     */
    val formViewModel: CardFormViewModel by viewModels({ requireParentFragment() })

    private val amountViewModel: StateHolderViewModel by viewModels({ requireParentFragment() })

    /**
     * Created lazily on first access; the provider's result is cast, so any other type throws
     * ClassCastException.
     */
    val paymentViewModel: PaymentViewModel2 by viewModels { viewModelFactory { initializer { TransactionViewModelFactoryProvider(this@PaymentFlowFragment)() as PaymentViewModel2 } } }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // initializes the activity scoped view model
        transactionViewModel
        // Throws IllegalArgumentException unless the registered payment method is a credit card; a
        // null type also fails.
        require(TransactionRegistry.transactionModel.paymentMethodType?.isCreditCard == true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.dtpl_flow_fragment, container, false)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // initialize the form view model with the payment details:
        formViewModel.cards.postValue(paymentViewModel.creditCardTypes)
        // A transaction with a card gets the registration label; otherwise the label carries the
        // localized price, and paymentDetails must then be non-null.
        formViewModel.submit.postValue(
            if (paymentViewModel.transactionModel.card != null) {
                FormattedMessageText(R.string.datatrans_sdk_confirm_registration_button)
            } else {
                FormattedMessageText(
                    R.string.datatrans_sdk_confirm_pay_amount_button,
                    paymentViewModel.transactionModel.paymentDetails!!.localizedPriceDescription
                )
            }
        )
        formViewModel.amount.postValue(
            if (paymentViewModel.transactionModel.card != null) {
                // With a card set, the amount is -1 with no currency instead of coming from
                // paymentDetails.
                CreditCardDccCurrencyModel(-1, "")
            } else {
                paymentViewModel.transactionModel.paymentDetails!!.let {
                    CreditCardDccCurrencyModel(it.amount.toLong(), it.currencyCode)
                }
            }
        )
        // The last argument is true only when no card is set; merchantId is null when
        // paymentDetails is null.
        formViewModel.dcc.postValue(
            CreditCardDccData(
                paymentViewModel.transactionModel.paymentMethodList,
                paymentViewModel.transactionModel.paymentDetails?.merchantId,
                paymentViewModel.transactionModel.card == null
            )
        )

        // Empty observers keep these LiveData active for the view's lifetime; their values are
        // delivered but ignored here.
        formViewModel.dummy.observe(viewLifecycleOwner) { }
        formViewModel.formEvent.observe(viewLifecycleOwner) { }
        paymentViewModel.cardFormStateLiveData.observe(viewLifecycleOwner) { }
        paymentViewModel.cardFormLiveData.observe(viewLifecycleOwner) { }
        paymentViewModel.messageLiveData.observe(viewLifecycleOwner) { }
        // Owned by the view, so these observers are removed when the view is destroyed.
        paymentViewModel.authErrorLiveData.observe(viewLifecycleOwner) { }
        paymentViewModel.retryLiveData.observe(viewLifecycleOwner) { }
        paymentViewModel.loadingLiveData.observe(viewLifecycleOwner) { }
        paymentViewModel.pendingCardLiveData.observe(viewLifecycleOwner) { }
        paymentViewModel.cardAliasLiveData.observe(viewLifecycleOwner) { }
        paymentViewModel.transactionLiveData.observe(viewLifecycleOwner) { }

        // Skipped when restoring state, so recreation does not reset the displayed form.
        if (savedInstanceState == null) {
            // display the initial form
            with(paymentViewModel) {
                if (transactionModel.selectedSavedMethod != null || transactionModel.savedPaymentMethod != null) {
                    // a saved payment method is preselected
                    selectInitialForm()
                } else {
                    // Setting value directly needs the main thread, which onViewCreated runs on;
                    // null is used when no saved method is preselected.
                    cardFormLiveData.value = null
                }
            }
        }
    }

    companion object {
        /** The card flow's requests show as the payment sheet's loading state. */
        @JvmStatic
        fun onLoadingChanged(fragment: PaymentFlowFragment, loading: Boolean?) {
            // A null loading value counts as not loading.
            ViewModelProvider(fragment.requireActivity())[PaymentSheetViewModel::class.java].setLoading(loading == true)
        }
    }
}
