package ch.mnc.zvv.oneapp.compose.components

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.SharedPreferences
import android.location.LocationManager
import android.net.ConnectivityManager
import android.view.accessibility.AccessibilityManager
import android.view.inputmethod.InputMethodManager
import ch.datatrans.payment.paymentmethods.PaymentMethodType
import ch.mnc.zvv.oneapp.api.hafas.DataInfoRepository
import ch.mnc.zvv.oneapp.api.hafas.HafasRepository
import ch.mnc.zvv.oneapp.business.CicoBusiness
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.HalftaxPlusStore
import ch.mnc.zvv.oneapp.business.bonus.BonusViewModel2
import ch.mnc.zvv.oneapp.business.common.services.LocationService
import ch.mnc.zvv.oneapp.business.common.services.NovaOffersParams
import ch.mnc.zvv.oneapp.business.livechat.LiveChatManager
import ch.mnc.zvv.oneapp.business.services.LogoutHandler
import ch.mnc.zvv.oneapp.business.shop.MulticardZpassViewModel
import ch.mnc.zvv.oneapp.business.shop.RelationAboViewModel
import ch.mnc.zvv.oneapp.business.shop.ShopStateViewModel
import ch.mnc.zvv.oneapp.business.shop.ZpassTicketSurchargeViewModel
import ch.mnc.zvv.oneapp.business.tickets.BoatTicketViewModel
import ch.mnc.zvv.oneapp.business.tickets.RecentTicketsViewModel
import ch.mnc.zvv.oneapp.business.tickets.SpecificOfferViewModel
import ch.mnc.zvv.oneapp.business.tickets.TicketDetailViewModel
import ch.mnc.zvv.oneapp.business.tickets.TicketFlagsViewModel
import ch.mnc.zvv.oneapp.business.tickets.TicketOptionsViewModel
import ch.mnc.zvv.oneapp.business.tickets.TicketOrderViewModel
import ch.mnc.zvv.oneapp.business.tickets.TicketViewModel
import ch.mnc.zvv.oneapp.business.tickets.TicketsViewModel
import ch.mnc.zvv.oneapp.business.tickets.TravellerSelectionViewModel2
import ch.mnc.zvv.oneapp.business.tickets.ViewModelDefinitions
import ch.mnc.zvv.oneapp.business.timetable.TimetableViewModel
import ch.mnc.zvv.oneapp.business.timetable.TimetableViewModel2
import ch.mnc.zvv.oneapp.business.timetable.TripItemViewModel
import ch.mnc.zvv.oneapp.business.timetable.TripViewModel
import ch.mnc.zvv.oneapp.business.timetable.accessibility.AccessibilityViewModel
import ch.mnc.zvv.oneapp.business.timetable.services.LegFlowRepository
import ch.mnc.zvv.oneapp.business.timetable.services.TicketPurchaser
import ch.mnc.zvv.oneapp.business.timetable.services.TripSituationsService
import ch.mnc.zvv.oneapp.business.traffic.LineSubscriptionViewModel
import ch.mnc.zvv.oneapp.business.traffic.SubscribedLineItem
import ch.mnc.zvv.oneapp.business.traffic.TrafficLinesViewModel
import ch.mnc.zvv.oneapp.business.traffic.TrafficLinesViewModel2
import ch.mnc.zvv.oneapp.business.traffic.TrafficMessageDetailViewModel
import ch.mnc.zvv.oneapp.business.traffic.TrafficMessageViewModel
import ch.mnc.zvv.oneapp.business.traffic.TrafficMessagesViewModel
import ch.mnc.zvv.oneapp.helpers.NetworkMonitor
import ch.mnc.zvv.oneapp.helpers.SwissPassSession
import ch.mnc.zvv.oneapp.models.AboPushNotification
import ch.mnc.zvv.oneapp.models.CommuterRoute
import ch.mnc.zvv.oneapp.models.Multicard
import ch.mnc.zvv.oneapp.models.PaymentMethod
import ch.mnc.zvv.oneapp.models.TripResponse
import ch.mnc.zvv.oneapp.repository.AboPushNotificationRepository
import ch.mnc.zvv.oneapp.repository.BookingRepository
import ch.mnc.zvv.oneapp.repository.ConnectionRepository
import ch.mnc.zvv.oneapp.repository.CustomerRepository
import ch.mnc.zvv.oneapp.repository.HafasFavoriteRepository
import ch.mnc.zvv.oneapp.repository.HafasSubscriptionCache
import ch.mnc.zvv.oneapp.repository.IncidentRepository
import ch.mnc.zvv.oneapp.repository.KurzstreckeRepository
import ch.mnc.zvv.oneapp.repository.LeistungRepository
import ch.mnc.zvv.oneapp.repository.LokalnetzRepository
import ch.mnc.zvv.oneapp.repository.MulticardRepository
import ch.mnc.zvv.oneapp.repository.NovaLeistungRepository
import ch.mnc.zvv.oneapp.repository.OrderRepository
import ch.mnc.zvv.oneapp.repository.PaymentMethodRepository
import ch.mnc.zvv.oneapp.repository.SavedTripRepository
import ch.mnc.zvv.oneapp.repository.SettingsRepository
import ch.mnc.zvv.oneapp.repository.ShopPurchaseRepository
import ch.mnc.zvv.oneapp.repository.StopRepository
import ch.mnc.zvv.oneapp.repository.TechIdSyncer
import ch.mnc.zvv.oneapp.repository.TicketRepository
import ch.mnc.zvv.oneapp.repository.TravellerRepository
import ch.mnc.zvv.oneapp.repository.TripRepository
import ch.mnc.zvv.oneapp.repository.UserProfileRepository
import ch.mnc.zvv.oneapp.repository.UsedPlaceRepository
import ch.mnc.zvv.oneapp.repository.ZonesHolder
import com.zalririx.sdk.api.ApiBaseUrl
import com.zalririx.sdk.api.ZalririxSdkBuilder
import com.zalririx.sdk.api.http.OpenIdConnectAuthorizationStyle
import com.zalririx.sdk.api.oidc.ClientId
import com.zalririx.sdk.internal.adapters.https.model.HttpRequest
import com.zalririx.sdk.internal.domains.AppDomain
import com.zalririx.sdk.internal.domains.AppName
import com.google.gson.Gson
import app.di3.ServiceDefinitions
import java.net.URL
import java.time.LocalDate
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Response
import retrofit2.Retrofit
import app.di4.ZalririxModule
import app.di4.RepositoryFactory
import setup.ServiceFactory
import unnamed.ComposeNodeHelper

// Several lambda bodies merged into one class; the index selects which one runs.
class DispatchLambda(val index: Int) : (Any?) -> Any? {
    /**
     * Each branch casts p0 to the type it expects, so passing the wrong argument for an index
     * throws ClassCastException rather than returning a default.
     */
    override fun invoke(p0: Any?): Any? {
        return when (index) {
            0 -> {
                // The value is only cast. The branch has no effect besides the cast and always
                // returns Unit.
                p0 as Int
                Unit
            }
            1 -> {
                val p1 = p0 as Byte
                // %x on a Byte prints its unsigned value padded to two lowercase digits, e.g. 10
                // gives "0a" and -1 gives "ff", so every byte becomes exactly two characters.
                String.format("%02x", *arrayOf(p1.toByte()))
            }
            2 -> {
                // The matched text from p1.a.group() is placed between "[a " and "]".
                val p1 = p0 as H6.j_2
                p1.a.group().let { H6.o_2.Z0(H6.o_2.V0(it, "[a "), "]") }
            }
            3 -> {
                val p1 = p0 as Byte
                // Same two-digit lowercase hex formatting as index 1, e.g. 127 gives "7f" and -128
                // gives "80".
                String.format("%02x", *arrayOf(p1.toByte()))
            }
            4 -> {
                val p1 = p0 as PaymentMethodType
                // Returns the identifier as a string rather than the enum-like type itself.
                p1.identifier.toString()
            }
            5 -> CommuterRoute.nextDay(p0 as LocalDate)
            6 -> TripResponse.NoteList.formatNoteLine(p0 as TripResponse.Note)
            // Returns only the token. Index 9 adds the secret.
            7 -> (p0 as Multicard).let { it.transactionAccessToken }
            8 -> (p0 as PaymentMethod).let { it.aliasPaymentMethod.toJson() }
            // Token and secret are joined with a slash, e.g. token "t1" and secret "s1" give
            // "t1/s1".
            9 -> (p0 as Multicard).let { it.transactionAccessToken + "/" + it.secret }
            10 -> HttpRequest.a(p0 as Response<*>)
            11 -> {
                p0 as N7.a_2
                // The five blocks at indexes 11 to 14 and 27 share this pattern. Each definition
                // is built with kind Factory under the same scope qualifier, and the last one is
                // added through ComposeNodeHelper.addFactory instead of p0.b.
                val kind = J7.b_2.Factory
                val scopeQualifier = Q7.a_2.c
                p0.b(L7.a_2(J7.a_2(scopeQualifier, ZpassTicketSurchargeViewModel::class, ViewModelDefinitions(8), kind)))
                p0.b(L7.a_2(J7.a_2(scopeQualifier, MulticardZpassViewModel::class, ViewModelDefinitions(9), kind)))
                p0.b(L7.a_2(J7.a_2(scopeQualifier, RelationAboViewModel::class, ViewModelDefinitions(10), kind)))
                ComposeNodeHelper.addFactory(J7.a_2(scopeQualifier, ShopStateViewModel::class, ViewModelDefinitions(11), kind), p0)
                Unit
            }
            12 -> {
                p0 as N7.a_2
                val kind = J7.b_2.Factory
                val scopeQualifier = Q7.a_2.c
                p0.b(L7.a_2(J7.a_2(scopeQualifier, RecentTicketsViewModel::class, ViewModelDefinitions(13), kind)))
                p0.b(L7.a_2(J7.a_2(scopeQualifier, TicketFlagsViewModel::class, ViewModelDefinitions(14), kind)))
                p0.b(L7.a_2(J7.a_2(scopeQualifier, TicketsViewModel::class, ViewModelDefinitions(15), kind)))
                p0.b(L7.a_2(J7.a_2(scopeQualifier, TicketOptionsViewModel::class, ViewModelDefinitions(16), kind)))
                p0.b(L7.a_2(J7.a_2(scopeQualifier, TicketOrderViewModel::class, ViewModelDefinitions(17), kind)))
                p0.b(L7.a_2(J7.a_2(scopeQualifier, SpecificOfferViewModel::class, ViewModelDefinitions(18), kind)))
                p0.b(L7.a_2(J7.a_2(scopeQualifier, TravellerSelectionViewModel2::class, ViewModelDefinitions(19), kind)))
                p0.b(L7.a_2(J7.a_2(scopeQualifier, TicketDetailViewModel::class, ViewModelDefinitions(20), kind)))
                p0.b(L7.a_2(J7.a_2(scopeQualifier, TicketViewModel::class, ViewModelDefinitions(21), kind)))
                // BoatTicketViewModel uses definition 12 but is registered last, so the definition
                // numbers do not follow registration order.
                ComposeNodeHelper.addFactory(J7.a_2(scopeQualifier, BoatTicketViewModel::class, ViewModelDefinitions(12), kind), p0)
                Unit
            }
            13 -> {
                p0 as N7.a_2
                val kind = J7.b_2.Factory
                val scopeQualifier = Q7.a_2.c
                p0.b(L7.a_2(J7.a_2(scopeQualifier, TimetableViewModel::class, ViewModelDefinitions(22), kind)))
                p0.b(L7.a_2(J7.a_2(scopeQualifier, TimetableViewModel2::class, ViewModelDefinitions(23), kind)))
                p0.b(L7.a_2(J7.a_2(scopeQualifier, TripItemViewModel::class, ViewModelDefinitions(24), kind)))
                p0.b(L7.a_2(J7.a_2(scopeQualifier, TripViewModel::class, ViewModelDefinitions(25), kind)))
                ComposeNodeHelper.addFactory(J7.a_2(scopeQualifier, AccessibilityViewModel::class, ViewModelDefinitions(26), kind), p0)
                Unit
            }
            14 -> {
                p0 as N7.a_2
                val kind = J7.b_2.Factory
                val scopeQualifier = Q7.a_2.c
                p0.b(L7.a_2(J7.a_2(scopeQualifier, TrafficMessagesViewModel::class, ViewModelDefinitions(27), kind)))
                p0.b(L7.a_2(J7.a_2(scopeQualifier, TrafficMessageDetailViewModel::class, ViewModelDefinitions(28), kind)))
                p0.b(L7.a_2(J7.a_2(scopeQualifier, TrafficLinesViewModel::class, ViewModelDefinitions(29), kind)))
                // From here on these view models take their definitions from ServiceDefinitions
                // rather than ViewModelDefinitions.
                p0.b(L7.a_2(J7.a_2(scopeQualifier, TrafficMessageViewModel::class, ServiceDefinitions(0), kind)))
                p0.b(L7.a_2(J7.a_2(scopeQualifier, LineSubscriptionViewModel::class, ServiceDefinitions(1), kind)))
                p0.b(L7.a_2(J7.a_2(scopeQualifier, TrafficLinesViewModel2::class, ServiceDefinitions(2), kind)))
                ComposeNodeHelper.addFactory(J7.a_2(scopeQualifier, SubscribedLineItem::class, ServiceDefinitions(3), kind), p0)
                Unit
            }
            // The hard cast to i5.g_2 throws ClassCastException for any other input. Only the
            // second, safe cast yields null, when that value is not a kotlinx.coroutines.u.
            15 -> (p0 as i5.g_2) as? kotlinx.coroutines.u
            16 -> {
                val statement = (p0 as Z0.a_2).z0("SELECT * FROM AboPushNotification")
                try {
                    // Column positions are looked up by name once, before the loop, so the mapping
                    // does not depend on the column order of the table.
                    val columnIndexOrThrow = androidx.room.util.a_2.i(statement, "name")
                    val columnIndexOrThrow2 = androidx.room.util.a_2.i(statement, "leistungsId")
                    val columnIndexOrThrow3 = androidx.room.util.a_2.i(statement, "firstPushTime")
                    val columnIndexOrThrow4 = androidx.room.util.a_2.i(statement, "secondPushTime")
                    val columnIndexOrThrow5 = androidx.room.util.a_2.i(statement, "uuid")
                    // An empty table yields an empty list, never null.
                    val result = ArrayList<AboPushNotification>()
                    while (statement.r0()) {
                        // The three text columns are checked with isNull so that SQL NULL maps to
                        // a Kotlin null instead of a string.
                        val name = if (statement.isNull(columnIndexOrThrow)) null else statement.Y(columnIndexOrThrow)
                        val leistungsId = if (statement.isNull(columnIndexOrThrow2)) null else statement.Y(columnIndexOrThrow2)
                        val firstPushTime = statement.getLong(columnIndexOrThrow3)
                        val secondPushTime = statement.getLong(columnIndexOrThrow4)
                        val uuid = if (statement.isNull(columnIndexOrThrow5)) null else statement.Y(columnIndexOrThrow5)
                        result.add(AboPushNotification(name, leistungsId, firstPushTime, secondPushTime, uuid))
                    }
                    result
                } finally {
                    statement.close()
                }
            }
            17 -> {
                // Removes every row of the table. Indexes 17 to 23 repeat this shape for one table
                // each.
                val statement = (p0 as Z0.a_2).z0("DELETE FROM Kurzstrecke")
                try {
                    // A DELETE finishes in one step, so r0() is called once and its result is not
                    // needed.
                    statement.r0()
                } finally {
                    statement.close()
                }
                Unit
            }
            18 -> {
                val statement = (p0 as Z0.a_2).z0("DELETE FROM Lokalnetz")
                try {
                    statement.r0()
                } finally {
                    statement.close()
                }
                Unit
            }
            19 -> {
                val statement = (p0 as Z0.a_2).z0("DELETE FROM Multicard")
                try {
                    statement.r0()
                } finally {
                    statement.close()
                }
                Unit
            }
            20 -> {
                val statement = (p0 as Z0.a_2).z0("DELETE FROM PaymentMethod")
                try {
                    statement.r0()
                } finally {
                    statement.close()
                }
                Unit
            }
            21 -> {
                val statement = (p0 as Z0.a_2).z0("DELETE FROM Settings")
                try {
                    statement.r0()
                } finally {
                    statement.close()
                }
                Unit
            }
            22 -> {
                val statement = (p0 as Z0.a_2).z0("DELETE FROM Ticket")
                try {
                    statement.r0()
                } finally {
                    statement.close()
                }
                Unit
            }
            23 -> {
                val statement = (p0 as Z0.a_2).z0("DELETE FROM Traveller")
                try {
                    statement.r0()
                } finally {
                    statement.close()
                }
                Unit
            }
            24 -> {
                // NULL <> 1 evaluates to NULL in SQL, so rows whose isMain is NULL are kept along
                // with isMain = 1. Any other value, such as 0, is deleted.
                val statement = (p0 as Z0.a_2).z0("DELETE FROM Traveller WHERE isMain <> 1")
                try {
                    statement.r0()
                } finally {
                    statement.close()
                }
                Unit
            }
            25 -> {
                p0 as N7.a_2
                // Platform services and CicoBusiness are registered with kind Singleton and
                // wrapped in L7.d_2, whereas the Factory blocks use L7.a_2.
                val kind = J7.b_2.Singleton
                val scopeQualifier = Q7.a_2.c
                p0.b(L7.d_2(J7.a_2(scopeQualifier, CicoBusiness::class, ServiceDefinitions(11), kind)))
                p0.b(L7.d_2(J7.a_2(scopeQualifier, SharedPreferences::class, ServiceDefinitions(12), kind)))
                p0.b(L7.d_2(J7.a_2(scopeQualifier, AlarmManager::class, ServiceDefinitions(13), kind)))
                p0.b(L7.d_2(J7.a_2(scopeQualifier, NotificationManager::class, ServiceDefinitions(14), kind)))
                p0.b(L7.d_2(J7.a_2(scopeQualifier, InputMethodManager::class, ServiceDefinitions(15), kind)))
                p0.b(L7.d_2(J7.a_2(scopeQualifier, ConnectivityManager::class, ServiceDefinitions(16), kind)))
                p0.b(L7.d_2(J7.a_2(scopeQualifier, LocationManager::class, ServiceDefinitions(17), kind)))
                p0.b(L7.d_2(J7.a_2(scopeQualifier, AccessibilityManager::class, ServiceDefinitions(18), kind)))
                Unit
            }
            26 -> {
                p0 as ZalririxSdkBuilder
                // Each value is wrapped in its SDK type (AppDomain, AppName, ClientId) before it
                // reaches the builder.
                p0.appDomain(AppDomain.of(ZalririxModule.appDomain))
                p0.appName(AppName.of(ZalririxModule.appName))
                p0.authorizationStyle(
                    OpenIdConnectAuthorizationStyle(ClientId(ZalririxModule.clientId))
                )
                // The base URL is a fixed literal here, while domain, name and client id come from
                // ZalririxModule.
                p0.apiBaseUrl(ApiBaseUrl(URL("https://bro.zalririx.com/")))
                Unit
            }
            27 -> {
                p0 as N7.a_2
                val kind = J7.b_2.Factory
                val scopeQualifier = Q7.a_2.c
                // The HTTP stack (logging interceptor, client builder, Gson, Retrofit) is
                // registered with kind Factory, unlike the repositories at index 28.
                p0.b(L7.a_2(J7.a_2(scopeQualifier, HttpLoggingInterceptor::class, ServiceDefinitions(21), kind)))
                p0.b(L7.a_2(J7.a_2(scopeQualifier, J1.a_2::class, ServiceDefinitions(22), kind)))
                p0.b(L7.a_2(J7.a_2(scopeQualifier, OkHttpClient.Builder::class, ServiceDefinitions(23), kind)))
                p0.b(L7.a_2(J7.a_2(scopeQualifier, Gson::class, ServiceDefinitions(24), kind)))
                ComposeNodeHelper.addFactory(J7.a_2(scopeQualifier, Retrofit::class, ServiceDefinitions(25), kind), p0)
                Unit
            }
            28 -> {
                p0 as N7.a_2
                val kind = J7.b_2.Singleton
                val scopeQualifier = Q7.a_2.c
                // All repositories share kind Singleton. Their definitions come from both
                // RepositoryFactory and ServiceDefinitions, so the number alone does not identify
                // which class supplies them.
                p0.b(L7.d_2(J7.a_2(scopeQualifier, TravellerRepository::class, RepositoryFactory(6), kind)))
                p0.b(L7.d_2(J7.a_2(scopeQualifier, TicketRepository::class, ServiceDefinitions(28), kind)))
                p0.b(L7.d_2(J7.a_2(scopeQualifier, MulticardRepository::class, RepositoryFactory(7), kind)))
                p0.b(L7.d_2(J7.a_2(scopeQualifier, SettingsRepository::class, RepositoryFactory(8), kind)))
                p0.b(L7.d_2(J7.a_2(scopeQualifier, StopRepository::class, RepositoryFactory(9), kind)))
                p0.b(L7.d_2(J7.a_2(scopeQualifier, LokalnetzRepository::class, RepositoryFactory(10), kind)))
                p0.b(L7.d_2(J7.a_2(scopeQualifier, KurzstreckeRepository::class, RepositoryFactory(11), kind)))
                p0.b(L7.d_2(J7.a_2(scopeQualifier, HafasFavoriteRepository::class, RepositoryFactory(12), kind)))
                p0.b(L7.d_2(J7.a_2(scopeQualifier, PaymentMethodRepository::class, RepositoryFactory(13), kind)))
                p0.b(L7.d_2(J7.a_2(scopeQualifier, SavedTripRepository::class, RepositoryFactory(14), kind)))
                p0.b(L7.d_2(J7.a_2(scopeQualifier, AboPushNotificationRepository::class, RepositoryFactory(15), kind)))
                p0.b(L7.d_2(J7.a_2(scopeQualifier, ShopPurchaseRepository::class, RepositoryFactory(16), kind)))
                p0.b(L7.d_2(J7.a_2(scopeQualifier, LeistungRepository::class, RepositoryFactory(17), kind)))
                p0.b(L7.d_2(J7.a_2(scopeQualifier, NovaLeistungRepository::class, RepositoryFactory(18), kind)))
                p0.b(L7.d_2(J7.a_2(scopeQualifier, HafasRepository::class, RepositoryFactory(19), kind)))
                p0.b(L7.d_2(J7.a_2(scopeQualifier, DataInfoRepository::class, RepositoryFactory(20), kind)))
                p0.b(L7.d_2(J7.a_2(scopeQualifier, OrderRepository::class, RepositoryFactory(21), kind)))
                p0.b(L7.d_2(J7.a_2(scopeQualifier, TripRepository::class, RepositoryFactory(22), kind)))
                p0.b(L7.d_2(J7.a_2(scopeQualifier, UserProfileRepository::class, ServiceDefinitions(26), kind)))
                p0.b(L7.d_2(J7.a_2(scopeQualifier, CustomerRepository::class, ServiceDefinitions(27), kind)))
                p0.b(L7.d_2(J7.a_2(scopeQualifier, UsedPlaceRepository::class, ServiceDefinitions(29), kind)))
                p0.b(L7.d_2(J7.a_2(scopeQualifier, ConnectionRepository::class, RepositoryFactory(0), kind)))
                p0.b(L7.d_2(J7.a_2(scopeQualifier, BookingRepository::class, RepositoryFactory(1), kind)))
                p0.b(L7.d_2(J7.a_2(scopeQualifier, HafasSubscriptionCache::class, RepositoryFactory(2), kind)))
                p0.b(L7.d_2(J7.a_2(scopeQualifier, ZonesHolder::class, RepositoryFactory(3), kind)))
                p0.b(L7.d_2(J7.a_2(scopeQualifier, TechIdSyncer::class, RepositoryFactory(4), kind)))
                p0.b(L7.d_2(J7.a_2(scopeQualifier, IncidentRepository::class, RepositoryFactory(5), kind)))
                Unit
            }
            else -> {
                p0 as N7.a_2
                // This block draws definitions from RepositoryFactory and ServiceFactory, both
                // with kind Singleton.
                val kind = J7.b_2.Singleton
                val scopeQualifier = Q7.a_2.c
                p0.b(L7.d_2(J7.a_2(scopeQualifier, TicketPurchaser::class, RepositoryFactory(25), kind)))
                p0.b(L7.d_2(J7.a_2(scopeQualifier, SwissPassSession::class, RepositoryFactory(27), kind)))
                p0.b(L7.d_2(J7.a_2(scopeQualifier, NetworkMonitor::class, RepositoryFactory(28), kind)))
                p0.b(L7.d_2(J7.a_2(scopeQualifier, LogoutHandler::class, RepositoryFactory(29), kind)))
                p0.b(L7.d_2(J7.a_2(scopeQualifier, NovaOffersParams::class, ServiceFactory(0), kind)))
                p0.b(L7.d_2(J7.a_2(scopeQualifier, HalftaxPlusStore::class, ServiceFactory(1), kind)))
                p0.b(L7.d_2(J7.a_2(scopeQualifier, BonusViewModel2::class, ServiceFactory(2), kind)))
                p0.b(L7.d_2(J7.a_2(scopeQualifier, LegFlowRepository::class, ServiceFactory(3), kind)))
                p0.b(L7.d_2(J7.a_2(scopeQualifier, TripSituationsService::class, RepositoryFactory(23), kind)))
                p0.b(L7.d_2(J7.a_2(scopeQualifier, LiveChatManager::class, RepositoryFactory(24), kind)))
                p0.b(L7.d_2(J7.a_2(scopeQualifier, LocationService::class, RepositoryFactory(26), kind)))
                Unit
            }
        }
    }

}
