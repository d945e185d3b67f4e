/*
 * Builds repository and service objects for Koin by index: invoke matches the index, constructs
 * one object and returns it as Any, and ignores the definition parameters. Database-backed
 * repositories resolve ZVVRoomDatabase from the scope and pass in the matching DAO, so the
 * database must be registered before any of them is resolved. Android-bound services take the
 * application from the Koin scope. Each call builds a new object; whether it is shared depends on
 * how the factory is registered.
 */
package app.di4

import ch.mnc.zvv.oneapp.api.hafas.DataInfoRepository
import ch.mnc.zvv.oneapp.api.hafas.HafasRepository
import ch.mnc.zvv.oneapp.business.livechat.LiveChatManager
import ch.mnc.zvv.oneapp.business.timetable.services.TicketPurchaser
import ch.mnc.zvv.oneapp.business.timetable.services.TripSituationsService
import ch.mnc.zvv.oneapp.business.timetable.services.TimetableService
import ch.mnc.zvv.oneapp.database.ZVVRoomDatabase
import ch.mnc.zvv.oneapp.helpers.NetworkMonitor
import ch.mnc.zvv.oneapp.helpers.SwissPassSession
import ch.mnc.zvv.oneapp.repository.AboPushNotificationRepository
import ch.mnc.zvv.oneapp.repository.CommuterRouteRepository
import ch.mnc.zvv.oneapp.repository.ConnectionRepository
import ch.mnc.zvv.oneapp.repository.HafasFavoriteRepository
import ch.mnc.zvv.oneapp.repository.HafasSubscriptionCache
import ch.mnc.zvv.oneapp.repository.IncidentRepository
import ch.mnc.zvv.oneapp.repository.KurzstreckeRepository
import ch.mnc.zvv.oneapp.repository.LeistungRepository
import ch.mnc.zvv.oneapp.repository.LokalnetzRepository
import ch.mnc.zvv.oneapp.repository.MulticardRepository
import ch.mnc.zvv.oneapp.repository.NovaLeistungRepository
import ch.mnc.zvv.oneapp.repository.OrderRepository
import ch.mnc.zvv.oneapp.repository.PaymentMethodRepositoryImpl
import ch.mnc.zvv.oneapp.repository.SavedTripRepository
import ch.mnc.zvv.oneapp.repository.SettingsRepository
import ch.mnc.zvv.oneapp.repository.ShopPurchaseRepository
import ch.mnc.zvv.oneapp.repository.StopRepository
import ch.mnc.zvv.oneapp.repository.TechIdSyncer
import ch.mnc.zvv.oneapp.repository.TravellerRepository
import ch.mnc.zvv.oneapp.repository.TripRepository
import ch.mnc.zvv.oneapp.repository.ZonesHolder
import ch.mnc.zvv.oneapp.business.services.LogoutHandler
import ch.mnc.zvv.oneapp.business.common.services.LocationService
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Singleton definitions for repositories and services, selected by index.
 */
class RepositoryFactory(val index: Int) : (Scope, ParametersHolder) -> Any {

    /**
     * The when is exhaustive only through its else branch, so any index not listed here, including
     * negative ones, builds a LogoutHandler rather than failing.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = when (index) {
        // Each call resolves the database from the scope again and asks it for this repository's
        // DAO; indices 0 and 6 to 16 follow this pattern.
        0 -> ConnectionRepository(scope.get<ZVVRoomDatabase>().connectionDao())
        // Gets its cache through Koin, so it receives whatever HafasSubscriptionCache is
        // registered (index 2 builds one), not a fresh local instance.
        1 -> CommuterRouteRepository(scope.get<HafasSubscriptionCache>())
        2 -> HafasSubscriptionCache()
        3 -> ZonesHolder()
        4 -> TechIdSyncer()
        5 -> IncidentRepository()
        6 -> TravellerRepository(scope.get<ZVVRoomDatabase>().travellerDao())
        7 -> MulticardRepository(scope.get<ZVVRoomDatabase>().multicardDao())
        8 -> SettingsRepository(scope.get<ZVVRoomDatabase>().settingsDao())
        9 -> StopRepository(scope.get<ZVVRoomDatabase>().stopDao())
        10 -> LokalnetzRepository(scope.get<ZVVRoomDatabase>().lokalnetzDao())
        11 -> KurzstreckeRepository(scope.get<ZVVRoomDatabase>().kurzstreckeDao())
        12 -> HafasFavoriteRepository(scope.get<ZVVRoomDatabase>().hafasFavoriteDao())
        13 -> PaymentMethodRepositoryImpl(scope.get<ZVVRoomDatabase>().paymentMethodDao())
        14 -> SavedTripRepository(scope.get<ZVVRoomDatabase>().savedTripDao())
        15 -> AboPushNotificationRepository(scope.get<ZVVRoomDatabase>().aboPushNotificationDao())
        16 -> ShopPurchaseRepository(scope.get<ZVVRoomDatabase>().shopPurchaseDao())
        // Indices 17 to 23, 25, 27 and 30 take no constructor arguments and need nothing from the
        // scope.
        17 -> LeistungRepository()
        18 -> NovaLeistungRepository()
        19 -> HafasRepository()
        20 -> DataInfoRepository()
        21 -> OrderRepository()
        22 -> TripRepository()
        23 -> TripSituationsService()
        // androidApplication() needs Koin to have been started with an Android context; indices
        // 24, 26 and 28 fail without it.
        24 -> LiveChatManager(scope.androidApplication())
        25 -> TicketPurchaser()
        26 -> LocationService(scope.androidApplication())
        27 -> SwissPassSession()
        28 -> NetworkMonitor(scope.androidApplication())
        // Index 30 builds TimetableService; the else branch below catches every index not matched
        // above.
        30 -> TimetableService()
        else -> LogoutHandler()
    }
}
