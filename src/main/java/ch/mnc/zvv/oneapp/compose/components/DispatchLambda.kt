/*
 * Routes one Any? argument to one of several bodies chosen by the constructor index, and casts the
 * argument to the type that body expects, so a mismatched argument throws ClassCastException. The
 * bodies fall into four groups. Small converters turn a Byte, a MatchResult, a payment type, a
 * Multicard or a PaymentMethod into a String. Registration blocks take a ModuleBuilder and add
 * factory or singleton bean definitions under the root qualifier. SQLite bodies read the
 * AboPushNotification table or empty other tables on a given connection, and one body configures
 * an SDK builder. The only state is the immutable index, so one instance can be invoked any number
 * of times with the same behaviour.
 */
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
import ch.mnc.zvv.oneapp.business.shop.ShopViewModel
import ch.mnc.zvv.oneapp.business.talrivan.add.AddRouteViewModel
import ch.mnc.zvv.oneapp.business.talrivan.detail.CommuterRouteDetailViewModel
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
import ch.mnc.zvv.oneapp.business.tickets.TicketDispatcher
import ch.mnc.zvv.oneapp.business.timetable.TimetableViewModel
import ch.mnc.zvv.oneapp.business.timetable.TimetableViewModel2
import ch.mnc.zvv.oneapp.business.timetable.TripItemViewModel
import ch.mnc.zvv.oneapp.business.timetable.TripViewModel
import ch.mnc.zvv.oneapp.business.timetable.accessibility.AccessibilityViewModel
import ch.mnc.zvv.oneapp.business.timetable.services.LegFlowRepository
import ch.mnc.zvv.oneapp.business.timetable.services.TicketPurchaser
import ch.mnc.zvv.oneapp.business.timetable.services.TimetableService
import ch.mnc.zvv.oneapp.business.timetable.services.TripSituationsService
import ch.mnc.zvv.oneapp.business.traffic.LineSubscriptionViewModel
import ch.mnc.zvv.oneapp.business.traffic.TrafficMessageOverviewViewModel
import ch.mnc.zvv.oneapp.business.common.TripNotesViewModel
import org.koin.android.ext.koin.androidApplication
import ch.mnc.zvv.oneapp.business.traffic.TrafficTransportLinesSubscriptionItemViewModel
import ch.mnc.zvv.oneapp.business.traffic.TrafficLinesViewModel
import ch.mnc.zvv.oneapp.business.traffic.TrafficTransportLinesSubscriptionViewModel
import ch.mnc.zvv.oneapp.business.traffic.TrafficMessageDetailViewModel
import ch.mnc.zvv.oneapp.business.traffic.TrafficTransportMessagesViewModel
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
import app.di4.appId
import app.di4.appName
import app.di4.clientId
import app.di4.RepositoryFactory
import app.di4.SdkFactory
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import definition.BeanDefinition
import definition.BeanDefinitionKind
import instance.FactoryWrapper
import instance.SingletonWrapper
import kotlinx.coroutines.CoroutineDispatcher
import kotlin.coroutines.CoroutineContext
import module.ModuleBuilder
import module.register
import network.ApiInterceptor
import registry.QualifierRegistry
import unnamed.ComposeNodeHelper

// Several lambda bodies merged into one class; the index selects which one runs.
class DispatchLambda(val index: Int) : (Any?) -> Any? {
    /**
     * Returns a String for the converters, a list for the query, a CoroutineDispatcher or null for
     * index 15, and Unit for the registration, delete and configuration bodies. The caller must
     * know which index it holds to cast the result.
     */
    override fun invoke(p0: Any?): Any? {
        // Any index that no branch below names, including a negative or very large one, falls into
        // the final else and is treated as a module registration.
        return when (index) {
            0 -> {
                // Index 0 only checks that the argument is an Int, then drops the value and
                // returns Unit, so a non-Int argument is the only way this body fails.
                p0 as Int
                Unit
            }
            1 -> {
                val p1 = p0 as Byte
                // Formats the byte as exactly two lowercase hex digits, with a negative byte shown
                // as its unsigned value: 10 gives "0a" and -1 gives "ff" rather than "-1". The
                // toByte() call leaves the value unchanged.
                String.format("%02x", *arrayOf(p1.toByte()))
            }
            // removePrefix and removeSuffix each act only when their text is present, so "[a
            // stop]" becomes "stop", "stop]" also becomes "stop", and plain "stop" comes back
            // unchanged.
            2 -> {
                // The matched text with a leading "[a " and a trailing "]" taken off.
                (p0 as MatchResult).value.let { it.removePrefix("[a ").removeSuffix("]") }
            }
            3 -> {
                val p1 = p0 as Byte
                // Same conversion as index 1, so 127 gives "7f" and -128 gives "80".
                String.format("%02x", *arrayOf(p1.toByte()))
            }
            4 -> {
                val p1 = p0 as PaymentMethodType
                // Returns the identifier in its toString() form, whatever type PaymentMethodType
                // uses for it.
                p1.identifier.toString()
            }
            // Returns only the transaction access token of the Multicard, without the secret that
            // index 9 appends.
            7 -> (p0 as Multicard).let { it.transactionAccessToken }
            // Returns the JSON text produced by the alias payment method's toJson(), not the
            // PaymentMethod itself.
            8 -> (p0 as PaymentMethod).let { it.aliasPaymentMethod.toJson() }
            // Joins the token and the secret with a single slash, so token "t1" and secret "s2"
            // give "t1/s2".
            9 -> (p0 as Multicard).let { it.transactionAccessToken + "/" + it.secret }
            11 -> {
                // Every definition in this block uses the root qualifier and the Factory kind and
                // is wrapped in FactoryWrapper. The last one is handed to
                // ComposeNodeHelper.addFactory together with the module instead of going through
                // register.
                p0 as ModuleBuilder
                val kind = BeanDefinitionKind.Factory
                val scopeQualifier = QualifierRegistry.rootQualifier
                // The integers given to TicketDispatcher in this block are 8, 9, 10, 30 and 11,
                // and none is reused within the block.
                p0.register(FactoryWrapper(BeanDefinition(scopeQualifier, ZpassTicketSurchargeViewModel::class, TicketDispatcher(8), kind)))
                p0.register(FactoryWrapper(BeanDefinition(scopeQualifier, MulticardZpassViewModel::class, TicketDispatcher(9), kind)))
                p0.register(FactoryWrapper(BeanDefinition(scopeQualifier, RelationAboViewModel::class, TicketDispatcher(10), kind)))
                p0.register(FactoryWrapper(BeanDefinition(scopeQualifier, ShopViewModel::class, TicketDispatcher(30), kind)))
                ComposeNodeHelper.addFactory(BeanDefinition(scopeQualifier, ShopStateViewModel::class, TicketDispatcher(11), kind), p0)
                Unit
            }
            12 -> {
                // Registers the ticket and commuter route view models as factories.
                // BoatTicketViewModel, the last one, goes through ComposeNodeHelper.addFactory
                // rather than register.
                p0 as ModuleBuilder
                val kind = BeanDefinitionKind.Factory
                val scopeQualifier = QualifierRegistry.rootQualifier
                // TicketDispatcher integers run from 13 to 21 in order, then 31 and 32 for the two
                // commuter route view models, and 12 for the boat ticket at the end.
                p0.register(FactoryWrapper(BeanDefinition(scopeQualifier, RecentTicketsViewModel::class, TicketDispatcher(13), kind)))
                p0.register(FactoryWrapper(BeanDefinition(scopeQualifier, TicketFlagsViewModel::class, TicketDispatcher(14), kind)))
                p0.register(FactoryWrapper(BeanDefinition(scopeQualifier, TicketsViewModel::class, TicketDispatcher(15), kind)))
                p0.register(FactoryWrapper(BeanDefinition(scopeQualifier, TicketOptionsViewModel::class, TicketDispatcher(16), kind)))
                p0.register(FactoryWrapper(BeanDefinition(scopeQualifier, TicketOrderViewModel::class, TicketDispatcher(17), kind)))
                p0.register(FactoryWrapper(BeanDefinition(scopeQualifier, SpecificOfferViewModel::class, TicketDispatcher(18), kind)))
                p0.register(FactoryWrapper(BeanDefinition(scopeQualifier, TravellerSelectionViewModel2::class, TicketDispatcher(19), kind)))
                p0.register(FactoryWrapper(BeanDefinition(scopeQualifier, TicketDetailViewModel::class, TicketDispatcher(20), kind)))
                p0.register(FactoryWrapper(BeanDefinition(scopeQualifier, TicketViewModel::class, TicketDispatcher(21), kind)))
                p0.register(FactoryWrapper(BeanDefinition(scopeQualifier, AddRouteViewModel::class, TicketDispatcher(31), kind)))
                p0.register(FactoryWrapper(BeanDefinition(scopeQualifier, CommuterRouteDetailViewModel::class, TicketDispatcher(32), kind)))
                ComposeNodeHelper.addFactory(BeanDefinition(scopeQualifier, BoatTicketViewModel::class, TicketDispatcher(12), kind), p0)
                Unit
            }
            13 -> {
                // Registers the timetable and trip view models with TicketDispatcher integers 22
                // to 25, and 26 for AccessibilityViewModel. One definition in this block is an
                // inline lambda instead of a TicketDispatcher.
                p0 as ModuleBuilder
                val kind = BeanDefinitionKind.Factory
                val scopeQualifier = QualifierRegistry.rootQualifier
                p0.register(FactoryWrapper(BeanDefinition(scopeQualifier, TimetableViewModel::class, TicketDispatcher(22), kind)))
                p0.register(FactoryWrapper(BeanDefinition(scopeQualifier, TimetableViewModel2::class, TicketDispatcher(23), kind)))
                p0.register(FactoryWrapper(BeanDefinition(scopeQualifier, TripItemViewModel::class, TicketDispatcher(24), kind)))
                p0.register(FactoryWrapper(BeanDefinition(scopeQualifier, TripViewModel::class, TicketDispatcher(25), kind)))
                // The trip screen's notes ask Koin for this one; no definition of it was in the tree.
                p0.register(FactoryWrapper(BeanDefinition(scopeQualifier, TripNotesViewModel::class, { TripNotesViewModel(androidApplication()) }, kind)))
                // AccessibilityViewModel comes last and is passed with the module to
                // ComposeNodeHelper.addFactory, as at the end of the other Factory blocks.
                ComposeNodeHelper.addFactory(BeanDefinition(scopeQualifier, AccessibilityViewModel::class, TicketDispatcher(26), kind), p0)
                Unit
            }
            14 -> {
                // Registers traffic message and line view models. The first three use
                // TicketDispatcher 27 to 29, the inline lambda builds the overview view model from
                // the Android application, and the rest use ServiceDefinitions 0 to 3.
                p0 as ModuleBuilder
                val kind = BeanDefinitionKind.Factory
                val scopeQualifier = QualifierRegistry.rootQualifier
                p0.register(FactoryWrapper(BeanDefinition(scopeQualifier, TrafficMessagesViewModel::class, TicketDispatcher(27), kind)))
                p0.register(FactoryWrapper(BeanDefinition(scopeQualifier, TrafficMessageDetailViewModel::class, TicketDispatcher(28), kind)))
                p0.register(FactoryWrapper(BeanDefinition(scopeQualifier, TrafficLinesViewModel::class, TicketDispatcher(29), kind)))
                // The subscribed-lines overview asks Koin for this one; no definition of it was in the tree.
                p0.register(FactoryWrapper(BeanDefinition(scopeQualifier, TrafficMessageOverviewViewModel::class, { TrafficMessageOverviewViewModel(androidApplication()) }, kind)))
                // From here on these view models take their definitions from ServiceDefinitions
                // rather than TicketDispatcher.
                p0.register(FactoryWrapper(BeanDefinition(scopeQualifier, TrafficTransportMessagesViewModel::class, ServiceDefinitions(0), kind)))
                // ServiceDefinitions integers continue in order, 1 then 2, with 3 for the item
                // view model that is handed to ComposeNodeHelper.addFactory.
                p0.register(FactoryWrapper(BeanDefinition(scopeQualifier, LineSubscriptionViewModel::class, ServiceDefinitions(1), kind)))
                p0.register(FactoryWrapper(BeanDefinition(scopeQualifier, TrafficTransportLinesSubscriptionViewModel::class, ServiceDefinitions(2), kind)))
                ComposeNodeHelper.addFactory(BeanDefinition(scopeQualifier, TrafficTransportLinesSubscriptionItemViewModel::class, ServiceDefinitions(3), kind), p0)
                Unit
            }
            // The hard cast to CoroutineContext.Element throws ClassCastException for any other input. Only the
            // second, safe cast yields null, when that value is not a CoroutineDispatcher.
            15 -> (p0 as CoroutineContext.Element) as? CoroutineDispatcher
            16 -> {
                // Reads every row of AboPushNotification, with no WHERE or ORDER BY, in whatever
                // order SQLite returns them. An empty table yields an empty list.
                val statement = (p0 as SQLiteConnection).prepare("SELECT * FROM AboPushNotification")
                try {
                    // Column positions are looked up by name once, before the loop. If a column is
                    // absent from the result, getColumnIndexOrThrow throws before any row is read,
                    // and the finally block still closes the statement.
                    val columnIndexOrThrow = getColumnIndexOrThrow(statement, "name")
                    val columnIndexOrThrow2 = getColumnIndexOrThrow(statement, "leistungsId")
                    val columnIndexOrThrow3 = getColumnIndexOrThrow(statement, "firstPushTime")
                    val columnIndexOrThrow4 = getColumnIndexOrThrow(statement, "secondPushTime")
                    val columnIndexOrThrow5 = getColumnIndexOrThrow(statement, "uuid")
                    val result = ArrayList<AboPushNotification>()
                    // step() moves to the next row and returns false once the rows run out, which
                    // ends the loop.
                    while (statement.step()) {
                        val name = if (statement.isNull(columnIndexOrThrow)) null else statement.getText(columnIndexOrThrow)
                        val leistungsId = if (statement.isNull(columnIndexOrThrow2)) null else statement.getText(columnIndexOrThrow2)
                        val firstPushTime = statement.getLong(columnIndexOrThrow3)
                        val secondPushTime = statement.getLong(columnIndexOrThrow4)
                        val uuid = if (statement.isNull(columnIndexOrThrow5)) null else statement.getText(columnIndexOrThrow5)
                        // name, leistungsId and uuid are read as nullable text but forced with !!,
                        // so a NULL in any of them throws NullPointerException and ends the whole
                        // read. The two push times are read with getLong without a null check.
                        result.add(AboPushNotification(name!!, leistungsId!!, firstPushTime, secondPushTime, uuid!!))
                    }
                    result
                } finally {
                    // Closing in finally releases the prepared statement whether the loop finishes
                    // or throws. The list is returned only when every row was read.
                    statement.close()
                }
            }
            17 -> {
                // Deletes every row of Kurzstrecke. The statement returns no rows, so one step()
                // runs it, and close() follows in finally even if step() throws.
                val statement = (p0 as SQLiteConnection).prepare("DELETE FROM Kurzstrecke")
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            18 -> {
                // Same pattern as index 17, for the Lokalnetz table: one step() empties it and
                // Unit is returned.
                val statement = (p0 as SQLiteConnection).prepare("DELETE FROM Lokalnetz")
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            19 -> {
                // Empties the Multicard table with the same single-step delete.
                val statement = (p0 as SQLiteConnection).prepare("DELETE FROM Multicard")
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            20 -> {
                // Empties the PaymentMethod table with the same single-step delete.
                val statement = (p0 as SQLiteConnection).prepare("DELETE FROM PaymentMethod")
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            21 -> {
                // Empties the Settings table with the same single-step delete.
                val statement = (p0 as SQLiteConnection).prepare("DELETE FROM Settings")
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            22 -> {
                // Empties the Ticket table with the same single-step delete.
                val statement = (p0 as SQLiteConnection).prepare("DELETE FROM Ticket")
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            23 -> {
                // Clears all travellers, including the main one that index 24 keeps.
                val statement = (p0 as SQLiteConnection).prepare("DELETE FROM Traveller")
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            24 -> {
                // Keeps only rows whose isMain is 1 and deletes rows with 0 or any other value. A
                // NULL isMain makes the condition unknown under SQL comparison rules, so those
                // rows stay too.
                val statement = (p0 as SQLiteConnection).prepare("DELETE FROM Traveller WHERE isMain <> 1")
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            25 -> {
                p0 as ModuleBuilder
                // Platform services and CicoBusiness are registered with kind Singleton and
                // wrapped in SingletonWrapper, whereas the Factory blocks use FactoryWrapper.
                val kind = BeanDefinitionKind.Singleton
                val scopeQualifier = QualifierRegistry.rootQualifier
                // ServiceDefinitions integers 11 to 18 supply CicoBusiness, SharedPreferences and
                // six Android system service managers, one per line in that order.
                p0.register(SingletonWrapper(BeanDefinition(scopeQualifier, CicoBusiness::class, ServiceDefinitions(11), kind)))
                p0.register(SingletonWrapper(BeanDefinition(scopeQualifier, SharedPreferences::class, ServiceDefinitions(12), kind)))
                p0.register(SingletonWrapper(BeanDefinition(scopeQualifier, AlarmManager::class, ServiceDefinitions(13), kind)))
                p0.register(SingletonWrapper(BeanDefinition(scopeQualifier, NotificationManager::class, ServiceDefinitions(14), kind)))
                p0.register(SingletonWrapper(BeanDefinition(scopeQualifier, InputMethodManager::class, ServiceDefinitions(15), kind)))
                p0.register(SingletonWrapper(BeanDefinition(scopeQualifier, ConnectivityManager::class, ServiceDefinitions(16), kind)))
                p0.register(SingletonWrapper(BeanDefinition(scopeQualifier, LocationManager::class, ServiceDefinitions(17), kind)))
                p0.register(SingletonWrapper(BeanDefinition(scopeQualifier, AccessibilityManager::class, ServiceDefinitions(18), kind)))
                Unit
            }
            26 -> {
                p0 as ZalririxSdkBuilder
                // Each setter acts on the builder passed in, and nothing is built here. The
                // top-level values appId, appName and clientId are wrapped in the SDK's own value
                // types before they are set.
                p0.appDomain(AppDomain.of(appId))
                p0.appName(AppName.of(appName))
                // Authorization uses an OpenID Connect style keyed by the wrapped client id.
                p0.authorizationStyle(
                    OpenIdConnectAuthorizationStyle(ClientId(clientId))
                )
                // The base URL is a fixed literal here, while domain, name and client id come from
                // ZalririxModule.
                p0.apiBaseUrl(ApiBaseUrl(URL("https://bro.zalririx.com/")))
                Unit
            }
            27 -> {
                p0 as ModuleBuilder
                // Registers HTTP stack definitions from ServiceDefinitions 21 to 25, all of
                // Factory kind. The logging interceptor, ApiInterceptor, OkHttpClient.Builder and
                // Gson go through register, then Retrofit goes through
                // ComposeNodeHelper.addFactory.
                val kind = BeanDefinitionKind.Factory
                val scopeQualifier = QualifierRegistry.rootQualifier
                p0.register(FactoryWrapper(BeanDefinition(scopeQualifier, HttpLoggingInterceptor::class, ServiceDefinitions(21), kind)))
                p0.register(FactoryWrapper(BeanDefinition(scopeQualifier, ApiInterceptor::class, ServiceDefinitions(22), kind)))
                p0.register(FactoryWrapper(BeanDefinition(scopeQualifier, OkHttpClient.Builder::class, ServiceDefinitions(23), kind)))
                p0.register(FactoryWrapper(BeanDefinition(scopeQualifier, Gson::class, ServiceDefinitions(24), kind)))
                ComposeNodeHelper.addFactory(BeanDefinition(scopeQualifier, Retrofit::class, ServiceDefinitions(25), kind), p0)
                Unit
            }
            28 -> {
                p0 as ModuleBuilder
                // Registers repositories as singletons under the root qualifier. Most definitions
                // come from RepositoryFactory, with ServiceDefinitions 26 to 29 for the ticket,
                // user profile, customer and used place repositories.
                val kind = BeanDefinitionKind.Singleton
                val scopeQualifier = QualifierRegistry.rootQualifier
                // RepositoryFactory integers are not in registration order: 6 to 22 come first and
                // 0 to 5 come at the end. A class's integer therefore can't be inferred from its
                // position in this list.
                p0.register(SingletonWrapper(BeanDefinition(scopeQualifier, TravellerRepository::class, RepositoryFactory(6), kind)))
                p0.register(SingletonWrapper(BeanDefinition(scopeQualifier, TicketRepository::class, ServiceDefinitions(28), kind)))
                p0.register(SingletonWrapper(BeanDefinition(scopeQualifier, MulticardRepository::class, RepositoryFactory(7), kind)))
                p0.register(SingletonWrapper(BeanDefinition(scopeQualifier, SettingsRepository::class, RepositoryFactory(8), kind)))
                p0.register(SingletonWrapper(BeanDefinition(scopeQualifier, StopRepository::class, RepositoryFactory(9), kind)))
                p0.register(SingletonWrapper(BeanDefinition(scopeQualifier, LokalnetzRepository::class, RepositoryFactory(10), kind)))
                p0.register(SingletonWrapper(BeanDefinition(scopeQualifier, KurzstreckeRepository::class, RepositoryFactory(11), kind)))
                p0.register(SingletonWrapper(BeanDefinition(scopeQualifier, HafasFavoriteRepository::class, RepositoryFactory(12), kind)))
                p0.register(SingletonWrapper(BeanDefinition(scopeQualifier, PaymentMethodRepository::class, RepositoryFactory(13), kind)))
                p0.register(SingletonWrapper(BeanDefinition(scopeQualifier, SavedTripRepository::class, RepositoryFactory(14), kind)))
                p0.register(SingletonWrapper(BeanDefinition(scopeQualifier, AboPushNotificationRepository::class, RepositoryFactory(15), kind)))
                p0.register(SingletonWrapper(BeanDefinition(scopeQualifier, ShopPurchaseRepository::class, RepositoryFactory(16), kind)))
                p0.register(SingletonWrapper(BeanDefinition(scopeQualifier, LeistungRepository::class, RepositoryFactory(17), kind)))
                p0.register(SingletonWrapper(BeanDefinition(scopeQualifier, NovaLeistungRepository::class, RepositoryFactory(18), kind)))
                p0.register(SingletonWrapper(BeanDefinition(scopeQualifier, HafasRepository::class, RepositoryFactory(19), kind)))
                p0.register(SingletonWrapper(BeanDefinition(scopeQualifier, DataInfoRepository::class, RepositoryFactory(20), kind)))
                p0.register(SingletonWrapper(BeanDefinition(scopeQualifier, OrderRepository::class, RepositoryFactory(21), kind)))
                p0.register(SingletonWrapper(BeanDefinition(scopeQualifier, TripRepository::class, RepositoryFactory(22), kind)))
                p0.register(SingletonWrapper(BeanDefinition(scopeQualifier, UserProfileRepository::class, ServiceDefinitions(26), kind)))
                p0.register(SingletonWrapper(BeanDefinition(scopeQualifier, CustomerRepository::class, ServiceDefinitions(27), kind)))
                p0.register(SingletonWrapper(BeanDefinition(scopeQualifier, UsedPlaceRepository::class, ServiceDefinitions(29), kind)))
                p0.register(SingletonWrapper(BeanDefinition(scopeQualifier, ConnectionRepository::class, RepositoryFactory(0), kind)))
                p0.register(SingletonWrapper(BeanDefinition(scopeQualifier, BookingRepository::class, RepositoryFactory(1), kind)))
                p0.register(SingletonWrapper(BeanDefinition(scopeQualifier, HafasSubscriptionCache::class, RepositoryFactory(2), kind)))
                p0.register(SingletonWrapper(BeanDefinition(scopeQualifier, ZonesHolder::class, RepositoryFactory(3), kind)))
                p0.register(SingletonWrapper(BeanDefinition(scopeQualifier, TechIdSyncer::class, RepositoryFactory(4), kind)))
                p0.register(SingletonWrapper(BeanDefinition(scopeQualifier, IncidentRepository::class, RepositoryFactory(5), kind)))
                Unit
            }
            else -> {
                // Every index that no branch above names reaches this cast, so such an index
                // called with a non-ModuleBuilder argument throws ClassCastException here.
                p0 as ModuleBuilder
                // This block draws definitions from RepositoryFactory and SdkFactory, both
                // with kind Singleton.
                val kind = BeanDefinitionKind.Singleton
                val scopeQualifier = QualifierRegistry.rootQualifier
                // The RepositoryFactory integers used here are 23 to 30, and the SdkFactory
                // integers are 0 to 3. BonusViewModel2 is registered as a singleton, unlike the
                // Factory-kind view models in the other blocks.
                p0.register(SingletonWrapper(BeanDefinition(scopeQualifier, TicketPurchaser::class, RepositoryFactory(25), kind)))
                p0.register(SingletonWrapper(BeanDefinition(scopeQualifier, SwissPassSession::class, RepositoryFactory(27), kind)))
                p0.register(SingletonWrapper(BeanDefinition(scopeQualifier, NetworkMonitor::class, RepositoryFactory(28), kind)))
                p0.register(SingletonWrapper(BeanDefinition(scopeQualifier, LogoutHandler::class, RepositoryFactory(29), kind)))
                p0.register(SingletonWrapper(BeanDefinition(scopeQualifier, NovaOffersParams::class, SdkFactory(0), kind)))
                p0.register(SingletonWrapper(BeanDefinition(scopeQualifier, HalftaxPlusStore::class, SdkFactory(1), kind)))
                p0.register(SingletonWrapper(BeanDefinition(scopeQualifier, BonusViewModel2::class, SdkFactory(2), kind)))
                p0.register(SingletonWrapper(BeanDefinition(scopeQualifier, LegFlowRepository::class, SdkFactory(3), kind)))
                p0.register(SingletonWrapper(BeanDefinition(scopeQualifier, TripSituationsService::class, RepositoryFactory(23), kind)))
                p0.register(SingletonWrapper(BeanDefinition(scopeQualifier, TimetableService::class, RepositoryFactory(30), kind)))
                p0.register(SingletonWrapper(BeanDefinition(scopeQualifier, LiveChatManager::class, RepositoryFactory(24), kind)))
                p0.register(SingletonWrapper(BeanDefinition(scopeQualifier, LocationService::class, RepositoryFactory(26), kind)))
                Unit
            }
        }
    }

}
