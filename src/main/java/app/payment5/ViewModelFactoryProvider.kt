/*
 * Returns the default ViewModel factory of a PaymentController, stored as its ComponentActivity
 * and read fresh on each call.
 */
package app.payment5

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider(owner: PaymentController) : () -> ViewModelProvider.Factory {
    val owner: ComponentActivity = owner

    override fun invoke(): ViewModelProvider.Factory {
        return this.owner.defaultViewModelProviderFactory
    }
}
