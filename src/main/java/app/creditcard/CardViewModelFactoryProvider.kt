/*
 * Builds a CardViewModelFactory from five values read from AppState, passed positionally as the
 * date model, card number model, payment state, payment details and DCC data.
 */
package app.creditcard

import app.state.AppState

class CardViewModelFactoryProvider(
    private val fragment: CardPaymentFragment,
) : Function0<CardViewModelFactory> {
    override fun invoke(): CardViewModelFactory {
        // Each paymentViewModel() call runs before the matching AppState read, and its return
        // value is not used.
        fragment.paymentViewModel()
        val sessionModel = AppState.session
        fragment.paymentViewModel()
        val configModel = AppState.config
        fragment.paymentViewModel()
        val profileState = AppState.profile
        fragment.paymentViewModel()
        val modeModel = AppState.mode
        fragment.paymentViewModel()
        val callbackInfo = AppState.callback
        return CardViewModelFactory(sessionModel, configModel, profileState, modeModel, callbackInfo)
    }
}
