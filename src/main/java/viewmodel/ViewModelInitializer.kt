/*
 * Resolves a fragment's view model through Koin when invoked, acting as a () -> ViewModel factory.
 * The store owner and the parameters are read from their lambdas only at that moment, and kind
 * picks the class to resolve.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package viewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import ch.mnc.zvv.oneapp.business.multicards.MulticardViewModel2
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder

/**
 * Resolves a fragment's view model through Koin: [owner] gives the ViewModelStoreOwner that keeps
 * it, [parameters] its injection parameters, and [kind] the class (7: MulticardViewModel2).
 */
class ViewModelInitializer(
    private val fragment: Fragment,
    private val owner: () -> Any,
    private val parameters: () -> Any,
    private val kind: Int,
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        // owner() must return a ViewModelStoreOwner; anything else fails here with a
        // ClassCastException.
        val storeOwner = owner() as ViewModelStoreOwner
        // Owners with a default factory supply their own creation extras; any other owner gets
        // CreationExtras.Empty.
        val extras = (storeOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
        return when (kind) {
            // Resolution uses the fragment's Koin scope, with no qualifier or key; every other
            // kind throws.
            7 -> resolveViewModel(MulticardViewModel2::class, storeOwner.viewModelStore, null, extras, null,
                fragment.getKoinScope(), { parameters() as ParametersHolder })
            else -> throw IllegalArgumentException("no view model of kind $kind")
        }
    }
}
