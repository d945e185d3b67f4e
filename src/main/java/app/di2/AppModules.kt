package app.di2

import app.callbacks.KoinModuleDispatcher

import ch.mnc.zvv.oneapp.business.home.DeparturesViewModel
import ch.mnc.zvv.oneapp.business.home.DepartureOptionsViewModel

import definitions.ViewModelDefinition

import kotlin.jvm.internal.B_2

import unnamed.ComposeNodeHelper

object AppModules {
    @JvmField
    val commonModule: N7.a_2 = KoinModuleDispatcher(21).let { definitions ->
        N7.a_2().also { definitions.invoke(it) }
    }

    @JvmField
    val repositoryModule: N7.a_2 = KoinModuleDispatcher(22).let { definitions ->
        N7.a_2().also { definitions.invoke(it) }
    }

    // Both departure view models are registered as factory definitions
    @JvmField
    val viewModelModule: N7.a_2 = N7.a_2().also { module ->
        val optionsDefinition = ViewModelDefinition(25)
        val kind = J7.b_2.Factory
        val reflection = B_2.a
        val optionsType = reflection.b(DepartureOptionsViewModel::class.java)
        val scopeQualifier = Q7.a_2.c
        // The options model is added through `module.b`, while the departures model below goes
        // through ComposeNodeHelper. Both use the same qualifier and Factory kind.
        module.b(L7.a_2(J7.a_2(scopeQualifier, optionsType, optionsDefinition, kind)))
        val departuresDefinition = ViewModelDefinition(26)
        val departuresType = reflection.b(DeparturesViewModel::class.java)
        ComposeNodeHelper.registerDefinition(J7.a_2(scopeQualifier, departuresType, departuresDefinition, kind), module)
    }

    /**
     * Properties initialize in declaration order. This must stay below the three modules it
     * combines, or it would read them as null.
     */
    @JvmField
    val allModules: N7.a_2 = N7.a_2().also {
        it.a(commonModule, repositoryModule, viewModelModule)
    }
}
