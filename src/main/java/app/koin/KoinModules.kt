package app.koin

import android.content.Context
import app.callbacks.KoinModuleDispatcher
import app.di.AppModuleInit
import app.di2.AppModules
import app.di2.ViewModelCreator
import app.di4.DatabaseModule
import app.di4.SdkFactory
import app.di4.ZalririxModule
import app.viewmodel.ScreenFactory
import ch.mnc.zvv.oneapp.business.livechat.LiveChatViewModel
import ch.mnc.zvv.oneapp.business.map.MapViewModel
import ch.mnc.zvv.oneapp.business.map.MapViewModel2
import ch.mnc.zvv.oneapp.business.searchhistory.connections.ConnectionsViewModel
import ch.mnc.zvv.oneapp.business.searchhistory.locations.LocationHistoryViewModel
import ch.ubique.viadi.sdk.core.ViadiSdk
import ch.ubique.viadi.sdk.hafas.ReconstructionModule
import ch.ubique.viadi.sdk.realtime.RealtimeModule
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
    // Viadi SDK and its modules
    module {
        single { SdkFactory(6)(this, it) as ViadiSdk }
        single { SdkFactory(7)(this, it) as ReconstructionModule }
        single { SdkFactory(8)(this, it) as RealtimeModule }
    },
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
    // View models: live chat, map, search history
    module {
        factory { ViewModelCreator(10)(this, it) as LiveChatViewModel }
        factory { ViewModelCreator(11)(this, it) as MapViewModel2 }
        factory { ViewModelCreator(12)(this, it) as MapViewModel }
        factory { ScreenFactory(7)(this, it) as ConnectionsViewModel }
        factory { ScreenFactory(8)(this, it) as LocationHistoryViewModel }
    },
    // View models: home and departures
    AppModules.allModules,
)
