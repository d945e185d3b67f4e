package app.payment.ui

/** Clears the message and sets the pending card value to null. */
internal class ResetStateAction constructor(private val viewModel: PaymentViewModel2) :
    Function0<Unit> {
    override fun invoke() {
        viewModel.messageLiveData.postValue(null)
        // setValue must run on the main thread, unlike postValue.
        viewModel.pendingCardLiveData.value = null
    }
}
