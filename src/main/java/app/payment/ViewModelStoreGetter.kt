/*
 * Returns the viewModelStore of the owner its producer gives. A result that is not a
 * ViewModelStoreOwner throws on the cast.
 */
package app.payment

import androidx.lifecycle.ViewModelStoreOwner
import functions.ButtonAction

class ViewModelStoreGetter(private val ownerProducer: ButtonAction) : ButtonAction {
    override fun invoke(): Any? {
        val owner = ownerProducer.invoke() as ViewModelStoreOwner
        return owner.viewModelStore
    }
}
