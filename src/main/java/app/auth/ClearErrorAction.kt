package app.auth

class ClearErrorAction(private val viewModel: AuthViewModel) : kotlin.jvm.functions.Function0<Unit> {
    /**
     * Same two posts as ClearResultAction: null state, then a clear event.
     */
    override fun invoke() {
        viewModel.transactionState.postValue(null)
        viewModel.clearEvent.postValue(Unit)
    }
}
