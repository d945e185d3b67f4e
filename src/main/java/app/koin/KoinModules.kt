package app.koin

import android.content.Context
import app.callbacks.KoinModuleDispatcher
import app.di.AppModuleInit
import app.di2.AppModules
import app.di4.DatabaseModule
import app.di4.ZalririxModule
import ch.mnc.zvv.oneapp.compose.components.DispatchLambda
import org.koin.core.module.Module
import org.koin.dsl.module

/** A module holding the definitions [body] adds to it. */
private fun definitions(body: (Any?) -> Any?): Module = Module().also { body(it) }

/** The app's Koin modules, as App loads them. */
fun appModules(context: Context): List<Module> = listOf(
    // SwissPass context holder and clients
    module { AppModuleInit(context, 4)(this) },
    // Platform services, HTTP stack, repositories and app services
    definitions(DispatchLambda(25)),
    definitions(DispatchLambda(27)),
    definitions(DispatchLambda(28)),
    definitions(DispatchLambda(29)),
    DatabaseModule,
    ZalririxModule,
    // Check-in/check-out services
    definitions(KoinModuleDispatcher(18)),
    // View models: shop, tickets, timetable, traffic
    definitions(DispatchLambda(11)),
    definitions(DispatchLambda(12)),
    definitions(DispatchLambda(13)),
    definitions(DispatchLambda(14)),
    // View models: half-fare plus, subscriptions, check-in/check-out, common, multicards,
    // onboarding, profile
    definitions(KoinModuleDispatcher(16)),
    definitions(KoinModuleDispatcher(17)),
    definitions(KoinModuleDispatcher(19)),
    definitions(KoinModuleDispatcher(20)),
    definitions(KoinModuleDispatcher(26)),
    definitions(KoinModuleDispatcher(27)),
    definitions(KoinModuleDispatcher(29)),
    // View models: home and departures
    AppModules.allModules,
)
