package app.di3

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.location.LocationManager
import android.net.ConnectivityManager
import android.view.accessibility.AccessibilityManager
import android.view.inputmethod.InputMethodManager

import androidx.room.Room

import app.api.ApiEndpoints
import app.database.migration.DatabaseMigrations

import ch.mnc.zvv.oneapp.business.CicoBusiness
import ch.mnc.zvv.oneapp.business.traffic.TrafficTransportLinesSubscriptionItemViewModel
import ch.mnc.zvv.oneapp.business.traffic.TrafficTransportLinesSubscriptionViewModel
import ch.mnc.zvv.oneapp.business.traffic.TrafficTransportMessagesViewModel
import ch.mnc.zvv.oneapp.business.traffic.LineSubscriptionViewModel
import ch.mnc.zvv.oneapp.compose.components.DispatchLambda
import ch.mnc.zvv.oneapp.database.ZVVRoomDatabase
import ch.mnc.zvv.oneapp.models.IsoDuration
import ch.mnc.zvv.oneapp.models.IsoDurationAdapter
import ch.mnc.zvv.oneapp.models.TrafficLineSubscriptionItem
import ch.mnc.zvv.oneapp.repository.CustomerRepository
import ch.mnc.zvv.oneapp.repository.TicketRepository
import ch.mnc.zvv.oneapp.repository.UsedPlaceRepository
import ch.mnc.zvv.oneapp.repository.UserProfileRepository

import com.zalririx.sdk.api.zalririxSdkBuilder
import com.google.gson.Gson
import com.google.gson.GsonBuilder

import network.ApiInterceptor

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

import java.util.concurrent.TimeUnit
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.java.KoinJavaComponent

/**
 * Two-argument definitions, selected by [id]: view models, system services,
 * database, network and repository providers, plus context fold helpers.
 */
class ServiceDefinitions(val id: Int) : (Any?, Any?) -> Any? {

    /**
     * Each call casts first and second to the types its case expects, so a mismatched argument
     * throws ClassCastException; cases 11, 21–24, 26 and 27 ignore both arguments, and any id
     * outside 0–28 falls to the else branch and builds a UsedPlaceRepository.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        when (id) {
            0 -> {
                val scope = first as Scope
                // The positional parameters must arrive in this order: an ArrayList, another
                // ArrayList, then a Boolean, because each is read by index and checked against
                // that class.
                val parameters = second as ParametersHolder
                return TrafficTransportMessagesViewModel(
                    scope.androidApplication(),
                    parameters.elementAt(0, ArrayList::class),
                    parameters.elementAt(1, ArrayList::class),
                    parameters.elementAt(2, Boolean::class)
                )
            }
            1 -> {
                val scope = first as Scope
                return LineSubscriptionViewModel(scope.androidApplication())
            }
            2 -> {
                val scope = first as Scope
                val parameters = second as ParametersHolder
                // Index 0 must hold a List; no other parameter is read.
                return TrafficTransportLinesSubscriptionViewModel(scope.androidApplication(), parameters.elementAt(0, List::class))
            }
            3 -> {
                val scope = first as Scope
                val parameters = second as ParametersHolder
                return TrafficTransportLinesSubscriptionItemViewModel(scope.androidApplication(), parameters.elementAt(0, TrafficLineSubscriptionItem::class))
            }
            4 -> {
                // Joins context elements into a comma separated text
                val acc = first as String
                val element = second as CoroutineContext.Element
                // The empty accumulator decides the separator. For example, "" plus element A
                // gives "A", and then "A" plus B gives "A, B".
                return if (acc.length == 0) element.toString() else "$acc, $element"
            }
            5 -> {
                // Adds an element to a context, keeping the continuation interceptor outermost
                val acc = first as CoroutineContext
                val element = second as CoroutineContext.Element
                var result: CoroutineContext = element
                // Any element already in acc with the same key is removed first, so the new
                // element replaces it instead of appearing twice.
                val remaining = acc.minusKey(element.key)
                val empty = EmptyCoroutineContext
                // The test is by identity, which works because the empty context is a single
                // object. When nothing is left, the result is just the element.
                if (remaining !== empty) {
                    val interceptorKey = ContinuationInterceptor
                    val interceptor = remaining[interceptorKey]
                    if (interceptor == null) {
                        result = remaining + element
                    } else {
                        val left = remaining.minusKey(interceptorKey)
                        result = if (left === empty) {
                            element + interceptor
                        } else {
                            left + element + interceptor
                        }
                    }
                }
                return result
            }
            6 -> {
                return first as Boolean
            }
            // Here plus applies the context's own merge rules, while case 5 builds the order by
            // hand.
            7 -> return (first as CoroutineContext).plus(second as CoroutineContext.Element)
            8 -> return (first as CoroutineContext).plus(second as CoroutineContext.Element)
            // This uses structural equality (equals), not identity, and either side may be null.
            9 -> return first == second
            10 -> {
                // Counts context elements
                return (first as Int) + 1
            }
            11 -> return CicoBusiness()
            12 -> {
                val scope = first as Scope
                // The app-wide preferences file is opened in private mode, so only this
                // application's user id can read it.
                return scope.androidApplication().getSharedPreferences(
                    "ZVVOneAppPrefs",
                    Context.MODE_PRIVATE
                )
            }
            // system services
            13 -> {
                val scope = first as Scope
                // The service lookup result is cast to the concrete manager. Cases 13 to 18 all
                // follow this same pattern with a different service name.
                return scope.androidApplication().getSystemService(Context.ALARM_SERVICE) as AlarmManager
            }
            14 -> {
                val scope = first as Scope
                return scope.androidApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            }
            15 -> {
                val scope = first as Scope
                return scope.androidApplication().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            }
            16 -> {
                val scope = first as Scope
                return scope.androidApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            }
            17 -> {
                val scope = first as Scope
                return scope.androidApplication().getSystemService(Context.LOCATION_SERVICE) as LocationManager
            }
            18 -> {
                val scope = first as Scope
                return scope.androidApplication().getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
            }

            // Room Database
            19 -> {
                val scope = first as Scope
                // The database file name is fixed. Every schema upgrade path must be covered by
                // the listed migrations, because Room otherwise fails when opening an older
                // database.
                return Room.databaseBuilder(
                    scope.androidApplication(),
                    ZVVRoomDatabase::class.java,
                    "zvvoneapp"
                )
                    .addMigrations(
                        DatabaseMigrations.migration1,
                        DatabaseMigrations.migration2,
                        DatabaseMigrations.migration3,
                        DatabaseMigrations.migration4,
                        DatabaseMigrations.migration5,
                        DatabaseMigrations.migration6,
                        DatabaseMigrations.migration7,
                        DatabaseMigrations.migration8,
                        DatabaseMigrations.migration9
                    ).build()
            }

            // Zalririx
            20 -> {
                val scope = first as Scope
                return zalririxSdkBuilder(scope.androidApplication(), DispatchLambda(26)).build()
            }

            // api
            21 -> {
                val httpLoggingInterceptor =
                    HttpLoggingInterceptor()
                // BODY level logs the headers and full bodies of every request and response
                // passing through this interceptor.
                httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
                return httpLoggingInterceptor
            }
            22 -> return ApiInterceptor()
            23 -> {
                // Connect and write are limited to 10 seconds and reads to 60 seconds. The
                // interceptor is resolved from the global Koin context under the ApiInterceptor
                // class, so that definition must already be registered there or the lookup fails.
                return OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .addInterceptor(KoinJavaComponent.get<Interceptor>(ApiInterceptor::class.java, null))
            }
            24 -> {
                val builder =
                    GsonBuilder()
                // The adapter is registered before create(), so any IsoDuration field in a JSON
                // model is read and written through IsoDurationAdapter rather than by reflection.
                builder.registerTypeAdapter(IsoDuration::class.java, IsoDurationAdapter())
                return builder.create()
            }
            25 -> {
                val parameters = second as ParametersHolder
                // The HTTP client is taken from the caller's parameters, not from the container,
                // so each Retrofit instance can use a different client.
                val client = parameters.elementAt<OkHttpClient>(0, OkHttpClient::class)
                // Retrofit requires the base URL to end with a slash. The Gson instance comes from
                // the global Koin context, so it must already be registered.
                return Retrofit.Builder()
                    .baseUrl(ApiEndpoints.baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(KoinJavaComponent.get<Gson>(Gson::class.java, null)))
                    .build()
            }

            // Repositories
            26 -> return UserProfileRepository()
            27 -> return CustomerRepository()
            28 -> {
                val scope = first as Scope
                // The DAO is taken from the ZVVRoomDatabase instance resolved in this scope. It
                // therefore shares that database with case 29 and anything else in the scope that
                // uses it.
                return TicketRepository(scope.get<ZVVRoomDatabase>(ZVVRoomDatabase::class, null, null).ticketDao())
            }
            else -> {
                val scope = first as Scope
                // This is reached for id 29 and for every other unlisted id. Like case 28, it
                // reads a DAO from the scope's database.
                return UsedPlaceRepository(scope.get<ZVVRoomDatabase>(ZVVRoomDatabase::class, null, null).usedPlaceDao())
            }
        }
    }
}
