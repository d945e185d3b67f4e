package app.auth

class ResetViewModelAction(
    private val viewModel: AuthViewModel,
    private val onComplete: () -> Unit
) : () -> Unit {
    /**
     * postValue delivers later, so onComplete may run before observers see the cleared state.
     */
    override fun invoke() {
        viewModel.transactionState.postValue(null)
        onComplete()
    }
}
