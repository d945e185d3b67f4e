/*
 * Clears the view model's transaction state, then posts a bare clearEvent signal.
 */
package app.auth

class ClearErrorAction(private val viewModel: AuthViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.transactionState.postValue(null)
        viewModel.clearEvent.postValue(Unit)
    }
}
