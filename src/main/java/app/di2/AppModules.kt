/*
 * Assembles the app's Koin modules: two are filled by running KoinModuleDispatcher 21 and 22
 * against a fresh Module, and a third registers the departure and departure-options view models at
 * the root scope. allModules then includes all three, so a single module can be loaded.
 */
package app.di2

import app.callbacks.KoinModuleDispatcher

import ch.mnc.zvv.oneapp.business.home.DeparturesViewModel
import ch.mnc.zvv.oneapp.business.home.DepartureOptionsViewModel

import definitions.ViewModelDefinition

import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.module.Module
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.qualifier.StringQualifier

import unnamed.ComposeNodeHelper

@OptIn(KoinInternalApi::class)
object AppModules {
    @JvmField
    val commonModule: Module = KoinModuleDispatcher(21).let { definitions ->
        Module().also { definitions.invoke(it) }
    }

    @JvmField
    val repositoryModule: Module = KoinModuleDispatcher(22).let { definitions ->
        Module().also { definitions.invoke(it) }
    }

    // Both departure view models are registered as factory definitions
    @JvmField
    val viewModelModule: Module = Module().also { module ->
        val optionsDefinition = ViewModelDefinition(25)
        val kind = Kind.Factory
        val optionsType = DepartureOptionsViewModel::class
        // _root_ is Koin's root scope id, so both definitions resolve outside any custom scope.
        val scopeQualifier = StringQualifier("_root_")
        module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(scopeQualifier, optionsType, null, optionsDefinition, kind)))
        val departuresDefinition = ViewModelDefinition(26)
        val departuresType = DeparturesViewModel::class
        ComposeNodeHelper.registerDefinition(BeanDefinition(scopeQualifier, departuresType, null, departuresDefinition, kind), module)
    }

    @JvmField
    val allModules: Module = Module().also {
        // Object properties initialize in declaration order, so this must stay below the three
        // modules it includes or it would read them before they are set.
        it.includes(commonModule, repositoryModule, viewModelModule)
    }
}
