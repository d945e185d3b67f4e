package app.payment.ui

/** Clears the message and notifies the pending card observers. */
internal class ClearAndNotifyAction constructor(private val viewModel: PaymentViewModel2) :
    Function0<Unit> {
    override fun invoke() {
        viewModel.messageLiveData.postValue(null)
        // Posts Unit as a bare event with no payload.
        viewModel.pendingCardLiveData.postValue(Unit)
    }
}
