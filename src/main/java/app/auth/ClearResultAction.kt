/*
 * Same two steps as ClearErrorAction: a null transaction state, then a clearEvent signal.
 */
package app.auth

class ClearResultAction(private val viewModel: AuthViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.transactionState.postValue(null)
        viewModel.clearEvent.postValue(Unit)
    }
}
