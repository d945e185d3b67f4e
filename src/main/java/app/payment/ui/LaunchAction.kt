/*
 * Wraps a suspend action as a plain callback by launching it in viewModelScope.
 */
package app.payment.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class LaunchAction(
    val viewModel: PaymentViewModel2,
    val action: suspend () -> Unit,
) : () -> Unit {

    override fun invoke() {
        viewModel.viewModelScope.launch { action() }
    }
}
