/*
 * Wraps calls that open ticket, multicard, subscription and trip purchase screens as objects of a
 * suspending function type taking a CoroutineScope, so a caller can hand them around as coroutine
 * blocks. Each class keeps its arguments in constructor fields, and invoke makes a single call
 * with them, so the work happens only when a coroutine runs the object. All invoke methods except
 * LeistungOrderCoroutine's ignore the scope they are given. Classes typed to return Any? pass the
 * callee's result back to whoever runs the block, while those typed to return Unit give nothing
 * back.
 */
package ch.mnc.zvv.oneapp.extensions

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.business.bonus.BonusViewModel2
import ch.mnc.zvv.oneapp.business.common.services.NovaOffersParams
import ch.mnc.zvv.oneapp.models.Leistung
import ch.mnc.zvv.oneapp.models.NovaOrder
import ch.mnc.zvv.oneapp.models.NovaOrderParams
import ch.mnc.zvv.oneapp.models.PeriodSegment
import ch.mnc.zvv.oneapp.models.SaleFunnel
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.models.TripResponse
import ch.mnc.zvv.oneapp.models.enums.FareType
import ch.mnc.zvv.oneapp.models.enums.ProductOptionsClass
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * [goToTicketsOptions] as a coroutine block with its arguments bound. [completion] is the
 * continuation slot of the compiled form; callers pass null.
 */
@Suppress("UNCHECKED_CAST")
class GoToTicketsOptions(
    private val origin: Stop?,
    private val destination: Stop?,
    private val context: AppCompatActivity,
    private val params: NovaOrderParams,
    private val via: Stop?,
    private val saleFunnel: SaleFunnel,
    private val preselectedClass: ProductOptionsClass?,
    private val preselectedDuration: PeriodSegment?,
    private val trip: TripResponse.Trip?,
    private val priceLevel: Int?,
    private val viaGroup: String?,
    private val selectedTravellers: List<Traveller>?,
    private val service: Lazy<NovaOffersParams>,
    private val kickbackService: Lazy<*>,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Any? {
    /**
     * The kickback service is kept as Lazy<*> and cast here. Because of generic erasure the cast
     * checks nothing at runtime, so a Lazy of another type fails only when goToTicketsOptions
     * reads its value. It goes into the argument list ahead of service, unlike in the constructor.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? = goToTicketsOptions(
        origin, destination, context, params, via, saleFunnel, preselectedClass, preselectedDuration, trip,
        priceLevel, viaGroup, selectedTravellers, kickbackService as Lazy<BonusViewModel2>, service
    )
}

/**
 * [goToMulticardsOptions] as a coroutine block with its arguments bound. [completion] is the
 * continuation slot of the compiled form; callers pass null.
 */
class GoToMulticardsOptions(
    private val params: NovaOrderParams,
    private val saleFunnel: SaleFunnel,
    private val origin: Stop?,
    private val destination: Stop?,
    private val viaList: String?,
    private val preselectedClass: ProductOptionsClass?,
    private val preselectedDuration: PeriodSegment?,
    private val preselectedFareType: FareType?,
    private val priceLevel: Int?,
    private val context: AppCompatActivity,
    private val viaGroup: String?,
    private val service: Lazy<NovaOffersParams>,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Any? {
    /**
     * Unlike GoToTicketsOptions, the arguments go in constructor order, with context and viaGroup
     * just before service. The scope is not passed on.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? = goToMulticardsOptions(
        params, saleFunnel, origin, destination, viaList, preselectedClass, preselectedDuration,
        preselectedFareType, priceLevel, context, viaGroup, service
    )
}

/**
 * [aboOffersCoroutine] as a coroutine block: fetches the offers of [novaOrder] and opens them.
 * The payment means and options are not part of the offers request.
 */
class NovaOrderCoroutine(
    private val activity: AppCompatActivity,
    private val novaOrder: NovaOrder,
    private val service: Lazy<NovaOffersParams>,
    private val listOfSuitablePaymentMeans: List<String>?,
    private val aboOptions: String?,
) : suspend (CoroutineScope) -> Any? {
    /**
     * The offers request is built from activity, novaOrder and service alone. An empty list and
     * null go into the last two places, whatever the constructor received.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? =
        aboOffersCoroutine(activity, novaOrder, service, emptyList(), null)
}

/** [goToAboRenewOptions] of [leistung] as a coroutine block. */
class LeistungOrderCoroutine(
    private val leistung: Leistung,
    private val service: Lazy<NovaOffersParams>,
    private val activity: AppCompatActivity,
    private val preferredMeans: List<String>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * This is the only block here that hands its scope to the callee, so goToAboRenewOptions can
     * launch work in the caller's scope. It returns Unit, so no result reaches a completion.
     */
    override suspend fun invoke(scope: CoroutineScope) =
        goToAboRenewOptions(scope, leistung, activity, service, null)
}

/** [goToTimetableTicketsOptions] as a coroutine block with its arguments bound. */
class TripOrderCoroutine(
    private val activity: BaseActivity,
    private val loginActivityResultLauncher: ActivityResultLauncher<Intent>?,
    private val destination: Stop?,
    private val origin: Stop?,
    private val trip: TripResponse.Trip?,
    private val saleFunnel: SaleFunnel?,
    private val forceFirstClass: Boolean,
    private val viaList: String?,
    private val searchForArrival: Boolean,
) : suspend (CoroutineScope) -> Any? {
    /**
     * Runs as an extension call on the stored activity. The login launcher may be null.
     * destination is passed before origin, so a maintainer adding arguments must keep these
     * positions.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? = activity.goToTimetableTicketsOptions(
        loginActivityResultLauncher, destination, origin, trip, saleFunnel, forceFirstClass, viaList, searchForArrival
    )
}

/** [loginToTimetableTicketsOptionsResult] as a coroutine block with its arguments bound. */
class TripOrderLaunchCoroutine(
    private val activity: BaseActivity,
    private val origin: Stop,
    private val destination: Stop,
    private val trip: TripResponse.Trip,
    private val saleFunnel: SaleFunnel,
    private val forceFirstClass: Boolean,
    private val via: Stop?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Unlike TripOrderCoroutine, origin, destination, trip and saleFunnel are non-null here. There
     * is no login launcher, and the call returns nothing.
     */
    override suspend fun invoke(scope: CoroutineScope) = activity.loginToTimetableTicketsOptionsResult(
        origin, destination, trip, saleFunnel, forceFirstClass, via
    )
}

/** Runs [callback] on [activity] unless the user is anonymous ([loginToStandardScreenActivityResult]). */
class LaunchCallbackCoroutine(
    private val callback: (Any?) -> Any?,
    private val activity: BaseActivity,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The stored callback is wrapped in a lambda, so it receives whatever value
     * loginToStandardScreenActivityResult passes to its block.
     */
    override suspend fun invoke(scope: CoroutineScope) =
        activity.loginToStandardScreenActivityResult { callback(it) }
}
