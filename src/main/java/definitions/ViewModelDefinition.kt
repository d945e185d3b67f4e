package definitions

import ch.mnc.zvv.oneapp.business.home.DepartureOptionsViewModel
import ch.mnc.zvv.oneapp.business.home.DeparturesViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definitions of the departure view models, selected by [kind]: 25 the options model, which
 * takes its DepartureOptions from the parameters, any other the departures model.
 */
class ViewModelDefinition(val kind: Int) : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = when (kind) {
        25 -> DepartureOptionsViewModel(scope.androidApplication(), parameters.get())
        else -> DeparturesViewModel(scope.androidApplication())
    }
}
