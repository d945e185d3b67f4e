package ch.mnc.zvv.oneapp.extensions

import androidx.appcompat.app.AppCompatActivity
import ch.mnc.zvv.oneapp.business.bonus.BonusViewModel2
import ch.mnc.zvv.oneapp.business.common.services.NovaOffersParams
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
    override suspend fun invoke(scope: CoroutineScope): Any? = goToMulticardsOptions(
        params, saleFunnel, origin, destination, viaList, preselectedClass, preselectedDuration,
        preselectedFareType, priceLevel, context, viaGroup, service
    )
}
