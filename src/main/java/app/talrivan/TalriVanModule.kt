/*
 * Koin module registering factories for two route view models, so each lookup builds a new
 * instance; registration runs when the object is first used.
 */
package app.talrivan

import ch.mnc.zvv.oneapp.business.talrivan.add.AddRouteViewModel
import ch.mnc.zvv.oneapp.business.talrivan.detail.CommuterRouteDetailViewModel
import ch.mnc.zvv.oneapp.models.CommuterRoute
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf

object TalriVanModule {
    val module = Module()

    init {
        // The type arguments name the view model and its CommuterRoute constructor parameter.
        module.factoryOf<AddRouteViewModel, CommuterRoute>(::AddRouteViewModel)

        module.factoryOf(::CommuterRouteDetailViewModel)
    }
}
