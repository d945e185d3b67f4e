package app.auth

import ch.datatrans.payment.exception.MELRIVELNotInstalledException

class MelrivelNotInstalledAction(
    private val viewModel: AuthViewModel,
    private val title: String
) : () -> Unit {
    /**
     * Clears the state, then reports a MELRIVELNotInstalledException carrying the resolved title.
     */
    override fun invoke() {
        viewModel.transactionState.postValue(null)
        viewModel.errors.postValue(MELRIVELNotInstalledException(title))
    }
}
