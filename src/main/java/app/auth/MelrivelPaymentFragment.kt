/*
 * Runs a MELRIVEL payment or card registration. On a fresh start it either starts a payment
 * through PaymentInitializer or starts a registration call and posts the returned code; when a
 * transaction id is already set, it resumes through paymentController instead. The view model's
 * live data are the hub: the observers launch the MELRIVEL app through the StateHolder and forward
 * errors and states to the controller and the transaction holder. Results from the app come back
 * through the StateHolder callback into onMelrivelResult, which posts to the view model again.
 */
package app.auth

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import payment.xml.StartRegistrationCall
import base.BaseActivity
import app.viewmodels.MelrivelViewModelFactory
import app.flow.PaymentInitializer
import backend.IoDispatchers as ApiClientProvider
import app.payment4.PaymentLifecycleObserver
import app.payment4.StateHolder
import app.payment4.MelrivelResult
import ch.datatrans.payment.api.TransactionRegistry
import ch.datatrans.payment.exception.TechnicalException
import ch.datatrans.payment.paymentmethods.PaymentMethodType
import io.sentry.config.a_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MelrivelPaymentFragment : BaseActivity() {

    // Lateinit
    lateinit var melrivel: StateHolder

    // Delegate
    private val viewModelLazy = viewModels<AuthViewModel> {
        // a_2.b is used only when a_2.a_3 equals 5; otherwise, or when it is null,
        // paymentController() is called and the model is read from TransactionRegistry, which may
        // still be null.
        var activeTransModel = a_2.b
        if (a_2.a_3 != 5) {
            activeTransModel = null
        }
        if (activeTransModel == null) {
            paymentController()
            activeTransModel = TransactionRegistry.transactionModel.get()
        }
        MelrivelViewModelFactory(activeTransModel, 1)
    }

    /**
     * Reads go through the lazy delegate, so the factory lambda above runs only on the first read.
     */
    val viewModel: AuthViewModel get() = viewModelLazy.value

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Payment codes and registration codes open MELRIVEL with different intent actions.
        viewModel.paymentCode.observe(this) { code ->
            melrivel.launchApp(code, "ch.melrivel.action.MELRIVEL_PAYMENT")
        }

        // Receives the registration code posted after StartRegistrationCall in onCreate.
        viewModel.eventBus.observe(this) { code ->
            melrivel.launchApp(code, "ch.melrivel.action.MELRIVEL_UOF_REGISTRATION")
        }

        // Fired by a successful app result for a plain payment; a_2.b must be set here.
        viewModel.registerRequested.observe(this) {
            paymentController().handlePaymentState(a_2.b!!)
        }

        viewModel.controllerReset.observe(this) {
            paymentController().pendingResult.setValue(null)
        }

        // Fed by MelrivelNotInstalledAction and ShowErrorAction, which both post a null state
        // first.
        viewModel.errors.observe(this) { exception ->
            paymentController().onTransactionError(a_2.b!!, exception)
        }

        // A non-null state, such as the app-not-installed dialog, becomes the holder's result
        // state; null clears it.
        viewModel.transactionState.observe(this) { state ->
            if (state != null) {
                getTransactionHolder().getResultState().postValue(state)
            } else {
                getTransactionHolder().clearResultState()
            }
        }

        // Posted by ClearErrorAction and ClearResultAction.
        viewModel.clearEvent.observe(this) {
            getTransactionHolder().setError()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val registry = requireActivity().activityResultRegistry
        val callback: (MelrivelResult) -> Unit = { result -> onMelrivelResult(result) }
        // The same callback is set on the StateHolder and given to the lifecycle observer, and the
        // holder's state is saved under a fixed key.
        val state = StateHolder(0)
        state.resultCallback = callback
        lifecycle.addObserver(PaymentLifecycleObserver(state, savedStateRegistry, registry, callback))
        savedStateRegistry.registerSavedStateProvider("ch.melrivel.payment.sdk.saved_state_provider") {
            state.saveState()
        }
        // melrivel is lateinit, so launchApp in the observers needs this assignment first.
        melrivel = state
        // Fresh start only: no saved state and no transaction id yet; the code below dereferences
        // a_2.b with !!, so it needs a_2.b set.
        if (savedInstanceState == null && a_2.b?.transactionId == null) {
            // Paired with setActive(false) in onDestroy.
            getTransactionHolder().setActive(true)
            val model = viewModel
            // No registration request means a payment; the return skips the resume branch below.
            if (a_2.b!!.registrationRequest == null) {
                val request = a_2.b!!.transactionRequest!!
                val options = a_2.b!!.options
                val type = PaymentMethodType.MELRIVEL
                val runner = model.jobRunner
                val initializer = PaymentInitializer(runner, model, request, options, type)
                runner.execute(false) { initializer.start() }
                return
            }
            // Stores the new transaction id on a_2.b, so a later recreation takes the resume
            // branch, then posts the code that the eventBus observer launches.
            model.jobRunner.execute(false) {
                val registration = a_2.b!!.registrationRequest!!
                val api = ApiClientProvider.client
                val extras = a_2.b!!.options.extras
                val response = api.execute(
                    StartRegistrationCall(api, registration, extras),
                    "Unable to start MELRIVEL registration."
                )
                a_2.b!!.transactionId = response.transactionId
                model.eventBus.postValue(response.code)
            }
            return
        }
        // Also reached with saved state; with saved state but no transaction id, nothing runs.
        if (a_2.b?.transactionId != null) {
            val controller = paymentController()
            // Makes sure the view model exists before the running transaction is resumed.
            viewModel
            controller.handlePaymentState(a_2.b!!)
        }
    }

    private fun onMelrivelResult(result: MelrivelResult) {
        // Success finishes a payment via registerRequested or a registration via
        // completeRegistration; failure runs handleFailure on the IO dispatcher.
        when (result) {
            MelrivelResult.SUCCESS -> {
                val model = viewModel
                if (a_2.b!!.registrationRequest == null) {
                    model.registerRequested.postValue(Unit)
                } else {
                    model.jobRunner.execute(true) { model.completeRegistration() }
                }
            }
            MelrivelResult.FAILURE -> {
                val model = viewModel
                model.viewModelScope.launch(Dispatchers.IO) { model.handleFailure() }
            }
            MelrivelResult.APP_NOT_INSTALLED -> {
                val model = viewModel
                val title = PaymentMethodType.MELRIVEL.title.resolve(requireContext())
                model.transactionState.postValue(
                    app.payment5.appNotInstalledDialog(title, MelrivelNotInstalledAction(model, title))
                )
            }
            else -> {
                val model = viewModel
                // For example, a result with ordinal 3 gives "Invalid MELRIVEL error. Error code:
                // 3".
                val message = "Invalid MELRIVEL error. Error code: " + result.ordinal
                val type = PaymentMethodType.MELRIVEL
                val transactionId = a_2.b!!.transactionId
                model.reportError(TechnicalException(message, null, type, transactionId))
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        getTransactionHolder().setActive(false)
    }

}
