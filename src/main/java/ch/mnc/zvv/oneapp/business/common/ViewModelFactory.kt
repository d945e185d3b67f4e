/*
 * Gives a StopSearchScreen its stop search view model, or the Koin parameters for one. Kind 0
 * picks the view model class from the search type, using instances of kind 1 or 2 as parameter
 * suppliers.
 */
package ch.mnc.zvv.oneapp.business.common

import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

class ViewModelFactory(
    private val owner: StopSearchScreen,
    private val kind: Int
) : () -> Any {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                // these search types are served by HAFAS, all others by NOVA
                val source = when (owner.searchType.ordinal) {
                    2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 16, 17, 18, 19, 20 -> StopSource.HAFAS
                    else -> StopSource.NOVA
                }
                // This branches on the StopSource ordinal, so reordering its constants changes
                // which view model each search type gets.
                val viewModel: StopSearchViewModel = when (source.ordinal) {
                    0 -> owner.getViewModel<StopQueryViewModel>(
                        parameters = ViewModelFactory(owner, 1) as () -> ParametersHolder
                    )
                    1 -> owner.getViewModel<StopLookupViewModel>(
                        parameters = ViewModelFactory(owner, 2) as () -> ParametersHolder
                    )
                    else -> throw NoWhenBranchMatchedException()
                }
                viewModel
            }
            // The query model gets searchType plus a null second parameter; the lookup model gets
            // searchType alone.
            1 -> parametersOf(owner.searchType, null)
            else -> parametersOf(owner.searchType)
        }
    }
}
